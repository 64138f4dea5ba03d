/*
 * Contract for the HTTP transport used by the client: fetching directives, pings, plain and
 * multipart event posts, string posts, a generic request, and cancellation by tag.
 */
package com.baidu.duer.dcs.http;

import com.baidu.duer.dcs.http.callback.DcsCallback;
import com.baidu.duer.dcs.http.callback.ResponseCallback;
import com.baidu.duer.dcs.http.callback.SimpleCallback;
import com.baidu.duer.dcs.voice.req.DcsRequestBody;

import java.util.Map;

public interface IHttpAgent {

    void getDirectives(long connectionTimeout, DcsCallback callback);

    void getPing(DcsRequestBody requestBody, DcsCallback callback);

    void postEvent(String url, DcsCallback callback);

    void postEvent(DcsRequestBody requestBody, DcsCallback callback);

    /**
     * Pairs the request body with an IInputQueue, such as the input view of a DataQueue, as the
     * source of streamed data.
     */
    void postMultipartEvent(DcsRequestBody requestBody, IInputQueue iInputQueue, DcsCallback callback);

    void postString(String url, String jsonContent, Object tag, ResponseCallback callback);

    /**
     * 通用接口，提供请求Url、Method和Header的能力.
     * @param bodyContent can be null on get method, can not be null on post method
     */
    void simpleRequest(String url, String method, Map<String, String> headers, byte[] bodyContent,
                       SimpleCallback responseCallback);

    /**
     * The tag is the value callers supply, for example through postString, and is exposed again by
     * IHttpRequest.tag.
     */
    void cancelRequest(Object tag);
}
