package com.org.wohome.video;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.org.wohome.video.library.conversation.logic.LoginManager;
import com.org.wohome.video.library.data.sharedPreferences.Collections;
import com.org.wohome.video.library.manager.SharedManager;
import com.org.wohome.video.library.tools.CodeObfuscationUtils;
import com.org.wohome.video.main.MainActivity;
import com.org.wohome.video.module.Login.LoadingActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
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

	/** run(), also moving the main looper's clock on as time passes, so that the app's delayed posts come due. */
	public boolean runWithClock(long millis, final Callable<Boolean> until) {
		return run(millis, () -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			return until.call();
		});
	}

	/** Waits until the activity (or its latest dialog) shows this text; fails if it does not come. */
	public void waitForText(final Activity activity, final String text) {
		if (!run(15000, () -> texts(activity).contains(text))) {
			throw new AssertionError("no \"" + text + "\" in " + texts(activity));
		}
	}

	/** Back, as the user presses it. */
	public void pressBack(Activity activity) {
		activity.onBackPressed();
		run(500, null);
	}

	// ---- the user and the boxes ----

	private static int phones;

	/** A phone number no one has used yet in this run (strictly increasing). */
	public static String freshPhone() {
		return String.format("139%08d", (System.currentTimeMillis() * 10 + phones++) % 100000000L);
	}

	/** A returning user (password abc12345) starting the app from the launcher, on the main screen. */
	public MainActivity mainScreen(String phone) {
		returningUser(phone, "abc12345");
		launch(LoadingActivity.class);
		MainActivity main = runUntil(MainActivity.class, 20000);
		if (main == null) throw new AssertionError("no main screen, came " + shown);
		return main;
	}

	/** The box the user keeps as default (its account, or null for none) and its province, as the app keeps them. */
	public static void defaultBox(String account, String province) {
		if (account == null) {
			SharedManager.getInstance().delete("default_box");
		} else {
			SharedManager.getInstance().add("default_box", account);
		}
		SharedManager.getInstance().add("default_province", province);
	}

	/** A box bound to the phone's user on the relay, as a scan leaves it (a box that is offline stays unbound). */
	public static void bindBox(String phone, String box, String province, String isv3) {
		try {
			String openId = CodeObfuscationUtils.isObfuscate(phone);
			JSONObject request = new JSONObject().put("userId", box).put("timeout", 1000).put("description",
					new JSONObject().put("provinceid", province).put("isv3", isv3).toString());
			String task = new JSONObject(post("/dcs/bind?openId=" + openId, request.toString())).getString("taskId");
			server("/dcs/bindStatus?openId=" + openId + "&taskId=" + task); // the relay binds it when asked
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The box unbound from the phone's user on the relay (as another phone of the user would do it). */
	public static void unbindBox(String phone, String box) {
		post("/dcs/unbind?openId=" + CodeObfuscationUtils.isObfuscate(phone), "{\"iptvIds\":[\"" + box + "\"]}");
	}

	/** The relay's list of the boxes bound to the phone's user (its reply's text). */
	public static String boxesBoundTo(String phone) {
		return server("/dcs/list?openId=" + CodeObfuscationUtils.isObfuscate(phone));
	}

	/** What the stand-in's relay recorded for a box: the commands it got, in order, and the voice bytes. */
	private static JSONObject relayRecord(String box) {
		try {
			return new JSONObject(server("/dcs/sent?userId=" + box));
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The commands a box got through the relay, in order. */
	public static List<String> commandsSentTo(String box) {
		JSONArray commands = relayRecord(box).optJSONArray("commands");
		List<String> out = new ArrayList<>();
		for (int i = 0; i < commands.length(); i++) out.add(commands.optString(i));
		return out;
	}

	/** The voice bytes a box got through the relay. */
	public static long voiceBytesSentTo(String box) {
		return relayRecord(box).optLong("voiceBytes");
	}

	/** How many live threads are running code of this class (its inner classes included), in a frame of `in`. */
	public static long threads(Class<?> cls, String in) {
		long n = 0;
		for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
			boolean ours = false, inside = false;
			for (StackTraceElement f : stack) {
				ours |= f.getClassName().startsWith(cls.getName() + "$");
				inside |= f.getClassName().equals(in);
			}
			if (ours && inside) n++;
		}
		return n;
	}

	// ---- what the user sees and touches ----

	/** The texts a user sees on the activity and on its latest dialog. */
	public static List<String> texts(Activity activity) {
		List<String> out = texts(activity.getWindow().getDecorView());
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) out.addAll(texts(dialog.getWindow().getDecorView()));
		return out;
	}

	/** The visible, non-empty texts of a view tree, trimmed, in tree order. */
	public static List<String> texts(View root) {
		List<String> out = new ArrayList<>();
		if (root.getVisibility() != View.VISIBLE) return out;
		if (root instanceof TextView) {
			String t = ((TextView) root).getText().toString().trim();
			if (t.length() > 0) out.add(t);
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(texts(((ViewGroup) root).getChildAt(i)));
		}
		return out;
	}

	/** The texts of each item of a list, as its adapter shows them. */
	public static List<List<String>> itemTexts(AdapterView<?> list) {
		List<List<String>> out = new ArrayList<>();
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			out.add(texts(list.getAdapter().getView(i, null, (ViewGroup) list)));
		}
		return out;
	}

	/** The text of the TextView with this id. */
	public static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	public static String text(Activity activity, int id) {
		return text(activity.getWindow().getDecorView(), id);
	}

	/** The visible TextView showing exactly this text (trimmed), or null. */
	public static TextView findText(View root, String text) {
		if (root.getVisibility() != View.VISIBLE) return null;
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString().trim())) return (TextView) root;
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				TextView t = findText(((ViewGroup) root).getChildAt(i), text);
				if (t != null) return t;
			}
		}
		return null;
	}

	/** Taps what shows this text: the nearest view around it that takes clicks, or its item in a list. */
	public static void clickText(Activity activity, String text) {
		View v = findText(activity.getWindow().getDecorView(), text);
		if (v == null) throw new AssertionError("no \"" + text + "\" shown in " + texts(activity));
		for (View at = v; at != null; at = at.getParent() instanceof View ? (View) at.getParent() : null) {
			View target = clickable(at);
			if (target != null) {
				target.performClick();
				return;
			}
			if (at.getParent() instanceof AdapterView) {
				clickItem((AdapterView<?>) at.getParent(), ((AdapterView<?>) at.getParent()).getPositionForView(at));
				return;
			}
		}
		throw new AssertionError("nothing to tap around \"" + text + "\"");
	}

	private static View clickable(View v) {
		if (v.hasOnClickListeners()) return v;
		if (v instanceof ViewGroup && !(v instanceof RecyclerView) && !(v instanceof AdapterView) && !(v instanceof ViewPager)) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View c = clickable(((ViewGroup) v).getChildAt(i));
				if (c != null) return c;
			}
		}
		return null;
	}

	/** Taps the item at this position of a list. */
	public static void clickItem(AdapterView<?> list, int position) {
		list.performItemClick(list.getAdapter().getView(position, null, (ViewGroup) list), position, list.getItemIdAtPosition(position));
	}

	/** A touch event of this action at (x, y) on the view. */
	public static void touch(View v, int action, float x, float y) {
		long t = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
		v.dispatchTouchEvent(e);
		e.recycle();
	}

	/** Every view of this type in the tree. */
	public static <T> List<T> all(View root, Class<T> type) {
		List<T> out = new ArrayList<>();
		if (type.isInstance(root)) out.add(type.cast(root));
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(all(((ViewGroup) root).getChildAt(i), type));
		}
		return out;
	}

	/** Measures and lays the activity out on the 480 x 800 screen. */
	public static void layout(Activity activity) {
		View root = activity.getWindow().getDecorView();
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
	}

	/** The row (an item of a RecyclerView) whose title starts with this text, scrolled into view; fails if there is none. */
	public static View row(Activity activity, String title) {
		for (RecyclerView rows : all(activity.getWindow().getDecorView(), RecyclerView.class)) {
			for (int p = 0; rows.getAdapter() != null && p < rows.getAdapter().getItemCount(); p++) {
				rows.scrollToPosition(p);
				layout(activity);
				for (int i = 0; i < rows.getChildCount(); i++) {
					for (TextView t : all(rows.getChildAt(i), TextView.class)) {
						if (t.getText().toString().startsWith(title)) return rows.getChildAt(i);
					}
				}
			}
		}
		throw new AssertionError("no row " + title);
	}

	/**
	 * Draws the activity (and its latest dialog on top) into target/screens/<name>.png once its images' cross-fades
	 * have run their course (needs @GraphicsMode(NATIVE) to draw anything).
	 */
	public static File screenshot(Activity activity, String name) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		layout(activity);
		View root = activity.getWindow().getDecorView();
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
