/*
 * DcsCallback whose parsed result is the whole response body read as a string.
 */
package com.baidu.duer.dcs.http.callback;

import com.baidu.duer.dcs.http.IHttpResponse;

/**
 * StringDcsCallback.
 */

public abstract class StringDcsCallback extends DcsCallback<String> {
    @Override
    public String parseNetworkResponse(IHttpResponse response, int id) throws Exception {
        return response.body().string();
    }
}
