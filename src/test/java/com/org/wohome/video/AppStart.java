package com.org.wohome.video;

import android.app.Activity;

import com.org.wohome.video.module.Login.LoadingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): the stand-in server, then the app from its launcher under Robolectric.
 * Prints each screen's name and visible texts and writes target/screens/<n>-<name>.png as it comes, until
 * no new screen has come for 8 s (at most -Dstart.seconds, default 60), then the last one once more.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() {
		AppHost host = new AppHost();
		host.launch(LoadingActivity.class);
		long end = System.currentTimeMillis() + 1000L * Integer.getInteger("start.seconds", 60);
		long quiet = System.currentTimeMillis() + 8000;
		int printed = 0;
		while (System.currentTimeMillis() < end && System.currentTimeMillis() < quiet) {
			host.run(300, null);
			if (host.shown().size() > printed && host.top() != null) {
				printed = host.shown().size();
				print(host.top(), printed + "-" + host.top().getClass().getSimpleName());
				quiet = System.currentTimeMillis() + 8000;
			}
		}
		if (host.top() != null) print(host.top(), printed + "-" + host.top().getClass().getSimpleName() + "-settled");
	}

	private static void print(Activity activity, String name) {
		System.out.println("== " + activity.getClass().getName() + " -> " + AppHost.screenshot(activity, name));
		System.out.println("   " + AppHost.texts(activity));
	}
}
