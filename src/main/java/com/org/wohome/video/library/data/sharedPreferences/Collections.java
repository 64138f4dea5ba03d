/*
 * Wraps two private SharedPreferences files. Wo_Home is reached through preferences and editor by
 * the read, write, delete and deleteData methods; movies is reached through mPreferences and
 * mEditor by the methods ending in s. The constructor's Type decides what is opened: SHARE_READ
 * opens only the two readers, while SHARE_WRITE and SHARE_DELETE open both readers and both
 * editors. Each write commits at once, and the helper classes create a fresh instance for every
 * call.
 */
package com.org.wohome.video.library.data.sharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.org.wohome.video.library.tools.StringHelper;
import com.org.wohome.video.library.tools.Util;

public class Collections {
	public static final int SHARE_READ   = 0x0000001;
	public static final int SHARE_WRITE  = 0x0000002;
	public static final int SHARE_DELETE = 0x0000003;
	
	
	Context context = null;
	private  SharedPreferences preferences = null;
	private  SharedPreferences.Editor editor = null;	
	private  SharedPreferences mPreferences = null;
	private  SharedPreferences.Editor mEditor = null;	

	public Collections(){
	}
	
	public Collections(  Context context){
		this.context = context;
	}

	
	/**
	 * A Type outside the three constants opens nothing, as do the other two constructors; reads
	 * then return defaults, and null-checked writes do nothing.
	 */
	public Collections(Context context,int Type){
		this.context = context;
		
		switch(Type){
		
		case SHARE_READ:
			initReadPreferences(  context);
			break;	
		case SHARE_WRITE:
			initWritePreferences(  context);
			break;	
		case SHARE_DELETE:
			initDeletePreferences(  context);
			break;	
		default:
			break;		
		}		
	}	
	
	public void writeBooleanData(String name, boolean data){
		if(editor!=null){
			editor.putBoolean(name, data);
			editor.commit();
		}
	}
	
	public void writeIntegerData(String name, int data){
		// Negative values are not stored; writing -1 leaves the earlier value in place.
		if(editor!=null && (data>=0)){
			editor.putInt(name, data);
			editor.commit();
		}
	}
	
	
	public void writeStringData(String name, String data){
		if(editor!=null && Util.isVailable(data)){
			editor.putString(name, data);
			editor.commit();
		}
	}
	/**
	 * Uses editor without a null check, so it needs an instance opened with SHARE_WRITE or
	 * SHARE_DELETE. It returns false only for an empty name; a result of true does not mean the
	 * key existed.
	 */
	public boolean delete( String name) {
		boolean hasRcord =true;
		if(StringHelper.isEmpty(name)){
			hasRcord = false;
		}else{
			  editor.remove(name);
			  editor.commit();	
		}
		return hasRcord;
	}
	
	
	
	public boolean readBooleanData(String name){
		boolean data = false;
		if(preferences != null){
			data = preferences.getBoolean(name, false);
		}
		return data;
	}
	
	public int readIngeterData(String name){
		// Returns -1 when no reader is open, but 0 for a missing key.
		int data = -1;
		if(preferences != null){
			data = preferences.getInt(name, 0);
		}
		return data;
	}
	
	public String readStringData(String name){
		// Gives an empty string, never null, both for a missing key and when nothing was opened.
		String data = "";
		if(preferences != null){
			data = preferences.getString(name, "");
		}
		return data;
	}
	/**
	 * Clears every key in Wo_Home, including the bind records BindShared keeps there.
	 */
	public void deleteData(){

		if(editor != null){
			editor.clear();
			editor.commit();
		}
	}
	
	
	public void writeStringsData(String name, String data){
		if(mEditor!=null && Util.isVailable(data)){
			mEditor.putString(name, data);
			mEditor.commit();
		}
	}
	
	public String readStringsData(String name){
		String data = "";
		if(mPreferences != null){
			data = mPreferences.getString(name, "");
		}
		return data;
	}
	
	/**
	 * Same contract as delete, but on the movies file through mEditor.
	 */
	public boolean deletes( String name) {
		boolean hasRcord =true;
		if(StringHelper.isEmpty(name)){
			hasRcord = false;
		}else{
			  mEditor.remove(name);
			  mEditor.commit();	
		}
		return hasRcord;
	}
	
	public void deleteAllData(){

		if(mEditor != null){
			mEditor.clear();
			mEditor.commit();
		}
	}
	
	/**
	 * mPreferences and mEditor are set up only after the Wo_Home reader is obtained; a null
	 * context leaves all four handles null.
	 */
	private void initWritePreferences( Context context){
		
			
		if(context != null){
			preferences = context.getSharedPreferences(SharedPreferencesUtils.APPSHARE,  Context.MODE_PRIVATE);
		
			if(preferences != null) {
				editor = preferences.edit();
				mPreferences = context.getSharedPreferences("movies",   Context.MODE_PRIVATE);
				if(mPreferences != null) {
					mEditor = mPreferences.edit();
				}
			}
		}
	}
	
	private void initReadPreferences( Context context){		
		if(context != null){
			preferences = context.getSharedPreferences(SharedPreferencesUtils.APPSHARE,  Context.MODE_PRIVATE);
			mPreferences = context.getSharedPreferences("movies",   Context.MODE_PRIVATE);
		}
	}
	
	private void initDeletePreferences( Context context){		
		if(context != null){
			preferences = context.getSharedPreferences(SharedPreferencesUtils.APPSHARE,  Context.MODE_PRIVATE);
			if(preferences != null) {
				editor = preferences.edit();
				mPreferences = context.getSharedPreferences("movies",   Context.MODE_PRIVATE);
				if(mPreferences != null) {
					mEditor = mPreferences.edit();
				}
			}
			
		}
	}
	
	
	
}
