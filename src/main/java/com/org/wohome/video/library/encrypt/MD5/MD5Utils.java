/*
 * Turns text into a lowercase hexadecimal MD5 string.
 */
package com.org.wohome.video.library.encrypt.MD5;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {

	/**
	 * 字符串（UTF-8）的 MD5，32 位小写十六进制；null 按空串处理。
	 */
	public static String encrypt(String str) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] digest = md.digest((str == null ? "" : str).getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// b & 0xff turns the signed byte into 0..255 so that %02x prints two digits: byte
				// -1 becomes 255, printed ff, and 10 prints 0a.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			// Both checked exceptions are rethrown unchecked; every Java platform must support MD5
			// and UTF-8, so these paths are not expected to run.
			throw new IllegalStateException(e);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
