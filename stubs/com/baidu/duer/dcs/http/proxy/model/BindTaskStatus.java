/*
 * Stand-in for the Baidu DCS SDK's BindTaskStatus (the SDK is on no registry): state of a bind task,
 * status SUCCESS or FAILED for box iptvId.
 */
package com.baidu.duer.dcs.http.proxy.model;

public class BindTaskStatus {
    private String taskId;
    private String status;
    private String iptvId;
}
