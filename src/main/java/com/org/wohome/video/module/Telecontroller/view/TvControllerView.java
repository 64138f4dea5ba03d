/*
 * Screen callback that the presenter calls with Show() when a model operation finishes.
 */
package com.org.wohome.video.module.Telecontroller.view;

public interface TvControllerView {

    void Show();
}
