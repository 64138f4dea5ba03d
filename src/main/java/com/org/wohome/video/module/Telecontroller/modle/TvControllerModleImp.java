/*
 * Calls the listener's OnResult then onLogFinished, synchronously on the caller's thread; a null
 * listener throws.
 */
package com.org.wohome.video.module.Telecontroller.modle;

public class TvControllerModleImp implements TvControllerModle {

    @Override
    public void Controller(OnFinishedListener onFinishedListener) {
        onFinishedListener.OnResult();

        onFinishedListener.onLogFinished();
    }

}
