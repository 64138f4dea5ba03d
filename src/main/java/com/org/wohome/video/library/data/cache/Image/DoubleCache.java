/*
 * Two-level image cache behind the ImageCache interface: reads try the in-memory MemoryCache first
 * and fall back to the SD card cache, while writes go to both. A lazily built singleton shares one
 * pair of caches. SDCardCache is created once, with the context from the first getInstance call.
 */
package com.org.wohome.video.library.data.cache.Image;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * MemoryCache + SDCardCache，二级缓存ImageCache实现类
 */
public class DoubleCache implements ImageCache {

	private static Context mContext = null;

	private MemoryCache memoryCache = null;
	private SDCardCache mSDCardCache = null;

	private static class DoubleCacheHolder {
		private static final DoubleCache sInstance = new DoubleCache();
	}

	public static DoubleCache getInstance(Context context) {
		mContext = context;
		return DoubleCacheHolder.sInstance;
	}

	private DoubleCache() {
		memoryCache = MemoryCache.getInstance();
		mSDCardCache = SDCardCache.getInstance(mContext);
	}

	@Override
	public Bitmap get(String imageUrl) {
		Bitmap mBitmap = memoryCache.get(imageUrl);
		if (mBitmap == null) {
			mBitmap = mSDCardCache.get(imageUrl);
		}
		return mBitmap;
	}

	/**
	 * @param bitmap 需要缓存的Bitmap
	 * @param imageUrl 图片的Url地址
	 */
	@Override
	public void put(String imageUrl, Bitmap bitmap) {
		memoryCache.put(imageUrl, bitmap);
		mSDCardCache.put(imageUrl, bitmap);
	}

}
