/*
 * Sends OpenApi requests. OpenApiWrapper supplies each URL, each method builds its own parameters,
 * and HttpUtils performs the call. login and register send the username with an MD5 hash derived
 * from it, and on a non-empty reply they parse a token and store it in LoginManager. uploadLogFile
 * later puts that stored token into an auth header, so it relies on an earlier login or register.
 * The other requests return the raw response string, and callers share one instance from
 * getInstance.
 */
package com.org.wohome.video.library.conversation.core;

import android.util.Log;

import com.huawei.rcs.login.UserInfo;
import com.org.wohome.video.library.conversation.core.base.ModuleCode;
import com.org.wohome.video.library.conversation.logic.LoginManager;
import com.org.wohome.video.library.conversation.openapi.JsonlParser;
import com.org.wohome.video.library.conversation.openapi.OpenApiWrapper;
import com.org.wohome.video.library.conversation.openapi.OpenApiXmlParser;
import com.org.wohome.video.library.conversation.openapi.TVBase.TVXmlParser;
import com.org.wohome.video.library.data.entity.LogInfo;
import com.org.wohome.video.library.encrypt.EncryptManager;
import com.org.wohome.video.library.encrypt.MD5.MD5Utils;
import com.org.wohome.video.library.http.HttpRequestHeader;
import com.org.wohome.video.library.http.HttpUtils;
import com.org.wohome.video.library.logs.DebugLogs;
import com.org.wohome.video.library.tools.PhoneUtils;
import com.org.wohome.video.library.tools.StringHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * 网络，请求 OpenApi 的接口
 */
public class NetHttpClient extends BaseHttpClient {

	public static final String TAG = "NetHttpClient";

	/**
	 * Created lazily by getInstance and typed as the base class.
	 */
	public static BaseHttpClient baseHttpClient = null;

	protected OpenApiWrapper mOpenApiHelper = new OpenApiWrapper();

	private OpenApiXmlParser mOpenApiXmlParser = TVXmlParser.getInstance();

	/**
	 * Synchronized so that two threads making the first call at the same time still create only
	 * one instance.
	 */
	public static synchronized BaseHttpClient getInstance() {
		if (baseHttpClient == null) {
			baseHttpClient = new NetHttpClient();
		}
		return baseHttpClient;
	}

	@Override
	public String login(UserInfo info) {

		String baseUrl = mOpenApiHelper.getUserLoginUrl();
		String result = null;
		try {
			JSONObject jsonObj = new JSONObject();
			jsonObj.put("username", info.username);
			// The password is the MD5 of PhoneUtils.getPhoneEight applied to the username, not a
			// value the user types. register derives it the same way, so the two requests agree.
			String passwd = MD5Utils.encrypt(PhoneUtils.getPhoneEight(info.username));
			jsonObj.put("password", passwd);
			// The body is JSON, while register sends a form post. Passing null adds no extra
			// headers.
			result = HttpUtils.doHttpJsonPost(baseUrl, null, jsonObj);
			// 结果中带有 token，不打印内容
			DebugLogs.d(TAG, "login result length : " + (result == null ? 0 : result.length()));
			// A token is parsed only from a non-empty reply. A null or empty result never reaches
			// setToken.
			if (StringHelper.isUnEmpty(result)) {
				String token = JsonlParser.getInstance().parseLoginResultInfo(result);
				LoginManager.setToken(token);
			}
		} catch (Exception e) {
			// Exceptions are swallowed. If the failure comes after the post, for example while
			// parsing, result still holds the reply, so the caller can get a response even though
			// no token was stored.
			e.printStackTrace();
			DebugLogs.d(TAG, "login Exception ... ");
		}
		return result;
	}

	@Override
	public String register(com.org.wohome.video.library.conversation.login.UserInfo info) {

		DebugLogs.d(TAG, "TVCloudClient -> start register ... ");
		String baseUrl = mOpenApiHelper.getUserRegisterUrl();

		// LinkedList keeps insertion order, so the form fields go out in the order they are added
		// below.
		List<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("uname", info.getUserName()));

		String passwd = MD5Utils.encrypt(PhoneUtils.getPhoneEight(info.getUserName()));
		params.add(new BasicNameValuePair("passwd", passwd));

		params.add(new BasicNameValuePair("phonenum", info.getPhoneNumber()));

		params.add(new BasicNameValuePair("appsts", info.getAppsts()));
		params.add(new BasicNameValuePair("birthday", info.getBirthday()));
		params.add(new BasicNameValuePair("clientversion", info.getClientversion()));
		params.add(new BasicNameValuePair("deviceId", info.getDeviceId()));
		params.add(new BasicNameValuePair("gender", info.getGender()));
		params.add(new BasicNameValuePair("nickname", info.getNickname()));
		params.add(new BasicNameValuePair("osId", info.getOsId()));
		params.add(new BasicNameValuePair("province", info.getProvince()));
		params.add(new BasicNameValuePair("city", info.getCity()));
		params.add(new BasicNameValuePair("truename", info.getTruename()));
		params.add(new BasicNameValuePair("useremail", info.getUseremail()));
		params.add(new BasicNameValuePair("usersource", info.getUsersource()));
		params.add(new BasicNameValuePair("usertype", info.getUsertype()));
		params.add(new BasicNameValuePair("wechatopenid", info.getWechatopenid()));

		String result = null;
		try {
			// Sent as form parameters. The reply is handled like the login reply: its token is
			// stored only when the reply is non-empty.
			result = HttpUtils.doHttpPost(baseUrl, null, params);
			// 结果中带有 token，不打印内容
			DebugLogs.d(TAG, "register result length : " + (result == null ? 0 : result.length()));
			if (StringHelper.isUnEmpty(result)) {
				String token = JsonlParser.getInstance().parseRegisterResultInfo(result);
				LoginManager.setToken(token);
			}
		} catch (Exception e) {
			e.printStackTrace();
			DebugLogs.d(TAG, "register Exception ... ");
		}
		return result;
	}

	@Override
	public String SubmitRecommend(String phoneNum, String tuijianNum) {
		String baseUrl = mOpenApiHelper.getSubmitRecommendUrl();
		List<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
		String param;
		// In encrypted mode the fields are joined into one query-style string with a fixed osId of
		// "2", encrypted under the named key, and sent as the single entryStr field. Plain mode
		// sends only phoneNum and tuijianNum.
		if (EncryptManager.isEncrypt()) {
			String entryStr = "phoneNum=" + phoneNum + "&tuijianNum=" + tuijianNum + "&osId=" + "2";
			entryStr = EncryptManager.getInstance().encrypt(entryStr, "KEY_YXTJ");
			params.add(new BasicNameValuePair("entryStr", entryStr));
		} else {
			params.add(new BasicNameValuePair("phoneNum", phoneNum));
			params.add(new BasicNameValuePair("tuijianNum", tuijianNum));
		}
		// Percent-encodes in UTF-8. For example, phoneNum "123" and tuijianNum "456" in plain mode
		// give "phoneNum=123&tuijianNum=456", which is appended after "?".
		param = URLEncodedUtils.format(params, "UTF-8");
		// Unlike login and register, there is no try block here, so anything HttpClientGet throws
		// reaches the caller.
		return HttpUtils.HttpClientGet(baseUrl + "?" + param);
	}

	@Override
	public String BuyCamera() {
		String baseUrl = mOpenApiHelper.getBuyCameraUrl();
		return HttpUtils.HttpClientGet(baseUrl);
	}

	@Override
	public String NewActivity() {
		String baseUrl = mOpenApiHelper.getActivtyUrl();
		return HttpUtils.HttpClientGet(baseUrl);
	}

	@Override
	public String NewVersion(String osId) {
		// The query value comes from ModuleCode.OSID.
		String baseUrl = mOpenApiHelper.getNewVersionUrl() + "?osId=" + ModuleCode.OSID;
		return HttpUtils.HttpClientGet(baseUrl);
	}

	@Override
	public String MoudleLog(LogInfo logInfo) {
		String baseUrl = mOpenApiHelper.getModuleLogUrl();
		// A HashMap does not fix field order, so the posted fields may appear in any order.
		Map<String, String> map = new HashMap<String, String>();
		map.put("userNumber", logInfo.getUserNumber());
		map.put("module", logInfo.getModule());
		map.put("osId", logInfo.getOsId());
		map.put("osVersion", logInfo.getOsVersion());
		return HttpUtils.HttpPost(baseUrl, map);
	}

	/**
	 * Joins each entry as encodedKey=encodedValue followed by '&', then returns the bytes in the
	 * same charset. For example, {a="b c"} in UTF-8 gives "a=b+c&". An unknown charset name
	 * becomes a RuntimeException.
	 */
	private byte[] encodeParameters(Map<String, String> params, String paramsEncoding) {

		StringBuilder encodedParams = new StringBuilder();
		try {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				encodedParams.append(URLEncoder.encode(entry.getKey(), paramsEncoding));
				encodedParams.append('=');
				encodedParams.append(URLEncoder.encode(entry.getValue(), paramsEncoding));
				encodedParams.append('&');
			}
			return encodedParams.toString().getBytes(paramsEncoding);
		} catch (UnsupportedEncodingException uee) {
			throw new RuntimeException("Encoding not supported: " + paramsEncoding, uee);
		}
	}

	@Override
	public String uploadLogFile(String logFile) {
		Log.d(TAG, "TVCloudClient -> start uploadLogFile ... ");
		String baseUrl = mOpenApiHelper.getUploadLogfileUrl();
		String result = null;
		try {
			// The auth header carries the token that login or register stored in LoginManager.
			result = HttpUtils.doFilesPost(baseUrl, HttpRequestHeader.getAuthHeader(LoginManager.getToken()), logFile);
			Log.d(TAG, "uploadLogFile result is : " + result);
		} catch (Exception e) {
			e.printStackTrace();
			Log.d(TAG, "uploadLogFile Exception ... ");
		}
		return result;
	}
}
