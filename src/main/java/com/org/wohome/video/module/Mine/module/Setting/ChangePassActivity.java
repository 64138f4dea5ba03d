/*
 * Screen for changing the account password. The user types the old password and the new one twice.
 * A self-reposting runnable enables the submit button only while all three fields pass
 * Util.isVailable. A valid submit goes to changePasswordUnicom, which calls the cloud client off
 * the main thread and turns the returned returncode into a toast. On code 40001 the user is logged
 * out, a progress dialog is shown, and END_TIME milliseconds later finishSelf opens LoginActivity
 * and finishes both MainActivity's instance and this screen.
 */
package com.org.wohome.video.module.Mine.module.Setting;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.org.wohome.video.R;
import com.org.wohome.video.library.conversation.logic.LoginManager;
import com.org.wohome.video.library.logs.DebugLogs;
import com.org.wohome.video.library.tools.Util;
import com.org.wohome.video.library.vms.CloudClientFactory;
import com.org.wohome.video.main.BaseActivity;
import com.org.wohome.video.main.MainActivity;
import com.org.wohome.video.module.Login.LoginActivity;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePassActivity extends Activity {
	
	private final String TAG = "ChangePassActivity";
	
	private TextView title;
	private Button btn_left, btn_right;

	private EditText et_pass_old, et_code, et_pass1, et_pass2;
	private Button btn_sendcode, btn_submit;

	/**
	 * Copies of the field text, refreshed by the polling runnable on each pass; the submit handler
	 * reads the fields again into its own locals instead.
	 */
	private String pass_old, pass1, pass2, code;
	/**
	 * Created lazily by startTimer and used only to post and remove mLogoutRunnable.
	 */
	private Handler mHandler;
	/**
	 * Exit dialog created by showProgressDialog and dismissed in finishSelf; it stays null until a
	 * change succeeds.
	 */
	private ProgressDialog mProgressDialog;
	
	/**
	 * Clear icons, one per password field, visible only while that field holds text.
	 */
	private ImageView mOldPasswordDel;
	private ImageView mNewPasswordFirstDel;
	private ImageView mNewPasswordSecondDel;
	
	/**
	 * Show-password toggles, one per password field.
	 */
	private CheckBox mOldShowPassword;
	private CheckBox mNewShowPasswordFirst;
	private CheckBox mNewShowPasswordSecond;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_password);
		// initView must run before initControl: initControl attaches listeners to btn_sendcode and
		// btn_submit, which initView looks up, so the reverse order would throw a
		// NullPointerException.
		initTitleBar();
		initView();
		initControl();
		// Builds loadingDialog; until this runs, showLoading and closeLoading see null and do
		// nothing.
		initLoading();
	}

	private void initTitleBar() {
		title = (TextView) findViewById(R.id.title);
		title.setText(getString(R.string.Change_password));
		
		btn_left = (Button) findViewById(R.id.btn_left);
		btn_left.setVisibility(View.VISIBLE);
		btn_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				CloseActivity();
			}
		});
		
		btn_right = (Button) findViewById(R.id.btn_right);
		btn_right.setText(getString(R.string.finish));
		btn_right.setVisibility(View.GONE);
		btn_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		LocalBroadcastManager.getInstance(ChangePassActivity.this).unregisterReceiver(ompselfopenmsg);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the 500 ms polling loop; without this the runnable would keep re-posting itself on
		// the main looper after the screen is destroyed.
		handler.removeCallbacks(runnable);
	}

	/**
	 * Main-thread handler that drives the polling runnable created in initView.
	 */
	Handler handler = new Handler();
	private void initView() {
		// 获取控件
		et_pass_old = (EditText) findViewById(R.id.et_phonenum);
		/** 原密码删除和提示显示 */
		et_pass_old.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				String passOld = s.toString();
				// The icon's visibility is only changed when it differs from the wanted state; an
				// empty field hides the icon.
				if (passOld.length() > 0) {
					if (mOldPasswordDel.getVisibility() == View.GONE) {
						mOldPasswordDel.setVisibility(View.VISIBLE);
					}
				} else {
					if (mOldPasswordDel.getVisibility() == View.VISIBLE) {
						mOldPasswordDel.setVisibility(View.GONE);
					}
				}
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		
		et_code = (EditText) findViewById(R.id.et_code);
		
		et_pass1 = (EditText) findViewById(R.id.et_pass1);
		/**新密码*/
		et_pass1.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				String content = s.toString();
				if (content.length() > 0) {
					if (mNewPasswordFirstDel.getVisibility() == View.GONE) {
						mNewPasswordFirstDel.setVisibility(View.VISIBLE);
					}
				} else {
					if (mNewPasswordFirstDel.getVisibility() == View.VISIBLE) {
						mNewPasswordFirstDel.setVisibility(View.GONE);
					}
				}
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		
		et_pass2 = (EditText) findViewById(R.id.et_pass2);
		/** 新密码要求第二次重复输入 */
		et_pass2.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				String content = s.toString();
				if (content.length() > 0) {
					if (mNewPasswordSecondDel.getVisibility() == View.GONE) {
						mNewPasswordSecondDel.setVisibility(View.VISIBLE);
					}
				} else {
					if (mNewPasswordSecondDel.getVisibility() == View.VISIBLE) {
						mNewPasswordSecondDel.setVisibility(View.GONE);
					}
				}
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		
		btn_sendcode = (Button) findViewById(R.id.btn_sendcode);
		btn_submit = (Button) findViewById(R.id.btn_submit);
		
		/** 密码删除按钮和是否显示密码提升 */
		mOldPasswordDel = (ImageView) findViewById(R.id.change_old_password);
		mOldPasswordDel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String password = et_pass_old.getText().toString();
				// Clearing the text fires the field's TextWatcher, which then hides this icon
				// because the length drops to 0.
				if (password != null && password.length() > 0) {
					et_pass_old.setText(new String("".toString()));
				}
			}
		});
		mNewPasswordFirstDel = (ImageView) findViewById(R.id.change_new_password_first);
		mNewPasswordFirstDel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String password = et_pass1.getText().toString();
				if (password != null && password.length() > 0) {
					et_pass1.setText(new String("".toString()));
				}
			}
		});
		mNewPasswordSecondDel = (ImageView) findViewById(R.id.change_new_password_second);
		mNewPasswordSecondDel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String password = et_pass2.getText().toString();
				if (password != null && password.length() > 0) {
					et_pass2.setText(new String("".toString()));
				}
			}
		});
		
		mOldShowPassword = (CheckBox) findViewById(R.id.change_show_old_password);
		mOldShowPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					et_pass_old.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
					// Moves the cursor to the end of the text after the switch between plain and
					// masked display.
					et_pass_old.setSelection(et_pass_old.getText().length());
				} else {
					et_pass_old.setTransformationMethod(PasswordTransformationMethod.getInstance());
					et_pass_old.setSelection(et_pass_old.getText().length());
				}
			}
		});
		
		mNewShowPasswordFirst = (CheckBox) findViewById(R.id.change_show_new_password_first);
		mNewShowPasswordFirst.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					et_pass1.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
					et_pass1.setSelection(et_pass1.getText().length());
				} else {
					et_pass1.setTransformationMethod(PasswordTransformationMethod.getInstance());
					et_pass1.setSelection(et_pass1.getText().length());
				}
			}
		});
		
		mNewShowPasswordSecond = (CheckBox) findViewById(R.id.change_show_new_password_second);
		mNewShowPasswordSecond.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					et_pass2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
					et_pass2.setSelection(et_pass2.getText().length());
				} else {
					et_pass2.setTransformationMethod(PasswordTransformationMethod.getInstance());
					et_pass2.setSelection(et_pass2.getText().length());
				}
			}
		});
		
		// 每500毫秒检查输入，决定提交按钮是否可用
		runnable = new Runnable() {
			@Override
			public void run() {
				pass_old = et_pass_old.getText().toString();
				pass1 = et_pass1.getText().toString();
				pass2 = et_pass2.getText().toString();
				if (Util.isVailable(pass_old) && Util.isVailable(pass1) && Util.isVailable(pass2)) {
					btn_submit.setEnabled(true);
					btn_submit.setTextColor(0xffffffff);
				} else {
					btn_submit.setEnabled(false);
					btn_submit.setTextColor(0xffdddddd);
				}
				handler.postDelayed(this, 500);
			}
		};
		// post runs the first check on the next main-loop pass, so the button state is right
		// almost at once rather than after 500 ms.
		handler.post(runnable);
	}
	
	private Runnable runnable;

	private void initControl() {
		/** 获取验证码 */
		btn_sendcode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		/** 提交 */
		btn_submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The fields are read afresh at click time, not taken from the polled copies, so
				// the values match what is on screen.
				String pass_old = et_pass_old.getText().toString();
				String pass1 = et_pass1.getText().toString();
				String pass2 = et_pass2.getText().toString();
				String lastPasswordUnicom = LoginManager.getInstance().getLastPasswordUnicom();
				// The checks run in order. The old password must equal the one LoginManager kept
				// from the last login. The new one must then pass Util.isNumberAndLetter, differ
				// from the old one and equal the repeat. The first failing check shows its toast
				// and stops; for example, a new password equal to the old one gets the duplicate
				// toast and nothing is sent.
				if (Util.isVailable(pass_old) && pass_old.equals(lastPasswordUnicom)) {
					if(Util.isVailable(pass1) && Util.isNumberAndLetter(pass1)){
						if(pass1.equals(pass_old)){
							Toast.makeText(ChangePassActivity.this, "新密码与旧密码重复", Toast.LENGTH_LONG).show();
							return;
						}
						if (pass1.equals(pass2)) {
							changePasswordUnicom(pass1);
						} else {
							Toast.makeText(ChangePassActivity.this, "两次密码输入不一致", Toast.LENGTH_LONG).show();
						}
					}else{
						Toast.makeText(ChangePassActivity.this, "请输入至少8位字母数字组合密码", Toast.LENGTH_LONG).show();
					}
				} else {
					Toast.makeText(ChangePassActivity.this, "原密码输入有误", Toast.LENGTH_LONG).show();
				}
			}
		});

	}
	
	private void changePass_json(String oldpass, String newpass) {
		
		if(!Util.IsNetworkAvailable(this)){
			Toast.makeText(this, R.string.Network_Connect_Exception, Toast.LENGTH_LONG).show();
			return;
		}
		showLoading();
		JSONObject json = new JSONObject();
		try {
			json.put("oldPassword", oldpass);
			json.put("newPassword", newpass);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	
	/** 修改密码 */
	private void changePasswordUnicom(String pwd) {
		
		// With no network, a toast is shown and the method returns before the loading dialog
		// appears, so the dialog only covers a request that is really sent.
		if(!Util.IsNetworkAvailable(this)){
			Toast.makeText(this, R.string.Network_Connect_Exception, Toast.LENGTH_LONG).show();
			return;
		}
		showLoading();
		// The task captures pwd. doInBackground sends the username LoginManager kept from the last
		// login together with the new password. onPostExecute runs back on the main thread to
		// close the dialog and read the reply.
		new AsyncTask<String, Object, String>(){
			@Override
			protected String doInBackground(String... arg0) {
				String result = CloudClientFactory.getCloudClient().changePasswordUnicom(LoginManager.getInstance().getLastUsernameUnicom(), pwd);
				return result;
			}

			@Override
			protected void onPostExecute(String result) {
				DebugLogs.d(TAG, "changePasswordUnicom:result="+result);
				closeLoading();
				try {
					// A reply that is not a JSON object throws JSONException and ends in the
					// failure toast below.
					JSONObject jsonObj = new JSONObject(result);
					// optInt yields 0 when returncode is missing or not numeric; that lands in
					// default and shows nothing.
					int returncode = jsonObj.optInt("returncode");
					switch (returncode) {
					case 40001:
						Toast.makeText(ChangePassActivity.this, "修改成功", Toast.LENGTH_LONG).show();
						// Only 40001 leads on to logout; each other listed code just shows its own
						// toast and leaves the screen open.
						logout(new Intent());
						break;
					case 40002:
						Toast.makeText(ChangePassActivity.this, "密码不符合规范", Toast.LENGTH_LONG).show();
						break;
					case 40003:
						Toast.makeText(ChangePassActivity.this, "tv端密码为空", Toast.LENGTH_LONG).show();
						break;
					case 40004:
						Toast.makeText(ChangePassActivity.this, "手机端密码为空", Toast.LENGTH_LONG).show();
						break;
					case 40005:
						Toast.makeText(ChangePassActivity.this, "手机端两次密码不一样", Toast.LENGTH_LONG).show();
						break;
					case 40006:
						Toast.makeText(ChangePassActivity.this, "修改密码失败", Toast.LENGTH_LONG).show();
						break;
						
					default:
						break;
					}
				}catch (JSONException e) {
					e.printStackTrace();
					Toast.makeText(ChangePassActivity.this, "修改密码失败", Toast.LENGTH_LONG).show();
				}			
			}
		}.execute();
		
	}
	
	/**
	 * The dialog is built once in onCreate and can be cancelled. Its cancel listener does nothing,
	 * so cancelling only hides the dialog while the request keeps running.
	 */
	private void initLoading() {
		loadingDialog = new Dialog(this, R.style.theme_dialog_alert);
		loadingDialog.setContentView(R.layout.progressbar_large);
		loadingDialog.setCancelable(true);
		loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
			}
		});
	}
	private Dialog loadingDialog = null;
	/**
	 * The null and isShowing checks make repeated calls harmless.
	 */
	private void showLoading() {
		if(loadingDialog!=null){
			if(!loadingDialog.isShowing()){
				loadingDialog.show();
			}
		}
	}

	private void closeLoading() {
		if(loadingDialog!=null){
			if(loadingDialog.isShowing()){
				loadingDialog.dismiss();
			}
		}
	}

	private TimerTask task;
	private Timer timer;

	private int time = 60, i = -1;
	private BroadcastReceiver ompselfopenmsg = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back-key event closes the screen, so held-key repeats are ignored; every
		// key returns false without calling super.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			CloseActivity();
		}
		return false;
	}

	private void CloseActivity() {
		this.finish();
		// Called right after finish so that the exit uses the in_from_left and out_from_right
		// animations.
		this.overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
	}

	
	/**
	 * Delay in milliseconds, 2000, between the start of logout and finishSelf, during which the
	 * exit dialog is shown.
	 */
	private static final long END_TIME = 2000;

	/** 发送验证码后倒计时 */
	class Send_YzmMessage extends AsyncTask<Integer, Integer, Integer>{

		@Override
		protected Integer doInBackground(Integer... params) {
			return 1;
		}
		
		@Override
		protected void onPostExecute(Integer result) {
			btn_sendcode.setEnabled(false);
			task = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (time <= 0) {
								btn_sendcode.setEnabled(true);
								btn_sendcode.setTextColor(0xffd7d7d7);
								btn_sendcode.setText(getString(R.string.get_code));
								btn_sendcode.setBackgroundResource(R.drawable.corner_round_btn_bg_orange_3);
								task.cancel();
							} else {
								btn_sendcode.setText(getString(R.string.VALIDATION_reset) + time);
								btn_sendcode.setBackgroundResource(R.drawable.corner_round_btn_bg_grey_4);
								btn_sendcode.setTextColor(0xFFEBEBEB);
							}
							time--;
						}
					});
				}
			};
			time = 60;
			timer = new Timer();
			timer.schedule(task, 0, 1000);
		}
		
	}
	/** 退出系统 */
	private void logout(Intent intent) {

		// The login is cleared through LoginManager first; the exit dialog is then shown and
		// finishSelf is scheduled END_TIME ms later.
		LoginManager.getInstance().logoutUnicom(this);

		showProgressDialog();
		startTimer();
	}

	private void startTimer() {
		// Created on first use on the calling thread and reused afterwards, so stopTimer removes
		// the callback from the same handler it was posted to.
		if (mHandler == null) {
			mHandler = new Handler();
		}
		mHandler.postDelayed(mLogoutRunnable, END_TIME);
	}

	/**
	 * 恢复成未登陆成功前的状态
	 */
	protected void finishSelf() {
		// Removes any logout callback still pending, so finishSelf does not run a second time when
		// it is called directly.
		stopTimer();
		
		if(mProgressDialog != null){
			mProgressDialog.dismiss();
		}
		
		// LoginActivity is started before MainActivity's instance and this screen are finished;
		// BaseActivity.isrefush is set to true along the way.
		Intent it = new Intent(ChangePassActivity.this, LoginActivity.class);
		startActivity(it);
		
		BaseActivity.isrefush = true;
		if (MainActivity.getInstance() != null) {
			MainActivity.getInstance().finish();
		}
		finish();
	}

	private void stopTimer() {
		if (mHandler != null) {
			mHandler.removeCallbacks(mLogoutRunnable);
		}
	}

	/**
	 * Posted by startTimer; when it runs it calls finishSelf on the handler's thread.
	 */
	private Runnable mLogoutRunnable = new Runnable() {
		@Override
		public void run() {
			finishSelf();
		}
	};

	private void showProgressDialog() {
		// show is called before setMessage, so the message is applied to a dialog that is already
		// visible.
		mProgressDialog = new ProgressDialog(this);
		mProgressDialog.show();
		mProgressDialog.setMessage(getString(R.string.my_exiting_hint));
	}
}
