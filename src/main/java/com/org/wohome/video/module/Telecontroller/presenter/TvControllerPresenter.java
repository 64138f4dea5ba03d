/*
 * Remote-control operations a screen can request: login, binding and unbinding IPTV boxes, listing
 * bound boxes, and proxy.
 */
package com.org.wohome.video.module.Telecontroller.presenter;

public interface TvControllerPresenter {

    void silentLogin();

    void bindIpTV();

    void unBindIpTV();

    void getBindIpTVList();

    void proxy();
}
