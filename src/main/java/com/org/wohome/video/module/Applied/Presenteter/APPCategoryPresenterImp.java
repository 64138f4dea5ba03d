/*
 * Presenter that sends a fetch request to the model and passes the category list it returns to the
 * view. It registers itself as the model's completion listener. After onDestroy clears the view
 * reference, any later result is dropped instead of delivered.
 */
package com.org.wohome.video.module.Applied.Presenteter;

import com.org.wohome.video.library.data.entity.Category;
import com.org.wohome.video.module.Applied.modle.APPCategoryModle;
import com.org.wohome.video.module.Applied.viewInterface.APPCategoryView;

import java.util.List;

public class APPCategoryPresenterImp implements APPCategoryPresenter,APPCategoryModle.OnAppFinishedListener {
	APPCategoryView appcategoryView;
	APPCategoryModle appCategoryModle;

	public APPCategoryPresenterImp(APPCategoryView appcategoryView,
			APPCategoryModle appCategoryModle) {
		this.appcategoryView = appcategoryView;
		this.appCategoryModle = appCategoryModle;
	}

	@Override
	public void onResume() {	
	}
	
	
	@Override
	public void request() {
		// Passes itself as the listener, so the result comes back through onFinished.
		appCategoryModle.add(this);
	}

	@Override
	public void onDestroy() {
		appcategoryView = null;
	}

	@Override
	public void onFinished(List<Category> CategoryList) {
		// The view is null after onDestroy, so a reply that arrives late is ignored instead of
		// reaching a finished screen.
		if (appcategoryView != null) {
			appcategoryView.ShowAPP(CategoryList);
		}
	}

}
