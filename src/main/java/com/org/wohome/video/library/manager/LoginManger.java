/*
 * Checks a server JSON reply for the re-login code. When it matches, it logs in again by user id,
 * caches the new session id and category values in the application cache, and sends a heartbeat.
 */
package com.org.wohome.video.library.manager;

import com.org.wohome.video.library.data.entity.LoginBean;
import com.org.wohome.video.library.logs.DebugLogs;
import com.org.wohome.video.library.tools.ACache;
import com.org.wohome.video.library.vms.CloudClientFactory;
import com.org.wohome.video.library.vms.TVJsonlParser;
import com.org.wohome.video.main.MyApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginManger {

    /**
     * Returns true whenever the code matches, even if the re-login yields no session. Unparsable
     * JSON or a missing code key leaves code at 0 and returns false.
     */
    public static boolean IsReLogin(String result_json){
        int code=0;
        JSONObject jsonObj = null;
        try {
            jsonObj = new JSONObject(result_json);
            code = (int) jsonObj.get("code");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Server code asking for a new login
        if(302055425==code){
            ACache mCache = MyApplication.mCache;
            // The login reply is returned directly here. The cache and heartbeat are updated only
            // when the parsed bean has a session id.
            String loginbyUserId = CloudClientFactory.getCloudClient().loginByUserId(null);
            LoginBean loginBean = TVJsonlParser.getInstance().parseLoginByUserId(loginbyUserId);
            if(null!=loginBean&&null!=loginBean.getSessionid()){
                mCache.put("SessionId", loginBean.getSessionid());
                mCache.put("APP", loginBean.getRootFourthCategory());
                mCache.put("NEW_APP", loginBean.getNewStoreDSM());
                mCache.put("Movie", loginBean.getDUIVideoCategory());
                mCache.put("iqyType", loginBean.getCarrierIqyType());
                mCache.put("iqyCategory", loginBean.getIqiyiCategory());
                CloudClientFactory.getCloudClient().heartbeat();
                DebugLogs.d("HttpRequest", loginBean.toString());
            }
            return true;
        }else{
            return false;
        }
    }

}
