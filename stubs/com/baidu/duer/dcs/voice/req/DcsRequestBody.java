/*
 * Stand-in for the Baidu DCS SDK's DcsRequestBody (the SDK is on no registry): the JSON text of an event that
 * IHttpAgent posts (getPing, postEvent, postMultipartEvent).
 */
package com.baidu.duer.dcs.voice.req;

public class DcsRequestBody {

    private final String content;

    public DcsRequestBody(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
