/*
 * Process-wide bitmap cache keyed by image URL, created lazily by the holder class on the first
 * getInstance call; a null key or bitmap is ignored and never reaches LruCache.
 */
package com.org.wohome.video.library.data.cache.Image;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * 内存图片缓存（LRU，容量为最大可用内存的 1/8），单例
 */
public class MemoryCache implements ImageCache {

	private final LruCache<String, Bitmap> mCache;

	private static class MemoryCacheHolder {
		private static final MemoryCache sInstance = new MemoryCache();
	}

	public static MemoryCache getInstance() {
		return MemoryCacheHolder.sInstance;
	}

	private MemoryCache() {
		// The budget is in kilobytes. With a 256 MB heap, maxMemory/1024 is 262144 KB and /8 gives
		// 32768 KB.
		int maxSize = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
		mCache = new LruCache<String, Bitmap>(maxSize) {
			@Override
			protected int sizeOf(String key, Bitmap bitmap) {
				// sizeOf also counts in kilobytes, so entry sizes and the budget share one unit; a
				// 400x300 ARGB bitmap of 480000 bytes costs 468.
				return bitmap.getByteCount() / 1024;
			}
		};
	}

	@Override
	public Bitmap get(String imageUrl) {
		if (imageUrl == null) {
			return null;
		}
		return mCache.get(imageUrl);
	}

	@Override
	public void put(String imageUrl, Bitmap bitmap) {
		if (imageUrl != null && bitmap != null) {
			mCache.put(imageUrl, bitmap);
		}
	}
}
