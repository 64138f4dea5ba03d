/*
 * Decides whether the app must force an update, from the installed version name and the policy
 * fields of the held UpdataBean. A listing of the current version in the comma-separated
 * ProVersion field forces the update first. Otherwise MandatoryFlag "1" forces it for everyone,
 * "2" for versions at or below MandatoryVersionInfo and "3" for those at or above it, compared
 * with VersionStringComparator. The static getInstance keeps the context and bean of its first
 * call.
 */
package com.org.wohome.video.library.manager;

import android.content.Context;
import android.text.TextUtils;

import com.org.wohome.video.library.data.entity.UpdataBean;
import com.org.wohome.video.library.tools.Util;

public class UpdateManager {

    private static UpdateManager sInstance = null;

    private Context mContext;

    public UpdataBean version = null;

    public UpdateManager(Context context, UpdataBean version) {
        mContext = context;
        this.version = version;
    }

    /**
     * Creates the instance on the first call only; the context and bean passed on later calls are
     * ignored.
     */
    public static synchronized UpdateManager getInstance(Context context, UpdataBean version) {
        if (sInstance == null) {
            sInstance = new UpdateManager(context, version);
        }
        return sInstance;
    }

    /**
     * 是否强制升级
     * 
     * MandatoryFlag :1所有用户 2小于等于该版本强制升级 3大于等于该版本强制升级
     * 
     * ProVersion: 该字段为升级包中的所包含版本版本号，为升级策略的统一设计而增加，版本号之间通过逗号分隔,
     * 包含此处识别为强制升级，提示用户最高优先级
     * **/
    public boolean isforceUpdate() {
        // Stays false when no bean is held, when the flag is empty or unknown, or when a version
        // needed for a flag "2" or "3" comparison is empty.
        boolean flag = false;
        if (null != version) {
            // 当前版本
            String currentVersion = Util.getVersionName(mContext);
            String MandatoryFlag = "";
            if (null != version.getVersionInfo() && version.getMandatoryFlag() != null) {
                MandatoryFlag = version.getMandatoryFlag().trim();
            }
            String MandatoryVersionInfo = "";
            if (version != null && version.getMandatoryVersionInfo() != null) {
                MandatoryVersionInfo = version.getMandatoryVersionInfo().trim();
            }
            String ProVersion = "";
            if (version != null && version != null && version.getProVersion() != null) {
                ProVersion = version.getProVersion().trim();
            }
            // ProVersion is matched entry by entry, so current "12" does not match ProVersion
            // "112,130".
            if (TextUtils.isEmpty(currentVersion) || TextUtils.isEmpty(ProVersion) || !containsVersion(ProVersion, currentVersion)) {
                if (!TextUtils.isEmpty(MandatoryFlag)) {
                    if ("1".equals(MandatoryFlag)) {
                        flag = true;
                    } else {
                        if (!TextUtils.isEmpty(currentVersion) && !TextUtils.isEmpty(MandatoryVersionInfo)) {
                            // compare 返回值小于0、等于0、大于0 分别表示前者小于、等于、大于后者
                            if ("2".equals(MandatoryFlag) && VersionStringComparator.getInstance().compare(MandatoryVersionInfo, currentVersion) >= 0) {
                                flag = true;
                            } else if ("3".equals(MandatoryFlag) && VersionStringComparator.getInstance().compare(currentVersion, MandatoryVersionInfo) >= 0) {
                                flag = true;
                            }
                        }
                    }
                }
            } else {
                // Reached when the current version is listed in ProVersion, which takes precedence
                // over MandatoryFlag.
                flag = true;
            }
        }
        return flag;
    }

    private static boolean containsVersion(String list, String current) {
        // Entries are trimmed, so "1.0, 2.0" matches "2.0"; current itself is compared untrimmed.
        for (String item : list.split(",")) {
            if (item.trim().equals(current)) {
                return true;
            }
        }
        return false;
    }
}
