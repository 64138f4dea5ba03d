/*
 * Declares the playback-URL and authorization requests that a video player screen can make.
 */
package com.org.wohome.video.module.Movies.Presenter;

public interface VideoPlayerPresenter {

    void requestVideoURL(String appid,String type);

    void requestAuthorize(String appid);
}
