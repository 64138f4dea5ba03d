/*
 * Application entry point, run once per process before any activity: onCreate sets up the shared
 * ACache, cache files, crash handler, the optional server path, the push SDK, the image loader and
 * audio recording, in that order. Static fields (flag, SKIP_WELCOME, mCache, mInstance) act as
 * shared state for the activities. It also tracks a background login by registering itself with
 * LoginStatusListenerManager until a success or failure callback arrives.
 */
package com.org.wohome.video.main;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.org.wohome.video.library.Interface.OnCallIncomingListener;
import com.org.wohome.video.library.Interface.OnLoginStatusListener;
import com.org.wohome.video.library.conversation.logic.LoginManager;
import com.org.wohome.video.library.conversation.logic.LoginStatusListenerManager;
import com.org.wohome.video.library.data.cache.CacheFileApi;
import com.org.wohome.video.library.handler.CrashHandler;
import com.org.wohome.video.library.imagetools.BitmapUtil;
import com.org.wohome.video.library.logs.DebugLogs;
import com.org.wohome.video.library.manager.AudioRecordManager;
import com.org.wohome.video.library.manager.ConfigManager;
import com.org.wohome.video.library.tools.ACache;
import com.org.wohome.video.library.vms.OpenApiVms;
import com.org.wohome.video.module.app.utils.ImageUtils;

import java.io.File;
import java.io.IOException;

public class MyApplication extends Application implements OnLoginStatusListener ,
		OnCallIncomingListener{
	
	private static final String TAG = "MyApplication";
	private static boolean isAppActive=false;
	/**
	 * MainActivity.onReLoginVsm writes its session data here, so onCreate must have run first.
	 */
	public static ACache mCache;//缓存工具类

	/**
	 * Set in onCreate; initImageLoader uses it for the cache directory, so it must be assigned
	 * before initImageLoader runs.
	 */
	private static MyApplication mInstance = null;

	/**
	 * Cleared on every process start and set to true by onCallIncoming.
	 */
	public static boolean SKIP_WELCOME = false;

	public static final boolean isAppActive() {
		return isAppActive;
	}
	
	public static final void setAppActive(boolean active) {
		isAppActive = active;
	}

	/**
	 * Copied by MainActivity.onStart; "4" there means the movies tab is the start tab.
	 */
	public static String flag = "";

	
	public static synchronized Context getAppContext() {
		// Returns the instance registered in onCreate; if called earlier it builds a new
		// MyApplication with the plain constructor instead.
		if (mInstance == null) {
			mInstance = new MyApplication();
		}
		return mInstance;
	}

	private BroadcastReceiver pushStateChangedReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {

		}
	};

	/**
	 * True means no background login is pending; false means this object is registered for login
	 * callbacks.
	 */
	private static boolean myApplicationOver = true;
	public void setMyApplicationOver(boolean bEnter_over) {
		DebugLogs.i(TAG, "setMyApplicationOver -> myApplicationOver=" + bEnter_over);
		myApplicationOver = bEnter_over;
		if (bEnter_over)
			LoginStatusListenerManager.getInstance().removeListener(this);
		else
			LoginStatusListenerManager.getInstance().addListener(this);
	}
	public static boolean isMyApplicationOver() {
		return myApplicationOver;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		SKIP_WELCOME = false;

		mCache = ACache.get(this);
		// 初始化全局变量
		mInstance = this;

		initSDK();
		initConfig();
		// 服务器地址（serverPath 设置）
		String serverPath = ConfigManager.get(this, ConfigManager.KEY_SERVER_PAHT);
		// The configured server path replaces the OpenApiVms default only when it is non-null and
		// non-empty.
		if (serverPath != null && serverPath.length() > 0) {
			OpenApiVms.setServerPath(serverPath);
		}
		initJPush(); // 极光推送
		initImageLoader(getApplicationContext());
		ImageUtils.initDeviceWidth();
		BitmapUtil.getInstance();

		AudioRecordManager.getInstance().init(this);
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
		setMyApplicationOver(false);
	}

	/**
	 * 初始化第三方SDK
	 */
	private void initSDK() {


	}

	/**
	 * jpush
	 */
	private void initJPush() {
		JPushInterface.setDebugMode(true);
		JPushInterface.init(this); //极光推送初始化
		System.out.println("RegistrationID:" + JPushInterface.getRegistrationID(this));
	}
	
	/**
	 * 初始化配置文件
	 */
	private void initConfig() {
		initCache();
		initLogCat();

	}

	/**
	 * 初始化缓存信息
	 */
	private void initCache() {
		CacheFileApi.init(this);

	}

	private void initLogCat() {
		CrashHandler crashHandler = CrashHandler.getInstance();
		crashHandler.init(getApplicationContext());

	}

	/**
	 * Registers for login callbacks first, then unregisters at once if auto-login is disabled or
	 * cannot be started; otherwise it stays registered until onLoginSuccess or onLoginfailed ends
	 * the wait.
	 */
	private void initBackgroundLogin() {
		DebugLogs.d(TAG, "Enter initBackgroundLogin");
		setMyApplicationOver(false);

		if(!LoginManager.getInstance().isAutoLoginUnicom(this)){
			setMyApplicationOver(true);
			return;
		}

		if(!LoginManager.getInstance().AutoLoginUnicom(this)){
			setMyApplicationOver(true);
			return;
		}
	}

	@Override
	public void onLoginfailed(final int errcode, final String reason) {
		DebugLogs.d(TAG,"initBackgroundLogin -> errCode="+errcode+":reason="+reason);
		setMyApplicationOver(true);
	}

	@Override
	public void onLoginSuccess() {
		setMyApplicationOver(true);
	}

	@Override
	public void onCallIncoming() {
		SKIP_WELCOME = true;
	}
	
	public static void initImageLoader(Context context) {

		File cacheDir = StorageUtils.getOwnCacheDirectory(mInstance, "imgcache01/cache");
		DiskCache diskCache = null;
		try {
			// The disk cache is limited to 50 * 1024 * 1024 = 52,428,800 bytes and uses MD5 file
			// names; on IOException the error is logged and null is passed on.
			diskCache = new LruDiscCache(cacheDir, new Md5FileNameGenerator(), 50 * 1024 * 1024);
		} catch (IOException e) {
			DebugLogs.d(TAG, "initImageLoader -> disk cache init failed: " + e);
		}
		// Two loader threads run at priority NORM_PRIORITY - 2 (5 - 2 = 3), newest requests first
		// (LIFO), keeping one size of each image in memory.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
		        .threadPriority(Thread.NORM_PRIORITY - 2)
		        .denyCacheImageMultipleSizesInMemory()
				.threadPoolSize(2)
		        .diskCacheFileNameGenerator(new Md5FileNameGenerator())
		        .diskCacheSize(50 * 1024 * 1024)
		        .diskCache(diskCache)
		        .tasksProcessingOrder(QueueProcessingType.LIFO)
		        .writeDebugLogs() // Remove for release app
		        .build();
		ImageLoader.getInstance().init(config);// 全局初始化此配置
	}
}
