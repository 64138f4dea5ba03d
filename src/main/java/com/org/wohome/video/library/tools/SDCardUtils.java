package com.org.wohome.video.library.tools;

import android.os.Environment;

public class SDCardUtils {

	/**
	 * SD 卡根目录；没有挂载 SD 卡时返回空串。
	 */
	public static String getSDPath() {
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			return Environment.getExternalStorageDirectory().getPath();
		}
		return "";
	}
}
