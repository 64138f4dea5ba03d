/*
 * Declares a controller call that reports back through a listener with two callbacks.
 */
package com.org.wohome.video.module.Telecontroller.modle;

public interface TvControllerModle {

    void Controller(OnFinishedListener onFinishedListener);


    interface OnFinishedListener {
        void OnResult();

        void onLogFinished();

    }
}
