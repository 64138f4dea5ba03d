/*
 * Describes one content item for a template instance, held in mutable fields with getters and
 * setters. It can move between Android components as a Parcelable. Values arrive through setters
 * or one of two long constructors; the longer one also sets actionName and otherwise delegates to
 * the shorter. Parcelling covers only twelve string fields, written and read in one fixed order.
 * Every int, the JSONObject intentExtra, brief, typeProperties, reserved and the other unlisted
 * fields come back as 0 or null on the receiving side. intentExtra and intentExtraToString are
 * separate fields, and nothing here keeps them in step.
 */
package com.org.wohome.video.library.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class ContentByTempletInstanceID implements Parcelable {

    /**
     * Set only by the longer constructor or setActionName; it is not written to the parcel.
     */
    private String actionName;

    private String contentTempletID;
    private int rateNum;
    private String pictures;
    private int discountPrice;
    private String contPageType;
    private String code;
    private String type;
    private String reserved;
    private int startAuth;
    private String id;
    private int downNum;
    private String dataType;

    /**
     * Returns null unless setTypeProperties was called, because neither constructor nor the parcel
     * fills this field.
     */
    public String getTypeProperties() {
        return typeProperties;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public void setTypeProperties(String typeProperties) {
        this.typeProperties = typeProperties;
    }

    private String typeProperties;
    private String isFreeCorner;
    private String freeCornerName;
    private String cornerName;
    private String rateNew;
    private String des;
    private String brief;

    public String getFreeCornerName() {
        return freeCornerName;
    }

    public void setFreeCornerName(String freeCornerName) {
        this.freeCornerName = freeCornerName;
    }

    public String getCornerName() {
        return cornerName;
    }

    public void setCornerName(String cornerName) {
        this.cornerName = cornerName;
    }

    public String getRateNew() {
        return rateNew;
    }

    public void setRateNew(String rateNew) {
        this.rateNew = rateNew;
    }

    public String getContentTempletID() {
        return contentTempletID;
    }

    public void setContentTempletID(String contentTempletID) {
        this.contentTempletID = contentTempletID;
    }

    public int getRateNum() {
        return rateNum;
    }

    public void setRateNum(int rateNum) {
        this.rateNum = rateNum;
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

    public String getContPageType() {
        return contPageType;
    }

    public void setContPageType(String contPageType) {
        this.contPageType = contPageType;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getReserved() {
        return reserved;
    }

    public void setReserved(String reserved) {
        this.reserved = reserved;
    }

    public int getStartAuth() {
        return startAuth;
    }

    public void setStartAuth(int startAuth) {
        this.startAuth = startAuth;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getDownNum() {
        return downNum;
    }

    public void setDownNum(int downNum) {
        this.downNum = downNum;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getIsContentSeries() {
        return isContentSeries;
    }

    public void setIsContentSeries(String isContentSeries) {
        this.isContentSeries = isContentSeries;
    }

    public JSONObject getIntentExtra() {
        return intentExtra;
    }

    public void setIntentExtra(JSONObject intentExtra) {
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

    public String getDeveloperName() {
        return developerName;
    }

    public void setDeveloperName(String developerName) {
        this.developerName = developerName;
    }

    public String getProgramType() {
        return programType;
    }

    public void setProgramType(String programType) {
        this.programType = programType;
    }

    public String getContentDisplayName() {
        return contentDisplayName;
    }

    public void setContentDisplayName(String contentDisplayName) {
        this.contentDisplayName = contentDisplayName;
    }

    public String getIsDefCorner() {
        return isDefCorner;
    }

    public void setIsDefCorner(String isDefCorner) {
        this.isDefCorner = isDefCorner;
    }

    public String getIntentExtraToString() {
        return intentExtraToString;
    }

    public void setIntentExtraToString(String intentExtraToString) {
        this.intentExtraToString = intentExtraToString;
    }



    private String isContentSeries;
    /**
     * Held as a live JSONObject and not written to the parcel, so a parcelled copy has it null.
     */
    private JSONObject intentExtra;
    /**
     * Independent string that no code here derives from intentExtra. Among the text fields it is
     * the one that carries intentExtra data across a parcel.
     */
    private String intentExtraToString;
    private int price;
    private int rate;
    private String name;
    private String developerName;
    private String programType;
    private String contentDisplayName;
    private String isDefCorner;

    /**
     * Empty constructor for filling the object through setters; every field starts as null or 0.
     */
    public ContentByTempletInstanceID() {
    }

    /**
     * Passes every other argument to the constructor below, then sets actionName. The two
     * constructors therefore differ only in that one field.
     */
    public ContentByTempletInstanceID(String actionName, String contentTempletID, int rateNum, String pictures, int discountPrice, String contPageType, String code, String type, String reserved, int startAuth, String id, int downNum, String dataType, String isContentSeries, JSONObject intentExtra, int price, int rate, String name, String isFreeCorner, String developerName, String programType, String contentDisplayName, String isDefCorner) {
        this(contentTempletID, rateNum, pictures, discountPrice, contPageType, code, type, reserved, startAuth, id, downNum, dataType, isContentSeries, intentExtra, price, rate, name, isFreeCorner, developerName, programType, contentDisplayName, isDefCorner);
        setActionName(actionName);
    }

    /**
     * Assigns the arguments to the fields of the same names. cornerName, freeCornerName, rateNew,
     * des, brief, typeProperties, intentExtraToString, actionName and packageName are not
     * parameters, so they stay null until set.
     */
    public ContentByTempletInstanceID(String contentTempletID, int rateNum, String pictures, int discountPrice, String contPageType, String code, String type, String reserved, int startAuth, String id, int downNum, String dataType, String isContentSeries, JSONObject intentExtra, int price, int rate, String name, String isFreeCorner, String developerName, String programType, String contentDisplayName, String isDefCorner) {

        this.contentTempletID = contentTempletID;
        this.rateNum = rateNum;
        this.pictures = pictures;
        this.discountPrice = discountPrice;
        this.contPageType = contPageType;
        this.code = code;
        this.type = type;
        this.reserved = reserved;
        this.startAuth = startAuth;
        this.id = id;
        this.downNum = downNum;
        this.dataType = dataType;
        this.isContentSeries = isContentSeries;
        this.intentExtra = intentExtra;
        this.price = price;
        this.rate = rate;
        this.name = name;
        this.isFreeCorner = isFreeCorner;
        this.developerName = developerName;
        this.programType = programType;
        this.contentDisplayName = contentDisplayName;
        this.isDefCorner = isDefCorner;
    }

    /**
     * Reads the twelve strings in exactly the order writeToParcel wrote them. Reordering, adding
     * or removing a field on one side only shifts every later value into the wrong field.
     */
    protected ContentByTempletInstanceID(Parcel in) {
        contentTempletID = in.readString();
        name = in.readString();
        pictures = in.readString();
        isContentSeries = in.readString();
        dataType = in.readString();
        id = in.readString();
        isDefCorner = in.readString();
        cornerName = in.readString();
        freeCornerName = in.readString();
        rateNew = in.readString();
        intentExtraToString = in.readString();
        des = in.readString();
    }

    @Override
    public int describeContents() {
        // 0 because only strings are written and no file descriptors are involved.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence is the format the Parcel constructor reads back, so the two lists must
        // stay identical in order and length.
        dest.writeString(contentTempletID);
        dest.writeString(name);
        dest.writeString(pictures);
        dest.writeString(isContentSeries);
        dest.writeString(dataType);
        dest.writeString(id);
        dest.writeString(isDefCorner);
        dest.writeString(cornerName);
        dest.writeString(freeCornerName);
        dest.writeString(rateNew);
        dest.writeString(intentExtraToString);
        dest.writeString(des);
    }

    /**
     * Android looks up this exact public static name to rebuild instances from a parcel.
     */
    public static final Creator<ContentByTempletInstanceID> CREATOR = new Creator<ContentByTempletInstanceID>() {
        @Override
        public ContentByTempletInstanceID createFromParcel(Parcel in) {
            return new ContentByTempletInstanceID(in);
        }

        @Override
        public ContentByTempletInstanceID[] newArray(int size) {
            // Returns an array of the requested size filled with nulls, as the Creator contract
            // expects.
            return new ContentByTempletInstanceID[size];
        }
    };

    public String getActionName() {
        return actionName;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    /**
     * Set only through its setter; neither constructor nor the parcel covers it.
     */
    private String packageName;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
