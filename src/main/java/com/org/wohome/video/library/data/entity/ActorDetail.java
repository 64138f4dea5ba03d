/*
 * Serializable actor profile in which every field is a string. Only setters are defined, so this
 * class takes values in but offers no method to read them back.
 */
package com.org.wohome.video.library.data.entity;

import java.io.Serializable;

/**
 * 演员详情（queryActorDetail）
 */
public class ActorDetail implements Serializable {

	private String picSerUrl;  // 图片服务器地址
	private String birthday;
	private String blood;  // 血型
	private String description;
	private String educationLevel;
	/**
	 * Height and weight are free text with no unit or range check; whatever the source sends is
	 * stored unchanged.
	 */
	private String height;
	private String hobby;
	private String homePage;
	/**
	 * The id is a string, so ids compare as text and not as numbers.
	 */
	private String id;
	private String maritalStatus;
	private String name;
	private String placeOfOrigin;  // 籍贯
	private String sex;
	private String weight;

	public void setPicSerUrl(String picSerUrl) {
		this.picSerUrl = picSerUrl;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public void setBlood(String blood) {
		this.blood = blood;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setEducationLevel(String educationLevel) {
		this.educationLevel = educationLevel;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	public void setHobby(String hobby) {
		this.hobby = hobby;
	}

	public void setHomePage(String homePage) {
		this.homePage = homePage;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setMaritalStatus(String maritalStatus) {
		this.maritalStatus = maritalStatus;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPlaceOfOrigin(String placeOfOrigin) {
		this.placeOfOrigin = placeOfOrigin;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}
}
