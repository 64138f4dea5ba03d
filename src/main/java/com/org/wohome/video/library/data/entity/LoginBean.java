/*
 * Holds the values returned by a successful login as a serializable bean: session and user
 * identifiers, the user token and its expiry time, service and server addresses, and several
 * category-list strings. Every field is a String that stays null until a setter fills it, because
 * the public constructor sets nothing. Callers fill it field by field and read it back through the
 * matching getters. Being Serializable, an instance can be passed whole between components, and
 * toString gives a one-line dump for logs.
 */
package com.org.wohome.video.library.data.entity;

import java.io.Serializable;

/**
 * 登录成功的信息
 * 
 * @ClassName: LoginBean
 */
public class LoginBean implements Serializable
{
    /**
     * Each field is kept exactly as received; no setter trims, validates or parses, so an empty or
     * null value is stored as is.
     */
    private String sessionid;// 会话ID
    private String videoCategory;//视频列表
    private String DUIVideoCategory;//DUI回传影片分类列表
    private String firstCategory;//一级目录--首页面
    private String rootFourthCategory;//第四级--本地应用
    private String secondCategory;  //二级目录
    private String serviceUrl;      //要访问的服务器
    private String tokenExpiredTime;//token过期时间
    private String userId;          //用户ID
    private String userToken;       //用户token
    private String newStoreDSM;
    /**
     * ServerUrl and serviceUrl are two separate fields with separate accessors, told apart only by
     * case; setting one never changes the other.
     */
    private String ServerUrl;           //服务器地址
    private String carrierIqyType;
    private String iqiyiCategory;

	@Override
	public String toString() {
		// Joins the fields in a fixed order, and a null field prints as the text null.
		// newStoreDSM, carrierIqyType and iqiyiCategory are not included, so their values never
		// appear in this output.
		return "LoginBean [sessionid=" + sessionid + ", videoCategory=" + videoCategory + ", DUIVideoCategory="
				+ DUIVideoCategory + ", firstCategory=" + firstCategory + ", rootFourthCategory=" + rootFourthCategory
				+ ", secondCategory=" + secondCategory + ", serviceUrl=" + serviceUrl + ", tokenExpiredTime="
				+ tokenExpiredTime + ", userId=" + userId + ", userToken=" + userToken + ", ServerUrl=" + ServerUrl
				+ "]";
	}

	public String getServerUrl() {
		return ServerUrl;
	}

	public void setServerUrl(String serverUrl) {
		ServerUrl = serverUrl;
	}

	/**
	 * Private all-fields constructor, so only code inside this class can call it. newStoreDSM is
	 * not among its parameters, so it stays null when an object is built this way.
	 */
	private LoginBean(String sessionid, String videoCategory,
			String dUIVideoCategory, String firstCategory,
			String rootFourthCategory, String secondCategory,
			String serviceUrl, String tokenExpiredTime, String userId,
			String userToken, String serverUrl,String carrierIqyType, String iqiyiCategory) {
		super();
		this.sessionid = sessionid;
		this.videoCategory = videoCategory;
		DUIVideoCategory = dUIVideoCategory;
		this.firstCategory = firstCategory;
		this.rootFourthCategory = rootFourthCategory;
		this.secondCategory = secondCategory;
		this.serviceUrl = serviceUrl;
		this.tokenExpiredTime = tokenExpiredTime;
		this.userId = userId;
		this.userToken = userToken;
		ServerUrl = serverUrl;
		this.carrierIqyType = carrierIqyType;
		this.iqiyiCategory = iqiyiCategory;
	}

	/**
	 * Creates an empty bean in which every field starts as null.
	 */
	public LoginBean()
    {
        super();
    }

	public String getCarrierIqyType() {
		return carrierIqyType;
	}

	public void setCarrierIqyType(String carrierIqyType) {
		this.carrierIqyType = carrierIqyType;
	}

	public String getIqiyiCategory() {
		return iqiyiCategory;
	}

	public void setIqiyiCategory(String iqiyiCategory) {
		this.iqiyiCategory = iqiyiCategory;
	}

	public String getSessionid()
    {
        return sessionid;
    }
    
    public void setSessionid(String sessionid)
    {
        this.sessionid = sessionid;
    }
    
    public String getVideoCategory()
    {
        return videoCategory;
    }
    
    public void setVideoCategory(String videoCategory)
    {
        this.videoCategory = videoCategory;
    }
    
    public String getDUIVideoCategory()
    {
        return DUIVideoCategory;
    }
    
    public void setDUIVideoCategory(String dUIVideoCategory)
    {
        DUIVideoCategory = dUIVideoCategory;
    }
    
    public String getFirstCategory()
    {
        return firstCategory;
    }
    
    public void setFirstCategory(String firstCategory)
    {
        this.firstCategory = firstCategory;
    }
    
    public String getRootFourthCategory()
    {
        return rootFourthCategory;
    }
    
    public void setRootFourthCategory(String rootFourthCategory)
    {
        this.rootFourthCategory = rootFourthCategory;
    }
    
    public String getSecondCategory()
    {
        return secondCategory;
    }
    
    public void setSecondCategory(String secondCategory)
    {
        this.secondCategory = secondCategory;
    }
    
    public String getServiceUrl()
    {
        return serviceUrl;
    }
    
    public void setServiceUrl(String serviceUrl)
    {
        this.serviceUrl = serviceUrl;
    }
    
    public String getTokenExpiredTime()
    {
        return tokenExpiredTime;
    }
    
    public void setTokenExpiredTime(String tokenExpiredTime)
    {
        this.tokenExpiredTime = tokenExpiredTime;
    }
    
    public String getUserId()
    {
        return userId;
    }
    
    public void setUserId(String userId)
    {
        this.userId = userId;
    }
    
    public String getUserToken()
    {
        return userToken;
    }
    
    public void setUserToken(String userToken)
    {
        this.userToken = userToken;
    }

    public String getNewStoreDSM() {
        return newStoreDSM;
    }

    /**
     * newStoreDSM can be set only here; neither constructor takes it.
     */
    public void setNewStoreDSM(String newStoreDSM) {
        this.newStoreDSM = newStoreDSM;
    }
}
