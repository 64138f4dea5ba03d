/*
 * Drives box binding end to end. A QR code is drawn into a camera preview frame for
 * CaptureActivity, and the bind confirmation leads to BindBoxActivity. Results are checked in the
 * visible rows, in the saved default_box preference, and in what the server reports as bound to
 * the phone. Other tests seed bindings through AppHost and then rename, set the default and unbind
 * through the row popup and the swipe menu. One test pins the id encoding round trip. Each test
 * starts from a fresh phone number, so bindings do not carry over between tests.
 */
package com.org.wohome.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.hardware.Camera;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.SurfaceView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.org.wohome.video.library.manager.SharedManager;
import com.org.wohome.video.library.tools.CodeObfuscationUtils;
import com.org.wohome.video.library.vms.OpenApiVms;
import com.org.wohome.video.main.MainActivity;
import com.org.wohome.video.main.MyApplication;
import com.org.wohome.video.module.Bindbox.BindBoxActivity;
import com.org.wohome.video.module.Conversation.modle.TvAssistant.Binding_TV_Activity;
import com.org.wohome.video.module.Conversation.modle.TvAssistant.CaptureActivity;
import com.org.wohome.video.module.Conversation.modle.TvAssistant.CodeResultActivity;
import com.org.wohome.video.module.Conversation.view.swipemenulistview.SwipeMenuListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/** My boxes and scan to bind, against the stand-in's box relay. */
@RunWith(RobolectricTestRunner.class)
public class BoxTest {

	private final AppHost host = new AppHost();

	@Test
	public void scanningABoxCodeBindsTheBoxAndMakesItDefaultAndOtherCodesShowAsText() {
		String phone = AppHost.freshPhone();
		// This code carries the IptvCount and ProvinceCode fields. The second scan below lacks
		// them and ends on the text result screen instead of the binding screen.
		scan(openScanner(phone), "hnlt001,IptvCount:1,ProvinceCode:237,客厅");
		Binding_TV_Activity binding = host.runUntil(Binding_TV_Activity.class, 5000);
		assertEquals("扫描到机顶盒：hnlt001", AppHost.text(binding, R.id.box_text));
		binding.findViewById(R.id.btn_yes).performClick();
		BindBoxActivity boxes = host.runUntil(BindBoxActivity.class, 5000);
		// Waits for the single row. Rows are counted from the texts between the header and the
		// scan button, as rows() does.
		host.run(5000, () -> rows(boxes).size() == 1);
		// the one box, shown as the default (no "offline" mark), on the relay
		assertEquals(Arrays.asList("返回", "我的机顶盒", "hnlt001", "扫码绑定机顶盒"), AppHost.texts(boxes));
		assertEquals("hnlt001", SharedManager.getInstance().query("default_box", null));
		// The server holds the encoded id, while the screen and the preference hold the plain one.
		assertTrue(AppHost.boxesBoundTo(phone).contains("\"iptvId\":\"hn8y9lt001\""));

		// a code that is no box's
		boxes.findViewById(R.id.bind_btn).performClick();
		scan(host.runUntil(CaptureActivity.class, 5000), "hnlt001,客厅");
		CodeResultActivity result = host.runUntil(CodeResultActivity.class, 5000);
		assertEquals("hnlt001,客厅", AppHost.text(result, R.id.testtv));
	}

	@Test
	public void myBoxesRenameSetDefaultAndUnbind() {
		String phone = AppHost.freshPhone();
		AppHost.bindBox(phone, "hn8y9lt001", "237", "0");
		AppHost.bindBox(phone, "tj8y90003", "239", "1");
		host.mainScreen(phone).bindingBtn(null);
		BindBoxActivity boxes = host.runUntil(BindBoxActivity.class, 5000);
		SwipeMenuListView list = boxes.findViewById(R.id.list_box);
		host.run(5000, () -> list.getChildCount() == 2);
		// the first box became the default: the other one is marked
		assertEquals(Arrays.asList("hnlt001", "tj0003", "（离线）"), rows(boxes));
		assertEquals("hnlt001", SharedManager.getInstance().query("default_box", null));

		// rename the second box
		option(list, 1, 0);
		Dialog rename = ShadowDialog.getLatestDialog();
		((EditText) rename.findViewById(R.id.eTmessage)).setText("书房");
		rename.findViewById(R.id.positiveButton).performClick();
		host.run(300, null);
		// After the rename, the row shows the new name first, then the mark, then the id as a text
		// of its own.
		assertEquals(Arrays.asList("hnlt001", "书房", "（离线）", "tj0003"), rows(boxes));

		// make it the default: a v3 box, so the app logs in again on the v3 portal
		String session = MyApplication.mCache.getAsString("SessionId");
		option(list, 1, 1);
		assertEquals("已设为默认", ShadowToast.getTextOfLatestToast());
		host.run(5000, () -> !Objects.equals(session, MyApplication.mCache.getAsString("SessionId")));
		assertEquals("tj0003", SharedManager.getInstance().query("default_box", null));
		// The assert message prints the actual host if the switch to the v3 portal did not happen.
		assertTrue(OpenApiVms.mServerhost, OpenApiVms.mServerhost.endsWith("/PORTAL3/dsm"));
		assertEquals(Arrays.asList("hnlt001", "（离线）", "书房", "tj0003"), rows(boxes));

		// swipe the first row open, unbind, confirm
		View row = list.getChildAt(0);
		// Touches 10 px in from the list's right edge at the row's vertical middle. The two moves,
		// 40 px and then 150 px left, open the swipe menu, which scrollX greater than 0 confirms.
		int x = list.getWidth() - 10, y = row.getTop() + row.getHeight() / 2;
		AppHost.touch(list, MotionEvent.ACTION_DOWN, x, y);
		AppHost.touch(list, MotionEvent.ACTION_MOVE, x - 40, y);
		AppHost.touch(list, MotionEvent.ACTION_MOVE, x - 150, y);
		AppHost.touch(list, MotionEvent.ACTION_UP, x - 150, y);
		assertTrue(row.getScrollX() > 0);
		((ViewGroup) ((ViewGroup) row).getChildAt(1)).getChildAt(0).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// the list is asked for again 2 s later
		host.runWithClock(5000, () -> list.getChildCount() == 1);
		assertEquals(Arrays.asList("书房", "tj0003"), rows(boxes));
		// The unbind is checked against the server's record by the encoded id, not only on screen.
		assertFalse(AppHost.boxesBoundTo(phone).contains("hn8y9lt001"));
	}

	@Test
	public void aBoxThatCannotBeBoundIsNotListedAndTheDefaultIsAskedFor() {
		String phone = AppHost.freshPhone();
		AppHost.bindBox(phone, "hn8y9lt001", "237", "0");
		CaptureActivity capture = openScanner(phone);
		// the relay answers the bind task's status with FAILED for a box that is offline
		scan(capture, "bj0004,IptvCount:1,ProvinceCode:240,老人房,isv3:1");
		host.runUntil(Binding_TV_Activity.class, 5000).findViewById(R.id.btn_yes).performClick();
		host.run(500, null);
		// The dialog is grabbed first. The question text is then looked up among the top
		// activity's texts.
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(AppHost.texts(host.top()).contains("是否设置该机顶盒为默认机顶盒？"));
		// Declining the question is what keeps hnlt001 as the default, as checked below.
		ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		BindBoxActivity boxes = host.runUntil(BindBoxActivity.class, 5000);
		host.run(1000, null);
		assertEquals(Arrays.asList("hnlt001"), rows(boxes));
		assertEquals("hnlt001", SharedManager.getInstance().query("default_box", null));
	}

	@Test
	public void aKeptDefaultStaysWhileBoundElseTheFirstBoxTakesOver() {
		String phone = AppHost.freshPhone();
		AppHost.bindBox(phone, "hn8y9lt001", "237", "0");
		AppHost.bindBox(phone, "sh8y90002", "237", "0");
		// Saves sh0002 as the default before launch, so the first list keeps it instead of
		// promoting the first box.
		AppHost.defaultBox("sh0002", "237");
		host.mainScreen(phone).bindingBtn(null);
		BindBoxActivity boxes = host.runUntil(BindBoxActivity.class, 5000);
		host.run(5000, () -> rows(boxes).size() == 3);
		assertEquals(Arrays.asList("hnlt001", "（离线）", "sh0002"), rows(boxes));
		// the default box is unbound elsewhere (another phone of the user)
		AppHost.unbindBox(phone, "sh8y90002");
		boxes.findViewById(R.id.btn_left).performClick();
		host.runUntil(MainActivity.class, 5000).bindingBtn(null);
		BindBoxActivity again = host.runUntil(BindBoxActivity.class, 5000);
		host.run(5000, () -> rows(again).equals(Arrays.asList("hnlt001")));
		assertEquals(Arrays.asList("hnlt001"), rows(again));
		assertEquals("hnlt001", SharedManager.getInstance().query("default_box", null));
	}

	@Test
	public void userAndBoxIdsTravelObfuscated() {
		assertEquals("138y9800000001", CodeObfuscationUtils.isObfuscate("13800000001"));
		assertEquals("13800000001", CodeObfuscationUtils.noObfuscate("138y9800000001"));
		assertEquals("hn8y9lt001", CodeObfuscationUtils.isObfuscate("hnlt001"));
		assertEquals("hnlt001", CodeObfuscationUtils.noObfuscate("hn8y9lt001"));
		// an "@" travels as "_"
		assertEquals("tv8y9_home", CodeObfuscationUtils.isObfuscate("tv@home"));
		assertEquals("tv@home", CodeObfuscationUtils.noObfuscate("tv8y9_home"));
		assertEquals("", CodeObfuscationUtils.isObfuscate(""));
		assertEquals("", CodeObfuscationUtils.noObfuscate(null));
	}

	/** The scanner, opened from My boxes of a user with the boxes bound already (once they are listed). */
	private CaptureActivity openScanner(String phone) {
		host.mainScreen(phone).bindingBtn(null);
		BindBoxActivity boxes = host.runUntil(BindBoxActivity.class, 5000);
		String bound = AppHost.boxesBoundTo(phone);
		// The expected row count depends on whether the phone already has a box on the server, so
		// one helper serves both fresh and seeded phones.
		host.run(5000, () -> rows(boxes).size() == (bound.contains("iptvId") ? 1 : 0));
		boxes.findViewById(R.id.bind_btn).performClick();
		return host.runUntil(CaptureActivity.class, 5000);
	}

	/** The visible texts of the box rows. */
	private static List<String> rows(BindBoxActivity boxes) {
		List<String> texts = AppHost.texts(boxes);
		// The first two texts are the back button and the title, and the last is the scan button,
		// as the first test's full list shows. This sublist is therefore the rows alone, and it
		// needs at least three texts on screen.
		return texts.subList(2, texts.size() - 1);
	}

	/** Taps the edit button of a row and picks an option of the popup. */
	private void option(ListView list, int row, int option) {
		list.getChildAt(row).findViewById(R.id.imgbtn_correct).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView options = popup.getContentView().findViewById(R.id.lv_pop_options);
		// The item view comes from the adapter and is passed with position and id both equal to
		// the option index, so the popup's listener sees an ordinary tap on that index.
		options.performItemClick(options.getAdapter().getView(option, null, options), option, option);
		host.run(300, null);
	}

	/** Shows the code to the scanner's camera: one preview frame holding it. */
	static void scan(CaptureActivity capture, String text) {
		SurfaceView preview = capture.findViewById(R.id.preview_view);
		// surfaceCreated is called by hand so the activity sets up its camera before the private
		// camera field is read.
		capture.surfaceCreated(preview.getHolder());
		Camera camera = ReflectionHelpers.getField(capture, "camera");
		Camera.Size size = camera.getParameters().getPreviewSize();
		// The frame is sized from the camera's own preview size, so the buffer length matches what
		// the preview callback expects.
		shadowOf(camera).invokePreviewCallback(frame(text, size.width, size.height));
	}

	/** A YUV 4:2:0 preview frame of w x h with the QR code of text in its middle. */
	private static byte[] frame(String text, int w, int h) {
		BitMatrix code;
		try {
			// The code is a square two thirds of the frame height on a side. For an example
			// 640x480 preview, that is 320x320 pixels with its corner at (160, 80).
			code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, h * 2 / 3, h * 2 / 3,
					Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
		} catch (WriterException e) {
			throw new IllegalStateException(e);
		}
		// The buffer holds w*h luma bytes plus w*h/2 chroma bytes. All bytes start at 128, so the
		// chroma stays neutral and only the luma plane carries the code.
		byte[] yuv = new byte[w * h * 3 / 2];
		Arrays.fill(yuv, (byte) 128);
		int left = (w - code.getWidth()) / 2, top = (h - code.getHeight()) / 2;
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				int cx = x - left, cy = y - top;
				boolean dark = cx >= 0 && cy >= 0 && cx < code.getWidth() && cy < code.getHeight() && code.get(cx, cy);
				// Dark modules get luma 16 and everything else 235, the black and white ends of
				// video-range luma. Pixels outside the code stay white and form its margin.
				yuv[y * w + x] = (byte) (dark ? 16 : 235);
			}
		}
		return yuv;
	}
}
