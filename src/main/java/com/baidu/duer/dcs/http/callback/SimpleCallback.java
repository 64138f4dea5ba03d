/*
 * Callbacks for simpleRequest, reporting cancellation, failure with the call and exception, or the
 * raw response.
 */
package com.baidu.duer.dcs.http.callback;

import com.baidu.duer.dcs.http.CallInterface;
import com.baidu.duer.dcs.http.IHttpResponse;

/**
 * Simple Callback.
 */

public interface SimpleCallback {
    void onCancel();
    void onFailure(CallInterface call, Exception e);
    void onResponse(IHttpResponse response);
}
