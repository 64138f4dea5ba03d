/*
 * Plain holder for template metadata, with a getter and setter for each of five fields. Only the
 * ID getter changes the stored value on the way out.
 */
package com.org.wohome.video.module.app.entity;

import android.text.TextUtils;

public class ParentTemplate {

    public ParentTemplate() {
    }

    private int style;

    public void setStyle(int style) {
        this.style = style;
    }

    public int getStyle() {
        return style;
    }

    private String templetName;

    public void setTempletName(String templetName) {
        this.templetName = templetName;
    }

    public String getTempletName() {
        return templetName;
    }

    private String templetID;

    public void setTempletID(String templetID) {
        this.templetID = templetID;
    }

    /**
     * Turns a null or empty ID into "", so callers always get a non-null string here. The other
     * getters may return null.
     */
    public String getTempletID() {
        return TextUtils.isEmpty(templetID) ? "" : templetID;
    }

    private String templetDesc;

    public void setTempletDesc(String templetDesc) {
        this.templetDesc = templetDesc;
    }

    public String getTempletDesc() {
        return templetDesc;
    }

    private String templetType;

    public void setTempletType(String templetType) {
        this.templetType = templetType;
    }

    public String getTempletType() {
        return templetType;
    }
}
