/*
 * Wraps a proxy client to bind, unbind and list IPTV accounts for an openId, and to forward
 * request text. Each request passes a FutureCallback that records the outcome. Only bindIpTV waits
 * on its callback: it polls for the task id for up to about 30 seconds and then asks for the bind
 * task's status. Any non-null successful result goes to the registered IPTV and main listeners as
 * a list, and is kept in the static resultlist shared by all instances. Errors from every request
 * are caught and logged, not thrown.
 */
package com.org.wohome.video.library.manager;

import android.content.Context;
import android.util.Log;

import com.baidu.duer.dcs.http.proxy.ProxyCallback;
import com.baidu.duer.dcs.http.proxy.ProxyClient;
import com.baidu.duer.dcs.http.proxy.ProxyClientFactory;
import com.baidu.duer.dcs.http.proxy.model.BindRequest;
import com.baidu.duer.dcs.http.proxy.model.BindTaskStatus;
import com.baidu.duer.dcs.http.proxy.model.Iptv;
import com.baidu.duer.dcs.http.proxy.model.TaskIdResponse;
import com.baidu.duer.dcs.http.proxy.model.UnbindRequest;
import com.baidu.duer.dcs.voice.VoiceRecoImpl;
import com.baidu.duer.dcs.voice.VoiceRecoInterface;
import com.org.wohome.video.library.Interface.OnBaiduListenter;
import com.org.wohome.video.library.Interface.OnMainBaiduIptv;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeoutException;

import org.json.JSONObject;

public class BaiDuManager {

    private static String TAG="BaiDuManager";
    private final ProxyClient mProxyClient;
    private final VoiceRecoImpl voiceReco;
    public static  List<Iptv> list ;
    /**
     * Holds the most recent non-null success result, cast to a list. It is static, so every
     * instance shares it and each later success overwrites it.
     */
    public static  List<Iptv> resultlist;
    /**
     * Receives each non-null successful result. When it is null, that result is not forwarded.
     */
    private OnBaiduListenter onBaiDUListenter;
    private OnMainBaiduIptv onMainBaidu;
    Context mcontext;

    public BaiDuManager(Context context) {
        mcontext = context;
        // Taken from the factory's shared instance and final, so every request from this manager
        // goes through the same client.
        mProxyClient = ProxyClientFactory.instance().getClient();
        voiceReco = new VoiceRecoImpl();
    }

    public void SetIptvListener(OnBaiduListenter listener) {
        onBaiDUListenter = listener;
    }

    public void SetMainListener(OnMainBaiduIptv listener) {
        onMainBaidu = listener;
    }


    /**
     * Sends a bind request whose payload is a JSON object holding provinceid and isv3. It then
     * blocks the calling thread in one-second sleeps for up to about 30 seconds, so call it off
     * the main thread.
     */
    public void bindIpTV(String openId, String userId, String provinceId, String isv3) {
        try {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("provinceid", provinceId);
            jsonObj.put("isv3", isv3);

            FutureCallback<TaskIdResponse> tf = new FutureCallback<>();
            mProxyClient.bindIptv(openId, new BindRequest(userId, jsonObj.toString(), 1000), tf);
            // A reported failure rethrows the callback's throwable, and no reply within the
            // polling window throws TimeoutException. Both land in the catch below, so the status
            // query is then skipped.
            TaskIdResponse response = tf.get();

            FutureCallback<BindTaskStatus> bf = new FutureCallback<>();
            // This is not awaited, so its outcome only reaches bf's callbacks.
            mProxyClient.getBindTaskStatus(openId, response.getTaskId(), bf);
        } catch (Throwable t) {
            Log.e("t------>>",""+t);
        }
    }



    /**
     * Wraps the single userId in a one-element list and returns without waiting for the reply.
     */
    public void unBindIpTV(String openId, String userId) {
        try {
            FutureCallback<Void> f = new FutureCallback<>();
            mProxyClient.unbindIptv(openId, new UnbindRequest(Arrays.asList(userId)), f);
        } catch (Throwable t) {
            Log.e("t------>>",""+t);
        }
    }


    /**
     * The bound list arrives later in onSuccess, which stores it in resultlist and passes the list
     * and its size to the listeners.
     */
    public void getBindIpTVList(String openId) {
        try {
            FutureCallback<List<Iptv>> f = new FutureCallback<>();
            mProxyClient.getBoundIptvList(openId, f);
        } catch (Throwable t) {
            Log.e("t------>>",""+t);
        }
    }


    /**
     * Converts the text to bytes with the platform default charset and returns without waiting. A
     * null nlu throws inside the try and is printed.
     */
    public void proxy(String openId, String userId, String nlu) {
        try {
            byte[] data = nlu.getBytes();
            FutureCallback<Void> f = new FutureCallback<>();
            mProxyClient.proxy(openId, userId, data, f);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Turns the proxy callback into a result that can be polled. Each callback stores result or
     * throwable before writing the volatile status, so once get() sees the new status it also sees
     * the value.
     */
    private class FutureCallback<T> implements ProxyCallback<T> {

        private volatile T result = null;
        private volatile Throwable throwable = null;
        private volatile ResultStatus resultStatus = ResultStatus.WAITING;

        private T get() throws Throwable {
            // Checks at most 30 times, one second apart. A reply after roughly 30 seconds is
            // therefore reported as a timeout.
            for (int i = 0; i < 30 && resultStatus == ResultStatus.WAITING; ++i) {
                Thread.sleep(1000);
            }
            switch (resultStatus) {
                case SUCCESS:
                    return result;
                case FAILURE:
                    throw throwable;
                case WAITING:
                default:
                    throw new TimeoutException();
            }
        }

        @Override
        public void onSuccess(T t) {
            result = t;
            resultStatus = ResultStatus.SUCCESS;
            // A null result skips forwarding. Any other result is cast to a list of Iptv, and an
            // exception while casting or notifying is caught and printed.
            if (t != null) {
                try {
                    if ((List<Iptv>) t != null) {
                        resultlist = (List<Iptv>) t;
                        if (onBaiDUListenter != null) {
                            onBaiDUListenter.GetBaiduIptvList(resultlist);
                        }

                        if (onMainBaidu != null) {
                            int size = resultlist.size();
                            onMainBaidu.getOnMainBaiduIptv(size);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onFailure(Throwable throwable) {
            this.throwable = throwable;
            resultStatus = ResultStatus.FAILURE;
        }
    }


    /**
     * WAITING is the starting state. If get() still sees it after polling, it throws a timeout.
     */
    enum ResultStatus {
        SUCCESS,
        FAILURE,
        WAITING
    }



    final VoiceRecoInterface.IVoiceEventListener eventListener = new VoiceRecoInterface.IVoiceEventListener() {
        @Override
        public void onVoiceEvent(VoiceRecoInterface.VoiceResult result) {
            if (result != null) {
                switch (result.getStatus()) {
                    case VOLUME:
                        String s = "VOLUME\uff1a " + result.getVolume();

                        break;
                    case NETERR:
                        String s1 = "NETERR: " + result.getErrorMessage();

                        break;
                }
            }
        }
    };
}
