/*
 * Contract for an entity that reports its view type as an int.
 */
package com.org.wohome.video.library.adapter.entity;

public interface MultiItemEntity {
    int getItemType();
}
