/*
 * Stand-in for Huawei HMS's HuaweiApiAvailability (HMS is on no registry): only its update listener type is used.
 */
package com.huawei.hms.api;

public class HuaweiApiAvailability {

    /** Told when updating the HMS service failed. */
    public interface OnUpdateListener {
        void onUpdateFailed(ConnectionResult result);
    }
}
