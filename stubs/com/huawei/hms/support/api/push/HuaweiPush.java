/*
 * Stand-in for Huawei HMS's HuaweiPush (HMS is on no registry). As on a device without HMS, the push calls find
 * no connected client: a token request answers with the SERVICE_MISSING code, the others only log.
 */
package com.huawei.hms.support.api.push;

import android.util.Log;

import com.huawei.hms.api.Api;
import com.huawei.hms.api.ConnectionResult;
import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.support.api.client.PendingResult;

public class HuaweiPush {
    public static final Api PUSH_API = new Api("HuaweiPush.API");
    public static final HuaweiPushApi HuaweiPushApi = new HuaweiPushApi();

    public static class HuaweiPushApi {
        private static final String TAG = "HuaweiPushApi";

        public PendingResult<TokenResult> getToken(HuaweiApiClient client) {
            return new PendingResult<>(new TokenResult(ConnectionResult.SERVICE_MISSING));
        }

        public void getPushState(HuaweiApiClient client) {
            Log.d(TAG, "getPushState: HMS not available");
        }

        public void enableReceiveNormalMsg(HuaweiApiClient client, boolean enable) {
            Log.d(TAG, "enableReceiveNormalMsg(" + enable + "): HMS not available");
        }
    }
}
