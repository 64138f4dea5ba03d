/*
 * Display callbacks for an actor screen: an ActorDetail, a list of SearchResult items, and a
 * content id to open.
 */
package com.org.wohome.video.module.Movies.viewInterface;

import com.org.wohome.video.library.data.entity.ActorDetail;
import com.org.wohome.video.library.data.entity.SearchResult;

import java.util.List;

public interface MovieActorView {
    void showActorDetail(ActorDetail detail);
    void showActorMovie(List<SearchResult> list);
    void SkipDetail(String contentId);
}
