/*
 * Search screen callbacks: content and actor results both arrive as SearchResult lists, app
 * results as AppByCategory, and IntentDetail takes a content id.
 */
package com.org.wohome.video.module.Movies.viewInterface;

import com.org.wohome.video.library.data.entity.AppByCategory;
import com.org.wohome.video.library.data.entity.SearchResult;

import java.util.List;

public interface MovieSearchView {
    void ShowSearchResult(List<SearchResult> list);
    void IntentDetail(String contentId);
    void ShowSearchAPPResult(List<AppByCategory> list);
    void ShowActor(List<SearchResult> list);
}
