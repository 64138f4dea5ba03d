package com.org.wohome.video.library.data.sharedPreferences;

import android.content.Context;

/**
 * Uses the APPSHARE file, the same one BindShared uses; names are kept under their own keys, so a
 * box's name and BindShared's record for the same box number stay apart.
 */
public class BindNameShared {

	private static final String KEY = "BindName_";
	
	
	
	public static String getBindBoxData(Context context, String boxNumber) {
	  Collections  mCollections = new Collections(context,Collections.SHARE_READ);
	  // Returns "" rather than null when the key is absent.
	  return mCollections.readStringData(KEY + boxNumber);
}	
	
	
	/**
	 * 储存绑定盒子信息
	 */

	public static void setBindBoxData(Context context,String boxNumber, String name){

		Collections mCollections = new Collections(context,Collections.SHARE_WRITE);

		mCollections.writeStringData(KEY + boxNumber, name);

	}
	
	
	public static void deleteBindBoxData(Context context,String boxNumber){

		Collections mCollections = new Collections(context,Collections.SHARE_WRITE);

		mCollections.delete(KEY + boxNumber);

	}
}
