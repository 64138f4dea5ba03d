/*
 * Runs the phone-number registration screen, which moves from a verification code to a new account
 * and then an automatic login. A self-reposting runnable polls the four input fields every 500 ms
 * to decide whether the register button is enabled. The send-code button fires an SMS request and
 * a 60-second countdown that shares `time` and `task_code` with the phone field's watcher.
 * Register validates locally, then chains three cloud calls (check code, register, login). `phone`
 * and `pass1` are captured at the click and reused by the later login and credential save.
 * `task_login` decides which of the login reply or the 6-second timeout wins.
 */
package com.org.wohome.video.module.Mine.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.org.wohome.video.R;
import com.org.wohome.video.library.conversation.logic.LoginManager;
import com.org.wohome.video.library.logs.DebugLogs;
import com.org.wohome.video.library.logs.LogsManager;
import com.org.wohome.video.library.tools.Util;
import com.org.wohome.video.library.vms.CloudClientFactory;
import com.org.wohome.video.main.BaseActivity;
import com.org.wohome.video.main.MainActivity;
import com.org.wohome.video.module.Login.LoginActivity;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册界面
 */
public class RegisterActivity extends BaseActivity implements OnClickListener{
	
	/**
	 * Log
	 */
	private final String TAG = "RegisterActivity";
	/**
	 * 返回按钮
	 */
	private ImageView mImageBack = null;
	/**
	 * phone、code、pass1、pass2
	 */
	private EditText edit_phone,edit_code,edit_pass1,edit_pass2;
	/**
	 * 发送和注册按钮
	 */
	private Button btn_sendcode,btn_register;
	/**
	 * 免责 没有回应 标识   跳转界面需要
	 */
	private RelativeLayout  noRespLayout;
	
	/**
	 * Assigned only when the register button is clicked, and empty until then. The auto-login and
	 * `StartIntentActivity(2)` read these copies, not the live fields, so edits made after the
	 * click do not reach the login.
	 */
	private String phone ="",pass1 ="";
	private ImageView noRespImage;
	
	/**
	 * Starts true and is flipped by each tap on the disclaimer image. The polling runnable keeps
	 * the register button disabled while it is false.
	 */
	private boolean noResFlag = true;
	
	private TextView noRespTxt;
	
	/**
	 * `task_code` stays null until the first countdown starts; the phone watcher reads it together
	 * with `time`. `task_login` is the race guard between the login reply and the timeout:
	 * whichever sees it non-null first cancels and nulls it, and the other returns early.
	 */
	private TimerTask task_code,task_login;
	private Timer timer_code,timer_login;
	
	/**
	 * Re-evaluates the register button on every tick, rather than on each text change, so the
	 * disclaimer toggle and all four fields are covered by one check. It keeps reposting until
	 * `onDestroy` removes it.
	 */
	private Runnable runnable = new Runnable() {
        @Override
        public void run() {
        	 
        	String phone = edit_phone.getText().toString();
        	String code = edit_code.getText().toString();
        	String pass1 = edit_pass1.getText().toString();
        	String pass2 = edit_pass2.getText().toString();
        	
        	// Enables the button only when all four fields pass `Util.isVailable` and `noResFlag`
        	// is true. Exact lengths and password format are checked later, in `onClick`.
        	if(Util.isVailable(phone)&&Util.isVailable(code)&&Util.isVailable(pass1)&&Util.isVailable(pass2)&&noResFlag ){
                 btn_register.setEnabled(true);
                 btn_register.setBackgroundResource(R.drawable.btn_login_bg_press);
        		
        	}else{
        		btn_register.setEnabled(false);
                btn_register.setBackgroundResource(R.drawable.btn_login_bg_unpress);
        	}
        	
            //每隔0.5s循环执行run方法
            handler.postDelayed(this, 500);
        }
    };

    /**
     * The runnable is declared above this field but only reads `handler` when it runs, and by then
     * construction has assigned it. `new Handler()` binds to the looper of the thread that
     * constructs the activity.
     */
    private Handler handler=new Handler();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		
		initTitleBar();
		initView();
		initLoading();
		
		// Starts the 500 ms polling loop; the first check runs as soon as the main looper gets to
		// it.
		handler.post(runnable);
		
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
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Without removing the callback, the runnable would keep reposting itself and touching
		// views after destruction. Cancelling `timer_code` likewise stops countdown ticks from
		// updating the send-code button.
		handler.removeCallbacks(runnable);
		if(timer_code!=null){
			timer_code.cancel();
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Needs only a valid-looking phone number. The countdown and the SMS request start
		// together and do not wait on each other.
		case R.id.btn_sendcode:
			String phoneNum = edit_phone.getText().toString();
			if(Util.isVailable(phoneNum)){
				// The countdown starts before any SMS result exists, so the button is locked for
				// 60 seconds even if the request later fails.
				new Send_YzmMessage().execute();
				sendSmsUnicom(phoneNum);
				LogsManager.logsRecord("点击注册的获取验证码按钮", "UI -> SDK", "");
			}else{
				Toast.makeText(this, "请输入手机号", Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.btn_register:
			phone = edit_phone.getText().toString();
        	String code = edit_code.getText().toString();
        	pass1 = edit_pass1.getText().toString();
        	String pass2 = edit_pass2.getText().toString();
			// The checks run in a fixed order: phone of 11 characters, code of 6, `pass1` passing
			// `isNumberAndLetter`, then `pass1` equal to `pass2`. Only the first failure shows a
			// toast. For example, a 7-character phone number reports the phone error even when the
			// code is also wrong.
			if(Util.isVailable(phone)&&phone.length()==11){
				if(Util.isVailable(code)&&code.length()==6){
					if(Util.isVailable(pass1)&&Util.isNumberAndLetter(pass1)){
						if(pass1.equals(pass2)){
							// Only reached when every local check passes; the server may still
							// reject the code or the password.
							registerUnicom(phone,code,pass1);
						}else{
							Toast.makeText(RegisterActivity.this, R.string.diffrentPass, Toast.LENGTH_SHORT).show();
						}
					}else{
						Toast.makeText(this, "请输入8-16位字母数字组合密码", Toast.LENGTH_SHORT).show();
					}
				}else{
					Toast.makeText(this, "验证码输入有误", Toast.LENGTH_SHORT).show();
				}
			}else{
				Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
			}
			
			break;
		default:
			break;
		}
	}
	
	/**
	 *  initialize titlebar
	 *	 功能:		初始化 标题栏
	 */
	private void initTitleBar()
	{
		// The title-bar back arrow opens the login screen and finishes this one, unlike the
		// hardware back key.
		mImageBack = (ImageView) findViewById(R.id.regist_back);
		mImageBack.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				StartIntentActivity(1);
			}
		});
	}
	
	/**
	 * 初始化 信息
	 */
	private CheckBox mPasswordFirst = null;
	private CheckBox mPasswordSecond = null;
	private ImageView mUserNameDelete = null;
	/**
	 * The checkbox listeners below read `edit_pass1` and `edit_pass2`, which are assigned later in
	 * this method. That works because the listeners run only on user taps, after `initView`
	 * returns.
	 */
	private void initView(){
		
		edit_phone = (EditText) findViewById(R.id.edit_phone);
		edit_code = (EditText) findViewById(R.id.edit_code);
		mPasswordFirst = (CheckBox) findViewById(R.id.regist_show_password_first );
		
		//设置点击的事件
		mPasswordFirst.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {//设置点击事件
            @Override
            public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                // Swapping the transformation method resets the cursor, so `setSelection` moves it
                // back to the end of the text.
                if(isChecked == true){
                    edit_pass1.setTransformationMethod(HideReturnsTransformationMethod.getInstance());//显示登陆密码
                    edit_pass1.setSelection(edit_pass1.getText().length());
                } else{
                    edit_pass1.setTransformationMethod(PasswordTransformationMethod.getInstance());//隐藏登陆密码
                    edit_pass1.setSelection(edit_pass1.getText().length());
                }
            }
        });
		mPasswordSecond = (CheckBox) findViewById(R.id.regist_show_password_second );
		//设置点击的事件
		mPasswordSecond.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {//设置点击事件
			@Override
			public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
				if(isChecked == true){
					edit_pass2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());//显示登陆密码
					edit_pass2.setSelection(edit_pass2.getText().length());
				} else{
					edit_pass2.setTransformationMethod(PasswordTransformationMethod.getInstance());//隐藏登陆密码
					edit_pass2.setSelection(edit_pass2.getText().length());
				}
			}
		});
		
		mUserNameDelete = (ImageView) findViewById(R.id.regist_name_delete);
		
		//设置点击事件
		mUserNameDelete.setOnClickListener(new OnClickListener() {//清空按钮设置监听器
			@Override
			public void onClick(View v) {
				//调用TextView的setText 方法将TextView中的字符清除
				String strUserName = edit_phone.getText().toString();
				// Clears the field only when it has text. The resulting text change runs the phone
				// watcher, which hides this icon and disables the send-code button.
				if(strUserName != null){
					int length = strUserName.length();
					if(length > 0){
						edit_phone.setText("".toString());
					}
				}
				
			}
		});
		
		btn_sendcode = (Button) findViewById(R.id.btn_sendcode);
		btn_sendcode.setOnClickListener(this);
		
		// Starts disabled; only the phone watcher enables it, once the number is exactly 11
		// characters.
		btn_sendcode.setEnabled(false);
		btn_sendcode.setTextColor(0xff666666);
		btn_sendcode.setBackgroundResource(R.drawable.btn_register_press);
		
		edit_pass1 = (EditText) findViewById(R.id.edit_pass1);
		edit_pass2 = (EditText) findViewById(R.id.edit_pass2);
		
		/**
		 * 字符串过滤
		 */
		InputFilter filter = new InputFilter() {
			// Checks each inserted character from `start` to `end`. One character outside ASCII
			// letters and digits rejects the whole insertion by returning "" and calls
			// `inputSpecialCharDialog`. Returning null keeps the input unchanged. For example,
			// pasting "ab#1" inserts nothing at all.
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		         for (int i = start; i < end; i++) {  
			            if ("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".indexOf(source.charAt(i))<0) {  
			            	inputSpecialCharDialog();
			                return "";  
			            }  
			        }  
			    return null;
			    }
		};
		
		// `setFilters` replaces any filters set earlier on these fields, such as a length limit
		// from the layout.
		edit_pass1.setFilters(new InputFilter[]{filter});
		edit_pass2.setFilters(new InputFilter[]{filter});
		
		// The show-password checkbox is visible only while the field has text; the visibility
		// checks avoid redundant `setVisibility` calls.
		edit_pass1.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				String strUserName = edit_pass1.getText().toString();
				if(strUserName != null){
					int length = strUserName.length();
					if(length > 0){
						if (mPasswordFirst.getVisibility() == View.GONE){
							mPasswordFirst.setVisibility(View.VISIBLE) ;
						}
					} else{
						if (mPasswordFirst.getVisibility() == View.VISIBLE) {
							mPasswordFirst.setVisibility(View.GONE) ;
						}
					}
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		
		edit_pass2.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				String strUserName = edit_pass2.getText().toString();
				if(strUserName != null){
					int length = strUserName.length();
					if(length > 0){
						if (mPasswordSecond.getVisibility() == View.GONE){
							mPasswordSecond.setVisibility(View.VISIBLE) ;
						}
					} else{
						if (mPasswordSecond.getVisibility() == View.VISIBLE) {
							mPasswordSecond.setVisibility(View.GONE) ;
						}
					}
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		
		// Starts disabled. After this, the polling runnable sets its enabled state and background
		// every 500 ms, so any change made elsewhere is overwritten within half a second.
		btn_register = (Button) findViewById(R.id.btn_register);
		btn_register.setOnClickListener(this);
		btn_register.setEnabled(false);
		btn_register.setBackgroundResource(R.drawable.btn_login_bg_unpress);
		
		edit_phone.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				String strUserName = edit_phone.getText().toString();
				if(strUserName != null){
					int length = strUserName.length();
					if(length > 0){
						if (mUserNameDelete.getVisibility() == View.GONE){
							mUserNameDelete.setVisibility(View.VISIBLE) ;
						}
					}else{
						if (mUserNameDelete.getVisibility() == View.VISIBLE) {
							mUserNameDelete.setVisibility(View.GONE) ;
						}
					}
				}
				
				// The send-code button is enabled only at exactly 11 characters while no resend
				// countdown runs. Otherwise it is disabled and greyed.
				if(s.toString().length() == 11 && (task_code == null || time < 0)){
					btn_sendcode.setEnabled(true);
					btn_sendcode.setTextColor(0xffffffff);
					btn_sendcode.setBackgroundResource(R.drawable.btn_register_unpress);
				}else{
					btn_sendcode.setEnabled(false);
					btn_sendcode.setTextColor(0xff666666);
					btn_sendcode.setBackgroundResource(R.drawable.btn_register_press);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		
		noRespLayout = (RelativeLayout) findViewById(R.id.rl5);
		noRespImage = (ImageView) findViewById(R.id.image5);
		// Each tap flips `noResFlag` and its icon. The register button follows on the runnable's
		// next tick.
		noRespImage.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				 noResFlag =!noResFlag;
			     if (noResFlag) {
			    	 noRespImage.setImageResource(R.drawable.btn_noresp_press);
			     }else{
			    	 noRespImage.setImageResource(R.drawable.btn_noresp_unpress);
			     }
			}
		});
		
		noRespTxt = (TextView) findViewById(R.id.no_respon);
		noRespTxt.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the disclaimer on top of this screen without finishing it, so returning
				// keeps the entered fields.
				Intent intent_disclaimer = new Intent(RegisterActivity.this, DisclaimerActivity.class);
				startActivity(intent_disclaimer);
			}
		});
		
	}
	
	/** 
     * 转菊花 
     */  
    private Dialog loadingDialog = null;  
    /**
     * Built once and reused by each show and close. It can be cancelled with back, but the cancel
     * listener does nothing, so any request in flight continues and its callbacks still run.
     */
    private void initLoading(){
    	/* dialog转菊花 */
		loadingDialog = new Dialog(this,R.style.theme_dialog_alert);
		loadingDialog.setContentView(R.layout.progressbar_large);
		loadingDialog.setCancelable(true);
		loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
			}
		});
    }
    
    
	private void sendSms_getCode(String phone){
    	if(!Util.IsNetworkAvailable(this)){
    		Toast.makeText(this, R.string.Network_Connect_Exception, Toast.LENGTH_LONG).show();
            return;
    	}
    	
    	JSONObject json = new JSONObject();
		try {
			json.put("number", "+86" + phone);
			json.put("service", "register");
			json.put("sessionID", "sessionID");
			json.put("picCode", "picCode");
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
    }
    
    private void register(String phone,String smsCode, String pass){
    	if(!Util.IsNetworkAvailable(this)){
    		Toast.makeText(this, R.string.Network_Connect_Exception, Toast.LENGTH_LONG).show();
            return;
    	}
    	
    	showLoading();
    	
    	JSONObject json = new JSONObject();
		try {
			json.put("number", "+86" + phone);
			json.put("smsCode", smsCode);
			json.put("password", pass);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
    }
    
    private void sendSmsUnicom(final String phone){
    	// Checks the network before starting the background task. When it fails, the countdown
    	// started by the caller keeps running anyway.
    	if(!Util.IsNetworkAvailable(this)){
    		Toast.makeText(this, R.string.Network_Connect_Exception, Toast.LENGTH_LONG).show();
            return;
    	}
    	
    	new AsyncTask<String, Object, String>() {
			@Override
			protected String doInBackground(String... params) {
				String result = CloudClientFactory.getCloudClient().sendSmsUnicom(phone);
				return result;
			}
			
			@Override
	        protected void onPostExecute(String result) {
				// The SMS result is only logged, so a failed send shows nothing to the user.
				DebugLogs.d(TAG, "sendSmsUnicom:result=" + result);
				
			}
		}.execute();
    }
    
    private void registerUnicom(final String phone,final String smsCode,final String pass){
    	// With no network, this returns before showing any loading dialog, and only the toast
    	// appears.
    	if(!Util.IsNetworkAvailable(this)){
    		Toast.makeText(this, R.string.Network_Connect_Exception, Toast.LENGTH_LONG).show();
            return;
    	}
    	
    	new AsyncTask<String, Object, String>() {
			@Override
			protected String doInBackground(String... params) {
				// Step one of the chain runs off the UI thread: the cloud client checks the SMS
				// code before any account is created.
				String result = CloudClientFactory.getCloudClient().checkSmsUnicom(phone, smsCode);
				return result;
			}
			
			@Override
	        protected void onPostExecute(String result) {
				DebugLogs.d(TAG, "registerUnicom:result=" + result);
				JSONObject json = null;
				try {
					// A result that is not valid JSON throws `JSONException`, which is caught and
					// printed, so the user sees no message.
					json = new JSONObject(result);
					// `optInt` returns 0 when "returncode" is absent. No case matches 0, so
					// nothing visible happens.
					int returncode = json.optInt("returncode");
					switch (returncode) {
					// Only this code leads to registration. The loading dialog is shown here and
					// closed by the nested task's `onPostExecute`.
					case 10001:
						//检验短信验证码成功，则注册
						showLoading();
						new AsyncTask<String, Object, String>() {
                            @Override
                            protected String doInBackground(String... params) {
                                String result = CloudClientFactory.getCloudClient().registerUnicom(phone, pass, smsCode);
                                return result;
                            }
                            
                            @Override
                            protected void onPostExecute(String result) {
                                DebugLogs.d(TAG, "registerUnicom:result=" + result);
                                JSONObject json = null;
                                try {
                                	// Closing before parsing means the dialog closes even when the
                                	// reply fails to parse.
                                	closeLoading();
                                    json = new JSONObject(result);
                                    int returncode = json.optInt("returncode");
                                    switch (returncode) {
                                    // Only this code proceeds to the success dialog and the
                                    // auto-login. The other listed codes show a toast and leave
                                    // the user on this screen, and unlisted codes show nothing.
                                    case 20001:
                                        //信息合法，注册成功
                                        showRegisterDialog();
                                        break;
                                    case 20002:
                                        Toast.makeText(RegisterActivity.this, "密码不符合规范", Toast.LENGTH_LONG).show();
                                        break;
                                    case 20003:
                                        Toast.makeText(RegisterActivity.this, "密码为空", Toast.LENGTH_LONG).show();
                                        break;
                                    case 20004:
                                        Toast.makeText(RegisterActivity.this, "用户注册失败", Toast.LENGTH_LONG).show();
                                        break;
                                    case 20005:
                                        Toast.makeText(RegisterActivity.this, "用户已注册过，用户注册登录失败", Toast.LENGTH_LONG).show();
                                        break;
                                    }
                                    // Runs for every reply that parses, whatever its code, after
                                    // the switch.
                                    LogsManager.logsRecord("注册获取验证码时SDK返回状态", "SDK -> UI", "resultcode = "+ returncode);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }.execute();
						break;
					case 10002:
						Toast.makeText(RegisterActivity.this, "短信验证码错误", Toast.LENGTH_LONG).show();
						break;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}.execute();
    	
    }
	
    /**
     * `doInBackground` does no work and returns 1. `onPostExecute` runs on the UI thread, which is
     * where the countdown timer is created.
     */
    class Send_YzmMessage extends AsyncTask<Integer, Integer, Integer>{

		@Override
		protected Integer doInBackground(Integer... arg0) {
			return 1;
		}
    	
		@Override
		protected void onPostExecute(Integer result) {
			btn_sendcode.setEnabled(false);
			// This fires once a second and hops to the UI thread. The button shows the reset text
			// plus the seconds left: 60, 59, … 1. When time reaches 0, it re-enables the button
			// and cancels the task and its timer. The countdown starts whether or not the SMS request succeeds.
			task_code = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							if(time<=0){
								btn_sendcode.setEnabled(true);
								btn_sendcode.setText(getString(R.string.get_code));
								btn_sendcode.setTextColor(0xffffffff);
								btn_sendcode.setBackgroundResource(R.drawable.btn_register_unpress);
								task_code.cancel();
								timer_code.cancel();
							}else{
								btn_sendcode.setEnabled(false);
								btn_sendcode.setText(getString(R.string.VALIDATION_reset)+time);
								btn_sendcode.setTextColor(0xff666666);
								btn_sendcode.setBackgroundResource(R.drawable.btn_register_press);
							}
							time--;
						}
					});
				}
			};
	
			// Reset before scheduling, and the initial delay is 0, so the first tick shows 60.
			// After 60 ticks `time` is 0. The 61st tick re-enables the button and then decrements
			// to -1, which lets the phone watcher's `time < 0` test pass.
			time = 60;
			
			// Each send-code press creates a new `Timer`, replacing `timer_code`.
			timer_code = new Timer();
			timer_code.schedule(task_code, 0,1000);  //每1秒执行
			
		}
    	
    }
    
    /**
     * `time` is shared by the countdown ticks and the phone watcher, and starts at 60 before any
     * countdown runs.
     */
    private int time = 60,i = -1;
    
    private void showRegisterDialog(){
        
        // Shown once the server reports a successful registration. Only the positive button
        // triggers the automatic login.
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.warm_hint))
                .setMessage(getString(R.string.Register_success))
                .setPositiveButton(getString(R.string.sure),new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    	// Shows the loading dialog before the login request. Either the reply or
                    	// the timeout closes it.
                    	showLoading();
                    	loginUnicom(phone, pass1);
                    	LogsManager.logsRecord("点击注册成功后跳转自动登录进入客户端", "UI -> SDK", "");
                    	
                    	// `Timer(true)` runs its thread as a daemon, so a pending timeout does not
                    	// keep the process alive.
                    	timer_login = new Timer(true);
        				task_login = new TimerTask() {
        					@Override
        					public void run() {
        						runOnUiThread(new Runnable() {
        							@Override
        							public void run() {
        								// Returns if the login reply has already claimed
        								// `task_login`, so the two handlers never both navigate.
        								if(task_login==null){
        									return;
        								}
        								// On timeout, the dialog closes and the user goes to the
        								// login screen through `StartIntentActivity(1)`, which
        								// also finishes this activity.
        								LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(LoginStatusChangedReceiver);
        								closeLoading();
        								task_login.cancel();
        								task_login = null;
        								StartIntentActivity(1);
        							}
        						});
        					}
        				};
        				// A single delay of 6 × 1000 = 6000 ms, not a repeating schedule.
        				timer_login.schedule(task_login, 6*1000);//6s检测登录超时
                        dialog.dismiss();
                    }
                })
                .show();
    }
    
    private BroadcastReceiver LoginStatusChangedReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
		}
	};
    
    private BroadcastReceiver ompselfopenmsg = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    };
    
    /**
     * 账号密码登录
     */
    private void loginUnicom(final String phone,final String pass){
        // The caller has already shown the loading dialog and armed the timeout. With no network,
        // the timeout fires after 6 s and moves to the login screen.
        if (!Util.IsNetworkAvailable(this)) {
            Toast.makeText(this, R.string.Network_Connect_Exception, Toast.LENGTH_LONG).show();
            return;
        }
        
        new AsyncTask<String, Object, String>() {

            @Override
            protected String doInBackground(String... params) {
            	String result = CloudClientFactory.getCloudClient().loginUnicom(phone, pass);
                return result;
            }

			@Override
            protected void onPostExecute(String result) {
                DebugLogs.d(TAG, "loginUnicom:result=" + result);
                // The dialog closes even for a late reply. If `task_login` is null, the timeout
                // has already navigated away and this reply is dropped.
                closeLoading();
                if(task_login==null){
					return;
				}
				task_login.cancel();
				task_login = null;
                JSONObject json = null;
                try {
                    json = new JSONObject(result);
                    int returncode = json.optInt("returncode");
                    switch (returncode) {
                        // Success saves `phone` and `pass1`, opens the main screen and finishes
                        // this one, then marks the login state. Failure codes only toast and keep
                        // the user here.
                        case 30001:
                            //登录成功
                            StartIntentActivity(2);
                            LoginManager.getInstance().setLogin(true);
                            break;
                        case 30002:
                            Toast.makeText(RegisterActivity.this, "密码不匹配", Toast.LENGTH_SHORT).show();
                            break;
                        case 30003:
                            Toast.makeText(RegisterActivity.this, "密码为空", Toast.LENGTH_SHORT).show();
                            break;
                        case 30004:
                            Toast.makeText(RegisterActivity.this, "密码不符合规范", Toast.LENGTH_SHORT).show();
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }.execute();
    }

    /**
     * 	跳转界面并关闭当前界面
     * @param type 1、3 返回登录界面，2 进入主界面
     */
    private void StartIntentActivity(int type)
    {
    	// Types 1 and 3 do the same thing. Every branch, default included, ends in `finish()`.
    	Intent intent = null;
    	switch (type)
    	{
			case 1:
				intent = new Intent(this,LoginActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
				break;
			case 2:
				//注册成功  直接登陆
				LoginManager.getInstance().saveLoginDatas(this, phone, pass1);
				intent = new Intent(this,MainActivity.class);
				startActivity(intent);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
				break;
			case 3:
			    intent = new Intent(this,LoginActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
				break;
			default:
				break;
    	}
    	finish();
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first, non-repeated back press finishes the screen without opening the login screen,
        // unlike the title-bar arrow.
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount()==0){
            CloseActivity();
        }
        return false;
    }
    
    /**
	 * 关闭当前界面
	 */
	private void CloseActivity()
	{
		finish();
	}

}
