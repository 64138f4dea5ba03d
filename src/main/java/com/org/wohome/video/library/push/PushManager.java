/*
 * Wraps a single HMS client for push messaging. init must build the client first. connect then
 * runs on a background thread, and the onConnected callback chains into getToken, which requests
 * the token asynchronously. The client is static and shared. Every public method except
 * setPassByMsg checks it or the connection state before use, and either logs or returns false when
 * it is missing.
 */
package com.org.wohome.video.library.push;

import com.huawei.hms.api.ConnectionResult;
import com.huawei.hms.api.HuaweiApiAvailability;
import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.support.api.client.PendingResult;
import com.huawei.hms.support.api.client.ResultCallback;
import com.huawei.hms.support.api.push.HuaweiPush;
import com.huawei.hms.support.api.push.TokenResult;
import com.org.wohome.video.library.logs.DebugLogs;
import com.org.wohome.video.main.MyApplication;

public class PushManager implements HuaweiApiClient.ConnectionCallbacks,
        HuaweiApiClient.OnConnectionFailedListener,HuaweiApiAvailability.OnUpdateListener
{
    private static final String TAG = "TVAssist_Push";
    private static PushManager sInstance;
    /**
     * Null until init runs. connect, disconnect and isConnected treat null as not yet initialised.
     */
    private static HuaweiApiClient huaweiApiClient = null;
    /**
     * Starts empty and changes only through setTokenValue. The token callback in getToken does not
     * write it.
     */
    private String tokenValue = "";
    
    private PushManager(){
    }
    
    /**
     * Synchronized so that concurrent first calls still create just one instance.
     */
    public static synchronized PushManager getInstance(){
        if(null == sInstance){
        	sInstance = new PushManager();
        }
        return sInstance;
    }
    
    public String getTokenValue() {
		return tokenValue;
	}

	public void setTokenValue(String tokenValue) {
		this.tokenValue = tokenValue;
	}

    /**
     * Builds the client once, registering the push API and this object for connection and failure
     * callbacks. Later calls do nothing.
     */
    public void init() {
    	if(huaweiApiClient == null){
    		huaweiApiClient = new HuaweiApiClient.Builder(MyApplication.getAppContext())
                    .addApi(HuaweiPush.PUSH_API)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .build();
    		DebugLogs.d(TAG,"huaweiApiClient create sucess");
    	}
    }

    public void connect(){
        if (huaweiApiClient == null) {
        	DebugLogs.d(TAG,"start connect failed, huaweiApiClient is null ...");
            return;
        }
        // Connects off the caller's thread. The outcome arrives later through onConnected or
        // onConnectionFailed.
        new Thread(new Runnable(){
        	@Override
			public void run() {
				huaweiApiClient.connect();
			}        	
        }).start();
    }

    public void disconnect(){
        if (huaweiApiClient == null) {
            DebugLogs.d(TAG,"disconnect failed, huaweiApiClient is null ...");
            return;
        }
        // Disconnects on a new thread. The success log is written after the disconnect call
        // returns, not when it is requested.
        new Thread(new Runnable(){
        	@Override
			public void run() {
				huaweiApiClient.disconnect();
				DebugLogs.d(TAG,"disconnect sucess, huaweiApiClient is disconnect ...");
			}        	
        }).start();
    }
    
    public boolean isConnected() {
        return ((huaweiApiClient != null && huaweiApiClient.isConnected()));
    }
    
    public void getToken() {
        if (!isConnected()) {
        	DebugLogs.d(TAG,"get token failed, HMS is disconnect.");
            return;
        }
        /*
         * 获取应用token，在调用connect后即可获取。
         * 本接口为异步接口，结果通过回调方法返回。
         */
        PendingResult<TokenResult> tokenResult = HuaweiPush.HuaweiPushApi.getToken(huaweiApiClient);
        tokenResult.setResultCallback(new ResultCallback<TokenResult>() {
			
			@Override
			public void onResult(TokenResult result) {
				// Only the return code is inspected. A code of 0 logs success, and the log text
				// says the token itself is awaited by broadcast, so nothing is stored here.
				if(result.getTokenRes().getRetCode() == 0) {
					DebugLogs.d(TAG,"获取push token 成功，等待广播");
				}
			}
		});
    }

    public void getState() {
        if (!isConnected()) {
        	DebugLogs.d(TAG,"get push state failed, HMS is disconnect.");
            return;
        }
        // Asks HMS for the push state on a background thread. The call's return value is not read
        // here.
        new Thread() {
            @Override
            public void run() {
                HuaweiPush.HuaweiPushApi.getPushState(huaweiApiClient);
            }
        }.start();
    }

    public void setPassByMsg(boolean flag) {
        // Passes the flag straight to HMS to turn receiving normal messages on or off.
        HuaweiPush.HuaweiPushApi.enableReceiveNormalMsg(huaweiApiClient, flag);
    }
    
    @Override
    public void onConnected() {
        // Runs once the client connects, so the isConnected check in getToken passes and the token
        // request goes out.
        DebugLogs.i(TAG,"onConnected, IsConnected == " + huaweiApiClient.isConnected());
        getToken();
    }
    @Override
    public void onConnectionFailed(ConnectionResult result) {
        DebugLogs.i(TAG,"onConnectionFailed, ErrorCode == " + result.getErrorCode());
    }
    @Override
    public void onConnectionSuspended(int cause) {
        // Only logs the suspension cause and the current connection state. No reconnect is
        // attempted here.
        DebugLogs.i(TAG,"onConnectionSuspended, cause == " + cause + ", IsConnected: " + huaweiApiClient.isConnected());
    }
    @Override
    public void onUpdateFailed(ConnectionResult paramConnectionResult) {
        DebugLogs.i(TAG,"onUpdateFailed, ErrorCode == " + paramConnectionResult.getErrorCode());
    }
}
