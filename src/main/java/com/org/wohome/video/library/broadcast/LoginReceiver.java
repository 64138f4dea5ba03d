/*
 * Receives two broadcast actions and dispatches by action string. The result of one action is only
 * logged. A login status change is copied into a LoginStatus, logged, saved to the log store, and
 * passed to LoginManager's loginResult.
 */
package com.org.wohome.video.library.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.org.wohome.video.library.conversation.logic.LoginManager;
import com.org.wohome.video.library.data.entity.LoginStatus;
import com.org.wohome.video.library.logs.DebugLogs;
import com.org.wohome.video.library.logs.LogUtil;

/**
 * 监听 蒲公英 注册/登录 的返回
 * 	  1. 蒲公英 注册返回
 */
public class LoginReceiver extends BroadcastReceiver {
	
	protected final String TAG = "TVAssist_RegisterAndLogin";
	
	@Override
	public void onReceive(Context context, Intent intent) {
		// A null intent is logged and dropped, so the action lookup below never runs on null.
		if (null == intent) {
			DebugLogs.i(TAG, "intent is null ... ");
			return;
		}
		String action = intent.getAction();
		DebugLogs.d(TAG, "onReceive: action=" + action);
		// 1. 监听到蒲公英注册的返回
		if ("com.huawei.rcs.caasomp.CaasOmp.BROADCAST_OMP_SELFOPEN_MSG".equals(action)) {
			// Any action other than these two is logged above and otherwise ignored.
			onOmpSelfopenMessage(intent);
		} else if ("com.huawei.rcs.login.STATUS_CHANGED".equals(action)) {
			onLoginStatusChanged(intent);
		} 
	}

	private void onOmpSelfopenMessage(Intent intent) {
		String MsgBody = intent.getStringExtra("message_body");
		// Both integer extras read as 0 when the broadcast omits them.
		int RetCode = intent.getIntExtra("result_code", 0);
		int BusiType = intent.getIntExtra("business_type", 0);
		
		DebugLogs.d(TAG, "ompSelfopenMessageReceiver -> "
				+ "BusiType = " + BusiType + "  RetCode = " + RetCode + "  MsgBody = " + MsgBody);
	}
	
	private void onLoginStatusChanged(Intent intent) {
		Bundle bundle	= intent.getExtras();
		LoginStatus loginStatus = new LoginStatus();
		// Each integer field falls back to -1 when its key is absent, so -1 marks a value the
		// broadcast did not supply. A missing description becomes an empty string.
		loginStatus.setErr(bundle.getInt("reason", -1));			
		loginStatus.setOldStatus(bundle.getInt("old_status", -1));
		loginStatus.setNewStatus(bundle.getInt("new_status", -1));
		loginStatus.setServerType(bundle.getInt("servertype", -1));
		loginStatus.setErrParam(bundle.getInt("detailreason", -1));
		loginStatus.setErrDesc(bundle.getString("errordescription", ""));
		loginStatus.setSubErrPara(bundle.getInt("suberrorcode", -1));
		DebugLogs.d(TAG, "LoginStatusChangedReceiver -> " + loginStatus.toString());
		LogUtil.saveToLog("SDK->UI", "登录状态的改变", loginStatus.toString());

		// 登录的结果
		LoginManager.getInstance().loginResult(loginStatus);
	}

}
