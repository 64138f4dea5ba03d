/*
 * Builds the JSON request bodies for a video and app content server and for an account service,
 * posts each one through HttpUtils, and returns the raw response text to the caller without
 * parsing it. loginByUserId writes the static OpenApiVms.mServerhost and OpenApiVms.index, and
 * getContentByTempletInstanceID, its _detail variant, SearchMovie and SearchActor read that index
 * to add extra fields, so their bodies depend on which carrier last logged in. Account calls first
 * encrypt their JSON with AESUnicomUtils and then send only a {cliid, enstr} wrapper. Exceptions
 * inside each request are printed and swallowed, so a failed call returns null or "" instead of
 * throwing.
 */
package com.org.wohome.video.library.vms;

import android.os.Bundle;

import com.org.wohome.video.library.encrypt.AES.AESUnicomUtils;
import com.org.wohome.video.library.http.HttpUtils;
import com.org.wohome.video.library.logs.DebugLogs;
import com.org.wohome.video.library.logs.DeviceMessageReader;
import com.org.wohome.video.library.manager.SharedManager;
import com.org.wohome.video.library.tools.HeadersUtils;
import com.org.wohome.video.library.tools.StringUtils;
import com.org.wohome.video.main.MyApplication;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Phone-side implementation of BaseVmsServer in which each override makes one synchronous HTTP
 * post and hands back the body string, so callers must parse the response and check it for null or
 * empty.
 */
public class PhoneVmsServer extends BaseVmsServer {
    /**
     * Shared tag for every debug log line in this class, so all request and response traces can be
     * filtered together.
     */
    private static final String TAG = "TVAssist_Http";

    /**
     * Logs in with the stored box user id and returns the server's raw reply. It also selects the
     * server host and index that later calls read.
     */
    @Override
    public String loginByUserId(Bundle content) {
        String httpResponse = null;

        JSONObject jsonObj = new JSONObject();
        // The carrier id defaults to the stored "default_province" value, or "237" when nothing is
        // stored. The cast runs outside the try, so a stored non-String value throws to the
        // caller.
        String carridId = (String) SharedManager.getInstance().query("default_province", "237");
        // Any non-null bundle replaces the stored carrier, even one without a "carridID" key, in
        // which case Bundle.get gives null and carrierId drops out of the body.
        if (content != null) {
            carridId = (String) content.get("carridID");
        }
        String userId = (String) SharedManager.getInstance().query("default_box", "hnlt001");
        DebugLogs.e(TAG, "carridId----------loginByUserId>>" + carridId);
        DebugLogs.e(TAG, "userId----------loginByUserId>>" + userId);
        String password = null;
        // The default box id gets a fixed password, and any other user id is sent as its own
        // password. For example, userId "abc" gives password "abc".
        if ("hnlt001".equals(userId)) {
            password = "YOUR_PASSWORD";
            userId = "hnlt001";
        } else {
            password = userId;
        }

        try {
            jsonObj.put("userId", userId);
            jsonObj.put("password", password);
            jsonObj.put("password", "");
            jsonObj.put("mac", "00446885424B");
            jsonObj.put("carrierId", carridId);
            jsonObj.put("model", "EC6108V9U_pub_tjjlt");
            jsonObj.put("osVersion", "4.4.4");
            // carriers 240 and 239 use the third server host
            if ("240".equals(carridId) || "239".equals(carridId)) {
                OpenApiVms.mServerhost = OpenApiVms.mServerhost3;
                // Index 1 is the flag that the template-content and search requests test. For
                // example, carrier "239" makes getContentByTempletInstanceID add sourceType "2"
                // and makes SearchMovie send isIQY "1". These statics are set before the post, so
                // they stay switched even when the login request fails.
                OpenApiVms.index = 1;
            } else {
                OpenApiVms.mServerhost = OpenApiVms.mServerhost1;
                OpenApiVms.index = 0;
            }
            jsonObj.put("networkType", "2");

            DebugLogs.e(TAG, "Loginbyuserid----------Loginbyuserid>>" + OpenApiVms.getLoginbyuserid());
            httpResponse = HttpUtils.doHttpJsonPost(OpenApiVms.getLoginbyuserid(), null, jsonObj);
            DebugLogs.e(TAG, "Loginbyuserid----------result>>" + httpResponse);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null when JSON building or the post threw, otherwise whatever HttpUtils returned.
        return httpResponse;
    }

    @Override
    public String getAPKClientVersion(String sessionID) {
        String httpResponse = null;
        try {
            JSONObject jsonObj = new JSONObject();

            jsonObj.put("model", "MI MAX");
            jsonObj.put("packageName", "com.huawei.video4k");
            jsonObj.put("versionCode", 3023);

            httpResponse = HttpUtils.doHttpJsonPostHeader(OpenApiVms.getGetapkclientversion(), null, jsonObj, sessionID);
            DebugLogs.d(TAG, "getAPKClientVersion------>>" + httpResponse);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return httpResponse;
    }

    @Override
    public String heartbeat() {
        String httpResponse = null;
        try {
            JSONObject jsonObj = new JSONObject();

            httpResponse = HttpUtils.doHttpJsonPostHeader(OpenApiVms.getHeartbeat(), null, jsonObj, null);
            DebugLogs.d(TAG, "heartbeat------>>" + httpResponse);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return httpResponse;
    }

    @Override
    public String isSupport4KVideo(String sessionID) {
        String httpResponse = null;
        try {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("apkModel", "iphone");
            httpResponse = HttpUtils.doHttpJsonPostHeader(OpenApiVms.getIssupport4kvideo(), null, jsonObj, sessionID);
            DebugLogs.d(TAG, "isSupport4KVideo------>>" + httpResponse);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return httpResponse;
    }

    @Override
    public String getCategoryList(String sessionID, String parentId) {
        String httpResponse = null;
        try {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("parentId", parentId);

            httpResponse = HttpUtils.doHttpJsonPostHeader(OpenApiVms.getGetcategorylist(), null, jsonObj, sessionID);
            DebugLogs.d(TAG, "getCategoryList------>>" + httpResponse);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return httpResponse;
    }

    @Override
    public String queryTemplateInstance(String sessionID, String id, int position) {
        String httpResponse = null;
        if (!StringUtils.isEmpty(id)) {
            try {
                JSONObject jsonObj = new JSONObject();
                jsonObj.put("categoryId", id);
                jsonObj.put("page", 1);
                jsonObj.put("pageSize", 200);
                httpResponse = HttpUtils.doHttpJsonPostHeader(OpenApiVms.getQuerytemplateinstance(), null, jsonObj,
                        sessionID);
                DebugLogs.d(TAG, "queryTemplateInstance应用------>>" + httpResponse);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                JSONObject jsonObj = new JSONObject();
                String movie_name = "电影";
                jsonObj.put("programType", movie_name);
                jsonObj.put("page", 1);
                jsonObj.put("pageSize", 200);
                httpResponse = HttpUtils.doHttpJsonPostHeader(OpenApiVms.getQuerytemplateinstance(), null, jsonObj,
                        sessionID);
                DebugLogs.d(TAG, "queryTemplateInstance电影------>>" + httpResponse);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return httpResponse;
    }

    @Override
    public String queryUsableCoupons() {
        String httpResponse = null;
        try {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("catalog", 1);
            jsonObj.put("page", 0);
            jsonObj.put("pageSize", 10000);
            jsonObj.put("status", 1);
            httpResponse = HttpUtils.doHttpJsonPost(OpenApiVms.getQueryusablecoupons(), null, jsonObj);
            DebugLogs.d(TAG, "queryUsableCoupons------>>" + httpResponse);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return httpResponse;
    }

    @Override
    public String getContentPackageDetail(String appId) {
        String httpResponse = null;
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("appId", appId);
            jsonObj.put("page", 1);
            jsonObj.put("pageSize", 500);
            httpResponse = HttpUtils.doHttpJsonPostHeader(OpenApiVms.getGetcontentpackagedetail(), null, jsonObj, null);
            DebugLogs.d(TAG, "getContentPackageDetail------>>" + httpResponse);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return httpResponse;
    }

    @Override
    public String getContentByTempletInstanceID(String TempletInstanceID) {
        String httpResponse = null;

        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("page", 1);
            jsonObj.put("pageSize", 12);
            jsonObj.put("templetInstanceID", TempletInstanceID);
            if (OpenApiVms.index == 1) {
                jsonObj.put("sourceType", "2");
            }
            // JSON errors are caught by the outer try and network errors by this inner one, and
            // either way the method returns null.
            try {
                httpResponse = HttpUtils.doHttpJsonPostHeader(OpenApiVms.getGetcontentbytempletinstanceid(), null,
                        jsonObj, null);
                DebugLogs.d(TAG, "getContentByTempletInstanceID------>>" + httpResponse);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return httpResponse;
    }

    @Override
    public String getAppByCategory(String categoryId) {
        return getAppByCategoryByCharge(categoryId, "free");
    }

    @Override
    public String getAppByCategoryForAll(String categoryId) {
        return getAppByCategoryByCharge(categoryId, "all");
    }

    /**
     * Shared body for both category listings: the charge filter comes from the caller, and results
     * are the first 200 apps sorted by time, newest first.
     */
    private String getAppByCategoryByCharge(String categoryId, String charge) {
        String httpResponse = null;
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("charge", charge);// free 免费, all 全部
            jsonObj.put("categoryId", categoryId);
            jsonObj.put("pageSize", 200);
            jsonObj.put("page", 1);
            jsonObj.put("orderBy", "time");
            jsonObj.put("orderDirec", "desc");

            httpResponse = HttpUtils.doHttpJsonPostHeader(OpenApiVms.getAppByCategory(), null, jsonObj, null);
            DebugLogs.d(TAG, "getAppByCategory------>>" + httpResponse);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return httpResponse;
    }

    @Override
    public String authorize(String parentId) {
        String httpResponse = null;
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("appId", parentId);
            jsonObj.put("objectId", parentId);
            httpResponse = HttpUtils.doHttpJsonPostHeader(OpenApiVms.getAuthorize(), null, jsonObj, null);
            DebugLogs.d(TAG, "authorize------>>" + httpResponse);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return httpResponse;
    }

    @Override
    public String getAppDetail(String appId, String packageName, String contentType) {
        String httpResponse = null;
        JSONObject jsonObj = new JSONObject();
        try {

            jsonObj.put("appId", appId);
            jsonObj.put("packageName", packageName);
            jsonObj.put("contentType", contentType);

            httpResponse = HttpUtils.doHttpJsonPostHeader(OpenApiVms.getAppDetail(), null, jsonObj, null);
            DebugLogs.d(TAG, "getAppDetail------>>" + httpResponse);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return httpResponse;
    }

    @Override
    public String getAppDetailMovie(String appId, String contentTempFlag, String contentType) {
        String httpResponse = null;
        JSONObject jsonObj = new JSONObject();
        try {

            jsonObj.put("appId", appId);
            jsonObj.put("contentTempFlag", contentTempFlag);
            jsonObj.put("contentType", contentType);

            httpResponse = HttpUtils.doHttpJsonPostHeader(OpenApiVms.getAppDetail(), null, jsonObj, null);
            DebugLogs.d(TAG, "getAppDetailMovie------>>" + httpResponse);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return httpResponse;
    }

    @Override
    public String getActor(String appId, String TempletInstanceID) {
        String httpResponse = null;
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("contentID", appId);
            jsonObj.put("pageSize", 200);
            jsonObj.put("page", 1);
            jsonObj.put("templetInstanceID", TempletInstanceID);
            httpResponse = HttpUtils.doHttpJsonPostHeader(OpenApiVms.getActorByTempletInstanceID(), null, jsonObj,
                    null);
            DebugLogs.d(TAG, "getActor------>>" + httpResponse);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return httpResponse;
    }

    @Override
    public String getContentByTempletInstanceID_detail(String ContentId, String TempletInstanceID) {
        String httpResponse = null;
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("contentID", ContentId);
            jsonObj.put("page", 1);
            jsonObj.put("page", 1);
            jsonObj.put("pageSize", 12);
            jsonObj.put("templetInstanceID", TempletInstanceID);
            if (OpenApiVms.index == 1) {
                jsonObj.put("sourceType", "2");
            }
            try {
                httpResponse = HttpUtils.doHttpJsonPostHeader(OpenApiVms.getGetcontentbytempletinstanceid(), null,
                        jsonObj, null);
                DebugLogs.d(TAG, "getContentByTempletInstanceID_detail------>>" + httpResponse);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return httpResponse;
    }

    @Override
    public String SearchMovie(String keyword) {
        String httpResponse = null;
        JSONObject jsonObj = new JSONObject();
        JSONObject jsonsearch = new JSONObject();
        try {
            jsonsearch.put("productType", "0");
            jsonsearch.put("searchCode", keyword);
            jsonObj.put("page", 1);
            jsonObj.put("pageSize", 50);
            jsonObj.put("type", 0);
            jsonObj.put("searchConditions", jsonsearch);
            // Unlike sourceType, isIQY is always present and only its value follows the index: "1"
            // after a login with carrier 239 or 240, otherwise "0".
            if (OpenApiVms.index == 1) {
                jsonObj.put("isIQY", "1");
            } else {
                jsonObj.put("isIQY", "0");
            }
            try {
                httpResponse = HttpUtils.doHttpJsonPostHeader(OpenApiVms.getSearchVideo(), null, jsonObj, null);
                DebugLogs.d(TAG, "SearchMovie------>>" + httpResponse);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return httpResponse;
    }

    @Override
    public String SearchAPP(String keyword) {
        String httpResponse = null;
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("keyword", keyword);
            jsonObj.put("page", 1);
            jsonObj.put("pageSize", 15);
            jsonObj.put("orderBy", "time");
            jsonObj.put("orderDirec", "desc");
            jsonObj.put("charge", "all");
            try {
                httpResponse = HttpUtils.doHttpJsonPostHeader(OpenApiVms.getSearchApp(), null, jsonObj, null);
                DebugLogs.d(TAG, "SearchAPP------>>" + httpResponse);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return httpResponse;
    }

    @Override
    public String authorizeApp(String parentId, String contentType) {
        String httpResponse = null;
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("appId", parentId);
            jsonObj.put("contentType", contentType);
            httpResponse = HttpUtils.doHttpJsonPostHeader(OpenApiVms.getAuthorizeApp(), null, jsonObj, null);
            DebugLogs.d(TAG, "authorizeApp------>>" + httpResponse);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return httpResponse;
    }

    @Override
    public String SearchActor(String keyword) {
        String httpResponse = null;
        JSONObject jsonObj = new JSONObject();
        JSONObject jsonsearch = new JSONObject();
        try {
            jsonsearch.put("actor", keyword);
            jsonObj.put("searchConditions", jsonsearch);
            jsonObj.put("page", 1);
            jsonObj.put("pageSize", 30);
            jsonObj.put("type", 0);
            if (OpenApiVms.index == 1) {
                jsonObj.put("isIQY", "1");
            } else {
                jsonObj.put("isIQY", "0");
            }
            try {
                httpResponse = HttpUtils.doHttpJsonPostHeader(OpenApiVms.getSearchVideo(), null, jsonObj, null);
                DebugLogs.d(TAG, "SearchActor------>>" + httpResponse);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return httpResponse;
    }

    @Override
    public String queryActorDetail(String actorid) {
        String httpResponse = null;
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("actorId", actorid);
            httpResponse = HttpUtils.doHttpJsonPostHeader(OpenApiVms.getqueryActorDetail(), null, jsonObj, null);
            DebugLogs.d(TAG, "queryActorDetail------>>" + httpResponse);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return httpResponse;
    }

    @Override
    public String getAppByRecommended(String appId) {
        String httpResponse = null;
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("appId", appId);
            jsonObj.put("size", 5);
            jsonObj.put("contentType", "0");
            httpResponse = HttpUtils.doHttpJsonPostHeader(OpenApiVms.getAppByRecommended(), null, jsonObj, null);
            DebugLogs.d(TAG, "getAppByRecommended------>>" + httpResponse);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return httpResponse;
    }

    @Override
    public String getConsumption(String month, int page, int pageSize) {
        String httpResponse = "";
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("month", month);
            jsonObj.put("page", page);
            jsonObj.put("pageSize", pageSize);
            httpResponse = HttpUtils.doHttpJsonPostHeader(OpenApiVms.getConsumption(), null, jsonObj, null);
            DebugLogs.d(TAG, "getConsumption------>>" + httpResponse);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return httpResponse;
    }

    @Override
    public String queryVideoURL(String contentId, String type) {
        String httpResponse = "";
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("carrierId", "237");
            jsonObj.put("contentId", contentId);
            jsonObj.put("tvPlatform", "0");
            jsonObj.put("type", "1");
            httpResponse = HttpUtils.doHttpJsonPostHeader(OpenApiVms.getqueryVideoURL(), null, jsonObj, null);
            DebugLogs.d(TAG, "queryVideoURL------>>" + httpResponse);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return httpResponse;
    }

    @Override
    public String getAppManageList() {
        String httpResponse = "";
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("page", 1);
            jsonObj.put("pageSize", 200);
            httpResponse = HttpUtils.doHttpJsonPostHeader(OpenApiVms.getAppManageList(), null, jsonObj, null);
            DebugLogs.d(TAG, "getAppManageList------>>" + httpResponse);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return httpResponse;
    }

    @Override
    public String setSaveUserInfo(String phoneNumber, String registrationId) {
        String httpResponse = "";
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("phoneNumber", phoneNumber);
            jsonObj.put("pushIOSStatus", "0");
            jsonObj.put("pushAndroidStatus", "1");
            jsonObj.put("pushBaiduStatus", "0");
            jsonObj.put("registrationId", registrationId);
            jsonObj.put("deviceToken", "");
            jsonObj.put("baiduRegistrationId", "");
            // The target URL is built by HeadersUtils.getSaveUserUrl from the same phone number and
            // registration id. Only the Android push flag is "1", and the iOS and Baidu tokens are
            // sent empty.
            httpResponse = HttpUtils.doHttpJsonPostLY(HeadersUtils.getSaveUserUrl(phoneNumber, registrationId), null, jsonObj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return  httpResponse;
    }

    @Override
    public String registerUnicom(String username, String password, String smscode) {
        String httpResponse = "";
        JSONObject jsonObj = new JSONObject();
        String carridId = (String) SharedManager.getInstance().query("default_province", "237");
        String newMac = DeviceMessageReader.getNewMac(MyApplication.getAppContext());
        try {

            jsonObj.put("isVisitor", "0");
            jsonObj.put("mac", newMac);
            jsonObj.put("carrierId", carridId);
            jsonObj.put("phoneNum", username);
            jsonObj.put("isPassword", "1");
            jsonObj.put("loginPassword", password);
            jsonObj.put("isTvHelper", "1");
            jsonObj.put("isAndroidOrIOS", "1");
            DebugLogs.d(TAG, "registerUnicom:unEnstr built");
            // The whole plain JSON is encrypted with the fixed AES key, and only the ciphertext
            // leaves the device, inside the cliid/enstr wrapper that every account call in this
            // class shares.
            String enstr = AESUnicomUtils.encrypt(jsonObj.toString(), "YOUR_AES_KEY");
            DebugLogs.d(TAG, "registerUnicom:enstr = " + enstr);

            JSONObject jsonReg = new JSONObject();
            jsonReg.put("cliid", "ott1.0");
            jsonReg.put("enstr",enstr);

            // Account calls go through doHttpJsonPostUnicom and not through the header-based post
            // used by the content requests.
            httpResponse = HttpUtils.doHttpJsonPostUnicom(OpenApiVms.getnoVisitorRegister(), null, jsonReg);
            DebugLogs.d(TAG, "registerUnicom:result = " + httpResponse);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return  httpResponse;
    }

    @Override
    public String checkRegistrationUnicom(String phonenumber) {
        String httpResponse = "";
        JSONObject jsonObj = new JSONObject();
        try{
            jsonObj.put("phoneNum", phonenumber);
            jsonObj.put("isAndroidOrIOS", "1");
            DebugLogs.d(TAG, "checkRegisterUnicom:unEnstr = " + jsonObj.toString());
            String enstr = AESUnicomUtils.encrypt(jsonObj.toString(), "YOUR_AES_KEY");
            DebugLogs.d(TAG, "checkRegisterUnicom:enstr = " + enstr);

            JSONObject jsonCheckReg = new JSONObject();
            jsonCheckReg.put("cliid", "ott1.0");
            jsonCheckReg.put("enstr", enstr);

            httpResponse = HttpUtils.doHttpJsonPostUnicom(OpenApiVms.getcheckRegistration(), null, jsonCheckReg);
            DebugLogs.d(TAG, "checkRegisterUnicom:result = " + httpResponse);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return httpResponse;
    }

    @Override
    public String loginUnicom(String username, String password) {
        String httpResponse = "";
        JSONObject jsonObj = new JSONObject();
        String carridId = (String) SharedManager.getInstance().query("default_province", "237");
        String newMac = DeviceMessageReader.getNewMac(MyApplication.getAppContext());

        try {
            jsonObj.put("isVisitor", "0");
            jsonObj.put("mac", newMac);
            jsonObj.put("carrierId", carridId);
            jsonObj.put("phoneNum", username);
            jsonObj.put("isPassword", "1");
            jsonObj.put("loginPassword", password);
            jsonObj.put("isAndroidOrIOS", "1");
            DebugLogs.d(TAG, "loginUnicom:unEnstr built");
            String enstr = AESUnicomUtils.encrypt(jsonObj.toString(), "YOUR_AES_KEY");
            DebugLogs.d(TAG, "loginUnicom:enstr = " + enstr);

            JSONObject jsonLogin = new JSONObject();
            jsonLogin.put("cliid", "ott1.0");
            jsonLogin.put("enstr", enstr);

            httpResponse = HttpUtils.doHttpJsonPostUnicom(OpenApiVms.getnoVisitorLogin(), null, jsonLogin);
            DebugLogs.d(TAG, "loginUnicom:result = " + httpResponse);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return httpResponse;
    }

    @Override
    public String sendSmsUnicom(String phonenumber) {
        String httpResponse = "";
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("phoneNum", phonenumber);
            jsonObj.put("isAndroidOrIOS", "1");
            DebugLogs.d(TAG, "sendSmsUnicom:unEnstr = " + jsonObj.toString());
            String enstr = AESUnicomUtils.encrypt(jsonObj.toString(), "YOUR_AES_KEY");
            DebugLogs.d(TAG, "sendSmsUnicom:enstr = " + enstr);

            JSONObject jsonSendSms = new JSONObject();
            jsonSendSms.put("cliid", "ott1.0");
            jsonSendSms.put("enstr", enstr);

            httpResponse = HttpUtils.doHttpJsonPostUnicom(OpenApiVms.getgogetsmscode(), null, jsonSendSms);
            DebugLogs.d(TAG, "sendSmsUnicom:result = " + httpResponse);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return httpResponse;
    }

    @Override
    public String checkSmsUnicom(String phonenumber, String smscode) {
        String httpResponse = "";
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("phoneNum", phonenumber);
            jsonObj.put("smscode", smscode);
            jsonObj.put("isAndroidOrIOS", "1");
            DebugLogs.d(TAG, "checkSmsUnicom:unEnstr = " + jsonObj.toString());
            String enstr = AESUnicomUtils.encrypt(jsonObj.toString(), "YOUR_AES_KEY");
            DebugLogs.d(TAG, "checkSmsUnicom:enstr = " + enstr);

            JSONObject jsonCheckSms = new JSONObject();
            jsonCheckSms.put("cliid", "ott1.0");
            jsonCheckSms.put("enstr", enstr);

            httpResponse = HttpUtils.doHttpJsonPostUnicom(OpenApiVms.getcheckSmsCode(), null, jsonCheckSms);
            DebugLogs.d(TAG, "checkSmsUnicom:result = " + httpResponse);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return httpResponse;
    }

    @Override
    public String changePasswordUnicom(String phonenumber, String newpassword) {
        String httpResponse = "";
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("changeWay", "0");
            jsonObj.put("phoneNum", phonenumber);
            jsonObj.put("loginPassword", newpassword);
            jsonObj.put("isAndroidOrIOS", "1");
            DebugLogs.d(TAG, "changePasswordUnicom:unEnstr built");
            String enstr = AESUnicomUtils.encrypt(jsonObj.toString(), "YOUR_AES_KEY");
            DebugLogs.d(TAG, "changePasswordUnicom:enstr = " + enstr);

            JSONObject jsonChangePwd = new JSONObject();
            jsonChangePwd.put("cliid", "ott1.0");
            jsonChangePwd.put("enstr", enstr);

            httpResponse = HttpUtils.doHttpJsonPostUnicom(OpenApiVms.getchangePassword(), null, jsonChangePwd);
            DebugLogs.d(TAG, "changePasswordUnicom:result = " + httpResponse);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return httpResponse;
    }

    @Override
    public String logoutUser(String phonenumber) {
        String httpResponse = "";
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("phoneNum", phonenumber);
            jsonObj.put("isAndroidOrIOS", "1");
            DebugLogs.d(TAG, "changePasswordUnicom:unEnstr = " + jsonObj.toString());
            String enstr = AESUnicomUtils.encrypt(jsonObj.toString(), "YOUR_AES_KEY");
            DebugLogs.d(TAG, "changePasswordUnicom:enstr = " + enstr);

            JSONObject jsonLogoutUser = new JSONObject();
            jsonLogoutUser.put("cliid", "ott1.0");
            jsonLogoutUser.put("enstr", enstr);

            DebugLogs.d(TAG, "logoutuser:url = " + OpenApiVms.getLogoutUser());
            DebugLogs.d(TAG, "logoutuser:data = " + jsonLogoutUser.toString());

            httpResponse = HttpUtils.doHttpJsonPostUnicom(OpenApiVms.getLogoutUser(), null, jsonLogoutUser);
            DebugLogs.d(TAG, "logoutuser:result = " + httpResponse);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return httpResponse;
    }
}
