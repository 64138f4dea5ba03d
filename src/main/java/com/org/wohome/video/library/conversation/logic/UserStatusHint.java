/*
 * Integer codes for the connection state with the server, from -1 before any connection up to 3
 * while connecting.
 */
package com.org.wohome.video.library.conversation.logic;

/**
 * 存一些枚举类
 */
public class UserStatusHint {
    public final static int STATUS_NO = -1;                // 未和服务建立连接
    public final static int STATUS_NETWORK_UNAVAILABLE = 0;// 当前网络状态不可用
    public final static int STATUS_CONNECTED = 1;            // 已连接上服务器
    public final static int STATUS_DISCONNECTED = 2;        // 断开和服务器连接
    public final static int STATUS_CONNECTING = 3;            // 正和服务器建立连接
}
