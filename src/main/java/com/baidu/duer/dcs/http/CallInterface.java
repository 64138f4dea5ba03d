/*
 * Abstraction of an in-flight call that exposes the request it sent.
 */
package com.baidu.duer.dcs.http;

public interface CallInterface {
    IHttpRequest request();
}
