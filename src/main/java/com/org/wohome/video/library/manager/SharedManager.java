/*
 * Wraps Android SharedPreferences behind a process-wide singleton that holds one current store.
 * That store is either opened lazily as the default file or swapped in by setSharedPreferences.
 * add, update, delete and query all go through getPreferences, so they act on whichever store was
 * last selected, and a switch affects every caller sharing the instance. Writes accept only
 * String, Boolean and Integer values and use commit, which writes synchronously before the method
 * returns. query returns the raw stored object, so callers cast it to the type they stored.
 */
package com.org.wohome.video.library.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.org.wohome.video.library.tools.StringHelper;
import com.org.wohome.video.main.MyApplication;

import java.util.Map;

public class SharedManager {

    private static final String TAG = "SharedManager";

    /** 默认存储 **/
    public static final String DEFAULT_SHAREDPREFERENCES = "WoHomeTV";

    /** 应用存储 **/
    private SharedPreferences preferences = null;

    /**
     * Returns the single instance built by the nested holder class; the JVM initializes the holder
     * on first access, so the instance is created lazily and once without explicit locking.
     */
    public static SharedManager getInstance() {
        return SharedManagerHolder.sInstance;
    }

    private static class SharedManagerHolder {
        private static final SharedManager sInstance = new SharedManager();
    }

    protected SharedManager() {

    }

    /**
     * 切换到指定名称的SharedPreferences，并将其设为当前存储
     * 
     * @param sharedPreferences
     */
    public SharedPreferences setSharedPreferences(String sharedPreferences) {
        // Opens the named file in private mode and makes it the current store, so every later add,
        // update, delete and query uses this file until another switch.
        SharedPreferences mSharedPreferences = MyApplication.getAppContext()
                .getSharedPreferences(sharedPreferences, Context.MODE_PRIVATE);
        this.setPreferences(mSharedPreferences);
        return mSharedPreferences;
    }

    /**
     * 获取SharedPreferences
     * 
     * @return
     */
    public SharedPreferences getPreferences() {
        // Opens the default file only while no store is set; once setSharedPreferences or
        // setPreferences has supplied one, that store is kept.
        if (this.preferences == null) {
            preferences = MyApplication.getAppContext()
                    .getSharedPreferences(DEFAULT_SHAREDPREFERENCES, Context.MODE_PRIVATE);
        }
        return this.preferences;
    }

    /**
     * 设置SharedPreferences
     * 
     * @param preferences
     */
    public void setPreferences(SharedPreferences preferences) {
        // Passing null here makes the next getPreferences call fall back to the default file.
        this.preferences = preferences;
    }

    public void deletePreferences(String sharedPreferences) {
        // Clears every key in the named file without changing the current store, so later add or
        // query calls still use whichever store was selected before.
        SharedPreferences mSharedPreferences = MyApplication.getAppContext()
                .getSharedPreferences(sharedPreferences, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.clear();
        editor.commit();
    }

    /**
     * 添加某个值到SharedPreferences中
     * 
     * @param key
     * @param Obj
     * @return
     */
    public boolean add(String key, Object Obj) {
        boolean flg = true;
        // Returns false without writing when the key is empty or the value is null.
        if (!StringHelper.isEmpty(key) && Obj != null) {
            SharedPreferences mSharedPreferences = getPreferences();
            SharedPreferences.Editor editor = mSharedPreferences.edit();
            // Only these three types are written; a value of any other type, such as a Long,
            // leaves the editor empty, so commit stores nothing while the method still returns
            // true.
            if (Obj instanceof String) {
                editor.putString(key, (String) Obj);
            } else if (Obj instanceof Boolean) {
                editor.putBoolean(key, (Boolean) Obj);
            } else if (Obj instanceof Integer) {
                editor.putInt(key, (Integer) Obj);
            }
            editor.commit();
        } else {
            flg = false;
        }
        return flg;
    }

    /**
     * 删除某个值从SharedPreferences中
     * 
     * @param key
     * @return
     */
    public boolean delete(String key) {
        // 判断key值是否有效
        boolean flg = true;
        if (StringHelper.isEmpty(key)) {
            flg = false;
        } else {
            SharedPreferences mSharedPreferences = getPreferences();
            SharedPreferences.Editor editor = mSharedPreferences.edit();
            // Removing an absent key still counts as success; the result is true whenever the key
            // is non-empty.
            editor.remove(key);
            editor.commit();
        }
        return flg;
    }

    /**
     * 更新SharedPreferences值
     * 
     * @param key
     * @param Obj
     * @return
     */
    public boolean update(String key, Object Obj) {
        // Same checks and writes as add: false for an empty key or null value, otherwise the value
        // replaces any stored value under that key.
        boolean flg = true;
        if (StringHelper.isEmpty(key)) {
            flg = false;
        } else {
            if (Obj != null) {
                SharedPreferences mSharedPreferences = getPreferences();
                SharedPreferences.Editor editor = mSharedPreferences.edit();
                if (Obj instanceof String) {
                    editor.putString(key, (String) Obj);
                } else if (Obj instanceof Boolean) {
                    editor.putBoolean(key, (Boolean) Obj);
                } else if (Obj instanceof Integer) {
                    editor.putInt(key, (Integer) Obj);
                }
                editor.commit();
            } else {
                flg = false;
            }
        }
        return flg;
    }

    /**
     * 根据key查询 SharedPreferences中的值
     * 
     * @param key
     * @param defaultObj
     * @return
     */
    public Object query(String key, Object defaultObj) {
        Object Obj = defaultObj;
        if (!StringHelper.isEmpty(key)) {
            SharedPreferences mSharedPreferences = getPreferences();
            // Reads the whole map and picks the key from it, so the value keeps the type it was
            // stored with; a missing key yields defaultObj, and an empty key returns defaultObj
            // without touching storage.
            Map<String, ?> map = mSharedPreferences.getAll();
            Obj = map.get(key);
            if (Obj == null) {
                Obj = defaultObj;
            }
        }
        return Obj;
    }
}
