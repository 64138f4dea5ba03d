/*
 * Stand-in for the Baidu DCS SDK's BindTaskStatus (the SDK is on no registry): the reply to a bind task's
 * status query; the app reads none of its fields.
 */
package com.baidu.duer.dcs.http.proxy.model;

public class BindTaskStatus {
}
