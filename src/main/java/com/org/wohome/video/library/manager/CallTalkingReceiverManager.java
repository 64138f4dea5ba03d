/*
 * Keeps one manager for call-talking listeners. Listeners are added to and removed from a static
 * ListenerProxy, and each getListener call hands out a proxy built over that registry.
 */
package com.org.wohome.video.library.manager;

import com.huawei.rcs.utils.ListenerProxy;
import com.org.wohome.video.library.Interface.OnCallTalkingListener;

public class CallTalkingReceiverManager extends BaseManager<OnCallTalkingListener> {
	private static CallTalkingReceiverManager m_hInstance = null;
	/**
	 * Static, so the registry belongs to the class and is shared by any instance.
	 */
	private static ListenerProxy<OnCallTalkingListener> m_objListenerProxy = new ListenerProxy<OnCallTalkingListener>(OnCallTalkingListener.class);

	public static CallTalkingReceiverManager getInstance() {
        try {
            if (m_hInstance == null)
                return m_hInstance = new CallTalkingReceiverManager();

            return m_hInstance;
        } catch (Exception e) {
            e.printStackTrace();

            return null;
        }
    }

	@Override
	public void addListener(OnCallTalkingListener listener) {
		m_objListenerProxy.add(listener);
	}

	@Override
	public void removeListener(OnCallTalkingListener listener) {
		m_objListenerProxy.remove(listener);
	}

	public OnCallTalkingListener getListener(){
		// Builds a new proxy object on each call instead of caching one.
		return null == m_objListenerProxy ? null : m_objListenerProxy.createProxyListener();
	}
}
