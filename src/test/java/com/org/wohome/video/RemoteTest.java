package com.org.wohome.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.org.wohome.video.library.tools.CodeObfuscationUtils;
import com.org.wohome.video.main.MainActivity;
import com.org.wohome.video.module.Bindbox.BindBoxActivity;
import com.org.wohome.video.module.Login.LoadingActivity;
import com.org.wohome.video.module.Telecontroller.activity.ACT_Controller;
import com.org.wohome.video.module.Telecontroller.activity.RemoteHandleControlActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Jobs 20-22: the remote control, voice and the gamepad, each command reaching the box through the stand-in's relay. */
@RunWith(RobolectricTestRunner.class)
public class RemoteTest {

	private final AppHost host = new AppHost();

	@Test
	public void remoteControlSendsEachKeyToTheChosenBox() {
		ACT_Controller remote = openRemote("13900000020", "hn8y9lt001");
		assertEquals("hnlt001", ((TextView) remote.findViewById(R.id.txt_title)).getText().toString());
		String box = "hn8y9lt001";
		assertEquals(Arrays.asList("113"), tap(box, remote.findViewById(R.id.keyboard_center)));
		assertEquals(Arrays.asList("106"), tap(box, remote.findViewById(R.id.btn_home)));
		assertEquals(Arrays.asList("111"), tap(box, remote.findViewById(R.id.btn_back)));
		assertEquals(Arrays.asList("109"), tap(box, remote.findViewById(R.id.btn_menu)));
		assertEquals(Arrays.asList("107"), tap(box, remote.findViewById(R.id.btn_plus)));
		assertEquals(Arrays.asList("108"), tap(box, remote.findViewById(R.id.btn_reduce)));
		assertEquals(Arrays.asList("110"), tap(box, remote.findViewById(R.id.btn_mute)));
		// the rocker: a push sends its direction, each release "127"; holding right or left sends fast-forward or rewind
		View rocker = remote.findViewById(R.id.ControlRocker);
		assertEquals(Arrays.asList("102", "127"), push(box, rocker, 0, -140, 0));
		assertEquals(Arrays.asList("103", "127"), push(box, rocker, 0, 140, 0));
		assertEquals(Arrays.asList("104", "127"), push(box, rocker, -140, 0, 0));
		assertEquals(Arrays.asList("105", "127"), push(box, rocker, 140, 0, 0));
		assertEquals(Arrays.asList("125", "127"), push(box, rocker, 140, 0, 2500));
		assertEquals(Arrays.asList("126", "127"), push(box, rocker, -140, 0, 2500));
	}

	@Test
	public void holdingTheVoiceButtonStreamsSpeechToTheBox() {
		// a microphone that hears a tone, 100 ms at a time
		ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
			@Override
			public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					return 0;
				}
				for (int i = 0; i + 1 < size; i += 2) {
					short s = (short) (8000 * Math.sin(i / 8.0));
					data[offset + i] = (byte) s;
					data[offset + i + 1] = (byte) (s >> 8);
				}
				return size;
			}
		});
		ACT_Controller remote = openRemote("13900000021", "sh8y90002");
		View voice = remote.findViewById(R.id.btn_voice);
		// the first press asks for the microphone
		touch(voice, MotionEvent.ACTION_DOWN, 1, 1);
		touch(voice, MotionEvent.ACTION_UP, 1, 1);
		host.run(300, null);
		touch(voice, MotionEvent.ACTION_DOWN, 1, 1);
		host.run(1500, null);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		View level = dialog.findViewById(R.id.dialog_voice);
		assertEquals(View.VISIBLE, level.getVisibility());
		assertTrue(((AnimationDrawable) level.getBackground()).isRunning());
		touch(voice, MotionEvent.ACTION_UP, 1, 1);
		assertTrue(!dialog.isShowing());
		// 1.5 s of 16 kHz 16-bit audio is 48000 bytes
		host.run(5000, () -> voiceBytes("sh8y90002") >= 16000);
		assertTrue(voiceBytes("sh8y90002") >= 16000);
	}

	@Test
	public void gamepadSendsItsKeysAndRocker() {
		ACT_Controller remote = openRemote("13900000022", "tj8y90003");
		remote.findViewById(R.id.nav_btn_game).performClick();
		RemoteHandleControlActivity pad = host.runUntil(RemoteHandleControlActivity.class, 5000);
		String box = "tj8y90003";
		int[] keys = {R.id.keyboard_a, R.id.keyboard_b, R.id.keyboard_x, R.id.keyboard_y, R.id.btn_L, R.id.btn_R,
				R.id.btn_Start, R.id.btn_Select};
		String[] codes = {"128", "129", "131", "132", "134", "135", "140", "141"};
		for (int i = 0; i < keys.length; i++) {
			View key = pad.findViewById(keys[i]);
			assertEquals(Arrays.asList(codes[i]), got(box, 1, key::performClick));
		}
		View rocker = pad.findViewById(R.id.Rocker);
		float cx = rocker.getWidth() / 2f, cy = rocker.getHeight() / 2f;
		float[][] moves = {{0, -100}, {0, 100}, {-100, 0}, {100, 0}};
		String[] directions = {"102", "103", "104", "105"};
		for (int i = 0; i < moves.length; i++) {
			float[] m = moves[i];
			sleep(120); // the pad sends at most one move per 100 ms
			assertEquals(Arrays.asList(directions[i]), got(box, 1, () -> touch(rocker, MotionEvent.ACTION_DOWN, cx + m[0], cy + m[1])));
			touch(rocker, MotionEvent.ACTION_UP, cx, cy);
		}
	}

	@Test
	public void withNoBoundBoxTheRemoteLeadsToBinding() {
		AppHost.returningUser("13900000023", "abc12345");
		host.launch(LoadingActivity.class);
		host.runUntil(MainActivity.class, 20000).findViewById(R.id.controller).performClick();
		ACT_Controller remote = host.runUntil(ACT_Controller.class, 5000);
		host.run(5000, () -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
		List<String> texts = AppHost.texts(remote);
		assertTrue(texts.toString(), texts.containsAll(Arrays.asList("未连接机顶盒", "未绑定机顶盒", "绑定机顶盒")));
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertNotNull(host.runUntil(BindBoxActivity.class, 5000));
		assertTrue(remote.isFinishing());
	}

	/** The remote control of a user with one bound box, opened from the main screen, once it knows the box. */
	private ACT_Controller openRemote(String phone, String box) {
		AppHost.returningUser(phone, "abc12345");
		bind(phone, box, "237", "0");
		host.launch(LoadingActivity.class);
		host.runUntil(MainActivity.class, 20000).findViewById(R.id.controller).performClick();
		ACT_Controller remote = host.runUntil(ACT_Controller.class, 5000);
		TextView title = remote.findViewById(R.id.txt_title);
		String shown = CodeObfuscationUtils.noObfuscate(box);
		host.run(5000, () -> shown.equals(title.getText().toString()));
		return remote;
	}

	private List<String> tap(String box, View key) {
		return got(box, 1, () -> {
			touch(key, MotionEvent.ACTION_DOWN, 1, 1);
			touch(key, MotionEvent.ACTION_UP, 1, 1);
		});
	}

	/** Pushes the rocker (dx, dy) from its centre for holdMs, then lets go. */
	private List<String> push(String box, View rocker, float dx, float dy, long holdMs) {
		float x = rocker.getWidth() / 2f + dx, y = rocker.getHeight() / 2f + dy;
		return got(box, 2, () -> {
			touch(rocker, MotionEvent.ACTION_DOWN, x, y);
			host.run(holdMs, null);
			touch(rocker, MotionEvent.ACTION_UP, x, y);
		});
	}

	/** Does what the user does and returns, sorted, the commands the box got meanwhile (count of them at least). */
	private List<String> got(String box, int count, Runnable user) {
		int before = sent(box).size();
		user.run();
		host.run(5000, () -> sent(box).size() >= before + count);
		host.run(100, null);
		List<String> all = sent(box);
		List<String> out = new ArrayList<>(all.subList(before, all.size()));
		Collections.sort(out);
		return out;
	}

	private static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			throw new IllegalStateException(e);
		}
	}

	static void touch(View v, int action, float x, float y) {
		long t = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
		v.dispatchTouchEvent(e);
		e.recycle();
	}

	private static JsonObject record(String box) {
		return JsonParser.parseString(AppHost.server("/dcs/sent?userId=" + box)).getAsJsonObject();
	}

	/** The commands the box got through the relay. */
	static List<String> sent(String box) {
		List<String> out = new ArrayList<>();
		for (JsonElement e : record(box).getAsJsonArray("commands")) out.add(e.getAsString());
		return out;
	}

	static long voiceBytes(String box) {
		return record(box).get("voiceBytes").getAsLong();
	}

	/** A box bound to the phone's user on the relay, as an earlier scan would have left it. */
	static void bind(String phone, String box, String province, String isv3) {
		String openId = CodeObfuscationUtils.isObfuscate(phone);
		JsonObject description = new JsonObject();
		description.addProperty("provinceid", province);
		description.addProperty("isv3", isv3);
		JsonObject request = new JsonObject();
		request.addProperty("userId", box);
		request.addProperty("description", description.toString());
		request.addProperty("timeout", 1000);
		String task = JsonParser.parseString(AppHost.post("/dcs/bind?openId=" + openId, request.toString()))
				.getAsJsonObject().get("taskId").getAsString();
		AppHost.server("/dcs/bindStatus?openId=" + openId + "&taskId=" + task);
	}
}
