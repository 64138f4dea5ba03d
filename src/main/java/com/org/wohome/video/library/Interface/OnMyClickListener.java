package com.org.wohome.video.library.Interface;

import android.view.View;

/**
 * Click callback that passes the clicked view and its list position.
 */
public interface OnMyClickListener {
    void onMyClick(View view, int position);
}
