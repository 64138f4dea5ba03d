/*
 * Sends HTTP requests over HttpURLConnection and returns the response body as text. Each public
 * method builds a body (a JSON object or JSON text, a URL-encoded form, a multipart file, or no
 * body for GET) and hands it to request with a method, headers and content type. request writes
 * the body, throws IOException for status 400 or above, and decodes the reply with the charset
 * named in the Content-Type header. HttpClientGet, HttpPost and sendData catch that exception and
 * return null instead. sendData also records the outcome in the shared Variable.Exception flag, so
 * that flag reflects only the latest PostData or PutData call.
 */
package com.org.wohome.video.library.http;

import com.org.wohome.video.library.conversation.value.Variable;
import com.org.wohome.video.library.logs.DebugLogs;
import com.org.wohome.video.library.tools.CloseUtils;

import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

/**
 * HTTP 请求（HttpURLConnection），各方法都返回响应的文本，由调用者解析。
 * doHttp* 与 doFilesPost 在网络失败或 HTTP 错误码时抛出异常；HttpClientGet、HttpPost、PostData、PutData
 * 不抛出，失败时返回 null（PostData/PutData 同时置 Variable.Exception）。
 */
public class HttpUtils {

	private static final String TAG = "TVAssist_Http";
	/**
	 * Timeouts in milliseconds: 15 s to open the connection and 30 s of silence allowed between
	 * reads of the reply.
	 */
	private static final int CONNECT_TIMEOUT = 15000;
	private static final int READ_TIMEOUT = 30000;
	private static final String JSON_TYPE = "application/json;charset=UTF-8";
	private static final String FORM_TYPE = "application/x-www-form-urlencoded;charset=UTF-8";

	/**
	 * GET 请求
	 */
	public static String HttpClientGet(String url) {
		try {
			return request("GET", url, null, null, null);
		} catch (IOException e) {
			DebugLogs.e(TAG, "HttpClientGet " + url + " : " + e);
			return null;
		}
	}

	/**
	 * POST 一个 JSON 对象
	 */
	public static String doHttpJsonPost(String url, Map<String, String> header, JSONObject json) throws IOException {
		return request("POST", url, header, JSON_TYPE, bytes(json));
	}

	/**
	 * POST 一个 JSON 对象；sessionId 不为空时作为会话 Cookie（JSESSIONID）带上。
	 */
	public static String doHttpJsonPostHeader(String url, Map<String, String> header, JSONObject json,
			String sessionId) throws IOException {
		if (sessionId != null && sessionId.length() > 0) {
			// withHeader copies into a new map, so the caller's header map is left unchanged; a
			// Cookie entry already in it is replaced.
			header = withHeader(header, "Cookie", "JSESSIONID=" + sessionId);
		}
		return doHttpJsonPost(url, header, json);
	}

	/**
	 * 账号服务器：POST {"cliid":..,"enstr":..}
	 */
	public static String doHttpJsonPostUnicom(String url, Map<String, String> header, JSONObject json)
			throws IOException {
		return doHttpJsonPost(url, header, json);
	}

	/**
	 * 推送用户信息保存（HeadersUtils.getSaveUserUrl 的地址）
	 */
	public static String doHttpJsonPostLY(String url, Map<String, String> header, JSONObject json)
			throws IOException {
		return doHttpJsonPost(url, header, json);
	}

	/**
	 * 表单 POST
	 */
	public static String doHttpPost(String url, Map<String, String> header, List<BasicNameValuePair> params)
			throws IOException {
		// With null params the body is an empty byte array that is still sent, so the request is a
		// POST with Content-Length 0.
		String body = params == null ? "" : URLEncodedUtils.format(params, "UTF-8");
		return request("POST", url, header, FORM_TYPE, body.getBytes("UTF-8"));
	}

	/**
	 * 表单 POST，参数来自 map
	 */
	public static String HttpPost(String url, Map<String, String> params) {
		try {
			StringBuilder sb = new StringBuilder();
			if (params != null) {
				for (Map.Entry<String, String> entry : params.entrySet()) {
					if (sb.length() > 0) {
						sb.append('&');
					}
					sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=');
					// Each key and value is URL-encoded separately, in the map's iteration order.
					// For example, {"q": "a b"} becomes q=a+b, and a null value is sent as q=.
					sb.append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
				}
			}
			return request("POST", url, null, FORM_TYPE, sb.toString().getBytes("UTF-8"));
		} catch (IOException e) {
			DebugLogs.e(TAG, "HttpPost " + url + " : " + e);
			return null;
		}
	}

	/**
	 * 上传文件（multipart/form-data，字段名 file）
	 */
	public static String doFilesPost(String url, Map<String, String> header, String filePath) throws IOException {
		File file = new File(filePath);
		// A new boundary is made on each call. The same string opens the single part here and
		// closes the body at the end.
		String boundary = "----WoHome" + System.currentTimeMillis();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		body.write(("--" + boundary + "\r\n").getBytes("UTF-8"));
		body.write(("Content-Disposition: form-data; name=\"file\"; filename=\"" + file.getName() + "\"\r\n")
				.getBytes("UTF-8"));
		body.write("Content-Type: application/octet-stream\r\n\r\n".getBytes("UTF-8"));
		// The whole file is copied into memory before the connection is opened, because request
		// needs the full length up front for fixed-length streaming. The file stream is closed
		// before sending.
		FileInputStream in = new FileInputStream(file);
		try {
			copy(in, body);
		} finally {
			CloseUtils.closeable(in);
		}
		body.write(("\r\n--" + boundary + "--\r\n").getBytes("UTF-8"));
		return request("POST", url, header, "multipart/form-data; boundary=" + boundary, body.toByteArray());
	}

	/**
	 * POST JSON 文本；失败时 Variable.Exception 为 true 并返回 null
	 */
	public static String PostData(String url, String data) {
		return sendData("POST", url, data);
	}

	/**
	 * PUT JSON 文本；失败时 Variable.Exception 为 true 并返回 null
	 */
	public static String PutData(String url, String data) {
		return sendData("PUT", url, data);
	}

	private static String sendData(String method, String url, String data) {
		try {
			String result = request(method, url, null, JSON_TYPE, data == null ? null : data.getBytes("UTF-8"));
			// Cleared on success so that a caller checking after this call does not see an earlier
			// failure.
			Variable.Exception = false;
			return result;
		} catch (IOException e) {
			DebugLogs.e(TAG, method + " " + url + " : " + e);
			Variable.Exception = true;
			return null;
		}
	}

	private static Map<String, String> withHeader(Map<String, String> header, String name, String value) {
		Map<String, String> map = new java.util.HashMap<String, String>();
		if (header != null) {
			map.putAll(header);
		}
		map.put(name, value);
		return map;
	}

	private static byte[] bytes(JSONObject json) throws UnsupportedEncodingException {
		// A null JSONObject is sent as "{}", so the request always carries a JSON body.
		return (json == null ? "{}" : json.toString()).getBytes("UTF-8");
	}

	private static String request(String method, String url, Map<String, String> header, String contentType,
			byte[] body) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setRequestMethod(method);
			conn.setConnectTimeout(CONNECT_TIMEOUT);
			conn.setReadTimeout(READ_TIMEOUT);
			conn.setUseCaches(false);
			if (header != null) {
				for (Map.Entry<String, String> entry : header.entrySet()) {
					// Caller headers are applied first. When there is a body, the Content-Type set
					// below replaces any Content-Type given in header.
					conn.setRequestProperty(entry.getKey(), entry.getValue());
				}
			}
			if (body != null) {
				conn.setDoOutput(true);
				if (contentType != null) {
					conn.setRequestProperty("Content-Type", contentType);
				}
				// Declares the exact byte count so the connection streams the body rather than
				// buffering it. Writing a different number of bytes makes the connection fail.
				conn.setFixedLengthStreamingMode(body.length);
				OutputStream out = conn.getOutputStream();
				try {
					out.write(body);
				} finally {
					CloseUtils.closeable(out);
				}
			}
			// getResponseCode sends the request and waits for the status line. Codes from 400 up
			// become an IOException, so an error page is never returned as a normal result.
			int code = conn.getResponseCode();
			if (code >= 400) {
				throw new IOException("HTTP " + code + " " + method + " " + url);
			}
			InputStream in = conn.getInputStream();
			try {
				ByteArrayOutputStream buf = new ByteArrayOutputStream();
				copy(in, buf);
				// An unknown charset name makes new String throw UnsupportedEncodingException,
				// which callers receive as an IOException.
				return new String(buf.toByteArray(), charset(conn.getContentType()));
			} finally {
				CloseUtils.closeable(in);
			}
		} finally {
			// Runs even when the status check, the write or the read throws.
			conn.disconnect();
		}
	}

	private static String charset(String contentType) {
		if (contentType != null) {
			// Example: "text/html; Charset=\"GBK\"" yields GBK. The parameter name is matched
			// case-insensitively and quotes are removed; with no charset parameter, UTF-8 is used.
			for (String part : contentType.split(";")) {
				part = part.trim();
				if (part.toLowerCase().startsWith("charset=")) {
					return part.substring("charset=".length()).replace("\"", "");
				}
			}
		}
		return "UTF-8";
	}

	private static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[8192];
		int n;
		// Reads in 8 KB blocks until read returns -1. The caller owns and closes both streams.
		while ((n = in.read(buffer)) != -1) {
			out.write(buffer, 0, n);
		}
	}
}
