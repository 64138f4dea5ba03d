/*
 * On each broadcast it reads the Wi-Fi and mobile network states from ConnectivityManager. It then
 * republishes them as a local EVENT_NETWORK_STATUS_CHANGE broadcast that carries one boolean per
 * network type.
 */
package com.org.wohome.video.library.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.content.LocalBroadcastManager;

public class NetworkChangeReceiver extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // devices without wifi or mobile radio return no NetworkInfo for that type
        NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // A missing NetworkInfo gives a null state here instead of an exception. The checks below
        // treat null as not connected.
        NetworkInfo.State WIFI_state = wifiInfo != null ? wifiInfo.getState() : null;
        NetworkInfo.State MOBILE_state = mobileInfo != null ? mobileInfo.getState() : null;

        // Only CONNECTED counts, so CONNECTING or SUSPENDED give false. For example, Wi-Fi
        // CONNECTED and mobile DISCONNECTED send wifiState true and mobileState false.
        boolean state_wifi = WIFI_state != null && NetworkInfo.State.CONNECTED == WIFI_state;
        boolean state_mobile = MOBILE_state != null && NetworkInfo.State.CONNECTED == MOBILE_state;

        Intent intent_Broadcast = new Intent();
        intent_Broadcast.setAction(BroadcastAction.EVENT_NETWORK_STATUS_CHANGE);
        intent_Broadcast.putExtra(BroadcastAction.PARAM_WIFI_STATE, state_wifi);
        intent_Broadcast.putExtra(BroadcastAction.PARAM_MOBILE_STATE, state_mobile);
        // This is a local broadcast. Only receivers registered with LocalBroadcastManager in this
        // process get it, not other apps.
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent_Broadcast);

        //只有移动网络能联网
        if (WIFI_state != null && MOBILE_state != null && NetworkInfo.State.CONNECTED != WIFI_state && NetworkInfo.State.CONNECTED == MOBILE_state) {

        } else if (WIFI_state != null && MOBILE_state != null && NetworkInfo.State.CONNECTED != WIFI_state && NetworkInfo.State.CONNECTED != MOBILE_state) {
            //两者都没有连上
        } else if (WIFI_state != null && NetworkInfo.State.CONNECTED == WIFI_state) {
            //无线能上网
        } else {
            //网络无法链接
        }
    }
}
