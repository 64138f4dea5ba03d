/*
 * Builds lowercase pinyin initials using ICU's Han-Latin then Latin-ASCII transliteration, so
 * accents are dropped.
 */
package com.org.wohome.video.library.tools;

import android.icu.text.Transliterator;

/**
 * 汉字转拼音（用系统 ICU 的 Han-Latin 转写）
 */
public class Cn2Spell {

	private static Transliterator sHanLatin;

	/**
	 * 取每个汉字拼音的首字母（小写），其他字符原样保留，如 "战狼2" 得 "zl2"。
	 */
	public static synchronized String getPinYinHeadChar(String str) {
		if (str == null) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < str.length(); i++) {
			char c = str.charAt(i);
			// Only characters from U+4E00 to U+9FA5 are transliterated. Any other character, and
			// any result not starting with a letter, is kept unchanged.
			if (c >= '\u4e00' && c <= '\u9fa5') {
				String py = hanLatin().transliterate(String.valueOf(c)).trim();
				if (py.length() > 0 && Character.isLetter(py.charAt(0))) {
					sb.append(Character.toLowerCase(py.charAt(0)));
				} else {
					sb.append(c);
				}
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Created lazily on first use. The synchronized caller keeps it from being built twice.
	 */
	private static Transliterator hanLatin() {
		if (sHanLatin == null) {
			sHanLatin = Transliterator.getInstance("Han-Latin; Latin-ASCII");
		}
		return sHanLatin;
	}
}
