package com.org.wohome.video.library.conversation.message;

/**
 * 文字消息。Param1 为最近一条消息的正文，BaseActivity.InputDialog 显示它。
 */
public class TxtMessage {

	public static String Param1 = "";
}
