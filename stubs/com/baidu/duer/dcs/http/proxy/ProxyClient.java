/*
 * Stand-in for the Baidu DCS SDK's ProxyClient (the SDK is on no registry): binds boxes to the phone user (openId),
 * lists and unbinds them and relays commands to a box. Requests go through the DCS http layer
 * (HttpRequestFactory.getHttpAgent()) to the local stand-in server's /dcs endpoints; results reach the
 * ProxyCallback on the HTTP thread.
 */
package com.baidu.duer.dcs.http.proxy;

import com.baidu.duer.dcs.http.CallInterface;
import com.baidu.duer.dcs.http.HttpRequestFactory;
import com.baidu.duer.dcs.http.IHttpResponse;
import com.baidu.duer.dcs.http.callback.SimpleCallback;
import com.baidu.duer.dcs.http.proxy.model.BindRequest;
import com.baidu.duer.dcs.http.proxy.model.BindTaskStatus;
import com.baidu.duer.dcs.http.proxy.model.Iptv;
import com.baidu.duer.dcs.http.proxy.model.TaskIdResponse;
import com.baidu.duer.dcs.http.proxy.model.UnbindRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.StandIn;

public class ProxyClient {
    private static final Gson GSON = new Gson();
    private static final String JSON = "application/json; charset=utf-8";

    ProxyClient() {
    }

    public void bindIptv(String openId, BindRequest request, ProxyCallback<TaskIdResponse> callback) {
        send("POST", "/dcs/bind?openId=" + enc(openId), JSON, json(GSON.toJson(request)), TaskIdResponse.class,
                callback);
    }

    public void getBindTaskStatus(String openId, String taskId, ProxyCallback<BindTaskStatus> callback) {
        send("GET", "/dcs/bindStatus?openId=" + enc(openId) + "&taskId=" + enc(taskId), null, null,
                BindTaskStatus.class, callback);
    }

    public void unbindIptv(String openId, UnbindRequest request, ProxyCallback<Void> callback) {
        send("POST", "/dcs/unbind?openId=" + enc(openId), JSON, json(GSON.toJson(request)), null, callback);
    }

    public void getBoundIptvList(String openId, ProxyCallback<List<Iptv>> callback) {
        Type type = new TypeToken<List<Iptv>>() {
        }.getType();
        send("GET", "/dcs/list?openId=" + enc(openId), null, null, type, callback);
    }

    /**
     * Relays data (the command text) to box userId of user openId.
     */
    public void proxy(String openId, String userId, byte[] data, ProxyCallback<Void> callback) {
        send("POST", "/dcs/proxy?openId=" + enc(openId) + "&userId=" + enc(userId), "application/octet-stream",
                data, null, callback);
    }

    private static byte[] json(String text) {
        try {
            return text.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String enc(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * resultType null: the reply carries no result and onSuccess gets null.
     */
    private static <T> void send(String method, String path, String contentType, byte[] body, final Type resultType,
                                 final ProxyCallback<T> callback) {
        if (StandIn.server == null) {
            callback.onFailure(new IllegalStateException("no proxy server set"));
            return;
        }
        Map<String, String> headers = new HashMap<>();
        if (contentType != null) {
            headers.put("Content-Type", contentType);
        }
        HttpRequestFactory.getHttpAgent().simpleRequest(StandIn.server + path, method, headers, body,
                new SimpleCallback() {
                    @Override
                    public void onCancel() {
                        callback.onFailure(new IOException("canceled"));
                    }

                    @Override
                    public void onFailure(CallInterface call, Exception e) {
                        callback.onFailure(e);
                    }

                    @Override
                    public void onResponse(IHttpResponse response) {
                        T result;
                        try {
                            String text = response.body().string();
                            if (!response.isSuccessful()) {
                                throw new IOException("HTTP " + response.code() + ": " + text);
                            }
                            result = resultType == null ? null : GSON.<T>fromJson(text, resultType);
                        } catch (Exception e) {
                            callback.onFailure(e);
                            return;
                        }
                        callback.onSuccess(result);
                    }
                });
    }
}
