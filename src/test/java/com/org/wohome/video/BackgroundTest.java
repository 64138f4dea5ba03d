/*
 * Checks the main screen's background work under Robolectric. After sign-in, it waits for answered
 * heartbeats in the log and for the push registration id to reach the server. It then switches
 * Wi-Fi off and on through the shadow ConnectivityManager and reads the banner texts, including
 * that the connected banner disappears by itself.
 */
package com.org.wohome.video;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.org.wohome.video.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import cn.jpush.android.api.JPushInterface;

/** What the main screen keeps doing in the background (session expiry: StartTest). */
@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {

	private final AppHost host = new AppHost();

	@Test
	public void mainScreenSendsHeartbeatsRegistersForPushAndShowsNetworkChanges() {
		String phone = AppHost.freshPhone();
		MainActivity main = host.mainScreen(phone);
		// The expected server record is built from the id the JPush library reports for this
		// device, so the check holds whatever id it hands out.
		String saved = "{\"regId\":\"" + JPushInterface.getRegistrationID(main) + "\"}";
		assertTrue(host.run(5000, () -> heartbeats() > 0 && saved.equals(AppHost.server("/standin/saved?phone=" + phone))));

		network(main, NetworkInfo.State.DISCONNECTED);
		assertTrue(AppHost.texts(main).contains("网络不可用，请检查网络连接"));
		network(main, NetworkInfo.State.CONNECTED);
		assertTrue(AppHost.texts(main).contains("网络已连接"));
		// it closes itself after 2 s
		assertTrue(host.run(4000, () -> !AppHost.texts(main).contains("网络已连接")));
	}

	/** Heartbeats the service got answered by the portal. */
	private static long heartbeats() {
		// Only HeartbeatService lines that carry serverTime are counted, so a heartbeat that was
		// sent but never answered does not satisfy the wait.
		return ShadowLog.getLogsForTag("HeartbeatService").stream().filter(l -> l.msg.contains("serverTime")).count();
	}

	/** Wi-Fi in the given state, no mobile data, and the system's connectivity broadcast. */
	private void network(MainActivity main, NetworkInfo.State wifi) {
		ConnectivityManager cm = main.getSystemService(ConnectivityManager.class);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
				wifi == NetworkInfo.State.CONNECTED ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, wifi));
		// Mobile data is set to disconnected every time, so the Wi-Fi state alone decides whether
		// the app sees a network.
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED));
		main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		// Gives the app's receiver 300 ms to handle the broadcast before the caller reads the
		// screen.
		host.run(300, null);
	}
}
