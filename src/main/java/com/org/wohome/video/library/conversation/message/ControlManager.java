/*
 * Stores three settings, each in its own private SharedPreferences file: the remote control flag
 * in "mediawork", the contact upload flag in "contact" and the contact upload time in
 * "contactTime". Every setter uses commit, which writes synchronously, so a getter called next
 * sees the value. Defaults differ by getter and need care: remote control reads false when unset
 * but true with a null context, contact upload reads true when unset but false with a null
 * context, and the upload time reads 0 in both cases.
 */
package com.org.wohome.video.library.conversation.message;

import android.content.Context;
import android.content.SharedPreferences;

public class ControlManager {
	public static void setRemoteControlState(boolean isControl,Context context){
		// A null context makes this setter a no-op, so nothing is stored.
		if (context != null) {
				SharedPreferences sharedPreferences = context.getSharedPreferences(
						"mediawork", Context.MODE_PRIVATE);  
			      SharedPreferences.Editor editor =  sharedPreferences.edit();
			      editor.putBoolean("RemoteControl", isControl); 
			      editor.commit();
		}
	}
	public static boolean  getRemoteControlState(Context context){
		if (context != null) {
			SharedPreferences sharedPreferences = context.getSharedPreferences(
					"mediawork", Context.MODE_PRIVATE);  
			 return sharedPreferences.getBoolean("RemoteControl", false);
		}else {
			 // Note the inversion: with no context this reports true, though an unset value reads
			 // as false.
			 return true;
		}
		
	}
	//联系人
	public static void setUploadContactState(boolean isControl,Context context){
		if (context != null) {
			SharedPreferences sharedPreferences = context.getSharedPreferences(
					"contact", Context.MODE_PRIVATE);  
			SharedPreferences.Editor editor =  sharedPreferences.edit();
			editor.putBoolean("upLoadControl", isControl); 
			editor.commit();
		}
	}
	public static boolean  getUploadContactState(Context context){
		if (context != null) {
			SharedPreferences sharedPreferences = context.getSharedPreferences(
					"contact", Context.MODE_PRIVATE);  
			// Upload defaults to on when never set, yet the null-context branch below returns
			// false.
			return sharedPreferences.getBoolean("upLoadControl", true);
		}else {
			return false;
		}
	}
	public static void setUploadContactTimeState(Long timeControl,Context context){
		if (context != null) {
			SharedPreferences sharedPreferences = context.getSharedPreferences(
					"contactTime", Context.MODE_PRIVATE);  
			SharedPreferences.Editor editor =  sharedPreferences.edit();
			editor.putLong("upLoadtimeControl", timeControl); 
			editor.commit();
		}
	}
	public static long  getUploadContactTimeState(Context context){
		if (context != null) {
			SharedPreferences sharedPreferences = context.getSharedPreferences(
					"contactTime", Context.MODE_PRIVATE);  
			// 0 means no time was ever stored, or no context was given.
			return sharedPreferences.getLong("upLoadtimeControl", 0);
		}else {
			return 0;
		}
	}
}
