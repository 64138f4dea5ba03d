/*
 * Builds absolute endpoint URLs by appending fixed paths to a server base. If no base was given,
 * or it is empty, each getter uses a fixed default host instead. The activity, camera purchase,
 * recommendation, version and operation-log getters fall back to one host on port 8080. The
 * upload, register and login getters fall back to another host on port 10002. The base is set only
 * through the constructor, so one instance always maps to one server.
 */
package com.org.wohome.video.library.conversation.openapi;

import android.text.TextUtils;

/**
 * 
 * openapi端口地址映射封装类
 * 
 */
public class OpenApiWrapper {
	/**
	 * Stays null with the no-argument constructor, so every getter then returns its default-host
	 * URL.
	 */
	private String mServerUrl = null;

	/**
	 * 版本号
	 */
	public static final String VERSION = "v1.0";
	/**
	 * 应用市场分配的 appKey
	 */
	public static final String APP_KEY = "CaaS_VideoCall_APP_KEY";

	public OpenApiWrapper() {
	}

	/**
	 * 设置服务器地址
	 * 
	 * @param serverUrl
	 */
	public OpenApiWrapper(String serverUrl) {
		this.mServerUrl = serverUrl;
	}

	public String getServerUrl() {
		return mServerUrl;
	}

	/**
	 * 获取活动地址
	 */
	public static final String ACTIVITY_URL = "/ottKDTS/wjsxHuodong.action";

	public String getActivtyUrl() {
		// With a null or empty base the result is the default host joined with ACTIVITY_URL.
		// Otherwise it is mServerUrl joined with ACTIVITY_URL.
		return TextUtils.isEmpty(mServerUrl) ? "http://203.0.113.16:8080"
				+ ACTIVITY_URL : mServerUrl + ACTIVITY_URL;
	}

	/**
	 * 购买摄像头
	 */
	public static final String BUYCAMERA_URL = "/ottKDTS/wjtvbuyurl.jsp";

	public String getBuyCameraUrl() {
		return TextUtils.isEmpty(mServerUrl) ? "http://203.0.113.16:8080"
				+ BUYCAMERA_URL : mServerUrl + BUYCAMERA_URL;
	}

	/**
	 * 游戏推荐
	 */
	public static final String SUBMITRECOMMEND_URL = "/TVYX/yxtj.action";

	public String getSubmitRecommendUrl() {
		return TextUtils.isEmpty(mServerUrl) ? "http://203.0.113.16:8080"
				+ SUBMITRECOMMEND_URL : mServerUrl + SUBMITRECOMMEND_URL;
	}

	/**
	 * 升级
	 */
	public static final String NEW_VERSION_URL = "/ottKDTS/wjsxClientModify.action";

	public String getNewVersionUrl() {
		return TextUtils.isEmpty(mServerUrl) ? "http://203.0.113.16:8080"
				+ NEW_VERSION_URL : mServerUrl + NEW_VERSION_URL;
	}

	/**
	 * 打点日志
	 */
	public static final String MODULE_LOG_URL = "/ottKDTS/wjsxOperationLog.action";

	public String getModuleLogUrl() {
		return TextUtils.isEmpty(mServerUrl) ? "http://203.0.113.16:8080"
				+ MODULE_LOG_URL : mServerUrl + MODULE_LOG_URL;
	}

	/**
	 * 请求TV_TOKEN
	 */
	public static final String REQUEST_TOKEN_URL = "/EPG/oauth/v2/authorize?response_type=EncryToken";

	/**
	 * 上传异常日志
	 */
	public static final String UPLOAD_LOGFILE_URL = "/uploadfile";

	public String getUploadLogfileUrl() {
		// This group falls back to a different default host and port than the 8080 group above.
		return TextUtils.isEmpty(mServerUrl) ? "http://203.0.113.55:10002"
				+ UPLOAD_LOGFILE_URL : mServerUrl + UPLOAD_LOGFILE_URL;
	}
	/**
	 * 注册
	 */
	public static final String USER_REGISTER_URL = "/addFullTvUser";

	public String getUserRegisterUrl() {
		return TextUtils.isEmpty(mServerUrl) ? "http://203.0.113.55:10002"
				+ USER_REGISTER_URL : mServerUrl + USER_REGISTER_URL;
	}

	/**
	 * 登录
	 */
	public static final String USER_LOGIN_URL = "/auth";

	public String getUserLoginUrl() {
		return TextUtils.isEmpty(mServerUrl) ? "http://203.0.113.55:10002"
				+ USER_LOGIN_URL : mServerUrl + USER_LOGIN_URL;
	}
}
