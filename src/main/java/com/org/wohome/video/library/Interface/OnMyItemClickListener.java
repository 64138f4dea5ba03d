package com.org.wohome.video.library.Interface;

import android.view.View;
import android.widget.AdapterView;

/**
 * Item click callback with the same arguments as the AdapterView item click.
 */
public interface OnMyItemClickListener {
    void onMyItemClick(AdapterView<?> parent, View view, int position, long id);
}
