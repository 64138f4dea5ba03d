/*
 * Name and password fixed at construction and returned exactly as passed in, null included;
 * nothing here changes them afterwards.
 */
package com.org.wohome.video.library.data.entity;

/**
 * 保存的登录用户名和密码
 */
public class LoginUser {

	private String userName;
	private String passWord;

	public LoginUser(String userName, String passWord) {
		this.userName = userName;
		this.passWord = passWord;
	}

	public String getUserName() {
		return userName;
	}

	public String getPassWord() {
		return passWord;
	}
}
