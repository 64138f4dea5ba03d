/*
 * Contract for a content detail page: one request each for the app detail, its actor list and its
 * recommendations, each answered through the matching listener callback, plus clearTask to stop
 * whatever is still running.
 */
package com.org.wohome.video.module.Movies.module;

import com.org.wohome.video.library.data.entity.ContentByTempletInstanceID;
import com.org.wohome.video.library.data.entity.MovieActor;
import com.org.wohome.video.library.data.entity.VmsContentDetail;

import java.util.List;

public interface MovieDetailModle {
    //利用接口的方式，主界面告诉了逻辑层，我需要什么？推荐，视频详情，还是演员列表
    interface MovieDetailFinishedListener
    {
        void OnResult(VmsContentDetail vmsContextDetail);
        void onResutActor(List<MovieActor> actorList);
        void onResutRecomend(List<ContentByTempletInstanceID> ContentList);
    }
    /**
     * Keyed by app ID alone, while the actor and recommendation requests also need a template
     * instance ID.
     */
    void request(String APPID,MovieDetailFinishedListener onFinishedListener);
    void requestActor(String TempletInstanceID, String appid, MovieDetailFinishedListener onFinishedListener);
    void requestRecomend(String TempletInstanceID, String appid,MovieDetailFinishedListener onFinishedListener);
    void clearTask();//清除三个异步请求
}
