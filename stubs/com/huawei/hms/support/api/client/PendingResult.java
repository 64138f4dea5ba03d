/*
 * Stand-in for Huawei HMS's PendingResult (HMS is on no registry): a result handed to the callback once it is set.
 */
package com.huawei.hms.support.api.client;

public class PendingResult<R> {
    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    public void setResultCallback(ResultCallback<R> callback) {
        callback.onResult(result);
    }
}
