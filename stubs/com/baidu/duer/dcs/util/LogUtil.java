/*
 * Stand-in for the Baidu DCS SDK's LogUtil (the SDK is on no registry): debug log of the DCS classes.
 */
package com.baidu.duer.dcs.util;

import android.util.Log;

public class LogUtil {

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
