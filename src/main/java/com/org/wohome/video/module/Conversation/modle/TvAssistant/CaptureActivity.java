/*
 * Shows a live back-camera preview and decodes QR codes one preview frame at a time. The camera
 * opens once the SurfaceView's surface exists, and after preview starts a single frame is
 * requested. Each frame is decoded on a background HandlerThread, and the result is posted back to
 * the main thread. If no code is found, another frame is requested. The first text found sets
 * handled, releases the camera and starts the next screen: Binding_TV_Activity for set-top box
 * codes, CodeResultActivity for anything else. onResume builds the decode thread and onPause quits
 * it, so frames that arrive while paused are dropped.
 */
package com.org.wohome.video.module.Conversation.modle.TvAssistant;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.org.wohome.video.R;
import com.org.wohome.video.library.logs.DebugLogs;
import com.org.wohome.video.main.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 扫一扫：相机预览，逐帧识别二维码。
 * 机顶盒二维码（"盒子号,IptvCount:n,ProvinceCode:省份,名称[,isv3:1]"，至少四段）转到绑定界面；
 * 其他内容转到扫描结果界面。
 */
public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

	private static final String TAG = "CaptureActivity";

	private SurfaceHolder surfaceHolder;
	/**
	 * True from surfaceCreated until surfaceDestroyed. If the surface outlived a pause, onResume
	 * can open the camera directly instead of waiting for the callback.
	 */
	private boolean hasSurface = false;
	private Camera camera;
	private int previewWidth;
	private int previewHeight;
	/**
	 * Set once, by the first decoded text. After that, requestFrame stops asking for frames and
	 * handleDecode ignores any result still in flight.
	 */
	private boolean handled = false;

	private HandlerThread decodeThread;
	/**
	 * Null while paused. onPreviewFrame checks it and skips frames when it is null.
	 */
	private Handler decodeHandler;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	/**
	 * Used only on the decode thread and reset after every attempt, so one reader serves all
	 * frames.
	 */
	private final QRCodeReader reader = new QRCodeReader();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 竖屏，预览旋转 90 度
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.capture_code);
		TextView title = (TextView) findViewById(R.id.title);
		title.setText(R.string.scan_code);
		Button btn_left = (Button) findViewById(R.id.btn_left);
		btn_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CloseActivity();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A fresh thread is needed on every resume because onPause quits the previous one.
		decodeThread = new HandlerThread("QRDecode");
		decodeThread.start();
		decodeHandler = new Handler(decodeThread.getLooper());
		SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
		surfaceHolder = surfaceView.getHolder();
		if (hasSurface) {
			openCamera(surfaceHolder);
		} else {
			surfaceHolder.addCallback(this);
		}
	}

	@Override
	protected void onPause() {
		closeCamera();
		if (decodeThread != null) {
			decodeThread.quit();
			decodeThread = null;
			decodeHandler = null;
		}
		// The callback stays registered while the surface exists, so surfaceDestroyed can still
		// clear hasSurface.
		if (!hasSurface && surfaceHolder != null) {
			surfaceHolder.removeCallback(this);
		}
		super.onPause();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first event of a held key closes the screen, not its auto-repeats.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			CloseActivity();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void CloseActivity() {
		finish();
		overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if (!hasSurface) {
			hasSurface = true;
			openCamera(holder);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		hasSurface = false;
	}

	private void openCamera(SurfaceHolder holder) {
		// Guards against opening a second camera when both onResume and surfaceCreated reach this
		// method.
		if (camera != null) {
			return;
		}
		try {
			camera = Camera.open();
			if (camera == null) {
				// Camera.open() returns null when there is no back-facing camera. Throwing here
				// sends that case through the same catch path as other failures.
				throw new RuntimeException("no back camera");
			}
			Camera.Parameters parameters = camera.getParameters();
			List<String> focusModes = parameters.getSupportedFocusModes();
			if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
				parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
				camera.setParameters(parameters);
			}
			// The size is read after any focus change and is kept for decode.
			// setDisplayOrientation rotates only what is shown on screen, not the frame bytes, so
			// frames stay in the sensor's landscape layout.
			Camera.Size size = camera.getParameters().getPreviewSize();
			previewWidth = size.width;
			previewHeight = size.height;
			camera.setDisplayOrientation(90);
			camera.setPreviewDisplay(holder);
			camera.startPreview();
			requestFrame();
		} catch (Exception e) {
			DebugLogs.e(TAG, "open camera failed: " + e);
			// Releases a camera that was opened but failed later in setup.
			closeCamera();
			Toast.makeText(this, "无法打开相机，请检查相机权限", Toast.LENGTH_SHORT).show();
		}
	}

	private void closeCamera() {
		if (camera != null) {
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	/** 取下一帧预览 */
	private void requestFrame() {
		if (camera != null && !handled) {
			// A one-shot callback delivers a single frame. The next request comes only after that
			// frame is decoded, so at most one frame is being decoded at a time.
			camera.setOneShotPreviewCallback(this);
		}
	}

	@Override
	public void onPreviewFrame(final byte[] data, Camera cam) {
		// Copied to a local because onPause can null the field between the check and the post.
		final Handler handler = decodeHandler;
		if (handler == null || data == null) {
			return;
		}
		// The size is captured now, so the decode uses the dimensions of this frame.
		final int width = previewWidth;
		final int height = previewHeight;
		handler.post(new Runnable() {
			@Override
			public void run() {
				final String text = decode(data, width, height);
				// Returns to the main thread, which is where handled and camera are read and
				// changed.
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						if (text != null) {
							handleDecode(text);
						} else {
							requestFrame();
						}
					}
				});
			}
		});
	}

	/** 识别一帧 YUV 预览数据中的二维码，没有时返回 null */
	private String decode(byte[] data, int width, int height) {
		try {
			// The crop covers the whole frame, and only the luminance plane (the first width ×
			// height bytes) is read. The final false means the image is not mirrored.
			PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height,
					0, 0, width, height, false);
			Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
			return result.getText();
		} catch (Exception e) {
			return null;
		} finally {
			// Runs in finally so that no state from one attempt carries into the next frame.
			reader.reset();
		}
	}

	private void handleDecode(String text) {
		if (handled) {
			return;
		}
		handled = true;
		// The camera is released before the next activity starts.
		closeCamera();
		DebugLogs.d(TAG, "scan result: " + text);
		Intent intent;
		List<String> fields = getBoxFields(text);
		if (fields != null) {
			intent = new Intent(this, Binding_TV_Activity.class);
			// TVNumber is the whole trimmed scan text, not only the first field. For example,
			// "ABC123,IptvCount:2,ProvinceCode:11,Hall" gives CarridId "11" and, with no isv3
			// field, isv3 "0".
			intent.putExtra("TVNumber", text.trim());
			intent.putExtra("CarridId", getField(fields, "ProvinceCode:", "237"));
			intent.putExtra("isv3", getField(fields, "isv3:", "0"));
		} else {
			intent = new Intent(this, CodeResultActivity.class);
			intent.putExtra("result", text);
		}
		startActivity(intent);
		// Finishing here means Back from the next screen does not return to the scanner.
		finish();
	}

	/**
	 * 机顶盒码：逗号分隔、至少四个非空段，第一段是盒子号（字母或数字）。不是时返回 null。
	 */
	private static List<String> getBoxFields(String text) {
		List<String> fields = new ArrayList<String>();
		// Blank pieces are dropped before counting. So "a,,b,c" yields three fields and is not
		// treated as a box code.
		for (String field : text.split(",")) {
			if (!"".equals(field.trim())) {
				fields.add(field.trim());
			}
		}
		// The first field must be letters and digits only. For example, "box-1,a,b,c" fails the
		// match because of the hyphen.
		if (fields.size() < 4 || !fields.get(0).matches("[0-9A-Za-z]+")) {
			return null;
		}
		return fields;
	}

	/** 取 "前缀:值" 段的值 */
	private static String getField(List<String> fields, String prefix, String defValue) {
		for (String field : fields) {
			// Matching is case-sensitive and the first match wins. A field that is just the
			// prefix, such as "isv3:", is skipped, so the default is used.
			if (field.startsWith(prefix) && field.length() > prefix.length()) {
				return field.substring(prefix.length()).trim();
			}
		}
		return defValue;
	}
}
