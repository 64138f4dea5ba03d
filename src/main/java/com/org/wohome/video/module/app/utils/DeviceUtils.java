package com.org.wohome.video.module.app.utils;

import android.content.Context;

/**
 * 设备尺寸相关的工具类
 */
public class DeviceUtils {

    /**
     * dp 转 px，四舍五入
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
