/*
 * View callbacks for an app detail screen: one receives the AppDetailContent, one a list of
 * AppByCategory items, and one an AuthorizeApp result.
 */
package com.org.wohome.video.module.Applied.viewInterface;

import com.org.wohome.video.library.data.entity.AppByCategory;
import com.org.wohome.video.library.data.entity.AppDetailContent;
import com.org.wohome.video.library.data.entity.AuthorizeApp;

import java.util.List;

public interface AppDetailView {
    void show(AppDetailContent appDetailContent);

    void showAppRecomend(List<AppByCategory> appRecoment);

    void showAppURL(AuthorizeApp authorizeApp);
}
