/*
 * A template controller that only looks up and sets its section title. It registers itself as the
 * RecomendView but builds no presenter, and its setDatas and content callbacks are empty, so no
 * content is drawn.
 */
package com.org.wohome.video.view.MovieTemplate;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.org.wohome.video.R;
import com.org.wohome.video.library.data.entity.ContentByTempletInstanceID;
import com.org.wohome.video.library.data.entity.TemplateInstance;
import com.org.wohome.video.module.Movies.viewInterface.RecomendView;

import java.util.List;

public class MovieTemplateThree extends TempletControler<ContentByTempletInstanceID> implements RecomendView  {

    public MovieTemplateThree(Context context , TemplateInstance instance , RelativeLayout rootView , int positionInTempletLayouts) {
        super(context, instance, rootView, positionInTempletLayouts);
    }

    @Override
    public void initView() {
        // Kept in the shared base-class field as in the other templates, although no presenter is
        // created here to use it.
        recomendview=this;
        tvTitle = (TextView)rootView.findViewById( R.id.tv_movie_title );
        setTitle();

    }
    @Override
    public void setDatas(String datas) {

    }

    @Override
    public void ShowAdList(List<TemplateInstance> TempList, int position) {

    }

    @Override
    public void showByTemplateList(List<ContentByTempletInstanceID> ContentList) {

    }
}
