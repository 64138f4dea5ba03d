package com.org.wohome.video.library.Interface;

/**
 * Callback with no arguments that signals a missed call.
 */
public interface OnCallMissedListener {
	void onCallMissed();
}
