/*
 * Sends a heartbeat in the background for as long as the service exists. onCreate starts a
 * single-thread scheduler that calls the cloud client's heartbeat right away and then repeatedly,
 * and onDestroy stops it. Clients reach the service through HeartbeatBinder.
 */
package com.org.wohome.video.library.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.org.wohome.video.library.logs.DebugLogs;
import com.org.wohome.video.library.vms.CloudClientFactory;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 心跳服务：由 MainActivity 绑定，运行期间在后台线程定时向门户发送心跳（第一次在创建后立即发送）。
 */
public class HeartbeatService extends Service {

	private static final String TAG = "HeartbeatService";
	/** 心跳间隔（秒） */
	private static final long HEARTBEAT_PERIOD = 60;

	private final IBinder mBinder = new HeartbeatBinder();
	private ScheduledExecutorService mExecutor;

	public class HeartbeatBinder extends Binder {
		public HeartbeatService getService() {
			return HeartbeatService.this;
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		mExecutor = Executors.newSingleThreadScheduledExecutor();
		// With a fixed delay, the next call starts 60 s after the previous one ends, so a slow
		// call never overlaps the next.
		mExecutor.scheduleWithFixedDelay(new Runnable() {
			@Override
			public void run() {
				sendHeartbeat();
			}
		}, 0, HEARTBEAT_PERIOD, TimeUnit.SECONDS);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return mBinder;
	}

	@Override
	public void onDestroy() {
		if (mExecutor != null) {
			// shutdownNow also interrupts a heartbeat that is in progress.
			mExecutor.shutdownNow();
			mExecutor = null;
		}
		super.onDestroy();
	}

	private void sendHeartbeat() {
		// Every exception is caught here because one escaping the task would cancel all later
		// scheduled runs.
		try {
			String result = CloudClientFactory.getCloudClient().heartbeat();
			DebugLogs.d(TAG, "heartbeat result=" + result);
		} catch (Exception e) {
			DebugLogs.e(TAG, "heartbeat failed: " + e);
		}
	}
}
