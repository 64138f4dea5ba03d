package com.org.wohome.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.org.wohome.video.library.data.Content;
import com.org.wohome.video.main.MainActivity;
import com.org.wohome.video.module.Bindbox.BindBoxActivity;
import com.org.wohome.video.module.Search.SearchActivity;
import com.org.wohome.video.module.Telecontroller.activity.ACT_Controller;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The main screen: its tabs, the remote-control and search buttons, and the bind hint that shows while the
 * user has no box bound.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	private final AppHost host = new AppHost();

	@Test
	public void mainScreenSwitchesTabsAndOpensItsScreens() {
		long looping = AppHost.threads(MainActivity.class, "android.os.Looper");
		String phone = AppHost.freshPhone();
		final MainActivity main = host.mainScreen(phone);
		final View hint = main.findViewById(R.id.hint_layout);
		assertTrue(host.run(3000, () -> hint.getVisibility() == View.VISIBLE));
		assertTrue(AppHost.texts(main).contains("还未绑定机顶盒，绑定后可在电视上播放"));
		hint.performClick();
		host.runUntil(BindBoxActivity.class, 3000).finish();
		host.runUntil(MainActivity.class, 3000);
		host.run(1000, null); // lets the box list asked for on coming back arrive
		// the app tab
		AppHost.clickText(main, "应用");
		host.waitForText(main, "游戏");
		assertEquals(View.GONE, hint.getVisibility());
		assertFalse(AppHost.texts(main).contains("热播推荐"));
		// the mine tab
		AppHost.clickText(main, "我的");
		host.waitForText(main, phone);
		assertEquals(View.VISIBLE, main.findViewById(R.id.content_mine).getVisibility());
		// back to the movies tab: its rows and the hint again
		AppHost.clickText(main, "影视");
		host.waitForText(main, "热播推荐");
		assertEquals(View.GONE, main.findViewById(R.id.content_mine).getVisibility());
		assertEquals(View.VISIBLE, hint.getVisibility());
		// the remote control, and search
		main.findViewById(R.id.controller).performClick();
		host.runUntil(ACT_Controller.class, 3000).finish();
		host.runUntil(MainActivity.class, 3000);
		AppHost.clickText(main, "搜索影片");
		assertNotNull(host.runUntil(SearchActivity.class, 3000));
		// each resume's box-list thread ends when the main screen pauses
		assertTrue(host.run(2000, () -> AppHost.threads(MainActivity.class, "android.os.Looper") == looping));
	}

	@Test
	public void theBindHintHidesWhileABoxIsBound() {
		String phone = AppHost.freshPhone();
		AppHost.bindBox(phone, "sh8y90002", "237", "0");
		AppHost.defaultBox("sh0002", "237");
		final MainActivity main = host.mainScreen(phone);
		host.run(10000, () -> Content.iptvList.contains("sh0002")); // the box list came
		host.run(500, null);
		assertEquals(View.GONE, main.findViewById(R.id.hint_layout).getVisibility());
	}
}
