/*
 * Static helpers for a set-top-box video app: reading authentication settings from content
 * providers, deriving a MAC or IP address, querying installed and archived packages, converting
 * yyyyMMddHHmmss time strings, and installing or launching other APKs. Provider reads funnel
 * through getLocalInfo, which hands back a caller-chosen default when a row, column or query is
 * missing. getUserName falls back to getLocalMacAddress, which in turn parses shell output
 * collected by callCmd. The package helpers reach the system through
 * MyApplication.getAppContext(). Many failures are swallowed and surface only as null, empty or
 * default results, so callers must check those values.
 */
package com.org.wohome.video.library.tools;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;

import com.org.wohome.video.main.MyApplication;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.json.JSONException;
import org.json.JSONObject;

public class ToolUtils {
	private static final String TAG = "Utils";
	public static final int MSG_INSTALL_APK_BY_SYSTEM = 0x00;

	/**
	 * True for null or "", but a string of spaces counts as non-empty.
	 */
	public static boolean isEmpty(String string) {
		if (string == null || "".equals(string)) {
			return true;
		}
		return false;
	}

	public static boolean isEmpty(List<?> list) {
		if (list == null || list.isEmpty()) {
			return true;
		}
		return false;
	}

	public static boolean isEmpty(Map<?, ?> list) {
		if (list == null || list.isEmpty()) {
			return true;
		}
		return false;
	}

	/**
	 * 判断apk是否安装
	 * 
	 * @param pkgName
	 *            包名
	 * @return PackageInfo
	 */
	public static PackageInfo getPkgInfo(String pkgName) {
		PackageInfo packageInfo = null;
		try {
			packageInfo = MyApplication.getAppContext().getPackageManager().getPackageInfo(pkgName, 0);
		} catch (PackageManager.NameNotFoundException e) {
		}
		return packageInfo;
	}

	/**
	 * 执行cmd命令，并根据filter来获取相关结果
	 * 
	 * @param cmd
	 * @param filter
	 *            用来过滤结果
	 * @return 结果
	 */
	public static String callCmd(String cmd, String filter) {
		String result = "";
		String[] cmdStrings = new String[] {"sh", "-c", cmd};
		java.lang.Process proc = null;
		BufferedReader br = null;
		try {
			proc = java.lang.Runtime.getRuntime().exec(cmdStrings);
			InputStreamReader is = new InputStreamReader(proc.getInputStream());
			br = new BufferedReader(is);
			String line;
			while ((line = br.readLine()) != null && line.contains(filter) == false) {
				result += line;
			}
			// After the loop, a non-null line is the matching one, so it is appended as well.
			if (line != null) {
				result = result + line;
			}
		} catch (Exception e) {
		} finally {
			if (br != null) {
				try {
					br.close();
				} catch (IOException e) {
				}
			}
			if (proc != null) {
				// Destroying the process in finally ensures the shell does not linger once reading
				// stops early at the matched line.
				proc.destroy();
			}
		}
		return result;
	}

	/**
	 * 获取Authentication.serverURL的值
	 * 
	 * @param context
	 * @return
	 */
	public static String getServerURL(Context context) {
		String serverURL = null;
		String uriStr = "content://stbconfig/authentication/serverURL";
		String columnName = "value";
		return getLocalInfo(context, columnName, uriStr, serverURL);
	}

	/**
	 * 获取Authentication.username的值
	 * 
	 * @param context
	 * @return
	 */
	public static String getUserName(Context context) {
		String userName = null;
		String columnName = "value";
		String uriStr = "content://stbconfig/authentication/username";
		userName = getLocalInfo(context, columnName, uriStr, userName);
		// With no configured user name, the device MAC address becomes the identity.
		if (isEmpty(userName)) {
			userName = getLocalMacAddress();
		}
		return userName;
	}

	/**
	 * 获取Authentication.tvplatform的值
	 * 
	 * @param context
	 * @return
	 */
	public static String getTvPlatform(Context context) {
		String tvplatform = null;
		String columnName = "value";
		String uriStr = "content://stbconfig/authentication/tvplatform";
		tvplatform = getLocalInfo(context, columnName, uriStr, tvplatform);
		if (isEmpty(tvplatform)) {
		}
		return tvplatform;
	}

	/**
	 * Writes a row with name and value columns to the authentication table; a failing insert is
	 * silently ignored.
	 */
	public static void setTvPlatform(Context context, String value) {
		try {
			String uriStr = "content://stbconfig/authentication";
			Uri uri = Uri.parse(uriStr);
			ContentValues cv = new ContentValues();
			cv.put("name", "tvPlatform");
			cv.put("value", value);
			context.getContentResolver().insert(uri, cv);
		} catch (Exception e) {
		}
	}

	/**
	 * 获取Authentication.password的值
	 * 
	 * @param context
	 * @return
	 */
	public static String getUserPass(Context context) {
		String columnName = "password";
		String uriStr = "content://com.huawei.iptv.stb.provider/setting/password";
		String password = getLocalInfo(context, columnName, uriStr, null);
		if (password == null || "".equals(password)) {
			columnName = "value";
			uriStr = "content://stbconfig/authentication/password";
			password = getLocalInfo(context, columnName, uriStr, password);
		}
		return password;
	}

	/**
	 * 获取Authentication.STBCarrierId的值
	 * 
	 * @param context
	 * @return
	 */
	public static String getSTBCarrierId(Context context) {
		// Defaults to "" rather than null, so callers get a string even when the provider is
		// absent.
		String uriStr = "content://stbconfig/authentication/HostingSpID";
		return getLocalInfo(context, "value", uriStr, "");
	}

	/**
	 * 通过contentProvider获取local数据
	 * 
	 * @param context
	 * @param key
	 * @param uriStr
	 * @return
	 */
	private static String getLocalInfo(Context context, String key, String uriStr, String defaultValue) {
		try {
			Uri uri = Uri.parse(uriStr);
			Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
			if (cursor != null) {
				while (cursor.moveToNext()) {
					if (cursor.getColumnIndex(key) != -1) {
						defaultValue = cursor.getString(cursor.getColumnIndex(key));
					}
				}
				cursor.close();
			}
		} catch (Exception e) {
		}
		return defaultValue;
	}

	public static String getLocalMacAddress() {
		String mac = "";
		// eth0 is tried first; wlan0 is only queried when the wired interface yields no output.
		String result = callCmd("busybox ifconfig eth0", "HWaddr");
		if (isEmpty(result)) {
			result = callCmd("busybox ifconfig wlan0", "HWaddr");
		}
		if (isEmpty(result)) {
			if (isEmpty(result)) {
				Log.d(TAG, "Mac :::00:00:00:FF:FF:FF");
				result = "000000FFFFFF";
			} else {
				result = result.replace(":", "");
			}
		} else {
			// The text after "HWaddr" is taken as the address. For output ending in "HWaddr
			// 00:11:22:33:44:55 " the substring is " 00:11:22:33:44:55", spaces are dropped and
			// the colon-separated parts are joined into "001122334455".
			if (result.length() > 0 && result.contains("HWaddr") == true) {
				mac = result.substring(result.indexOf("HWaddr") + 6, result.length() - 1);
				if (mac.length() > 1) {
					mac = mac.replaceAll(" ", "");
					result = "";
					String[] tmp = mac.split(":");
					for (int i = 0; i < tmp.length; ++i) {
						result += tmp[i];
					}
				}
			}
			// mac stays empty when the output never contained "HWaddr", for example when the
			// filter line was not found, and the fixed fallback string is used.
			if (isEmpty(mac)) {
				result = "000000FFFFFF";
			}
		}
		return result;
	}

	/**
	 * 获得本地的IP地址
	 */
	public static String getLocalIpAddress() {
		Log.d(TAG, "getLocalIpAddress");
		try {
			for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
				NetworkInterface intf = en.nextElement();
				for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
					InetAddress inetAddress = enumIpAddr.nextElement();
					if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
						Log.d(TAG, "getLocalIpAddress() ip = " + inetAddress.getHostAddress().toString());
						return inetAddress.getHostAddress().toString();
					}
				}
			}
		} catch (SocketException e) {
			Log.e(TAG, "getLocalIpAddress fail");
		}
		return null;
	}

	/**
	 * 获取STB型号
	 * 
	 * @return STB型号
	 */
	public static String getModel() {
		String model = android.os.Build.MODEL;
		return model;
	}

	/**
	 * 获取STB的系统版本
	 * 
	 * @return 系统版本
	 */
	public static String getOsVersion() {
		return android.os.Build.VERSION.RELEASE;
	}

	/**
	 * 获取apk的versionName
	 * 
	 * @param pkgName
	 * @return
	 */
	public static String getApkVersionName(String pkgName) {
		PackageInfo packageInfo = null;
		try {
			packageInfo = MyApplication.getAppContext().getPackageManager().getPackageInfo(pkgName, 0);
		} catch (PackageManager.NameNotFoundException e) {
		}
		return packageInfo == null ? null : packageInfo.versionName;
	}

	/**
	 * 获取apk的packageName
	 * 
	 * @param path
	 * @return
	 */
	public static String getApkPkgName(String path) {
		PackageManager pm = MyApplication.getAppContext().getPackageManager();
		PackageInfo info = pm.getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);
		if (info != null) {
			ApplicationInfo appInfo = info.applicationInfo;
			return appInfo.packageName;
		}
		return null;
	}

	/**
	 * 根据请求码获取请求名称
	 * 
	 * @param reqCode
	 * @return
	 */
	public static String getRequestName(int reqCode) {
		return null;
	}

	/**
	 * 把一个字符串格式的时间转为long的毫秒数
	 * 
	 * @param timeStr
	 *            需要转化的时间，应是20110612102000这样的格式(yyyyMMddHHmmss)
	 * @return long
	 */
	@SuppressLint("SimpleDateFormat")
	public static long getTimeFromString(String timeStr) {
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
		Date d;
		long l = 0;
		try {
			d = format.parse(timeStr);
			l = d.getTime();
		} catch (ParseException e) {
		}
		return l;
	}

	/**
	 * 获取当前时间
	 * 
	 * @return yyyyMMddHHmmss
	 */
	@SuppressLint("SimpleDateFormat")
	public static String getCurrentTime() {
		SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");// 设置日期格式
		return df.format(new Date());
	}

	/**
	 * 日期格式转化
	 * 
	 * @param time
	 *            时间
	 * @param format
	 *            需要的转化的时间格式的格式
	 * @return 格式化的时间
	 */
	@SuppressLint("SimpleDateFormat")
	public static String formatTime(String time, String format) {
		SimpleDateFormat format2 = new SimpleDateFormat("yyyyMMddHHmmss");
		SimpleDateFormat dateFormat = new SimpleDateFormat(format);
		Date date;
		String s = "";
		try {
			date = format2.parse(time);
			s = dateFormat.format(date);
		} catch (ParseException e) {
		}
		return s;
	}

	/**
	 * 日期格式转化
	 * 
	 * @param time
	 *            时间
	 * @param format
	 *            需要的转化的时间格式的格式
	 * @return 格式化的时间
	 */
	public static String getTimeWithFormat(Object time, String format) {
		// time is passed to SimpleDateFormat.format(Object), which accepts a Date or a Number of
		// epoch milliseconds and throws IllegalArgumentException for anything else.
		SimpleDateFormat dateFormat = new SimpleDateFormat(format);
		return dateFormat.format(time);
	}

	/**
	 * 格式化发布日期yyyy.MM.dd
	 * 
	 * @param releaseTime
	 * @return
	 */
	public static String getFormatedReleaseTime(String releaseTime) {
		// Only the leading yyyyMMdd part is used, so "20110612102000" becomes "2011.06.12"; null
		// or strings shorter than 8 characters are returned unchanged.
		if (releaseTime != null && releaseTime.length() >= 8) {
			releaseTime = releaseTime.substring(0, 8);
			releaseTime = releaseTime.substring(0, 4) + "." + releaseTime.substring(4, 6) + "."
					+ releaseTime.substring(6, 8);
		}
		return releaseTime;
	}

	/**
	 * 将date转换成字符串
	 * 
	 * @param date
	 * @param format
	 * @return
	 */
	@SuppressLint("SimpleDateFormat")
	public static String date2String(Date date, String format) {
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		return sdf.format(date);
	}

	/**
	 * 增加时间
	 * 
	 * @param addDate
	 * @param field
	 * @param intervalTimes
	 * @return
	 */
	public static Date addTime(Date addDate, int field, int intervalTimes) {
		// Calendar.add carries overflow into larger fields, so adding 90 with Calendar.MINUTE to
		// 10:40 gives 12:10, and a negative interval subtracts.
		Calendar calc = Calendar.getInstance();
		calc.setTime(addDate);
		calc.add(field, intervalTimes);
		return calc.getTime();
	}

	/**
	 * 根据错误码获取对应的错误信息
	 * 
	 * @param errorCode
	 * @return
	 */
	public static String getDownloadErrorMsgByErrorCode(int errorCode) {
		Resources res = MyApplication.getAppContext().getResources();
		return null;
	}

	public static String getRateNumString(int rateNum) {
		// Groups digits in threes with the default locale's separator, so 1234567 becomes
		// "1,234,567" where the separator is a comma.
		DecimalFormat df = new DecimalFormat("#,###,###,###");
		return df.format(rateNum);
	}

	public static void installAPK(Context context, String file) {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.parse("file://" + file), "application/vnd.android.package-archive");
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * Properties.load reads the asset as key=value lines, not as XML. Returns null if the asset
	 * cannot be opened; if loading fails midway, the partly filled Properties object is still
	 * returned.
	 */
	public static Properties loadConfig(Context context) {
		Properties prop = null;
		InputStream in = null;
		try {
			in = context.getAssets().open("configs.xml");
			prop = new Properties();
			prop.load(in);
		} catch (IOException e) {
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
		return prop;
	}

	@SuppressWarnings("deprecation")
	public static int getScreenWidth(Activity context) {
		DisplayMetrics dm = new DisplayMetrics();
		context.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels;
	}

	@SuppressWarnings("deprecation")
	public static int getScreenHeight(Activity context) {
		DisplayMetrics dm = new DisplayMetrics();
		context.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.heightPixels;
	}

	/**
	 * When pkgName is installed, launches the first ACTION_MAIN activity found in that package,
	 * copying map entries into extras. When it is not installed and contendId is set, flag 0 or 1
	 * selects one of two fixed home activities that receive a JSON "data" extra; other flags
	 * launch nothing. Without contendId, a fixed update activity is opened with pkgName.
	 */
	public static void openAPK(Activity context, String contendId, String pkgName, String className,
			Map<String, String> map, int flag) {
		// open third party apk
		PackageInfo pi;
		try {
			pi = context.getPackageManager().getPackageInfo(pkgName, 0);
			Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
			resolveIntent.setPackage(pi.packageName);
			List<ResolveInfo> apps = context.getPackageManager().queryIntentActivities(resolveIntent, 0);
			// When the package exposes no ACTION_MAIN activity, ri is null and nothing is
			// launched.
			ResolveInfo ri = apps.isEmpty() ? null : apps.iterator().next();
			if (ri != null) {
				String packageNames = ri.activityInfo.packageName;
				// className is always replaced by the resolved activity name.
				className = ri.activityInfo.name;
				Intent intent1 = new Intent(Intent.ACTION_MAIN);
				intent1.addCategory(Intent.CATEGORY_DEFAULT);
				if (map != null && !map.isEmpty()) {
					for (String key : map.keySet()) {
						intent1.putExtra(key, map.get(key));
					}
				}
				intent1.putExtra("isFromLauncher", true);
				ComponentName cn = new ComponentName(packageNames, className);
				intent1.setComponent(cn);
				context.startActivity(intent1);
			}

		} catch (PackageManager.NameNotFoundException e) {
			Intent intent = new Intent();

			JSONObject json = new JSONObject();
			try {
				json.put("contentId", contendId);
				// showType 2 is sent unconditionally alongside the content id in the JSON payload.
				json.put("showType", 2);
			} catch (JSONException e1) {
				e1.printStackTrace();
			}

			ComponentName cn;
			if (contendId != null) {
				if (flag == 0) {
					intent.putExtra("data", json.toString());
					intent.putExtra("isFromLauncher", true);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

					cn = new ComponentName("com.chinaunicom.tv.voc",
							"com.chinaunicom.tv.voc.activity.HomeActivity");
					intent.setComponent(cn);

					context.startActivity(intent);
				} else if (flag == 1) {
					intent.putExtra("data", json.toString());
					intent.putExtra("isFromLauncher", true);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					cn = new ComponentName("com.huawei.dsm", "com.huawei.dsm.activity.HomeActivity");
					intent.setComponent(cn);

					context.startActivity(intent);
				}
			} else {
				// The package name is passed along so the update screen knows which app to handle.
				Intent localIntent = new Intent("com.huawei.dsm.action.UPDATE_APP_ACTIVITY");
				localIntent.setComponent(new ComponentName("com.huawei.dsm",
						"com.huawei.dsm.activity.OtherUpdateActivity"));
				localIntent.putExtra("pkgName", pkgName);
				localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(localIntent);

			}
		}
	}

}
