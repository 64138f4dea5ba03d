/*
 * Supplies one lazily created, process-wide IHttpAgent shared by all callers.
 */
package com.baidu.duer.dcs.http;

import com.baidu.duer.dcs.http.okhttpimpl.OkHttpRequestImpl;

/**
 * HttpRequestFactory.
 */

public class HttpRequestFactory {
    private static final int OK_HTTP_REQUEST_IMPL = 0;
    private static final int TURBONET_REQUEST_IMPL = 1;

    private static volatile IHttpAgent httpAgent;
    private static int type = OK_HTTP_REQUEST_IMPL;

    public static IHttpAgent getHttpAgent() {
        // The unsynchronized first check keeps later calls lock-free; the second check inside the
        // lock, with the volatile field, stops a racing thread from building a second agent.
        if (httpAgent == null) {
            synchronized (HttpRequestFactory.class) {
                if (httpAgent == null) {
                    if (type == OK_HTTP_REQUEST_IMPL) {
                        httpAgent = new OkHttpRequestImpl();
                    } else if (type == TURBONET_REQUEST_IMPL) {
                        httpAgent = new OkHttpRequestImpl();
                    }
                }
            }
        }
        return httpAgent;
    }
}
