/*
 * Vibrates the device once for a given time or by a timing pattern, keeping the last Vibrator in a
 * static field so stop can cancel it.
 */
package com.org.wohome.video.library.tools;

import android.content.Context;
import android.os.Vibrator;

public class VibrateHelp {
	
	/**
	 * Null until a vibrate call; stop does nothing before then.
	 */
	private static Vibrator vibrator;
	/**
	 * 单次震动，震动时间为参数设置的时间
	 * @param context
	 * @param time
	 */
	public static void vSimple(Context context, int time){
		vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		vibrator.vibrate(time);
	}
	
	/**
	 * 
	 * @param context
	 * @param pattern
	 * 按数组时间长短震动  
	 */

	public static void vComplicated(Context context, long[] pattern, int repate){
		vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		vibrator.vibrate(pattern, repate);
	}
	
	/**
	 * 取消震动
	 */
	public static void stop() {
		if(vibrator!= null)
			vibrator.cancel();
	}
}
