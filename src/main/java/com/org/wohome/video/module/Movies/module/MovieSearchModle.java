/*
 * Contract for movie search: request looks up results by name, SearchAppContentSer fetches a
 * content's type as a string, and SearchApp lists apps; each answers through its own callback on
 * one shared listener.
 */
package com.org.wohome.video.module.Movies.module;

import com.org.wohome.video.library.data.entity.AppByCategory;
import com.org.wohome.video.library.data.entity.SearchResult;

import java.util.List;

public interface MovieSearchModle {
    //利用接口的方式，主界面告诉了逻辑层，我需要什么？
    interface MovieSearchFinishedListener
    {
        void OnResult(List<SearchResult> result);
        void OnResultContenType(String ContentType);
        void OnResultApp(List<AppByCategory> App);

    }
    void request(String name,MovieSearchFinishedListener onFinishedListener);//电影点播第一次搜索
    void SearchAppContentSer(String ContentId,MovieSearchFinishedListener serachFinised);//查询内容类型
    void  SearchApp(String appid,MovieSearchFinishedListener serachFinised);//查询第二次的APP
}
