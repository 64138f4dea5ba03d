/*
 * Stand-in for Huawei HMS's ConnectionResult (HMS is on no registry): why a HuaweiApiClient could not connect.
 * Here HMS is never present, so the code is always SERVICE_MISSING.
 */
package com.huawei.hms.api;

public class ConnectionResult {
    public static final int SERVICE_MISSING = 1;

    private final int errorCode;

    ConnectionResult(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
