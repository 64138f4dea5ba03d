package com.org.wohome.video.library.Interface;

import android.view.View;

/**
 * Click callback that passes the clicked view together with an image path.
 */
public interface OnEditTextClickListener{
    void onClick(View view, String imagepath);
}
