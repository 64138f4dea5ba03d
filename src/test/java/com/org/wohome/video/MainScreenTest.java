package com.org.wohome.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.org.wohome.video.main.MainActivity;
import com.org.wohome.video.module.Bindbox.BindBoxActivity;
import com.org.wohome.video.module.Search.SearchActivity;
import com.org.wohome.video.module.Telecontroller.activity.ACT_Controller;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/**
 * The main screen (job 7): its tabs, the remote-control and search buttons, and the bind hint that shows while the
 * user has no box bound.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainScreenTest {

	private final AppHost host = new AppHost();

	@Test
	public void mainScreenSwitchesTabsAndOpensItsScreens() {
		for (String box : new String[]{"hn8y9lt001", "sh8y90002", "tj8y90003", "bj8y90004"}) MoviesTest.unbind(box);
		final Activity main = MoviesTest.mainScreen(host, null, "237");
		final View hint = main.findViewById(R.id.hint_layout);
		assertTrue(host.run(3000, () -> hint.getVisibility() == View.VISIBLE));
		assertTrue(AppHost.texts(main).contains("还未绑定机顶盒，绑定后可在电视上播放"));
		hint.performClick();
		host.runUntil(BindBoxActivity.class, 3000).finish();
		host.runUntil(MainActivity.class, 3000);
		host.run(1000, null); // lets the box list asked for on coming back arrive
		// the app tab
		tab(main, R.id.img_acer).performClick();
		assertTrue(AppHost.texts(main).toString(), host.run(8000, () -> AppHost.texts(main).contains("游戏")));
		assertEquals(View.GONE, hint.getVisibility());
		List<String> seen = AppHost.texts(main);
		assertTrue(seen.toString(), !seen.contains("热播推荐"));
		// the mine tab
		tab(main, R.id.img_mine).performClick();
		assertTrue(host.run(5000, () -> AppHost.texts(main).contains("13800000001")));
		assertEquals(View.VISIBLE, main.findViewById(R.id.content_mine).getVisibility());
		// back to the movies tab: its rows and the hint again
		main.findViewById(R.id.m_layout).performClick();
		host.run(500, null);
		assertEquals(View.GONE, main.findViewById(R.id.content_mine).getVisibility());
		assertTrue(AppHost.texts(main).contains("热播推荐"));
		assertEquals(View.VISIBLE, hint.getVisibility());
		// the remote control, and search
		main.findViewById(R.id.controller).performClick();
		host.runUntil(ACT_Controller.class, 3000).finish();
		host.runUntil(MainActivity.class, 3000);
		MoviesTest.text(main.getWindow().getDecorView(), "搜索影片").performClick();
		assertNotNull(host.runUntil(SearchActivity.class, 3000));
	}

	/** The bottom tab holding this icon. */
	private static View tab(Activity main, int icon) {
		return (View) main.findViewById(icon).getParent().getParent();
	}

	@Test
	public void theBindHintHidesWhileABoxIsBound() {
		MoviesTest.bind("sh8y90002", "237", "0");
		try {
			final Activity main = MoviesTest.mainScreen(host, "sh0002", "237");
			assertTrue(host.run(5000, () -> main.findViewById(R.id.hint_layout).getVisibility() == View.GONE));
			host.run(500, null);
			assertEquals(View.GONE, main.findViewById(R.id.hint_layout).getVisibility());
		} finally {
			MoviesTest.unbind("sh8y90002");
		}
	}
}
