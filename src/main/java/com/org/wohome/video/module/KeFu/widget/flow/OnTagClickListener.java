/*
 * Declares a callback that receives a FlowTagLayout, the clicked view and its position.
 */
package com.org.wohome.video.module.KeFu.widget.flow;

import android.view.View;

public interface OnTagClickListener {
    void onItemClick(FlowTagLayout parent, View view, int position);
}
