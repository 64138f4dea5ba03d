/*
 * Loads network images into ImageViews. displayImage shows a placeholder and serves a cache hit at
 * once; on a miss it queues a download on a fixed thread pool, and the result is posted back to
 * the view and stored in the cache. The view's tag holds the URL it currently wants. A finished
 * download is shown only if the tag still matches, so a view reused for another URL keeps its
 * newer image.
 */
package com.org.wohome.video.library.data.cache.Image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 异步加载多张图片，带缓存功能
 */
public class ImageLoader {
	// 最大线程池数量
	private static final int MAX_THREAD_NUMBER = Runtime.getRuntime().availableProcessors();

	private ImageCache mImageCache = null;
	private ExecutorService mExecutorService = null;

	//采用内部类实现单例模式
	private static class ImageLoaderHolder {
		private static final ImageLoader sInstance = new ImageLoader();
	}

	public static ImageLoader getInstance() {
		return ImageLoaderHolder.sInstance;
	}

	private ImageLoader() {
		mImageCache = MemoryCache.getInstance();//默认带缓存
		// The pool has one thread per available processor, and extra downloads wait in its queue.
		mExecutorService = Executors.newFixedThreadPool(MAX_THREAD_NUMBER);//默认线程池大小
	}

	/**
	 * 设置带缓存功能的实现类，默认为MemoryCache
	 * @param mImageCache
	 */
	public void setImageCache(ImageCache mImageCache) {
		this.mImageCache = mImageCache;
	}

	/**
	 * @param imageUrl 图片的网络地址
	 * @param mImageView 需要显示图片的imageView
	 * @param defaultImageResid 默认值图片资源id
	 */
	public void displayImage(final String imageUrl, final ImageView mImageView, int defaultImageResid) {
		/*设置默认图片*/
		mImageView.setImageResource(defaultImageResid);
		mImageView.setTag(imageUrl);

		// With no cache set or an empty URL, the view keeps the placeholder and nothing is
		// downloaded.
		if (mImageCache == null || TextUtils.isEmpty(imageUrl)) {
			return;
		}
		/*设置target图片*/
		Bitmap mBitmap = mImageCache.get(imageUrl);
		if (mBitmap == null) {
			submitLoadRequest(imageUrl, mImageView);// 该图片不在缓存中，需要重新下载
		} else {
			mImageView.setImageBitmap(mBitmap);
		}
	}

	/**
	 * 将下载图片任务交给线程池管理
	 * @param imageUrl
	 * @param mImageView
	 */
	private void submitLoadRequest(final String imageUrl, final ImageView mImageView) {
		mImageView.setTag(imageUrl);
		mExecutorService.submit(new Runnable() {
			@Override
			public void run() {
				final Bitmap mBitmap = downloadImage(imageUrl);
				// 如果图片下载失败，mBitmap可能为null.
				if (mBitmap != null) {
					// 视图只能在主线程中更新
					mImageView.post(new Runnable() {
						@Override
						public void run() {
							// Runs on the main thread after the download. If displayImage was
							// called again for this view with another URL in the meantime, the tag
							// differs and this stale bitmap is dropped.
							if (imageUrl.equals(mImageView.getTag())) {
								mImageView.setImageBitmap(mBitmap);
							}
						}
					});
					// The cache write happens on the worker thread, not in the posted runnable, so
					// it can finish before the bitmap appears on screen.
					mImageCache.put(imageUrl, mBitmap);
				}
			}
		});
	}

	/**
	 * @param imageUrl 图片的网络地址url
	 * @return 网络获取图片到本地，加载bitmap
	 */
	private Bitmap downloadImage(String imageUrl) {
		Bitmap mBitmap = null;
		HttpURLConnection conn = null;
		try {
			URL url = new URL(imageUrl);
			conn = (HttpURLConnection) url.openConnection();
			mBitmap = BitmapFactory.decodeStream(conn.getInputStream());
		} catch (Exception e) {
			// Any failure, such as a malformed URL or undecodable data, leaves the result null,
			// which the caller treats as nothing to show or cache.
			e.printStackTrace();
		} finally {
			if(conn!=null){
				conn.disconnect();
			}
		}
		return mBitmap;
	}

	/**
	 * @param path 图片的网络地址url
	 * @return 网络获取图片到本地，加载bitmap
	 */
	public Bitmap loadImageFromInternet(String path) {
		Bitmap bitmap = null;
		HttpURLConnection conn = null;
		try {
			URL url = new URL(path);
			conn = (HttpURLConnection) url.openConnection();
			// Unlike downloadImage, this path sets a 6000 ms connect timeout and decodes only an
			// HTTP 200 response; any other status returns null.
			conn.setRequestMethod("GET");
			conn.setConnectTimeout(6000);
			conn.connect();
			// 得到InputStream 转化成bitmap
			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				InputStream is = conn.getInputStream();
				bitmap = BitmapFactory.decodeStream(is);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if(conn !=null){
				conn.disconnect();
			}
		}
		return bitmap;
	}

}
