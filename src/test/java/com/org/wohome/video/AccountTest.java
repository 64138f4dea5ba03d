/*
 * Robolectric tests that drive the account screens through their views against the account server.
 * They cover logging in, registering, resetting and changing a password, the account management
 * screen, deleting an account, and the toast text each server returncode produces. AppHost starts
 * activities and waits, with a time limit in ms, for a condition or an activity. type fills
 * fields. registered, smsCode, client and code talk to the server directly to create accounts and
 * to check what the server holds afterwards. Most tests create their own accounts; logIn and the
 * returncode test reuse one fixed, already registered number.
 */
package com.org.wohome.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.org.wohome.video.library.conversation.logic.LoginManager;
import com.org.wohome.video.library.vms.BaseVmsServer;
import com.org.wohome.video.library.vms.CloudClientFactory;
import com.org.wohome.video.library.vms.OpenApiVms;
import com.org.wohome.video.main.MainActivity;
import com.org.wohome.video.module.Conversation.modle.TvAssistant.database.MyBoxDBManager;
import com.org.wohome.video.module.Login.LoginActivity;
import com.org.wohome.video.module.Login.PrivacyActivity;
import com.org.wohome.video.module.Mine.activity.DisclaimerActivity;
import com.org.wohome.video.module.Mine.activity.ForgetPassActivity;
import com.org.wohome.video.module.Mine.activity.RegisterActivity;
import com.org.wohome.video.module.Mine.module.About.ServiceTermActivity;
import com.org.wohome.video.module.Mine.module.Setting.AccountManageActivity;
import com.org.wohome.video.module.Mine.module.Setting.ChangePassActivity;
import com.org.wohome.video.module.Mine.module.Setting.MyQRCodeActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/** Log in, register, forgotten and changed password, the account screen, About; the account returncodes. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final AppHost host = new AppHost();

	@Test
	public void logIn() {
		LoginActivity login = (LoginActivity) host.start(new Intent(app, LoginActivity.class));
		Button go = (Button) login.findViewById(R.id.btn_login);
		type(login, R.id.et_username, "13800000001");
		// The condition is never true, so this only lets 1200 ms pass before the button is
		// checked.
		host.runWithClock(1200, () -> false);
		assertFalse("an empty password keeps login off", go.isEnabled());
		type(login, R.id.et_password, "abc12345");
		assertTrue(host.runWithClock(2000, go::isEnabled));
		// with the account service out of reach, the loading closes and says so
		String account = OpenApiVms.serverUrlUnicom;
		// The client is pointed at port 1 on the loopback address so the request cannot connect.
		// The finally block restores the real URL for the rest of this test and for later tests.
		OpenApiVms.serverUrlUnicom = "http://127.0.0.1:1/t";
		try {
			go.performClick();
			assertTrue(host.run(10000, () -> app.getString(R.string.Connect_Out_Exception).equals(ShadowToast.getTextOfLatestToast())));
			// The latest dialog is the loading dialog shown for the request, and it must be closed
			// after the failure.
			assertFalse(ShadowDialog.getLatestDialog().isShowing());
		} finally {
			OpenApiVms.serverUrlUnicom = account;
		}
		// The second click, against the real server with the same credentials, must reach
		// MainActivity and store the user name.
		go.performClick();
		assertNotNull(host.runUntil(MainActivity.class, 15000));
		assertEquals("13800000001", LoginManager.getInstance().readLoginDatas(app).getUserName());
	}

	@Test
	public void register() {
		String phone = AppHost.freshPhone();
		LoginActivity login = (LoginActivity) host.start(new Intent(app, LoginActivity.class));
		login.findViewById(R.id.btn_register).performClick();
		RegisterActivity reg = host.runUntil(RegisterActivity.class, 5000);
		type(reg, R.id.edit_phone, phone);
		Button send = (Button) reg.findViewById(R.id.btn_sendcode);
		assertTrue(send.isEnabled());
		send.performClick();
		// Waits until the server holds a code for the number and the button shows its countdown
		// text.
		assertTrue(host.runWithClock(5000, () -> smsCode(phone) != null && send.getText().toString().startsWith("重新获取")));
		assertFalse("counting down", send.isEnabled());
		// retyping the number while it counts down keeps it off
		type(reg, R.id.edit_phone, phone.substring(0, 10));
		type(reg, R.id.edit_phone, phone);
		assertFalse("still counting down", send.isEnabled());

		reg.findViewById(R.id.no_respon).performClick();
		DisclaimerActivity disclaimer = host.runUntil(DisclaimerActivity.class, 5000);
		assertTrue(AppHost.texts(disclaimer).contains("免责声明"));
		disclaimer.findViewById(R.id.btn_left).performClick();
		host.runUntil(RegisterActivity.class, 5000);

		// The code is read back from the server, the same way registered() gets it.
		type(reg, R.id.edit_code, smsCode(phone));
		type(reg, R.id.edit_pass1, "Wohome2024");
		type(reg, R.id.edit_pass2, "Wohome2024");
		Button go = (Button) reg.findViewById(R.id.btn_register);
		assertTrue(host.runWithClock(2000, go::isEnabled));
		go.performClick();
		// Success shows an AlertDialog, whose positive button leads on to MainActivity.
		assertTrue(host.runWithClock(10000, () -> ShadowAlertDialog.getLatestAlertDialog() != null));
		AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(AppHost.texts(reg).contains("注册成功"));
		done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertNotNull(host.runUntil(MainActivity.class, 15000));
		assertEquals(phone, LoginManager.getInstance().readLoginDatas(app).getUserName());
		// 30001 is the login success code, so the server accepts the new password.
		assertEquals(30001, code(client().loginUnicom(phone, "Wohome2024")));
	}

	@Test
	public void forgotPassword() {
		// The account is created through the client, skipping the register screen, so this test
		// exercises only the reset flow.
		String phone = registered("abc12345");
		LoginActivity login = (LoginActivity) host.start(new Intent(app, LoginActivity.class));
		login.findViewById(R.id.btn_forgetpass).performClick();
		ForgetPassActivity forget = host.runUntil(ForgetPassActivity.class, 5000);
		type(forget, R.id.et_phonenum, phone);
		Button send = (Button) forget.findViewById(R.id.btn_sendcode);
		assertTrue(send.isEnabled());
		send.performClick();
		assertTrue(host.runWithClock(5000, () -> smsCode(phone) != null));
		type(forget, R.id.et_code, smsCode(phone));
		type(forget, R.id.et_pass1, "Forgot2024");
		type(forget, R.id.et_pass2, "Forgot2024");
		Button commit = (Button) forget.findViewById(R.id.btn_login);
		assertTrue(host.runWithClock(2000, commit::isEnabled));
		commit.performClick();
		assertTrue(host.runWithClock(10000, () -> "修改成功".equals(ShadowToast.getTextOfLatestToast())));
		assertNotNull(host.runUntil(LoginActivity.class, 5000));
		assertEquals("the new password logs in", 30001, code(client().loginUnicom(phone, "Forgot2024")));
	}

	@Test
	public void changePassword() {
		String phone = registered("abc12345");
		AppHost.returningUser(phone, "abc12345");
		AccountManageActivity account = (AccountManageActivity) host.start(new Intent(app, AccountManageActivity.class));
		account.findViewById(R.id.btn_change).performClick();
		ChangePassActivity change = host.runUntil(ChangePassActivity.class, 5000);
		Button submit = (Button) change.findViewById(R.id.btn_submit);

		// Each row gives the old password, the new one, the repeat, and the toast expected. The
		// rows cover a wrong old password, an all-digit new one, a new one equal to the old one,
		// and repeats that differ. The button is enabled for every row, so the checks happen only
		// when the button is clicked.
		String[][] refused = {
				{"wrong1234", "Change2024", "Change2024", "原密码输入有误"},
				{"abc12345", "12345678", "12345678", "请输入至少8位字母数字组合密码"},
				{"abc12345", "abc12345", "abc12345", "新密码与旧密码重复"},
				{"abc12345", "Change2024", "Change2025", "两次密码输入不一致"}};
		for (String[] r : refused) {
			type(change, R.id.et_phonenum, r[0]);
			type(change, R.id.et_pass1, r[1]);
			type(change, R.id.et_pass2, r[2]);
			assertTrue(host.runWithClock(2000, submit::isEnabled));
			submit.performClick();
			assertEquals(r[3], ShadowToast.getTextOfLatestToast());
		}
		// Only the repeat changes, because the fields keep the last row's values, abc12345 and
		// Change2024, so now every check passes.
		type(change, R.id.et_pass2, "Change2024");
		submit.performClick();
		assertTrue(host.runWithClock(10000, () -> "修改成功".equals(ShadowToast.getTextOfLatestToast())));
		assertTrue("then logged out", host.runWithClock(10000, () -> host.top() instanceof LoginActivity));
		// Logging out leaves an empty stored user name.
		assertEquals("", LoginManager.getInstance().readLoginDatas(app).getUserName());
		assertEquals(30001, code(client().loginUnicom(phone, "Change2024")));
		// 30002 is the wrong-password code, so the old password no longer works.
		assertEquals(30002, code(client().loginUnicom(phone, "abc12345")));
	}

	@Test
	public void accountScreen() throws Exception {
		String phone = registered("abc12345");
		AppHost.returningUser(phone, "abc12345");
		// A box entry is stored locally before the screen opens, giving MyboxText a value to show.
		MyBoxDBManager.AddMyBox(app, "客厅", "hnlt001", "true");
		AccountManageActivity account = (AccountManageActivity) host.start(new Intent(app, AccountManageActivity.class));
		assertEquals(phone, AppHost.text(account, R.id.user_name));
		assertEquals("hnlt001", AppHost.text(account, R.id.MyboxText));

		account.findViewById(R.id.mycodeBtn).performClick();
		MyQRCodeActivity qr = host.runUntil(MyQRCodeActivity.class, 5000);
		// The QR bitmap's pixels are decoded with ZXing to check the exact text it encodes.
		Bitmap code = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.code_image)).getDrawable()).getBitmap();
		int[] px = new int[code.getWidth() * code.getHeight()];
		code.getPixels(px, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
		String decoded = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
				new RGBLuminanceSource(code.getWidth(), code.getHeight(), px)))).getText();
		assertEquals("PhoneClientNum:" + phone, decoded);
		qr.findViewById(R.id.btn_left).performClick();
		host.runUntil(AccountManageActivity.class, 5000);

		account.findViewById(R.id.btn_share).performClick();
		// Robolectric records the popup opened by the share button, so its views can be clicked
		// directly.
		PopupWindow share = shadowOf(app).getLatestPopupWindow();
		assertTrue(share.isShowing());
		share.getContentView().findViewById(R.id.sms).performClick();
		Intent sms = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		// The SMS share opens a SENDTO intent with no recipient filled in.
		assertEquals("smsto:", sms.getDataString());

		account.findViewById(R.id.btn_policy).performClick();
		ServiceTermActivity terms = host.runUntil(ServiceTermActivity.class, 5000);
		terms.findViewById(R.id.btn_left).performClick();
		host.runUntil(AccountManageActivity.class, 5000);
		account.findViewById(R.id.btn_privacy).performClick();
		PrivacyActivity privacy = host.runUntil(PrivacyActivity.class, 5000);
		privacy.findViewById(R.id.btn_privacy_refuse).performClick();
		host.runUntil(AccountManageActivity.class, 5000);

		account.findViewById(R.id.btn_exit).performClick();
		PopupWindow exit = shadowOf(app).getLatestPopupWindow();
		// btn_item_1 in the exit popup is the logout entry, as the text check below confirms.
		Button logout = (Button) exit.getContentView().findViewById(R.id.btn_item_1);
		assertEquals("退出登录", logout.getText().toString());
		logout.performClick();
		assertNotNull(host.runUntil(LoginActivity.class, 5000));
		assertEquals("", LoginManager.getInstance().readLoginDatas(app).getUserName());
	}

	@Test
	public void deleteAccount() {
		// an account the server no longer knows (-1): the screen stays, the user stays logged in
		String gone = registered("abc12345");
		client().logoutUser(gone);
		AppHost.returningUser(gone, "abc12345");
		AccountManageActivity stays = (AccountManageActivity) host.start(new Intent(app, AccountManageActivity.class));
		stays.findViewById(R.id.btn_logout).performClick();
		shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.btn_item_1).performClick();
		// For this account the server refuses the deletion, and the expected result is this toast
		// with nothing else changed.
		assertTrue(host.runWithClock(10000, () -> "认证失败".equals(ShadowToast.getTextOfLatestToast())));
		assertEquals(gone, LoginManager.getInstance().readLoginDatas(app).getUserName());
		assertTrue(host.top() instanceof AccountManageActivity);
		// Finished so the second half starts from a new account screen for a different user.
		stays.finish();

		String phone = registered("abc12345");
		AppHost.returningUser(phone, "abc12345");
		AccountManageActivity account = (AccountManageActivity) host.start(new Intent(app, AccountManageActivity.class));
		account.findViewById(R.id.btn_logout).performClick();
		Button delete = (Button) shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.btn_item_1);
		assertEquals("注销用户", delete.getText().toString());
		delete.performClick();
		assertTrue(host.runWithClock(10000, () -> "注销成功".equals(ShadowToast.getTextOfLatestToast())));
		assertNotNull(host.runUntil(LoginActivity.class, 5000));
		// 2002 is the same unregistered code the login screen reports, so the server has removed
		// the account.
		assertEquals("the server forgets the user", 2002, code(client().checkRegistrationUnicom(phone)));
	}

	@Test
	public void accountReturncodesShowTheirMessages() {
		// log in: an unregistered number (2002), a wrong password (30002)
		LoginActivity login = (LoginActivity) host.start(new Intent(app, LoginActivity.class));
		Button go = (Button) login.findViewById(R.id.btn_login);
		type(login, R.id.et_username, AppHost.freshPhone());
		type(login, R.id.et_password, "abc12345");
		assertTrue(host.runWithClock(2000, go::isEnabled));
		go.performClick();
		assertTrue(host.runWithClock(10000, () -> "用户未注册".equals(ShadowToast.getTextOfLatestToast())));
		type(login, R.id.et_username, "13800000001");
		type(login, R.id.et_password, "abc12399");
		go.performClick();
		assertTrue(host.runWithClock(10000, () -> "密码不匹配".equals(ShadowToast.getTextOfLatestToast())));

		// register: a wrong SMS code (10002), then a number already registered (20005)
		RegisterActivity reg = (RegisterActivity) host.start(new Intent(app, RegisterActivity.class));
		type(reg, R.id.edit_phone, "13800000001");
		reg.findViewById(R.id.btn_sendcode).performClick();
		assertTrue(host.runWithClock(5000, () -> smsCode("13800000001") != null));
		String right = smsCode("13800000001");
		// Keeps the first five characters and replaces the sixth with the next digit modulo 10, so
		// a code ending in 4 ends in 5 and one ending in 9 ends in 0. The result always differs
		// from the right code.
		type(reg, R.id.edit_code, right.substring(0, 5) + (char) ('0' + (right.charAt(5) - '0' + 1) % 10));
		type(reg, R.id.edit_pass1, "Wohome2024");
		type(reg, R.id.edit_pass2, "Wohome2024");
		Button register = (Button) reg.findViewById(R.id.btn_register);
		assertTrue(host.runWithClock(2000, register::isEnabled));
		register.performClick();
		assertTrue(host.runWithClock(10000, () -> "短信验证码错误".equals(ShadowToast.getTextOfLatestToast())));
		// With the right code, this number still fails at registration, because it is already
		// registered.
		type(reg, R.id.edit_code, right);
		register.performClick();
		assertTrue(host.runWithClock(10000, () -> "用户已注册过，用户注册登录失败".equals(ShadowToast.getTextOfLatestToast())));

		// forgotten password: a wrong SMS code
		ForgetPassActivity forget = (ForgetPassActivity) host.start(new Intent(app, ForgetPassActivity.class));
		type(forget, R.id.et_phonenum, "13800000001");
		// No code is requested for this number on this screen first, and the server is expected to
		// reject this one.
		type(forget, R.id.et_code, "123456");
		type(forget, R.id.et_pass1, "Forgot2024");
		type(forget, R.id.et_pass2, "Forgot2024");
		Button commit = (Button) forget.findViewById(R.id.btn_login);
		assertTrue(host.runWithClock(2000, commit::isEnabled));
		commit.performClick();
		assertTrue(host.runWithClock(10000, () -> "短信验证码错误26".equals(ShadowToast.getTextOfLatestToast())));
	}

	/** A new user registered through the app's account client (SMS code, check, register). */
	static String registered(String password) {
		String phone = AppHost.freshPhone();
		client().sendSmsUnicom(phone);
		String sms = smsCode(phone);
		// The SMS check code 10001 and the register code 20001 are asserted so a failed setup
		// stops here, not later in the test body.
		assertEquals(10001, code(client().checkSmsUnicom(phone, sms)));
		assertEquals(20001, code(client().registerUnicom(phone, password, sms)));
		return phone;
	}

	/** The last SMS code the stand-in sent to the phone, or null. */
	static String smsCode(String phone) {
		try {
			JSONObject sms = new JSONObject(AppHost.server("/standin/sms?phone=" + phone));
			// A missing or JSON-null code field gives null, which callers polling for a code treat
			// as "keep waiting".
			return sms.isNull("code") ? null : sms.getString("code");
		} catch (org.json.JSONException e) {
			// The checked JSONException is wrapped in an unchecked one so this method can be
			// called from the lambdas passed to host.
			throw new IllegalStateException(e);
		}
	}

	private static BaseVmsServer client() {
		return CloudClientFactory.getCloudClient();
	}

	private static int code(String reply) {
		try {
			// optInt yields 0 when returncode is absent, so such a reply fails the equality checks
			// instead of throwing.
			return new JSONObject(reply).optInt("returncode");
		} catch (org.json.JSONException e) {
			// The raw reply becomes the exception message, so a failure shows what the server
			// sent.
			throw new IllegalStateException(reply, e);
		}
	}

	/**
	 * setText fires the field's text watchers as typing would, which is what lets buttons enable
	 * and disable.
	 */
	private static void type(android.app.Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}
}
