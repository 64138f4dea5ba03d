/*
 * Parcelable data holder for one content or app entry, with string-typed flags, integer prices and
 * counts, and plain getters and setters. writeToParcel and the Parcel constructor move all 22
 * fields, including pkgName and des, in one fixed order. CREATOR lets Android rebuild instances
 * from a Parcel.
 */
package com.org.wohome.video.library.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class AppByCategory implements Parcelable {

	@Override
	public String toString() {
		// Lists every field except pkgName and des, so those two never appear in text built from
		// this string.
		return "AppByCategory [isLive=" + isLive + ", searchCode=" + searchCode + ", packageName=" + packageName + ", actionName=" + actionName + ", versionCode=" + versionCode + ", pictures=" + pictures
				+ ", discountPrice=" + discountPrice + ", intentExtra=" + intentExtra + ", isContentSeries=" + isContentSeries + ", name=" + name + ", id=" + id + ", startAuth=" + startAuth + ", price="
				+ price + ", reserved=" + reserved + ", rateNum=" + rateNum + ", downNum=" + downNum + ", appType=" + appType + ", isDefCorner=" + isDefCorner + ", isFreeCorner=" + isFreeCorner + ", rate="
				+ rate + "]";
	}

	/**
	 * The no-argument constructor leaves strings null and ints 0 until setters fill them.
	 */
	public AppByCategory(){}
	
	/**
	 * Kept separate from packageName; both fields travel through the parcel, with pkgName written
	 * right after packageName.
	 */
	private String pkgName;

	/**
	 * 判断这个内容是点播还是直播
	 */
	private String isLive;

	private String searchCode;

	/**
	 * 内容的packagename
	 */
	private String packageName;

	/**
	 * 内部动作名称
	 */
	private String actionName;

	/**
	 * 内容的版本号
	 */
	private int versionCode;

	/**
	 * 图标的路径
	 */
	private String pictures;

	/**
	 * 打折后的价格
	 */
	private int discountPrice;

	/**
	 * 意图传递的extra
	 */
	private String intentExtra;

	/**
	 * 判断是系列内容还是单一内容
	 */
	private String isContentSeries;

	/**
	 * 内容的名称
	 */
	private String name;

	/**
	 * 内容的id
	 */
	private String id;

	private int startAuth;

	/**
	 * 价格
	 */
	private int price;

	/**
	 * 数据的预留字段
	 */
	private String reserved;

	private int rateNum;

	/**
	 * 下载次数
	 */
	private int downNum;

	/**
	 * app的类型
	 */
	private String appType;

	/**
	 * Like isLive, isDefCorner and isFreeCorner are strings whose values are never interpreted in
	 * this class.
	 */
	private String isDefCorner;

	private String isFreeCorner;

	private int rate;

	/**
	 * 应用描述
	 */
	private String des;

	public String getPkgName() {
		return pkgName;
	}

	public void setPkgName(String pkgName) {
		this.pkgName = pkgName;
	}

	public String getIsLive() {
		return isLive;
	}

	public void setIsLive(String isLive) {
		this.isLive = isLive;
	}

	public String getSearchCode() {
		return searchCode;
	}

	public void setSearchCode(String searchCode) {
		this.searchCode = searchCode;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getActionName() {
		return actionName;
	}

	public void setActionName(String actionName) {
		this.actionName = actionName;
	}

	public int getVersionCode() {
		return versionCode;
	}

	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}

	public String getPictures() {
		return pictures;
	}

	public void setPictures(String pictures) {
		this.pictures = pictures;
	}

	public int getDiscountPrice() {
		return discountPrice;
	}

	public void setDiscountPrice(int discountPrice) {
		this.discountPrice = discountPrice;
	}

	public String getIntentExtra() {
		return intentExtra;
	}

	public void setIntentExtra(String intentExtra) {
		this.intentExtra = intentExtra;
	}

	public String getIsContentSeries() {
		return isContentSeries;
	}

	public void setIsContentSeries(String isContentSeries) {
		this.isContentSeries = isContentSeries;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getStartAuth() {
		return startAuth;
	}

	public void setStartAuth(int startAuth) {
		this.startAuth = startAuth;
	}

	public int getPrice() {
		return price;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public String getReserved() {
		return reserved;
	}

	public void setReserved(String reserved) {
		this.reserved = reserved;
	}

	public int getRateNum() {
		return rateNum;
	}

	public void setRateNum(int rateNum) {
		this.rateNum = rateNum;
	}

	public int getDownNum() {
		return downNum;
	}

	public void setDownNum(int downNum) {
		this.downNum = downNum;
	}

	public String getAppType() {
		return appType;
	}

	public void setAppType(String appType) {
		this.appType = appType;
	}

	public String getIsDefCorner() {
		return isDefCorner;
	}

	public void setIsDefCorner(String isDefCorner) {
		this.isDefCorner = isDefCorner;
	}

	public String getIsFreeCorner() {
		return isFreeCorner;
	}

	public void setIsFreeCorner(String isFreeCorner) {
		this.isFreeCorner = isFreeCorner;
	}

	public int getRate() {
		return rate;
	}

	public void setRate(int rate) {
		this.rate = rate;
	}

	public String getDes() {
		return des;
	}

	public void setDes(String des) {
		this.des = des;
	}

	@Override
	public int describeContents() {
		// Returns 0 because no field holds a file descriptor, only strings and ints.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order here must match the read order in the Parcel constructor exactly,
		// because a Parcel stores values by position, not by field name. A new field has to be
		// added at the same place in both methods.
		dest.writeString(this.isLive);
		dest.writeString(this.searchCode);
		dest.writeString(this.packageName);
		dest.writeString(this.pkgName);
		dest.writeString(this.actionName);
		dest.writeInt(this.versionCode);
		dest.writeString(this.pictures);
		dest.writeInt(this.discountPrice);
		dest.writeString(this.intentExtra);
		dest.writeString(this.isContentSeries);
		dest.writeString(this.name);
		dest.writeString(this.id);
		dest.writeInt(this.startAuth);
		dest.writeInt(this.price);
		dest.writeString(this.reserved);
		dest.writeInt(this.rateNum);
		dest.writeInt(this.downNum);
		dest.writeString(this.appType);
		dest.writeString(this.isDefCorner);
		dest.writeString(this.isFreeCorner);
		dest.writeInt(this.rate);
		dest.writeString(this.des);
	}

	/**
	 * Reads fields back in the order writeToParcel wrote them, using readString for each
	 * writeString and readInt for each writeInt. A mismatch would shift every later value.
	 */
	protected AppByCategory(Parcel in) {
		this.isLive = in.readString();
		this.searchCode = in.readString();
		this.packageName = in.readString();
		this.pkgName = in.readString();
		this.actionName = in.readString();
		this.versionCode = in.readInt();
		this.pictures = in.readString();
		this.discountPrice = in.readInt();
		this.intentExtra = in.readString();
		this.isContentSeries = in.readString();
		this.name = in.readString();
		this.id = in.readString();
		this.startAuth = in.readInt();
		this.price = in.readInt();
		this.reserved = in.readString();
		this.rateNum = in.readInt();
		this.downNum = in.readInt();
		this.appType = in.readString();
		this.isDefCorner = in.readString();
		this.isFreeCorner = in.readString();
		this.rate = in.readInt();
		this.des = in.readString();
	}

	/**
	 * Android looks up this static CREATOR field by name to unparcel instances, so it must stay
	 * public, static and final.
	 */
	public static final Creator<AppByCategory> CREATOR = new Creator<AppByCategory>() {
		@Override
		public AppByCategory createFromParcel(Parcel source) {
			return new AppByCategory(source);
		}

		@Override
		public AppByCategory[] newArray(int size) {
			// Returns an array of nulls for the framework to fill when unparcelling arrays of this
			// type.
			return new AppByCategory[size];
		}
	};
}
