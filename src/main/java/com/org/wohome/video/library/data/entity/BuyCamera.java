/*
 * Holds a single buyUrl string, unvalidated, which toString prints after a fixed label.
 */
package com.org.wohome.video.library.data.entity;

public class BuyCamera {

    private String buyUrl;

    @Override
    public String toString() {
        return "BuyCamera ===>>> buyUrl:" + buyUrl;
    }

    public String getBuyUrl() {
        return buyUrl;
    }

    public void setBuyUrl(String buyUrl) {
        this.buyUrl = buyUrl;
    }
}
