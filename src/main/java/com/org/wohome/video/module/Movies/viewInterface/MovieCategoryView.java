/*
 * Single display callback that receives a list of Category entries.
 */
package com.org.wohome.video.module.Movies.viewInterface;

import com.org.wohome.video.library.data.entity.Category;

import java.util.List;

public interface MovieCategoryView {
    void ShowCategory(List<Category> list);
}
