/*
 * Default DcsCallback that passes the raw IHttpResponse through unchanged and only logs errors,
 * responses and cancellation.
 */
package com.baidu.duer.dcs.http.callback;

import com.baidu.duer.dcs.http.CallInterface;
import com.baidu.duer.dcs.http.IHttpResponse;
import com.baidu.duer.dcs.util.LogUtil;

public class ResponseCallback extends DcsCallback<IHttpResponse> {
    private static final String TAG = "ResponseCallback";

    @Override
    public IHttpResponse parseNetworkResponse(IHttpResponse response, int id) throws Exception {
        // No parsing, so onResponse receives this same response object.
        return response;
    }

    @Override
    public void onError(CallInterface call, Exception e, int errorCode, int id) {
        LogUtil.d(TAG, "onTtsError:" + e.getMessage());

    }

    @Override
    public void onResponse(IHttpResponse response, int id) {
        // Logs only the status code; the body is never read here.
        LogUtil.d(TAG, "onResponse:" + response.code());
    }

    @Override
    public void onCancel() {
        LogUtil.d(TAG, "onCancel:");

    }
}
