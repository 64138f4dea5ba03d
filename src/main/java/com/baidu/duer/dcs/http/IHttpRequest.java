/*
 * Read-only view of a sent request: its URL and an optional tag that may be null.
 */
package com.baidu.duer.dcs.http;

import android.support.annotation.Nullable;

/**
 * IHttpRequest.
 */

public interface IHttpRequest {

    HttpUrlInterface url();

    @Nullable
    Object tag();
}
