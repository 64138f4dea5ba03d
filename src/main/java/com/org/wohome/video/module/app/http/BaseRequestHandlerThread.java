/*
 * Runs one background request on its own looper and hands the response to a subclass, which
 * delivers it to a UI handler. Once the looper is ready a single message is posted, and
 * handleMessage first offers any string saved under memKey, then calls doDefaultRequest, retrying
 * once when LoginManger asks for a re-login. A fresh response is delivered only if the saved one
 * was not accepted, and a response with code "0" is saved under memKey for the next run. mUILock
 * guards mUIHandler, which quitSafely clears so nothing is delivered after quitting.
 */
package com.org.wohome.video.module.app.http;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.org.wohome.video.library.data.sharedPreferences.AppShared;
import com.org.wohome.video.library.manager.LoginManger;
import com.org.wohome.video.library.tools.ACache;
import com.org.wohome.video.main.MyApplication;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseRequestHandlerThread extends HandlerThread implements Handler.Callback {
    protected static final String TAG = "HTTP_REQUEST";
    /**
     * What of the one message posted at start; handleMessage does not check it, so any message
     * sent to this callback runs the request.
     */
    private static final int DEFAULT_REQUEST = 600;
    private Handler mUIHandler;
    private final Object mUILock = new Object();
    private String memKey;
    protected ACache mCache;

    public BaseRequestHandlerThread(String name, Handler UIHandler) {
        super(name);
        this.mUIHandler = UIHandler;
        mCache = MyApplication.mCache;
    }

    public BaseRequestHandlerThread(String name, Handler UIHandler, String memKey) {
        super(name);
        this.mUIHandler = UIHandler;
        this.memKey = memKey;
        mCache = MyApplication.mCache;
    }

    private boolean checkNeedReLogin(String result) {
        return result != null && LoginManger.IsReLogin(result);
    }

    @Override
    protected void onLooperPrepared() {
        super.onLooperPrepared();

        //创建Handler
        final Handler handler = new Handler(getLooper(), this);
        handler.sendEmptyMessage(DEFAULT_REQUEST);
    }

    /**
     * Returns true when the string was used; in the cached case that stops the network response
     * from being delivered a second time.
     */
    protected abstract boolean handleMessage(Handler uiHandler, String result);

    @Override
    public boolean handleMessage(Message msg) {
        boolean hasLoadMemData = false;//缓存数据已交给UI时，不再重复交付请求结果
        //1. 如果配置了memKey，先从缓存中取值
        if (!TextUtils.isEmpty(memKey)) {
            String memData = AppShared.getAppData(MyApplication.getAppContext(), memKey);
            if (!TextUtils.isEmpty(memData)) {
                synchronized (mUILock) {
                    if (mUIHandler != null) {
                        hasLoadMemData = handleMessage(mUIHandler, memData);
                    }
                }
            }
        }
        //执行默认请求，需要重新登录时再请求一次
        String result = doDefaultRequest();
        // There is at most one retry, and its result replaces the first even if it is empty.
        if (checkNeedReLogin(result)) {
            result = doDefaultRequest();
        }
        if (!hasLoadMemData && !TextUtils.isEmpty(result)) {
            synchronized (mUILock) {
                if (mUIHandler != null) {
                    handleMessage(mUIHandler, result);
                }
            }
        }
        boolean ret = true;
        if (TextUtils.isEmpty(result)) {
            //出现错误了
            ret = false;
        } else {
            //得到正确的结果，需要保存缓存
            try {
                JSONObject json = new JSONObject(result);
                String code = json.optString("code");
                // Only a parsed response with code "0" overwrites the saved copy; other codes and
                // unparsable text leave the earlier copy in place.
                if (TextUtils.equals(code, "0")) {
                    if (!TextUtils.isEmpty(memKey)) {
                        Log.d(TAG, "result: " + result);
                        AppShared.setAppData(MyApplication.getAppContext(), memKey, result);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    @Override
    public boolean quitSafely() {
        synchronized (mUILock) {
            // Cleared under the lock that deliveries hold, so a delivery in progress finishes
            // first and any later one sees null.
            mUIHandler = null;
        }
        return super.quitSafely();
    }

    protected abstract String doDefaultRequest();
}
