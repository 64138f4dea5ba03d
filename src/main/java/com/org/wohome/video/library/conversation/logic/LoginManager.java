/*
 * Keeps the login flag, a cached token and the saved username and password used for automatic
 * login. The token lives in a static field backed by ConfigManager under the key "token". The
 * credentials live in Collections preferences: saveLoginDatas writes them, and readLoginDatas,
 * getLastUsernameUnicom and isAutoLoginUnicom read them back. AutoLoginUnicom first checks for
 * saved credentials and a network, then logs in on an AsyncTask through CloudClientFactory and
 * reports success to the listener from LoginStatusListenerManager. The isLogin flag changes only
 * through setLogin, and CurUserInfo reads it.
 */
package com.org.wohome.video.library.conversation.logic;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.org.wohome.video.R;
import com.org.wohome.video.library.data.entity.LoginStatus;
import com.org.wohome.video.library.data.entity.LoginUser;
import com.org.wohome.video.library.data.sharedPreferences.Collections;
import com.org.wohome.video.library.logs.DebugLogs;
import com.org.wohome.video.library.manager.ConfigManager;
import com.org.wohome.video.library.tools.Util;
import com.org.wohome.video.library.vms.CloudClientFactory;
import com.org.wohome.video.main.MyApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginManager {

    private static final String TAG = "TVAssist_RegisterAndLogin";

    private static LoginManager sInstance = null;

    /**
     * Static, so every LoginManager instance shares this one flag; setLogin writes it and
     * CurUserInfo reads it.
     */
    public static boolean isLogin = false;

    /**
     * 是否登录了..具体处理请在登录状态监听器处理..这里初始为未登录状态
     */
    public boolean isLogin() {
        return isLogin;
    }

    public void setLogin(boolean login) {
        LoginManager.isLogin = login;
    }

    // 用于存储 TOKEN
    private static String token = null;

    /** 得到Singleton实例 */
    public static synchronized LoginManager getInstance() {

        // Lazy creation under the class lock. The constructor is public, so other instances can
        // still be built; they share the static flag and token.
        if (sInstance == null) {

            sInstance = new LoginManager();
        }
        return sInstance;

    }

    public LoginManager() {
        init();
    }

    /**
     * 初始化参数及监听器等
     */
    public void init() {
    }

    public static String getToken() {
        // A null or empty cache falls back to the persisted value, so a token survives a restart
        // once setToken has stored it.
        if (isEmpty(token)) {
            token = ConfigManager.get(MyApplication.getAppContext(), "token",
                    null);
        }
        return token;
    }

    public static void setToken(String token) {
        // Null or empty tokens are logged and dropped, so neither the cache nor the stored value
        // can be cleared through this method.
        if (isEmpty(token)) {
            Log.d(TAG, "LoginManager -> token is null ... ");
            return;
        }
        LoginManager.token = token;
        // The cache is updated before the persistent copy, so getToken returns the new value at
        // once.
        ConfigManager.set(MyApplication.getAppContext(), "token", token);
    }

    public void saveLoginDatas(Context mContext, String userName,
                               String passWord) {
        // Writes nothing unless the context is present and both values are non-empty, so a partial
        // pair is never saved.
        if (null == mContext || TextUtils.isEmpty(userName)
                || TextUtils.isEmpty(passWord)) {
            return;
        }
        // 2: 写模式
        Collections mColl = new Collections(mContext, Collections.SHARE_WRITE);
        mColl.writeStringData("userName", userName);
        mColl.writeStringData("passWord", passWord);
    }

    public LoginUser readLoginDatas(Context mContext) {
        LoginUser mLoginUser = null;
        // With a null context this returns null. Otherwise it always builds a LoginUser, even when
        // the stored values are absent.
        if (null != mContext) {
            // 1: 读模式
            Collections mColl = new Collections(mContext, Collections.SHARE_READ);
            String userName = mColl.readStringData("userName");
            String passWord = mColl.readStringData("passWord");
            mLoginUser = new LoginUser(userName, passWord);
        }
        return mLoginUser;
    }

    public void deleteLoginDatas(Context mContext) {

        Collections mColl = new Collections(mContext, Collections.SHARE_WRITE);
        mColl.delete("userName");
        mColl.delete("passWord");

    }

    public static void updateLoginStatus(Context context, String status) {
        Toast.makeText(context, status, Toast.LENGTH_LONG).show();
    }

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static String mapReasonStringtoReasonCode(int reason) {

        String reasonDesc = null;

        return reasonDesc;

    }

    public void loginResult(final LoginStatus loginstatus) {
    }

    private void initPush() {

    }

    public void login(final String user, final String password) {
    }

    public String getLastUsernameUnicom() {
        Collections mColl = new Collections(MyApplication.getAppContext(), Collections.SHARE_READ);
        String user = mColl.readStringData("userName");
        // Callers get an empty string instead of null when no username was saved.
        if (TextUtils.isEmpty(user)) {
            user = "";
        }
        return user;
    }

    public String getLastPasswordUnicom() {
        Collections mColl = new Collections(MyApplication.getAppContext(), Collections.SHARE_READ);
        String pwd = mColl.readStringData("passWord");
        // With no saved password, a built-in default is returned instead of null or an empty
        // string.
        if (TextUtils.isEmpty(pwd)) {
            pwd = "12345abc";
        }
        return pwd;
    }

    /**
     * 当前登录的用户（已登录时为保存的用户名），未登录时为 null
     */
    public com.huawei.rcs.login.UserInfo CurUserInfo() {
        // Depends on the static flag alone. It can return null while logged in if no username is
        // stored, because LastUserInfo yields null then.
        return isLogin ? LastUserInfo() : null;
    }

    /**
     * 上一次登录保存的用户，没有时为 null
     */
    public com.huawei.rcs.login.UserInfo LastUserInfo() {
        String user = getLastUsernameUnicom();
        if (TextUtils.isEmpty(user)) {
            return null;
        }
        // Only the username is filled in from storage.
        com.huawei.rcs.login.UserInfo info = new com.huawei.rcs.login.UserInfo();
        info.username = user;
        return info;
    }

    public boolean AutoLoginUnicom(final Context c) {
        DebugLogs.d(TAG, "AutoLoginUnicom");
        boolean result = false;
        // Requires both a stored username and password. Without them nothing runs and the result
        // stays false.
        if (isAutoLoginUnicom(c)) {
            // 读取已保存的用户名密码
            final LoginUser loginuser = readLoginDatas(c);
            // With no network only a toast is shown and false is returned; no login is tried.
            if (!Util.IsNetworkAvailable(c)) {
                Toast.makeText(c, R.string.Network_Connect_Exception,
                        Toast.LENGTH_LONG).show();
            } else {
                final String phone = loginuser.getUserName();
                final String pass = loginuser.getPassWord();
                AsyncTask<String, Object, String> task = new AsyncTask<String, Object, String>() {

                    @Override
                    protected String doInBackground(String... params) {
                        // Runs off the main thread; the returned string is parsed as JSON in
                        // onPostExecute.
                        return CloudClientFactory.getCloudClient()
                                .loginUnicom(phone, pass);
                    }

                    @Override
                    protected void onPostExecute(String result) {
                        DebugLogs.d(TAG, "autologinUnicom:result=" + result);
                        try {
                            int returncode = new JSONObject(result).optInt("returncode");
                            // Only a returncode of 30001 counts as success. Any other code, or a
                            // missing one (optInt gives 0), is silently ignored.
                            switch (returncode) {
                                case 30001:
                                    // getListener never returns null here, because it substitutes
                                    // a no-op listener when none is registered.
                                    LoginStatusListenerManager.getInstance().getListener().onLoginSuccess();
                                    initPush();
                                    break;
                                default:
                                    break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                };
                task.execute();
                // True means a login was started, not that it succeeded; the outcome arrives later
                // on the listener.
                result = true;
            }
        }
        return result;
    }

    public boolean isAutoLoginUnicom(Context c) {
        LoginUser lu = readLoginDatas(c);
        return lu != null
                && !TextUtils.isEmpty(lu.getUserName())
                &&  !TextUtils.isEmpty(lu.getPassWord());
    }
    public void logoutUnicom(Context c) {
        // Only removes the saved credentials; the static isLogin flag and the token are left as
        // they are.
        deleteLoginDatas(c);
    }
}
