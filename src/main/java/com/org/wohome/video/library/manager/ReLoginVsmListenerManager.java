/*
 * Keeps one re-login listener on a lazily created shared instance. getListener substitutes a
 * do-nothing listener when none is set, so callers can invoke it without a null check.
 */
package com.org.wohome.video.library.manager;

import com.org.wohome.video.library.Interface.ReLoginVsmListener;

import java.util.ArrayList;

public class ReLoginVsmListenerManager extends BaseManager<ReLoginVsmListener> {

    private ArrayList<ReLoginVsmListener> mListeners = new ArrayList<>();
    public ReLoginVsmListener m_listener;
    private static ReLoginVsmListenerManager m_hInstance;

    //单例模式创建自己的实例
    public static ReLoginVsmListenerManager getInstance() {
        try {
            if (m_hInstance == null) {
                m_hInstance = new ReLoginVsmListenerManager();
            }
            return m_hInstance;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    @Override
    public void addListener(ReLoginVsmListener t) {
        // Replaces the earlier listener, so only the latest registration receives callbacks.
        m_listener = t;
    }

    @Override
    public void removeListener(ReLoginVsmListener t) {
        // Ignores the argument and clears whichever listener is held, so the next getListener
        // installs a fresh do-nothing listener.
        m_listener = null;
    }
    public ReLoginVsmListener getListener(){
        if(m_listener==null)
        {
            m_listener = new ReLoginVsmListener() {
                @Override
                public void onReLoginVsm(String code) {

                }
            };
        }
        return m_listener;
    }
}
