package com.org.wohome.video.library.tools;

/**
 * 字符串判空
 */
public class StringUtils {

	/**
	 * null、空串或只有空白时为 true
	 */
	public static boolean isEmpty(String str) {
		return StringHelper.isEmpty(str);
	}

	public static boolean isUnEmpty(String str) {
		return !isEmpty(str);
	}
}
