package com.org.wohome.video.module.Conversation.entity;

import java.io.Serializable;

/**
 * 联系人 / 机顶盒 / 通话记录共用的条目
 */
public class Contactcontact implements Serializable {

	private String name;
	private String phone;
	private String photo;
	private String firstLetter;  // 排序用的首字母，"#" 表示其他
	private String status;
	private String times;        // 通话时间

	public Contactcontact() {
	}

	public Contactcontact(String name, String phone, String photo) {
		this.name = name;
		this.phone = phone;
		this.photo = photo;
	}

	public Contactcontact(String name, String phone, String status, String photo) {
		this(name, phone, photo);
		this.status = status;
	}

	public Contactcontact(String name, String phone, String times, String status, String photo) {
		this(name, phone, status, photo);
		this.times = times;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public String getFirstLetter() {
		return firstLetter;
	}

	public void setFirstLetter(String firstLetter) {
		this.firstLetter = firstLetter;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getTimes() {
		return times;
	}

	public void setTimes(String times) {
		this.times = times;
	}
}
