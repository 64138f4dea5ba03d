/*
 * Holds one app-theme record as 25 String fields with no parsing, validation or defaults. Every
 * getter returns exactly what was set, so an unset field reads as null. The record is filled field
 * by field through the setters after the no-argument constructor, or all at once through the
 * private constructor, and toString prints every field. Unlike AppDetailContent it is not
 * Parcelable, stores intentExtra as text and returns size without a fallback.
 */
package com.org.wohome.video.library.data.entity;

public class AppTheme {
	/**
	 * Kept separately from packageName. Nothing here links the two, so setting one leaves the
	 * other unchanged.
	 */
	private String pkgName;
	private String desc;
	private String packageName;
	private String pictures;
	private String myRate;
	/**
	 * versionCode and version are independent strings. Any numeric comparison needs the caller to
	 * parse them first.
	 */
	private String versionCode;
	private String actionName;
	private String type;
	private String version;
	private String id;
	private String cpId;
	private String isContentSeries;
	private String rate;
	private String name;
	private String isFreeCorner;
	private String isDefCorner;
	private String appType;
	private String appFileId;
	private String actorsMap;
	private String contPageType;
	/**
	 * Returned as stored, so a missing size reads as null here rather than the "0" that
	 * AppDetailContent.getSize supplies.
	 */
	private String size;
	private String commentNum;
	private String price;
	/**
	 * Stored as text, whereas AppDetailContent holds a field of this name as a JSONObject.
	 */
	private String intentExtra;
	private String releaseTime;
	
	/**
	 * Assigns every argument to its same-named field. Because all 25 parameters are Strings, the
	 * compiler cannot catch two arguments passed in swapped positions.
	 */
	private AppTheme(String pkgName, String desc, String packageName,
			String pictures, String myRate, String versionCode,
			String actionName, String type, String version, String id,
			String cpId, String isContentSeries, String rate, String name,
			String isFreeCorner, String isDefCorner, String appType,
			String appFileId, String actorsMap, String contPageType,
			String size, String commentNum, String price, String intentExtra,
			String releaseTime) {
		this.pkgName = pkgName;
		this.desc = desc;
		this.packageName = packageName;
		this.pictures = pictures;
		this.myRate = myRate;
		this.versionCode = versionCode;
		this.actionName = actionName;
		this.type = type;
		this.version = version;
		this.id = id;
		this.cpId = cpId;
		this.isContentSeries = isContentSeries;
		this.rate = rate;
		this.name = name;
		this.isFreeCorner = isFreeCorner;
		this.isDefCorner = isDefCorner;
		this.appType = appType;
		this.appFileId = appFileId;
		this.actorsMap = actorsMap;
		this.contPageType = contPageType;
		this.size = size;
		this.commentNum = commentNum;
		this.price = price;
		this.intentExtra = intentExtra;
		this.releaseTime = releaseTime;
	}
	/**
	 * All 25 fields start null.
	 */
	public AppTheme() {	}

	@Override
	public String toString() {
		// Null fields appear as the text "null", so the output cannot tell an unset field from one
		// set to the string "null".
		return "AppTheme [pkgName=" + pkgName + ", desc=" + desc
				+ ", packageName=" + packageName + ", pictures=" + pictures
				+ ", myRate=" + myRate + ", versionCode=" + versionCode
				+ ", actionName=" + actionName + ", type=" + type + ", version="
				+ version + ", id=" + id + ", cpId=" + cpId
				+ ", isContentSeries=" + isContentSeries + ", rate=" + rate
				+ ", name=" + name + ", isFreeCorner=" + isFreeCorner
				+ ", isDefCorner=" + isDefCorner + ", appType=" + appType
				+ ", appFileId=" + appFileId + ", actorsMap=" + actorsMap
				+ ", contPageType=" + contPageType + ", size=" + size
				+ ", commentNum=" + commentNum + ", price=" + price
				+ ", intentExtra=" + intentExtra + ", releaseTime="
				+ releaseTime + "]";
	}
	public String getPkgName() {
		return pkgName;
	}
	public void setPkgName(String pkgName) {
		this.pkgName = pkgName;
	}
	public String getDesc() {
		return desc;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public String getPackageName() {
		return packageName;
	}
	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}
	public String getPictures() {
		return pictures;
	}
	public void setPictures(String pictures) {
		this.pictures = pictures;
	}
	public String getMyRate() {
		return myRate;
	}
	public void setMyRate(String myRate) {
		this.myRate = myRate;
	}
	public String getVersionCode() {
		return versionCode;
	}
	public void setVersionCode(String versionCode) {
		this.versionCode = versionCode;
	}
	public String getActionName() {
		return actionName;
	}
	public void setActionName(String actionName) {
		this.actionName = actionName;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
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
	public String getRate() {
		return rate;
	}
	public void setRate(String rate) {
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
	public String getIsDefCorner() {
		return isDefCorner;
	}
	public void setIsDefCorner(String isDefCorner) {
		this.isDefCorner = isDefCorner;
	}
	public String getAppType() {
		return appType;
	}
	public void setAppType(String appType) {
		this.appType = appType;
	}
	public String getAppFileId() {
		return appFileId;
	}
	public void setAppFileId(String appFileId) {
		this.appFileId = appFileId;
	}
	public String getActorsMap() {
		return actorsMap;
	}
	public void setActorsMap(String actorsMap) {
		this.actorsMap = actorsMap;
	}
	public String getContPageType() {
		return contPageType;
	}
	public void setContPageType(String contPageType) {
		this.contPageType = contPageType;
	}
	public String getSize() {
		return size;
	}
	public void setSize(String size) {
		this.size = size;
	}
	public String getCommentNum() {
		return commentNum;
	}
	public void setCommentNum(String commentNum) {
		this.commentNum = commentNum;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public String getIntentExtra() {
		return intentExtra;
	}
	public void setIntentExtra(String intentExtra) {
		this.intentExtra = intentExtra;
	}
	public String getReleaseTime() {
		return releaseTime;
	}
	public void setReleaseTime(String releaseTime) {
		this.releaseTime = releaseTime;
	}
	
	
}
