/*
 * Records an uncaught exception with time, thread, app version, device model and stack trace to
 * the log and, when a context is set, to its own file under the app's files directory. It then
 * hands the crash to the handler that was the default before init. Nothing happens until init
 * installs it as the default handler.
 */
package com.org.wohome.video.library.handler;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.util.Log;

import com.org.wohome.video.library.tools.CloseUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 未捕获异常处理：把异常和设备信息写入日志和应用目录下的 crash 文件，再交给原来的默认处理器。
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

	private static final String TAG = "CrashHandler";
	private static CrashHandler sInstance = null;

	private Context mContext;
	private Thread.UncaughtExceptionHandler mDefaultHandler;

	public static synchronized CrashHandler getInstance() {
		if (sInstance == null) {
			sInstance = new CrashHandler();
		}
		return sInstance;
	}

	private CrashHandler() {
	}

	public void init(Context context) {
		mContext = context;
		Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
		// Skipping when it is already installed stops a second init from saving this handler as
		// its own predecessor, which would make uncaughtException call itself without end.
		if (current != this) {
			mDefaultHandler = current;
			Thread.setDefaultUncaughtExceptionHandler(this);
		}
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// Failures while saving are caught so that the previous handler still runs. Reading
		// package info, creating the directory or writing the file can each throw.
		try {
			saveCrashInfo(thread, ex);
		} catch (Throwable t) {
			Log.e(TAG, "save crash info failed", t);
		}
		if (mDefaultHandler != null) {
			mDefaultHandler.uncaughtException(thread, ex);
		}
	}

	private void saveCrashInfo(Thread thread, Throwable ex) throws Exception {
		Date now = new Date();
		StringBuilder sb = new StringBuilder();
		// One Date serves both the log time and the file name, so both show the same second.
		sb.append("time=").append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(now)).append('\n');
		sb.append("thread=").append(thread.getName()).append('\n');
		if (mContext != null) {
			PackageInfo info = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
			sb.append("versionName=").append(info.versionName).append('\n');
		}
		sb.append("model=").append(Build.MODEL).append(" sdk=").append(Build.VERSION.SDK_INT).append('\n');
		StringWriter writer = new StringWriter();
		ex.printStackTrace(new PrintWriter(writer));
		sb.append(writer.toString());
		Log.e(TAG, sb.toString());
		// Without a context there is no files directory, so the report stays in the log only.
		if (mContext == null) {
			return;
		}
		File dir = new File(mContext.getFilesDir(), "crash");
		// If the directory is missing and cannot be created, the file step is dropped without an
		// error.
		if (!dir.exists() && !dir.mkdirs()) {
			return;
		}
		// FileOutputStream opens without append, so it replaces any existing file that has the
		// same name.
		File file = new File(dir, "crash-" + new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US).format(now) + ".log");
		FileOutputStream out = new FileOutputStream(file);
		try {
			out.write(sb.toString().getBytes("UTF-8"));
		} finally {
			CloseUtils.closeable(out);
		}
	}
}
