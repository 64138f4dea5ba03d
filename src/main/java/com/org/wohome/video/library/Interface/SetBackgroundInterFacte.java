/*
 * Callback that receives a URL string for a background.
 */
package com.org.wohome.video.library.Interface;

public interface SetBackgroundInterFacte {
    void setbackground(String url);
}
