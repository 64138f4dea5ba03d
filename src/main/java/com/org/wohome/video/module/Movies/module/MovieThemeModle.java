/*
 * Contract for loading a list of MoiveTheme entries for an app id, delivered through the nested
 * listener's OnResult.
 */
package com.org.wohome.video.module.Movies.module;

import com.org.wohome.video.library.data.entity.MoiveTheme;

import java.util.List;

public interface MovieThemeModle {
    void request(String appId,MovieThemeModleFinishedListener onFinishedListener);

    interface MovieThemeModleFinishedListener{
        void OnResult(List<MoiveTheme> list);
    }
}
