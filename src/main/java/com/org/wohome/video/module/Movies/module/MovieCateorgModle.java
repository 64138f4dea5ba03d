/*
 * Contract for loading categories: add starts the load, and onFinished receives the parsed list.
 */
package com.org.wohome.video.module.Movies.module;

import com.org.wohome.video.library.data.entity.Category;

import java.util.List;

public interface MovieCateorgModle {

    interface MovieCateorgFinishedListener
    {
        void onFinished(List<Category> CategoryList);
    }
    void add(MovieCateorgFinishedListener onFinishedListener);
}
