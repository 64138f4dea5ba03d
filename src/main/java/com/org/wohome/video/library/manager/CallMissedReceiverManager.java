/*
 * Keeps one shared manager for missed-call listeners. Listeners are added to and removed from a
 * ListenerProxy, and callers get a single proxy listener built over that registry.
 */
package com.org.wohome.video.library.manager;

import com.huawei.rcs.utils.ListenerProxy;
import com.org.wohome.video.library.Interface.OnCallMissedListener;

public class CallMissedReceiverManager extends BaseManager<OnCallMissedListener> {
	private static CallMissedReceiverManager m_hInstance = null;
	private final ListenerProxy<OnCallMissedListener> m_objListenerProxy = new ListenerProxy<OnCallMissedListener>(OnCallMissedListener.class);
	/**
	 * Built once when the instance is constructed, so getListener returns the same proxy object on
	 * every call.
	 */
	public final OnCallMissedListener m_listener = m_objListenerProxy.createProxyListener();

	/**
	 * Creates the instance on the first call and reuses it afterwards. If construction throws, the
	 * stack trace is printed and null is returned.
	 */
	public static CallMissedReceiverManager getInstance() {
        try {
            if (m_hInstance == null)
                return m_hInstance = new CallMissedReceiverManager();

            return m_hInstance;
        } catch (Exception e) {
            e.printStackTrace();

            return null;
        }
    }

	@Override
	public void addListener(OnCallMissedListener listener) {
		m_objListenerProxy.add(listener);
	}

	@Override
	public void removeListener(OnCallMissedListener listener) {
		m_objListenerProxy.remove(listener);
	}

	public OnCallMissedListener getListener(){
		return m_listener;
	}
}
