package com.org.wohome.video.library.adapter.provider;

import android.content.Context;

import com.org.wohome.video.library.adapter.BaseViewHolder;

/**
 * Layout and binding of one view type in a MultipleItemRvAdapter. mContext is set by the adapter
 * before the first convert.
 */
public abstract class BaseItemProvider<T, V extends BaseViewHolder> {

    public Context mContext;

    /**
     * The view type this provider serves; must be unique within one adapter.
     */
    public abstract int viewType();

    public abstract int layout();

    public abstract void convert(V helper, T data, int position);
}
