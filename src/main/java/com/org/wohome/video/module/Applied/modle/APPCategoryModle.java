/*
 * Contract for loading a category list asynchronously and handing it to a listener once ready.
 */
package com.org.wohome.video.module.Applied.modle;

import com.org.wohome.video.library.data.entity.Category;

import java.util.List;

public interface APPCategoryModle {
    interface OnAppFinishedListener {
        void onFinished(List<Category> Category);

    }
    void add(APPCategoryModle.OnAppFinishedListener finishedListener);
}
