/*
 * Declares the single request for loading movie themes by app id.
 */
package com.org.wohome.video.module.Movies.Presenter;

public interface MovieThemePresenter {
	
	void requestMovieTheme(String APPID);
	

}
