/*
 * Finds one cache root for the app and builds named subfolder paths under it. init takes the
 * singleton, has getCacheDirectory try an external "WoHome" folder and fall back to an internal
 * one, and stores the chosen path in the static LOCATION_CACHE_DIRECTORY. Each public getter first
 * calls init when that static is null or empty, then appends its own folder name. Only the root is
 * created, not the subfolders. The Environment path fields are read once, when the class is first
 * initialized.
 */
package com.org.wohome.video.library.data.cache;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.org.wohome.video.library.logs.DebugLogs;

import java.io.File;

/**
 * 此类主要用来简化缓存文件使用的繁琐操作，apk升级，图片加载，音频加载，视频播放，文件存储执行操作；均可使用此类来操作；
 */
public class CacheFileApi {

    private static final String TAG = "CacheFileApi";

    /** 获取外部存储目录 */
    public static final String LOCATION_STORAGE_DIRECTORY = Environment.getExternalStorageDirectory().toString();
    /** 获取数据目录 */
    public static final String LOCATION_DATA_DIRECTORY = Environment.getDataDirectory().toString();
    /** 获取下载缓存目录 */
    public static final String LOCATION_DOWNLOAD_CACHE_DIRECTORY = Environment.getDownloadCacheDirectory().toString();
    /** 获取根目录 */
    public static final String LOCATION_ROOT_DIRECTORY = Environment.getRootDirectory().toString();
    /** 获取外部存储公共目录 */
    public static final String LOCATION_STORAGE_PUBLIC_DIRECTORY = Environment.getExternalStoragePublicDirectory("").toString();
    /** 获取缓存目录 */
    public static String LOCATION_CACHE_DIRECTORY = null;

    /** 此类的实例对象 */
    private static CacheFileApi sInstance = null;

    /**
     * 获取此类的实例对象；
     */
    public static synchronized CacheFileApi getInstance() {
        // The class lock of this synchronized method keeps two threads from each creating an
        // instance.
        if (null == sInstance) {
            sInstance = new CacheFileApi();
        }
        return sInstance;
    }

    public static void init(Context context) {
        // init itself has no lock, so concurrent first calls can each run the lookup, and the last
        // write wins. Any call also overwrites a path set earlier.
        LOCATION_CACHE_DIRECTORY = getInstance().getCacheDirectory(context, "WoHome").toString();
        DebugLogs.d("CacheFileApi", "LOCATION_CACHE_DIRECTORY ==> " + LOCATION_CACHE_DIRECTORY);
    }

    /**
     * 获取输出日志缓存目录;
     */
    public String getLogCatCacheDirectory(Context context) {
        if (TextUtils.isEmpty(LOCATION_CACHE_DIRECTORY)) {
            init(context);
        }
        return LOCATION_CACHE_DIRECTORY + File.separator + "WoHomeLog";
    }

    /**
     * 获取图片缓存目录;
     */
    public String getPictureCacheDirectory(Context context) {
        if (TextUtils.isEmpty(LOCATION_CACHE_DIRECTORY)) {
            init(context);
        }
        // For example, with a root ending in /files/WoHome, this returns
        // .../files/WoHome/WoHomePicture, and the other getters follow the same pattern.
        return LOCATION_CACHE_DIRECTORY + File.separator + "WoHomePicture";

    }

    /**
     * 获取文件缓存目录;
     */
    public String getFileCacheDirectory(Context context) {
        if (TextUtils.isEmpty(LOCATION_CACHE_DIRECTORY)) {
            init(context);
        }
        return LOCATION_CACHE_DIRECTORY + File.separator + "WoHomeFile";
    }

    /**
     * 获取音频缓存目录;
     */
    public String getAudioCacheDirectory(Context context) {
        if (TextUtils.isEmpty(LOCATION_CACHE_DIRECTORY)) {
            init(context);
        }
        return LOCATION_CACHE_DIRECTORY + File.separator + "WoHomeAudio";
    }

    /**
     * 获取视频缓存目录;
     */
    public String getVideoCacheDirectory(Context context) {
        if (TextUtils.isEmpty(LOCATION_CACHE_DIRECTORY)) {
            init(context);
        }
        return LOCATION_CACHE_DIRECTORY + File.separator + "WoHomeVideo";
    }

    /**
     * 获取自定义缓存目录;
     */
    public String getCustomCacheDirectory(Context context, String fileName) {
        if (TextUtils.isEmpty(LOCATION_CACHE_DIRECTORY)) {
            init(context);
        }
        // fileName goes in unchecked: an empty name yields the root plus a trailing separator, and
        // null is appended as the text "null".
        return LOCATION_CACHE_DIRECTORY + File.separator + fileName;
    }

    /**
     * 获取缓存目录；
     */
    private File getCacheDirectory(Context context, String type) {
        // External storage is tried first, and internal storage is used only when that returns
        // null.
        File appCacheDir = getExternalCacheDirectory(context, type);
        /* 如果获取不到外部存储目录 */
        if (null == appCacheDir) {
            appCacheDir = getInternalCacheDirectory(context, type);
        }
        if (null == appCacheDir) {
            DebugLogs.e(TAG, "getCacheDirectory fail ,the reason is mobile phone unknown exception !");
        } else {
            // A failed mkdirs is only logged and the path is still returned, so callers cannot
            // tell from the result whether the folder exists.
            if (!appCacheDir.exists()) {
                if (!appCacheDir.mkdirs()) {
                    DebugLogs.e(TAG, "getCacheDirectory fail ,the reason is make directory fail !");
                }
            }
        }
        return appCacheDir;
    }

    /**
     * 获取外部存储目录；
     */
    private File getExternalCacheDirectory(Context context, String type) {
        File appCacheDir = null;
        // Without mounted external storage this returns null, which sends getCacheDirectory to
        // internal storage.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // An empty type selects the app's external cache folder; otherwise the app's external
            // files folder for that type is used.
            if (TextUtils.isEmpty(type)) {
                appCacheDir = context.getExternalCacheDir();
            } else {
                appCacheDir = context.getExternalFilesDir(type);
            }

            // getExternalFilesDir can return null even when storage is mounted. The path is then
            // built by hand as <storage>/Android/data/<package>/cache/<type>, under cache rather
            // than files.
            if (null == appCacheDir) {
                appCacheDir = new File(Environment.getExternalStorageDirectory(), "Android" + File.separator + "data" + File.separator
                        + context.getPackageName() + File.separator + "cache" + File.separator + type);
            }
            if (!appCacheDir.exists()) {
                if (!appCacheDir.mkdirs()) {
                    DebugLogs.e(TAG, "getExternalDirectory fail ,the reason is make directory fail !");
                }
            }
        } else {
            DebugLogs.e(TAG, "getExternalDirectory fail ,the reason is sdCard nonexistence or sdCard mount fail !");
        }
        return appCacheDir;
    }

    /**
     * 获取内部存储目录；
     */
    private File getInternalCacheDirectory(Context context, String type) {
        File appCacheDir;
        // Mirrors the external choice: the cache folder for an empty type, otherwise a type-named
        // folder inside the internal files folder.
        if (TextUtils.isEmpty(type)) {
            appCacheDir = context.getCacheDir();
        } else {
            appCacheDir = new File(context.getFilesDir(), type);
        }

        if (!appCacheDir.exists()) {
            if (!appCacheDir.mkdirs()) {
                DebugLogs.e(TAG, "getInternalDirectory fail ,the reason is make directory fail !");
            }
        }
        return appCacheDir;
    }

}
