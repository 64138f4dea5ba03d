/*
 * Offers the same four static operations as AppShared on the same movies file, so a name written
 * through one class can be read, deleted or cleared through the other.
 */
package com.org.wohome.video.library.data.sharedPreferences;

import android.content.Context;

public class MovieShared {
	public static String getMoviesData(Context context, String name) {
		  Collections  mCollections = new Collections(context,Collections.SHARE_READ);
		  return mCollections.readStringsData(name);
	}	
	/**
	 * An mString that Util.isVailable rejects is not written, and any earlier value stays.
	 */
	public static void setMoviesData(Context context, String name,String mString) {
		Collections mCollections = new Collections(context,Collections.SHARE_WRITE);
		mCollections.writeStringsData(name, mString);		
	}
	public static void deleteMoviesData(Context context, String name) {
		Collections mCollections = new Collections(context,Collections.SHARE_WRITE);
		mCollections.deletes(name);
		
	}
	public static void deleteAllMoviesData(Context context) {
		Collections mCollections = new Collections(context,Collections.SHARE_WRITE);
		mCollections.deleteAllData();
		
	}
	

}
