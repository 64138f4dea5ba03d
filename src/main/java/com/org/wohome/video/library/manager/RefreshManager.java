/*
 * Holds the single refresh listener for the shared instance. Before any registration or after
 * removal, getListener creates and keeps a no-op listener, so refresh calls made then do nothing.
 */
package com.org.wohome.video.library.manager;

import com.org.wohome.video.library.Interface.OnRefreshVmsListener;

import java.util.ArrayList;

public class RefreshManager extends BaseManager<OnRefreshVmsListener> {

    private static RefreshManager m_hInstance;

    private ArrayList<OnRefreshVmsListener> m_objListenerProxy = new ArrayList<>();

    public OnRefreshVmsListener m_listener;

    //单例模式创建自己的实例
    public static RefreshManager getInstance() {
        try {
            if (m_hInstance == null) {
                m_hInstance = new RefreshManager();
            }
            return m_hInstance;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    @Override
    public void addListener(OnRefreshVmsListener t) {
        // The last caller wins: a second registration discards the first.
        m_listener = t;
    }

    @Override
    public void removeListener(OnRefreshVmsListener t) {
        // Clears regardless of the argument. A later getListener then installs a new no-op
        // listener.
        m_listener = null;
    }

    public OnRefreshVmsListener getListener(){
        if(null == m_listener)
            m_listener = new OnRefreshVmsListener() {
                @Override
                public void OnRefreshListener() {

                }
            };
        return m_listener;
    }

}
