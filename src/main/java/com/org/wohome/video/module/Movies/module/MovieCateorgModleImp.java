/*
 * Loads the movie category list in the background with the cached SessionId and a new request ID,
 * then stores the raw reply in MovieShared under "title". The listener hears the parsed list only
 * on a first load, when nothing was cached. Later loads just refresh the cache, which
 * MoviesFragment reads when it rebuilds its tabs.
 */
package com.org.wohome.video.module.Movies.module;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.org.wohome.video.library.data.sharedPreferences.MovieShared;
import com.org.wohome.video.library.logs.DebugLogs;
import com.org.wohome.video.library.tools.ACache;
import com.org.wohome.video.library.vms.CloudClientFactory;
import com.org.wohome.video.library.vms.OpenApiVms;
import com.org.wohome.video.library.vms.TVJsonlParser;
import com.org.wohome.video.main.MyApplication;

public class MovieCateorgModleImp implements MovieCateorgModle{
    private Context mcontext;
    private static final String TAG="MovieCateorgModleImp";
    private ACache mCache;
    public MovieCateorgModleImp(Context mcontext)
    {
        this.mcontext=mcontext;
        // Takes the application-wide ACache, which must be set before a load runs, since
        // doInBackground reads SessionId from it.
        this.mCache = MyApplication.mCache;
    }

    /**
     * 请求电影播控
     * @param onFinishedListener
     */
    @Override
    public void add(final MovieCateorgFinishedListener onFinishedListener) {
        new AsyncTask<String, Object, String>() {
            @Override
            protected String doInBackground(String... params) {
                String requestId=OpenApiVms.getRequestId();
				DebugLogs.e("AQY","infor----------requestId>>"+requestId);
                return CloudClientFactory.getCloudClient().getCategoryList(mCache.getAsString("SessionId"), requestId);
            }

            @Override
            protected void onPostExecute(String result) {
				DebugLogs.e("AQY","infor----------result>>"+result);
                //没有缓存时才直接回调结果，结果总是写入缓存
                String strData = MovieShared.getMoviesData(mcontext, "title");
                if(TextUtils.isEmpty(strData)) {
                    onFinishedListener.onFinished(TVJsonlParser.getInstance().ParseGetCategoryList(result));
                }
                // Written after the check, so the emptiness test above sees the previous value and
                // not this reply.
                MovieShared.setMoviesData(mcontext, "title", result);

            }
        }.execute();
    }
}
