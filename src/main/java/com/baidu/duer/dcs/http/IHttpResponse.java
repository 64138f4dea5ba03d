/*
 * Transport-neutral view of an HTTP response: status, headers, originating request and body.
 */
package com.baidu.duer.dcs.http;

import java.util.Map;

/**
 * IHttpResponse.
 */

public interface IHttpResponse {
    boolean isSuccessful();

    int code();

    Map<String, String> headers();

    String header(String key);

    IHttpRequest request();

    IResponseBody body();
}
