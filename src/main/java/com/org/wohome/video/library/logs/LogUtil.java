/*
 * Writes operation log lines to LogCat every time. When DebugLogs.ERRORLOG_OUTPUT is on and an SD
 * card path exists, it also appends each line with a timestamp to one file per day under LOG_DIR.
 * saveToLog is synchronized so that lines from different threads do not interleave in the file.
 */
package com.org.wohome.video.library.logs;

import android.util.Log;

import com.org.wohome.video.library.tools.CloseUtils;
import com.org.wohome.video.library.tools.SDCardUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 操作日志：输出到 LogCat，本地 log 开关（DebugLogs.ERRORLOG_OUTPUT）打开时另追加到 SD 卡上当天的日志文件。
 */
public class LogUtil {

	private static final String LOG_DIR = "/Wo_Home/log/";

	/**
	 * @param direction 方向，如 "UI->UI"、"UI -> SDK"
	 * @param event 事件说明
	 * @param detail 附加信息
	 */
	public static synchronized void saveToLog(String direction, String event, String detail) {
		String line = direction + " | " + event + " | " + detail;
		Log.i(LogTAG.TAG, line);
		if (!DebugLogs.ERRORLOG_OUTPUT) {
			return;
		}
		String sdPath = SDCardUtils.getSDPath();
		if (sdPath.length() == 0) {
			return;
		}
		// One Date serves both the file name and the timestamp, so a line written at midnight
		// lands in the file of its own date.
		Date now = new Date();
		File dir = new File(sdPath + LOG_DIR);
		if (!dir.exists() && !dir.mkdirs()) {
			return;
		}
		File file = new File(dir, new SimpleDateFormat("yyyyMMdd", Locale.US).format(now) + ".log");
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file, true);
			String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(now);
			out.write((time + " " + line + "\n").getBytes("UTF-8"));
		} catch (IOException e) {
			// A write failure is only logged; the caller is never told.
			Log.w(LogTAG.TAG_Log, "saveToLog failed: " + e);
		} finally {
			CloseUtils.closeable(out);
		}
	}
}
