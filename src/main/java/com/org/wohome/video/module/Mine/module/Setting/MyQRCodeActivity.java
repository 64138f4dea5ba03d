/*
 * Shows the user's QR code page. It has a title bar with a back button, an avatar, the user name
 * taken from the launching intent, and a QR image built from that name. onCreate sets up the views
 * in a fixed order; initData must run before initControl because the name it stores feeds both the
 * label and the QR content. A bottom popup offers camera capture or a gallery pick.
 * onActivityResult routes the three request codes: a gallery pick goes through a square crop whose
 * result returns to the same method, and setImageToHeadView then reads the bitmap. Back, from the
 * title button or the hardware key, goes through CloseActivity.
 */
package com.org.wohome.video.module.Mine.module.Setting;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.org.wohome.video.R;
import com.org.wohome.video.library.tools.ImageUtils;
import com.org.wohome.video.library.tools.PhoneUtils;
import com.org.wohome.video.library.tools.Util;
import com.org.wohome.video.main.BaseActivity;

/**
 * @ClassName: MyQRCodeActivity
 * @Description: 我的二维码
 */
public class MyQRCodeActivity extends BaseActivity {
	private TextView title;
	private Button btn_left;
	//用户资料
	private ImageView user_image;
	private TextView user_name;
	private ImageView code_image;
	/**
	 * User identifier read from the USERNAME extra; it is null when the launching intent lacks it,
	 * and string concatenation then makes the QR content "PhoneClientNum:null".
	 */
	private String name;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before the init methods run, because each of them looks up its
		// views with findViewById.
		setContentView(R.layout.qr_code_see);
		initTitleBar();
		initData();
		initControl();
		initLoading();
		initPopupWindow();
		registerReceiverLocalBroadcast();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Detaches the two receiver fields declared below from the LocalBroadcastManager singleton
		// as the screen is torn down.
		unregisterReceiverLocalBroadcast();
	}
	
	/**
	 * @Description: 注册广播
	 */
	private void registerReceiverLocalBroadcast() {

	}

	/**
	 * @Description: 注销广播
	 */
	private void unregisterReceiverLocalBroadcast() {
		LocalBroadcastManager.getInstance(this).unregisterReceiver(updateMyInfoResultReceiver);
		LocalBroadcastManager.getInstance(this).unregisterReceiver(myInfoChangeReceiver);
	}
	 private BroadcastReceiver updateMyInfoResultReceiver = new BroadcastReceiver() {
	        @Override
	        public void onReceive(Context ctx, Intent intent) {

	        }
	    };
	    
	    /**
	     * Any intent delivered here dismisses the loading indicator through the inherited
	     * closeLoading, whatever its action or extras.
	     */
	    private BroadcastReceiver myInfoChangeReceiver = new BroadcastReceiver() {
	        @Override
	        public void onReceive(Context ctx, Intent intent) {
	            closeLoading();
	        }
	    };
	//Loading动画
	private Dialog loadingDialog = null;
	private void initLoading() {
		loadingDialog = new Dialog(this, R.style.theme_dialog_alert);
		loadingDialog.setContentView(R.layout.progressbar_large);
		// The loading dialog uses the progressbar_large layout and is not cancelable, so the back
		// key and outside touches leave it open until code closes it; the cancel listener below is
		// therefore not reached by user action.
		loadingDialog.setCancelable(false);
		loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {

			}
		});
	}
	
	private void initTitleBar() {
		title = (TextView) findViewById(R.id.title);
		title.setText("我的二维码");

		// The right-hand title button is hidden, so the back button is the only title action.
		View btn_right = findViewById(R.id.btn_right);
		btn_right.setVisibility(View.GONE);

		// back
		btn_left = (Button) findViewById(R.id.btn_left);
		btn_left.setVisibility(View.VISIBLE);
		// The title back button takes the same exit path as the hardware back key in onKeyDown.
		btn_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CloseActivity();
			}
		});
	}
	
	private void initData() {
		name = this.getIntent().getStringExtra("USERNAME");
	}
	
	private void initControl() {
		//用户头像
		user_image = (ImageView) findViewById(R.id.user_image);
		Bitmap bitmapImg = null;
		if (bitmapImg!=null) {
			user_image.setImageBitmap(bitmapImg);
		}else{
			user_image.setImageResource(R.drawable.default_photo);
		}
		
		 user_image.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					
				}
			});
		//用户名称
		user_name = (TextView) findViewById(R.id.user_name);
		// The label shows the name passed through PhoneUtils.getReasonablePhoneNumber only when
		// Util.isVailable accepts it; otherwise it is set to an empty string instead of keeping
		// the layout's text.
		if (Util.isVailable(name)) {
			user_name.setText(PhoneUtils.getReasonablePhoneNumber(name));
		}else{
			user_name.setText("");
		}
		//二维码
		code_image = (ImageView) findViewById(R.id.code_image);
		// The QR payload is the fixed prefix plus the raw name, with no label formatting applied;
		// for example, name "abc" encodes "PhoneClientNum:abc".
		String content = "PhoneClientNum:"+name;
		Bitmap bitmap = ImageUtils.createImage(content);
		// If ImageUtils.createImage returns null, the ImageView keeps whatever image the layout
		// gave it.
		if(bitmap != null){
			code_image.setImageBitmap(bitmap);
		}
	}

	/**
	 * This Handler is bound to the thread that constructs the activity, which is the main thread.
	 * Every message, whatever its what value, first dismisses the loading indicator; the switch
	 * adds no per-message handling.
	 */
	private Handler handler=new Handler(){

		@Override
		public void handleMessage(Message msg) {
			closeLoading();
			switch (msg.what) {
			default:
				break;
			}
		}
	};
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first key-down of a back press closes the screen; held-key repeats with a
		// repeat count above 0 are ignored. Returning false for every key reports the event as not
		// handled.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			CloseActivity();
		}
		return false;
	}
	
	private void CloseActivity(){
		// overridePendingTransition is called right after finish so that closing uses the
		// in_from_left and out_from_right animations instead of the default transition.
		finish();
		overridePendingTransition(R.anim.in_from_left,R.anim.out_from_right);
	}
	//底部菜单
		private PopupWindow popup = null;
		private LinearLayout popup_Lagout;
		
		/**
		 * The animation runs on the inner popup_Lagout, and the window is anchored at the bottom
		 * of the view with id Layout. initPopupWindow must have run first, or popup and
		 * popup_Lagout are still null.
		 */
		private void showPopupWindow() {

			Animation anim = AnimationUtils.loadAnimation(this,
					R.anim.menu_in_bottom);

			popup_Lagout.startAnimation(anim);
			popup.showAtLocation((View) findViewById(R.id.Layout),
					Gravity.BOTTOM, 0, 0);
		}

		private void initPopupWindow() {
			if (this != null) {
				popup = new PopupWindow(this);
				View view = this.getLayoutInflater().inflate(R.layout.popupwindow_photo, null);
				popup_Lagout = (LinearLayout) view.findViewById(R.id.popup_Lagout);
				// The window is full width and content height. Being focusable and
				// outside-touchable with a background drawable lets a touch outside the window
				// dismiss it.
				popup.setWidth(LayoutParams.FILL_PARENT);
				popup.setHeight(LayoutParams.WRAP_CONTENT);
				popup.setBackgroundDrawable(this.getResources().getDrawable(
						R.drawable.translucent_bg));
				popup.setFocusable(true);
				popup.setOutsideTouchable(true);
				popup.setContentView(view);

				RelativeLayout parent = (RelativeLayout) view.findViewById(R.id.parent);
				Button btn_item_1 = (Button) view.findViewById(R.id.btn_item_1);
				Button btn_item_2 = (Button) view.findViewById(R.id.btn_item_2);
				Button btn_item_exit = (Button) view.findViewById(R.id.btn_item_exit);

				// Tapping the popup's root area closes the menu and clears the entry animation
				// from the inner layout.
				parent.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						popup.dismiss();
						popup_Lagout.clearAnimation();
					}
				});
				btn_item_1.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The capture result comes back to onActivityResult under
						// CODE_CAMERA_REQUEST; the popup is dismissed only after the capture
						// activity has been launched.
						Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
						startActivityForResult(intent, CODE_CAMERA_REQUEST);
						popup.dismiss();
					}
				});
				
				btn_item_2.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
					    // The picked image's URI returns under CODE_GALLERY_REQUEST and is then
					    // passed to crop.
					    Intent intent = new Intent();
					    /* 开启Pictures画面Type设定为image */
					    intent.setType("image/*");
					    /* 使用Intent.ACTION_GET_CONTENT这个Action */
					    intent.setAction(Intent.ACTION_GET_CONTENT); 
					    /* 取得相片后返回本画面 */
					    startActivityForResult(intent, CODE_GALLERY_REQUEST);
						popup.dismiss();
					}
				});
				
				btn_item_exit.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						popup.dismiss();
					}
				});
			}
		}
		
		/* 请求识别码 */
		private static final int CODE_GALLERY_REQUEST = 0xa0;
		/**
		 * Together with CODE_GALLERY_REQUEST above, the codes are 0xa0, 0xa1 and 0xa2 (160, 161,
		 * 162). They only need to be distinct so onActivityResult can tell gallery, camera and
		 * crop results apart.
		 */
		private static final int CODE_CAMERA_REQUEST = 0xa1;
		private static final int CODE_RESULT_REQUEST = 0xa2;

	    // 裁剪后图片的宽(X)和高(Y)
	    private static int output_X = 100;   
	    /**
	     * Crop output size in pixels, sent as outputX and outputY, giving a 100 x 100 square that
	     * matches the 1:1 aspect ratio requested in crop.
	     */
	    private static int output_Y = 100;   
		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			// 用户没有进行有效的设置操作，返回
			if (resultCode == RESULT_CANCELED) {
				// A cancelled result from any request shows a toast and returns early, skipping
				// both the switch and super.onActivityResult.
				Toast.makeText(getApplication(), "取消", Toast.LENGTH_LONG).show();;  
				return;
			}
			switch (requestCode) {
			// A gallery result has its image URI handed to crop, whose own result returns here as
			// CODE_RESULT_REQUEST; a null data intent skips cropping.
			case CODE_GALLERY_REQUEST:
				/*
				 * 选择本地图片的处理
				 */
				if (data != null) {
					Uri uri = data.getData();
					/* 启动截取程序 */
					crop(uri);
				}
				break;
			// Camera and crop results both carry their bitmap in the "data" extra, so both go to
			// setImageToHeadView.
			case CODE_CAMERA_REQUEST:
				/*
				 * 相机拍照
				 */
				if (data != null) {
					setImageToHeadView(data);
				}
				break;
			case CODE_RESULT_REQUEST:
				/*
				 * 裁剪图片
				 */
				if (data != null) {
					setImageToHeadView(data);
				}
				break;
			default:
				break;
			}
			// super is reached for every result that was not cancelled, including request codes
			// this switch does not handle.
			super.onActivityResult(requestCode, resultCode, data);
		}

	    /**  
	     * 裁剪图片  
	     *   
	     * @param uri  
	     *            原图片的Uri  
	     */   
	    private void crop(Uri uri) {   
	        // Asks an activity that handles the com.android.camera.action.CROP action to crop uri
	        // to a 1:1 square of output_X by output_Y pixels, with face detection turned off.
	        // return-data true asks for the cropped bitmap inline in the result's "data" extra,
	        // which setImageToHeadView reads.
	        Intent intent = new Intent("com.android.camera.action.CROP");   
	        intent.setDataAndType(uri, "image/*");   
	        intent.putExtra("crop", "true");   
	  
	        intent.putExtra("aspectX", 1);   
	        intent.putExtra("aspectY", 1);   
	        intent.putExtra("outputX", output_X);   
	        intent.putExtra("outputY", output_Y);   
	        intent.putExtra("outputFormat", "JPEG");// 返回格式   
	        
	        intent.putExtra("noFaceDetection", true);// 人脸识别   
	        intent.putExtra("return-data", true);   
	  
	        startActivityForResult(intent, CODE_RESULT_REQUEST);   
	    }   
	  
	    /**  
	     * 处理裁剪之后的图片数据  
	     *   
	     * @param intent  
	     */   
	    private void setImageToHeadView(Intent intent) {   
	        // Reads the Bitmap stored under the "data" extra; when the intent has no extras or no
	        // bitmap there, the avatar is left unchanged.
	        Bundle extras = intent.getExtras();   
	  
	        if (extras != null) {   
	        	Bitmap photo = (Bitmap) extras.get("data"); 
	        	if (photo != null) {
	        		Bitmap bitmapImg = null;
	        		if (bitmapImg != null) {
	        			user_image.setImageBitmap(bitmapImg);
	        		} else {
	        			user_image.setImageResource(R.drawable.default_photo);
	        		}
	        	}
	            }   
	      }
	    
	/***
	 * @Description:判断是否有SD卡
	 * @return true/false
	 */
	public static boolean hasSdcard() {
		// Returns true only for MEDIA_MOUNTED; other states, such as MEDIA_MOUNTED_READ_ONLY or
		// MEDIA_REMOVED, return false.
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

}
