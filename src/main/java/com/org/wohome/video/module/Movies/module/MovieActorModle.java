/*
 * Callback contract for actor lookups: each request method takes a listener and answers through
 * its matching callback, giving a movie list for an actor name, actor detail for an ID, or the
 * isContentSeries value for an app ID.
 */
package com.org.wohome.video.module.Movies.module;

import com.org.wohome.video.library.data.entity.ActorDetail;
import com.org.wohome.video.library.data.entity.SearchResult;

import java.util.List;

public interface MovieActorModle {
    interface MovieActorFinishedListener
    {
        void OnResultMovieList(List<SearchResult> List);
        void onResultActorDetail(ActorDetail mActorDetail);
        void OnResultSkipDetail(String isContentSeries);
    }
    void requestMovieList(String actorname,MovieActorFinishedListener listener);
    void requestActorDetail(String actorId,MovieActorFinishedListener listener);
    void requestSkipDetail(String appid,MovieActorFinishedListener listener);
}
