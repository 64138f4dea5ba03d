/*
 * Declares the detail-screen presenter: app detail, actors, recommendations and teardown.
 */
package com.org.wohome.video.module.Movies.Presenter;

public interface MovieDetailPresenter {
	
	void requestAppDetail(String APPID);
	void requestActor(String TempletInstanceID,String appid);
	void requestRecomend(String TempletInstanceID,String appid);
	void onDestroy();
       
}
