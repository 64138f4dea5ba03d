/*
 * Stand-in for Huawei HMS's ResultCallback (HMS is on no registry): receives the result of a PendingResult.
 */
package com.huawei.hms.support.api.client;

public interface ResultCallback<R> {
    void onResult(R result);
}
