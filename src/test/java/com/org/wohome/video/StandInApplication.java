package com.org.wohome.video;

import android.os.Environment;

import com.org.wohome.video.library.manager.ConfigManager;
import com.org.wohome.video.main.MyApplication;

import org.robolectric.shadows.ShadowEnvironment;

import standin.StandInServer;

/**
 * The app under Robolectric (robolectric.properties), on a device with its SD card in: starts the stand-in
 * server and points the app's "serverPath" setting at it, then starts MyApplication as Android would.
 */
public class StandInApplication extends MyApplication {

	@Override
	public void onCreate() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ConfigManager.set(this, ConfigManager.KEY_SERVER_PAHT, StandInServer.start(0));
		super.onCreate();
	}
}
