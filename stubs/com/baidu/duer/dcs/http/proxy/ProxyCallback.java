/*
 * Stand-in for the Baidu DCS SDK's ProxyCallback (the SDK is on no registry): result of a ProxyClient request,
 * called on the HTTP thread.
 */
package com.baidu.duer.dcs.http.proxy;

public interface ProxyCallback<T> {

    void onSuccess(T t);

    void onFailure(Throwable throwable);
}
