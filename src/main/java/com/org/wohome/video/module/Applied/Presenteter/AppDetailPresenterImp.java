/*
 * Presenter that forwards three independent requests, each keyed by app id, to the model, passing
 * itself as the callback for each. It sends every callback straight to the matching view method.
 * It keeps no state between the three exchanges, and the view reference is set once in the
 * constructor and never cleared.
 */
package com.org.wohome.video.module.Applied.Presenteter;

import com.org.wohome.video.library.data.entity.AppByCategory;
import com.org.wohome.video.library.data.entity.AppDetailContent;
import com.org.wohome.video.library.data.entity.AuthorizeApp;
import com.org.wohome.video.module.Applied.modle.AppDetailModle;
import com.org.wohome.video.module.Applied.viewInterface.AppDetailView;

import java.util.List;

public class AppDetailPresenterImp implements AppDetailPresenter,
		AppDetailModle.AppDetailFinishedListener {
	private AppDetailView appDetailView;
	private AppDetailModle appDetailModle;

	public AppDetailPresenterImp(AppDetailView appDetailView,
			AppDetailModle appDetailModle) {
		this.appDetailView = appDetailView;
		this.appDetailModle = appDetailModle;
	}

	@Override
	public void requestAppDetail(String APPID,String PackageName) {
		// Only the detail request carries the package name along with the id.
		appDetailModle.request(APPID,PackageName, this);
	}

	@Override
	public void OnResult(AppDetailContent appDetailContent) {
		// The content is passed on unchecked; AppDetailActivity.show ignores a null value.
		appDetailView.show(appDetailContent);
	}

	@Override
	public void requestAuthorizeApp(String APPID) {
		appDetailModle.requestAuthorizeApp(APPID, this);
	}

	@Override
	public void OnCall(AuthorizeApp authorizApp) {
		appDetailView.showAppURL(authorizApp);
	}

	@Override
	public void requestAppRecommend(String APPID) {
		appDetailModle.requestAppRecomend(APPID, this);
	}

	@Override
	public void OnRecomend(List<AppByCategory> AppList) {
		appDetailView.showAppRecomend(AppList);
	}

}
