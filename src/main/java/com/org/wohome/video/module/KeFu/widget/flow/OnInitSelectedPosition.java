/*
 * Declares a single callback that returns a boolean for an integer position.
 */
package com.org.wohome.video.module.KeFu.widget.flow;

public interface OnInitSelectedPosition {
    boolean isSelectedPosition(int position);
}
