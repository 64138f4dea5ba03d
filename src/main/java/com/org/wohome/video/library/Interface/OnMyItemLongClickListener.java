package com.org.wohome.video.library.Interface;

import android.view.View;
import android.widget.AdapterView;

/**
 * Item long-click callback with the AdapterView arguments, but it returns no value.
 */
public interface OnMyItemLongClickListener {
    void onMyItemLongClick(AdapterView<?> parent, View view, int position, long id);
}
