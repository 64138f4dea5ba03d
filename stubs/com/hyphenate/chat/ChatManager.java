/*
 * Stand-in for the Easemob helpdesk SDK's ChatManager (the SDK is on no registry): the visitor's conversation,
 * kept in memory in server order; sendMessage posts to the stand-in server's /kefu/send, fetchNewMessages reads
 * /kefu/messages for what agents (and this visitor elsewhere) wrote since the last fetch.
 */
package com.hyphenate.chat;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hyphenate.helpdesk.callback.Callback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class ChatManager {
    private final ChatClient client;
    /** messages the server holds, by id */
    private final List<Message> messages = new ArrayList<>();
    /** the last id that fetchNewMessages got */
    private long fetchedId = 0;

    ChatManager(ChatClient client) {
        this.client = client;
    }

    public synchronized Message getMessage(String msgId) {
        for (Message message : messages) {
            if (message.getMsgId().equals(msgId)) {
                return message;
            }
        }
        return null;
    }

    /** A copy of the conversation, oldest first. */
    public synchronized List<Message> getAllMessages() {
        return new ArrayList<>(messages);
    }

    /**
     * Sends a text message of the logged-in visitor; it joins the conversation once the server took it, and its
     * status callback learns the outcome.
     */
    public void sendMessage(final Message message) {
        client.execute(new Runnable() {
            @Override
            public void run() {
                Callback callback = message.getMessageStatusCallback();
                String user = client.currentUser();
                if (user == null) {
                    if (callback != null) {
                        callback.onError(ChatClient.ERROR_NOT_LOGGED_IN, "not logged in");
                    }
                    return;
                }
                JsonObject body = new JsonObject();
                body.addProperty("user", user);
                // This stub sends only text bodies, because it always reads the body as an
                // EMTextMessageBody; the Easemob helpdesk SDK also sends image, voice and file
                // messages through sendMessage.
                body.addProperty("text", ((EMTextMessageBody) message.body()).getMessage());
                try {
                    JsonObject reply = client.request("/kefu/send", body).getAsJsonObject();
                    message.setMsgId(reply.get("id").getAsString());
                } catch (IOException | RuntimeException e) {
                    if (callback != null) {
                        callback.onError(ChatClient.ERROR_NETWORK, String.valueOf(e));
                    }
                    return;
                }
                add(message);
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    /**
     * Adds the messages written since the last fetch, then calls back.
     */
    public void fetchNewMessages(final Callback callback) {
        client.execute(new Runnable() {
            @Override
            public void run() {
                String user = client.currentUser();
                if (user == null) {
                    callback.onError(ChatClient.ERROR_NOT_LOGGED_IN, "not logged in");
                    return;
                }
                try {
                    String path = "/kefu/messages?user=" + URLEncoder.encode(user, "UTF-8") + "&after=" + fetchedId;
                    for (JsonElement element : client.request(path, null).getAsJsonArray()) {
                        JsonObject item = element.getAsJsonObject();
                        Message.Direct direct = "agent".equals(item.get("from").getAsString())
                                ? Message.Direct.RECEIVE : Message.Direct.SEND;
                        add(new Message(direct, new EMTextMessageBody(item.get("text").getAsString()),
                                item.get("id").getAsString()));
                        fetchedId = Math.max(fetchedId, item.get("id").getAsLong());
                    }
                } catch (IOException | RuntimeException e) {
                    callback.onError(ChatClient.ERROR_NETWORK, String.valueOf(e));
                    return;
                }
                callback.onSuccess();
            }
        });
    }

    /**
     * Fetches a file message's attachment to its local path, reporting progress to the message's status callback.
     */
    public void downloadAttachment(final Message message) {
        client.execute(new Runnable() {
            @Override
            public void run() {
                Callback callback = message.getMessageStatusCallback();
                if (!(message.body() instanceof EMFileMessageBody)) {
                    if (callback != null) {
                        callback.onError(ChatClient.ERROR_FILE, "no attachment");
                    }
                    return;
                }
                EMFileMessageBody body = (EMFileMessageBody) message.body();
                try {
                    download(body.getRemoteUrl(), new File(body.getLocalUrl()), callback);
                } catch (IOException | RuntimeException e) {
                    if (callback != null) {
                        callback.onError(ChatClient.ERROR_FILE, String.valueOf(e));
                    }
                    return;
                }
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    private void download(String url, File file, Callback callback) throws IOException {
        Response response = client.http.newCall(new Request.Builder().url(url).build()).execute();
        try {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            long length = response.body().contentLength();
            InputStream in = response.body().byteStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                long done = 0;
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    if (callback != null && length > 0) {
                        callback.onProgress((int) (done * 100 / length), null);
                    }
                }
            } finally {
                out.close();
            }
        } finally {
            response.close();
        }
    }

    /** Adds a message the server holds unless it is there already, keeping server order. */
    private synchronized void add(Message message) {
        if (getMessage(message.getMsgId()) != null) {
            return;
        }
        messages.add(message);
        Collections.sort(messages, new Comparator<Message>() {
            @Override
            public int compare(Message a, Message b) {
                return Long.compare(Long.parseLong(a.getMsgId()), Long.parseLong(b.getMsgId()));
            }
        });
    }

    synchronized void clear() {
        messages.clear();
        fetchedId = 0;
    }
}
