/*
 * Holds one movie entry for a list page: descriptive text, pictures, ratings, cast and director,
 * content and program types, price and free flags, plus theme pictures and a title name for theme
 * display. Every value except intentExtra is a String kept exactly as received. Flags such as
 * isFree and numbers such as rate, duration or commentNum are not parsed here, so their meaning is
 * left to whoever reads them. intentExtra is an org.json JSONObject carrying extras for a launch
 * Intent. The class is filled by setters and read by getters, and toString gives a full one-line
 * dump.
 */
package com.org.wohome.video.library.data.entity;

import org.json.JSONObject;

/**
 * 列表页影片主题信息
 * 
 * @ClassName: MoiveTheme
 */
public class MoiveTheme {
	
	@Override
	public String toString() {
		// Lists every field on one line. intentExtra is printed through JSONObject.toString, so it
		// appears as JSON text, or as null when unset.
		return "MoiveTheme [contentTempletID=" + contentTempletID
				+ ", desc=" + desc + ", produceDate=" + produceDate
				+ ", pictures=" + pictures + ", myRate=" + myRate + ", actor="
				+ actor + ", resolution=" + resolution + ", contentType="
				+ contentType + ", releaseYear=" + releaseYear + ", id=" + id
				+ ", cpId=" + cpId + ", isContentSeries=" + isContentSeries
				+ ", rate=" + rate + ", area=" + area + ", style=" + style
				+ ", name=" + name + ", isFreeCorner=" + isFreeCorner
				+ ", isDefCorner=" + isDefCorner + ", programType="
				+ programType + ", appType=" + appType + ", isTrailerVideo="
				+ isTrailerVideo + ", actorsMap=" + actorsMap + ", director="
				+ director + ", commentNum=" + commentNum + ", duration="
				+ duration + ", price=" + price + ", intentExtra="
				+ intentExtra + ", isFree=" + isFree + ", language=" + language
				+ ", titlename=" + titlename + ", themepictures="
				+ themepictures + ", cornerName=" + cornerName
				+ ", freeCornerName=" + freeCornerName + ", rateNew=" + rateNew
				+ "]";
	}
	/**
	 * The corner names and rateNew are separate from the other fields. Setting rateNew does not
	 * touch rate, and each value is set on its own.
	 */
	private String cornerName;
	private String freeCornerName;
	private String rateNew;

	public String getCornerName() {
		return cornerName;
	}
	public void setCornerName(String cornerName) {
		this.cornerName = cornerName;
	}
	public String getFreeCornerName() {
		return freeCornerName;
	}
	public void setFreeCornerName(String freeCornerName) {
		this.freeCornerName = freeCornerName;
	}
	public String getRateNew() {
		return rateNew;
	}
	public void setRateNew(String rateNew) {
		this.rateNew = rateNew;
	}

	/*theme*/
	private String themepictures;
	/**
	 * Together with themepictures above, this holds the theme view's picture and title. They are
	 * kept apart from pictures and name, and setting them changes neither.
	 */
	private String titlename;
	public String getThemepictures() {
		return themepictures;
	}
	public void setThemepictures(String themepictures) {
		this.themepictures = themepictures;
	}
	public String getTitlename() {
		return titlename;
	}
	public void setTitlename(String titlename) {
		this.titlename = titlename;
	}	
	
	
	/** 影片的编码ID */
	private String contentTempletID;
	private String desc;
	private String produceDate;
	private String pictures;
	private String myRate;
	private String actor;
	private String resolution;
	private String contentType;
	private String releaseYear;
	/**
	 * id, cpId and contentTempletID are three separate identifiers; none is derived from another.
	 */
	private String id;
	private String cpId;
	/**
	 * Yes-or-no values such as isContentSeries, isFreeCorner, isDefCorner and isTrailerVideo are
	 * stored as Strings. A reader must therefore compare text rather than test a boolean, and null
	 * means the value was never set.
	 */
	private String isContentSeries;
	private String rate;
	private String area;
	private String style;
	private String name;
	private String isFreeCorner;
	private String isDefCorner;
	private String programType;
	private String appType;
	private String isTrailerVideo;
	/**影片多演员和导演的映射关系，json格式字符串*/
	private String actorsMap;
	/** 导演*/
	private String director;
	/**
	 * commentNum, duration and price stay as text. Converting them to numbers is up to the caller,
	 * and a non-numeric value shows up only at that point.
	 */
	private String commentNum;
	private String duration;
	private String price;
	private JSONObject intentExtra;//Intent的extra消息
	private String isFree;      		//是否是免费内容
    private String language;
	
	public String getContentTempletID() {
		return contentTempletID;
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
	public String getProduceDate() {
		return produceDate;
	}
	public void setProduceDate(String produceDate) {
		this.produceDate = produceDate;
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
	public String getActor() {
		return actor;
	}
	public void setActor(String actor) {
		this.actor = actor;
	}
	public String getResolution() {
		return resolution;
	}
	public void setResolution(String resolution) {
		this.resolution = resolution;
	}
	public String getContentType() {
		return contentType;
	}
	public void setContentType(String contentType) {
		this.contentType = contentType;
	}
	public String getReleaseYear() {
		return releaseYear;
	}
	public void setReleaseYear(String releaseYear) {
		this.releaseYear = releaseYear;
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
	public String getArea() {
		return area;
	}
	public void setArea(String area) {
		this.area = area;
	}
	public String getStyle() {
		return style;
	}
	public void setStyle(String style) {
		this.style = style;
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
	public String getProgramType() {
		return programType;
	}
	public void setProgramType(String programType) {
		this.programType = programType;
	}
	public String getAppType() {
		return appType;
	}
	public void setAppType(String appType) {
		this.appType = appType;
	}
	public String getIsTrailerVideo() {
		return isTrailerVideo;
	}
	public void setIsTrailerVideo(String isTrailerVideo) {
		this.isTrailerVideo = isTrailerVideo;
	}
	public String getActorsMap() {
		return actorsMap;
	}
	public void setActorsMap(String actorsMap) {
		this.actorsMap = actorsMap;
	}
	public String getDirector() {
		return director;
	}
	public void setDirector(String director) {
		this.director = director;
	}
	public String getCommentNum() {
		return commentNum;
	}
	public void setCommentNum(String commentNum) {
		this.commentNum = commentNum;
	}
	public String getDuration() {
		return duration;
	}
	public void setDuration(String duration) {
		this.duration = duration;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public JSONObject getIntentExtra() {
		// Returns the stored JSONObject itself, so changing its keys through the result also
		// changes this entry.
		return intentExtra;
	}
	public void setIntentExtra(JSONObject intentExtra) {
		// Stores the reference without copying it, so a later change to the passed object shows up
		// here too.
		this.intentExtra = intentExtra;
	}
	public String getIsFree() {
		return isFree;
	}
	public void setIsFree(String isFree) {
		this.isFree = isFree;
	}
	public String getLanguage() {
		return language;
	}
	public void setLanguage(String language) {
		this.language = language;
	}
	
}
