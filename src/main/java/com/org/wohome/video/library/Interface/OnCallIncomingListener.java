package com.org.wohome.video.library.Interface;

/**
 * Callback with no arguments that signals an incoming call.
 */
public interface OnCallIncomingListener {
	void onCallIncoming();
}
