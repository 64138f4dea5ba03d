/*
 * Display callbacks for a column screen, one per data list it receives: Category entries,
 * TemplateInstance entries and ContentByTempletInstanceID entries.
 */
package com.org.wohome.video.module.Movies.viewInterface;

import com.org.wohome.video.library.data.entity.Category;
import com.org.wohome.video.library.data.entity.ContentByTempletInstanceID;
import com.org.wohome.video.library.data.entity.TemplateInstance;

import java.util.List;

public interface MovieColumnView {
    void showCategoryList(List<Category> list);
    void showTemplateInstance(List<TemplateInstance> list);
    void showcontent(List<ContentByTempletInstanceID> list);
}
