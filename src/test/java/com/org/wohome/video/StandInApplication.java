package com.org.wohome.video;

import android.os.Environment;

import com.org.wohome.video.library.data.Content;
import com.org.wohome.video.library.manager.ConfigManager;
import com.org.wohome.video.library.manager.SharedManager;
import com.org.wohome.video.library.manager.UpdateManager;
import com.org.wohome.video.main.BaseActivity;
import com.org.wohome.video.main.MyApplication;
import com.org.wohome.video.view.FloatControllerHelper;

import org.robolectric.shadows.ShadowEnvironment;

import java.lang.reflect.Field;

import standin.StandInServer;

/**
 * The app under Robolectric (robolectric.properties), on a device with its SD card in: starts the stand-in
 * server and points the app's "serverPath" setting at it, then starts MyApplication as Android would.
 */
public class StandInApplication extends MyApplication {

	@Override
	public void onCreate() {
		newProcess(this);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// bindService creates the service, as Android does with BIND_AUTO_CREATE
		System.setProperty("robolectric.bindRealServices", "true");
		ConfigManager.set(this, ConfigManager.KEY_SERVER_PAHT, StandInServer.start(0));
		super.onCreate();
	}

	/**
	 * Robolectric runs every test in one process, so the app's statics live on from the test before: puts back
	 * what a new process starts with (Robolectric also ends each test with onTerminate).
	 */
	static void newProcess(MyApplication app) {
		app.setMyApplicationOver(true);
		BaseActivity.isLogin = false;
		SharedManager.getInstance().setPreferences(null);
		Content.iptvList.clear();
		try {
			forget(UpdateManager.class, "sInstance");
			forget(FloatControllerHelper.class, "mFloatView");
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void forget(Class<?> cls, String field) throws ReflectiveOperationException {
		Field f = cls.getDeclaredField(field);
		f.setAccessible(true);
		f.set(null, null);
	}
}
