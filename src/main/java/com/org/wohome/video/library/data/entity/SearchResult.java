/*
 * Serializable search hit. id, name and pictures can be set and read back; code and desc have
 * setters only.
 */
package com.org.wohome.video.library.data.entity;

import java.io.Serializable;

/**
 * 搜索结果
 */
public class SearchResult implements Serializable {

	private String id;
	/**
	 * code is a primitive int, so a result never given a code holds 0 rather than null.
	 */
	private int code;  // 内容编码
	private String name;
	private String desc;
	private String pictures;  // 图片，JSON 文本

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getPictures() {
		return pictures;
	}

	public void setPictures(String pictures) {
		this.pictures = pictures;
	}
}
