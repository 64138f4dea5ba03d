/*
 * Contract for browsing columns. Each request method takes a parent or category ID and a listener,
 * and answers through its own callback: the category list, the template instances, or the contents
 * of one template instance. One listener object can serve all three.
 */
package com.org.wohome.video.module.Movies.module;

import com.org.wohome.video.library.data.entity.Category;
import com.org.wohome.video.library.data.entity.ContentByTempletInstanceID;
import com.org.wohome.video.library.data.entity.TemplateInstance;

import java.util.List;

public interface MovieColumnModle {
    interface MovieColumnFinishedListener
    {
         void OnResultCategoryList(List<Category> CategoryList);
         void onResutTemplateInstance(List<TemplateInstance> TempList);
         void onResutRecomend(List<ContentByTempletInstanceID> ContentList);
    }

    void requestCategoryList(String Fatherid,MovieColumnFinishedListener movieColumnFinishedListener);
    void requestTemplateInstance(String categoryId,MovieColumnFinishedListener movieColumnFinishedListener);
    void requestContent(String templetInstanceId,MovieColumnFinishedListener movieColumnFinishedListener);
}
