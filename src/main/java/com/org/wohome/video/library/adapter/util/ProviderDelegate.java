package com.org.wohome.video.library.adapter.util;

import android.util.SparseArray;

import com.org.wohome.video.library.adapter.provider.BaseItemProvider;

/**
 * Keeps the item providers of one adapter keyed by their view type.
 */
public class ProviderDelegate {

    private SparseArray<BaseItemProvider> mItemProviders = new SparseArray<>();

    /**
     * A provider with the view type of an earlier one replaces it.
     */
    public void registerProvider(BaseItemProvider provider) {
        mItemProviders.put(provider.viewType(), provider);
    }

    public SparseArray<BaseItemProvider> getItemProviders() {
        return mItemProviders;
    }
}
