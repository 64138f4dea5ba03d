/*
 * Connects a TvControllerView to a TvControllerModle. Each of the five presenter operations passes
 * this object to the model's Controller call as the completion listener. Both model callbacks,
 * onLogFinished and OnResult, end in the view's Show. The presenter keeps no state beyond the two
 * references given at construction.
 */
package com.org.wohome.video.module.Telecontroller.presenter;

import com.org.wohome.video.module.Telecontroller.modle.TvControllerModle;
import com.org.wohome.video.module.Telecontroller.view.TvControllerView;

public class TvControllerPresenterImp implements TvControllerPresenter, TvControllerModle.OnFinishedListener {

    private TvControllerView mtvControllerView;
    private TvControllerModle mtvControllerModle;

    public TvControllerPresenterImp(TvControllerView mtvControllerView, TvControllerModle mtvControllerModle) {
        this.mtvControllerView = mtvControllerView;
        this.mtvControllerModle = mtvControllerModle;
    }

    @Override
    public void silentLogin() {
        // The model reports back through onLogFinished or OnResult on this same object, so every
        // operation ends in the view's Show.
        mtvControllerModle.Controller(this);
    }

    @Override
    public void bindIpTV() {
        mtvControllerModle.Controller(this);
    }

    @Override
    public void unBindIpTV() {
        mtvControllerModle.Controller(this);
    }

    @Override
    public void getBindIpTVList() {
        mtvControllerModle.Controller(this);
    }

    @Override
    public void proxy() {
        mtvControllerModle.Controller(this);
    }

    @Override
    public void onLogFinished() {
        //通过view 调用方法
        mtvControllerView.Show();
    }

    @Override
    public void OnResult() {
        mtvControllerView.Show();
    }
}
