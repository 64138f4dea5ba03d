/*
 * Holds a lazily created single instance that keeps at most one login status listener. A new
 * addListener call replaces the previous listener, and removeListener clears it only when given
 * that same object. getListener never returns null: when nothing is registered it stores and
 * returns an empty listener, so LoginManager can call onLoginSuccess without a null check.
 */
package com.org.wohome.video.library.conversation.logic;

import com.org.wohome.video.library.Interface.OnLoginStatusListener;
import com.org.wohome.video.library.manager.BaseManager;

import java.util.ArrayList;

public class LoginStatusListenerManager extends BaseManager<OnLoginStatusListener>{

    private ArrayList<OnLoginStatusListener> mListeners = new ArrayList<OnLoginStatusListener>();
    public OnLoginStatusListener m_listener;

    private static LoginStatusListenerManager m_hInstance;

    public static LoginStatusListenerManager getInstance()
    {
        try {
            if(m_hInstance == null){
                m_hInstance = new LoginStatusListenerManager();
            }
            return m_hInstance;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    @Override
    public void addListener(OnLoginStatusListener t) {
        m_listener = t;
    }

    @Override
    public void removeListener(OnLoginStatusListener t) {
        // Compared by identity, so removing a listener other than the current one does nothing.
        if (m_listener == t) {
            m_listener = null;
        }
    }

    public OnLoginStatusListener getListener(){
        if(m_listener == null){
            // The no-op listener is kept in m_listener, so later calls return the same object
            // until addListener replaces it.
            m_listener = new OnLoginStatusListener() {
                @Override
                public void onLoginSuccess() {

                }

                @Override
                public void onLoginfailed(int nErrCode, String strErrDesc) {

                }
            };
        }
        return m_listener;
    }

}
