/*
 * Loads a content detail page through MovieDetailModle. The app detail, its actor list and its
 * recommendations are three separate requests. Each is answered through a callback on this object
 * and forwarded to MovieDetailView. onDestroy asks the model to clear its tasks.
 */
package com.org.wohome.video.module.Movies.Presenter;

import com.org.wohome.video.library.data.entity.ContentByTempletInstanceID;
import com.org.wohome.video.library.data.entity.MovieActor;
import com.org.wohome.video.library.data.entity.VmsContentDetail;
import com.org.wohome.video.module.Movies.module.MovieDetailModle;
import com.org.wohome.video.module.Movies.viewInterface.MovieDetailView;

import java.util.List;

public class MovieDetailPresenterImp implements MovieDetailPresenter,MovieDetailModle.MovieDetailFinishedListener{

	private MovieDetailView movieDetailView;
	private MovieDetailModle movieDetailModle;
	
	
	public MovieDetailPresenterImp(MovieDetailView movieDetailView,
			MovieDetailModle movieDetailModle) {
		super();
		this.movieDetailView = movieDetailView;
		this.movieDetailModle = movieDetailModle;
	}
	@Override
	public void requestAppDetail(String APPID) {
		movieDetailModle.request(APPID,this);	
	}
	@Override
	public void OnResult(VmsContentDetail vmsContextDetail) {

		// A null detail is dropped and the view is not called; the actor and recommendation
		// callbacks forward their lists without such a check.
		if (vmsContextDetail != null){
			movieDetailView.show(vmsContextDetail);
		}

	}
	@Override
	public void requestActor(String TempletInstanceID,String appid) {
		movieDetailModle.requestActor(TempletInstanceID,appid, this);
	}
	@Override
	public void onResutActor(List<MovieActor> actorList) {
		movieDetailView.showActor(actorList);
	}
	@Override
	public void requestRecomend(String TempletInstanceID,String appid) {
		movieDetailModle.requestRecomend(TempletInstanceID,appid, this);
	}
	@Override
	public void onResutRecomend(List<ContentByTempletInstanceID> ContentList) {
		movieDetailView.showRecomend(ContentList);
	}
	@Override
	public void onDestroy() {
		// Clearing the model's tasks is the only cleanup; the view reference is kept.
		movieDetailModle.clearTask();
	}

	
}
