package com.org.wohome.video.library.tools;

/**
 * 字符串判断与转换
 */
public class StringHelper {

	/**
	 * null、空串或只有空白时为 true
	 */
	public static boolean isEmpty(String str) {
		return str == null || str.trim().length() == 0;
	}

	public static boolean isUnEmpty(String str) {
		return !isEmpty(str);
	}

	/**
	 * 转成 int，空值或不是整数时返回 0
	 */
	public static int parseInt(String str) {
		if (isEmpty(str)) {
			return 0;
		}
		try {
			return Integer.parseInt(str.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
