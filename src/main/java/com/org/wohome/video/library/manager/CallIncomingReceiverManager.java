/*
 * Keeps one incoming-call listener on a lazily created shared instance. Unlike the other managers
 * here, getListener returns null when nothing is registered, so callers must check before invoking
 * it.
 */
package com.org.wohome.video.library.manager;

import com.org.wohome.video.library.Interface.OnCallIncomingListener;

import java.util.ArrayList;

public class CallIncomingReceiverManager extends BaseManager<OnCallIncomingListener> {

    private static CallIncomingReceiverManager m_hInstance;
    private final ArrayList<OnCallIncomingListener> mListeners = new ArrayList<>();
    public OnCallIncomingListener m_listener;

    public CallIncomingReceiverManager(){}
    //单例模式创建自己的实例
    public static CallIncomingReceiverManager getInstance() {
        try {
            if (m_hInstance == null) {
                m_hInstance = new CallIncomingReceiverManager();
            }
            return m_hInstance;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    @Override
    public void addListener(OnCallIncomingListener t) {
        // Overwrites any previous listener rather than adding to a list.
        m_listener = t;
    }

    public OnCallIncomingListener getListener(){
        return m_listener;
    }

    @Override
    public void removeListener(OnCallIncomingListener t) {
        // Clears the held listener no matter which one is passed in.
        m_listener = null;
    }
}
