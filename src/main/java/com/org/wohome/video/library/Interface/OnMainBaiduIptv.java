package com.org.wohome.video.library.Interface;

/**
 * Callback that passes a single integer status.
 */
public interface OnMainBaiduIptv {
    public void getOnMainBaiduIptv(int status);
}
