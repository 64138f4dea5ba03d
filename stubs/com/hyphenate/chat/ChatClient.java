/*
 * Stand-in for the Easemob helpdesk SDK's ChatClient (the SDK is on no registry): the visitor account and its
 * conversation with customer service, on the local stand-in server's /kefu endpoints. The logged-in account is
 * kept in SharedPreferences across starts; requests run one after another on a worker thread and report to their
 * Callback there.
 */
package com.hyphenate.chat;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hyphenate.helpdesk.callback.Callback;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import standin.StandIn;

public class ChatClient {
    /** error codes handed to Callback.onError */
    static final int ERROR_NETWORK = 2;
    static final int ERROR_NOT_LOGGED_IN = 201;
    static final int ERROR_USER_EXISTS = 203;
    static final int ERROR_LOGIN_FAILED = 204;
    static final int ERROR_ILLEGAL_USER_NAME = 205;
    static final int ERROR_SERVER = 300;
    static final int ERROR_FILE = 400;

    private static final String TAG = "ChatClient";
    private static final String PREFS = "hd_chat_standin";
    private static final String KEY_USER = "user";
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final ChatClient INSTANCE = new ChatClient();

    final OkHttpClient http = new OkHttpClient();
    private final ExecutorService worker = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, TAG);
            thread.setDaemon(true);
            return thread;
        }
    });
    private final ChatManager chatManager = new ChatManager(this);
    private Context context;
    private Options options;
    private volatile String currentUser;

    public static ChatClient getInstance() {
        return INSTANCE;
    }

    /**
     * False without an app key; otherwise picks up the account logged in before.
     */
    public boolean init(Context context, Options options) {
        if (options == null || TextUtils.isEmpty(options.appkey)) {
            return false;
        }
        this.context = context.getApplicationContext();
        this.options = options;
        String saved = prefs().getString(KEY_USER, null);
        if (saved == null || !saved.equals(currentUser)) {
            chatManager.clear();
        }
        currentUser = saved;
        return true;
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    public void register(final String user, final String password, final Callback callback) {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(user)) {
                    callback.onError(ERROR_ILLEGAL_USER_NAME, "illegal user name");
                    return;
                }
                try {
                    request("/kefu/register", account(user, password));
                } catch (StatusException e) {
                    callback.onError(e.status == 409 ? ERROR_USER_EXISTS : ERROR_SERVER, e.getMessage());
                    return;
                } catch (IOException e) {
                    callback.onError(ERROR_NETWORK, String.valueOf(e));
                    return;
                }
                callback.onSuccess();
            }
        });
    }

    public void login(final String user, final String password, final Callback callback) {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    request("/kefu/login", account(user, password));
                } catch (StatusException e) {
                    callback.onError(e.status == 401 ? ERROR_LOGIN_FAILED : ERROR_SERVER, e.getMessage());
                    return;
                } catch (IOException e) {
                    callback.onError(ERROR_NETWORK, String.valueOf(e));
                    return;
                }
                if (!user.equals(currentUser)) {
                    chatManager.clear();
                }
                currentUser = user;
                if (context != null) {
                    prefs().edit().putString(KEY_USER, user).commit();
                }
                callback.onSuccess();
            }
        });
    }

    /**
     * Forgets the account and its conversation. unbindToken: whether the push token goes too; the stand-in
     * keeps none, so both ways end the same.
     */
    public void logout(boolean unbindToken, final Callback callback) {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                currentUser = null;
                chatManager.clear();
                if (context != null) {
                    prefs().edit().remove(KEY_USER).commit();
                }
                callback.onSuccess();
            }
        });
    }

    public ChatManager chatManager() {
        return chatManager;
    }

    String currentUser() {
        return currentUser;
    }

    void execute(Runnable task) {
        worker.execute(task);
    }

    /**
     * POST of body (GET when null) to the stand-in server; returns the reply, throws StatusException on an
     * HTTP error.
     */
    JsonElement request(String path, JsonObject body) throws IOException {
        if (StandIn.server == null) {
            throw new IOException("no helpdesk server set");
        }
        Request.Builder builder = new Request.Builder().url(StandIn.server + path);
        if (body != null) {
            builder.post(RequestBody.create(body.toString(), JSON));
        }
        if (options != null && options.consoleLog) {
            Log.d(TAG, "request " + path);
        }
        Response response = http.newCall(builder.build()).execute();
        try {
            String text = response.body().string();
            if (!response.isSuccessful()) {
                throw new StatusException(response.code(), "HTTP " + response.code() + ": " + text);
            }
            return JsonParser.parseString(text);
        } finally {
            response.close();
        }
    }

    private static JsonObject account(String user, String password) {
        JsonObject body = new JsonObject();
        body.addProperty("user", user);
        body.addProperty("password", password);
        return body;
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    static class StatusException extends IOException {
        final int status;

        StatusException(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /**
     * Settings given to init. The stand-in serves one helpdesk and shows no agent input state, wait count or
     * message prediction, so the tenant id and those three switches change nothing.
     */
    public static class Options {
        private String appkey;
        private boolean consoleLog;

        public void setAppkey(String appkey) {
            this.appkey = appkey;
        }

        public void setTenantId(String tenantId) {
        }

        public Options showAgentInputState() {
            return this;
        }

        public Options showVisitorWaitCount() {
            return this;
        }

        public Options showMessagePredict() {
            return this;
        }

        /** Whether the client logs its requests. */
        public void setConsoleLog(boolean consoleLog) {
            this.consoleLog = consoleLog;
        }
    }
}
