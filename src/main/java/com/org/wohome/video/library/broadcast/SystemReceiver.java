/*
 * Handles system broadcasts. On a connectivity change it checks whether an active network is
 * available and reports that to the listener held by RefreshNetworkStatusManager. On a package
 * being added, removed or replaced, it logs only when the changed package matches one fixed name.
 * The checks are separate ifs, so the action is compared against each of them in turn.
 */
package com.org.wohome.video.library.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.org.wohome.video.library.logs.DebugLogs;
import com.org.wohome.video.library.manager.RefreshNetworkStatusManager;

/**
 * 监听系统广播是否网络连接
 *
 */
public class SystemReceiver extends BroadcastReceiver {
    public static final String CONNECTIVITY_CHANGE = "android.net.conn.CONNECTIVITY_CHANGE";
    private static final String TAG = "TVAssist_System";
    /**
     * This is compared with the package name taken from package broadcasts, and any other package
     * is ignored.
     */
    private static final String PACKAGENAME = "com.huawei.iptv.stb.videotalk.activity.main";

    @Override
    public void onReceive(final Context mContext, Intent intent) { // handle intent
        if (mContext == null || intent == null) {
            DebugLogs.d(TAG, "Enter SystemReceiver onReceive action is null");
        }
        String action = intent.getAction();
        DebugLogs.d(TAG, "SystemReceiver Action=" + action);
        if (CONNECTIVITY_CHANGE.equals(action)) {
            // This stays false when there is no active network, because getActiveNetworkInfo
            // returns null in that case.
            boolean isOnline = false;
            ConnectivityManager cm = (ConnectivityManager) mContext.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            if (networkInfo != null) {
                isOnline = networkInfo.isAvailable();
            }

            // Both branches pass isOnline to the listener and differ only in the log text.
            // getListener has to return a registered listener by this point, because its result is
            // used without a null check.
            if (isOnline) {
                DebugLogs.d(TAG, "CONNECTIVITY_CHANGE 网络已连接");
                RefreshNetworkStatusManager.getInstance().getListener().onNetworkStatus(isOnline);
            } else {
                DebugLogs.d(TAG, "CONNECTIVITY_CHANGE 网络已断开");
                RefreshNetworkStatusManager.getInstance().getListener().onNetworkStatus(isOnline);
            }

        }
        if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)) {
            // Package broadcasts carry a package: URI, so the scheme-specific part is the package
            // name. For example, package:com.example.app gives com.example.app.
            String packageName = intent.getData().getSchemeSpecificPart();
            if (PACKAGENAME.equals(packageName)) {
                DebugLogs.i(TAG, "安装成功 : " + packageName);
            }
        }
        if (intent.getAction().equals(Intent.ACTION_PACKAGE_REMOVED)) {
            String packageName = intent.getData().getSchemeSpecificPart();
            if (PACKAGENAME.equals(packageName)) {
                DebugLogs.i(TAG, "卸载成功 : " + packageName);
            }
        }
        if (intent.getAction().equals(Intent.ACTION_PACKAGE_REPLACED)) {
            String packageName = intent.getData().getSchemeSpecificPart();
            if (PACKAGENAME.equals(packageName)) {
                DebugLogs.i(TAG, "替换成功 : " + packageName);
            }
        }
    }
}
