/*
 * Stand-in for the Easemob helpdesk SDK's Callback (the SDK is on no registry): outcome of a ChatClient or
 * ChatManager request, called on the SDK's worker thread.
 */
package com.hyphenate.helpdesk.callback;

public interface Callback {

    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
