/*
 * Login screen: it restores the last saved user name, lets the user type a name and a
 * letters-and-digits password, and runs a two-step server login. A half-second polling runnable
 * enables the login button only while both fields are non-empty. A tap on login shows a loading
 * dialog, checks the network, then runs two chained AsyncTasks: a registration check and, if
 * registered, the login call. Their outcomes reach the UI thread directly or through UIHandler,
 * which closes the dialog and, on success, saves the credentials, opens MainActivity and finishes
 * this screen.
 */
package com.org.wohome.video.module.Login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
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
import com.org.wohome.video.library.data.entity.LoginUser;
import com.org.wohome.video.library.logs.DebugLogs;
import com.org.wohome.video.library.logs.LogsManager;
import com.org.wohome.video.library.tools.Util;
import com.org.wohome.video.library.vms.CloudClientFactory;
import com.org.wohome.video.main.BaseActivity;
import com.org.wohome.video.main.MainActivity;
import com.org.wohome.video.module.Mine.activity.ForgetPassActivity;
import com.org.wohome.video.module.Mine.activity.RegisterActivity;
import com.org.wohome.video.module.Mine.module.About.ServiceTermActivity;
import com.org.wohome.video.view.LoadingBuilder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录页
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = "LoginActivity";

    /**
     * Set to this activity in onCreate and used by the handler and click code for toasts and
     * intents.
     */
    private Context mContext = null;
    private EditText et_username; // 输入用户名
    private ImageView mImageNameDelete;
    private EditText et_password;
    private CheckBox show_password;
    private Button btn_Login;
    private TextView texthint;

    /**
     * Holds only the most recent loading dialog; isShowLoading replaces it on each call, so
     * isCloseLoading dismisses just the latest one.
     */
    private LoadingBuilder builder;

    private final int MAX_WAITING_TIME = 1 * 60 * 1000;

    private Handler mHandler = new Handler();

    /**
     * Built during construction on the main thread, so its messages run on the UI thread. Every
     * message first dismisses the loading dialog; what 1 means a network or parse failure, 2 shows
     * the server text carried in obj, 3 means login succeeded.
     */
    private Handler UIHandler = new Handler() {
        public void handleMessage(Message msg) {
            isCloseLoading();
            switch (msg.what) {
                case 1:
                    /** 网络异常 */
                    Toast.makeText(mContext, R.string.Connect_Out_Exception, Toast.LENGTH_LONG).show();
                    break;
                case 2:
                    /** 后台返回的错误信息 */
                    if (msg.obj != null) {
                        Toast.makeText(mContext, (String) msg.obj, Toast.LENGTH_LONG).show();
                    }
                    break;
                case 3:
                    // The saved credentials are read from the fields when this message is handled,
                    // not taken from the values passed to loginUnicom, so edits made while the
                    // request ran are what get stored.
                    DebugLogs.d(TAG, "username:" + et_username.getText().toString());
                    // 保存登录数据
                    LoginManager.getInstance().saveLoginDatas(mContext, et_username.getText().toString(), et_password.getText().toString());

                    /** 首页 */
                    MainActivity.isout = true;
                    // Main screen is started before CloseActivity finishes this one, so the login
                    // screen does not stay on the back stack.
                    Intent intent = new Intent(mContext, MainActivity.class);
                    startActivity(intent);
                    isLogin = true;
                    CloseActivity();
                    break;
            }
        }
    };

    /**
     * Filled by initData; null when nothing was saved, which initEditData checks before
     * prefilling.
     */
    private LoginUser mLastUserInfo; // 上一次登录的用户信息

    private TextView tvPrivate; //隐私政策;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isLogin = false;
        mContext = this;
        // initView must run before initEditData and the runnable because both read the views;
        // initData must run before initEditData because that reads mLastUserInfo.
        initView();
        initData();
        initEditData();
        // Starts the polling loop at once; the runnable re-posts itself every 500 ms.
        mHandler.post(runnable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this removal the self-rescheduling runnable would keep running after the screen
        // is gone.
        mHandler.removeCallbacks(runnable);
    }

    /**
     * 展示加载中的提示框
     */
    private void isShowLoading() {
        builder = new LoadingBuilder(mContext, R.drawable.loading_jd, "正在登录中...", false, false);
        builder.show();
    }

    /**
     * 关闭加载中的提示框
     */
    private void isCloseLoading() {
        if (builder != null) {
            builder.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The button is only enabled while both fields are non-empty. The dialog is shown
            // before loginUnicom, which is responsible for closing it when offline or after the
            // server replies.
            case R.id.btn_login:

                /** 登录 */
                isShowLoading();
                String username = et_username.getText().toString();
                String password = et_password.getText().toString();
                loginUnicom(username, password);
                LogsManager.logsRecord("点击登录按钮", "UI -> SDK", "");
                break;
            case R.id.btn_register: // 注册
                /** 注册 */
                Intent intent_register = new Intent(mContext, RegisterActivity.class);
                startActivity(intent_register);
                LogsManager.logsRecord("点击注册按钮", "UI -> UI", "");
                break;
            case R.id.login_name_delete:
                /** 清空用户名 */
                String s = et_username.getText().toString();
                // Clearing the text fires the username watcher, which hides the delete icon again.
                if (s != null && s.length() > 0) {
                    et_username.setText("");
                }
                break;
            case R.id.btn_forgetpass:
                /** 忘记密码 */
                Intent intent_forgetpass = new Intent(mContext, ForgetPassActivity.class);
                startActivity(intent_forgetpass);
                LogsManager.logsRecord("点击忘记密码按钮", "UI -> UI", "");
                break;
            default:
                break;
        }
    }

    /**
     * 加载上次的登录信息
     */
    private LoginUser initData() {
        // The returned value is not used by onCreate; callers rely on the field it sets.
        mLastUserInfo = LoginManager.getInstance().readLoginDatas(this);
        return mLastUserInfo;
    }

    /**
     * 自动填写上一次登录的帐号信息到界面
     */
    private void initEditData() {
        if (mLastUserInfo != null) {
            if (mLastUserInfo.getUserName() != null) {
                // A stored name beginning with "+" loses its first two characters, for example
                // "+x1234" is shown as "1234".
                if (mLastUserInfo.getUserName().startsWith("+")) {
                    String username = mLastUserInfo.getUserName().substring(2);
                    et_username.setText(username);
                } else {
                    et_username.setText(mLastUserInfo.getUserName());
                }
            }
            mLastUserInfo.getPassWord();
        }
    }

    /**
     * 填入默认的帐号和密码
     */
    private void AddDefaultData() {
        et_username.setText("12345678");
        et_password.setText("YOUR_PASSWORD");
    }

    private void initView() {
        setContentView(R.layout.login);
        btn_Login = (Button) findViewById(R.id.btn_login);
        btn_Login.setOnClickListener(this);

        mImageNameDelete = findViewById(R.id.login_name_delete);
        mImageNameDelete.setOnClickListener(this);

        Button btn_register = (Button) findViewById(R.id.btn_register);
        btn_register.setOnClickListener(this);

        Button btn_forgetpass = (Button) findViewById(R.id.btn_forgetpass);
        btn_forgetpass.setOnClickListener(this);

        texthint = (TextView) findViewById(R.id.texthint);
        texthint.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        texthint.getPaint().setAntiAlias(true);

        et_username = (EditText) findViewById(R.id.et_username);
        // Shows the delete icon while the name field has text and hides it when the field becomes
        // empty.
        et_username.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString();
                if (text.length() > 0) {
                    if (mImageNameDelete.getVisibility() == View.GONE) {
                        mImageNameDelete.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (mImageNameDelete.getVisibility() == View.VISIBLE) {
                        mImageNameDelete.setVisibility(View.GONE);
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
        et_password = (EditText) findViewById(R.id.et_password);
        // Same rule as the name field, applied to the show-password checkbox.
        et_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString();
                if (text.length() > 0) {
                    if (show_password.getVisibility() == View.GONE) {
                        show_password.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (show_password.getVisibility() == View.VISIBLE) {
                        show_password.setVisibility(View.GONE);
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
        // Every inserted chunk is checked character by character. Returning "" rejects the whole
        // chunk and calls inputSpecialCharDialog once; returning null keeps it. For example,
        // pasting "ab#1" inserts nothing, while "ab1" is accepted.
        et_password.setFilters(new InputFilter[]{new InputFilter() {

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                CharSequence message = null;
                for (int i = start; i < end; i++) {
                    char charAt = source.charAt(i);
                    int index = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".indexOf(charAt);
                    if (index < 0) {
                        inputSpecialCharDialog();
                        message = "";
                        break;
                    }
                }
                return message;
            }
        }});
        show_password = (CheckBox) findViewById(R.id.show_password);
        show_password.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // 显示密码
                    et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    // Changing the transformation can move the cursor, so it is put back at the
                    // end in both branches.
                    et_password.setSelection(et_password.getText().length());
                } else {
                    // 隐藏密码
                    et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    et_password.setSelection(et_password.getText().length());
                }
            }
        });
          /*隐私政策;*/
        tvPrivate = (TextView) findViewById(R.id.tv_user_private);

        String privacyStr = getResources().getString(R.string.agree_user_private);

        // Both spans are measured back from the end of the resource string. For a 30-character
        // string, the first covers [17, 23) and the second [26, 30), so the string's tail must
        // match these offsets.
        SpannableString spannableString1 = new SpannableString(privacyStr);
        spannableString1.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LoginActivity.this, ServiceTermActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
            }
        }, privacyStr.length() - 13, privacyStr.length() - 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString1.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LoginActivity.this, PrivacyActivity.class);
                // Type 3 makes PrivacyActivity show only a back button.
                intent.putExtra("type", 3);
                startActivity(intent);
            }
        }, privacyStr.length() - 4, privacyStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvPrivate.setText(spannableString1);
        // Without LinkMovementMethod the ClickableSpans would not receive taps.
        tvPrivate.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press goes to the home screen instead of finishing, so this activity
        // stays in its task. It returns false without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            /** 按下返回键，Home */
            Intent intent_home = new Intent(Intent.ACTION_MAIN);
            intent_home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent_home.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent_home);
        }
        return false;
    }

    private BroadcastReceiver LoginStatusChangedReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

        }
    };

    private void CloseActivity() {
        this.finish();
        overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
    }

    /**
     * 登录
     *
     * @param phone
     * @param pass
     */
    private void loginUnicom(final String phone, final String pass) {

        // The offline case returns before any background work and closes the dialog that onClick
        // already opened.
        if (!Util.IsNetworkAvailable(LoginActivity.this)) {
            isCloseLoading();
            Toast.makeText(LoginActivity.this, R.string.Network_Connect_Exception, Toast.LENGTH_LONG).show();
            return;
        }
        // Step one asks the server whether the phone is registered. doInBackground runs off the UI
        // thread and onPostExecute runs back on it.
        new AsyncTask<String, Object, String>() {
            @Override
            protected String doInBackground(String... arg0) {
                return CloudClientFactory.getCloudClient().checkRegistrationUnicom(phone);
            }

            @Override
            protected void onPostExecute(String result) {
                DebugLogs.d(TAG, "checkRegistrationUnicom:result=" + result);
                try {
                    // Any exception while reading the reply, including a null result, lands in the
                    // catch below and produces message 1.
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.optInt("returncode");
                    switch (code) {
                        // 2001 means registered, so a second task sends the real login with the
                        // same phone and password.
                        case 2001: {
                            new AsyncTask<String, Object, String>() {
                                @Override
                                protected String doInBackground(String... arg0) {
                                    return CloudClientFactory.getCloudClient().loginUnicom(phone,
                                            pass);
                                }

                                @Override
                                protected void onPostExecute(String result) {
                                    DebugLogs.d(TAG, "loginUnicom:result=" + result);
                                    // The dialog is closed before parsing, so reply codes not
                                    // listed below end with no message at all.
                                    isCloseLoading();
                                    try {
                                        JSONObject jsonObject = new JSONObject(result);
                                        int code = jsonObject.optInt("returncode");
                                        switch (code) {
                                            case 30001: {
                                                // The message is only queued, so setLogin(true) runs
                                                // before the handler saves data and opens the main
                                                // screen.
                                                UIHandler.sendEmptyMessage(3);
                                                LoginManager.getInstance().setLogin(true);
                                            }
                                            break;
                                            case 30002: {
                                                Toast.makeText(LoginActivity.this, "密码不匹配", Toast.LENGTH_SHORT).show();
                                            }
                                            break;
                                            case 30003: {
                                                Toast.makeText(LoginActivity.this, "密码为空", Toast.LENGTH_SHORT).show();
                                            }
                                            break;
                                            case 30004: {
                                                Toast.makeText(LoginActivity.this, "密码不符合规范", Toast.LENGTH_SHORT).show();
                                            }
                                            break;
                                            case 30005: {
                                                Toast.makeText(LoginActivity.this, "用户登陆失败", Toast.LENGTH_SHORT).show();
                                            }
                                            break;
                                            default:
                                                break;
                                        }
                                    } catch (JSONException e) {
                                        // Only a JSON parse failure is caught here; it is reported
                                        // as a network error.
                                        e.printStackTrace();
                                        UIHandler.sendEmptyMessage(1);
                                    }
                                }
                            }.execute();
                        }
                        break;
                        case 2002: {
                            isCloseLoading();
                            Toast.makeText(LoginActivity.this, "用户未注册", Toast.LENGTH_SHORT).show();
                        }
                        break;
                        default:
                            // Any code other than 2001 or 2002 from the registration check is
                            // shown as a network error.
                            UIHandler.sendEmptyMessage(1);
                            break;
                    }
                } catch (Exception e) {
                    UIHandler.sendEmptyMessage(1);
                }

            }
        }.execute();

    }
   //定时任务 每隔半秒钟执行一次 ，检查手机号和密码是否为空，都不为空就启用登录按钮并改变背景 ，否则禁用并显示初始背景
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            String userName = et_username.getText().toString();
            String passWord = et_password.getText().toString();
            // setEnabled(false) also stops onClick from firing for the button, so an empty field
            // can never start a login.
            if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(passWord)) {
                btn_Login.setEnabled(false);
                btn_Login.setBackgroundResource(R.drawable.btn_login_bg_unpress);
            } else {
                btn_Login.setEnabled(true);
                btn_Login.setBackgroundResource(R.drawable.btn_login_bg_press);
            }
            // Re-posting keeps the loop alive; only removeCallbacks in onDestroy ends it.
            mHandler.postDelayed(this, 500);
        }
    };
}
