/*
 * Gives a placeholder implementation of the login and server-UI interfaces. Every method ignores
 * its arguments and returns null, with no network access and no state. CloudClientFactory hands
 * clients out through this type but stores PhoneVmsServer instances in it, so a call runs whatever
 * PhoneVmsServer overrides and falls back to these bodies otherwise. A caller holding a plain base
 * instance gets null from every call and must handle that.
 */
package com.org.wohome.video.library.vms;

import android.os.Bundle;

import com.org.wohome.video.library.Interface.I_Login;
import com.org.wohome.video.library.Interface.I_ServerUi;

/**
 * Holds no fields, so any session token or request state has to be passed in by callers or kept by
 * subclasses.
 */
public class BaseVmsServer
		implements I_Login,  I_ServerUi {

	
	/**
	 * The login parameters arrive as an Android Bundle rather than as separate strings, and this
	 * body reads none of them before returning null.
	 */
	public String loginByUserId(Bundle content) {
		return null;
	}
	
	public String getAPKClientVersion(String sessionid) {
		return null;
	}
	
	public String heartbeat() {
		return null;
	}
	
	public String isSupport4KVideo(String sessionid) {
		return null;
	}
	
	public String getCategoryList(String clientToken, String categoryId) {
		return null;
	}
	
	public String queryTemplateInstance(String clientToken, String categoryId,
			int serialnumber) {
		return null;
	}
	
	public String queryUsableCoupons() {
		return null;
	}
	
	
	public String getContentPackageDetail(String contentId) {
		return null;
	}
	
	
	public String getContentByTempletInstanceID(String clientToken) {
		return null;
	}

	
	public String getAppByCategory(String clientToken) {
		return null;
	}

	
	public String getAppByCategoryForAll(String clientToken) {
		return null;
	}
	

	
	public String authorize(String videoId) {
		return null;
	}


	public String getAppDetail(String clientToken, String appId, String appType) {
		return null;
	}


	public String getAppDetailMovie(String clientToken,
			String TempletInstanceID, String contentId) {
		return null;
	}


	public String getActor(String clientToken, String contentId) {
		return null;
	}


	public String getContentByTempletInstanceID_detail(String clientToken,
			String TempletInstanceID) {
		return null;
	}
	
	
	public String SearchMovie(String strsearch) {
		return null;
	}


	
	public String SearchAPP(String strsearch) {
		return null;
	}
	
	
	public String authorizeApp(String videoId,String videoType) {
		return null;
	}


	public String SearchActor(String strsearch) {
		return null;
	}


	public String queryActorDetail(String contentId) {
		return null;
	}


	public String getAppByRecommended(String clientToken) {
		return null;
	}


	/**
	 * months and count are accepted but not read in this body.
	 */
	public String getConsumption(String clientToken, int months, int count) {
		return null;
	}


	public String queryVideoURL(String clientToken, String contentId) {
		return null;
	}

	
	public String getAppManageList() {
		return null;
	}


	public String setSaveUserInfo(String token, String pushTokenId) {

		return null;
	}


	@Override
	public String loginUnicom(String username, String password) {

		return null;
	}
	
	
	@Override
	public String registerUnicom(String phonenumbber, String password,String smscode) {
		return null;
	}
	
	@Override
	public String checkRegistrationUnicom(String phonenumber) {
		return null;
	}

	@Override
	public String sendSmsUnicom(String phonenumber) {
		return null;
	}

	@Override
	public String checkSmsUnicom(String phonenumber,String smscode) {
		return null;
	}

	@Override
	public String changePasswordUnicom(String phonenumber, String new_shapwd) {
		return null;
	}
	
	@Override
	public String keepHeartbeatUnicom(String token) {
		return null;
	}

	@Override
	public String logoutUser(String phoneNum) {
		return null;
	}
	
	@Override
	public String getTokenUnicom(String phoneNum) {
		return null;
	}


}
