package com.org.wohome.video;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.org.wohome.video.library.conversation.logic.LoginManager;
import com.org.wohome.video.library.data.sharedPreferences.Collections;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The host's part under Robolectric, as Android would do it: creates each Activity the app starts,
 * finishes the ones the app finishes, and runs the main looper while the app's threads work.
 */
public class AppHost {

	private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
	private final List<String> shown = new ArrayList<>();
	private ShadowActivity.PermissionsRequest answered;

	/** Starts the manifest's launcher. */
	public Activity launch(Class<? extends Activity> launcher) {
		return start(new Intent(RuntimeEnvironment.getApplication(), launcher));
	}

	@SuppressWarnings("unchecked")
	public Activity start(Intent intent) {
		try {
			Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			if (!stack.isEmpty()) stack.peek().pause();
			ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
			stack.push(c);
			c.setup();
			shown.add(cls.getSimpleName());
			return c.get();
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The activity on top. */
	public Activity top() {
		return stack.isEmpty() ? null : stack.peek().get();
	}

	/** Names of every activity started so far, in order. */
	public List<String> shown() {
		return shown;
	}

	/**
	 * Runs the main looper, starts what the app asked for and drops what it finished, until until()
	 * holds or the time is up (the app's own threads keep working meanwhile). Returns until()'s last value.
	 */
	public boolean run(long millis, Callable<Boolean> until) {
		long end = System.currentTimeMillis() + millis;
		boolean done = false;
		while (true) {
			step();
			try {
				done = until != null && until.call();
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
			if (done || System.currentTimeMillis() > end) return done;
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				return done;
			}
		}
	}

	/** Runs until an activity of this class is on top, and returns it. */
	@SuppressWarnings("unchecked")
	public <T extends Activity> T runUntil(final Class<T> cls, long millis) {
		run(millis, new Callable<Boolean>() {
			public Boolean call() {
				return cls.isInstance(top());
			}
		});
		return cls.isInstance(top()) ? (T) top() : null;
	}

	private void step() {
		shadowOf(Looper.getMainLooper()).idle();
		Application app = RuntimeEnvironment.getApplication();
		// the user allows what the app asks for
		ShadowActivity.PermissionsRequest asked = stack.isEmpty() ? null
				: shadowOf(stack.peek().get()).getLastRequestedPermission();
		if (asked != null && asked != answered) {
			answered = asked;
			shadowOf(app).grantPermissions(asked.requestedPermissions);
			int[] granted = new int[asked.requestedPermissions.length];
			stack.peek().get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
		}
		Intent next;
		while ((next = shadowOf(app).getNextStartedActivity()) != null) {
			if (next.getComponent() == null) continue; // an outside app (share, install): not ours
			start(next);
			shadowOf(Looper.getMainLooper()).idle();
		}
		while (!stack.isEmpty() && stack.peek().get().isFinishing()) {
			stack.pop().pause().stop().destroy();
			if (!stack.isEmpty()) stack.peek().restart().resume();
		}
	}

	/** A returning user: the guide agreed to and the credentials kept, as the app keeps them after a login. */
	public static void returningUser(String phone, String password) {
		Application app = RuntimeEnvironment.getApplication();
		new Collections(app, 2).writeBooleanData("guideStatus", true);
		LoginManager.getInstance().saveLoginDatas(app, phone, password);
	}

	/** GET on the stand-in server (its /standin/.. and /dcs/sent bookkeeping), the reply's text. */
	public static String server(String pathAndQuery) {
		try {
			java.net.URLConnection c = new java.net.URL(standin.StandIn.server + pathAndQuery).openConnection();
			try (java.util.Scanner in = new java.util.Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
				return in.hasNext() ? in.next() : "";
			}
		} catch (java.io.IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The texts a user sees on the activity and on its latest dialog. */
	public static List<String> texts(Activity activity) {
		List<String> out = new ArrayList<>();
		collect(activity.getWindow().getDecorView(), out);
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) collect(dialog.getWindow().getDecorView(), out);
		return out;
	}

	private static void collect(View v, List<String> out) {
		if (v.getVisibility() != View.VISIBLE) return;
		if (v instanceof TextView) {
			CharSequence t = ((TextView) v).getText();
			if (t != null && t.toString().trim().length() > 0) out.add(t.toString().trim());
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
		}
	}

	/** Draws the activity (and its latest dialog on top) into target/screens/<name>.png. */
	public static File screenshot(Activity activity, String name) {
		View root = activity.getWindow().getDecorView();
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		android.graphics.Canvas canvas = new android.graphics.Canvas(bitmap);
		root.draw(canvas);
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			View d = dialog.getWindow().getDecorView();
			d.measure(View.MeasureSpec.makeMeasureSpec(440, View.MeasureSpec.AT_MOST),
					View.MeasureSpec.makeMeasureSpec(760, View.MeasureSpec.AT_MOST));
			d.layout(0, 0, d.getMeasuredWidth(), d.getMeasuredHeight());
			canvas.save();
			canvas.translate((480 - d.getMeasuredWidth()) / 2f, (800 - d.getMeasuredHeight()) / 2f);
			d.draw(canvas);
			canvas.restore();
		}
		File file = new File("target/screens/" + name + ".png");
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (java.io.IOException e) {
			throw new IllegalStateException(e);
		}
		return file;
	}

	/** POST of a JSON body to the stand-in server (its /jpush/push, /kefu/agent, /dcs/..), the reply's text. */
	public static String post(String path, String json) {
		try {
			java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(standin.StandIn.server + path).openConnection();
			c.setDoOutput(true);
			c.setRequestMethod("POST");
			try (java.io.OutputStream out = c.getOutputStream()) {
				out.write(json.getBytes(java.nio.charset.StandardCharsets.UTF_8));
			}
			try (java.util.Scanner in = new java.util.Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
				return in.hasNext() ? in.next() : "";
			}
		} catch (java.io.IOException e) {
			throw new IllegalStateException(e);
		}
	}
}
