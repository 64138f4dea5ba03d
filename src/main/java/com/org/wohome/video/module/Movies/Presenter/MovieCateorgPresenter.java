/*
 * Declares the category presenter's lifecycle hooks and its single load request.
 */
package com.org.wohome.video.module.Movies.Presenter;

public interface MovieCateorgPresenter {
	
	void onResume();

	void request();

	void onDestroy();

}
