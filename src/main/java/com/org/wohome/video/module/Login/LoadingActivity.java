/*
 * Runs the startup screen: it creates storage folders, obtains runtime permissions, starts
 * background login and an update check, then routes to a guide, login or main screen. Permission
 * handling gates processLogic, which starts a thread whose update result reaches UIHandler on the
 * main thread. When no update is needed, the server reply is not JSON, or the user postpones, the
 * shared timeTask polls every 500 ms until MyApplication.isMyApplicationOver() is true, then posts
 * a routing message and startIntentActivity finishes this activity. Accepting an update starts
 * downloadApkThread, which reports through mHandler and ends in installApk, which exits the
 * process. The fields bean, progress and downloadDialog are shared between worker threads and the
 * main thread.
 */
package com.org.wohome.video.module.Login;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.org.wohome.video.R;
import com.org.wohome.video.library.conversation.core.base.ModuleCode;
import com.org.wohome.video.library.conversation.logic.LoginManager;
import com.org.wohome.video.library.conversation.value.Constant;
import com.org.wohome.video.library.data.entity.LoginBean;
import com.org.wohome.video.library.data.entity.UpdataBean;
import com.org.wohome.video.library.data.sharedPreferences.Collections;
import com.org.wohome.video.library.http.HttpUtils;
import com.org.wohome.video.library.logs.DebugLogs;
import com.org.wohome.video.library.logs.LogUtil;
import com.org.wohome.video.library.manager.UpdateManager;
import com.org.wohome.video.library.tools.ACache;
import com.org.wohome.video.library.tools.StringHelper;
import com.org.wohome.video.library.tools.Util;
import com.org.wohome.video.library.vms.CloudClientFactory;
import com.org.wohome.video.library.vms.OpenApiVms;
import com.org.wohome.video.library.vms.TVJsonlParser;
import com.org.wohome.video.main.MainActivity;
import com.org.wohome.video.main.MyApplication;
import com.org.wohome.video.module.Conversation.modle.Contacts.database.PhoneContactsSync;
import com.org.wohome.video.view.CustomDialog;
import com.org.wohome.video.view.DownloadDialog;
import com.org.wohome.video.view.UpdateDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Timer;
import java.util.TimerTask;

public class LoadingActivity extends Activity {
	
	/**
	 * Set to this activity in onCreate and used as the Context for dialogs, intents and preference
	 * access.
	 */
	private Context mContext = null;
	// 最短等待时间
	private static final int MIN_WAITING_TIME = 0;
	// 默认等待时间
	private static final int DEFAULT_WAITING_TIME = 1000;
	// 最长等待时间
	private static final int MAX_WAITING_TIME = 2000;
	// 轮询时间间隔
	private static final int POLLING_TIME = 500;
	// 定时器
	private Timer timer = null;
	// 启动主界面 Msg
	private static final int MSG_UI_SHOW_HOME_ACTIVITY = 0x0202;
	// 启动登陆界面 Msg
	private static final int MSG_UI_SHOW_LOGIN_ACTIVITY = 0x0201;
	/**
	 * Message code whose msg.obj carries the parsed UpdataBean.
	 */
	private static final int MSG_UI_UPDATA = 0x0203;
	/**
	 * Written by the update-check thread and again by UIHandler, then read by showUpDataDialog and
	 * downloadApkThread.
	 */
	private UpdataBean bean;

	/**
	 * Assigned from MyApplication.mCache inside the login thread just before values are stored in
	 * it.
	 */
	private ACache mCache;
	
	public static final String TAG = "LoadingActivity";

	/**
	 * Download progress codes for mHandler, which also handles code 3 for an invalid URL and code
	 * 4 for any exception.
	 */
	private static final int DOWNLOAD = 1;
	private static final int DOWNLOAD_FINISH = 2;
	/**
	 * Created at most once by showDownloadDialog and dismissed by the download thread when it
	 * ends.
	 */
	private DownloadDialog downloadDialog = null;
	// 权限
	private String[] mPermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_CONTACTS};
	/**
	 * When true, a denied permission finishes the activity instead of continuing startup.
	 */
	private boolean isForceQuit = false;


	@Override    
    public void onCreate(Bundle savedInstanceState) {    
		super.onCreate(savedInstanceState); 
		mContext = this;
		init();
	}
	
	/*
		初始化
	 */
	private void init(){
		// initConfig must run first because it sets the layout that initView looks up by id.
		initConfig();
		initView();
		// Runtime permission checks exist only from API 23; older versions go straight to
		// processLogic.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			grantPermission();   // 校验权限
		}else{
			processLogic();
		}
	}

	private void processLogic(){
		// Starts contact sync, auto-login and the update check; if SKIP_WELCOME was set by an
		// earlier routing to the main screen, MainActivity is also opened immediately while this
		// activity keeps running.
		PhoneContactsSync.start(this);
		initBackgroundLogin();
		AppUpdata();
		DebugLogs.d(TAG, "SKIP_WELCOME ===>> " + MyApplication.SKIP_WELCOME);
		if(MyApplication.SKIP_WELCOME){
			Intent intent = new Intent(mContext, MainActivity.class);
			startActivity(intent);
		}
	}


	/*
		权限
	 */
	private void grantPermission() {
		boolean grant = isPermissionGranted();
		DebugLogs.d(TAG, "grant=" + grant);
		if(!grant) {
			// Request code 999 is the one matched in onRequestPermissionsResult.
			requestPermissions(mPermissions, 999);
		}else{
			processLogic();
		}
	}

    /**
     * Returns false at the first denied permission and true when none are denied.
     */
    public boolean isPermissionGranted() {
        for(String per:mPermissions) {
            if (checkSelfPermission(per) == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch(requestCode) {
            case 999:
                boolean grant = true;
                // An empty result array, as delivered when the request is interrupted, counts as a
                // denial.
                if(grantResults.length == 0) {
                    grant = false;
                }
                for(int result: grantResults) {
                    if(result == PackageManager.PERMISSION_DENIED) {
                        grant = false;
                    }
                }

                // A denial only shows a toast; unless isForceQuit is set, startup still continues
                // through processLogic.
                if(!grant) {
                    Toast.makeText(LoadingActivity.this, "应用权限受限", Toast.LENGTH_SHORT).show();
                    if(isForceQuit) {
                        this.finish();
                        break;
                    }
                }
                processLogic();
                break;
            default:
                break;
		}
	}
	
	/*
		自动登录
	 */
	private void initBackgroundLogin() {
		DebugLogs.d(TAG,"Enter initBackgroundLogin");
		// Auto-login is attempted only when LoginManager reports it enabled, and its outcome is
		// only logged here.
		if (LoginManager.getInstance().isAutoLoginUnicom(LoadingActivity.this)) {
			boolean loginFlag = LoginManager.getInstance().AutoLoginUnicom(
					LoadingActivity.this);
			DebugLogs.d(TAG,"loginFlag:" + loginFlag);
		}
	}

	/*
		销毁
	 */
	public void onDestroy() {
		super.onDestroy();
		// Cancelling the timer stops further runs of timeTask, so it cannot post routing messages
		// after destruction.
		if (timer != null) {
			timer.cancel();
		}
	}


	private void initConfig() {
		// requestWindowFeature has to be called before setContentView, otherwise Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.loading);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		Intent intent = getIntent();
		
		intent.getStringExtra("number");
		intent.getScheme();
		intent.getData();
		// 创建图片文件夹
		File imageFile = new File(Constant.IMAGEPATH);
		// mkdir creates only the last path component and returns false rather than throwing if it
		// cannot.
		if (!imageFile.exists()) {
			imageFile.mkdir();// 创建文件夹
		}
		// 创建APK文件夹
		File apkFile = new File(Constant.APKPATH);
		if (!apkFile.exists()) {
			apkFile.mkdir();// 创建文件夹
		}
	}

	private void initView() {
		ImageView loadingImage = (ImageView) findViewById(R.id.loading_image);
		loadingImage.setImageResource(R.drawable.loading);
		timer = new Timer();// 定时器
		// Without a network the login thread is skipped and message 0 opens the dialog that closes
		// the activity.
		if (!Util.IsNetworkAvailable(mContext)) {
			UIHandler.sendEmptyMessage(MIN_WAITING_TIME);// 当网络连接不可用的时候，取消等待，显示网络对话框
		} else {
			new Thread(new Runnable() {
				@Override
				public void run() {
					LoadingActivity.this.mCache = MyApplication.mCache;
					// Network login runs off the main thread; cached values are stored only when
					// the parsed reply has a session id.
					String result = CloudClientFactory.getCloudClient().loginByUserId(null);
					LoginBean loginbean = TVJsonlParser.getInstance().parseLoginByUserId(result);
					if (loginbean != null && loginbean.getSessionid() != null) {
						LoadingActivity.this.mCache
								.put("SessionId", loginbean.getSessionid());
						LoadingActivity.this.mCache.put("APP",
								loginbean.getRootFourthCategory());
						LoadingActivity.this.mCache.put("NEW_APP",
								loginbean.getNewStoreDSM());
						LoadingActivity.this.mCache.put("Movie",
								loginbean.getDUIVideoCategory());
						LoadingActivity.this.mCache.put("iqyType",
								loginbean.getCarrierIqyType());
						LoadingActivity.this.mCache.put("iqyCategory",
								loginbean.getIqiyiCategory());
						
						// A heartbeat is sent only after a successful login.
						CloudClientFactory.getCloudClient().heartbeat();					
						DebugLogs.d("HttpRequest", loginbean.toString());
						
					} else {
						DebugLogs.d("HttpRequest", "登录异常");
					}
				}
			}).start();
		}
	}

	private Handler UIHandler = new Handler() {// 在主线程中创建，所以发送消息给调用者的时候，处理消息也在调用者线程，也是主线程
		public void handleMessage(Message msg) {
			// Message 5 comes from AppUpdata when the update reply is not JSON and starts polling
			// directly.
			switch (msg.what) {
			case MIN_WAITING_TIME:
				showNetWorkDialog();// 无网络连接对话框
				break;
			case 5:
				// Zero initial delay, then a run every POLLING_TIME (500 ms) on the timer thread.
				timer.schedule(timeTask, MIN_WAITING_TIME, POLLING_TIME);
				break;
			case MSG_UI_SHOW_LOGIN_ACTIVITY:
				startIntentActivity(1);
				break;
			case MSG_UI_SHOW_HOME_ACTIVITY:
				startIntentActivity(2);
				break;
			case MSG_UI_UPDATA:
				bean = (UpdataBean) msg.obj;
                // An available update shows a dialog whose form depends on UpdateManager's
                // forced-update flag; otherwise polling starts.
                if (isUpdate(bean)) {
                    UpdateManager manager = UpdateManager.getInstance(LoadingActivity.this, bean);
                    if(manager.isforceUpdate()) {
                        showUpDataDialog(true);
                    } else {
                        showUpDataDialog(false);
                    }
                } else {
                    timer.schedule(timeTask, MIN_WAITING_TIME, POLLING_TIME);   // 启用自动登录
                }
				break;
			default:
				break;
			}
		}
	};
	

	/**
	 * Shared polling task; Timer accepts one TimerTask only once, so only one of the scheduling
	 * paths may run. Each tick returns without effect until the application reports it is done. It
	 * then waits one second, posts the home message if auto-login is enabled or the login message
	 * otherwise, and cancels itself.
	 */
	private TimerTask timeTask = new TimerTask() {
		@Override
		public void run() {
			DebugLogs.i(TAG,
					"MyApplication -> isMyApplicationOver()="
							+ MyApplication.isMyApplicationOver()
							);
			if (MyApplication.isMyApplicationOver()) {
				try {
					// The sleep blocks the timer thread, so no further tick can run during the
					// pause.
					Thread.sleep(1000);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				if (LoginManager.getInstance().isAutoLoginUnicom(LoadingActivity.this)) {
					UIHandler.sendEmptyMessage(MSG_UI_SHOW_HOME_ACTIVITY);
				} else {
					UIHandler.sendEmptyMessage(MSG_UI_SHOW_LOGIN_ACTIVITY);
					LogUtil.saveToLog("UI->UI", "自动登录超时，跳转到登录界面",
							"MSG_UI_SHOW_LOGIN_ACTIVITY");
				}
				cancel();
			}
		}
	};

    private void showUpDataDialog(boolean force) {
        UpdateDialog.Builder builder = new UpdateDialog.Builder(mContext);
        builder.setTitle(R.string.soft_update_title);
        // An empty version description falls back to the default update text.
        if (StringHelper.isEmpty(bean.getVersionDescription())) {
            builder.setMessage(R.string.soft_update_info);
        } else {
            builder.setMessage("" + bean.getVersionDescription());
        }

        builder.setPositiveButton(R.string.soft_update_updatebtn,
                new OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // 显示下载对话框
                        showDownloadDialog();
                    }
                });
        // In forced mode the negative button has no text or listener, leaving updating as the only
        // action offered.
        if(force){
            builder.setNegativeButton(null,
                    null);
        }else {
            // Postponing the update dismisses the dialog and starts the same polling used when no
            // update exists.
            builder.setNegativeButton(R.string.soft_update_later,
                    new OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            // 自动登录
                            timer.schedule(timeTask, MIN_WAITING_TIME, POLLING_TIME);
                            dialog.dismiss();
                        }
                    });
        }
        builder.create().show();
    }
	//APK路径
	private String mSavePath = Constant.APKPATH;
	/**
	 * The same file name is used by both download branches and by installApk.
	 */
	public String apkName = "superwojiashixun.apk";
	/**
	 * Written as a percentage by the download thread and read by mHandler when it updates the
	 * dialog.
	 */
	private int progress;
	/**
	 * The download loops stop after the current chunk once this is true.
	 */
	private boolean cancelUpdate = false;
	// 下载APK
	private void showDownloadDialog() {
		// 进度条
		if (downloadDialog == null && mContext != null) {
			// The dialog is built only on the first call; a later call reuses it and still starts
			// a new download.
			downloadDialog = new DownloadDialog(mContext, R.style.MyDialog);
			downloadDialog.show();
			downloadDialog.setTitle(R.string.soft_downloading);
			downloadDialog.setProgress(0);
		}
		downloadApk();
	}

	private void downloadApk() {
		downloadApkThread downloadApk = new downloadApkThread();
		downloadApk.start();
	}

	private class downloadApkThread extends Thread {
		@Override
		public void run() {
			try {
				String VersionUrl = "";
				if (bean.getVersionUrl() != null) {
					VersionUrl = bean.getVersionUrl().trim();
				}
				// An unusable URL posts message 3 and ends the thread.
				if (!Util.isVailable(VersionUrl)) {
					mHandler.sendEmptyMessage(3);
					return;
				} else {
					URL url = new URL(VersionUrl);
					HttpURLConnection conn = (HttpURLConnection) url
							.openConnection();
					conn.connect();
					// getContentLength returns -1 when the server sends no length, in which case
					// progress is never updated.
					int length = conn.getContentLength();
					InputStream is = conn.getInputStream();
					// Writes to mSavePath when external storage is mounted, otherwise to the app's
					// private files directory under the same name.
					if (Environment.getExternalStorageState().equals(
							Environment.MEDIA_MOUNTED)) {
						File file = new File(mSavePath);
						if (!file.exists()) {
							file.mkdir();
						}
						File apkFile = new File(mSavePath, apkName);
						FileOutputStream fos = new FileOutputStream(apkFile);
						try {
						int count = 0;
						byte[] buf = new byte[1024];
						do {
							int numread = is.read(buf);
							// read returns -1 at end of stream, which posts DOWNLOAD_FINISH and
							// leaves the loop.
							if (numread <= 0) {
								mHandler.sendEmptyMessage(DOWNLOAD_FINISH);// 下载完成，安装APK
								break;
							}
							count += numread;
							if (length > 0) {
								// For example, 512000 of 1024000 bytes gives 0.5 × 100 = 50.
								progress = (int) (((float) count / length) * 100);
							}
							// One message is posted per chunk of up to 1024 bytes; each shows
							// whatever progress holds when it is handled.
							mHandler.sendEmptyMessage(DOWNLOAD);// 更新进度
							fos.write(buf, 0, numread);
						} while (!cancelUpdate);// 取消更新时停止下载
						} finally {
						fos.close();
						is.close();
						}
					} else {// 应用内存
						// MODE_WORLD_READABLE lets other apps read this private file, such as the
						// package installer started by installApk.
						FileOutputStream outStream = mContext.openFileOutput(
								apkName, Context.MODE_WORLD_READABLE);
						try {
						int count = 0;
						byte[] buf = new byte[1024];
						do {
							int numread = is.read(buf);
							if (numread <= 0) {
								mHandler.sendEmptyMessage(DOWNLOAD_FINISH);// 下载完成，安装APK
								break;
							}
							count += numread;
							if (length > 0) {
								progress = (int) (((float) count / length) * 100);
							}
							mHandler.sendEmptyMessage(DOWNLOAD);// 更新进度
							outStream.write(buf, 0, numread);
						} while (!cancelUpdate);// 取消更新时停止下载
						} finally {
						outStream.close();
						is.close();
						}
					}
				}
			} catch (Exception e) {
				// Any failure while connecting or writing posts message 4.
				mHandler.sendEmptyMessage(4);
				e.printStackTrace();
			}
			// 取消下载对话框显示
			if (downloadDialog != null) {
				downloadDialog.dismiss();
			}
		}
	}

	/**
	 * Runs on the main thread so the download thread can update the dialog and start installation
	 * through it.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case DOWNLOAD:
				// 设置进度条
				if ((downloadDialog != null)
						&& (downloadDialog.isShowing() == true)) {
					downloadDialog.setProgress(progress);
				}
				break;
			case DOWNLOAD_FINISH:
				// 安装文件
				installApk();
				break;
			case 3:
				Toast.makeText(mContext, R.string.soft_update_url_error,
						Toast.LENGTH_SHORT).show();
				break;
			case 4:
				Toast.makeText(mContext, R.string.soft_update_error,
						Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
		};
	};

	/**
	 * The only button dismisses the dialog and closes the activity.
	 */
	private void showNetWorkDialog() {
		CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
		builder.setTitle(R.string.warm_hint);
		builder.setMessage(R.string.Connect_Exception);
		builder.setPositiveButton(getString(R.string.sure),
				new OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						LoadingActivity.this.finish();
					}
				});
		builder.create().show();
	}

	private void startIntentActivity(int type) {
		Intent intent = null;
		// guideStatus false routes to GuideActivity and passes the route type as ENTER_TYPE; true
		// routes by type.
		boolean flag = new Collections(mContext, 1)
				.readBooleanData("guideStatus");
		if (!flag) {// true表示引导页已完成，按类型跳转；否则false,跳到引导页面
			intent = new Intent(mContext, GuideActivity.class);
			intent.putExtra("ENTER_TYPE", type);
		} else {// 页面的跳转
			switch (type) {
			case 2:
				intent = new Intent(mContext, MainActivity.class);
				// Setting SKIP_WELCOME makes a later processLogic open MainActivity at once.
				MyApplication.SKIP_WELCOME = true;
				break;
			case 1:
				LogUtil.saveToLog("UI->UI", "自动登录", "Constant.LOGIN");
				intent = new Intent(mContext, LoginActivity.class);
				break;
			default:
				break;
			}
		}
		// The activity finishes after starting the next screen with a slide animation; a type
		// other than 1 or 2 with guideStatus true leaves intent null.
		startActivity(intent);
		overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
		finish();
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			event.getRepeatCount();
			break;
		default:
			break;
		}
		return false;
	}
	
	private void AppUpdata() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// The update endpoint is queried with ModuleCode.OSID as osId.
				String baseUrl = OpenApiVms.getUpdateUrl() + "?osId="
						+ ModuleCode.OSID;
				String result = HttpUtils.HttpClientGet(baseUrl);
				// A JSON reply posts the parsed bean to UIHandler and stores its mandatory flag in
				// MyApplication.flag; a null parse posts nothing. A non-JSON reply posts message 5
				// and sets the flag to "6".
				if (Util.isJsonData(result)) {
					bean = TVJsonlParser.ParseUpdata(result);
					if (bean != null) {
						Message msg = new Message();
						msg.what = MSG_UI_UPDATA;
						msg.obj = bean;
						UIHandler.sendMessage(msg);
						MyApplication.flag = bean.getMandatoryFlag();
					}
				} else {
					UIHandler.sendEmptyMessage(5);
					MyApplication.flag = "6";
				}
			}
		}).start();
	}

    /**
     * True only when both the installed and server versions are non-empty and compare ranks the
     * server one higher, e.g. server "2.1.0" against local "2.0.9" gives 1 - 0 = 1 at the second
     * part.
     */
    public boolean isUpdate(UpdataBean version) {
		boolean updatable = false;
		if (version != null) {
			String versionName = Util.getVersionName(mContext);
			String serverVersion = "";
			if (version.getVersionInfo() != null) {
				serverVersion = version.getVersionInfo().trim();
			}
			if (!TextUtils.isEmpty(versionName)
					&& !TextUtils.isEmpty(serverVersion)) {
				if (compare(serverVersion, versionName) > 0)
					updatable = true;
			}
		}
		return updatable;
	}

	/**
	 * Compares two OS versions. Alphabet characters are considered greater than
	 * number characters. This comparison is not accurate because it can't
	 * compare characters placed in different order but represent the same
	 * version. For example 2.a.3 and 2.3.a represents the same version base 2.3
	 * but with an attribute a. This function is far from perfect but is a good
	 * enough for what we need
	 * 
	 * @param os1
	 *            the first OS
	 * @param os2
	 *            the second OS
	 * @return 0 if the two versions are equals, < 0 if os1 < os2, > 0 if os1 >
	 *         os2
	 */
	public int compare(String os1, String os2) {
		if (os1 == null && os2 == null)
			return 0;
		if (os1 == null)
			return -1;
		if (os2 == null)
			return 1;

		// Splitting on runs of non-alphanumerics turns "2.10-b" into ["2", "10", "b"]; digits keep
		// their numeric value.
		String[] o1_array = os1.split("[^a-zA-Z0-9]+");
		String[] o2_array = os2.split("[^a-zA-Z0-9]+");

		int o1_size = o1_array.length;
		int o2_size = o2_array.length;

		int min_size = Math.min(o1_size, o2_size);
		// The loop runs to min_size inclusive so that the last pass detects a length difference,
		// e.g. "2.3" against "2.3.1" returns -1 when i reaches 2.
		for (int i = 0; i <= min_size; i++) {
			if (i == o1_size) {
				if (i == o2_size) {
					return 0;
				} else {
					return -1;
				}
			}
			if (i == o2_size) {
				return 1;
			}
			String o1_str = o1_array[i];
			String o2_str = o2_array[i];
			// A part that does not parse as an int, such as letters or digits beyond int range,
			// counts as Integer.MAX_VALUE, which puts it above any number.
			int value1 = Integer.MAX_VALUE;
			try {
				value1 = Integer.parseInt(o1_str);
			} catch (Exception e) {
				// Ignore
			}
			int value2 = Integer.MAX_VALUE;
			try {
				value2 = Integer.parseInt(o2_str);
			} catch (Exception e) {
				// Ignore
			}
			if (value1 != value2) {
				// Parts contain no minus sign after the split, so both values are non-negative and
				// the difference keeps the correct sign.
				return (value1 - value2);
			} else {
				// Equal values, compare as strings
				int res = o1_str.compareTo(o2_str);
				if (res != 0) {
					return res;
				}
				// Otherwise, try the next array items
			}
		}
		return 0;
	}

	/**
	 * 安装APK文件
	 */
	private void installApk() {
		// guideStatus is reset to false before the installer starts.
		new Collections(mContext, 2).writeBooleanData("guideStatus",false);


		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			File apkfile = new File(mSavePath, apkName);
			// If the downloaded file is missing, the method returns before starting the installer
			// or exiting.
			if (!apkfile.exists()) {
				return;
			}
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.parse("file://" + apkfile.toString()),
					"application/vnd.android.package-archive");
			mContext.startActivity(intent);
		} else {
			File file = mContext.getFilesDir();
			// Without mounted external storage, the file is looked up in the private files
			// directory where the download wrote it.
			mSavePath = file.getAbsolutePath().toString();
			Util.PermissionDenied(mSavePath + "/" + apkName);

			File apkfile = new File(mSavePath, apkName);
			if (!apkfile.exists()) {
				return;
			}
			// 通过Intent安装APK文件
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(apkfile),
					"application/vnd.android.package-archive");
			mContext.startActivity(intent);
		}
		// The process exits right after handing the file to the installer.
		System.exit(0);

	}
}
