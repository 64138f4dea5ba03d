package com.org.wohome.video.library.tools;

import android.text.TextUtils;

public class CodeObfuscationUtils {

    private static String code = "8y9";

    /**
     * code 为加密的key 将用户名转化成带加密的字符
     * 
     * @param userName
     * 
     * @return 在前两个字符之后插入 code 的混淆字串
     */
    public static String isObfuscate(String userName) {

        String resultData = "";
        if (TextUtils.isEmpty(userName)) {
            return resultData;
        }
        // 混淆
        if (userName.indexOf("@") != -1) {
            userName = userName.replace("@", "_");
        }
        // Needs at least two characters; a one-character name makes substring throw
        // StringIndexOutOfBoundsException.
        String letterData = userName.substring(0, 2);
        String Data = userName.substring(2, userName.length());
        resultData = letterData + code + Data;
        return resultData;
    }

    /**
     * 将带加密的字符转换回去
     * 
     * @param userName
     * @return
     */

    public static String noObfuscate(String userName) {
        String resultData = "";
        if (TextUtils.isEmpty(userName)) {
            return resultData;
        }
        // 还原
        if (userName.indexOf("_") != -1) {
            userName = userName.replace("_", "@");
        }
        String letterData = userName.substring(0, 2);
        String Data = userName.substring(5, userName.length());
        resultData = letterData + Data;
        return resultData;
    }

}
