/*
 * Loads an app theme's content package on a worker thread and repeats the call once when the
 * response asks for a new login. On the UI thread it then decides from the parsed text whether the
 * result is a list of themes or the detail of one theme.
 */
package com.org.wohome.video.module.Applied.modle;

import android.os.AsyncTask;

import com.org.wohome.video.library.data.entity.AppTheme;
import com.org.wohome.video.library.data.entity.AppThemeDetail;
import com.org.wohome.video.library.manager.LoginManger;
import com.org.wohome.video.library.vms.CloudClientFactory;
import com.org.wohome.video.library.vms.TVJsonlParser;

import java.util.List;

public class AppThemeModleImp implements AppThemeModle {

    @Override
    public void request(final String APPID, final AppThemeModleFinishedListener onFinishedListener) {
        new AsyncTask<String, Object, String>() {
            @Override
            protected String doInBackground(String... arg0) {
                String result = CloudClientFactory.getCloudClient().getContentPackageDetail(APPID);
                if(null != result) {
                    if (LoginManger.IsReLogin(result)) {
                        result = CloudClientFactory.getCloudClient().getContentPackageDetail(APPID);
                    }
                }
                return result;
            }

            @Override
            protected void onPostExecute(String result) {
                // A null list from ParseAppTheme is taken to mean the response holds a single
                // theme, so the same text is parsed again as detail; exactly one of the two
                // callbacks fires per request.
                List<AppTheme> list = TVJsonlParser.ParseAppTheme(result);
                if(null==list)
                {
                    AppThemeDetail AppDetail= TVJsonlParser.ParseAppThemeDetail(result);
                    onFinishedListener.OnResultAppThemeDetail(AppDetail);
                }
                else
                {
                    onFinishedListener.OnResultAppTheme(list);
                }


            }
        }.execute();

    }
}
