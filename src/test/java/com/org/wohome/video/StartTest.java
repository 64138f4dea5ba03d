package com.org.wohome.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.org.wohome.video.library.conversation.logic.LoginManager;
import com.org.wohome.video.library.conversation.value.Constant;
import com.org.wohome.video.library.data.sharedPreferences.Collections;
import com.org.wohome.video.library.tools.ACache;
import com.org.wohome.video.library.vms.CloudClientFactory;
import com.org.wohome.video.main.MainActivity;
import com.org.wohome.video.main.MyApplication;
import com.org.wohome.video.module.app.activity.AppCatalogActivity;
import com.org.wohome.video.module.Login.GuideActivity;
import com.org.wohome.video.module.Login.LoadingActivity;
import com.org.wohome.video.module.Login.LoginActivity;
import com.org.wohome.video.module.Login.PrivacyActivity;
import com.org.wohome.video.module.Mine.module.About.ServiceTermActivity;
import com.org.wohome.video.view.DownloadDialog;
import com.org.wohome.video.view.UpdateDialog;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.security.Permission;
import java.util.Arrays;

/** The start: portal login, heartbeat, update check, guide and policy, and where the launcher leads. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/**
	 * The application every launched activity shares; its preferences are where the guide flag is
	 * read back from, and it is the MyApplication that newProcess resets.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void firstRunLogsInThePortalAndTheGuideLeadsToLogin() throws Exception {
		AppHost host = new AppHost();
		// standInLog only takes Runnables and returns the log, so the guide is looked up again
		// just below with a zero wait, once the first wait has reached it.
		String log = standInLog(() -> host.launch(LoadingActivity.class), () -> host.runUntil(GuideActivity.class, 20000));
		GuideActivity guide = host.runUntil(GuideActivity.class, 0);
		assertNotNull("first run -> guide, was " + host.shown(), guide);
		// Each of these cache keys must have been filled by the start before the guide shows.
		for (String key : Arrays.asList("SessionId", "APP", "NEW_APP", "Movie", "iqyCategory")) {
			assertNotNull(key, MyApplication.mCache.getAsString(key));
		}
		// The heartbeat is searched only from where the login request starts, so it must be logged
		// after the login; e.g. login at 100 and heartbeat at 250 gives 250 > 0.
		assertTrue(log, log.indexOf("POST /PORTAL/dsm/heartbeat", log.indexOf("POST /PORTAL/dsm/loginByUserId")) > 0);

		ViewPager pages = (ViewPager) guide.findViewById(R.id.viewpager);
		assertEquals(3, pages.getAdapter().getCount());
		// Page indexes start at 0, so 2 is the last of the three pages.
		pages.setCurrentItem(2);
		// The visible button is looked up by scanning the pager's children, because their order
		// need not follow page positions.
		lastPageButton(pages).performClick();
		Dialog policy = ShadowDialog.getLatestDialog();
		// The policy dialog must show its title and both the agree and refuse buttons.
		assertTrue(AppHost.texts(guide).containsAll(Arrays.asList("个人信息保护指引", "同意", "不同意")));

		// the two links in the hint: service terms, then the privacy page
		TextView hint = (TextView) policy.findViewById(R.id.tv_policy_hint);
		ClickableSpan[] links = ((Spanned) hint.getText()).getSpans(0, hint.getText().length(), ClickableSpan.class);
		assertEquals(2, links.length);
		links[0].onClick(hint);
		ServiceTermActivity terms = host.runUntil(ServiceTermActivity.class, 5000);
		assertTrue(AppHost.texts(terms).contains("服务条款"));
		// Going back leaves the policy dialog up, so the same link spans can be clicked again.
		terms.findViewById(R.id.btn_left).performClick();
		host.runUntil(GuideActivity.class, 5000);
		links[1].onClick(hint);
		PrivacyActivity privacy = host.runUntil(PrivacyActivity.class, 5000);
		WebView page = (WebView) privacy.findViewById(R.id.tv_privacy_content);
		assertEquals("file:///android_asset/secretMsg.html", shadowOf(page).getLastLoadedUrl());
		// Refusing on the privacy page only returns to the guide and does not end the app.
		privacy.findViewById(R.id.btn_privacy_refuse).performClick();
		host.runUntil(GuideActivity.class, 5000);

		policy.findViewById(R.id.button1).performClick(); // 同意
		// Agreeing stores guideStatus as true in the preferences that Collections(app, 1) reads,
		// and it opens the login screen.
		assertNotNull(host.runUntil(LoginActivity.class, 5000));
		assertTrue(new Collections(app, 1).readBooleanData("guideStatus"));
	}

	@Test
	public void decliningThePolicyEndsTheApp() {
		AppHost host = new AppHost();
		GuideActivity guide = (GuideActivity) host.start(new Intent(app, GuideActivity.class));
		ViewPager pages = (ViewPager) guide.findViewById(R.id.viewpager);
		pages.setCurrentItem(2);
		lastPageButton(pages).performClick();
		// button2 is the refuse button of the policy dialog; the app must exit with status 0 and
		// finish the guide without storing the flag.
		Integer status = exitAsked(() -> ShadowDialog.getLatestDialog().findViewById(R.id.button2).performClick());
		assertEquals(Integer.valueOf(0), status);
		assertTrue(guide.isFinishing());
		assertFalse(new Collections(app, 1).readBooleanData("guideStatus"));
	}

	@Test
	public void offeredUpdateDownloadsAndAsksToInstall() throws Exception {
		AppHost.server("/standin/update?versionInfo=2.0&mandatoryFlag=0");
		try {
			AppHost host = new AppHost();
			Activity loading = host.launch(LoadingActivity.class);
			assertTrue(host.run(15000, () -> ShadowDialog.getLatestDialog() instanceof UpdateDialog));
			assertTrue(AppHost.texts(loading).containsAll(Arrays.asList("版本更新", "立即更新", "稍后更新")));
			ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
			assertTrue(ShadowDialog.getLatestDialog() instanceof DownloadDialog);
			assertTrue(AppHost.texts(loading).contains("正在下载"));

			// With no condition, the looper runs through the download. When installApk calls
			// System.exit, the refusal ends the run early and the exit status comes back.
			Integer status = exitAsked(() -> host.run(15000, null));
			assertEquals("installApk ends the app once the install is asked", Integer.valueOf(0), status);
			Intent install = shadowOf(app).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, install.getAction());
			assertEquals("application/vnd.android.package-archive", install.getType());
			File apk = new File(install.getData().getPath());
			// The download goes to Constant.APKPATH under a fixed name, and it must not be empty.
			assertEquals(new File(Constant.APKPATH, "superwojiashixun.apk"), apk);
			assertTrue(apk.length() > 0);
		} finally {
			AppHost.server("/standin/update?versionInfo=1.0&mandatoryFlag=0");
		}
	}

	@Test
	public void updateBranches() throws Exception {
		AppHost.server("/standin/update?versionInfo=2.0&mandatoryFlag=1");
		try {
			// a mandatory update offers no "later"
			AppHost host = new AppHost();
			host.launch(LoadingActivity.class);
			assertTrue(host.run(15000, () -> ShadowDialog.getLatestDialog() instanceof UpdateDialog));
			// A mandatory update hides the negative button.
			assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.negativeButton).getVisibility());

			// an optional one, even with this version (1.0) inside a forced one's number (11.0):
			// "later" goes on to the guide
			Dialog mandatory = ShadowDialog.getLatestDialog();
			AppHost.server("/standin/update?mandatoryFlag=0&proVersion=11.0");
			// Resets the statics left from the first launch, such as the update singleton, so the
			// second launch starts as a new process would.
			StandInApplication.newProcess((MyApplication) app);
			host = new AppHost();
			host.launch(LoadingActivity.class);
			// getLatestDialog still returns the mandatory dialog until the new launch shows its
			// own, so the wait also checks that the dialog is a different one.
			assertTrue(host.run(15000, () -> ShadowDialog.getLatestDialog() instanceof UpdateDialog
					&& ShadowDialog.getLatestDialog() != mandatory));
			ShadowDialog.getLatestDialog().findViewById(R.id.negativeButton).performClick();
			assertNotNull(host.runUntil(GuideActivity.class, 10000));
		} finally {
			// proVersion is emptied as well, so the forced-version number does not reach later
			// tests.
			AppHost.server("/standin/update?versionInfo=1.0&mandatoryFlag=0&proVersion=");
		}
	}

	@Test
	public void storedCredentialsLogInAutomatically() {
		// Sets up a user whose credentials are kept, so the loading screen can log in with no
		// login screen.
		AppHost.returningUser("13800000001", "abc12345");
		AppHost host = new AppHost();
		String log = standInLog(() -> host.launch(LoadingActivity.class), () -> host.runUntil(MainActivity.class, 20000));
		assertTrue("stored credentials -> main, was " + host.shown(), host.top() instanceof MainActivity);
		assertFalse(host.shown().contains("LoginActivity"));
		assertTrue(log, log.contains("POST /t/noVisitorLoginTvHelper"));

		// guide agreed but no credentials kept: the login screen
		LoginManager.getInstance().logoutUnicom(app);
		AppHost again = new AppHost();
		again.launch(LoadingActivity.class);
		assertNotNull(again.runUntil(LoginActivity.class, 20000));
	}

	@Test
	public void noNetworkShowsTheNetworkDialog() {
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// No network is active, so the loading screen's network check fails.
		shadowOf(cm).setDefaultNetworkActive(false); // no network of any type
		AppHost host = new AppHost();
		Activity loading = host.launch(LoadingActivity.class);
		// Runs the looper for 500 ms with no condition, so the loading screen can check the
		// network and show its dialog.
		host.run(500, null);
		assertTrue(AppHost.texts(loading).toString(), AppHost.texts(loading).containsAll(Arrays.asList("温馨提示", "网络连接异常，请检查网络设置后重试")));
		Button sure = (Button) ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton);
		sure.performClick();
		assertTrue(loading.isFinishing());
	}

	@Test
	public void expiredSessionLogsInAgainAndRetries() throws Exception {
		AppHost host = new AppHost();
		host.launch(LoadingActivity.class);
		ACache cache = MyApplication.mCache;
		assertTrue(host.run(15000, () -> cache.getAsString("SessionId") != null));
		String before = cache.getAsString("SessionId");
		AppHost.server("/standin/expire");
		String stale = CloudClientFactory.getCloudClient().getCategoryList(before, cache.getAsString("NEW_APP"));
		assertEquals(302055425, new JSONObject(stale).getInt("code"));

		// a screen asking with the dropped session: LoginManger logs in again, the request is repeated
		AppCatalogActivity catalog = (AppCatalogActivity) host.start(new Intent(app, AppCatalogActivity.class)
				.putExtra(AppCatalogActivity.KEY_PARENT_ID, cache.getAsString("NEW_APP")));
		ViewPager tabs = (ViewPager) catalog.findViewById(R.id.view_pager);
		// The catalog's tabs fill only after the app has logged in again and repeated the request.
		assertTrue(host.run(10000, () -> tabs.getAdapter() != null && tabs.getAdapter().getCount() > 0));
		// The repeated login must have stored a new session id in the cache.
		assertNotEquals(before, cache.getAsString("SessionId"));
	}

	/** The guide page whose button shows (the last one). */
	private static Button lastPageButton(ViewPager pages) {
		// Returns the first child whose guide button is visible; only the last page shows it.
		for (int i = 0; i < pages.getChildCount(); i++) {
			Button b = (Button) pages.getChildAt(i).findViewById(R.id.guide_btn);
			if (b.getVisibility() == View.VISIBLE) return b;
		}
		throw new AssertionError("no page shows the guide button");
	}

	/** Runs start, then until, while copying what the stand-in server logs; returns the log. */
	private static String standInLog(Runnable start, Runnable until) {
		PrintStream out = System.out;
		ByteArrayOutputStream copy = new ByteArrayOutputStream();
		// Copies every byte to both the real System.out and the buffer, so the log still prints
		// while it is captured.
		System.setOut(new PrintStream(new java.io.OutputStream() {
			public void write(int b) {
				out.write(b);
				copy.write(b);
			}

			// Passes array writes through whole, instead of one byte at a time through write(int).
			public void write(byte[] b, int off, int len) {
				out.write(b, off, len);
				copy.write(b, off, len);
			}
		}, true));
		try {
			start.run();
			until.run();
		} finally {
			// System.out is put back even when a runnable throws, so later output is not collected
			// into this buffer.
			System.setOut(out);
		}
		try {
			return copy.toString("UTF-8");
		} catch (java.io.UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Runs r with System.exit refused; the status the app asked to exit with, or null when it did not. */
	@SuppressWarnings("removal")
	static Integer exitAsked(Runnable r) {
		SecurityManager before = System.getSecurityManager();
		// checkPermission allows everything, so only an exit is refused, through checkExit.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new ExitAsked(status);
			}
		});
		try {
			r.run();
			return null;
		} catch (RuntimeException e) {
			// The exit can be thrown from inside app code and arrive wrapped in other exceptions,
			// so the whole cause chain is searched for it.
			for (Throwable t = e; t != null; t = t.getCause()) {
				if (t instanceof ExitAsked) return ((ExitAsked) t).status;
			}
			// Any failure other than an exit request reaches the test as it is.
			throw e;
		} finally {
			// The earlier security manager is put back whether r returned, asked to exit or
			// failed.
			System.setSecurityManager(before);
		}
	}

	/**
	 * As a SecurityException, it is what checkExit may throw. Being unchecked, it can also pass
	 * through Runnable.run.
	 */
	private static final class ExitAsked extends SecurityException {
		final int status;

		ExitAsked(int status) {
			super("System.exit(" + status + ")");
			this.status = status;
		}
	}
}
