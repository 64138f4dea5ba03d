/*
 * Runs the RCS service as a foreground service with a plain ongoing-status notification and tries
 * to restart itself when destroyed. The job scheduler starts this service when it is not already
 * running.
 */
package com.org.wohome.video.library.service;

import android.app.Notification;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.huawei.rcs.RCSService;
import com.org.wohome.video.R;
import com.org.wohome.video.library.logs.DebugLogs;

public class SRV_KeepAlive extends RCSService {
	private static final String TAG = "SRV_KeepAlive";
	public static final int NOTIFICATION_ID = 1;
	
	@SuppressWarnings("deprecation")
	@Override
	public void onCreate() {
		  super.onCreate();
		  DebugLogs.i(TAG,"SRV_KeepAlive onCreate");
		  NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(SRV_KeepAlive.this);
		  mBuilder.setContentTitle("通知")
		          .setContentText("正在运行...")
		          .setTicker("通知")
		          .setWhen(System.currentTimeMillis())
		          .setPriority(Notification.PRIORITY_DEFAULT)
		          .setAutoCancel(true)
		          .setOngoing(false)
		          .setSmallIcon(R.drawable.app_logo);		  
		  // Builds the notification shown while the service runs in the foreground.
		  Notification notification = mBuilder.build();
		  
		  // Overwrites the flags the builder set, leaving only auto-cancel, and plays the default
		  // sound when posted.
		  notification.flags = Notification.FLAG_AUTO_CANCEL;
		  notification.defaults = Notification.DEFAULT_SOUND;
		  // Promotes the service to the foreground under NOTIFICATION_ID, which keeps the
		  // notification visible while it runs.
		  startForeground(NOTIFICATION_ID, notification);
		  
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		DebugLogs.i(TAG,"SRV_KeepAlive onStartCommand");
		return super.onStartCommand(intent, START_STICKY, startId);
	}
	
	@Override
	public void onDestroy() {
		DebugLogs.i(TAG,"SRV_KeepAlive onDestroy");
		//在销毁时重新启动Service
		Intent localIntent = new Intent();
	    localIntent.setClass(this, SRV_KeepAlive.class);
	    // The restart is requested before super.onDestroy runs.
	    startService(localIntent);
		super.onDestroy();
	}
}
