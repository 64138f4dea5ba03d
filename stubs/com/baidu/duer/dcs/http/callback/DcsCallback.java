/*
 * Stand-in for the Baidu DCS SDK's DcsCallback (the SDK is on no registry). Callback of the IHttpAgent requests:
 * the agent parses the response with parseNetworkResponse and hands the result to onResponse.
 */
package com.baidu.duer.dcs.http.callback;

import com.baidu.duer.dcs.http.CallInterface;
import com.baidu.duer.dcs.http.IHttpResponse;

public abstract class DcsCallback<T> {

    /**
     * Runs on the HTTP thread for a successful response; an exception thrown here reaches onError.
     */
    public abstract T parseNetworkResponse(IHttpResponse response, int id) throws Exception;

    /**
     * errorCode is the HTTP status of a failed response, or -1 when no response came.
     */
    public abstract void onError(CallInterface call, Exception e, int errorCode, int id);

    public abstract void onResponse(T response, int id);

    public abstract void onCancel();
}
