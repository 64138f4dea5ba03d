package com.org.wohome.video.library.conversation.message;

/**
 * 文字消息。BaseActivity.InputDialog 显示 Param1 的正文。
 */
public class TxtMessage {

	public static String Param1 = "";
}
