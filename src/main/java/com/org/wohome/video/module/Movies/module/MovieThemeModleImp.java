/*
 * Fetches the content package detail for an app id on an AsyncTask, repeating the request once if
 * LoginManger.IsReLogin flags the first reply, then parses it into MoiveTheme entries on the UI
 * thread.
 */
package com.org.wohome.video.module.Movies.module;

import android.os.AsyncTask;

import com.org.wohome.video.library.data.entity.MoiveTheme;
import com.org.wohome.video.library.manager.LoginManger;
import com.org.wohome.video.library.vms.CloudClientFactory;
import com.org.wohome.video.library.vms.TVJsonlParser;

import java.util.List;

public class MovieThemeModleImp implements MovieThemeModle{
    @Override
    public void request(final String APPID, final MovieThemeModleFinishedListener onFinishedListener) {
        new AsyncTask<String, Object, String>() {
            @Override
            protected String doInBackground(String... params) {
                String ss = CloudClientFactory.getCloudClient().getContentPackageDetail(APPID);
                if (ss!=null){
                    boolean isreLogin = LoginManger.IsReLogin(ss);
                    if (isreLogin){
                        ss = CloudClientFactory.getCloudClient().getContentPackageDetail(APPID);
                    }
                }
                return ss;
            }

            @Override
            protected void onPostExecute(String s) {
               List<MoiveTheme> moiveThemeList= TVJsonlParser.ParseMovieTheme(s);
                // The listener is called only for a non-null parsed list; when the parser returns
                // null, OnResult is never called for this request, so the caller gets no signal.
                if (moiveThemeList!=null){
                    onFinishedListener.OnResult(moiveThemeList);
                }
            }
        }.execute();
    }
}
