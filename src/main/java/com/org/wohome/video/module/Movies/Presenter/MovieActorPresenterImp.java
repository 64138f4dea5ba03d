/*
 * Relays actor-screen requests to MovieActorModle and sends the model's results back to
 * MovieActorView. Each request method passes this object to the model as the listener. The
 * matching callback (onResultActorDetail, OnResultMovieList or OnResultSkipDetail) then hands the
 * result straight to the view.
 */
package com.org.wohome.video.module.Movies.Presenter;

import com.org.wohome.video.library.data.entity.ActorDetail;
import com.org.wohome.video.library.data.entity.SearchResult;
import com.org.wohome.video.module.Movies.module.MovieActorModle;
import com.org.wohome.video.module.Movies.viewInterface.MovieActorView;

import java.util.List;

public class MovieActorPresenterImp implements MovieActorPresenter,MovieActorModle.MovieActorFinishedListener{
	MovieActorModle movieActorModle;
	MovieActorView movieActorView;
	
	public MovieActorPresenterImp(MovieActorModle movieActorModle, MovieActorView movieActorView) {
		super();
		this.movieActorModle = movieActorModle;
		this.movieActorView = movieActorView;
		
	}

	@Override
	public void onDestroy() {
		
	}

	@Override
	public void requestActorDetail(String actor_id) {
		movieActorModle.requestActorDetail(actor_id, this);
	}

	@Override
	public void requestActorMovie(String actor) {
		movieActorModle.requestMovieList(actor,this);
	}

	@Override
	public void OnResultMovieList(List<SearchResult> ResultList) {
		movieActorView.showActorMovie(ResultList);
	}

	@Override
	public void onResultActorDetail(ActorDetail actorDetail) {
		movieActorView.showActorDetail(actorDetail);
	}

	@Override
	public void requestSkipDetail(String appId) {
		movieActorModle.requestSkipDetail(appId,this);
	}

	@Override
	public void OnResultSkipDetail(String isContentSeries) {
		movieActorView.SkipDetail(isContentSeries);
	}

}
