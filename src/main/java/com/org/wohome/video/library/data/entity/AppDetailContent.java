/*
 * Holds one app's detail record as 28 fields, 26 strings and two JSON objects, with plain getters
 * and setters and a toString that prints every field. Instances move between Android components
 * through Parcelable. writeToParcel writes the 26 string fields in one fixed sequence, and the
 * Parcel constructor, reached through CREATOR, reads them back in that same sequence. The two
 * JSONObject fields are not in that sequence, so an instance rebuilt from a parcel has reserved
 * and intentExtra set to null. getSize is the only accessor that changes a value: it returns "0"
 * when size is missing.
 */
package com.org.wohome.video.library.data.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import org.json.JSONObject;

/**
 * When a field is added, the Parcel constructor and writeToParcel must both get it at the same
 * position, or every later value is read into the wrong field.
 */
public class AppDetailContent implements Parcelable {

    private String appRelease;
    private String desc;
    private String packageName;
    private String myRate;
    private String pictures;
    private String actionName;
    private String commentNum;
    private String type;
    private String day;
    private String downNum;
    private String id;
    private String cpId;
    private String price;
    private String isContentSeries;
    private String rate;
    private String authId;
    private String name;
    private String appType;
    private String actorsMap;
    private String discountPrice;
    private String controlType;
    private String code;
    private String contPageType;
    /**
     * Held as a parsed JSON object rather than text. toString prints it, but it is never written
     * to or read from a Parcel, so it does not survive parceling.
     */
    private JSONObject reserved;
    private String startAuth;
    /**
     * Like reserved, this JSONObject is left out of the parcel sequence and comes back as null
     * after unparceling.
     */
    private JSONObject intentExtra;
    private String linkName;
    /**
     * May be null or empty. getSize reports that as "0", while toString prints the raw value.
     */
    private String size;

    /**
     * Leaves every field null. Until setters run, getSize returns "0" and every other getter
     * returns null.
     */
    public AppDetailContent() {
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getLinkName() {
        return linkName;
    }

    public void setLinkName(String linkName) {
        this.linkName = linkName;
    }

    public String getSize() {
        // TextUtils.isEmpty covers both null and "". A size of null or "" yields "0", while "1024"
        // is returned unchanged, so the result is never null or empty.
        return TextUtils.isEmpty(size) ? "0" : size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getAppRelease() {
        return appRelease;
    }

    public void setAppRelease(String appRelease) {
        this.appRelease = appRelease;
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

    public String getMyRate() {
        return myRate;
    }

    public void setMyRate(String myRate) {
        this.myRate = myRate;
    }

    public String getPictures() {
        return pictures;
    }

    public void setPictures(String pictures) {
        this.pictures = pictures;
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

    public String getDownNum() {
        return downNum;
    }

    public void setDownNum(String downNum) {
        this.downNum = downNum;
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

    public String getAuthId() {
        return authId;
    }

    public void setAuthId(String authId) {
        this.authId = authId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAppType() {
        return appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public String getActorsMap() {
        return actorsMap;
    }

    public void setActorsMap(String actorsMap) {
        this.actorsMap = actorsMap;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public String getControlType() {
        return controlType;
    }

    public void setControlType(String controlType) {
        this.controlType = controlType;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getContPageType() {
        return contPageType;
    }

    public void setContPageType(String contPageType) {
        this.contPageType = contPageType;
    }

    public JSONObject getReserved() {
        return reserved;
    }

    public void setReserved(JSONObject reserved) {
        this.reserved = reserved;
    }

    public String getStartAuth() {
        return startAuth;
    }

    public void setStartAuth(String startAuth) {
        this.startAuth = startAuth;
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

    public JSONObject getIntentExtra() {
        return intentExtra;
    }

    public void setIntentExtra(JSONObject intentExtra) {
        this.intentExtra = intentExtra;
    }


    @Override
    public String toString() {
        // Concatenation turns null fields into the text "null". size is printed raw here, not
        // through getSize, and the two JSON fields appear through JSONObject.toString.
        return "AppDetailContent [appRelease=" + appRelease + ", desc=" + desc + ", packageName="
                + packageName + ", myRate=" + myRate + ", pictures=" + pictures + ", actionName="
                + actionName + ", type=" + type + ", downNum=" + downNum + ", id=" + id
                + ", cpId=" + cpId + ", isContentSeries=" + isContentSeries + ", rate=" + rate
                + ", authId=" + authId + ", name=" + name + ", appType=" + appType + ", actorsMap="
                + actorsMap + ", discountPrice=" + discountPrice + ", controlType=" + controlType
                + ", code=" + code + ", contPageType=" + contPageType + ", reserved=" + reserved
                + ", startAuth=" + startAuth + ", commentNum=" + commentNum + ", price=" + price
                + ", intentExtra=" + intentExtra + ", size=" + size + ", day=" + day
                + ", linkName=" + linkName + "]";
    }

    /**
     * Assigns each argument to the field of the same name. Parameters follow the toString order,
     * not the declaration order, so positional callers must match this list; for example, type
     * comes seventh, before downNum.
     */
    private AppDetailContent(String appRelease, String desc, String packageName, String myRate, String pictures,
                             String actionName, String type, String downNum, String id, String cpId, String isContentSeries,
                             String rate, String authId, String name, String appType, String actorsMap,
                             String discountPrice, String controlType, String code, String contPageType, JSONObject reserved,
                             String startAuth, String commentNum, String price, JSONObject intentExtra, String size, String day, String linkName) {

        this.appRelease = appRelease;
        this.desc = desc;
        this.packageName = packageName;
        this.myRate = myRate;
        this.pictures = pictures;
        this.actionName = actionName;
        this.type = type;
        this.downNum = downNum;
        this.id = id;
        this.cpId = cpId;
        this.isContentSeries = isContentSeries;
        this.rate = rate;
        this.authId = authId;
        this.name = name;
        this.appType = appType;
        this.actorsMap = actorsMap;
        this.discountPrice = discountPrice;
        this.controlType = controlType;
        this.code = code;
        this.contPageType = contPageType;
        this.reserved = reserved;
        this.startAuth = startAuth;
        this.commentNum = commentNum;
        this.price = price;
        this.intentExtra = intentExtra;
        this.size = size;
        this.day = day;
        this.linkName = linkName;
    }

    /**
     * Reads 26 strings in exactly the order writeToParcel writes them. Parcel values carry no
     * names, so swapping two lines on one side would put the desc text into appRelease, for
     * example. reserved and intentExtra are skipped and stay null.
     */
    protected AppDetailContent(Parcel in) {
        appRelease = in.readString();
        desc = in.readString();
        packageName = in.readString();
        myRate = in.readString();
        pictures = in.readString();
        actionName = in.readString();
        type = in.readString();
        downNum = in.readString();
        id = in.readString();
        cpId = in.readString();
        isContentSeries = in.readString();
        rate = in.readString();
        authId = in.readString();
        name = in.readString();
        appType = in.readString();
        actorsMap = in.readString();
        discountPrice = in.readString();
        controlType = in.readString();
        code = in.readString();
        contPageType = in.readString();
        // startAuth directly follows contPageType here because reserved, which sits between them
        // in the all-argument constructor, is not parceled.
        startAuth = in.readString();
        commentNum = in.readString();
        price = in.readString();
        // size directly follows price for the same reason: intentExtra is left out.
        size = in.readString();
        day = in.readString();
        linkName = in.readString();
    }

    /**
     * Android looks up this field by the name CREATOR when unparceling. createFromParcel delegates
     * to the Parcel constructor, and newArray allocates a typed array whose slots are all null.
     */
    public static final Creator<AppDetailContent> CREATOR = new Creator<AppDetailContent>() {
        @Override
        public AppDetailContent createFromParcel(Parcel in) {
            return new AppDetailContent(in);
        }

        @Override
        public AppDetailContent[] newArray(int size) {
            return new AppDetailContent[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero declares that no file descriptors are written into the parcel, which holds because
        // only strings are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the format shared with the Parcel constructor. A new field must go
        // at the same position in both. flags is ignored because only strings are written.
        dest.writeString(appRelease);
        dest.writeString(desc);
        dest.writeString(packageName);
        dest.writeString(myRate);
        dest.writeString(pictures);
        dest.writeString(actionName);
        dest.writeString(type);
        dest.writeString(downNum);
        dest.writeString(id);
        dest.writeString(cpId);
        dest.writeString(isContentSeries);
        dest.writeString(rate);
        dest.writeString(authId);
        dest.writeString(name);
        dest.writeString(appType);
        dest.writeString(actorsMap);
        dest.writeString(discountPrice);
        dest.writeString(controlType);
        dest.writeString(code);
        dest.writeString(contPageType);
        dest.writeString(startAuth);
        dest.writeString(commentNum);
        dest.writeString(price);
        dest.writeString(size);
        dest.writeString(day);
        dest.writeString(linkName);

    }
}
