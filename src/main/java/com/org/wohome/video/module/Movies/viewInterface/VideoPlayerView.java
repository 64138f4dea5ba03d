/*
 * Receives the video URL JSONObject and an integer authorization code.
 */
package com.org.wohome.video.module.Movies.viewInterface;

import org.json.JSONObject;

public interface VideoPlayerView {
    void PlayVideo(JSONObject jsonVideoURL);

    void ShowAuthorize(int code);
}
