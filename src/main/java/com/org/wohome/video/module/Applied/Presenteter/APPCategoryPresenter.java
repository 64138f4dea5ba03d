/*
 * Contract for a category screen: a lifecycle pair plus one fetch trigger.
 */
package com.org.wohome.video.module.Applied.Presenteter;

public interface APPCategoryPresenter {
	void onResume();
	void onDestroy();
	void request();
}
