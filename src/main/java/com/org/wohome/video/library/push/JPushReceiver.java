/*
 * Receives custom push messages through JPushInterface, parses the JSON text in EXTRA_MESSAGE with
 * JsonlParser, and stores the result with MessageDBManager.AddData.
 */
package com.org.wohome.video.library.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.org.wohome.video.library.conversation.openapi.JsonlParser;
import com.org.wohome.video.library.data.entity.MessageInfor;
import com.org.wohome.video.module.Mine.module.database.MessageDBManager;

import cn.jpush.android.api.JPushInterface;

/**
 * 极光推送的自定义消息：消息内容（JSON）解析后存入消息库，消息中心按类型显示
 */
public class JPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            MessageInfor message = JsonlParser.getInstance()
                    .MessageResultInfo(intent.getStringExtra(JPushInterface.EXTRA_MESSAGE));
            // Broadcasts with other actions are ignored, and a payload that parses to null is
            // dropped without being stored.
            if (message != null) {
                MessageDBManager.AddData(context, message);
            }
        }
    }
}
