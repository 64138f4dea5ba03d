/*
 * Receives a result list on the thread that owns its Looper and passes a non-empty list, together
 * with the view holder it was created for, to the provider's Callback. A missing or empty list is
 * ignored, so a failed fetch leaves the item's current content.
 */
package com.org.wohome.video.module.app.provider.base;

import android.os.Handler;
import android.os.Message;

import com.org.wohome.video.library.adapter.BaseViewHolder;
import com.org.wohome.video.library.data.entity.ContentByTempletInstanceID;

import java.util.ArrayList;

public class BaseHttpResultHandler extends Handler {

    protected BaseViewHolder viewHolder;
    private Callback callback;

    public BaseHttpResultHandler(BaseViewHolder helper, Callback callback) {
        viewHolder = helper;
        this.callback = callback;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message msg) {
        ArrayList<ContentByTempletInstanceID> data = msg.getData()
                .<ContentByTempletInstanceID>getParcelableArrayList(BaseHttpThread.KEY_RESULT);
        if (data != null && !data.isEmpty()) {
            callback.onHandleResult(viewHolder, data);
        }
    }

    public interface Callback {
        void onHandleResult(BaseViewHolder viewHolder, ArrayList<ContentByTempletInstanceID> data);
    }
}
