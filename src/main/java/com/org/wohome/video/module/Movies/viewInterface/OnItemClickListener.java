/*
 * Single callback receiving the clicked View and an int position.
 */
package com.org.wohome.video.module.Movies.viewInterface;

import android.view.View;

/**
 * 电影栏目点击事件
 */
public interface OnItemClickListener {
    void onItemClick(View view, int position);

}
