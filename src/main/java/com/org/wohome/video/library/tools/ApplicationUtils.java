/*
 * Android helpers that check whether another app's activity is on top, post a notification that
 * opens MainActivity, and find the device's first non-loopback IPv4 address. The two lookups are
 * static, while the notification helper needs an instance.
 */
package com.org.wohome.video.library.tools;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.org.wohome.video.R;
import com.org.wohome.video.main.MainActivity;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.List;

import org.apache.http.conn.util.InetAddressUtils;

public class ApplicationUtils {
    /**
     * 判断程序是否在后台
     * 
     * @return
     */
    public static boolean isApplicationBroughtToBackground(Context context) {
        // Looks only at the most recent task; when its top activity belongs to another package,
        // this app counts as in the background. An empty task list returns false.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (!tasks.isEmpty()) {
            ComponentName topActivity = tasks.get(0).topActivity;
            if (!topActivity.getPackageName().equals(context.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    /** 弹出系统通知到通知栏 */

    public void getNotificationManagement(Context context, NotificationManager notificationManager, String title, String content) {
        // 定义Notification的各种属性
        Notification notification = new Notification(R.drawable.app_logo, "通知", System.currentTimeMillis());
        // Tapping the notification starts MainActivity through the PendingIntent; the auto-cancel
        // flag removes it after the tap, and it plays the default sound.
        Intent notificationIntent = new Intent(context, MainActivity.class);
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, 0);
        notification.setLatestEventInfo(context, title, content, contentIntent);
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        notification.defaults = Notification.DEFAULT_SOUND;
        // The fixed id 1 means each call replaces the notification from the previous call instead
        // of adding another.
        notificationManager.notify(1, notification);
    }

    /**
     * 获取本地IP
     * 
     * @return
     */
    public static String getLocalHostIp() {
        String ipaddress = "";
        try {
            // Interfaces and their addresses are visited in the order the system returns them. The
            // first address that is not loopback and parses as IPv4 is returned, so IPv6 addresses
            // are skipped.
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            // 遍历所用的网络接口
            while (en.hasMoreElements()) {
                NetworkInterface nif = en.nextElement();// 得到每一个网络接口绑定的所有ip
                Enumeration<InetAddress> inet = nif.getInetAddresses();
                // 遍历每一个接口绑定的所有ip
                while (inet.hasMoreElements()) {
                    InetAddress ip = inet.nextElement();
                    if (!ip.isLoopbackAddress() && InetAddressUtils.isIPv4Address(ip.getHostAddress())) {
                        ipaddress = ip.getHostAddress();
                        return ipaddress;
                    }
                }
            }
        } catch (SocketException e) {
            Log.e("netdev", "获取本地ip地址失败");
            e.printStackTrace();
        }
        // Empty string when no such address exists or listing the interfaces throws
        // SocketException.
        return ipaddress;
    }
}
