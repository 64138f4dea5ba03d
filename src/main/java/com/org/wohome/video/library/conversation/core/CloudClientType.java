package com.org.wohome.video.library.conversation.core;

public enum CloudClientType
{
	WOHOME_ZH, //旺家 中文版
	WOHOME_EN, //旺家 英文版
	WOHOME_108; //旺家 108
}
