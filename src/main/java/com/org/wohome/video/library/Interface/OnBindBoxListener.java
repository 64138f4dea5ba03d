package com.org.wohome.video.library.Interface;

/**
 * Callback that tells which list position a box-binding message refers to.
 */
public interface OnBindBoxListener {
    void MsgbindBox(int position);
}
