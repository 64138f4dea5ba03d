/*
 * Serializable holder of one string key with a getter and setter; null is accepted and returned as
 * is.
 */
package com.org.wohome.video.library.data.entity;

import java.io.Serializable;

/**
 * 消息携带的跳转参数
 */
public class IntentExtra implements Serializable {
    private String key;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
