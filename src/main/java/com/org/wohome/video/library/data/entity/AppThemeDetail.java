/*
 * Holds a single theme entry as 15 fields with plain getters and setters and a toString that
 * prints them all. Three values, commentNum, price and rate, are ints, so they read as 0 after the
 * no-argument constructor, while the 12 String fields read as null. The private constructor fills
 * every field at once, taking its parameters in the declared field order.
 */
package com.org.wohome.video.library.data.entity;

public class AppThemeDetail {

	private String packageName;
	private String freeCornerName;
	private String actorsMap;
	private String actionName;
	private String pictures;
	private String id;
	/**
	 * An int here, whereas AppTheme keeps commentNum as a String. An unset value reads as 0, which
	 * cannot be told apart from a real count of zero.
	 */
	private int commentNum;
	private String cpId;
	private String isContentSeries;
	private String intentExtra;
	/**
	 * As an int, price defaults to 0 when unset, so a reader cannot tell a price of 0 from one
	 * never set. The same holds for rate.
	 */
	private int price;
	private int rate;
	private String name;
	private String isFreeCorner;
	private String appType;
	
	private AppThemeDetail(String packageName, String freeCornerName,
			String actorsMap, String actionName, String pictures, String id,
			int commentNum, String cpId, String isContentSeries,
			String intentExtra, int price, int rate, String name,
			String isFreeCorner, String appType) {
		this.packageName = packageName;
		this.freeCornerName = freeCornerName;
		this.actorsMap = actorsMap;
		this.actionName = actionName;
		this.pictures = pictures;
		this.id = id;
		this.commentNum = commentNum;
		this.cpId = cpId;
		this.isContentSeries = isContentSeries;
		this.intentExtra = intentExtra;
		this.price = price;
		this.rate = rate;
		this.name = name;
		this.isFreeCorner = isFreeCorner;
		this.appType = appType;
	}

	@Override
	public String toString() {
		// The ints print as numbers, so unset counters show 0 while unset strings show null.
		return "AppThemeDetail [packageName=" + packageName
				+ ", freeCornerName=" + freeCornerName + ", actorsMap="
				+ actorsMap + ", actionName=" + actionName + ", pictures="
				+ pictures + ", id=" + id + ", commentNum=" + commentNum
				+ ", cpId=" + cpId + ", isContentSeries=" + isContentSeries
				+ ", intentExtra=" + intentExtra + ", price=" + price
				+ ", rate=" + rate + ", name=" + name + ", isFreeCorner="
				+ isFreeCorner + ", appType=" + appType + "]";
	}

	/**
	 * Leaves strings null and ints at 0.
	 */
	public AppThemeDetail() {	}
	
	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getFreeCornerName() {
		return freeCornerName;
	}

	public void setFreeCornerName(String freeCornerName) {
		this.freeCornerName = freeCornerName;
	}

	public String getActorsMap() {
		return actorsMap;
	}

	public void setActorsMap(String actorsMap) {
		this.actorsMap = actorsMap;
	}

	public String getActionName() {
		return actionName;
	}

	public void setActionName(String actionName) {
		this.actionName = actionName;
	}

	public String getPictures() {
		return pictures;
	}

	public void setPictures(String pictures) {
		this.pictures = pictures;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getCommentNum() {
		return commentNum;
	}

	public void setCommentNum(int commentNum) {
		this.commentNum = commentNum;
	}

	public String getCpId() {
		return cpId;
	}

	public void setCpId(String cpId) {
		this.cpId = cpId;
	}

	public String getIsContentSeries() {
		return isContentSeries;
	}

	public void setIsContentSeries(String isContentSeries) {
		this.isContentSeries = isContentSeries;
	}

	public String getIntentExtra() {
		return intentExtra;
	}

	public void setIntentExtra(String intentExtra) {
		this.intentExtra = intentExtra;
	}

	public int getPrice() {
		return price;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public int getRate() {
		return rate;
	}

	public void setRate(int rate) {
		this.rate = rate;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIsFreeCorner() {
		return isFreeCorner;
	}

	public void setIsFreeCorner(String isFreeCorner) {
		this.isFreeCorner = isFreeCorner;
	}

	public String getAppType() {
		return appType;
	}

	public void setAppType(String appType) {
		this.appType = appType;
	}

	
	
}
