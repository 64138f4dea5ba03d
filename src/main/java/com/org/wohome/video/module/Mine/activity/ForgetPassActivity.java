/*
 * Runs a password reset by phone number, in three steps: request an SMS code, enter it with a new
 * password typed twice, then submit. initView finds the views, adds text watchers and character
 * filters, and starts a 500 ms polling runnable that enables or disables the submit button from
 * the four fields. initControl adds the click handlers and a second phone watcher. Pressing send
 * starts a 60 s button countdown and an SMS request. Submit runs a code check, then a password
 * change, as chained AsyncTasks. onDestroy stops the polling runnable and the countdown timer.
 */
package com.org.wohome.video.module.Mine.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.org.wohome.video.R;
import com.org.wohome.video.library.conversation.value.Variable;
import com.org.wohome.video.library.http.HttpUtils;
import com.org.wohome.video.library.logs.DebugLogs;
import com.org.wohome.video.library.logs.LogUtil;
import com.org.wohome.video.library.tools.Util;
import com.org.wohome.video.library.vms.CloudClientFactory;
import com.org.wohome.video.main.BaseActivity;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPassActivity extends BaseActivity{
	
	private final String TAG = ForgetPassActivity.class.getSimpleName();
	
	/**
	 * The polling runnable overwrites these every 500 ms; the submit handler reads the fields into
	 * its own locals, so pass1 and pass2 here are shadowed there.
	 */
	String name,pass1,pass2,code;
	private Button btn_sendcode;
	private Button btn_comemit;
	private EditText et_pass1,et_pass2,et_name,et_code;
	/**
	 * Created while the activity is constructed on the main thread, so the polling runnable posted
	 * to it runs on the UI thread and may touch views.
	 */
	private Handler handler=new Handler();
	private Runnable runnable;
	private Timer timer;
	private TimerTask task;
	/**
	 * Countdown seconds for the send-code button. Reset to 60 on each press and decremented once
	 * per timer tick on the UI thread.
	 */
	private int time=60;
	private int i = -1;
	private int j = -1;
	/**
	 * Built once in initLoading, which onCreate calls before any path that can show it.
	 */
	private Dialog loadingDialog = null;
	
	private TextView title;
	private Button btn_left,btn_right;
	
	private RelativeLayout titleLayoutLoginLayout;
	private CheckBox mPasswordFirst = null;
	private CheckBox mPasswordSecond = null;
	private ImageView mUserNameDelete = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initView must run before initControl, because initControl adds listeners to buttons that
		// initView looks up.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forget_password);
		initTitleBar();
		initView();
		initLoading();
		initControl();
		
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Writes a log entry each time the activity becomes visible, not only on first creation.
		LogUtil.saveToLog("UI->UI", "点击忘记密码的获取验证码按钮", "忘记密码");
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
	
	private void initTitleBar(){
		title = (TextView)findViewById(R.id.title);
		title.setText(getString(R.string.Forgetpass_title));
		
		btn_left = (Button)findViewById(R.id.btn_left);
		btn_left.setVisibility(View.VISIBLE);
		btn_left.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		// The right title button is hidden, and its listener does nothing.
		btn_right = (Button)findViewById(R.id.btn_right);
		btn_right.setVisibility(View.GONE);
		btn_right.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				 
			}
		});
	}
	
	private void initView() {
		et_name = (EditText)findViewById(R.id.et_phonenum);
		// This listener uses mUserNameDelete, which is only assigned later in initView. It works
		// because text-change callbacks fire only after initView has returned.
		et_name.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				String content = s.toString();
				// Visibility is only changed when it differs from the target, so repeated
				// keystrokes do no redundant work.
				if (content.length() > 0) {
					if(mUserNameDelete.getVisibility() == View.GONE) {
						mUserNameDelete.setVisibility(View.VISIBLE);
					}
				} else {
					if (mUserNameDelete.getVisibility() == View.VISIBLE) {
						mUserNameDelete.setVisibility(View.GONE);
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
		et_code = (EditText)findViewById(R.id.et_code);
		et_pass1 = (EditText)findViewById(R.id.et_pass1);
		et_pass2 = (EditText)findViewById(R.id.et_pass2);
		
		//设置显示密码
		mPasswordFirst = (CheckBox) findViewById(R.id.forget_show_password_first);
        mPasswordFirst.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Shows the password as plain text. The cursor is then moved back to the end,
                    // because swapping the transformation method re-sets the displayed text.
                    et_pass1.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    et_pass1.setSelection(et_pass1.getText().length());
                } else {
                    et_pass1.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    et_pass1.setSelection(et_pass1.getText().length());
                }
            }
        });
        mPasswordSecond = (CheckBox) findViewById(R.id.forget_show_password_second);
        mPasswordSecond.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked) {
                    et_pass2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    et_pass2.setSelection(et_pass2.getText().length());
                } else {
                    et_pass2.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    et_pass2.setSelection(et_pass2.getText().length());
                }
            }
        });
        mUserNameDelete = (ImageView) findViewById(R.id.forget_name_delete);
        mUserNameDelete.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String userName = et_name.getText().toString();
                // Clearing the field fires the watcher above, which hides this icon again.
                if(userName != null && userName.length() > 0) {
                	et_name.setText("".toString());
                }
			}
		});
        // Same pattern as the phone field: the show-password checkbox is visible only while the
        // field has text.
        et_pass1.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				String content = s.toString();
				if (content.length() > 0) {
					if(mPasswordFirst.getVisibility() == View.GONE) {
						mPasswordFirst.setVisibility(View.VISIBLE);
					}
				} else {
					if (mPasswordFirst.getVisibility() == View.VISIBLE) {
						mPasswordFirst.setVisibility(View.GONE);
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
        // Rejects an entire inserted chunk if any character is not an ASCII letter or digit:
        // returning "" drops the chunk, and returning null keeps it unchanged. For example,
        // pasting "ab#1" inserts nothing and calls inputSpecialCharDialog. Pasting "ab12" is
        // accepted as is.
        et_pass1.setFilters(new InputFilter[] { new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String speChat = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
                for (int i = start; i < end; i++) {
                    if(speChat.indexOf(source.charAt(i)) < 0) { // 查找是否存在
                        inputSpecialCharDialog();
                        return "";
                    }
                }
                return null;
            }
        }, });
        et_pass2.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				String content = s.toString();
				if (content.length() > 0) {
					if(mPasswordSecond.getVisibility() == View.GONE) {
						mPasswordSecond.setVisibility(View.VISIBLE);
					}
				} else {
					if (mPasswordSecond.getVisibility() == View.VISIBLE) {
						mPasswordSecond.setVisibility(View.GONE);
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
        // Same filter as the first password field, so both entries accept the same character set.
        et_pass2.setFilters(new InputFilter[] { new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String speChat = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
                for (int i = start; i < end; i++) {
                    if(speChat.indexOf(source.charAt(i)) < 0) { // 查找是否存在
                        inputSpecialCharDialog();
                        return "";
                    }
                }
                return null;
            }
        }, });
        
		btn_sendcode = (Button)findViewById(R.id.btn_sendcode);
		// The button starts disabled and greyed out. The phone watcher in initControl enables it
		// once the number is exactly 11 characters.
		btn_sendcode.setEnabled(false);
        btn_sendcode.setBackgroundResource(R.drawable.btn_register_press);
        btn_sendcode.setTextColor(Color.rgb(125, 125, 125));
		
		btn_comemit = (Button)findViewById(R.id.btn_login);

		// Re-checks all four fields every 500 ms instead of using watchers. Submit is enabled only
		// when Util.isVailable accepts every field. Detailed validation waits until the click.
		runnable=new Runnable() {
			@Override
			public void run() {
				name=et_name.getText().toString();
				code=et_code.getText().toString();
				pass1=et_pass1.getText().toString();
				pass2=et_pass2.getText().toString();
				if (Util.isVailable(name)&&Util.isVailable(code)&&Util.isVailable(pass1)&&Util.isVailable(pass2)) {
					btn_comemit.setEnabled(true);
					btn_comemit.setBackgroundResource(R.drawable.btn_login_bg_press);
					btn_comemit.setTextColor(Color.WHITE);
				}else{
					btn_comemit.setEnabled(false);
					btn_comemit.setBackgroundResource(R.drawable.btn_login_bg_unpress);
					btn_comemit.setTextColor(Color.rgb(221,221,221));
				}
				// Reposts itself so the check repeats. onDestroy removes it, which stops the loop.
				handler.postDelayed(this, 500);
			}
		};
		// The first check runs as soon as the main looper processes it, so submit starts in the
		// correct state.
		handler.post(runnable);
	}
	private void  initControl()
	{
		//获取验证码
		btn_sendcode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LogUtil.saveToLog("UI -> SDK", "点击忘记密码的获取验证码按钮", et_name.getText().toString());
				String phone = et_name.getText().toString();
				// Both run on the same click: the countdown starts even when sendSmsUnicom returns
				// early because no network is available.
				new Send_YzmMessage().execute();
				sendSmsUnicom(phone);
				
			}
		});
		
		//提交修改密码
		btn_comemit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LogUtil.saveToLog("UI -> SDK", "点击忘记密码提交按钮", et_name.getText().toString());
				
				
				String smscode = et_code.getText().toString();
				String phone = et_name.getText().toString();
				String pass1 = et_pass1.getText().toString();
				String pass2 = et_pass2.getText().toString();
				// The checks run in order and only the first failure shows a toast. For example, a
				// 10-character phone number stops here even if the passwords differ. A 6-character
				// code and two equal passwords accepted by Util.isNumberAndLetter reach
				// changePasswordUnicom.
				if (!Util.isVailable(phone) || phone.length()!=11) {
					Toast.makeText(ForgetPassActivity.this, "请输入正确手机号", Toast.LENGTH_LONG).show();
				}else if(!Util.isVailable(smscode) || smscode.length() != 6){
					Toast.makeText(ForgetPassActivity.this, "验证码输入有误", Toast.LENGTH_LONG).show();
				}else if(!Util.isVailable(pass1) || !Util.isNumberAndLetter(pass1)){
					Toast.makeText(ForgetPassActivity.this, "请输入6-16位字母数字组合密码", Toast.LENGTH_LONG).show();
				}
				else if(!pass1.equals(pass2)){
					Toast.makeText(ForgetPassActivity.this, "两次密码输入不一致", Toast.LENGTH_LONG).show();
				}else{
					changePasswordUnicom(phone, smscode, pass1);
				}
			}
		});
		
		//校验电话号码
		et_name.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				String content = s.toString();
				
				//输入位数判断
				if (content.length() == 11) {
					//判断按钮转态
					if("获取验证码".equals(btn_sendcode.getText().toString().trim())){
						btn_sendcode.setEnabled(true);
						btn_sendcode.setTextColor(Color.rgb(215,215,215));
	                    btn_sendcode.setBackgroundResource(R.drawable.btn_register_unpress);
					}
				}else{
					// Any length other than 11 disables the button, even in the middle of a
					// countdown. The countdown tick re-enables it when time reaches zero.
					btn_sendcode.setEnabled(false);
                    btn_sendcode.setBackgroundResource(R.drawable.btn_register_press);
                    btn_sendcode.setTextColor(Color.rgb(125, 125, 125));
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
	}
	
	//获取验证码（发送短信 传递json数据）
	private void sendSms_getCode_json_http(final String phone)
	{
		if (!Util.IsNetworkAvailable(this)) {
			Toast.makeText(this, R.string.Network_Connect_Exception,
					Toast.LENGTH_LONG).show();
			return;
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				String url = "http://203.0.113.10:18088/rest/videocall/smsCode?version=v1.0&app_key=CaaS_VideoCall_APP_KEY";
				JSONObject json = new JSONObject();
				try {
					// The number is prefixed with +86 before sending, so the user enters only the
					// 11 local digits.
					json.put("number", "+86" + phone);
					json.put("service", "resetPassword");
					json.put("sessionID", "sessionID");
					json.put("picCode", "picCode");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				String data = json.toString();
				
				String resultdata = HttpUtils.PostData(url, data);
				// Variable.Exception is a shared flag read right after HttpUtils.PostData returns.
				// The error path is chosen from it, not from the response body.
				if (Variable.Exception) {
					Message msg = new Message();
					msg.what = 1;
					msg.obj = resultdata;
					mHandler.sendMessage(msg);
					return;
				} else {
					Message msg = new Message();
					msg.what = 3;
					try {
						// If the body cannot be parsed or has no resultcode, the exception is
						// printed and no message is sent.
						JSONObject jsonObject = new JSONObject(resultdata);
						String resultcode = jsonObject.getString("resultcode");
						msg.obj = resultcode;
						mHandler.sendMessage(msg);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					return;
				}
			}
		}).start();
	}
	private void sendSms_getCode_json(final String phone){
	
		if (!Util.IsNetworkAvailable(this)) {
			Toast.makeText(this, R.string.Network_Connect_Exception,
					Toast.LENGTH_LONG).show();
			return;
		}
		JSONObject json=new JSONObject();
		try {
			
			json.put("number", "+86"+phone);
			json.put("service", "resetPassword");
			json.put("sessionID", "sessionID");
			json.put("picCode", "picCode");
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Shows the loading dialog before starting the worker thread. The mHandler handler for message
	 * 1 or 2 closes it.
	 */
	private void sendSms_forget_json_http(final String phone,final String smsCode,final String pass )
	{
		if (!Util.IsNetworkAvailable(this)) {
			Toast.makeText(this, R.string.Network_Connect_Exception,
					Toast.LENGTH_LONG).show();
			return;
		}
		
		//show loading
		showLoading();
		
		
		new Thread(new Runnable() {
			@Override
			public void run() {
				String url = "http://203.0.113.10:18088/rest/provision/videocall/resetPwd?version=v1.0&app_key=CaaS_VideoCall_APP_KEY";
				
				JSONObject json = new JSONObject();
				try {
					json.put("number", "+86" + phone);
					json.put("smsCode", smsCode);
					json.put("password", pass);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
				String data = json.toString();
				// Sent as a PUT. The same Variable.Exception flag chooses the error path, as in
				// the SMS request.
				String resultdata = HttpUtils.PutData(url, data);
				if (Variable.Exception) {
					Message msg = new Message();
					msg.what = 1;
					msg.obj = resultdata;
					mHandler.sendMessage(msg);
					return;
				} else {
					Message msg = new Message();
					msg.what = 2;
					try {
						JSONObject jsonobjec;
						// A message 2 is sent only when the body is non-empty and holds a
						// resultcode. getString throws when the key is missing, so that case ends
						// in the catch block.
						if(Util.isVailable(resultdata) && (jsonobjec = new JSONObject(resultdata)) != null && jsonobjec.getString("resultcode")!= null){
							String resultcode = jsonobjec.getString("resultcode");
							msg.obj = resultcode;
							mHandler.sendMessage(msg);
						}
						
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				
			}
		}).start();
	}
	
	private void sendSms_forget_json(final String phone,final String smsCode,final String pass )
	{
		if (!Util.IsNetworkAvailable(this)) {
			Toast.makeText(this, R.string.Network_Connect_Exception,
					Toast.LENGTH_LONG).show();
			return;
		}
		
		//show loading
		showLoading();
		JSONObject json=new JSONObject();
		try {
			
			json.put("number", "+86"+phone);
			json.put("smsCode", smsCode);
			json.put("password", pass);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}
	/**
	 * Asks CloudClientFactory's client for an SMS code on the AsyncTask worker thread. The result
	 * is only logged; the user gets no toast either way.
	 */
	private void sendSmsUnicom(final String phone) {
        if (!Util.IsNetworkAvailable(this)) {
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
                DebugLogs.d(TAG, "sendSmsUnicom:result=" + result);
            }
        }.execute();
    }
	
	/**
	 * Runs two network steps in sequence. checkSmsUnicom verifies the code, and only returncode
	 * 10001 starts a nested AsyncTask that calls changePasswordUnicom. The loading dialog shown
	 * here is closed by the second step, by the 10002 branch, or through mHandler when the first
	 * result fails to parse. optInt returns 0 for a missing key. Any code without a case, 0
	 * included, does nothing in the switch.
	 */
	private void changePasswordUnicom(final String phone,final String smsCode,final String pass) {
        if (!Util.IsNetworkAvailable(this)) {
            Toast.makeText(this, R.string.Network_Connect_Exception, Toast.LENGTH_LONG).show();
            return;
        }
        showLoading();
        new AsyncTask<String, Object, String>() {
            @Override
            protected String doInBackground(String... params) {
                String result = CloudClientFactory.getCloudClient().checkSmsUnicom(phone, smsCode);
                return result;
            }
            @Override
            protected void onPostExecute(String result) {
                DebugLogs.d(TAG, "checkSmsUnicom:result=" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int returncode = jsonObject.optInt("returncode");
                    switch(returncode) {
                        case 10001:
                            // The nested task runs on the main thread in onPostExecute, so
                            // starting another AsyncTask here is allowed.
                            new AsyncTask<String, Object, String>() {
                                @Override
                                protected String doInBackground(String... params) {
                                    String result = CloudClientFactory.getCloudClient().changePasswordUnicom(phone, pass);
                                    return result;
                                }
                                @Override
                                protected void onPostExecute(String result) {
                                    DebugLogs.d(TAG, "changePasswordUnicom:result=" + result);
                                    // Closed before parsing, so the dialog goes away for every
                                    // result of the second step, including a parse failure.
                                    closeLoading();
                                    try {
                                        JSONObject jsonObject = new JSONObject(result);
                                        int returnCode = jsonObject.optInt("returncode");
                                        switch(returnCode) {
                                            // Only 40001 shows the success toast and closes the
                                            // screen. 40002 to 40006 each show their own toast and
                                            // keep the form open. Unlisted codes show nothing.
                                            case 40001:
                                                Toast.makeText(ForgetPassActivity.this, "修改成功", Toast.LENGTH_LONG).show();
                                                finish();
                                                break;
                                            case 40002:
                                                Toast.makeText(ForgetPassActivity.this, "密码不符合规范", Toast.LENGTH_LONG).show();
                                                break;
                                            case 40003:
                                                Toast.makeText(ForgetPassActivity.this, "tv端密码为空", Toast.LENGTH_LONG).show();
                                                break;
                                            case 40004:
                                                Toast.makeText(ForgetPassActivity.this, "手机端密码为空", Toast.LENGTH_LONG).show();
                                                break;
                                            case 40005:
                                                Toast.makeText(ForgetPassActivity.this, "手机端两次密码不一样", Toast.LENGTH_LONG).show();
                                                break;
                                            case 40006:
                                            	Toast.makeText(ForgetPassActivity.this, "修改密码失败", Toast.LENGTH_LONG).show();
                                                break;
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        // An unparseable change result is reported as a failed
                                        // change, so the user still gets feedback.
                                        Toast.makeText(ForgetPassActivity.this, "修改密码失败", Toast.LENGTH_LONG).show();
                                    }
                                }
                            }.execute();
                            break;
                        case 10002:
                        	closeLoading();
                        	// The 10002 branch closes the dialog and shows Util.ErrToast for code
                        	// "26", kind 1.
                        	Util.ErrToast("26", ForgetPassActivity.this, 1);
                            break;
                    } 
                } catch (JSONException e) {
                    e.printStackTrace();
                    // An unparseable check result goes through message 1, which closes the dialog
                    // and shows the network-error toast.
                    mHandler.sendEmptyMessage(1);
                }
            }
        }.execute();
	}
	
	
	/**
	 * The dialog can be dismissed with Back. Its cancel listener is empty, so dismissing it does
	 * not stop a request in progress.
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
		
	/**
	 * Created on the main thread, so handleMessage runs there even for messages sent from the
	 * worker threads above. Worker results reach the UI only through this handler.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1: // 网络访问异常
				closeLoading();
				Toast.makeText(ForgetPassActivity.this, "网络访问异常", Toast.LENGTH_LONG).show();
				break;
			case 2: // 修改密码
				closeLoading();
				// Example: obj "0" shows the success toast and finishes the activity. Any other
				// resultcode, such as "5", goes to Util.ErrToast with kind 3.
				if ("0".equals((String) msg.obj)) {
					Toast.makeText(ForgetPassActivity.this, "修改成功", Toast.LENGTH_LONG).show();
					finish();
					break;
				}
				Util.ErrToast((String) msg.obj, ForgetPassActivity.this, 3);
				break;
			case 3://发送短信
				// For the SMS result only a non-"0" code shows anything. The dialog is not
				// touched, because that request never shows it.
				if (!"0".equals((String) msg.obj)) {
					Util.ErrToast((String) msg.obj, ForgetPassActivity.this, 1);
				}
				return;
			default:
				break;
			}
		}
	};

	/**
	 * doInBackground only returns 1. The countdown is started in onPostExecute so that it begins
	 * on the UI thread.
	 */
	class Send_YzmMessage extends AsyncTask<Integer, Integer,Integer>
	{
		@Override
		protected Integer doInBackground(Integer... params) {
			
			return 1;
		}
	
		@Override
		protected void onPostExecute(Integer result) 
		{
			// Disabled at once, so a second tap cannot start another request before the first
			// label update.
			btn_sendcode.setEnabled(false);
			// Timer ticks run on the Timer's own thread, so each tick switches to runOnUiThread
			// before changing the button.
			task=new TimerTask()
			{
	
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
	
						@Override
						public void run() {
	
							// Trace: time starts at 60 and the first tick fires at once. Ticks
							// show 60, 59, down to 1 over about 59 s. The tick that finds 0
							// restores the idle label and stops the timer, about 60 s after the
							// press.
							if(time<=0){
								btn_sendcode.setEnabled(true);
								btn_sendcode.setText(getString(R.string.get_code));
								btn_sendcode.setBackgroundResource(R.drawable.btn_register_unpress);
								// Cancelling both task and timer stops further ticks. time is left
								// at -1 until the next press resets it to 60.
								task.cancel();
								timer.cancel();
							}else{
								btn_sendcode.setText(getString(R.string.VALIDATION_reset)+time);
								btn_sendcode.setBackgroundResource(R.drawable.btn_register_press);
								btn_sendcode.setTextColor(Color.rgb(125, 125, 125));
							}
						// The decrement runs in both branches, after the check.
						time--;
	
						}
						});
					}
			};
			// Reset before scheduling so each press counts from 60. Any earlier timer is
			// cancelled, so two countdowns never update the label together.
			time=60;
			if (timer != null) {
				timer.cancel();
			}
			// A new Timer is needed because a cancelled Timer cannot schedule tasks again.
			timer=new Timer();
			// Delay 0 and period 1000 ms: the first label update is immediate, then one update per
			// second.
			timer.schedule(task, 0, 1000);
		}
	
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	    // Removing the runnable ends the 500 ms polling loop. Cancelling the timer stops countdown
	    // ticks from touching views after destruction.
	    handler.removeCallbacks(runnable);
	    if (timer != null) {
	    	timer.cancel();
	    }
	}
	
	private BroadcastReceiver ompselfopenmsg = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
		}
	};
	/**
	 * 返回键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back, on its first press rather than a repeat, closes the screen. The method returns
		// false for every key, so no key event is reported as consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			CloseActivity();
		}
		return false;
	}
	
	private void CloseActivity() {
		// Finishes directly; nothing else is torn down here beyond what onDestroy does.
		finish();
	}

	
}
