/*
 * Contract for a list item that has a level, sub-items and an expanded flag.
 */
package com.org.wohome.video.library.adapter.entity;

import java.util.List;

public interface IExpandable<T> {
    int getLevel();
    List<T> getSubItems();
    boolean isExpanded();
    void setExpanded(boolean expanded);
}
