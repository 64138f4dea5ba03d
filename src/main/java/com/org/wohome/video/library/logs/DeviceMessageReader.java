/*
 * Finds the device MAC address as an uppercase hex string without separators. It scans network
 * interfaces for wlan0 first, then eth0, and falls back to WifiManager's connection info. Any
 * address equal to HIDDEN_MAC counts as not found, and the result is empty when every source
 * fails.
 */
package com.org.wohome.video.library.logs;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * 读取设备信息
 */
public class DeviceMessageReader {

	private static final String TAG = "DeviceMessageReader";
	/** 系统不给出真实地址时返回的值 */
	private static final String HIDDEN_MAC = "020000000000";

	/**
	 * 本机 MAC 地址，去掉冒号的大写十六进制（如 00446885424B）。先读 wlan0 等网卡，再读 WifiManager；
	 * 都得不到时返回空串。
	 */
	public static String getNewMac(Context context) {
		String mac = "";
		try {
			List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
			for (String name : new String[] { "wlan0", "eth0" }) {
				for (NetworkInterface nif : all) {
					// If several interfaces share a name, the last one wins. An empty result moves
					// on to the next name.
					if (name.equalsIgnoreCase(nif.getName())) {
						mac = format(nif.getHardwareAddress());
					}
				}
				if (mac.length() > 0) {
					return mac;
				}
			}
		} catch (Exception e) {
			// A failure while listing interfaces is only logged, and the WifiManager path is still
			// tried.
			DebugLogs.w(TAG, "getNewMac: " + e);
		}
		if (context != null) {
			try {
				WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
				WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
				if (info != null && info.getMacAddress() != null) {
					mac = info.getMacAddress().replace(":", "").toUpperCase(Locale.US);
					if (HIDDEN_MAC.equals(mac)) {
						mac = "";
					}
				}
			} catch (Exception e) {
				DebugLogs.w(TAG, "getNewMac: " + e);
			}
		}
		return mac;
	}

	private static String format(byte[] addr) {
		if (addr == null || addr.length == 0) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		for (byte b : addr) {
			// The & 0xff keeps negative bytes in 0..255, so byte -1 prints as FF rather than
			// FFFFFFFF.
			sb.append(String.format(Locale.US, "%02X", b & 0xff));
		}
		String mac = sb.toString();
		return HIDDEN_MAC.equals(mac) ? "" : mac;
	}
}
