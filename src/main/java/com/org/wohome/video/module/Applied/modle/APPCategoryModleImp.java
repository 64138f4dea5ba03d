/*
 * Fetches the app section's category list on an AsyncTask worker thread, sending the "SessionId"
 * and "APP" values from the shared cache. The raw text is then parsed on the UI thread and passed
 * to the caller's listener.
 */
package com.org.wohome.video.module.Applied.modle;

import android.content.Context;
import android.os.AsyncTask;

import com.org.wohome.video.library.data.entity.Category;
import com.org.wohome.video.library.logs.DebugLogs;
import com.org.wohome.video.library.manager.LoginManger;
import com.org.wohome.video.library.tools.ACache;
import com.org.wohome.video.library.vms.CloudClientFactory;
import com.org.wohome.video.library.vms.TVJsonlParser;
import com.org.wohome.video.main.MyApplication;

import java.util.List;

public class APPCategoryModleImp implements APPCategoryModle {

    private Context mcontext;
    private List<Category> CategoryList;
    private List<String> Categoryitem;
    /**
     * Application-wide cache taken from MyApplication; it supplies both request parameters.
     */
    private ACache mCache;
    public APPCategoryModleImp(Context context) {
        this.mcontext = context;
        mCache= MyApplication.mCache;
    }
    @Override
    public void add(final OnAppFinishedListener finishedListener) {
        new AsyncTask<String, Object, String>() {
            @Override
            protected String doInBackground(String... arg0) {
                String result = CloudClientFactory.getCloudClient().getCategoryList(mCache.getAsString("SessionId"), mCache.getAsString("APP"));
                if(null != result) {
                    // When IsReLogin flags the response, the same call is made once more and that
                    // answer is kept as is; a null answer skips the check.
                    if (LoginManger.IsReLogin(result)) {
                        result = CloudClientFactory.getCloudClient().getCategoryList(mCache.getAsString("SessionId"), mCache.getAsString("APP"));
                    }
                }
                return result;
            }

            @Override
            protected void onPostExecute(String result) {
                DebugLogs.d("HttpRequst",result);
                // Runs on the UI thread after doInBackground; the parsed list is also kept in
                // CategoryList.
                CategoryList = TVJsonlParser.getInstance().ParseGetCategoryList(result);
                finishedListener.onFinished(CategoryList);
            }
        }.execute();
    }



}
