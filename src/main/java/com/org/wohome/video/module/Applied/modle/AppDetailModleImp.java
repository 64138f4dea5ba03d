/*
 * Runs three independent network lookups for one app: its detail, an authorization call and a
 * recommended list. Each method starts its own AsyncTask and makes the cloud call on a worker
 * thread. If LoginManger.IsReLogin flags the answer, the call is repeated once. The text is then
 * parsed on the UI thread and reported through a different callback of the same listener. The
 * methods share no fields, so they can be called in any order or together, and their callbacks
 * arrive in whatever order the responses finish.
 */
package com.org.wohome.video.module.Applied.modle;

import android.os.AsyncTask;

import com.org.wohome.video.library.data.entity.AppByCategory;
import com.org.wohome.video.library.data.entity.AuthorizeApp;
import com.org.wohome.video.library.manager.LoginManger;
import com.org.wohome.video.library.vms.CloudClientFactory;
import com.org.wohome.video.library.vms.TVJsonlParser;

import java.util.List;

public class AppDetailModleImp implements AppDetailModle {

    @Override
    public void request(final String APPID,final String packname, final AppDetailFinishedListener onFinishedListener) {
        new AsyncTask<String, Object, String>() {
            @Override
            protected String doInBackground(String... arg0) {
                        // The third argument is the fixed string "0", which requestAuthorizeApp
                        // also passes.
                        String result = CloudClientFactory.getCloudClient().getAppDetail(APPID,packname,"0");
                if(null != result) {
                    // The call is retried only once; the second answer is returned even if it
                    // again asks for login, and a null answer skips the check.
                    if (LoginManger.IsReLogin(result)) {
                        result = CloudClientFactory.getCloudClient().getAppDetail(APPID,packname,"0");
                    }
                }
                        return result;
            }

            @Override
            protected void onPostExecute(String result) {
                onFinishedListener.OnResult(TVJsonlParser.ParseAppDetail(result));
            }
        }.execute();

    }

    @Override
    public void requestAuthorizeApp(final String APPID, final AppDetailFinishedListener onFinishedListener) {
        new AsyncTask<String, Object, String>() {
            @Override
            protected String doInBackground(String... arg0) {
                String result = CloudClientFactory.getCloudClient().authorizeApp(APPID,"0");
                if(null != result) {
                    if (LoginManger.IsReLogin(result)) {
                        result = CloudClientFactory.getCloudClient().authorizeApp(APPID,"0");
                    }
                }
                return result;
            }

            @Override
            protected void onPostExecute(String result) {
                // The parsed result goes to OnCall, not OnResult, so a listener shared with
                // request can tell the two replies apart.
                AuthorizeApp authorizApp = TVJsonlParser.ParseAuthorizeApp(result);
                onFinishedListener.OnCall(authorizApp);
            }
        }.execute();
    }

    @Override
    public void requestAppRecomend(final String APPID, final AppDetailFinishedListener onFinishedListener) {
        new AsyncTask<String, Object, String>() {
            @Override
            protected String doInBackground(String... arg0) {
                String result = CloudClientFactory.getCloudClient().getAppByRecommended(APPID);
                if(null != result) {
                    if (LoginManger.IsReLogin(result)) {
                        result = CloudClientFactory.getCloudClient().getAppByRecommended(APPID);
                    }
                }
                return result;
            }

            @Override
            protected void onPostExecute(String result) {
               // Recommended apps are parsed with the same parser used for a category's app list.
               List<AppByCategory> AppList= TVJsonlParser.ParseGetAppByCategory(result);
                onFinishedListener.OnRecomend(AppList);
            }
        }.execute();

    }
}
