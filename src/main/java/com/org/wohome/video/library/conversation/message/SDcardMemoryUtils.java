/*
 * Reports the total and free bytes of external storage when it is mounted, and 0 otherwise. Each
 * getter checks externalMemoryAvailable first, then queries StatFs on the external storage
 * directory. It uses the long-returning block methods on API 18 and later, and the older
 * int-returning ones before that.
 */
package com.org.wohome.video.library.conversation.message;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;

public class SDcardMemoryUtils {
	/** SDCard不存在 */
	public static final long SDCARD_NOT_EXIT = 0L;
	/** SD卡中保留5M的内存空间不使用;5M的用于拍照保存，以免界面卡死 */
	public static final long MIN_PHOTO_MEMORY = 5 * 1024 * 1024L;
	/** SD卡中保留10M的内存空间不使用，用于录像保存 */
	public static final long MIN_VIDEO_MEMORY = 10 * 1024 * 1024L;
	/** SD卡是否存在 */
	public static boolean externalMemoryAvailable() {
		return android.os.Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED);
	}

	/** 获取SD卡的完整空间大小，返回字节数 **/
	@SuppressLint("NewApi")
	public static long getAllMemorySize() {
		if (externalMemoryAvailable()) {
			File path = Environment.getExternalStorageDirectory();
			StatFs stat = new StatFs(path.getPath());
			long blockSize;
			long totalBlocks;
			// The Long variants exist from API 18; the NewApi lint suppression covers them, and
			// the branch keeps older devices on the int methods.
			if (Build.VERSION.SDK_INT >= 18) {
				blockSize = stat.getBlockSizeLong();
				totalBlocks = stat.getBlockCountLong();
			} else {
				blockSize = stat.getBlockSize();
				totalBlocks = stat.getBlockCount();
			}
			// Both operands are long, so even int block counts from the older branch are widened
			// first. For example, 4096 × 1,000,000 gives 4,096,000,000 bytes, beyond the int
			// range.
			return totalBlocks * blockSize;

		} else {
			// The same 0 is returned for an unmounted card, so callers cannot tell this apart from
			// a card with zero bytes.
			return SDCARD_NOT_EXIT;
		}
	}

	/**
	 * 获取SD卡当前可用的空间大小，返回字节数
	 */
	@SuppressLint("NewApi")
	public static long getAvailableMemorySize() {
		if (externalMemoryAvailable()) {
			File path = Environment.getExternalStorageDirectory();
			StatFs stat = new StatFs(path.getPath());
			long blockSize;
			long availableBlocks;
			if (Build.VERSION.SDK_INT >= 18) {
				blockSize = stat.getBlockSizeLong();
				availableBlocks = stat.getAvailableBlocksLong();
			} else {
				blockSize = stat.getBlockSize();
				availableBlocks = stat.getAvailableBlocks();
			}
			// Counts only blocks available to the app, which StatFs reports separately from all
			// free blocks.
			return availableBlocks * blockSize;

		} else {
			return SDCARD_NOT_EXIT;
		}

	}
}
