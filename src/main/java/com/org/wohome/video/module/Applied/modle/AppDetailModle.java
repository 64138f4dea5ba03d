/*
 * Contract for three lookups about one app by id, each answered through its own callback on a
 * shared listener.
 */
package com.org.wohome.video.module.Applied.modle;

import com.org.wohome.video.library.data.entity.AppByCategory;
import com.org.wohome.video.library.data.entity.AppDetailContent;
import com.org.wohome.video.library.data.entity.AuthorizeApp;

import java.util.List;

public interface AppDetailModle {
    interface AppDetailFinishedListener{
        void OnResult(AppDetailContent appDetailContent);
        void OnCall(AuthorizeApp authorizApp);
        void OnRecomend(List<AppByCategory> AppList);

    }
    /**
     * The implementation answers this through OnResult, requestAuthorizeApp through OnCall, and
     * requestAppRecomend through OnRecomend.
     */
    void request(String APPID,String packname, AppDetailFinishedListener onFinishedListener);
    void requestAuthorizeApp(String APPID,AppDetailFinishedListener onFinishedListener);
    void requestAppRecomend(String APPID,AppDetailFinishedListener onFinishedListener);

}
