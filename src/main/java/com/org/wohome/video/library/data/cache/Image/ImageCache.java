package com.org.wohome.video.library.data.cache.Image;

import android.graphics.Bitmap;

/**
 * 异步加载图片缓存模块接口
 */
public interface ImageCache {

	/**
	 * @param imageUrl 图片的网络地址url
	 * @return 根据图片的url和不同实现类去获取对应图片 Bitmap
	 */
	public abstract Bitmap get(String imageUrl);

	/**
	 * @param imageUrl 图片的网络地址url
	 * @param bitmap 需要缓存的bitmap
	 */
	public abstract void put(String imageUrl, Bitmap bitmap);

}
