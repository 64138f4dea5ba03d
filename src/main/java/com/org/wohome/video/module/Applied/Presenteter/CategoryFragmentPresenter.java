/*
 * Lifecycle plus category, app-list and app-management requests for a category screen.
 */
package com.org.wohome.video.module.Applied.Presenteter;

public interface CategoryFragmentPresenter {
	void onResume();
	void onDestroy();
	void request(String parentId);
	void SecondUirequest(String parentId);
	void SecondRankrequest(String parentId);
	void requestApkManager();
}
