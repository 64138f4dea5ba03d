/*
 * View callbacks that receive either a list of AppTheme entries or a single AppThemeDetail to
 * display.
 */
package com.org.wohome.video.module.Applied.viewInterface;

import com.org.wohome.video.library.data.entity.AppTheme;
import com.org.wohome.video.library.data.entity.AppThemeDetail;

import java.util.List;

public interface AppThemeView {
    void showList(List<AppTheme> themeList);

    void ShowDetail(AppThemeDetail appthemeDetail);

}
