/*
 * Stores strings as files under the app's cache directory so they survive a process restart. get
 * returns one shared instance per directory path, so the synchronized put and getAsString of that
 * instance serialize all access to its files. Each key maps to a file named after its hashCode.
 */
package com.org.wohome.video.library.tools;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 文件缓存：每个 key 一个文件，放在应用缓存目录的 ACache 目录下，进程重启后仍可读取。
 */
public class ACache {

	private static final String CACHE_DIR = "ACache";
	private static final Map<String, ACache> sInstances = new HashMap<String, ACache>();

	private final File mCacheDir;

	public static ACache get(Context ctx) {
		File dir = new File(ctx.getCacheDir(), CACHE_DIR);
		synchronized (sInstances) {
			ACache cache = sInstances.get(dir.getAbsolutePath());
			if (cache == null) {
				cache = new ACache(dir);
				sInstances.put(dir.getAbsolutePath(), cache);
			}
			return cache;
		}
	}

	private ACache(File cacheDir) {
		mCacheDir = cacheDir;
		if (!mCacheDir.exists()) {
			mCacheDir.mkdirs();
		}
	}

	/**
	 * 保存字符串；value 为 null 时删除该 key。
	 */
	public synchronized void put(String key, String value) {
		File file = newFile(key);
		if (value == null) {
			file.delete();
			return;
		}
		// Recreated here in case the directory was deleted after the instance was made.
		if (!mCacheDir.exists()) {
			mCacheDir.mkdirs();
		}
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			// Overwrites the whole file. An I/O error is only printed, so the caller cannot tell
			// that the value was not saved.
			out.write(value.getBytes("UTF-8"));
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			CloseUtils.closeable(out);
		}
	}

	/**
	 * 读取字符串，没有缓存时返回 null。
	 */
	public synchronized String getAsString(String key) {
		File file = newFile(key);
		if (!file.exists()) {
			return null;
		}
		FileInputStream in = null;
		try {
			in = new FileInputStream(file);
			byte[] data = new byte[(int) file.length()];
			int off = 0;
			int n;
			// Reads until the file length is filled or the stream ends early; only the bytes
			// actually read are decoded. An I/O error returns null, the same as a missing key.
			while (off < data.length && (n = in.read(data, off, data.length - off)) > 0) {
				off += n;
			}
			return new String(data, 0, off, "UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			CloseUtils.closeable(in);
		}
	}

	private File newFile(String key) {
		// Example: key "a" has hashCode 97, so its value lives in the file named 97.
		return new File(mCacheDir, String.valueOf(key.hashCode()));
	}
}
