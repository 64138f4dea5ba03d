/*
 * Performs the player's two server calls on AsyncTasks without any relogin retry and turns each
 * JSON reply into a single listener call on the UI thread. queryVideoURL yields the allTVURL
 * object or null, and queryAuthorize yields an integer code.
 */
package com.org.wohome.video.module.Movies.module;

import android.os.AsyncTask;

import com.org.wohome.video.library.vms.CloudClientFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoPlayerModleImp implements VideoPlayerModle {
    @Override
    public void queryVideoURL(final String appid, final String type,final VideoPlayerModleFinishedListener onFinishedListener) {
        new AsyncTask<String, Object, String>() {
            @Override
            protected String doInBackground(String... params) {
                String videoUrl = CloudClientFactory.getCloudClient().queryVideoURL(appid,type);
                return videoUrl;
            }

            @Override
            protected void onPostExecute(String s) {
                try {
                    JSONObject obj = new JSONObject(s);
                    // code must be present, because get throws JSONException when it is missing.
                    // That exception is caught, and the listener is then called with null.
                    int code = (Integer) obj.get("code");
                    // Only code 0 yields data, and even then optJSONObject returns null when
                    // allTVURL is absent or not an object, so the listener must accept null in all
                    // three outcomes.
                    if (code == 0) {
                        JSONObject ObjList = obj.optJSONObject("allTVURL");
                        onFinishedListener.onResultQueryVideoURL(ObjList);
                    } else {
                        onFinishedListener.onResultQueryVideoURL(null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFinishedListener.onResultQueryVideoURL(null);
                }
            }
        }.execute();
    }

    @Override
    public void queryAuthorize(final String appid, final VideoPlayerModleFinishedListener onFinishedListener) {
        new AsyncTask<String, Object, String>() {
            @Override
            protected String doInBackground(String... params) {
                return CloudClientFactory.getCloudClient().authorize(appid);
            }

            @Override
            protected void onPostExecute(String s) {
                // A reply that can't be read is answered as code -1.
                try {
                    JSONObject obj = new JSONObject(s);
                    // optInt returns 0 when code is absent, so {} reports 0, {"code":3} reports 3,
                    // and a non-JSON reply reports -1 through the catch block.
                    int code = obj.optInt("code");
                    onFinishedListener.onResultAuthorize(code);
                } catch ( Exception e) {
                    onFinishedListener.onResultAuthorize(-1);
                }
            }
        }.execute();
    }
}
