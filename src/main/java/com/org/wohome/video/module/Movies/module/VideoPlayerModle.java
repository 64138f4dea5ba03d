/*
 * Contract for two async player queries, a video URL lookup by app id and type and an
 * authorization check, answered through the nested listener.
 */
package com.org.wohome.video.module.Movies.module;

import org.json.JSONObject;

public interface VideoPlayerModle {
    void queryVideoURL(String appId,String type,VideoPlayerModleFinishedListener onFinishedListener);
    void queryAuthorize(String appId,VideoPlayerModleFinishedListener onFinishedListener);
    interface VideoPlayerModleFinishedListener{
        void onResultQueryVideoURL(JSONObject videoURL);
        void onResultAuthorize(int statu);
    }
}
