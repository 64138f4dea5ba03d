/*
 * Passes each received Intent unchanged to the XSEventNty set through setEventNty and logs every
 * receipt. If no listener is set, the Intent is dropped.
 */
package com.org.wohome.video.library.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.org.wohome.video.library.Interface.XSEventNty;
import com.org.wohome.video.library.logs.DebugLogs;

public class RCV_CommonReceiver extends BroadcastReceiver {
    private static final String TAG = "MessageReceiverObservable";
    /**
     * Each setEventNty call replaces this, so only one listener is held at a time.
     */
    private XSEventNty eventNty = null;

    @Override
    public void onReceive(Context mContext, Intent intent) {
        DebugLogs.d(TAG, "onReceive()...");
        if (eventNty != null) {
            eventNty.onXSEvent(intent);
        }
    }

    public void setEventNty(XSEventNty mXSEventNty) {
        this.eventNty = mXSEventNty;
    }
}
