/*
 * Holds the sixteen string fields of a registration request and offers getters only. No
 * constructor or setter here assigns them, so each getter returns null unless the fields are
 * filled from outside these methods.
 */
package com.org.wohome.video.library.conversation.login;

/**
 * 注册用户信息（NetHttpClient.register 按字段取出提交）
 */
public class UserInfo {

	/**
	 * No field has a default, check or format rule, so empty or malformed values come out of the
	 * getters exactly as they went in.
	 */
	private String userName;
	private String phoneNumber;
	private String appsts;
	private String birthday;
	private String clientversion;
	private String deviceId;
	private String gender;
	private String nickname;
	private String osId;
	private String province;
	private String city;
	private String truename;
	private String useremail;
	private String usersource;
	private String usertype;
	private String wechatopenid;

	public String getUserName() {
		return userName;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public String getAppsts() {
		return appsts;
	}

	public String getBirthday() {
		return birthday;
	}

	public String getClientversion() {
		return clientversion;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public String getGender() {
		return gender;
	}

	public String getNickname() {
		return nickname;
	}

	public String getOsId() {
		return osId;
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	public String getTruename() {
		return truename;
	}

	public String getUseremail() {
		return useremail;
	}

	public String getUsersource() {
		return usersource;
	}

	public String getUsertype() {
		return usertype;
	}

	public String getWechatopenid() {
		return wechatopenid;
	}

}
