/*
 * Presenter that asks the model for an app's theme and forwards the model's two callbacks to the
 * view: one carries a theme detail and the other a theme list. The model decides whether one or
 * both of them fire.
 */
package com.org.wohome.video.module.Applied.Presenteter;

import com.org.wohome.video.library.data.entity.AppTheme;
import com.org.wohome.video.library.data.entity.AppThemeDetail;
import com.org.wohome.video.module.Applied.modle.AppThemeModle;
import com.org.wohome.video.module.Applied.viewInterface.AppThemeView;

import java.util.List;

public class AppThemePresenterImp implements AppThemePresenter,
		AppThemeModle.AppThemeModleFinishedListener {
	private AppThemeView appThemeView;
	private AppThemeModle appThememodle;

	public AppThemePresenterImp(AppThemeView appThemeView,
			AppThemeModle appThemeModle) {
		this.appThemeView = appThemeView;
		this.appThememodle = appThemeModle;
	}

	@Override
	public void requestAppTheme(String APPID) {
		// Both results arrive on this object, through OnResultAppThemeDetail and OnResultAppTheme.
		appThememodle.request(APPID, this);
	}

	@Override
	public void OnResultAppThemeDetail(AppThemeDetail appThemeDetai) {
		appThemeView.ShowDetail(appThemeDetai);
	}

	@Override
	public void OnResultAppTheme(List<AppTheme> appList) {
		appThemeView.showList(appList);
	}

}
