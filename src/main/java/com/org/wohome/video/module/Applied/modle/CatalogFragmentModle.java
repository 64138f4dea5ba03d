/*
 * Contract for the catalog screen: a category list by id, the apps in a category, the same app
 * query for ranking, and the managed-app list. Each is reported through its own callback.
 */
package com.org.wohome.video.module.Applied.modle;

import com.org.wohome.video.library.data.entity.AppByCategory;
import com.org.wohome.video.library.data.entity.Category;

import java.util.List;

public interface CatalogFragmentModle {

    interface OnCatalogFinishedListener{
        void onFinished(List<Category> Category);
        void SecondOnFinished(List<AppByCategory> App);
        /**
         * Fed by SecondRankRequest, which runs the same query as SecondCatalogRequest but reports
         * here.
         */
        void SecondRankRequest(List<AppByCategory> items);
        void getAppManageListFinish(List<AppByCategory> items);

    }
    void Catalogadd(CatalogFragmentModle.OnCatalogFinishedListener finishedListener, String id);
    void SecondCatalogRequest(CatalogFragmentModle.OnCatalogFinishedListener finishedListener, String id);
    void SecondRankRequest(CatalogFragmentModle.OnCatalogFinishedListener finishedListener, String id);
    void GetAppManageList(CatalogFragmentModle.OnCatalogFinishedListener finishedListener);
}
