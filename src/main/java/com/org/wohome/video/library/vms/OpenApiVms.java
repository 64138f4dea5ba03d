/*
 * Builds the HTTP addresses the client calls by joining mutable static host strings with fixed
 * endpoint paths. Most getters append a path to mServerhost, the Unicom account getters append one
 * to serverUrlUnicom, and getUpdateUrl joins the update host and port. Every getter reads the
 * statics at call time, so a URL reflects a new host only if setServerPath or setService ran
 * before it was built, and URLs built earlier keep the old host. getRequestId instead reads a
 * cached id chosen by the static index.
 */
package com.org.wohome.video.library.vms;

import com.org.wohome.video.main.MyApplication;

public class OpenApiVms {
    
    public static String UPDATE_SERVER_DEFAULT_IP="http://update.example";
    public static String UPDATE_SERVER_DEFAULT_PORT="8080";
    
    
    public static final String ASR_SERVER = "http://203.0.113.10:17081/publicNetwork";
    
    public static final String NEW_VERSION_URL="/ottKDTS/wotvast.action";
    public static  final String loginByUserId = "/loginByUserId";
    public static  final String getAPKClientVersion = "/getAPKClientVersion";
    public static  final String heartbeat = "/heartbeat";
    public static  final String isSupport4KVideo = "/isSupport4KVideo";
    public static  final String getCategoryList = "/getCategoryList";
    public static  final String queryTemplateInstance = "/queryTemplateInstance";
    public static  final String queryUsableCoupons = "/queryUsableCoupons";
    public static  final String getContentPackageDetail = "/getContentPackageDetail";
    public static  final String getContentByTempletInstanceID = "/getContentByTempletInstanceID";
    public static  final String getAppByCategory = "/getAppByCategory";
    public static  final String authorize = "/authorize";
    public static  final String getAppDetail = "/getAppDetail";
    public static  final String getActorByTempletInstanceID = "/getActorByTempletInstanceID";
    public static  final String getSearchVideo= "/searchVideo";
    public static  final String getSearchApp= "/searchApp";
    public static  final String getAuthorizeApp= "/authorizeApp";
    public static  final String getqueryActorDetail= "/queryActorDetail";
    public static  final String getAppByRecommended= "/getAppByRecommended";
    public static  final String getConsumption= "/getConsumption";
    public static  final String queryVideoURL= "/queryVideoURL";
    public static  final String getAppManageList= "/getAppsByPay";
    /**
     * Unlike the endpoint paths, this holds a complete URL, and getSaveUserInfo returns it as is,
     * without mServerhost.
     */
    public static  String saveUserInfo= "http://203.0.113.20:11521/saveUserInfo";
    
    public static String getUpdateUrl(){
    	return UPDATE_SERVER_DEFAULT_IP+":"+UPDATE_SERVER_DEFAULT_PORT+NEW_VERSION_URL;
    }
    
    public static String mpicUrl = "/PORTAL/jsp/vmsposter/";
	/**
	 * Stays null until setService runs, and string concatenation in getActorUrl then writes it as
	 * the text null.
	 */
	public static String ipUrl = null;
	public static String picUrl = "/PORTAL/jsp/vmsposter/";
      public static String mServerhost1 = "http://portal.media.example:35824/PORTAL/dsm";
      public static String mServerhost2 = "http://portal.media.example:35824/PORTAL/dsm";
      public static String mServerhost3 = "http://portalmedia.example:35824/PORTAL/dsm";
      /**
       * Copies mServerhost1's value at class initialisation, and later writes to mServerhost1 do
       * not reach this field, which is why setServerPath assigns both.
       */
      public static String mServerhost =mServerhost1;

	/**
	 * Points every host at one server (the "serverPath" setting, such as http://127.0.0.1:8080), the v3
	 * portal under /PORTAL3.
	 */
	public static void setServerPath(String path) {
		int colon = path.lastIndexOf(':');
		UPDATE_SERVER_DEFAULT_IP = path.substring(0, colon);
		UPDATE_SERVER_DEFAULT_PORT = path.substring(colon + 1);
		// The main, first and second hosts all get the same /PORTAL/dsm base, while the third gets
		// /PORTAL3/dsm, and the Unicom and save-user-info addresses move to the same server.
		mServerhost1 = mServerhost2 = mServerhost = path + "/PORTAL/dsm";
		mServerhost3 = path + "/PORTAL3/dsm";
		serverUrlUnicom = path + "/t";
		saveUserInfo = path + "/saveUserInfo";
	}

	/**
	 * This is an instance method that writes static fields, so every caller sees the change. ipUrl
	 * keeps the first 26 characters of url as the prefix that getActorUrl puts before picUrl, and
	 * a url shorter than 26 characters makes substring throw.
	 */
	public void setService(String url){
		ipUrl = url.substring(0, 26);
		mServerhost = url;
	}
    public static  String serverUrlUnicom="http://reg.media.example:4080/t";
    public static final String noVisitorRegister = "/noVisitorRegisterTvHelper";
    public static final String noVisitorLogin = "/noVisitorLoginTvHelper";
    public static final String gogetsmscode = "/gogetsmscodeTvHelper";
    public static final String checkSmsCode = "/checkSmsCodeTvHelper";
    public static final String changePassword = "/changePasswordTvHelper";
    public static final String checkRegistration = "/checkRegistrationTvHelper";
    public static final String logoutUser = "/deleteUserInfoTvHelper";
	/**
	 * Chooses the cache key in getRequestId: 0 reads Movie, 1 reads iqyCategory, and any other
	 * value leaves the result as the empty string.
	 */
	public static int index=0;

    public static String getLoginbyuserid (){
        return mServerhost+loginByUserId;
    }
    public static String getGetapkclientversion (){
        return mServerhost+getAPKClientVersion;
    }
    public static String getHeartbeat (){
        return mServerhost+heartbeat;
    }
    public static String getIssupport4kvideo (){
        return mServerhost+isSupport4KVideo;
    }
    public static String getGetcategorylist (){
        return mServerhost+getCategoryList;
    }
    public static String getQuerytemplateinstance (){
        return mServerhost+queryTemplateInstance;
    }
    public static String getQueryusablecoupons (){
        return mServerhost+queryUsableCoupons;
    }
    public static String getGetcontentpackagedetail (){
        return mServerhost+getContentPackageDetail;
    }
    
    
    public static String getGetcontentbytempletinstanceid (){
        return mServerhost+getContentByTempletInstanceID;
    }
    
    public static String getAppByCategory (){
        return mServerhost+getAppByCategory;
    }
    
    public static String getAuthorize (){
        return mServerhost+authorize;
    }
    public static String getAppDetail (){
        return mServerhost+getAppDetail;
    }
    public static String getActorByTempletInstanceID (){
        return mServerhost+getActorByTempletInstanceID;
    }
    public static  String getActorUrl(String url){
    	return ipUrl+picUrl+url;
    }

    public static  String getActorSearchUrl(String url){
		// Returns only the relative poster path, mpicUrl plus url, with no host in front, unlike
		// getActorUrl.
		return mpicUrl+url;
	}
    public static String getSearchVideo(){
        return mServerhost+getSearchVideo;
    }
    public static String getSearchApp(){
        return mServerhost+getSearchApp;
    }
    public static String getAuthorizeApp(){
        return mServerhost+getAuthorizeApp;
    }

    public static String getqueryActorDetail(){
        return mServerhost+getqueryActorDetail;
    }
    public static String getAppByRecommended(){
        return mServerhost+getAppByRecommended;
    }
    public static String getConsumption(){
        return mServerhost+getConsumption;
    }
    public static String getqueryVideoURL(){
        return mServerhost+queryVideoURL;
    }
    public static String getAppManageList(){
        return mServerhost+getAppManageList;
    }
    public static String getSaveUserInfo(){
        return saveUserInfo;
    }


	public static String getRequestId(){
		String requestId = "";
		switch (index){
			case 0:
				requestId  = MyApplication.mCache.getAsString("Movie");
				break;

			case 1:
				requestId = MyApplication.mCache.getAsString("iqyCategory");
				break;
		}
		return requestId;
	}


	/**
	 * 联通登录地址
	 */
	public static String getnoVisitorRegister(){
		return serverUrlUnicom+noVisitorRegister;
	}
	public static String getnoVisitorLogin (){
		return serverUrlUnicom+noVisitorLogin;
	}
	public static String getgogetsmscode (){
		return serverUrlUnicom+gogetsmscode;
	}
	public static String getcheckSmsCode (){
		return serverUrlUnicom+checkSmsCode;
	}
	public static String getchangePassword (){
		return serverUrlUnicom+changePassword;
	}
	public static String getcheckRegistration (){
		return serverUrlUnicom+checkRegistration;
	}
	/**
	 * Reads serverUrlUnicom at call time, like the other Unicom getters, so it follows
	 * setServerPath.
	 */
	public static String getLogoutUser(){
		return serverUrlUnicom+ logoutUser;
	}
}
