/*
 * View callback that receives a list of Category items to show.
 */
package com.org.wohome.video.module.Applied.viewInterface;

import com.org.wohome.video.library.data.entity.Category;

import java.util.List;

public interface APPCategoryView {
    void ShowAPP(List<Category> APPList);
}
