/*
 * Loads the movie category list for MovieCategoryView through MovieCateorgModle. request registers
 * this object as the model's listener, and onFinished hands the returned list to the view.
 * onDestroy clears the view reference.
 */
package com.org.wohome.video.module.Movies.Presenter;

import com.org.wohome.video.library.data.entity.Category;
import com.org.wohome.video.module.Movies.module.MovieCateorgModle;
import com.org.wohome.video.module.Movies.viewInterface.MovieCategoryView;

import java.util.List;

public class MovieCateorgPresenterImp implements MovieCateorgPresenter,MovieCateorgModle.MovieCateorgFinishedListener{
     
	MovieCategoryView movieCategoryView;
	
	MovieCateorgModle movieCateorgModle;
	
	public MovieCateorgPresenterImp(MovieCategoryView movieCategoryView,
			MovieCateorgModle movieCateorgModle) {
		super();
		this.movieCategoryView = movieCategoryView;
		this.movieCateorgModle = movieCateorgModle;
	}

	

	@Override
	public void onResume() {
		
	}

	@Override
	public void request() {
		// The model answers by calling onFinished on this object with the loaded categories.
		movieCateorgModle.add(this);
	}

	@Override
	public void onDestroy() {
		
		// onFinished ignores results that arrive after this call.
		this.movieCategoryView = null;
	}

	@Override
	public void onFinished(List<Category> CategoryList) {
		
		if (movieCategoryView != null) {
			movieCategoryView.ShowCategory(CategoryList);
		}
	}

}
