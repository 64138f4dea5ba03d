/*
 * Runs each actor query on its own AsyncTask. The cloud client call is made on a background
 * thread, and made once more if LoginManger.IsReLogin says the reply asks for a new login. The
 * reply is then parsed and passed to the listener on the UI thread. The tasks are not kept, so
 * callers can't cancel them.
 */
package com.org.wohome.video.module.Movies.module;

import android.os.AsyncTask;

import com.org.wohome.video.library.data.entity.ActorDetail;
import com.org.wohome.video.library.data.entity.SearchResult;
import com.org.wohome.video.library.manager.LoginManger;
import com.org.wohome.video.library.vms.CloudClientFactory;
import com.org.wohome.video.library.vms.TVJsonlParser;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MovieActorModleImp implements MovieActorModle{
    /**
     * 查询演员相关视频列表
     * @param actorname
     * @param listener
     */
    @Override
    public void requestMovieList(final String actorname, final MovieActorFinishedListener listener) {
        new AsyncTask<String, Object, String>() {
            @Override
            protected String doInBackground(String... params) {
                String json= CloudClientFactory.getCloudClient().SearchActor(actorname);
                // A null reply skips the re-login check; the retry happens at most once, and its
                // reply is returned whatever it says.
                if (null != json && LoginManger.IsReLogin(json)) {
                    json= CloudClientFactory.getCloudClient().SearchActor(actorname);
                }
                return json;
            }
            @Override
            protected void onPostExecute(String result) {
                // The result can be null when the client returned null; it is passed to the parser
                // as is.
                List<SearchResult> ResultList=TVJsonlParser.ParseSearchResult(result);
                listener.OnResultMovieList(ResultList);
            }
        }.execute();
    }

    /**
     * 查询演员详情
     * @param actorId
     * @param listener
     */
    @Override
    public void requestActorDetail(final String actorId, final MovieActorFinishedListener listener) {
        new AsyncTask<String, Object, String>() {
            @Override
            protected String doInBackground(String... params) {
                String json=CloudClientFactory.getCloudClient().queryActorDetail(actorId);
                if (null != json && LoginManger.IsReLogin(json)) {
                    json=CloudClientFactory.getCloudClient().queryActorDetail(actorId);
                }
                return json;
            }
            @Override
            protected void onPostExecute(String result) {
                // Whatever the parser returns, including for a null reply, is handed to
                // onResultActorDetail.
                ActorDetail actorDetail=TVJsonlParser.ParseMovieActorDetai(result);
                listener.onResultActorDetail(actorDetail);
            }
        }.execute();
    }

    /**
     * 查询App详情
     * @param appid
     */
    @Override
    public void requestSkipDetail(final String appid, final MovieActorFinishedListener listener) {
        new AsyncTask<String, Object, String>() {
            @Override
            protected String doInBackground(String... params) {
                // Same app detail call, with the same "1", "1" arguments, as
                // MovieDetailModleImp.request; here only one field of the reply is used.
                String json= CloudClientFactory.getCloudClient().getAppDetailMovie(appid, "1", "1");
                if (null != json && LoginManger.IsReLogin(json)) {
                    json= CloudClientFactory.getCloudClient().getAppDetailMovie(appid, "1", "1");
                }
                return json;
            }
            @Override
            protected void onPostExecute(String result) {
                String isContentSeries = null;
                // When result is null the listener is not called; when it is not valid JSON the
                // exception is printed and the listener is never called.
                if (null == result) {
                    return;
                }
                try {
                    // optString returns an empty string when the key is missing, so the listener
                    // gets "" rather than null in that case.
                    isContentSeries = new JSONObject(result).optString("isContentSeries");
                    listener.OnResultSkipDetail(isContentSeries);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }.execute();
    }
}
