/*
 * Wraps MessageDBHelper in static calls that each open a helper, do one insert or read, and close
 * the helper in a finally block, even when the call throws. AddData flattens a MessageInfor and
 * its nested model-value, intent-extra and type-value objects into the 23 strings that insert
 * expects. It stamps the save time from Dater rather than any time held in the message. getData
 * returns the filtered list built by select.
 */
package com.org.wohome.video.module.Mine.module.database;

import android.annotation.SuppressLint;
import android.content.Context;

import com.org.wohome.video.library.data.entity.MessageInfor;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.List;

@SuppressLint("SimpleDateFormat")
public class MessageDBManager{
	/**
	 * Argument order must match MessageDBHelper.insert exactly; every parameter is a String, so a
	 * swap would still compile but would store values in the wrong columns.
	 */
	public static void Add(Context context, String ActivityType, String ApkClassExtvalue,String  ApkClassValue,String  ApkPackage, String  Appearance, String  CategoryId, String CategoryType, String  Delaytime, String EffectiveTime, String FailureTime, String Key,String  ModelValue,String  Msgmodel,String  Mustclick,String  Picture2, String  Picture3,  String RecChannel,   String Redirecturl,   String TaskId,String   Text,String  Title,String  Type, String CurrentTime) {
		MessageDBHelper dbOpenHelper = new MessageDBHelper(context);
		try {
			dbOpenHelper.insert(ActivityType, ApkClassExtvalue,ApkClassValue,ApkPackage, Appearance, CategoryId, CategoryType, Delaytime, EffectiveTime, FailureTime, Key, ModelValue, Msgmodel, Mustclick, Picture2, Picture3, RecChannel, Redirecturl, TaskId, Text, Title, Type, CurrentTime);
		} finally {
			dbOpenHelper.close();
		}
	}
	
	/**
	 * getMsgModelValue, getIntentExtra and getTypeValue are dereferenced directly, so each must be
	 * non-null; appearance and delay time pass through String.valueOf and are stored in their
	 * string form.
	 */
	public static void AddData(Context context, MessageInfor messageInfor){
        Add(context,    messageInfor.getActivityType(),
                messageInfor.getMsgModelValue().getApkClassExtvalue(),
                messageInfor.getMsgModelValue().getApkClassValue(),
                messageInfor.getMsgModelValue().getApkPackage(),
                String.valueOf(messageInfor.getAppearance()),
                messageInfor.getMsgModelValue().getCategoryId(),
                messageInfor.getMsgModelValue().getCategoryType(),
                String.valueOf(messageInfor.getMsgModelValue().getDelaytime()),
                messageInfor.getActEffectiveTime(),
                messageInfor.getActFailureTime(),
                messageInfor.getIntentExtra().getKey(),
                messageInfor.getMsgModelValue().getModelValue(),
                messageInfor.getMsgmodel(),
                messageInfor.getMsgModelValue().getMustclick(),
                messageInfor.getTypeValue().getPicture2(),
                messageInfor.getTypeValue().getPicture3(),
                messageInfor.getRecChannel(),
                messageInfor.getMsgModelValue().getRedirecturl(),
                messageInfor.getTaskId(),
                messageInfor.getTypeValue().getText(),
                messageInfor.getTitle(),
                messageInfor.getType(),
                Dater()) ;
    }
	
	public static List<MessageInfor> getData(Context context) {
		MessageDBHelper dbOpenHelper = new MessageDBHelper(context);
		List<MessageInfor> messages;
		try {
			// select closes its cursor itself, so the returned list stays usable after the helper
			// is closed below.
			messages = dbOpenHelper.select();
		} finally {
			dbOpenHelper.close();
		}
		return messages;
	}

	/**
	 * Formats the current time as month, day, hour and minute on a 24-hour clock; for example,
	 * 14:05 on March 7 becomes 03月07日 14:05, with no year or seconds kept.
	 */
	public static String Dater() {
		SimpleDateFormat formatter = new SimpleDateFormat("MM月dd日 HH:mm");
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
		String data = formatter.format(curDate);
		return data;
		
    }
}
