/*
 * Stand-in for the Baidu DCS SDK's BindRequest (the SDK is on no registry): binds box userId to the phone user;
 * description is JSON text kept with the binding, timeout how long the bind task may take.
 */
package com.baidu.duer.dcs.http.proxy.model;

public class BindRequest {
    private final String userId;
    private final String description;
    private final int timeout;

    public BindRequest(String userId, String description, int timeout) {
        this.userId = userId;
        this.description = description;
        this.timeout = timeout;
    }
}
