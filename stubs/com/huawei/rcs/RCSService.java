/*
 * Stand-in for the Huawei RCS SDK's RCSService (the SDK is on no registry): base of the app's keep-alive service;
 * a started service that offers no binding.
 */
package com.huawei.rcs;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class RCSService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
