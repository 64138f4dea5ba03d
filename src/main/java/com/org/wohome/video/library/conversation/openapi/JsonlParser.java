/*
 * Turns JSON replies into values: p2p data from a registration reply, a token from a login reply,
 * and a filled MessageInfor record. A single shared instance is reached through getInstance. Each
 * parse returns null on empty input. A JSONException is printed rather than thrown, and the method
 * then returns null.
 */
package com.org.wohome.video.library.conversation.openapi;

import com.org.wohome.video.library.data.entity.MessageInfor;
import com.org.wohome.video.library.logs.DebugLogs;
import com.org.wohome.video.library.tools.StringHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * TV的Json串的解析工具类
 * 
 */
public class JsonlParser implements OpenApiJsonParser {

	private static final String TAG = "TVAssist_JsonParser";

	/**
	 * The holder class is initialised on the first call, so the instance is built once and only
	 * when first needed.
	 */
	public static JsonlParser getInstance() {
		return TVJsonlParserHolder.sInstance;
	}

	protected JsonlParser() {
	}

	public String parseRegisterResultInfo(String jsonResult) {
		DebugLogs.d(TAG, "TVJsonlParser -> parseRegisterResultInfo ... ");

		String p2pData = null;

		// Empty input returns null without attempting a parse.
		if (StringHelper.isEmpty(jsonResult)) {
			return p2pData;
		}

		JSONObject obj;
		try {
			obj = new JSONObject(jsonResult);
			if (obj != null) {
				// A missing errcode or errmsg key throws JSONException, so null is returned.
				// errcode must be a JSON integer for the cast to succeed.
				int errCode = (Integer) obj.get("errcode");
				String errMsg = (String) obj.get("errmsg");

				// Only errcode 0 together with errmsg exactly "OK" yields data. For example,
				// {"errcode":0,"errmsg":"OK","p2pdata":"abc"} returns "abc", while errcode 1
				// returns null.
				if (errCode == 0 && "OK".equals(errMsg)) {
					p2pData = (String) obj.get("p2pdata");
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return p2pData;
	}

	public String parseLoginResultInfo(String jsonResult) {
		DebugLogs.d(TAG, "TVJsonlParser -> parseLoginResultInfo ... ");

		String token = null;

		if (StringHelper.isEmpty(jsonResult)) {
			return token;
		}

		JSONObject obj;
		try {
			obj = new JSONObject(jsonResult);
			if (obj != null) {
				// A reply without a token key throws here, so the method returns null.
				token = (String) obj.get("token");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return token;
	}

	/**
	 * Top-level fields use getString/getInt, which throw on a missing key. That stops filling, and
	 * null is returned. Nested fields use opt*, which default to "" or
	 * 0.
	 */
	public MessageInfor MessageResultInfo(String jsonResult) {
		MessageInfor messageInfor = null;
		if (StringHelper.isEmpty(jsonResult)) {
			return messageInfor;
		} else {
			// The record is created before parsing, so every fill goes into one object that the
			// catch block may discard.
			messageInfor = new MessageInfor();
		}
		JSONObject obj;
		try {
			obj = new JSONObject(jsonResult);
			if (obj != null) {
				messageInfor.setActEffectiveTime(obj.getString("actEffectiveTime"));
				messageInfor.setActFailureTime(obj.getString("actFailureTime"));
				messageInfor.setAppearance(obj.getInt("appearance"));
				messageInfor.setActivityType(obj.getString("activityType"));
				messageInfor.setTitle(obj.getString("title"));
				messageInfor.setType(obj.getString("type"));
				messageInfor.setTaskId(obj.getString("taskId"));
				messageInfor.setMsgmodel(obj.getString("msgmodel"));
				messageInfor.setRecChannel(obj.getString("recChannel"));
				// The msgModelValue value is read as text and then parsed as a JSON object of its
				// own. The same applies to typeValue and intentExtra below.
				JSONObject msgModelValue=new JSONObject(obj.getString("msgModelValue"));
				messageInfor.getMsgModelValue().setCategoryType(msgModelValue.optString("categoryType"));
				messageInfor.getMsgModelValue().setCategoryId(msgModelValue.optString("categoryId"));
				messageInfor.getMsgModelValue().setApkClassExtvalue(msgModelValue.optString("apkClassExtvalue"));
				messageInfor.getMsgModelValue().setApkClassValue(msgModelValue.optString("apkClassValue"));
				messageInfor.getMsgModelValue().setApkPackage(msgModelValue.optString("apkPackage"));
				messageInfor.getMsgModelValue().setDelaytime(msgModelValue.optInt("delaytime"));
				messageInfor.getMsgModelValue().setModelValue(msgModelValue.optString("modelValue"));
				messageInfor.getMsgModelValue().setMustclick(msgModelValue.optString("mustclick"));
				messageInfor.getMsgModelValue().setRedirecturl(msgModelValue.optString("redirecturl"));
				JSONObject typeValue=new JSONObject(obj.getString("typeValue"));
				messageInfor.getTypeValue().setText(typeValue.optString("text"));
				messageInfor.getTypeValue().setPicture3(typeValue.optString("picture3"));
				messageInfor.getTypeValue().setPicture2(typeValue.optString("picture2"));
				JSONObject intentExtra=new JSONObject(obj.getString("intentExtra"));
				messageInfor.getIntentExtra().setKey(intentExtra.optString("key"));

		}
	} catch (JSONException e) {
		e.printStackTrace();
		// Any parse failure drops the partly filled record, so callers get either a full top-level
		// fill or null.
		messageInfor = null;
	}

	return messageInfor;
}

	/**
	 * Lazy holder: sInstance is built when this class is first loaded by getInstance.
	 */
	private static class TVJsonlParserHolder {
		private static final JsonlParser sInstance = new JsonlParser();
	}

}
