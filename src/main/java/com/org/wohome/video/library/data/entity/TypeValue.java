/*
 * Serializable message content: one text and two picture strings, each with a getter and setter.
 * All start as null and the setters accept null, so readers must handle missing text or pictures.
 */
package com.org.wohome.video.library.data.entity;

import java.io.Serializable;

/**
 * 消息的展示内容：正文和两张图片
 */
public class TypeValue implements Serializable {
    private String text;
    private String picture2;
    private String picture3;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getPicture2() {
        return picture2;
    }

    public void setPicture2(String picture2) {
        this.picture2 = picture2;
    }

    public String getPicture3() {
        return picture3;
    }

    public void setPicture3(String picture3) {
        this.picture3 = picture3;
    }
}
