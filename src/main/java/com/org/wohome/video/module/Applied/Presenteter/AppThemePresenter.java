/*
 * Contract for requesting an app theme by app id.
 */
package com.org.wohome.video.module.Applied.Presenteter;

public interface AppThemePresenter {
	public void requestAppTheme(String APPID);
}
