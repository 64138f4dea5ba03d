/*
 * Builds a LogInfo record for a module id and posts it through NetHttpClient's MoudleLog. Phone
 * numbers have '+' removed and are DES-encrypted under a key string before sending. If encryption
 * throws, the unencrypted value is sent instead. A null context or a module id of zero or less
 * only logs an error.
 */
package com.org.wohome.video.library.conversation.core;

import android.content.Context;

import com.org.wohome.video.library.conversation.core.base.ModuleCode;
import com.org.wohome.video.library.conversation.logic.LoginManager;
import com.org.wohome.video.library.data.entity.LogInfo;
import com.org.wohome.video.library.encrypt.DES.DES;
import com.org.wohome.video.library.logs.DebugLogs;
import com.org.wohome.video.library.tools.Util;

/**
 * OpenApi 日志上传
 */
public class NetLogUtils {

	public static final String TAG = "NetLogUtils";

	/**
	 * 日志上传
	 * 
	 * @param moduleId
	 *          模块id
	 */
	public static void LogSubmit(Context cxt, int moduleId) {
		// Stays empty when there is no current user, so an encrypted empty string is sent.
		String phoneNum = "";
		String lastPhoneNum = "";
		LogInfo logInfo = null;
		
		if (null != cxt && moduleId > 0) {
			if (LoginManager.getInstance().CurUserInfo() != null) {
				phoneNum = LoginManager.getInstance().CurUserInfo().username;
			}
			if (LoginManager.getInstance().LastUserInfo() != null) {
				lastPhoneNum = LoginManager.getInstance().LastUserInfo().username;
			}
			try {
				phoneNum = DES.encryptDES(phoneNum.replace("+", ""), "PLACEHD1");
				// The previous user's number uses a second key. Both encryptions share one try
				// block, so if the first one throws, the second is skipped.
				lastPhoneNum = DES.encryptDES(lastPhoneNum.replace("+", ""), "PLACEHD2");
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			logInfo = new LogInfo(phoneNum, (moduleId + ""),
					(ModuleCode.OSID + ""), Util.getVersionName(cxt), lastPhoneNum, Util.getIMEICode(cxt));
			
			NetHttpClient.getInstance().MoudleLog(logInfo);
		} else {
			DebugLogs.e(TAG, "Log submit info error !!!");
		}
		
	}
	
	/**
	 * 日志上传
	 * @param username
	 */
	public static void LogSubmit(Context cxt, String username, int moduleId) {
		LogInfo logInfo = null;

		if (null != cxt && moduleId > 0) {
			try {
				// A null username throws inside the try, is caught, and is sent as null.
				username = DES.encryptDES(username.replace("+", ""), "PLACEHD1");
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			// This overload has no previous-user number, so that field is left empty.
			logInfo = new LogInfo(username, (moduleId + ""),
					(ModuleCode.OSID + ""), Util.getVersionName(cxt), "", Util.getIMEICode(cxt));
			
			NetHttpClient.getInstance().MoudleLog(logInfo);
			
		} else {
			DebugLogs.e(TAG, "Log submit info error !!!");
		}
	}
}
