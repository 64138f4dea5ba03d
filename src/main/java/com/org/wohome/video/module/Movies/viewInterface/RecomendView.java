/*
 * Display callbacks whose parameters mirror RecomendModle.OnFinishedListener, including the
 * position that accompanies each TemplateInstance list.
 */
package com.org.wohome.video.module.Movies.viewInterface;

import com.org.wohome.video.library.data.entity.ContentByTempletInstanceID;
import com.org.wohome.video.library.data.entity.TemplateInstance;

import java.util.List;

public interface RecomendView {
    void ShowAdList(List<TemplateInstance> list,int position);
    void showByTemplateList(List<ContentByTempletInstanceID> list);
}
