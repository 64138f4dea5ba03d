/*
 * Runs searches through MovieSearchModle and forwards the results to MovieSearchView. request
 * answers through OnResult with matching results, and searchApp answers through OnResultApp with
 * apps. searchContentSer answers through OnResultContenType with a content string, which goes to
 * the view's IntentDetail.
 */
package com.org.wohome.video.module.Movies.Presenter;

import com.org.wohome.video.library.data.entity.AppByCategory;
import com.org.wohome.video.library.data.entity.SearchResult;
import com.org.wohome.video.module.Movies.module.MovieSearchModle;
import com.org.wohome.video.module.Movies.viewInterface.MovieSearchView;

import java.util.List;

public class MovieSearchPresemterImp implements MovieSearchPresemter ,MovieSearchModle.MovieSearchFinishedListener{
	
    private MovieSearchView movieSearchView;
    
    private MovieSearchModle movieSearchModle;
	
	public MovieSearchPresemterImp(MovieSearchView movieSearchView,
			MovieSearchModle movieSearchModle) {
		super();
		this.movieSearchView = movieSearchView;
		this.movieSearchModle = movieSearchModle;
	}

	@Override
	public void onResume() {
		
	}

	@Override
	public void request(String searchword) {
		movieSearchModle.request(searchword,this);
	}
	@Override
	public void onDestroy() {
		
	}

	@Override
	public void OnResult(List<SearchResult> ResultList) {
		movieSearchView.ShowSearchResult(ResultList);
	}
	@Override
	public void searchApp(String appid) {
		movieSearchModle.SearchApp(appid, this);
	}
	@Override
	public void searchpeople(String searchword) {
		
	}
	@Override
	public void OnResultApp(List<AppByCategory> applist) {
		movieSearchView.ShowSearchAPPResult(applist);
		
	}
	@Override
	public void searchContentSer(String appid) {
		movieSearchModle.SearchAppContentSer(appid, this);
	}
	@Override
	public void OnResultContenType(String content) {
		movieSearchView.IntentDetail(content);
	}

}
