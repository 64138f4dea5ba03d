/*
 * Drives the remote-control screens under Robolectric through an AppHost, which opens screens,
 * touches views, runs the looper and records what each box receives. Most tests bind a box to a
 * fresh phone and open the remote with openRemote. They then act and compare the command codes the
 * box received. got snapshots the box's command count, runs the action, waits for the expected
 * number of new commands, and returns them sorted. The voice test feeds a synthetic microphone,
 * and the last test points StandIn.server at a local socket to hold back the box list.
 */
package com.org.wohome.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.view.MotionEvent;
import android.view.View;

import com.org.wohome.video.library.tools.CodeObfuscationUtils;
import com.org.wohome.video.module.Bindbox.BindBoxActivity;
import com.org.wohome.video.module.Telecontroller.activity.ACT_Controller;
import com.org.wohome.video.module.Telecontroller.activity.RemoteHandleControlActivity;
import com.org.wohome.video.module.Telecontroller.view.ControlRockerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;

import standin.StandIn;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The remote control, voice and the gamepad, each command reaching the box through the stand-in's relay. */
@RunWith(RobolectricTestRunner.class)
public class RemoteTest {

	/**
	 * JUnit builds a new RemoteTest for each test method, so each test has its own host.
	 */
	private final AppHost host = new AppHost();

	@Test
	public void remoteControlSendsEachKeyToTheChosenBox() {
		// Baseline taken before the remote opens; the end of the test waits for the count to
		// return to it.
		long redrawing = AppHost.threads(ControlRockerView.class, "java.lang.Thread");
		String box = "hn8y9lt001";
		ACT_Controller remote = openRemote(box);
		assertEquals("hnlt001", AppHost.text(remote, R.id.txt_title));
		int[] keys = {R.id.keyboard_center, R.id.btn_home, R.id.btn_back, R.id.btn_menu, R.id.btn_plus, R.id.btn_reduce,
				R.id.btn_mute};
		String[] codes = {"113", "106", "111", "109", "107", "108", "110"};
		// Each tap must yield exactly one code; for example, keyboard_center yields [113].
		for (int i = 0; i < keys.length; i++) assertEquals(Arrays.asList(codes[i]), tap(box, remote.findViewById(keys[i])));
		// the rocker: a push sends its direction, each release "127"; holding right or left sends fast-forward or rewind
		View rocker = remote.findViewById(R.id.ControlRocker);
		// A dy of -140 touches 140 px above the centre; push waits for two commands, and sorting
		// puts the direction before the release code 127.
		assertEquals(Arrays.asList("102", "127"), push(box, rocker, 0, -140, 0));
		assertEquals(Arrays.asList("103", "127"), push(box, rocker, 0, 140, 0));
		assertEquals(Arrays.asList("104", "127"), push(box, rocker, -140, 0, 0));
		assertEquals(Arrays.asList("105", "127"), push(box, rocker, 140, 0, 0));
		// The 2500 ms hold runs the looper between down and up, so timed behaviour can fire;
		// sorting places 125 before 127.
		assertEquals(Arrays.asList("125", "127"), push(box, rocker, 140, 0, 2500));
		assertEquals(Arrays.asList("126", "127"), push(box, rocker, -140, 0, 2500));
		// leaving the remote ends the rocker's redraws
		host.pressBack(remote);
		// Polled for up to 2000 ms, because threads may end some time after the screen closes.
		assertTrue(host.run(2000, () -> AppHost.threads(ControlRockerView.class, "java.lang.Thread") == redrawing));
	}

	@Test
	public void holdingTheVoiceButtonStreamsSpeechToTheBox() {
		// a microphone that hears a tone, 100 ms at a time
		ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
			@Override
			public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
				try {
					// Each read blocks for 100 ms, pacing the feed like a live microphone; an
					// interrupt returns 0 bytes.
					Thread.sleep(100);
				} catch (InterruptedException e) {
					return 0;
				}
				for (int i = 0; i + 1 < size; i += 2) {
					// Little-endian 16-bit PCM, with the low byte first. At i = 8 the sample is
					// (short)(8000 × sin 1) = 6731; i + 1 < size leaves an odd trailing byte
					// unwritten.
					short s = (short) (8000 * Math.sin(i / 8.0));
					data[offset + i] = (byte) s;
					data[offset + i + 1] = (byte) (s >> 8);
				}
				// Claims the whole buffer every time, so the recorder never sees a short read.
				return size;
			}
		});
		ACT_Controller remote = openRemote("sh8y90002");
		View voice = remote.findViewById(R.id.btn_voice);
		// the first press asks for the microphone
		AppHost.touch(voice, MotionEvent.ACTION_DOWN, 1, 1);
		AppHost.touch(voice, MotionEvent.ACTION_UP, 1, 1);
		// Lets the permission request settle; only the second press is expected to record.
		host.run(300, null);
		AppHost.touch(voice, MotionEvent.ACTION_DOWN, 1, 1);
		host.run(1500, null);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		View level = dialog.findViewById(R.id.dialog_voice);
		assertEquals(View.VISIBLE, level.getVisibility());
		assertTrue(((AnimationDrawable) level.getBackground()).isRunning());
		AppHost.touch(voice, MotionEvent.ACTION_UP, 1, 1);
		// Checked at once with no looper run, so the release alone must close the dialog.
		assertTrue(!dialog.isShowing());
		// 1.5 s of 16 kHz 16-bit audio is 48000 bytes
		assertTrue(host.run(5000, () -> AppHost.voiceBytesSentTo("sh8y90002") >= 16000));
	}

	@Test
	public void gamepadSendsItsKeysAndRocker() {
		ACT_Controller remote = openRemote("tj8y90003");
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
			// Only the press is measured: {0, -100} lies above the centre and must give 102.
			assertEquals(Arrays.asList(directions[i]), got(box, 1, () -> AppHost.touch(rocker, MotionEvent.ACTION_DOWN, cx + m[0], cy + m[1])));
			// The release falls outside got, and the next snapshot is taken after the 120 ms
			// sleep, so its effects stay out of the next comparison.
			AppHost.touch(rocker, MotionEvent.ACTION_UP, cx, cy);
		}
	}

	@Test
	public void withNoBoundBoxTheRemoteLeadsToBinding() throws Exception {
		// left before the empty box list comes (held back by a relay that answers late): no dialog opens on the closed screen
		AppHost.returningUser(AppHost.freshPhone(), "abc12345");
		String relay = StandIn.server;
		// Port 0 takes a free loopback port; the connection is accepted but answered only when the
		// test chooses.
		try (ServerSocket late = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
			StandIn.server = "http://" + late.getInetAddress().getHostAddress() + ":" + late.getLocalPort();
			// Created while StandIn.server points at the late socket, so the box-list request goes
			// there.
			ActivityController<ACT_Controller> closed = Robolectric.buildActivity(ACT_Controller.class).create();
			// Restored at once so the screens opened later reach the normal relay.
			StandIn.server = relay;
			Socket list = late.accept();
			// Destroyed before answering, so the empty list reaches a closed screen.
			closed.destroy();
			// Content-Length 2 matches the two bytes of the empty JSON array.
			list.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 2\r\n\r\n[]".getBytes("UTF-8"));
			host.run(2000, null);
			list.close();
		} finally {
			// Also restores the relay if anything throws before the early reset.
			StandIn.server = relay;
		}
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		host.mainScreen(AppHost.freshPhone()).findViewById(R.id.controller).performClick();
		ACT_Controller remote = host.runUntil(ACT_Controller.class, 5000);
		// The result isn't asserted; if no alert shows, the text check below fails instead.
		host.run(5000, () -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
		List<String> texts = AppHost.texts(remote);
		assertTrue(texts.toString(), texts.containsAll(Arrays.asList("未连接机顶盒", "未绑定机顶盒", "绑定机顶盒")));
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertNotNull(host.runUntil(BindBoxActivity.class, 5000));
		assertTrue(remote.isFinishing());
	}

	/** The remote control of a new user with one bound box, opened from the main screen, once it knows the box. */
	private ACT_Controller openRemote(String box) {
		String phone = AppHost.freshPhone();
		AppHost.bindBox(phone, box, "237", "0");
		host.mainScreen(phone).findViewById(R.id.controller).performClick();
		ACT_Controller remote = host.runUntil(ACT_Controller.class, 5000);
		String shown = CodeObfuscationUtils.noObfuscate(box);
		// The result of run is ignored; a title that never matches surfaces in the caller's later
		// assertions.
		host.run(5000, () -> shown.equals(AppHost.text(remote, R.id.txt_title)));
		return remote;
	}

	private List<String> tap(String box, View key) {
		return got(box, 1, () -> {
			AppHost.touch(key, MotionEvent.ACTION_DOWN, 1, 1);
			AppHost.touch(key, MotionEvent.ACTION_UP, 1, 1);
		});
	}

	/** Pushes the rocker (dx, dy) from its centre for holdMs, then lets go. */
	private List<String> push(String box, View rocker, float dx, float dy, long holdMs) {
		float x = rocker.getWidth() / 2f + dx, y = rocker.getHeight() / 2f + dy;
		return got(box, 2, () -> {
			AppHost.touch(rocker, MotionEvent.ACTION_DOWN, x, y);
			host.run(holdMs, null);
			AppHost.touch(rocker, MotionEvent.ACTION_UP, x, y);
		});
	}

	/** Does what the user does and returns, sorted, the commands the box got meanwhile (count of them at least). */
	private List<String> got(String box, int count, Runnable user) {
		int before = AppHost.commandsSentTo(box).size();
		user.run();
		host.run(5000, () -> AppHost.commandsSentTo(box).size() >= before + count);
		// The extra 100 ms lets late commands arrive, so an unexpected additional command shows up
		// as a mismatch here rather than leaking into the next call.
		host.run(100, null);
		List<String> all = AppHost.commandsSentTo(box);
		// Copies the tail so the result no longer follows later changes to the recorded list.
		List<String> out = new ArrayList<>(all.subList(before, all.size()));
		Collections.sort(out);
		return out;
	}

	private static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			// Turns the checked interrupt into an unchecked exception so callers need no throws
			// clause.
			throw new IllegalStateException(e);
		}
	}
}
