/*
 * Runs three kinds of search against the cloud client, each on its own AsyncTask: a keyword movie
 * search, a keyword app search, and an app-detail lookup that only extracts the isContentSeries
 * field. Every task makes the network call in doInBackground. It repeats the call once when
 * LoginManger.IsReLogin flags the reply. It then parses the reply on the UI thread in
 * onPostExecute and calls one listener method: OnResult, OnResultApp or OnResultContenType
 * respectively. No state is shared between calls.
 */
package com.org.wohome.video.module.Movies.module;

import android.os.AsyncTask;

import com.org.wohome.video.library.data.entity.AppByCategory;
import com.org.wohome.video.library.data.entity.SearchResult;
import com.org.wohome.video.library.manager.LoginManger;
import com.org.wohome.video.library.vms.CloudClientFactory;
import com.org.wohome.video.library.vms.TVJsonlParser;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MovieSearchModleImp implements MovieSearchModle {
    @Override
    public void request(final String keyword, final MovieSearchFinishedListener onFinishedListener) {
        // The execute() call passes no parameters, so doInBackground reads keyword from the
        // enclosing final argument rather than from params.
        new AsyncTask<String, Object, String>() {
            @Override
            protected String doInBackground(String... params) {
                String ss = CloudClientFactory.getCloudClient().SearchMovie(keyword);
                // The retry happens at most once: if the second reply is also flagged, it is still
                // returned and parsed as is. A null reply skips the check and goes straight to
                // onPostExecute.
                if (ss!=null){
                    boolean isreLogin = LoginManger.IsReLogin(ss);
                    if (isreLogin){
                        ss = CloudClientFactory.getCloudClient().SearchMovie(keyword);
                    }
                }
                return ss;
            }

            @Override
            protected void onPostExecute(String s) {
                // onPostExecute runs on the UI thread, so the listener is invoked there; the
                // parser receives the raw reply, which can be null.
                List<SearchResult> ResultList = TVJsonlParser.ParseSearchResult(s);
                onFinishedListener.OnResult(ResultList);
            }
        }.execute();
    }

    @Override
    public void SearchApp(final String keyword, final MovieSearchFinishedListener onFinishedListener) {
        new AsyncTask<String, Object, String>() {
            @Override
            protected String doInBackground(String... params) {
                String ss = CloudClientFactory.getCloudClient().SearchAPP(keyword);
                if (ss!=null){
                    boolean isreLogin = LoginManger.IsReLogin(ss);
                    if (isreLogin){
                        ss = CloudClientFactory.getCloudClient().SearchAPP(keyword);
                    }
                }
                return ss;
            }

            @Override
            protected void onPostExecute(String s) {
                List<AppByCategory> applist = TVJsonlParser.ParseGetAppByCategory(s);
                onFinishedListener.OnResultApp(applist);
            }
        }.execute();
    }

    @Override
    public void SearchAppContentSer(final String appid,final MovieSearchFinishedListener onFinishedListener) {
        new AsyncTask<String, Object, String>() {
            @Override
            protected String doInBackground(String... params) {
                // The retry repeats exactly the same arguments, appid plus the two fixed "1"
                // values.
                String ss = CloudClientFactory.getCloudClient().getAppDetailMovie(appid,"1","1");
                if (ss!=null){
                    boolean isreLogin = LoginManger.IsReLogin(ss);
                    if (isreLogin){
                        ss = CloudClientFactory.getCloudClient().getAppDetailMovie(appid,"1","1");
                    }
                }
                return ss;
            }

            @Override
            protected void onPostExecute(String s) {
                try {
                    // A null or unparsable reply is reported to OnResultContenType as an empty type.
                    // optString does not throw when isContentSeries is absent.
                    JSONObject result = new JSONObject(s == null ? "" : s);
                    String isContentSeries = result.optString("isContentSeries");
                    onFinishedListener.OnResultContenType(isContentSeries);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFinishedListener.OnResultContenType("");
                }
            }
        }.execute();
    }
}
