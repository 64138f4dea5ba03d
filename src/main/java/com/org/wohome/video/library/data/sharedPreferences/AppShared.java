/*
 * Static helpers that read, write and delete string entries in the movies preferences file, each
 * through a fresh Collections instance; they reach the same entries as MovieShared.
 */
package com.org.wohome.video.library.data.sharedPreferences;

import android.content.Context;

public class AppShared {
	public static String getAppData(Context context, String name) {
		  Collections  mCollections = new Collections(context,Collections.SHARE_READ);
		  return mCollections.readStringsData(name);
	}	
	public static void setAppData(Context context, String name,String mString) {
		Collections mCollections = new Collections(context,Collections.SHARE_WRITE);
		mCollections.writeStringsData(name, mString);		
	}
	public static void deleteAppData(Context context, String name) {
		Collections mCollections = new Collections(context,Collections.SHARE_WRITE);
		mCollections.deletes(name);
		
	}
	/**
	 * Clears the whole movies file, not just the keys written through this class.
	 */
	public static void deleteAllAppData(Context context) {
		Collections mCollections = new Collections(context,Collections.SHARE_WRITE);
		mCollections.deleteAllData();
		
	}
	

}
