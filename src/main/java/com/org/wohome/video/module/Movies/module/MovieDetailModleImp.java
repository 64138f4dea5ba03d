/*
 * Runs the three detail-page queries as AsyncTasks, each retrying once when LoginManger.IsReLogin
 * flags the reply, then parsing on the UI thread and calling the matching listener method. Every
 * task is kept in a static field so clearTask can cancel it. Because the fields are static, all
 * instances share them, and a new request replaces the reference to the previous one of its kind.
 * As a result, clearTask reaches only the latest task of each kind.
 */
package com.org.wohome.video.module.Movies.module;

import android.os.AsyncTask;

import com.org.wohome.video.library.data.entity.ContentByTempletInstanceID;
import com.org.wohome.video.library.data.entity.MovieActor;
import com.org.wohome.video.library.data.entity.VmsContentDetail;
import com.org.wohome.video.library.manager.LoginManger;
import com.org.wohome.video.library.vms.CloudClientFactory;
import com.org.wohome.video.library.vms.TVJsonlParser;

import java.util.List;

public class MovieDetailModleImp implements MovieDetailModle {
    /**
     * Set when the matching request starts and never reset to null; clearTask checks for null
     * because a request may not have run yet.
     */
    private static AsyncTask<String, Object, String> RequestasyncTask;
    private static AsyncTask<String, Object, String> AsyncTaskActor;
    private static AsyncTask<String, Object, String> RecomendTask;

    /**
     * 查询App详情
     * @param APPID
     * @param onFinishedListener
     */
    @Override
    public void request(final String APPID, final MovieDetailFinishedListener onFinishedListener) {
        RequestasyncTask=new AsyncTask<String, Object, String>() {
            @Override
            protected String doInBackground(String... params) {
                String json=CloudClientFactory.getCloudClient().getAppDetailMovie(APPID, "1", "1");
                if (null != json && LoginManger.IsReLogin(json)) {
                    json=CloudClientFactory.getCloudClient().getAppDetailMovie(APPID, "1", "1");
                }
                return json;
            }
            @Override
            protected void onPostExecute(String result) {
                VmsContentDetail vmsContextDetail=TVJsonlParser.ParseContentDetail(result);
                onFinishedListener.OnResult(vmsContextDetail);
            }
        };
        // execute() queues on AsyncTask's default serial executor, so detail, actor and
        // recommendation requests run one at a time, in the order they were started.
        RequestasyncTask.execute();
    }

    /**
     * 获取栏目下的内容演员列表
     * @param TempletInstanceID
     * @param appid
     * @param onFinishedListener
     */
    @Override
    public void requestActor(final String TempletInstanceID, final String appid, final MovieDetailFinishedListener onFinishedListener) {
        AsyncTaskActor=new AsyncTask<String, Object, String>() {
            @Override
            protected String doInBackground(String... params) {
                String json= CloudClientFactory.getCloudClient().getActor(appid, TempletInstanceID);
                if (null != json && LoginManger.IsReLogin(json)) {
                    json=  CloudClientFactory.getCloudClient().getActor(appid, TempletInstanceID);
                }
                return json;
            }
            @Override
            protected void onPostExecute(String result) {
                List<MovieActor> actorList=TVJsonlParser.ParseMovieActor(result);
                onFinishedListener.onResutActor(actorList);
            }
        };
        AsyncTaskActor.execute();
    }

    /**
     * 执行异步任务 获取栏目下的内容推荐列表
     * @param TempletInstanceID
     * @param appid
     * @param onFinishedListener
     */
    @Override
    public void requestRecomend(final String TempletInstanceID, final String appid, final MovieDetailFinishedListener onFinishedListener) {
        RecomendTask=new AsyncTask<String, Object, String>() {
            @Override
            protected String doInBackground(String... params) {
                // Uses the appid-aware variant of the content call, unlike
                // MovieColumModleImp.requestContent, which passes only the template instance ID.
                String json=CloudClientFactory.getCloudClient().getContentByTempletInstanceID_detail(appid, TempletInstanceID);
                if (null != json && LoginManger.IsReLogin(json)) {
                    json=CloudClientFactory.getCloudClient().getContentByTempletInstanceID_detail(appid, TempletInstanceID);
                }
                return json;
            }
            @Override
            protected void onPostExecute(String result) {
                List<ContentByTempletInstanceID> ContentList=TVJsonlParser.getInstance().ParseGetContentByTempletInstanceID(result);
                onFinishedListener.onResutRecomend(ContentList);
            }
        };
        RecomendTask.execute();
    }

    @Override
    public void clearTask() {
        // cancel(true) may interrupt the background call. Once a task is cancelled, AsyncTask
        // calls onCancelled instead of onPostExecute, so the listener gets nothing. Cancelling a
        // task that has already finished just returns false.
        if(null!=RequestasyncTask&&!RequestasyncTask.isCancelled())
            RequestasyncTask.cancel(true);
        if(null!=AsyncTaskActor&&!AsyncTaskActor.isCancelled())
            AsyncTaskActor.cancel(true);
        if(null!=RecomendTask&&!RecomendTask.isCancelled())
            RecomendTask.cancel(true);
    }
}
