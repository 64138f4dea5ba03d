/*
 * Holds the action names and extra keys for the app's broadcasts, so senders and receivers use the
 * same strings.
 */
package com.org.wohome.video.library.broadcast;

public class BroadcastAction {
    public static final String EVENT_USER_STATUS_CHANGE = "EVENT_USER_STATUS_CHANGE";
    public static final String EVENT_MESSAGE_REFRESH = "EVENT_MESSAGE_REFRESH";
    /**
     * 顶盒绑定的广播消息
     */
    public static final String EVENT_MESSAGE_TOPBOX_BIND = "EVENT_MESSAGE_TOPBOX_BIND";
    /**
     * 顶盒解绑的广播消息
     */
    public static final String EVENT_MESSAGE_TOPBOX_UNBIND = "EVENT_MESSAGE_TOPBOX_UNBIND";


    public static final String EVENT_MESSAGE_NEW_FRIEND_WARN = "EVENT_MESSAGE_NEW_FRIEND_WARN";
    public static final String EVENT_MESSAGE_LEAKAGE_WARN = "EVENT_MESSAGE_LEAKAGE_WARN";

    /**
     * NetworkChangeReceiver sends this through LocalBroadcastManager with two boolean extras,
     * PARAM_WIFI_STATE and PARAM_MOBILE_STATE.
     */
    public static final String EVENT_NETWORK_STATUS_CHANGE = "EVENT_NETWORK_STATUS_CHANGE";

    public static final String PARAM_STATUS_TYPE = "statusType";
    public static final String PARAM_STATUS_HINT = "statusHint";

    public static final String PARAM_MESSAGE = "message";
    /**
     * These are boolean extras. Each is true only when that network type is CONNECTED.
     */
    public static final String PARAM_WIFI_STATE = "wifiState";
    public static final String PARAM_MOBILE_STATE = "mobileState";

    public static final String PARAM_MISS_CALL_CALLER = "caller";
    public static final String PARAM_MISS_CALL_TIME = "time";

    public static final String PARAM_PHONE = "phone";
}
