/*
 * Contract for fetching an app's details, authorization record and recommendations by app id.
 */
package com.org.wohome.video.module.Applied.Presenteter;

public interface AppDetailPresenter {
	 public void requestAppDetail(String APPID,String packname);
	 public void requestAuthorizeApp(String APPID);
	 public void requestAppRecommend(String APPID);
}
