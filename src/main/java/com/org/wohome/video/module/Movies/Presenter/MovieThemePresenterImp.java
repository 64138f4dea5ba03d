/*
 * Requests an app's themes from MovieThemeModle, with this object as the listener, and shows the
 * returned list in MovieThemeView.
 */
package com.org.wohome.video.module.Movies.Presenter;

import com.org.wohome.video.library.data.entity.MoiveTheme;
import com.org.wohome.video.module.Movies.module.MovieThemeModle;
import com.org.wohome.video.module.Movies.viewInterface.MovieThemeView;

import java.util.List;

public class MovieThemePresenterImp implements MovieThemePresenter,MovieThemeModle.MovieThemeModleFinishedListener {
	private MovieThemeView movieThemeView;
	private MovieThemeModle movieThememodle;
	
	public MovieThemePresenterImp(MovieThemeView movieThemeView,
			MovieThemeModle movieThememodle) {
		super();
		this.movieThemeView = movieThemeView;
		this.movieThememodle = movieThememodle;
	}

	@Override
	public void requestMovieTheme(String APPID) {
                 // OnResult below receives the model's answer for this app id.
                 movieThememodle.request(APPID, this);
		
	}

	@Override
	public void OnResult(List<MoiveTheme> moiveThemeList) {
		    // The list reaches the view as received, with no null check.
		    movieThemeView.show(moiveThemeList);
		
	}


}
