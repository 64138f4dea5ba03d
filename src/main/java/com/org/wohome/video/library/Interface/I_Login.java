/*
 * Declares the account calls: login, token, SMS and registration checks, password change, logout,
 * heartbeat and client version query. Every method returns its result as a String, and only
 * loginByUserId takes a Bundle.
 */
package com.org.wohome.video.library.Interface;

import android.os.Bundle;

public interface I_Login {
    String loginByUserId(Bundle params);
    String getTokenUnicom(String UserID);
    String loginUnicom(String UserID, String token);
    String isSupport4KVideo(String userId);
    String sendSmsUnicom(String UserID);
    String changePasswordUnicom(String UserID, String userPassword);
    String registerUnicom(String userID, String userPassword, String userCode);
    String checkRegistrationUnicom(String userID);
    String checkSmsUnicom(String userID, String userPassword);
    String logoutUser(String userID);
    /**
     * Takes no user id, unlike keepHeartbeatUnicom.
     */
    String heartbeat();
    String keepHeartbeatUnicom(String userID);
    String getAPKClientVersion(String version);
}
