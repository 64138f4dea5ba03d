/*
 * Builds the save-user URL from OpenApiVms, with both values URL-encoded as query parameters.
 */
package com.org.wohome.video.library.tools;

import com.org.wohome.video.library.vms.OpenApiVms;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class HeadersUtils {

	/**
	 * 推送用户信息的保存地址：OpenApiVms.saveUserInfo?phoneNumber=..&registrationId=..
	 */
	public static String getSaveUserUrl(String phoneNumber, String registrationId) {
		return OpenApiVms.getSaveUserInfo() + "?phoneNumber=" + encode(phoneNumber)
				+ "&registrationId=" + encode(registrationId);
	}

	private static String encode(String value) {
		// A null value becomes an empty parameter, and a space becomes +, so "a b" gives a+b.
		if (value == null) {
			return "";
		}
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return value;
		}
	}
}
