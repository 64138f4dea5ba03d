/*
 * Reports a request's outcome: an error message on failure or the status code on success.
 */
package com.baidu.duer.dcs.http;

/**
 * IResponseListener.
 */

public interface IResponseListener {
    void onFailed(String errorCodeMsg);

    void onSucceed(int code);
}
