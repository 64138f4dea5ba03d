/*
 * DcsCallback whose parsed result is the response body's byte stream, which subclasses then
 * consume.
 */
package com.baidu.duer.dcs.http.callback;

import com.baidu.duer.dcs.http.IHttpResponse;

import java.io.InputStream;

/**
 * StreamDcsCallback.
 */

public abstract class StreamDcsCallback extends DcsCallback<InputStream> {
    @Override
    public InputStream parseNetworkResponse(IHttpResponse response, int id) throws Exception {
        return response.body().byteStream();
    }
}
