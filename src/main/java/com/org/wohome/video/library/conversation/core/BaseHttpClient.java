/*
 * Gives the login, register, log, version, activity, camera and recommend requests a default body
 * that returns null without any network call, so a subclass overrides only the requests it
 * actually sends.
 */
package com.org.wohome.video.library.conversation.core;

import com.huawei.rcs.login.UserInfo;
import com.org.wohome.video.library.conversation.core.base.IActivity;
import com.org.wohome.video.library.conversation.core.base.ILog;
import com.org.wohome.video.library.conversation.core.base.ILogin;
import com.org.wohome.video.library.conversation.core.base.IVersionUpdate;
import com.org.wohome.video.library.data.entity.LogInfo;

/**
 * 网络，请求 OpenApi 的接口
 */
public abstract class BaseHttpClient implements ILogin, ILog, IVersionUpdate, IActivity {

	//日志提交
	@Override
	public String MoudleLog(LogInfo logInfo) {
		return null;
	};
	
	//登录
	@Override
	public String login(UserInfo info) { 
		return null; 
	}
	
	//注册
	@Override
	public String register(com.org.wohome.video.library.conversation.login.UserInfo info) {
		return null; 
	}

	//新版本
	@Override
	public String NewVersion(String osId) {
		return null;
	}


	/**
	 * A subclass that does not override this method returns null to its caller.
	 */
	@Override
	public String NewActivity() {
		return null;
	}


	@Override
	public String BuyCamera() {
		return null;
	}

	@Override
	public String SubmitRecommend(String phoneNum, String tuijianNum) {
		return null;
	}

}
