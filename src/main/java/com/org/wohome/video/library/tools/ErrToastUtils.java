/*
 * Maps a server result code to a long Toast message for the verification-code, registration,
 * password-reset and password-change flows. Codes with a fixed meaning are checked first and show
 * the same message in every flow. Any other code falls through to a failure message chosen by the
 * flow type. Some messages append the code and others show only text, as noted at each group
 * below.
 */
package com.org.wohome.video.library.tools;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 通知工具类
 * 
 * 
 */
public class ErrToastUtils {

    /**
     * 错误码
     * 
     * @param resultcode
     *            错误码
     * 
     * @param type
     *            1：验证码获取 2:用户注册 3:密码重置 4:用户修改密码
     * 
     * @param context
     *            上下文
     */
    public static void ErrToast(String resultcode, Context context, int type) {
        // Shows nothing when the code is empty, the context is null, or type is zero or negative.
        if (TextUtils.isEmpty(resultcode) || context == null || type <= 0) {
            return;
        }
        // Every code in this group shows "系统忙" followed by the code, so "1021014" shows
        // "系统忙1021014" in any flow.
        if ("1".equals(resultcode) || "2".equals(resultcode) || "3".equals(resultcode) || "6".equals(resultcode) // 系统忙
                || "20".equals(resultcode) || "21".equals(resultcode) || "1021006".equals(resultcode) || "1021014".equals(resultcode) || "1021015".equals(resultcode)
                || "1021027".equals(resultcode) || "1030001".equals(resultcode) || "1031001".equals(resultcode) || "1010019".equals(resultcode)) {
            // Toast.makeText throws on a thread without a Looper, so callers run this on the UI
            // thread or another Looper thread.
            Toast.makeText(context, "系统忙" + resultcode, Toast.LENGTH_LONG).show();
            return;
        } else if ("4".equals(resultcode)) {// 处理失败
            // Codes 4, 5, 19 and 22 to 27 each have their own message followed by the code, so
            // "23" shows "该手机已注册23".
            Toast.makeText(context, "处理失败" + resultcode, Toast.LENGTH_LONG).show();
            return;
        } else if ("5".equals(resultcode)) {// 参数错误
            Toast.makeText(context, "参数错误" + resultcode, Toast.LENGTH_LONG).show();
            return;
        } else if ("19".equals(resultcode)) {// 手机号码错误
            Toast.makeText(context, "手机号码错误" + resultcode, Toast.LENGTH_LONG).show();
            return;
        } else if ("22".equals(resultcode)) {// 手机号码不支持
            Toast.makeText(context, "手机号码不支持" + resultcode, Toast.LENGTH_LONG).show();
            return;
        } else if ("23".equals(resultcode)) {// 该手机已注册
            Toast.makeText(context, "该手机已注册" + resultcode, Toast.LENGTH_LONG).show();
            return;
        } else if ("24".equals(resultcode)) {// 该手机上未注册
            Toast.makeText(context, "该手机上未注册" + resultcode, Toast.LENGTH_LONG).show();
            return;
        } else if ("25".equals(resultcode)) {// 用户非法
            Toast.makeText(context, "用户非法" + resultcode, Toast.LENGTH_LONG).show();
            return;
        } else if ("26".equals(resultcode)) {// 短信验证码错误
            Toast.makeText(context, "短信验证码错误" + resultcode, Toast.LENGTH_LONG).show();
            return;
        } else if ("27".equals(resultcode)) {// 短信验证码失效
            Toast.makeText(context, "短信验证码失效" + resultcode, Toast.LENGTH_LONG).show();
            return;
        } else if ("1021020".equals(resultcode)) {// 短信验证码错误
            // From here the seven-digit codes show text only, without the code, except 1010012
            // near the end of the chain.
            Toast.makeText(context, "短信验证码错误", Toast.LENGTH_LONG).show();
            return;
        } else if ("1021017".equals(resultcode)) {// 该手机号码已注册
            Toast.makeText(context, "该手机号码已注册", Toast.LENGTH_LONG).show();
            return;
        } else if ("1021022".equals(resultcode)) {// 一分钟之内重复请求验证码
            Toast.makeText(context, "请于一分钟之后再次获取验证码", Toast.LENGTH_LONG).show();
            return;
        } else if ("1021018".equals(resultcode) || "1021008".equals(resultcode)) {// 该手机号码未注册
            Toast.makeText(context, "该手机号码未注册", Toast.LENGTH_LONG).show();
            return;
        } else if ("7".equals(resultcode) || "1021009".equals(resultcode)) {// 无需图像验证码
            // Codes 7 and 1021009 share this text, which does not include the code.
            Toast.makeText(context, "无需图像验证码", Toast.LENGTH_LONG).show();
        } else if ("1021005".equals(resultcode)) {// 参数错误
            Toast.makeText(context, "参数错误", Toast.LENGTH_LONG).show();
            return;
        } else if ("1021010".equals(resultcode) || "1021011".equals(resultcode) || "1021012".equals(resultcode)) {// 图像验证码错误
            Toast.makeText(context, "图像验证码错误", Toast.LENGTH_LONG).show();
            return;
        } else if ("1021013".equals(resultcode)) {// 手机号码不支持
            Toast.makeText(context, "手机号码不支持", Toast.LENGTH_LONG).show();
            return;
        } else if ("1029001".equals(resultcode)) {// 验证失败
            Toast.makeText(context, "IPTV认证失败", Toast.LENGTH_LONG).show();
            return;
        } else if ("1016016".equals(resultcode)) {// 密码强度不符合要求
            Toast.makeText(context, "密码强度不符合要求", Toast.LENGTH_LONG).show();
            return;
        } else if ("1016017".equals(resultcode)) {// 新密码与旧密码重复
            Toast.makeText(context, "新密码与旧密码重复", Toast.LENGTH_LONG).show();
            return;
        } else if ("1016018".equals(resultcode)) {// 用户登录超过License限制
            Toast.makeText(context, "用户登录超过License限制", Toast.LENGTH_LONG).show();
            return;
        } else if ("1016019".equals(resultcode)) {// 用户开户数超过License限制
            Toast.makeText(context, "用户开户数超过License限制", Toast.LENGTH_LONG).show();
            return;
        } else if ("1010012".equals(resultcode)) {// 密码错误
            // The text refers to the original password and appends the code, giving
            // "原密码输入错误1010012".
            Toast.makeText(context, "原密码输入错误" + resultcode, Toast.LENGTH_LONG).show();
            return;
        } else {
            // Any code not listed above gets a flow-specific failure message with the code
            // appended, so code "99" with type 2 shows "注册失败99".
            switch (type) {
            case 1:
                Toast.makeText(context, "验证码获取失败" + resultcode, Toast.LENGTH_LONG).show();
                break;
            case 2:
                Toast.makeText(context, "注册失败" + resultcode, Toast.LENGTH_LONG).show();
                break;
            case 3:
                Toast.makeText(context, "重置密码失败" + resultcode, Toast.LENGTH_LONG).show();
                break;
            case 4:
                Toast.makeText(context, "修改密码失败" + resultcode, Toast.LENGTH_LONG).show();
                break;
            }
            // A type above 4 matches no case, so an unlisted code then shows no toast at all.
            return;
        }
    }
}
