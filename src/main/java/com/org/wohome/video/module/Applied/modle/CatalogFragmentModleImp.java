/*
 * Backs the catalog screen with four asynchronous lookups that follow one pattern. Each calls the
 * cloud client on an AsyncTask worker thread and repeats the call once if LoginManger.IsReLogin
 * flags the answer. It then parses on the UI thread and hands the result to one callback of the
 * caller's listener. The only shared state is the session id read from the application cache. The
 * managed-app list also passes through removeDuplicate before delivery.
 */
package com.org.wohome.video.module.Applied.modle;

import android.content.Context;
import android.os.AsyncTask;

import com.org.wohome.video.library.data.entity.AppByCategory;
import com.org.wohome.video.library.data.entity.Category;
import com.org.wohome.video.library.manager.LoginManger;
import com.org.wohome.video.library.tools.ACache;
import com.org.wohome.video.library.vms.CloudClientFactory;
import com.org.wohome.video.library.vms.TVJsonlParser;
import com.org.wohome.video.main.MyApplication;

import java.util.List;

public class CatalogFragmentModleImp implements CatalogFragmentModle {

    private Context mcontext;
    private ACache mCache;

    public CatalogFragmentModleImp(Context context) {
        this.mcontext = context;
        mCache= MyApplication.mCache;
    }


    @Override
    public void Catalogadd(final OnCatalogFinishedListener finishedListener, final String id) {
        new AsyncTask<String, Object, String>() {
            @Override
            protected String doInBackground(String... arg0) {
                // Unlike APPCategoryModleImp, the second argument is the caller's id rather than
                // the cached "APP" value, so the caller picks which category list is fetched.
                String result = CloudClientFactory.getCloudClient().getCategoryList(mCache.getAsString("SessionId"), id);
                if(null != result) {
                    if (LoginManger.IsReLogin(result)) {
                        // The session id is read from the cache again for the retry, not reused
                        // from the first attempt.
                        result = CloudClientFactory.getCloudClient().getCategoryList(mCache.getAsString("SessionId"), id);
                    }
                }
                return result;
            }

            @Override
            protected void onPostExecute(String result) {

                List<Category> categoryList = TVJsonlParser.getInstance().ParseGetCategoryList(result);
                finishedListener.onFinished(categoryList);
            }
        }.execute();
    }

    @Override
    public void SecondCatalogRequest(final OnCatalogFinishedListener finishedListener, final String id) {
        new AsyncTask<String, Object, String>() {
            @Override
            protected String doInBackground(String... arg0) {
                String result = CloudClientFactory.getCloudClient().getAppByCategory(id);
                if(null != result) {
                    if (LoginManger.IsReLogin(result)) {
                        result = CloudClientFactory.getCloudClient().getAppByCategory(id);
                    }
                }
                return result;
            }

            @Override
            protected void onPostExecute(String result) {
                List<AppByCategory> appList = TVJsonlParser.getInstance().ParseGetAppByCategory(result);
                finishedListener.SecondOnFinished(appList);
            }
        }.execute();
    }

    @Override
    public void SecondRankRequest(final OnCatalogFinishedListener finishedListener, final String id) {
        new AsyncTask<String, Object, String>() {
            @Override

            protected String doInBackground(String... arg0) {
                // This is the same query as SecondCatalogRequest; only the callback differs.
                String result = CloudClientFactory.getCloudClient().getAppByCategory(id);
                if(null != result) {
                    if (LoginManger.IsReLogin(result)) {
                        result = CloudClientFactory.getCloudClient().getAppByCategory(id);
                    }
                }
                return result;
            }

            @Override
            protected void onPostExecute(String result) {
                List<AppByCategory> appList = TVJsonlParser.getInstance().ParseGetAppByCategory(result);
                finishedListener.SecondRankRequest(appList);
            }
        }.execute();
    }

    @Override
    public void GetAppManageList(final OnCatalogFinishedListener finishedListener) {
        new AsyncTask<String, Object, String>() {
            @Override
            protected String doInBackground(String... arg0) {
                String result = CloudClientFactory.getCloudClient().getAppManageList();
                if(null != result) {
                    if (LoginManger.IsReLogin(result)) {
                        result = CloudClientFactory.getCloudClient().getAppManageList();
                    }
                }
                return result;
            }

            @Override
            protected void onPostExecute(String result) {
                // The list is parsed with ParseGetAppList and then deduplicated by id before the
                // listener sees it.
                List<AppByCategory> list = TVJsonlParser.getInstance().ParseGetAppList(result);
                List<AppByCategory> Newlist = removeDuplicate(list);
                finishedListener.getAppManageListFinish(Newlist);
            }
        }.execute();
    }

    // 去除list中重复的元素
    public static List<AppByCategory> removeDuplicate(List<AppByCategory> list)
    {
        // Works in place: the list passed in is shortened and returned, keeping the first entry
        // for each id in the original order. The inner loop walks from the end down to i+1, so a
        // removal only shifts entries it has already checked. For example, with ids [a,b,a,c,b],
        // i=0 removes index 2, giving [a,b,c,b]; i=1 removes index 3, giving [a,b,c]; at i=2 the
        // loop ends. An empty or one-element list skips the loop. The list and the ids it compares
        // must be non-null.
        for(int i  = 0; i < list.size() -1; i++)
        {
            for(int j = list.size() -1; j > i; j--)
            {
                if(list.get(j).getId().equals(list.get(i).getId()))
                {
                    list.remove(j);
                }
            }
        }
        return list;
    }

}
