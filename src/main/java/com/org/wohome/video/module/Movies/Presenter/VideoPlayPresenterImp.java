/*
 * Relays video playback requests from a player view to its model, and sends each result from the
 * model straight back to the view. The presenter registers itself as the model's listener on every
 * query. It has no teardown step, so it keeps the view reference for its whole life.
 */
package com.org.wohome.video.module.Movies.Presenter;

import com.org.wohome.video.module.Movies.module.VideoPlayerModle;
import com.org.wohome.video.module.Movies.viewInterface.VideoPlayerView;

import org.json.JSONObject;

public class VideoPlayPresenterImp implements VideoPlayerPresenter,VideoPlayerModle.VideoPlayerModleFinishedListener{

    private VideoPlayerView videoPlayerView;
    private VideoPlayerModle videoPlayerModle;

    public VideoPlayPresenterImp(VideoPlayerView videoPlayerView,VideoPlayerModle videoPlayerModle){
          this.videoPlayerView = videoPlayerView;
          this.videoPlayerModle = videoPlayerModle;
    }

    @Override
    public void requestVideoURL(String appid,String type) {
        videoPlayerModle.queryVideoURL(appid,type,this);
    }

    @Override
    public void onResultQueryVideoURL(JSONObject ObjList) {
        // The JSON is passed on unchanged, and the view does any parsing.
        videoPlayerView.PlayVideo(ObjList);
    }

    @Override
    public void requestAuthorize(String appid) {
        videoPlayerModle.queryAuthorize(appid,this);
    }

    @Override
    public void onResultAuthorize(int resultCode) {
        videoPlayerView.ShowAuthorize(resultCode);
    }
}
