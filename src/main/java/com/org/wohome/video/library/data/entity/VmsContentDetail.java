/*
 * Serializable detail record of one content item, one field per response attribute. The five
 * counts and prices are ints and the other twenty-six fields are strings. Only nine fields have
 * getters: desc, director, duration, actor, pictures, name, area, language and releaseYear. The
 * rest can be set but not read back through this class.
 */
package com.org.wohome.video.library.data.entity;

import java.io.Serializable;

/**
 * 影片详情（getContentByTempletInstanceID / 详情接口的 code 0 响应）
 */
public class VmsContentDetail implements Serializable {

	private String result;  // 完整的响应文本
	/**
	 * Kept as one string; any structure inside it is not parsed by this class.
	 */
	private String actorsMap;
	private String appRelease;
	private String appType;
	/**
	 * The int fields default to 0 when never set, so a missing count or price reads the same as a
	 * real zero.
	 */
	private int commentNum;
	private String contentTempletID;
	private String desc;
	private String contentType;
	private String cpId;
	private String director;
	private int discountPrice;
	private int downNum;
	/**
	 * Duration is plain text with no unit or format imposed.
	 */
	private String duration;
	/**
	 * Stored as raw text, not as an IntentExtra object; no conversion happens here.
	 */
	private String intentExtra;
	/**
	 * A string and not a boolean, so any flag check on it has to compare text.
	 */
	private String isContentSeries;
	private String myRate;
	private String playURL;
	private String reserved;
	private String produceDate;
	private int price;
	private String programType;
	private String rateNew;
	private String resolution;
	private int startAuth;
	private String style;
	private String actor;
	private String pictures;
	private String name;
	private String area;
	private String language;
	/**
	 * Stored as text, so any sorting on it is by characters, not by number.
	 */
	private String releaseYear;

	public void setResult(String result) {
		this.result = result;
	}

	public void setActorsMap(String actorsMap) {
		this.actorsMap = actorsMap;
	}

	public void setAppRelease(String appRelease) {
		this.appRelease = appRelease;
	}

	public void setAppType(String appType) {
		this.appType = appType;
	}

	public void setCommentNum(int commentNum) {
		this.commentNum = commentNum;
	}

	public void setContentTempletID(String contentTempletID) {
		this.contentTempletID = contentTempletID;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	public void setCpId(String cpId) {
		this.cpId = cpId;
	}

	public String getDirector() {
		return director;
	}

	public void setDirector(String director) {
		this.director = director;
	}

	public void setDiscountPrice(int discountPrice) {
		this.discountPrice = discountPrice;
	}

	public void setDownNum(int downNum) {
		this.downNum = downNum;
	}

	public String getDuration() {
		return duration;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public void setIntentExtra(String intentExtra) {
		this.intentExtra = intentExtra;
	}

	public void setIsContentSeries(String isContentSeries) {
		this.isContentSeries = isContentSeries;
	}

	public void setMyRate(String myRate) {
		this.myRate = myRate;
	}

	public void setPlayURL(String playURL) {
		this.playURL = playURL;
	}

	public void setReserved(String reserved) {
		this.reserved = reserved;
	}

	public void setProduceDate(String produceDate) {
		this.produceDate = produceDate;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public void setProgramType(String programType) {
		this.programType = programType;
	}

	public void setRateNew(String rateNew) {
		this.rateNew = rateNew;
	}

	public void setResolution(String resolution) {
		this.resolution = resolution;
	}

	public void setStartAuth(int startAuth) {
		this.startAuth = startAuth;
	}

	public void setStyle(String style) {
		this.style = style;
	}

	public String getActor() {
		return actor;
	}

	public void setActor(String actor) {
		this.actor = actor;
	}

	public String getPictures() {
		return pictures;
	}

	public void setPictures(String pictures) {
		this.pictures = pictures;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public String getReleaseYear() {
		return releaseYear;
	}

	public void setReleaseYear(String releaseYear) {
		this.releaseYear = releaseYear;
	}
}
