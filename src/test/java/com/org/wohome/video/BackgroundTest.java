package com.org.wohome.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.org.wohome.video.main.MainActivity;
import com.org.wohome.video.module.Login.LoadingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import cn.jpush.android.api.JPushInterface;

/** Job 29: what the main screen keeps doing in the background. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {

	private static final String PHONE = "13800000001";
	private final AppHost host = new AppHost();

	@Test
	public void mainScreenSendsHeartbeatsAndRegistersForPush() {
		MainActivity main = main();
		host.run(5000, () -> heartbeats() > 0 && AppHost.server("/standin/saved?phone=" + PHONE)
				.contains(JPushInterface.getRegistrationID(main)));
		assertTrue(heartbeats() > 0);
		assertEquals("{\"regId\":\"" + JPushInterface.getRegistrationID(main) + "\"}",
				AppHost.server("/standin/saved?phone=" + PHONE));
	}

	@Test
	public void networkChangesShowTheStatusDialog() {
		MainActivity main = main();
		network(main, NetworkInfo.State.DISCONNECTED);
		assertTrue(AppHost.texts(main).contains("网络不可用，请检查网络连接"));
		network(main, NetworkInfo.State.CONNECTED);
		assertTrue(AppHost.texts(main).contains("网络已连接"));
		// it closes itself after 2 s
		host.run(4000, () -> !AppHost.texts(main).contains("网络已连接"));
		assertFalse(AppHost.texts(main).contains("网络已连接"));
	}

	private MainActivity main() {
		AppHost.returningUser(PHONE, "abc12345");
		host.launch(LoadingActivity.class);
		return host.runUntil(MainActivity.class, 20000);
	}

	/** Heartbeats the service got answered by the portal. */
	private static long heartbeats() {
		return ShadowLog.getLogsForTag("HeartbeatService").stream().filter(l -> l.msg.contains("serverTime")).count();
	}

	/** Wi-Fi in the given state, no mobile data, and the system's connectivity broadcast. */
	private void network(MainActivity main, NetworkInfo.State wifi) {
		ConnectivityManager cm = main.getSystemService(ConnectivityManager.class);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
				wifi == NetworkInfo.State.CONNECTED ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, wifi));
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED));
		main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		host.run(300, null);
	}
}
