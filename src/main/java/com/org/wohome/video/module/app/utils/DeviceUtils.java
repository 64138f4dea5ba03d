/*
 * Converts a dp value to pixels for the given context by delegating to DensityUtil.dip2px.
 */
package com.org.wohome.video.module.app.utils;

import android.content.Context;

import com.org.wohome.video.library.tools.DensityUtil;

/**
 * 设备尺寸相关的工具类
 */
public class DeviceUtils {

    /**
     * dp 转 px，四舍五入
     */
    public static int dp2px(Context context, float dpValue) {
        return DensityUtil.dip2px(context, dpValue);
    }
}
