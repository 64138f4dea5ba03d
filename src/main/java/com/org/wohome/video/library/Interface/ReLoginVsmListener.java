package com.org.wohome.video.library.Interface;

/**
 * Single callback; the account string is the only data it receives.
 */
public interface ReLoginVsmListener {
    /**
     * 重新登录VSM
     *
     * @param account 重新登录的账号
     */
    void onReLoginVsm(String account);
}
