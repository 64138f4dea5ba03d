/*
 * Serializable actor of a film. id, name, picUrl and description have both getters and setters;
 * sex and maritalStatus have setters only, so nothing in this class reads them back.
 */
package com.org.wohome.video.library.data.entity;

import java.io.Serializable;

/**
 * 影片的演员
 */
public class MovieActor implements Serializable {

	private String id;
	private String name;
	/**
	 * The picture address is stored as given, with no check that it is complete.
	 */
	private String picUrl;
	private String sex;
	private String maritalStatus;
	private String description;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public void setMaritalStatus(String maritalStatus) {
		this.maritalStatus = maritalStatus;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
