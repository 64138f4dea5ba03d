/*
 * Three background lookups for browsing a provider: its categories under a parent ID, the template
 * instances under a category, and the contents of one template instance. Each AsyncTask makes the
 * cloud call off the UI thread, then parses the JSON and calls the matching
 * MovieColumnFinishedListener method there. Only requestCategoryList retries after
 * LoginManger.IsReLogin flags the reply; the other two return the first reply as is.
 */
package com.org.wohome.video.module.Movies.module;

import android.os.AsyncTask;

import com.org.wohome.video.library.data.entity.Category;
import com.org.wohome.video.library.data.entity.ContentByTempletInstanceID;
import com.org.wohome.video.library.data.entity.TemplateInstance;
import com.org.wohome.video.library.manager.LoginManger;
import com.org.wohome.video.library.vms.CloudClientFactory;
import com.org.wohome.video.library.vms.TVJsonlParser;

import java.util.List;

public class MovieColumModleImp implements MovieColumnModle {

    /**
     * 获取内容提供商下所有目录
     * @param Fatherid
     */
    @Override
    public void requestCategoryList(final String Fatherid, final MovieColumnFinishedListener movieColumnFinishedListener) {
        new AsyncTask<String, Object, String>() {
            @Override
            protected String doInBackground(String... params) {
                // Passes null where MovieCateorgModleImp passes the SessionId, and Fatherid in the
                // slot that call fills with a request ID.
                String	json =CloudClientFactory.getCloudClient().getCategoryList(null,Fatherid);
                if (null != json && LoginManger.IsReLogin(json)) {
                    json=CloudClientFactory.getCloudClient().getCategoryList(null,Fatherid);
                }
                return json;
            }

            @Override
            protected void onPostExecute(String result) {
                // The reply, null or not, goes straight to the parser, and the parser's output
                // goes to the listener.
                List<Category> CategoryList=TVJsonlParser.getInstance().ParseGetCategoryList(result);
                movieColumnFinishedListener.OnResultCategoryList(CategoryList);
            }
        }.execute();
    }

    /**
     * 查询目录下所有栏目
     * @param categoryId
     * @param movieColumnFinishedListener
     */
    @Override
    public void requestTemplateInstance(final String categoryId, final MovieColumnFinishedListener movieColumnFinishedListener) {
        new AsyncTask<String, Object, String>() {
            @Override
            protected String doInBackground(String... params) {
                // No re-login check here: a reply asking for login is parsed and delivered like
                // any other.
                String json=CloudClientFactory.getCloudClient().queryTemplateInstance(null,categoryId,0);
                return json;
            }
            @Override
            protected void onPostExecute(String result) {
                List<TemplateInstance> TempList=TVJsonlParser.getInstance().ParseQueryTemplateInstance(result);
                movieColumnFinishedListener.onResutTemplateInstance(TempList);
            }
        }.execute();
    }

    /**
     * 获取栏目下的内容
     * @param templetInstanceID
     * @param movieColumnFinishedListener
     */
    @Override
    public void requestContent(final String templetInstanceID, final MovieColumnFinishedListener movieColumnFinishedListener) {
        new AsyncTask<String, Object, String>() {
            @Override
            protected String doInBackground(String... params) {
                String json= CloudClientFactory.getCloudClient().getContentByTempletInstanceID(templetInstanceID);
                return json;
            }
            @Override
            protected void onPostExecute(String result) {
                // Uses the same parser as MovieDetailModleImp.requestRecomend, but delivers to the
                // column listener's onResutRecomend.
                List<ContentByTempletInstanceID>  ContentList=TVJsonlParser.getInstance().ParseGetContentByTempletInstanceID(result);
                movieColumnFinishedListener.onResutRecomend(ContentList);
            }
        }.execute();
    }


}
