/*
 * Declares the search presenter: keyword search, app lookups, people search and lifecycle hooks.
 */
package com.org.wohome.video.module.Movies.Presenter;

public interface MovieSearchPresemter {
	
	void onResume();
	void request(String searchword);
	void searchApp(String appid);
	void searchContentSer(String appid);
	void searchpeople(String searchword);
	void onDestroy();
}
