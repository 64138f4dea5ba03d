/*
 * Stand-in for the Easemob helpdesk SDK's Message (the SDK is on no registry): one message of the visitor's
 * conversation with customer service, sent by the visitor (SEND) or by an agent (RECEIVE).
 */
package com.hyphenate.chat;

import com.hyphenate.helpdesk.callback.Callback;

public class Message {

    public enum Direct {
        SEND,
        RECEIVE
    }

    private final Direct direct;
    private final MessageBody body;
    /** given by the server; null until a sent message is accepted */
    private String msgId;
    private Callback statusCallback;

    Message(Direct direct, MessageBody body, String msgId) {
        this.direct = direct;
        this.body = body;
        this.msgId = msgId;
    }

    /** A text message of the visitor, for ChatManager.sendMessage. */
    public static Message createTxtSendMessage(String content) {
        return new Message(Direct.SEND, new EMTextMessageBody(content), null);
    }

    public MessageBody body() {
        return body;
    }

    public Direct direct() {
        return direct;
    }

    public String getMsgId() {
        return msgId;
    }

    void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    /** Told how sending or downloading this message goes. */
    public void setMessageStatusCallback(Callback callback) {
        this.statusCallback = callback;
    }

    Callback getMessageStatusCallback() {
        return statusCallback;
    }
}
