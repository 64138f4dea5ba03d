/*
 * Fetches one template instance's content on its own looper thread, posts the filtered parsed list
 * to a UI handler and keeps the AppShared cache updated. Starting the thread triggers one fetch
 * through onLooperPrepared, and quitSafely detaches the UI handler so that a late result is not
 * posted.
 */
package com.org.wohome.video.module.app.provider.base;

import android.annotation.TargetApi;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.org.wohome.video.library.data.entity.ContentByTempletInstanceID;
import com.org.wohome.video.library.data.sharedPreferences.AppShared;
import com.org.wohome.video.library.vms.CloudClientFactory;
import com.org.wohome.video.library.vms.TVJsonlParser;
import com.org.wohome.video.main.MyApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 在后台线程中请求模板实例内容，并把解析结果发送给UI Handler
 */
@TargetApi(18)
public class BaseHttpThread extends HandlerThread implements Handler.Callback {

    static final String KEY_RESULT = "KEY_RESULT";

    private String instanceId;
    /**
     * Volatile because quitSafely writes it from the caller's thread while handleMessage reads it
     * on this thread.
     */
    private volatile Handler mUIHandler;

    BaseHttpThread(String name, String instanceId, Handler UIHandler) {
        super(name);
        mUIHandler = UIHandler;
        this.instanceId = instanceId;
    }

    protected void onLooperPrepared() {
        super.onLooperPrepared();
        // This handler runs on this thread's looper with this class as callback, so the single
        // empty message runs the fetch off the UI thread.
        new Handler(getLooper(), this).sendEmptyMessage(0);
    }

    @Override
    public boolean handleMessage(Message msg) {
        String result = CloudClientFactory.getCloudClient().getContentByTempletInstanceID(instanceId);
        //如果缓存为空，就先显示网络返回的结果数据，再更新缓存
        String memData = AppShared.getAppData(MyApplication.getAppContext(), instanceId);
        // The local copy makes the null check and the send use the same value even if quitSafely
        // runs in between.
        Handler uiHandler = mUIHandler;
        // When the cache had data, the provider has already shown it, so the network result is
        // only stored here and appears on the next bind.
        if (TextUtils.isEmpty(memData) && uiHandler != null)
            sendResult(uiHandler, result);
        List<ContentByTempletInstanceID> data = TVJsonlParser.getInstance().ParseGetContentByTempletInstanceID(result);
        //只有数据有效，才更新缓存
        if (data != null && !data.isEmpty()) {
            AppShared.setAppData(MyApplication.getAppContext(), instanceId, result);
        }
        return true;
    }

    /**
     * Called from the UI thread with cached data and from this thread with network data. Entries
     * whose action name is "233" are dropped. An empty list is still sent, and the handler ignores
     * it.
     */
    static void sendResult(final Handler uiHandler, String result) {
        Log.d("http_result", "sendResult: "+ result);
        List<ContentByTempletInstanceID> data = TVJsonlParser.getInstance().ParseGetContentByTempletInstanceID(result);
        List<ContentByTempletInstanceID> resultList = new ArrayList<>();
        if (data != null) {
            for (ContentByTempletInstanceID datum : data) {
                if(!TextUtils.equals("233",datum.getActionName())) {
                    resultList.add(datum);
                }
            }
        }
        final Message resultMsg = uiHandler.obtainMessage();
        final Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(KEY_RESULT, (ArrayList<ContentByTempletInstanceID>) resultList);
        resultMsg.setData(bundle);
        uiHandler.sendMessage(resultMsg);
    }

    @Override
    public boolean quitSafely() {
        mUIHandler = null;
        return super.quitSafely();
    }
}
