/*
 * Keeps one network-status listener on a lazily created shared instance. getListener always
 * returns a listener, creating one that ignores status changes when none is registered.
 */
package com.org.wohome.video.library.manager;

import com.org.wohome.video.library.Interface.OnNetworkStatusListener;

import java.util.ArrayList;

public class RefreshNetworkStatusManager extends BaseManager<OnNetworkStatusListener> {

    private ArrayList<OnNetworkStatusListener> m_objListenerProxy = new ArrayList<>();

    /**
     * The one registered network-status listener. It is null until one is added or after removal,
     * and getListener fills it with a no-op listener when it finds it null.
     */
    private OnNetworkStatusListener m_listenerSystem;

    private static RefreshNetworkStatusManager m_hInstance;

    //单例模式创建自己的实例
    public static RefreshNetworkStatusManager getInstance() {
        try {
            if (m_hInstance == null) {
                m_hInstance = new RefreshNetworkStatusManager();
            }
            return m_hInstance;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    @Override
    public void addListener(OnNetworkStatusListener t) {
        // Overwrites any earlier listener, including a no-op one installed by getListener.
        m_listenerSystem = t;
    }

    /**
     * Never returns null. With nothing registered, it stores and returns a listener that ignores
     * status changes, and that listener stays until addListener replaces it.
     */
    public OnNetworkStatusListener getListener() {
        if(m_listenerSystem==null)
        {
            m_listenerSystem = new OnNetworkStatusListener() {

                @Override
                public void onNetworkStatus(boolean status) {

                }
            };
        }
        return m_listenerSystem;
    }

    @Override
    public void removeListener(OnNetworkStatusListener t) {
        // Clears the listener whatever argument is passed in.
        m_listenerSystem = null;
    }

}
