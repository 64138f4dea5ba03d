/*
 * Defines String constants: APPSHARE is the file name Collections opens for its Wo_Home reader and
 * editor, and the others are fixed key names.
 */
package com.org.wohome.video.library.data.sharedPreferences;

/**
 * BindShared stores records in that same file keyed by phone number, so those keys share one
 * namespace with the key constants here.
 */
public class SharedPreferencesUtils {
	/**
	 * 保存用
	 */
	public static final String APPSHARE= "Wo_Home";	
	/**
	 * 手机是否已经准备好的标记 
	 */
	public static final String Mobile_Set_Status = "mobileSetStatus";
	
	//用户登录是否保存用户名的标记
	public static final String SHARE_USERNAME = "userName";
	//保存密码
	public static final String SHARE_PASSWORD = "passWord";

	/*保存当前box盒子名称*/
	public static final String SHARE_CURRENTBOX_NAME = "CurrentBoxName";
	/*保存当前box盒子号码*/
	public static final String SHARE_CURRENTBOX_PHONE = "CurrentBoxPhone";	
	
	/*保存新朋友提示信息*/
	public static final String SHARE_NEWFRIENDWARN ="NewFriendWarn";
	/*保存防盗门提示信息*/
	public static final String SHARE_LEAKAGEWARN = "LeakageWarn";
	/*保存token信息*/
	public static final String SHARE_TOKEN ="Token";
	/*保存绑定盒子状态*/
	public static final String SHARE_CALLBOXSTATUS ="CallBoxStatus";

	/*保存引导页状态*/
	public static final String GUIDE_STATUS ="guideStatus";


}
