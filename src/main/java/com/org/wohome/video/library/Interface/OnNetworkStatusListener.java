/*
 * Callback taking one boolean that tells whether the network is available.
 */
package com.org.wohome.video.library.Interface;

/**
 * 网络状态监听
 *
 */
public interface OnNetworkStatusListener {

    void onNetworkStatus(boolean status);
}
