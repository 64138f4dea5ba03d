/*
 * Declares recommendation loading by templet instance and option code, template lookups, and
 * lifecycle hooks.
 */
package com.org.wohome.video.module.Movies.Presenter;

public interface RecomendPresenter {
	void onResume();
	void request(String TempletInstanceID, int optionCode);
	void onDestroy();
	void templateList(int optionCode);
	void templateid(String instanceID);

}
