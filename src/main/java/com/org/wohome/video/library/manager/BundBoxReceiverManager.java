/*
 * Holds one bind-box listener on a lazily created shared instance. getListener never returns null:
 * it substitutes a do-nothing listener when none is registered.
 */
package com.org.wohome.video.library.manager;

import com.org.wohome.video.library.Interface.OnBindBoxListener;

import java.util.ArrayList;

public class BundBoxReceiverManager extends BaseManager<OnBindBoxListener> {

    private ArrayList<OnBindBoxListener> mListeners = new ArrayList<OnBindBoxListener>();
    private OnBindBoxListener listener;
    private static BundBoxReceiverManager instance;

    public BundBoxReceiverManager() {
    }

    public static BundBoxReceiverManager getInstance() {
        try {
            if (instance == null) {
                instance = new BundBoxReceiverManager();
            }
            return instance;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void addListener(OnBindBoxListener t) {
        // Replaces any earlier listener, since only one is held at a time.
        listener = t;
    }

    public OnBindBoxListener getListener() {
        if (listener == null) {
            listener = new OnBindBoxListener() {
                @Override
                public void MsgbindBox(int status) {

                }
            };
        }
        return listener;
    }

    @Override
    public void removeListener(OnBindBoxListener t) {
        // Clears the listener whatever argument is passed. The next getListener then installs a
        // fresh do-nothing listener.
        listener = null;
    }
}
