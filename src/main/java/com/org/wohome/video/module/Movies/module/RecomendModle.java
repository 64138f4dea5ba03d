/*
 * Contract for two asynchronous loads: template instances for an id and position, and content for
 * a template instance ID, each answered through one of the two OnFinishedListener callbacks.
 */
package com.org.wohome.video.module.Movies.module;

import com.org.wohome.video.library.data.entity.ContentByTempletInstanceID;
import com.org.wohome.video.library.data.entity.TemplateInstance;

import java.util.List;

public interface RecomendModle {
    void add(OnFinishedListener onFinishedListener, String tempId,int position);
    void RequestTemplateID(OnFinishedListener onFinishedListener,String TempletInstanceID);
    interface OnFinishedListener{
        void onFinished(List<TemplateInstance> list,int position);
        void OnFinishTemplateID(List<ContentByTempletInstanceID> list);
    }
}
