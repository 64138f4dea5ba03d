/*
 * Stand-in for the Easemob helpdesk SDK's EMTextMessageBody (the SDK is on no registry): the text of a message.
 */
package com.hyphenate.chat;

public class EMTextMessageBody extends MessageBody {
    private final String message;

    public EMTextMessageBody(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
