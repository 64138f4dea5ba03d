/*
 * Loads template instances and template-instance content from the cloud client on AsyncTasks,
 * using MovieShared, keyed by the request id, as a record of replies already received. Each
 * onPostExecute reads the stored string first and calls the listener only if nothing is stored
 * yet, then overwrites the stored value with the new reply. The context and the application's
 * ACache are captured once in the constructor.
 */
package com.org.wohome.video.module.Movies.module;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.org.wohome.video.library.data.sharedPreferences.MovieShared;
import com.org.wohome.video.library.logs.DebugLogs;
import com.org.wohome.video.library.tools.ACache;
import com.org.wohome.video.library.vms.CloudClientFactory;
import com.org.wohome.video.library.vms.TVJsonlParser;
import com.org.wohome.video.main.MyApplication;

public class RecommendModleImp  implements RecomendModle{
    private Context mcontext;
    private ACache mCache;
    private static final String TAG = "RecommendModleImp";
    public RecommendModleImp(Context mcontext) {
        this.mcontext = mcontext;
        // The cache reference is taken at construction; add later reads its "SessionId" entry on
        // each request.
        this.mCache = MyApplication.mCache;
    }

    @Override
    public void add(final OnFinishedListener onFinishedListener,final String id,final int position) {
        new AsyncTask<String, Object, String>() {
            @Override
            protected String doInBackground(String... params) {
                String result = CloudClientFactory.getCloudClient()
                        .queryTemplateInstance(mCache.getAsString("SessionId"),id, position);
                return result;
            }

            @Override
            protected void onPostExecute(String s) {
                String strData = MovieShared.getMoviesData(mcontext, id);
                DebugLogs.d(TAG,"strData"+"------>>strData");
                // Example: the first call for id "a" finds nothing stored, so the listener gets
                // the parsed list with the same position passed in. A second call for "a" finds
                // the stored reply, skips the listener and only refreshes the stored string.
                if (TextUtils.isEmpty(strData)){
                    onFinishedListener.onFinished(TVJsonlParser.getInstance().ParseQueryTemplateInstance(s),position);
                }
                MovieShared.setMoviesData(mcontext,id, s);
            }
        }.execute();
    }

    @Override
    public void RequestTemplateID(final OnFinishedListener onFinishedListener,final String TempletInstanceID) {
        new AsyncTask<String, Object, String>() {
            @Override
            protected String doInBackground(String... params) {
                String result = CloudClientFactory.getCloudClient().getContentByTempletInstanceID(TempletInstanceID);
                return result;
            }

            @Override
            protected void onPostExecute(String s) {
                String strData = MovieShared.getMoviesData(mcontext, TempletInstanceID);
                DebugLogs.d(TAG,"strData"+"------>>strData");
                if (TextUtils.isEmpty(strData)){
                    onFinishedListener.OnFinishTemplateID(TVJsonlParser.getInstance().ParseGetContentByTempletInstanceID(s));
                }
                MovieShared.setMoviesData(mcontext,TempletInstanceID, s);
            }
        }.execute();
    }
}
