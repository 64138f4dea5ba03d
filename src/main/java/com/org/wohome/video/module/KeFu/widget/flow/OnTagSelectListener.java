/*
 * Declares a callback that receives a FlowTagLayout and a list of integer positions.
 */
package com.org.wohome.video.module.KeFu.widget.flow;

import java.util.List;

public interface OnTagSelectListener {
    void onItemSelect(FlowTagLayout parent, List<Integer> selectedList);
}
