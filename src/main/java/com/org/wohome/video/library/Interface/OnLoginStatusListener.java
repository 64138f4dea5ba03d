package com.org.wohome.video.library.Interface;

/**
 * Login result callback: success with no data, or failure with a code and a message.
 */
public interface OnLoginStatusListener {
    void onLoginSuccess();

    void onLoginfailed(int errorCode, String errorMessage);
}
