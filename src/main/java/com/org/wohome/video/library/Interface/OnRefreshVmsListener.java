/*
 * Callback with no arguments that asks for a refresh.
 */
package com.org.wohome.video.library.Interface;

public interface OnRefreshVmsListener {
    void OnRefreshListener();
}
