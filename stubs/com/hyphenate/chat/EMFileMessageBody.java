/*
 * Stand-in for the Easemob helpdesk SDK's EMFileMessageBody (the SDK is on no registry): a file attachment,
 * fetched from remoteUrl to localUrl by ChatManager.downloadAttachment.
 */
package com.hyphenate.chat;

public class EMFileMessageBody extends MessageBody {
    private final String localUrl;
    private final String remoteUrl;

    EMFileMessageBody(String localUrl, String remoteUrl) {
        this.localUrl = localUrl;
        this.remoteUrl = remoteUrl;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    String getRemoteUrl() {
        return remoteUrl;
    }
}
