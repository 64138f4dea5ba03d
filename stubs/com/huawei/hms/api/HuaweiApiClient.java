/*
 * Stand-in for Huawei HMS's HuaweiApiClient (HMS is on no registry). It behaves as on a device without the HMS
 * service: connect() never connects and reports SERVICE_MISSING to the OnConnectionFailedListener.
 */
package com.huawei.hms.api;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class HuaweiApiClient {
    private static final String TAG = "HuaweiApiClient";

    private final List<Api> apis;
    private final List<OnConnectionFailedListener> failedListeners;

    private HuaweiApiClient(Builder builder) {
        apis = builder.apis;
        failedListeners = builder.failedListeners;
    }

    public void connect() {
        Log.d(TAG, "HMS not available, cannot connect for " + apis);
        for (OnConnectionFailedListener listener : failedListeners) {
            listener.onConnectionFailed(new ConnectionResult(ConnectionResult.SERVICE_MISSING));
        }
    }

    /** Nothing is connected, so nothing is left to close. */
    public void disconnect() {
        Log.d(TAG, "disconnect: not connected");
    }

    public boolean isConnected() {
        return false;
    }

    public interface ConnectionCallbacks {
        void onConnected();

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static class Builder {
        private final List<Api> apis = new ArrayList<>();
        private final List<OnConnectionFailedListener> failedListeners = new ArrayList<>();

        public Builder(Context context) {
        }

        public Builder addApi(Api api) {
            apis.add(api);
            return this;
        }

        /** The callbacks are never called, as the client never connects. */
        public Builder addConnectionCallbacks(ConnectionCallbacks callback) {
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            failedListeners.add(listener);
            return this;
        }

        public HuaweiApiClient build() {
            return new HuaweiApiClient(this);
        }
    }
}
