/*
 * Groups the action details of a pushed message: an app package with class values to launch, a
 * category id and type for a film, a redirect URL, a description text, a must-click flag and a
 * display delay. MessageInfor creates one per message and fills it through these setters from its
 * long constructor. Apart from delaytime, which MessageInfor parses to int first, every value is
 * stored as the String given.
 */
package com.org.wohome.video.library.data.entity;

public class MsgModelValue {
    private String apkClassExtvalue;    //apk的extvalue
    private String apkClassValue;       //apk的ClassValue
    private String apkPackage;          //apk的包名
    private String categoryId;          //PMS影片
    private String categoryType;        //PMS影片
    private String modelValue;          //消息内容描述
    /**
     * Stays 0 when unset. When filled by MessageInfor it holds the parsed delaytime text, so "5"
     * becomes 5.
     */
    private int delaytime;              //延迟显示消息时间
    /**
     * Kept as text; no parsing or check happens here.
     */
    private String mustclick;
    private String redirecturl;

    public String getCategoryType() {
        return categoryType;
    }

    public void setCategoryType(String categoryType) {
        this.categoryType = categoryType;
    }

    public String getRedirecturl() {
        return redirecturl;
    }

    public void setRedirecturl(String redirecturl) {
        this.redirecturl = redirecturl;
    }

    public String getApkClassValue() {
        return apkClassValue;
    }

    public void setApkClassValue(String apkClassValue) {
        this.apkClassValue = apkClassValue;
    }

    public String getApkPackage() {
        return apkPackage;
    }

    public void setApkPackage(String apkPackage) {
        this.apkPackage = apkPackage;
    }

    public int getDelaytime() {
        return delaytime;
    }

    public void setDelaytime(int delaytime) {
        this.delaytime = delaytime;
    }

    public String getModelValue() {
        return modelValue;
    }

    public void setModelValue(String modelValue) {
        this.modelValue = modelValue;
    }

    public String getMustclick() {
        return mustclick;
    }

    public void setMustclick(String mustclick) {
        this.mustclick = mustclick;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getApkClassExtvalue() {
        return apkClassExtvalue;
    }

    public void setApkClassExtvalue(String apkClassExtvalue) {
        this.apkClassExtvalue = apkClassExtvalue;
    }

}
