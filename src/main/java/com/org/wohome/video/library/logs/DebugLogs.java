/*
 * Static helpers that show Android toasts and write log lines. Each one first turns a null or
 * empty message into an empty string, so the platform call never receives a null text. The Toast
 * overloads do nothing when the Context is null, and the int overloads look up a string resource
 * before showing it. The d, e, i, v and w methods pass the tag through unchanged to
 * android.util.Log. println writes "tag:info" to standard output instead.
 */
package com.org.wohome.video.library.logs;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

/**
 * @title 调试log类
 */
public class DebugLogs
{

	/**
	 * 本地log开关.
	 */
	public static final boolean ERRORLOG_OUTPUT = true;

	/**
	 * LogCat的标准输出开关.
	 */
	public static final boolean LOGCAT_OUTPUT = false;
	
	/**
	 * debug模式下的输出标示
	 */
	public static final boolean LOGCAT_PRINT = true;

	public DebugLogs()
	{
	}

	public static void Toast(Context context, String msg)
	{
		if (context != null)
		{
			// TextUtils.isEmpty is true for both null and "", so a null message is shown as a
			// blank toast rather than reaching makeText as null.
			if (TextUtils.isEmpty(msg))
			{
				msg = "";
			}
			Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
		}
	}

	public static void Toast(Context context, int msg)
	{
		if (context != null)
		{
			// getString throws Resources.NotFoundException when the id is not a string resource,
			// so the context null check does not cover a bad id.
			String mMsg = context.getResources().getString(msg);
			if (TextUtils.isEmpty(mMsg))
			{
				mMsg = "";
			}
			Toast.makeText(context, mMsg, Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * 时长不大于0时按长时间显示
	 */
	public static void Toast(Context context, String msg, int time)
	{
		if (context != null)
		{
			if (TextUtils.isEmpty(msg))
			{
				msg = "";
			}
			// Toast.LENGTH_SHORT is 0, so passing it here still gives a long toast. Any positive
			// value, such as LENGTH_LONG (1), is passed to makeText unchanged.
			time = time <= 0 ? Toast.LENGTH_LONG : time;
			Toast.makeText(context, msg, time).show();
		}
	}
	
	/**
	 * 时长不大于0时按长时间显示
	 */
	public static void Toast(Context context, int msg, int time)
	{
		if (context != null)
		{
			String mMsg = context.getResources().getString(msg);
			if (TextUtils.isEmpty(mMsg))
			{
				mMsg = "";
			}
			time = time <= 0 ? Toast.LENGTH_LONG : time;
			Toast.makeText(context, mMsg, time).show();
		}
	}

	public static void println(String tag, String info)
	{
		// An empty tag falls back to "println". For example, println(null, "x") prints
		// "println:x", and println("A", null) prints "A:".
		tag = TextUtils.isEmpty(tag) ? "println" : tag;
		info = TextUtils.isEmpty(info) ? "" : info;
		System.out.println(tag + ":" + info);
	}

	public static void d(String tag, String info)
	{
		info = TextUtils.isEmpty(info) ? "" : info;
		Log.d(tag, info);
	}

	public static void e(String tag, String info)
	{
		info = TextUtils.isEmpty(info) ? "" : info;
		Log.e(tag, info);
	}

	public static void i(String tag, String info)
	{
		info = TextUtils.isEmpty(info) ? "" : info;
		Log.i(tag, info);
	}

	public static void v(String tag, String info)
	{
		info = TextUtils.isEmpty(info) ? "" : info;
		Log.v(tag, info);
	}

	public static void w(String tag, String info)
	{
		info = TextUtils.isEmpty(info) ? "" : info;
		Log.w(tag, info);
	}

}
