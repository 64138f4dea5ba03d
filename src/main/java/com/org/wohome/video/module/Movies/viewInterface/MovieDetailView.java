/*
 * Display callbacks for a detail screen, receiving the VmsContentDetail, a list of
 * ContentByTempletInstanceID recommendations and a list of MovieActor entries.
 */
package com.org.wohome.video.module.Movies.viewInterface;

import com.org.wohome.video.library.data.entity.ContentByTempletInstanceID;
import com.org.wohome.video.library.data.entity.MovieActor;
import com.org.wohome.video.library.data.entity.VmsContentDetail;

import java.util.List;

public interface MovieDetailView {
    /**展示电影详情*/
    void show(VmsContentDetail detail);
    /**展示推荐*/
    void showRecomend(List<ContentByTempletInstanceID> list);
    /**展示演员表*/
    void showActor(List<MovieActor> list);

}
