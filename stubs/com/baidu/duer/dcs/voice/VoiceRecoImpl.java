/*
 * Stand-in for the Baidu DCS SDK's VoiceRecoImpl (the SDK is on no registry). A session streams the PCM audio
 * that the app's recorder hands over (writeAudio) to the chosen box: a sender thread posts what has queued up to
 * the local stand-in server's /dcs/voice through the DCS http layer (HttpRequestFactory.getHttpAgent()) and
 * reports each reply's volume, or the network error that ends the session, to the listener.
 */
package com.baidu.duer.dcs.voice;

import android.content.Context;

import com.baidu.duer.dcs.http.CallInterface;
import com.baidu.duer.dcs.http.DataQueue;
import com.baidu.duer.dcs.http.HttpRequestFactory;
import com.baidu.duer.dcs.http.IHttpResponse;
import com.baidu.duer.dcs.http.IInputQueue;
import com.baidu.duer.dcs.http.callback.SimpleCallback;
import com.baidu.duer.dcs.util.LogUtil;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;

import standin.StandIn;

public class VoiceRecoImpl implements VoiceRecoInterface {
    private static final String TAG = "VoiceRecoImpl";
    /** at most this much audio goes in one request (1 s of 16 kHz 16-bit mono) */
    private static final int MAX_REQUEST_BYTES = 32000;

    private Session session;

    @Override
    public synchronized void startRecognition(Context context, VoiceParam param, IVoiceEventListener listener) {
        if (session != null) {
            session.cancel();
        }
        session = new Session(param, listener);
        session.start();
    }

    /**
     * Hands a chunk of recorded audio to the running session; without one it is dropped.
     */
    public synchronized void writeAudio(byte[] pcm) {
        if (session != null) {
            session.queue.getOutputQueue().write(pcm);
        }
    }

    @Override
    public synchronized void recognitionFinish(Context context) {
        if (session != null) {
            session.queue.getOutputQueue().close();
            session = null;
        }
    }

    @Override
    public synchronized void cancelRecognition(Context context) {
        if (session != null) {
            session.cancel();
            session = null;
        }
    }

    private static class Session extends Thread {
        final DataQueue queue = new DataQueue();
        private final VoiceParam param;
        private final IVoiceEventListener listener;

        Session(VoiceParam param, IVoiceEventListener listener) {
            super(TAG);
            this.param = param;
            this.listener = listener;
        }

        void cancel() {
            queue.getInputQueue().close();
        }

        @Override
        public void run() {
            IInputQueue input = queue.getInputQueue();
            while (!input.isCompleted()) {
                ByteArrayOutputStream audio = new ByteArrayOutputStream();
                byte[] data;
                while (audio.size() < MAX_REQUEST_BYTES && (data = input.read()) != null) {
                    audio.write(data, 0, data.length);
                }
                if (audio.size() > 0 && !send(audio.toByteArray())) {
                    input.close();
                }
            }
        }

        /**
         * Posts one piece of audio and waits for the reply; false after a network error.
         */
        private boolean send(byte[] pcm) {
            if (StandIn.server == null) {
                listener.onVoiceEvent(new VoiceResult(VoiceStatus.NETERR, 0, "no voice server set"));
                return false;
            }
            final boolean[] sent = {false};
            final CountDownLatch done = new CountDownLatch(1);
            String url = StandIn.server + "/dcs/voice?openId=" + enc(param.getUserAccount())
                    + "&userId=" + enc(param.getIptvId());
            HttpRequestFactory.getHttpAgent().simpleRequest(url, "POST",
                    Collections.singletonMap("Content-Type", "application/octet-stream"), pcm, new SimpleCallback() {
                        @Override
                        public void onCancel() {
                            done.countDown();
                        }

                        @Override
                        public void onFailure(CallInterface call, Exception e) {
                            try {
                                listener.onVoiceEvent(new VoiceResult(VoiceStatus.NETERR, 0, String.valueOf(e)));
                            } finally {
                                done.countDown();
                            }
                        }

                        @Override
                        public void onResponse(IHttpResponse response) {
                            VoiceResult result;
                            try {
                                String text = response.body().string();
                                if (response.isSuccessful()) {
                                    int volume = JsonParser.parseString(text).getAsJsonObject()
                                            .get("volume").getAsInt();
                                    result = new VoiceResult(VoiceStatus.VOLUME, volume, null);
                                    sent[0] = true;
                                } else {
                                    result = new VoiceResult(VoiceStatus.NETERR, 0,
                                            "HTTP " + response.code() + ": " + text);
                                }
                            } catch (Exception e) {
                                result = new VoiceResult(VoiceStatus.NETERR, 0, String.valueOf(e));
                            }
                            try {
                                listener.onVoiceEvent(result);
                            } finally {
                                done.countDown();
                            }
                        }
                    });
            try {
                done.await();
            } catch (InterruptedException e) {
                LogUtil.d(TAG, "voice send interrupted");
                return false;
            }
            return sent[0];
        }

        private static String enc(String value) {
            try {
                return URLEncoder.encode(value == null ? "" : value, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
