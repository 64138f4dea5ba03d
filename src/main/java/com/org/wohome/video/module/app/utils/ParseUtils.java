/*
 * Pulls fields out of JSON strings: a parent template record, and image addresses keyed by a code,
 * where each code maps to a JSON array of address strings. Every method logs and swallows
 * JSONException and returns a default (an empty template, an empty string or an empty list), so
 * callers never see a parse failure. The varargs methods try their codes in priority order through
 * the single-code getPicUrl.
 */
package com.org.wohome.video.module.app.utils;

import android.text.TextUtils;
import android.util.Log;

import com.org.wohome.video.module.app.entity.ParentTemplate;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParseUtils {

    public static final String TAG = "ParseUtils";

    /**
     * 解析父级模板
     */
    public static ParentTemplate parseParentTemplate(String parentTemplateDesc) {
        // The template is created before parsing, so malformed input still returns an object. Only
        // the JSONObject constructor can throw here, so bad JSON leaves every field at its
        // default.
        ParentTemplate parentTemplate = new ParentTemplate();
        try {
            JSONObject jsonObject = new JSONObject(parentTemplateDesc);
            // The opt getters return 0 or an empty string for missing keys instead of throwing.
            parentTemplate.setStyle(jsonObject.optInt("style"));
            parentTemplate.setTempletDesc(jsonObject.optString("templetDesc"));
            parentTemplate.setTempletID(jsonObject.optString("templetID"));
            parentTemplate.setTempletName(jsonObject.optString("templetName"));
            parentTemplate.setTempletType(jsonObject.optString("templetType"));
        } catch (JSONException e) {
            Log.e(TAG, " 解析ParentTemplate异常", e);
        }
        return parentTemplate;
    }

    /**
     * 解析图片的地址
     */
    public static String getPicUrl(String picDesc, String code) {
        String url = "";
        try {
            JSONObject jsonObject = new JSONObject(picDesc);
            JSONArray jsonArray = jsonObject.optJSONArray(code);
            // Only the first array element is used; a missing key or an empty array leaves the
            // result as the empty string.
            if (jsonArray != null && jsonArray.length() != 0) {
                url = (String) jsonArray.opt(0);
            }
        } catch (JSONException e) {
            Log.e(TAG, " 解析ParentTemplate异常", e);
        }
        return url;
    }


    /**
     * 解析图片的地址 数组
     */
    public static ArrayList<String> getPicUrlList(String picDesc, String code) {
        ArrayList<String> picUrlList = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(picDesc);
            JSONArray jsonArray = jsonObject.optJSONArray(code);
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++){
                    // optString turns non-string elements into their text form, so numbers are
                    // kept as text rather than skipped.
                    picUrlList.add(jsonArray.optString(i));
                }
            }
        } catch (JSONException e) {
            Log.e(TAG, " 解析ParentTemplate异常", e);
        }
        return picUrlList;
    }


    /**
     * 解析图片的地址 - 可根据多个code的次序优先获得图片
     */
    public static String getPicUrl(String picDesc, String... code) {
        String url = "";
        // The whole JSON string is parsed again for each code. With codes "a" and "b", a missing
        // or empty "a" falls through to "b"; with no codes the result is the empty string. A call
        // with exactly one code binds to the two-argument overload, not to this one.
        for (String s : code) {
            url = getPicUrl(picDesc, s);
            if (!TextUtils.isEmpty(url)) {
                break;
            }
        }

        return url;
    }

    /**
     * 解析图片的地址 - 可根据多个code的次序优先获得图片
     */
    public static String[] getPicUrlWithResult(String picDesc, String... code) {
        // Slot 0 holds the address and slot 1 the code that produced it. If no code matches, slot
        // 1 stays null and slot 0 holds the last empty result, or null when no codes were given.
        String[] result = new String[2];
        for (String s : code) {
            result[0] = getPicUrl(picDesc, s);
            if (!TextUtils.isEmpty(result[0])) {
                result[1] = s;
                break;
            }
        }
        return result;
    }

}
