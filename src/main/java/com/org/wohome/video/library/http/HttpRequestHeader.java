package com.org.wohome.video.library.http;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求头
 */
public class HttpRequestHeader {

	/**
	 * 带登录 token 的认证头，可作为 HttpUtils 各方法的 header 参数；token 为空时没有认证项。
	 */
	public static Map<String, String> getAuthHeader(String token) {
		Map<String, String> header = new HashMap<String, String>();
		if (token != null && token.length() > 0) {
			header.put("Authorization", token);
		}
		return header;
	}
}
