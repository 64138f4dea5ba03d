package com.org.wohome.video.library.data.sharedPreferences;

import android.content.Context;

/**
 * Uses the APPSHARE file, the same one BindShared uses, so a BindName equal to a stored phone
 * number overwrites that binding.
 */
public class BindNameShared {
	
	
	
	public static String getBindBoxData(Context context, String BindName) {
	  Collections  mCollections = new Collections(context,Collections.SHARE_READ);
	  // Returns "" rather than null when the key is absent.
	  return mCollections.readStringData(BindName);
}	
	
	
	/**
	 * 储存绑定盒子信息
	 */

	public static void setBindBoxData(Context context,String BindName, String phone){

		Collections mCollections = new Collections(context,Collections.SHARE_WRITE);

		mCollections.writeStringData(BindName, phone);

	}
	
	
	public static void deleteBindBoxData(Context context,String BindName){

		Collections mCollections = new Collections(context,Collections.SHARE_WRITE);

		mCollections.delete(BindName);

	}
}
