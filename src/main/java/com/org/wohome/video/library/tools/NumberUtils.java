/*
 * Normalizes and compares phone number strings by stripping or adding international and trunk
 * prefixes and by matching the ends of numbers. The digit checks first pass input through
 * filterContycode and then match a digit pattern. getBindNumber and sendMessageNumber each apply
 * their own prefix rules. The tail comparisons decide equality on the last eight or eleven
 * characters, and fall back to an exact match when the input is shorter.
 */
package com.org.wohome.video.library.tools;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NumberUtils {
	public final static HashSet<String> m_AppSets = new HashSet<String>();
	/**
	 * Caches numbers that checkNumseg has already matched against a segment prefix, so a repeat
	 * lookup returns true without splitting the segment list again.
	 */
	public final static HashSet<String> m_PhoneSets = new HashSet<String>();
	private final static String countryCode = "";
	private static final int PHONE_NUMBER_LENGTH = 11;

	public static String numberFormat(String strNumber) {
		return strNumber;
	}

	public static boolean isMobileNumber(String strNumber) {
		return true;
	}

	public static boolean checkNumberFormat(String strNumber) {
		if (TextUtils.isEmpty(strNumber)) {
			return false;
		}

		// Prefix stripping runs first, so "0086" alone becomes empty, and the "[0-9]*" pattern,
		// which accepts zero digits, then returns true.
		strNumber = filterContycode(strNumber);
		Pattern pattern = Pattern.compile("[0-9]*");
		Matcher matcher = pattern.matcher(strNumber);
		return matcher.matches();
	}

	private static String filterContycode(String strNumber) {
		// 去掉现有的所有区域号
		if (StringUtils.isEmpty(strNumber)) {
			return "";
		}

		// After the country code step, the branches are exclusive and the longest prefix is
		// checked first: "0086138..." drops four characters and "00..." drops two. A number with
		// no leading 0 loses its first character, while a single leading "0" is kept.
		if (strNumber.startsWith(countryCode)) {
			strNumber = strNumber.substring(countryCode.length());
		}
		if (strNumber.startsWith("0086")) {
			strNumber = strNumber.substring(4);
		} else if (strNumber.startsWith("00")) {
			strNumber = strNumber.substring(2);
		} else if (!strNumber.startsWith("0")) {
			strNumber = strNumber.substring(1);
		}

		return strNumber;
	}

	public static String getBindNumber(String strNumber) {
		if (StringUtils.isEmpty(strNumber)) {
			return "";
		}
		Pattern pattern = Pattern.compile("[1-9]*");
		Matcher matcher = pattern.matcher(strNumber);
		// The country code is stripped only when it is non-empty. Otherwise the checks run from
		// the longest prefix down, so "0086138..." loses four characters rather than just the
		// leading 0, and "013812345678" becomes "13812345678".
		if (!TextUtils.isEmpty(countryCode) && strNumber.startsWith(countryCode)) { // 说明是本国的
			strNumber = strNumber.substring(countryCode.length());
		} else if (strNumber.startsWith("0086")) {
			strNumber = strNumber.substring(4);
		} else if (strNumber.startsWith("00")) {
			strNumber = strNumber.substring(2);
		} else if (strNumber.startsWith("0")) {
			strNumber = strNumber.substring(1);
		} else if (matcher.matches()) {
		}
		return strNumber;
	}

	public static boolean isAllNumber(String strNumber) {
		if (StringUtils.isEmpty(strNumber)) {
			return false;
		}

		strNumber = filterContycode(strNumber);
		// Unlike checkNumberFormat, "+" requires at least one digit, so input that prefix
		// stripping reduces to empty returns false.
		Pattern pattern = Pattern.compile("[\\d]+");
		Matcher matcher = pattern.matcher(strNumber);
		return matcher.matches();
	}

	// 判断uri为手机是要考虑是否添加区域号
	public static String sendMessageNumber(String strNumber) {
		if (StringUtils.isEmpty(strNumber)) {
			return "";
		}
		Pattern pattern = Pattern.compile("[1-9]*");
		Matcher matcher = pattern.matcher(strNumber);
		// "0086138..." becomes "+86138...", and "010..." has its trunk 0 replaced by the country
		// code. A string made only of the digits 1-9 gets the country code prepended unless it
		// already starts with it. One containing any 0 or non-digit, such as "13800138000", is
		// returned unchanged.
		if (strNumber.startsWith("00")) {
			strNumber = "+" + strNumber.substring(2);
		} else if (strNumber.startsWith("0")) {
			strNumber = countryCode + strNumber.substring(1);
		} else if (matcher.matches()) {
			if (!strNumber.startsWith(countryCode)) {
				strNumber = countryCode + strNumber;
			}
		}

		return strNumber;
	}

	private static boolean checkNumseg(String strNumber) {
		if (!m_PhoneSets.contains(strNumber)) {
			// 手机号段列表，以逗号分隔
			final String strSegment = "";

			if (!TextUtils.isEmpty(strSegment)) {

				String numbers[] = strSegment.split(",");
				for (int i = 0; i < numbers.length; i++) {
					if (strNumber.startsWith(numbers[i])) {
						m_PhoneSets.add(strNumber);
						return true;
					}
				}
				return false;
			}
		} else {
			return true;
		}
		return false;
	}

	/**
	 * 比较两个字符串的后8位是否相等
	 * 
	 * @param number1
	 *            第一个字符串
	 * @param number2
	 *            第二个字符串
	 * @return true 两个字符串的末尾8个数字都相同返回true 不同返回false
	 */
	public static boolean compareLastEightNumber(String number1, String number2) {
		if (TextUtils.isEmpty(number1) || TextUtils.isEmpty(number2)) {
			return false;
		}
		if (number1.length() < 8 || number2.length() < 8) {
			// 若其中一个字符串小于8位，就比较两个字符串是否完全相等
			return number1.equals(number2);
		}
		// Each side keeps only its last eight characters, so "+8613812345678" and "13812345678"
		// compare equal on "12345678".
		number1 = number1.substring(number1.length() - 8, number1.length());
		number2 = number2.substring(number2.length() - 8, number2.length());
		return number1.equals(number2);
	}

	public static boolean compareLastElelvenNumber(String number1,
			String number2) {
		if (TextUtils.isEmpty(number1) || TextUtils.isEmpty(number2)) {
			return false;
		}
		if (number1.length() < PHONE_NUMBER_LENGTH
				|| number2.length() < PHONE_NUMBER_LENGTH) {
			// 若其中一个字符串小于11位，就比较两个字符串是否完全相等
			return number1.equals(number2);
		}
		// Same scheme with an eleven-character tail: "+8613812345678" and "8613812345678" both
		// reduce to "13812345678".
		number1 = number1.substring(number1.length() - PHONE_NUMBER_LENGTH,
				number1.length());
		number2 = number2.substring(number2.length() - PHONE_NUMBER_LENGTH,
				number2.length());
		return number1.equals(number2);
	}

	public static boolean compareNumbers(String[] number1, String[] number2) {
		// Treats equal-length arrays as sets: each element must occur in the other array, checked
		// in both directions. Duplicate counts are not compared, so {"a","a","b"} equals
		// {"a","b","b"}. A null or empty-string element never matches, and a null array throws at
		// the length check.
		if (number1.length != number2.length)
			return false;
		HashMap<String, String> map = new HashMap<String, String>();
		for (String string : number1) {
			map.put(string, string);
		}
		for (String string : number2) {
			if (map.get(string) == null || map.get(string).isEmpty())
				return false;
		}
		map = new HashMap<String, String>();
		for (String string : number2) {
			map.put(string, string);
		}
		for (String string : number1) {
			if (map.get(string) == null || map.get(string).isEmpty())
				return false;
		}
		return true;
	}

	public static boolean isPhoneNumber(String strNumber) {
		return true;

	}

	public static String addProfixInPhoneHead(String strNumber, String profix) {
		// Keeps the last eleven characters and puts the country code and profix before them, so
		// "+8613812345678" with profix "p" yields the country code followed by "p13812345678".
		// Input shorter than eleven characters throws StringIndexOutOfBoundsException.
		strNumber = countryCode + profix
				+ strNumber.substring(strNumber.length() - PHONE_NUMBER_LENGTH);
		return strNumber;
	}
}
