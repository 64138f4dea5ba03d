/*
 * Stand-in for the JPush Android client's JPushInterface (the client is on no registry). init gives the install
 * its registration id (made once, kept in SharedPreferences) and starts a background poll of the local stand-in
 * server (GET /jpush/poll); each message it returns reaches the app as the MESSAGE_RECEIVED broadcast, sent to the
 * app's own package.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLEncoder;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import standin.StandIn;

public class JPushInterface {
    /** Action of the broadcast that carries a pushed message. */
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";

    private static final String TAG = "JPushInterface";
    private static final String PREFS = "jpush_standin";
    private static final String KEY_REGISTRATION_ID = "registration_id";
    private static final long POLL_MILLIS = 2000;

    private static volatile boolean debugMode;
    /** the context the broadcasts go out on: the one the latest init gave */
    private static volatile Context appContext;
    private static Thread poller;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static synchronized void init(Context context) {
        appContext = context.getApplicationContext();
        getRegistrationID(appContext);
        if (poller == null) {
            poller = new Thread(new Runnable() {
                @Override
                public void run() {
                    OkHttpClient client = new OkHttpClient.Builder().readTimeout(10, TimeUnit.SECONDS).build();
                    while (true) {
                        try {
                            Thread.sleep(POLL_MILLIS);
                            poll(client, appContext);
                        } catch (InterruptedException e) {
                            return;
                        } catch (Exception e) {
                            if (debugMode) {
                                Log.d(TAG, "poll failed: " + e);
                            }
                        }
                    }
                }
            }, TAG);
            poller.setDaemon(true);
            poller.start();
        }
    }

    public static synchronized String getRegistrationID(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_REGISTRATION_ID, null);
        if (id == null) {
            // The id is made on the device from a random UUID, with its dashes dropped and cut to
            // 20 hex characters, whereas the JPush client gets its registration id from the JPush
            // servers. Here the id exists before any network call and stays the same as long as
            // the preferences are kept.
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 20);
            prefs.edit().putString(KEY_REGISTRATION_ID, id).commit();
        }
        return id;
    }

    private static void poll(OkHttpClient client, Context context) throws Exception {
        String server = StandIn.server;
        if (server == null) {
            return;
        }
        String url = server + "/jpush/poll?regId=" + URLEncoder.encode(getRegistrationID(context), "UTF-8");
        Response response = client.newCall(new Request.Builder().url(url).get().build()).execute();
        String text;
        try {
            if (!response.isSuccessful()) {
                throw new IllegalStateException("HTTP " + response.code());
            }
            text = response.body().string();
        } finally {
            response.close();
        }
        JsonArray messages = JsonParser.parseString(text).getAsJsonArray();
        for (JsonElement element : messages) {
            JsonObject message = element.getAsJsonObject();
            Intent intent = new Intent(ACTION_MESSAGE_RECEIVED);
            intent.setPackage(context.getPackageName());
            intent.putExtra(EXTRA_MESSAGE, text(message, "message"));
            if (debugMode) {
                Log.d(TAG, "message received: " + intent.getStringExtra(EXTRA_MESSAGE));
            }
            context.sendBroadcast(intent);
        }
    }

    private static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        if (value == null || value.isJsonNull()) {
            return null;
        }
        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }
}
