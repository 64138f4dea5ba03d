/*
 * Stand-in for the Baidu DCS SDK's OkHttpRequestImpl (the SDK is on no registry): the IHttpAgent of
 * HttpRequestFactory, on okhttp3. The DCS event paths are relative to the local stand-in server (StandIn.server).
 */
package com.baidu.duer.dcs.http.okhttpimpl;

import com.baidu.duer.dcs.http.CallInterface;
import com.baidu.duer.dcs.http.HttpUrlInterface;
import com.baidu.duer.dcs.http.IHttpAgent;
import com.baidu.duer.dcs.http.IHttpRequest;
import com.baidu.duer.dcs.http.IHttpResponse;
import com.baidu.duer.dcs.http.IInputQueue;
import com.baidu.duer.dcs.http.IResponseBody;
import com.baidu.duer.dcs.http.callback.DcsCallback;
import com.baidu.duer.dcs.http.callback.ResponseCallback;
import com.baidu.duer.dcs.http.callback.SimpleCallback;
import com.baidu.duer.dcs.voice.req.DcsRequestBody;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;
import standin.StandIn;

public class OkHttpRequestImpl implements IHttpAgent {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType OCTET = MediaType.parse("application/octet-stream");
    private static final String DIRECTIVES_PATH = "/dcs/directives";
    private static final String EVENTS_PATH = "/dcs/events";
    private static final String PING_PATH = "/dcs/ping";

    private final OkHttpClient client = new OkHttpClient();
    /** id handed to the DcsCallback methods, one per request */
    private final AtomicInteger requestId = new AtomicInteger();

    @Override
    public void getDirectives(long connectionTimeout, DcsCallback callback) {
        OkHttpClient c = client.newBuilder().connectTimeout(connectionTimeout, TimeUnit.MILLISECONDS).build();
        enqueue(c, new Request.Builder().url(StandIn.server + DIRECTIVES_PATH).get().build(), callback);
    }

    @Override
    public void getPing(DcsRequestBody requestBody, DcsCallback callback) {
        enqueue(client, post(StandIn.server + PING_PATH, jsonBody(requestBody), null), callback);
    }

    @Override
    public void postEvent(String url, DcsCallback callback) {
        enqueue(client, post(url, RequestBody.create(new byte[0], null), null), callback);
    }

    @Override
    public void postEvent(DcsRequestBody requestBody, DcsCallback callback) {
        enqueue(client, post(StandIn.server + EVENTS_PATH, jsonBody(requestBody), null), callback);
    }

    @Override
    public void postMultipartEvent(DcsRequestBody requestBody, final IInputQueue iInputQueue, DcsCallback callback) {
        // the audio part has no length: it is sent chunked while the queue fills
        RequestBody audio = new RequestBody() {
            @Override
            public MediaType contentType() {
                return OCTET;
            }

            @Override
            public boolean isOneShot() {
                return true;
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                while (!iInputQueue.isCompleted()) {
                    byte[] data = iInputQueue.read();
                    if (data != null) {
                        sink.write(data);
                        sink.flush();
                    }
                }
            }
        };
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("metadata", null, jsonBody(requestBody))
                .addFormDataPart("audio", "audio", audio)
                .build();
        enqueue(client, post(StandIn.server + EVENTS_PATH, body, null), callback);
    }

    @Override
    public void postString(String url, String jsonContent, Object tag, ResponseCallback callback) {
        enqueue(client, post(url, RequestBody.create(jsonContent, JSON), tag), callback);
    }

    @Override
    public void simpleRequest(String url, String method, Map<String, String> headers, byte[] bodyContent,
                              final SimpleCallback responseCallback) {
        Request.Builder builder = new Request.Builder().url(url);
        String contentType = null;
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                builder.header(header.getKey(), header.getValue());
                if ("Content-Type".equalsIgnoreCase(header.getKey())) {
                    contentType = header.getValue();
                }
            }
        }
        RequestBody body = bodyContent == null ? null
                : RequestBody.create(bodyContent, contentType == null ? OCTET : MediaType.parse(contentType));
        builder.method(method, body);
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (call.isCanceled()) {
                    responseCallback.onCancel();
                } else {
                    responseCallback.onFailure(new OkCall(call), e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    responseCallback.onResponse(new OkResponse(response));
                } finally {
                    response.close();
                }
            }
        });
    }

    @Override
    public void cancelRequest(Object tag) {
        List<Call> calls = new ArrayList<>(client.dispatcher().queuedCalls());
        calls.addAll(client.dispatcher().runningCalls());
        for (Call call : calls) {
            if (tag != null && tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    private static RequestBody jsonBody(DcsRequestBody requestBody) {
        return RequestBody.create(requestBody.getContent() == null ? "" : requestBody.getContent(), JSON);
    }

    private static Request post(String url, RequestBody body, Object tag) {
        return new Request.Builder().url(url).post(body).tag(tag).build();
    }

    @SuppressWarnings("unchecked")
    private void enqueue(OkHttpClient c, Request request, final DcsCallback callback) {
        final int id = requestId.incrementAndGet();
        c.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (call.isCanceled()) {
                    callback.onCancel();
                } else {
                    callback.onError(new OkCall(call), e, -1, id);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        callback.onError(new OkCall(call), new IOException("HTTP " + response.code()),
                                response.code(), id);
                        return;
                    }
                    Object result;
                    try {
                        result = callback.parseNetworkResponse(new OkResponse(response), id);
                    } catch (Exception e) {
                        callback.onError(new OkCall(call), e, response.code(), id);
                        return;
                    }
                    callback.onResponse(result, id);
                } finally {
                    response.close();
                }
            }
        });
    }

    private static class OkRequest implements IHttpRequest {
        private final Request request;

        OkRequest(Request request) {
            this.request = request;
        }

        @Override
        public HttpUrlInterface url() {
            return new HttpUrlInterface() {
                @Override
                public String toString() {
                    return request.url().toString();
                }
            };
        }

        @Override
        public Object tag() {
            return request.tag();
        }
    }

    private static class OkCall implements CallInterface {
        private final Call call;

        OkCall(Call call) {
            this.call = call;
        }

        @Override
        public IHttpRequest request() {
            return new OkRequest(call.request());
        }
    }

    private static class OkResponse implements IHttpResponse {
        private final Response response;

        OkResponse(Response response) {
            this.response = response;
        }

        @Override
        public boolean isSuccessful() {
            return response.isSuccessful();
        }

        @Override
        public int code() {
            return response.code();
        }

        @Override
        public Map<String, String> headers() {
            Map<String, String> map = new HashMap<>();
            for (String name : response.headers().names()) {
                map.put(name, response.header(name));
            }
            return map;
        }

        @Override
        public String header(String key) {
            return response.header(key);
        }

        @Override
        public IHttpRequest request() {
            return new OkRequest(response.request());
        }

        @Override
        public IResponseBody body() {
            return new IResponseBody() {
                @Override
                public InputStream byteStream() {
                    return response.body().byteStream();
                }

                @Override
                public String string() throws IOException {
                    return response.body().string();
                }
            };
        }
    }
}
