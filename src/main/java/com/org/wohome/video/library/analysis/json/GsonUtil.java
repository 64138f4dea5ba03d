/*
 * Converts JSON text into beans or typed lists through one shared Gson instance. Both methods
 * first reject input that lacks the needed bracket pair, then run JsonValidator. They return null
 * instead of throwing when either check fails, and only after both checks pass does Gson parse.
 */
package com.org.wohome.video.library.analysis.json;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class GsonUtil {
    private static Gson gson = null;

    static {
        // Here the field is still null, so the check is true and the single instance is created
        // once when the class loads.
        if (gson == null) {
            gson = new Gson();
        }
    }

    private GsonUtil() {
    }
    /**
     * json转bean
     */
    public static <T> T GsonToBean(String gsonString, Class<T> cls) {
        T t = null;
        // A quick pre-check before full validation. For example, "[1,2]" has no "{", so it returns
        // null here.
        if (gsonString == null || gsonString.equals("") || gsonString.indexOf("{") == -1 || gsonString.indexOf("}") == -1) {
            return t;
        }
        JsonValidator jsonValidator = new JsonValidator();
        boolean jsonStatus = jsonValidator.validate(gsonString);
        if (!jsonStatus) {
            return t;
        }
        if (gson != null) {
            t = gson.fromJson(gsonString, cls);
        }
        return t;
    }

    /**
     * json转list
     */
    public static <T> List<T> GsonToList(String gsonString, Class<T> cls) {
        // Input that fails a check gives null, not an empty list, so callers have to test for
        // null.
        List<T> list = null;
        if (gsonString == null || gsonString.equals("") || gsonString.indexOf("[") == -1 || gsonString.indexOf("]") == -1) {
            return list;
        }
        JsonValidator jsonValidator = new JsonValidator();
        boolean jsonStatus = jsonValidator.validate(gsonString);
        if (jsonStatus == false) {
            return list;
        }
        if (gson != null) {
            // Each element is converted on its own with cls, because a raw Class cannot describe a
            // List's element type.
            JsonArray array = new JsonParser().parse(gsonString).getAsJsonArray();
            list = new ArrayList<T>();
            for (JsonElement element : array) {
                list.add(gson.fromJson(element, cls));
            }
        }
        return list;
    }

}
