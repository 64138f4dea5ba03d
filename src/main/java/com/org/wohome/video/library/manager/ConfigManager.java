/*
 * Reads and writes settings as strings in a private SharedPreferences file. The file name is the
 * library name, an underscore and the app's version code. Typed getters and setters go through
 * text, so a long, int or boolean is stored in string form and parsed back on read. Because the
 * file name follows the version code, values written under one app version are not read after an
 * upgrade. The KEY_ constants name the stored entries.
 */
package com.org.wohome.video.library.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.org.wohome.video.library.conversation.context.WoHomeLibrary;
import com.org.wohome.video.library.tools.StringHelper;

public class ConfigManager {

    private static final String TAG = "ConfigManager";
    /**
     * Set once when the class loads, so WoHomeLibrary must be usable before ConfigManager is first
     * touched.
     */
    public static String CONFIG_FILE = WoHomeLibrary.getInstance().getLibraryName();

    public static final String KEY_USER_NAME = "userName";
    public static final String KEY_USER_ID = "userId";
    public static final String KEY_USER_PWD = "password";
    public static final String KEY_AUTO_LOGIN = "isAutoLogin";
    public static final String KEY_SERVER_PAHT = "serverPath";
    public static final String KEY_LANGUAGE = "language";
    public static final String KEY_CLOUD_TYPE = "cloudType";
    public static final String KEY_AREA = "area";
    public static final String KEY_CITY = "city";
    public static final String KEY_PROVINCE = "province";

    public static final String KEY_UI_TYPE = "ui_type";
    public static final String KEY_REMB_PWD = "remmber_password";
    public static final String KEY_CURRENT_CP_ID = "current_cp_id";
    public static final String KEY_CURRENT_CP_NAME = "current_cp_name";
    public static final String KEY_IPTV_ACCOUNT = "iptvAccount";
    public static final String IS_SHARE_SHOW = "is_share_show";
    public static final String KEY_PLAYER_BUFFERSIZE = "player_buffersize";

    public static final String KEY_TOKEN = "token";
    public static final String KEY_TOKEN_TIMEOUT = "token_timeout";
    public static final String KEY_TOKEN_CREATE_TIME = "token_time";

    public static final String KEY_TIMEOUT_ANALYSER = "analyserTimeOut";

    public static final String KEY_HD_ZONE = "hd_zone";
    public static final String KEY_HD_ACCELERATE = "hd_accelerate";
    public static final String KEY_ACC_UNSMOOTH_VALUE = "speed_adjust_unsmooth_value";
    public static final int ACC_LOW_DEFINITON_TIME = 5;
    public static final int ACC_EXPERIENCE_TIME = 15;
    public static final String KEY_HD_EXPERIENCE_TIME = "hd_experience_time";

    public static String get(Context context, String key) {
        return get(context, key, null);
    }

    /**
     * A null context returns defaultValue without reading storage. A missing key also yields
     * defaultValue.
     */
    public static String get(Context context, String key, String defaultValue) {
        String value = defaultValue;
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences(getConfigFilePath(context), Context.MODE_PRIVATE);
            if (preferences != null) {
                value = preferences.getString(key, defaultValue);
            }
        }

        return value;
    }

    /**
     * The default is passed down as text, so a missing key returns String.valueOf(defaultValue)
     * and parses back to the same number. A stored non-numeric string makes Long.valueOf throw
     * NumberFormatException.
     */
    public static long get(Context context, String key, long defaultValue) {
        String value = get(context, key, String.valueOf(defaultValue));
        if (value != null) {
            return Long.valueOf(value);
        }
        return defaultValue;
    }

    /**
     * Follows the long overload, but parsing is delegated to StringHelper.parseInt.
     */
    public static int get(Context context, String key, int defaultValue) {
        String value = get(context, key, String.valueOf(defaultValue));
        if (value != null) {
            return StringHelper.parseInt(value);
        }
        return defaultValue;
    }

    /**
     * Boolean.valueOf gives true only for "true" in any letter case, so any other stored text,
     * e.g. "yes", reads as false.
     */
    public static boolean get(Context context, String key, boolean defaultValue) {
        String value = get(context, key, String.valueOf(defaultValue));
        if (value != null) {
            return Boolean.valueOf(value);
        }
        return defaultValue;
    }

    /**
     * commit writes synchronously and blocks until the value is saved. Unlike get, this requires a
     * non-null context.
     */
    public static void set(Context context, String key, String value) {
        SharedPreferences preferences = context.getSharedPreferences(getConfigFilePath(context), Context.MODE_PRIVATE);
        if (preferences != null && preferences.edit() != null) {
            preferences.edit().putString(key, value).commit();
        }
    }

    /**
     * Stores the decimal text, e.g. 1500 becomes "1500", which the long getter parses back.
     */
    public static void set(Context context, String key, long value) {
        set(context, key, String.valueOf(value));
    }

    public static void set(Context context, String key, boolean value) {
        set(context, key, String.valueOf(value));
    }

    /**
     * After removal, later reads fall back to their defaults. The context must not be null.
     */
    public static void clear(Context context, String key) {
        SharedPreferences preferences = context.getSharedPreferences(getConfigFilePath(context), Context.MODE_PRIVATE);
        preferences.edit().remove(key).commit();
    }


    // Preferences file name is suffixed with the app's version code
    private static String getConfigFilePath(Context context) {
        // Example: a library name "lib" with version code 12 gives "lib_12". If the package lookup
        // fails, the bare library name is used.
        String configFilePath = CONFIG_FILE;
        PackageManager manager = context.getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            configFilePath = configFilePath + "_" + info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return configFilePath;
    }
}
