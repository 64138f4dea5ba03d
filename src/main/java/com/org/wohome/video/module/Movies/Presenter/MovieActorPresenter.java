/*
 * Declares the actor-screen presenter: actor detail, the actor's movies, opening a detail page,
 * and teardown.
 */
package com.org.wohome.video.module.Movies.Presenter;

public interface MovieActorPresenter {
	
	void onDestroy();
	void requestActorDetail(String actor_id);
	void requestActorMovie(String actor);
	void requestSkipDetail(String appId);
}
