/*
 * Exposes Cn2Spell.getPinYinHeadChar through a static method. The lazily created singleton holds
 * no state, so callers can use the static method without getInstance.
 */
package com.org.wohome.video.module.Conversation.utils;

import com.org.wohome.video.library.tools.Cn2Spell;

/**
 * 汉字转拼音首字母，联系人按首字母分组时使用。
 */
public class ChineseToPinyinHelper {

	private static ChineseToPinyinHelper instance;

	private ChineseToPinyinHelper() {
	}

	public static synchronized ChineseToPinyinHelper getInstance() {
		if (instance == null) {
			instance = new ChineseToPinyinHelper();
		}
		return instance;
	}

	/**
	 * 取每个汉字拼音的首字母，其他字符原样保留。
	 */
	public static String getPinYinHeadChar(String str) {
		return Cn2Spell.getPinYinHeadChar(str);
	}
}
