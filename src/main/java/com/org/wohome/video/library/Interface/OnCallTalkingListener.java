package com.org.wohome.video.library.Interface;

/**
 * Callbacks during a call: a quality value, and resolution changes in width and height.
 */
public interface OnCallTalkingListener {
	void onCallQosReport(int value);
	void onCallVideoEncoderesolutionChanged(int width, int height);
	void onCallVideoResolutionChanged(int width, int height);
}
