/*
 * Base activity for the app's screens: it tracks which screen is in the foreground, shows one
 * shared alert dialog at a time, shows a loading spinner and toasts, and persists a login token.
 * Network broadcasts reach networkChangeReceiver, which builds a UI message and passes it straight
 * to handleUiMessage, and that method turns the message into a status or offline dialog. The
 * customer-service chat SDK is configured by initKeFuSDK and then logged in by LoginKeFu, which
 * registers the account first and logs in on success or when the account already exists. Messages
 * are handled at once on the caller's thread; no Handler queue is involved.
 */
package com.org.wohome.video.main;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.IdRes;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.callback.Callback;
import com.org.wohome.video.R;
import com.org.wohome.video.library.conversation.logic.LoginManager;
import com.org.wohome.video.library.conversation.message.TxtMessage;
import com.org.wohome.video.library.conversation.value.Constant;
import com.org.wohome.video.library.data.sharedPreferences.AppShared;
import com.org.wohome.video.library.data.sharedPreferences.Collections;
import com.org.wohome.video.library.data.sharedPreferences.MovieShared;
import com.org.wohome.video.library.logs.DebugLogs;
import com.org.wohome.video.library.tools.PhoneUtils;
import com.org.wohome.video.library.tools.Util;
import com.org.wohome.video.library.vms.CloudClientFactory;
import com.org.wohome.video.module.KeFu.utils.UIProvider;
import com.org.wohome.video.module.Login.LoginActivity;
import com.org.wohome.video.module.Mine.module.Setting.AccountManageActivity;
import com.org.wohome.video.module.Movies.activity.VideoPlayerActivity;
import com.org.wohome.video.view.CustomDialog;
import com.org.wohome.video.view.FloatControllerHelper;

/**
 * Subclasses inherit the lifecycle logging, the receiver registration done in onCreate and undone
 * in onDestroy, and the dialog helpers that all share the builder field.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN) public class BaseActivity extends FragmentActivity {

  private static final String TAG = "BaseActivity";

  /**
   * Static, so one value is shared by every screen; while it is false, a broadcast reporting Wi-Fi
   * or mobile data makes the receiver show the connected hint.
   */
  public static boolean isLogin = false;

  /**
   * Codes dispatched by handleUiMessage: the first opens the forced-offline dialog, the second a
   * login/network status dialog.
   */
  protected static final int MSG_UI_FORCED_OFFLINE_RELOGIN_VIEW = 0x0101;
  protected static final int MSG_UI_NOW_LOGIN_STATUS_VIEW = 0x0102;

  /**
   * Set in onResume and cleared in onPause, so it only holds a screen that is currently resumed.
   */
  private static BaseActivity instance = null;
  public static boolean isrefush = false;
  public static String TvSpace = "";

  private NotificationManager notiManager;
  /**
   * While true, onResume leaves the app-active flag, the notifications and instance as they are.
   */
  private boolean isForceLogout = false;

  /**
   * Builder of the dialog currently shown; each dialog method cancels the old one before building
   * a new one, so this class tracks at most one dialog at a time.
   */
  private CustomDialog.Builder builder = null;

  /**
   * 62 characters: the ten digits, then the lowercase and uppercase ASCII letters.
   */
  protected static final String PASSWORD_DIGITS =
      "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";

  /**
   * Created lazily by showLoading and reused afterwards.
   */
  private Dialog loadingDialog = null;

  /**
   * Missing extras default to false and count as no connection. Example: wifiState=false and
   * mobileState=false send arg1 0 with the unavailable hint. mobileState=true with isLogin false
   * sends arg1 1, and that status dialog closes itself after two seconds. The two conditions
   * exclude each other, so each broadcast yields at most one message.
   */
  private BroadcastReceiver networkChangeReceiver = new BroadcastReceiver() {
    @Override public void onReceive(Context context, Intent intent) {
      boolean isWifi = intent.getBooleanExtra("wifiState", false);
      boolean isMobile = intent.getBooleanExtra("mobileState", false);
      if (!isWifi && !isMobile) {
        sendUiMessage(MSG_UI_NOW_LOGIN_STATUS_VIEW, 0, 0,
            getString(R.string.status_network_unavailable_hint));
      }
      if ((isMobile || isWifi) && !isLogin) {
        sendUiMessage(MSG_UI_NOW_LOGIN_STATUS_VIEW, 1, 0,
            getString(R.string.status_connected_hint));
      }
    }
  };

  private BroadcastReceiver mPresenceReceiver = new BroadcastReceiver() {
    @Override public void onReceive(Context context, Intent intent) {
    }
  };

  private BroadcastReceiver LoginStatusChangedReceiver = new BroadcastReceiver() {
    @Override public void onReceive(Context context, Intent intent) {
    }
  };

  private BroadcastReceiver MissCallReceiver = new BroadcastReceiver() {
    @Override public void onReceive(Context context, Intent intent) {
    }
  };

  /**
   * Returns the last resumed activity if it has not paused since, otherwise null.
   */
  public static BaseActivity getInstance() {
    DebugLogs.d(TAG, "MainActivity -> getInstance ... ");
    return instance;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    DebugLogs.i(TAG, "onCreate");
    super.onCreate(savedInstanceState);
    notiManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    // Receivers are registered here and unregistered in onDestroy, so they keep receiving while
    // the screen is paused or stopped.
    registerReceiverLocalBroadcast();
  }

  @Override protected void onStart() {

    DebugLogs.i(TAG, "onStart");
    super.onStart();
  }

  /**
   * 展示悬浮窗
   */
  protected void display() {
    FloatControllerHelper.showFloatView(BaseActivity.this);
  }

  /**
   * 移除悬浮窗
   */
  protected void disappear() {
    FloatControllerHelper.removeFloatView(BaseActivity.this);
  }

  /**
   * 登录客服SDK
   */
  protected void LoginKeFu() {
    // Registration and login are skipped when the SDK reports an earlier login session, so repeat
    // calls do nothing after the first success.
    if (!ChatClient.getInstance().isLoggedInBefore()) {
      createRandomAccountThenLoginChatServer();
    }
  }

  /**
   * 注册默认客服账号，成功后登录聊天服务器
   */
  private void createRandomAccountThenLoginChatServer() {
    // The account name is a fixed constant, so later calls register the same account again; the
    // server's 'already exists' reply (203) then leads to a login instead.
    final String account = Constant.KeFuCont.DEFAULT_NAME;
    final String password = "YOUR_KEFU_PASSWORD";
    // Callbacks switch to the UI thread with runOnUiThread before showing toasts or starting the
    // login.
    ChatClient.getInstance().register(account, password, new Callback() {
      @Override public void onSuccess() {
        runOnUiThread(new Runnable() {
          @Override public void run() {
            // A successful registration is followed right away by a login with the same
            // credentials.
            login(account, password);
          }
        });
        Log.d(TAG, "demo register success");
      }

      @Override public void onError(final int errorCode, String error) {
        runOnUiThread(new Runnable() {
          @Override public void run() {
            // Known register error codes get their own message, and any other code shows the
            // generic failure toast. An existing account (203) is then logged in; no login is
            // attempted on any other error.
            if (errorCode == 2) {

              Toast.makeText(getApplicationContext(), R.string.network_unavailable,
                  Toast.LENGTH_SHORT).show();
            } else if (errorCode == 203) {

              Toast.makeText(getApplicationContext(), R.string.user_already_exists,
                  Toast.LENGTH_SHORT).show();
              login(account, password);
            } else if (errorCode == 202) {

              Toast.makeText(getApplicationContext(), R.string.no_register_authority,
                  Toast.LENGTH_SHORT).show();
            } else if (errorCode == 205) {

              Toast.makeText(getApplicationContext(), R.string.illegal_user_name,
                  Toast.LENGTH_SHORT).show();
            } else {

              Toast.makeText(getApplicationContext(), R.string.register_user_fail,
                  Toast.LENGTH_SHORT).show();
            }
          }
        });
      }

      @Override public void onProgress(int i, String s) {

      }
    });
  }

  /**
   * 登录环信客服聊天服务器
   *
   * @param uname 账号
   * @param upwd 密码
   */
  private void login(String uname, String upwd) {
    // Success is only logged; failure is logged and shows a toast on the UI thread.
    ChatClient.getInstance().login(uname, upwd, new Callback() {
      @Override public void onSuccess() {

        Log.d(TAG, "login success!");
      }

      @Override public void onError(int i, String s) {
        Log.e(TAG, "login fail,code:" + i + ",error:" + s);
        runOnUiThread(new Runnable() {
          @Override public void run() {

            Toast.makeText(BaseActivity.this, getResources().getString(
                R.string.is_contact_customer_failure_seconed), Toast.LENGTH_SHORT).show();
          }
        });
      }

      @Override public void onProgress(int i, String s) {

      }
    });
  }

  @Override protected void onResume() {

    DebugLogs.i(TAG, "onResume");
    super.onResume();
    if (!isForceLogout) {
      // The app-wide active flag is set by whichever screen resumes first.
      if (!MyApplication.isAppActive()) {
        MyApplication.setAppActive(true);
      }
      // Clears every notification this app has posted each time any screen comes to the
      // foreground.
      notiManager.cancelAll();
      instance = this;
    }
  }

  /**
   * 上传用户号码和极光推送注册ID
   */
  protected void setJPushInface() {
    // The upload runs in doInBackground so the network call stays off the main thread; it sends
    // the normalized last Unicom username and the push registration ID.
    new AsyncTask<String, Object, String>() {
      @Override protected String doInBackground(String... strings) {
        return CloudClientFactory.getCloudClient()
            .setSaveUserInfo(PhoneUtils.getReasonablePhoneNumber(
                LoginManager.getInstance().getLastUsernameUnicom()),
                JPushInterface.getRegistrationID(BaseActivity.this));
      }

      @Override protected void onPostExecute(String s) {
      }
    }.execute();
  }

  /**
   * 初始化客服SDK
   */
  protected void initKeFuSDK() {
    //初始化
    ChatClient.Options options = new ChatClient.Options();
    options.setAppkey("YOUR_APP_KEY");
    //设置租户
    options.setTenantId("YOUR_TENANT_ID");
    //设置对方是否正在输入状态
    options.showAgentInputState().showVisitorWaitCount().showMessagePredict();
    options.setConsoleLog(false);

    // The UI helper is initialized only when ChatClient.init returns true.
    if (ChatClient.getInstance().init(this, options)) {
      UIProvider.getInstance().init(this);
    }
  }

  /**
   * 退出SDK
   */
  protected void logoutKeFu() {
    // The result is only logged; success and failure leave this activity's state as it was.
    ChatClient.getInstance().logout(true, new Callback() {

      @Override public void onSuccess() {
        DebugLogs.d(TAG, "------logoutKeFu------>>onSuccess");
      }

      @Override public void onProgress(int i, String s) {

      }

      @Override public void onError(int i, String s) {
        DebugLogs.d(TAG, "------logoutKeFu------>>onError");
        DebugLogs.d(TAG, "------logoutKeFu------>>onError//arg0------>>" + i);
        DebugLogs.d(TAG, "------logoutKeFu------>>onError//arg1------>>" + s);
      }
    });
  }

  /**
   * The cast is unchecked, so asking for the wrong view type throws ClassCastException at the
   * caller's assignment, not here.
   */
  @SuppressWarnings("unchecked") protected <T extends View> T $(@IdRes int id) {
    return (T) findViewById(id);
  }

  @Override protected void onPause() {
    DebugLogs.i(TAG, "onPause");
    super.onPause();
    // Cleared so that getInstance returns null while no BaseActivity is resumed.
    instance = null;
  }

  @Override protected void onStop() {
    DebugLogs.i(TAG, "onStop");
    super.onStop();
  }

  @Override protected void onDestroy() {

    // Shared movie and app data are deleted every time any subclass is destroyed, before the
    // framework teardown.
    MovieShared.deleteAllMoviesData(this);
    AppShared.deleteAllAppData(this);
    DebugLogs.i(TAG, "onDestroy");
    super.onDestroy();
    // The pending dialog is cancelled so that it does not outlive the window it belongs to.
    if (builder != null) {
      builder.cancel();
      builder = null;
    }
    unregisterReceiverLocalBroadcast();
  }

  @Override public void onBackPressed() {
    DebugLogs.i(TAG, "onBackPressed");
    super.onBackPressed();
  }

  @Override public void startActivity(Intent intent) {
    DebugLogs.i(TAG, "startActivity");
    super.startActivity(intent);
  }

  @Override public void startActivityForResult(Intent intent, int requestCode) {
    DebugLogs.i(TAG, "startActivityForResult");
    super.startActivityForResult(intent, requestCode);
  }

  @Override public void finish() {
    DebugLogs.i(TAG, "finish");
    super.finish();
  }

  /**
   * The keyboard is hidden through the decor view's window token, which works whichever view has
   * focus.
   */
  protected void initInputMethodManager() {
    getCurrentFocus();
    InputMethodManager inputMethodManager =
        (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    inputMethodManager.isActive();
    inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
  }

  /**
   * Hook for subclasses; the default handles nothing and returns false.
   */
  protected boolean handleProMessage(Message msg) {
    return false;
  }

  /**
   * The message goes straight to handleProMessage on the calling thread, so the caller's thread
   * decides where any UI work runs.
   */
  public void sendProMessage(int what, int arg1, int arg2, Object obj) {
    Message msg = new Message();
    msg.what = what;
    msg.arg1 = arg1;
    msg.arg2 = arg2;
    msg.obj = obj;
    handleProMessage(msg);
  }

  /**
   * Like sendProMessage but dispatches to handleUiMessage; the receivers call it from onReceive,
   * which LocalBroadcastManager runs on the main thread.
   */
  public void sendUiMessage(int what, int arg1, int arg2, Object obj) {
    Message msg = new Message();
    msg.what = what;
    msg.arg1 = arg1;
    msg.arg2 = arg2;
    msg.obj = obj;
    handleUiMessage(msg);
  }
  
  /**
   * Returns true when the network is available. Otherwise it shows the no-network warning and
   * returns false; it also returns false without any dialog once the activity is finishing.
   */
  public boolean NetworkDisableDialog() {
  	boolean result = false;

  	if(this == null || isFinishing()) {
  		return result;
  	}

  	if(Util.IsNetworkAvailable(this)) {
  		result = true;
  	} else {
  		// The previous dialog is cancelled first so that only one shared dialog is on screen;
  		// every dialog method below repeats this step.
  		if(builder != null) {
  			builder.cancel();
  			builder = null;
  		}

  		builder = new CustomDialog.Builder(this);
  		builder.setTitle(getString(R.string.warm_hint));
  		builder.setMessage(getString(R.string.network_cannot_hint));
  		builder.setPositiveButton(getString(R.string.sure), null);
  		builder.create().show();
  	}

  	return result;
  }
  
	public void callReminderDialog(String number, String name) {
		if (this == null || isFinishing()) {
			return;
		}
		if (builder != null) {
			builder.cancel();
			builder = null;
		}
		builder = new CustomDialog.Builder(this);
		builder.setTitle(getString(R.string.topbox_Call_title));
		// The message reads name, hint text, then number; a null name or number is appended as the
		// text "null".
		builder.setMessage(new StringBuilder().append(name).append(getString(R.string.topbox_Call_hint)).append(number).toString());
		builder.setPositiveButton(getString(R.string.sure), null);
		builder.create().show();
	}
	
	public void upLoadContactDialog() {
		if (this == null || isFinishing()) {
			return;
		}
		if(builder != null) {
			builder.cancel();
			builder = null;
		}
		builder = new CustomDialog.Builder(this);
		builder.setTitle("温馨提示");
		builder.setMessage("备份联系人确保更换手机 之后联系人会不丢失哦！");
		// The confirm button's listener is empty, so both buttons just close the dialog.
		builder.setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {

			}
		});
		builder.setNegativeButton(getString(R.string.cancel), null);
		builder.create().show();
	}
    
	public void InputDialog() {
		if (this == null || isFinishing()) {
			return;
		}
		if(builder != null) {
			builder.cancel();
			builder = null;
		}
		builder = new CustomDialog.Builder(this);
		builder.setTitle("温馨提示");
		// The text comes from the static TxtMessage.Param1, so it shows whatever that field holds
		// when the dialog opens.
		builder.setMessage(TxtMessage.Param1);
		builder.setDisplayPosition(true);
		builder.setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {

			}
		});
		builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {

			}
		});
		builder.create().show();
	}
	
    /**
     * Confirming opens VideoPlayerActivity with the given url in the "Url" extra; cancelling only
     * closes the dialog.
     */
    public void isPlayDialog(final String url) {
     	if(this == null || isFinishing()) {
     		return;
     	}

     	if(builder != null) {
     		builder.cancel();
     		builder = null;
     	}

     	builder = new CustomDialog.Builder(this);
     	builder.setTitle("温馨提示");
     	builder.setMessage("请求是否播放视频？");
     	builder.setDisplayPosition(true);
  		builder.setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {
  			public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(BaseActivity.this, VideoPlayerActivity.class);
                intent.putExtra("Url", url);
                startActivity(intent);
  			}
  		});
  		builder.setNegativeButton(getString(R.string.cancel), null);
     	builder.create().show();
    }
  
	/**
	 * Shown for MSG_UI_FORCED_OFFLINE_RELOGIN_VIEW. Its single button closes the dialog, opens
	 * LoginActivity and finishes this screen.
	 */
	public void offLineDialog() {
		if (this == null || isFinishing()) {
			return;
		}
		if(builder != null) {
			builder.cancel();
			builder = null;
		}
		builder = new CustomDialog.Builder(this);
		builder.setTitle(R.string.offline_title);
		builder.setMessage(R.string.offline_hint);
		builder.setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				Intent it = new Intent(BaseActivity.this, LoginActivity.class);
				startActivity(it) ;
				finish();
			}
		});
		builder.create().show();
	}
	
	public void hintDialog(String hint) {
		if (this == null || isFinishing()) {
			return;
		}
		if(builder != null) {
			builder.cancel();
			builder = null;
		}
		builder = new CustomDialog.Builder(this);
		builder.setTitle(R.string.warm_hint);
		builder.setMessage(hint);
		builder.setPositiveButton(getString(R.string.sure), null);
		builder.create().show();
	}

	public void inputSpecialCharDialog() {
		if (this == null || isFinishing()) {
			return;
		}
		if (builder != null) {
			builder.cancel();
			builder = null;
		}
		builder = new CustomDialog.Builder(this);
		builder.setTitle(R.string.warm_hint);
		builder.setMessage(R.string.password_hint_2);
		builder.setPositiveButton(getString(R.string.sure), null);
		builder.create().show();
	}
	
	/**
	 * The dialog has no title or buttons. With type 1 it is cancelled after 2000 ms; with any
	 * other type it stays until dismissed.
	 */
	public void loginStatusDialog(String hint, int type) {
		if (this == null || isFinishing()) {
			return;
		}
    
		if(builder != null) {
			builder.cancel();
			builder = null;
		}
    
		builder = new CustomDialog.Builder(this);
		builder.setMessage(hint);
    
		builder.create().show();
    
		if(type == 1) {
			// The task runs on the Timer's own background thread and reads the builder field when
			// it fires. If another dialog replaced this one within the two seconds, the newer
			// dialog is the one cancelled.
			new java.util.Timer().schedule(new java.util.TimerTask() {
        
				@Override
				public void run() {
					if(builder != null) {
						builder.cancel();
						builder = null;
					}
				}
			}, 2000);
		}
	}
	
	/**
	 * Builds the dialog on first use and does not show it again while it is already visible.
	 */
	protected void showLoading() {
		if(loadingDialog == null) {
			initLoadingDialog();
		}

		if (loadingDialog != null && !loadingDialog.isShowing()) {
			loadingDialog.show();
		}
	}
	
	protected void initLoadingDialog() {
		loadingDialog = new Dialog(this, R.style.theme_dialog_alert);
		loadingDialog.setContentView(R.layout.progressbar_large);
		// Cancelable, so the back key also dismisses the spinner.
		loadingDialog.setCancelable(true);
	}
	
	/**
	 * Safe to call when nothing is showing or when showLoading was never called.
	 */
	protected void closeLoading() {
		if(loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}
	
  /**
   * readToken and writeToken both build Collections with the same second argument 2 and key
   * "Token", so they share one stored value.
   */
  protected String readToken() {
    Collections configEdit = new Collections(this, 2);
    return configEdit.readStringData("Token");
  }

  protected void writeToken(String token) {
    Collections configEdit = new Collections(this, 2);
    configEdit.writeStringData("Token", token);
  }
	
  /* Debug Setting */
  private static final int DEBUG_SETTING_ID = Menu.FIRST;
  /* System Setting */
  private static final int SYSTEM_SETTING_ID = Menu.FIRST + 1;

  /**
   * The language item gets order Menu.FIRST while the debug item gets Menu.NONE, so the language
   * item sorts after the debug item.
   */
  @Override public boolean onCreateOptionsMenu(Menu menu) {
    super.onCreateOptionsMenu(menu);
    menu.add(Menu.NONE, DEBUG_SETTING_ID, Menu.NONE, "Debug Setting");
    menu.add(Menu.NONE, SYSTEM_SETTING_ID, Menu.FIRST, "Language Choose");
    return false;
  }

  /**
   * Neither id triggers an action, and every selection is reported as consumed by returning true.
   */
  @Override public boolean onOptionsItemSelected(MenuItem item) {
    super.onOptionsItemSelected(item);
    switch (item.getItemId()) {
      case DEBUG_SETTING_ID:
        break;
      case SYSTEM_SETTING_ID:

        break;
      default:

        break;
    }
    return true;
  }
	
	/**
	 * A null or empty message becomes an empty string, and it uses LENGTH_LONG.
	 */
	protected void Toast(String msg) {
		msg = TextUtils.isEmpty(msg) ? "" : msg;
		Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
	}
	
	protected void Toast(int msgResid) {
		String msg = this.getString(msgResid);
		msg = TextUtils.isEmpty(msg) ? "" : msg;
		Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
	}
	
	/**
	 * Any time of zero or less falls back to Toast.LENGTH_LONG; positive values are passed through
	 * unchanged.
	 */
	protected void Toast(String msg, int time) {
		msg = TextUtils.isEmpty(msg) ? "" : msg;
		time = time > 0 ? time : Toast.LENGTH_LONG;
		Toast.makeText(this, msg, time).show();
	}
	
	protected void Toast(int msgResid, int time) {
		String msg = this.getString(msgResid);
		msg = TextUtils.isEmpty(msg) ? "" : msg;
		time = time > 0 ? time : Toast.LENGTH_LONG;
		Toast.makeText(this, msg, time).show();
	}
	/**
	 * The first back press (repeat count 0) launches the home screen in a new task instead of the
	 * default back handling. Held repeats and other keys only return false.
	 */
	@Override public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0
				// 表明按了返回键
		) {
			Intent intent_home = new Intent(Intent.ACTION_MAIN);
			intent_home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent_home.addCategory(Intent.CATEGORY_HOME);
			startActivity(intent_home);
		}
		return false;
	};

  /**
   * 注册广播接收器
   */
  private void registerReceiverLocalBroadcast() {
    // Only receivers in this process get these actions; networkChangeReceiver listens for the
    // network status action and MissCallReceiver for the message-leakage action.
    LocalBroadcastManager.getInstance(this)
        .registerReceiver(networkChangeReceiver,
            new IntentFilter("EVENT_NETWORK_STATUS_CHANGE"));

    LocalBroadcastManager.getInstance(this)
        .registerReceiver(MissCallReceiver,
            new IntentFilter("EVENT_MESSAGE_LEAKAGE_WARN"));

  }

  /**
   * 注销广播接收器
   */
  private void unregisterReceiverLocalBroadcast() {
    // 网络监听注销
    LocalBroadcastManager.getInstance(this).unregisterReceiver(networkChangeReceiver);
    LocalBroadcastManager.getInstance(this).unregisterReceiver(LoginStatusChangedReceiver);
    LocalBroadcastManager.getInstance(this).unregisterReceiver(mPresenceReceiver);
    LocalBroadcastManager.getInstance(this).unregisterReceiver(MissCallReceiver);
  }

  /**
   * A forced-offline message opens offLineDialog. A status message shows only while
   * AccountManageActivity is not visible; it casts obj to the dialog text and uses arg1 as the
   * dialog type, where 1 closes it automatically. The method returns false in every case.
   */
  protected boolean handleUiMessage(Message msg) {
    switch (msg.what) {
      case BaseActivity.MSG_UI_FORCED_OFFLINE_RELOGIN_VIEW:
        offLineDialog();
        break;
      case BaseActivity.MSG_UI_NOW_LOGIN_STATUS_VIEW:
        if(!AccountManageActivity.isVisible) {
        	loginStatusDialog((String)msg.obj, msg.arg1);
        }
        break;
      default:
        break;
    }
    return false;
  }
}
