/*
 * Connects a recommendation view to its data model: each view request goes to the model with this
 * presenter as the callback, and the model's results are passed back to the view. After onDestroy
 * clears the view reference, model callbacks that arrive later are dropped and never reach the
 * destroyed view.
 */
package com.org.wohome.video.module.Movies.Presenter;

import com.org.wohome.video.library.data.entity.ContentByTempletInstanceID;
import com.org.wohome.video.library.data.entity.TemplateInstance;
import com.org.wohome.video.module.Movies.module.RecomendModle;
import com.org.wohome.video.module.Movies.viewInterface.RecomendView;

import java.util.List;

public class RecomendPresenterImp implements RecomendPresenter,RecomendModle.OnFinishedListener{

    private RecomendView mRecomendView;
    private RecomendModle mRecomendModle;

    public RecomendPresenterImp(RecomendView mRecomendView, RecomendModle mRecomendModle) {
        this.mRecomendView = mRecomendView;
        this.mRecomendModle = mRecomendModle;
    }

    @Override
    public void onResume() {

    }

    @Override
    public void request(String id,int position) {
          // The position is passed through so that onFinished can tell the view which slot the
          // returned list belongs to.
          mRecomendModle.add(this,id,position);
    }

    @Override
    public void onDestroy() {
         mRecomendView = null;
    }

    @Override
    public void onFinished(List<TemplateInstance> TempList,int position) {
          if (mRecomendView != null) mRecomendView.ShowAdList(TempList,position);
    }

    @Override
    public void templateList(int position) {

    }

    @Override
    public void templateid(String templateid) {
            mRecomendModle.RequestTemplateID(this,templateid);
    }

    @Override
    public void OnFinishTemplateID(List<ContentByTempletInstanceID> ContentList) {
        if (mRecomendView != null) mRecomendView.showByTemplateList(ContentList);
    }

}
