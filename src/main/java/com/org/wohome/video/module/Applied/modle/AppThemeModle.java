/*
 * Contract for loading an app theme by id, where the listener gets either a theme list or one
 * theme's detail.
 */
package com.org.wohome.video.module.Applied.modle;

import com.org.wohome.video.library.data.entity.AppTheme;
import com.org.wohome.video.library.data.entity.AppThemeDetail;

import java.util.List;

public interface AppThemeModle {
    interface AppThemeModleFinishedListener{
        void OnResultAppTheme(List<AppTheme> list);
        void OnResultAppThemeDetail(AppThemeDetail appThemeDetail);
    }
    void request(String APPID, AppThemeModleFinishedListener onFinishedListener);

}
