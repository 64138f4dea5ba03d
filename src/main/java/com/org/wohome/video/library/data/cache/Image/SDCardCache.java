/*
 * Stores bitmaps as files in the picture cache directory supplied by CacheFileApi, naming each
 * file from the last path segment of its URL. Whether external storage is mounted is checked once,
 * when the singleton is built. If it was not mounted, get returns null and put does nothing for
 * the life of the process. Each lookup and save uses the context from the latest getInstance call.
 */
package com.org.wohome.video.library.data.cache.Image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.TextUtils;

import com.org.wohome.video.library.data.cache.CacheFileApi;
import com.org.wohome.video.library.logs.DebugLogs;
import com.org.wohome.video.library.tools.CloseUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

/**
 * 图片存储到SDCard对应目录，按图片url的文件名规则存储和读取
 */
public class SDCardCache implements ImageCache {

	private static final String TAG = "SDCardCache";

	private static Context mContext = null;
	private boolean isSDCardCanUse = false;// SDcard是否可以使用

	private static class SDCardCacheHolder {
		private static final SDCardCache sInstance = new SDCardCache();
	}

	public static SDCardCache getInstance(Context context) {
		mContext = context;
		return SDCardCacheHolder.sInstance;
	}

	private SDCardCache() {
		// check whether the sdcard can use.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			isSDCardCanUse = true;
		} else {
			isSDCardCanUse = false;
		}
	}

	@Override
	public Bitmap get(String imageUrl) {
		if (isSDCardCanUse) {
			return getImageFromCache(mContext, imageUrl);
		} else {
			return null;
		}
	}

	/**
	 * @param bitmap 需要缓存的Bitmap
	 * @param imageUrl 图片的Url地址
	 */
	@Override
	public void put(String imageUrl, Bitmap bitmap) {
		if (isSDCardCanUse) {
			saveImageToCache(mContext, bitmap, imageUrl);
		}
	}

	// save the picture bitmap to the cache.
	private void saveImageToCache(Context context, Bitmap bitmap, String imageUrl) {

		if (bitmap == null || TextUtils.isEmpty(imageUrl)
				|| imageUrl.lastIndexOf(".") <= imageUrl.lastIndexOf(File.separator)) {
			DebugLogs.e(TAG, "the bitmap or imageUrl is null !!! ");
			return;
		}

		String filePath = CacheFileApi.getInstance().getPictureCacheDirectory(context);
		if (TextUtils.isEmpty(filePath)) {
			DebugLogs.e(TAG, "picture cache directory path get failed !!! ");
			return;
		} else {
			File dir = new File(filePath);

			if (!dir.exists()) {
				// mkdir creates only the last directory level, and a failure is only logged. The
				// FileOutputStream below then throws, and the IOException catch logs that.
				if (!dir.mkdir()) {
					DebugLogs.e(TAG, "picture cache directory create failed !!! ");
				}
			}

			BufferedOutputStream bos = null;

			// URLs whose last path segment has no '.' are not cached. Only that segment
			// forms the key, so URLs sharing a file name share one file. getImageFromCache must
			// build the name identically, or saved files are never found.
			String picName = imageUrl.substring(imageUrl.lastIndexOf(File.separator) + 1, imageUrl.lastIndexOf("."));
			// The suffix keeps its leading dot, so for .../pic.JPG the parts are pic and .jpg and
			// the file is stored as pic..jpg. Lower-casing makes .JPG and .jpg URLs map to the
			// same file.
			String suffix = imageUrl.substring(imageUrl.lastIndexOf("."), imageUrl.length()).toLowerCase(Locale.US);
			String picFileName = picName + "." + suffix;

			File file = new File(filePath + File.separator + picFileName);

			try {
				bos = new BufferedOutputStream(new FileOutputStream(file));
				// The image is always encoded as PNG, whatever suffix the file name carries.
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);// write file.
				bos.flush();
			} catch (IOException e) {
				DebugLogs.e(TAG, "picture cache find IOException !!! ");
				e.printStackTrace();
			} finally {
				// Closing runs in finally, so the stream is released even when compress or flush
				// fails.
				CloseUtils.closeable(bos);
			}

		}

	}

	// get the picture bitmap from the cache.
	private Bitmap getImageFromCache(Context context, String imageUrl) {

		Bitmap bitmap = null;

		// Same guard as saveImageToCache, so URLs that could never have been saved return null
		// without touching the disk.
		if (TextUtils.isEmpty(imageUrl) || imageUrl.lastIndexOf(".") <= imageUrl.lastIndexOf(File.separator)) {
			return bitmap;
		}

		String filePath = CacheFileApi.getInstance().getPictureCacheDirectory(context);
		if (TextUtils.isEmpty(filePath)) {
			DebugLogs.e(TAG, "picture cache directory path get failed !!! ");
			return bitmap;
		} else {

			String picName = imageUrl.substring(imageUrl.lastIndexOf(File.separator) + 1, imageUrl.lastIndexOf("."));
			String suffix = imageUrl.substring(imageUrl.lastIndexOf("."), imageUrl.length()).toLowerCase(Locale.US);
			String picFileName = picName + "." + suffix;
			String filePathName = filePath + File.separator + picFileName;

			File file = new File(filePathName);

			// A missing file is a cache miss and returns null; decodeFile can also yield null for
			// a file it cannot decode.
			if (file.exists()) {
				bitmap = BitmapFactory.decodeFile(filePathName);
			} else {
				DebugLogs.e(TAG, "picture cache directory is null !!! ");
			}

			return bitmap;

		}

	}

}
