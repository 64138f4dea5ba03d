/*
 * Multi-type list adapter for cartoon catalog rows. getViewType turns an entity's type string into
 * an int view type. registerItemProvider creates seven providers that render the rows: one default
 * provider and six cartoon providers that each receive the hosting fragment. untiedProvider walks
 * the providers the delegate holds and calls release on every one that is a BaseCatalogProvider.
 * It is meant to be called when the rows are no longer needed.
 */
package com.org.wohome.video.module.app.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.SparseArray;

import com.org.wohome.video.library.adapter.BaseViewHolder;
import com.org.wohome.video.library.adapter.MultipleItemRvAdapter;
import com.org.wohome.video.library.adapter.provider.BaseItemProvider;
import com.org.wohome.video.module.app.entity.CatalogTemplateEntity;
import com.org.wohome.video.module.app.provider.CartoonProviderCC1;
import com.org.wohome.video.module.app.provider.CartoonProviderCC2;
import com.org.wohome.video.module.app.provider.CartoonProviderCC4;
import com.org.wohome.video.module.app.provider.CartoonProviderCC5;
import com.org.wohome.video.module.app.provider.CartoonProviderCC6;
import com.org.wohome.video.module.app.provider.CartoonProviderCC7;
import com.org.wohome.video.module.app.provider.CatalogProviderDefault;
import com.org.wohome.video.module.app.provider.base.BaseCatalogProvider;

import java.util.List;

public class CartoonListAdapter extends MultipleItemRvAdapter<CatalogTemplateEntity, BaseViewHolder> {


    /**
     * View-type ints reuse the digit in each template name, so "cartooncity5" maps to 5.
     */
    public static final int TYPE_CC1 = 1;
    public static final int TYPE_CC2 = 2;
    public static final int TYPE_CC4 = 4;
    public static final int TYPE_CC5 = 5;
    public static final int TYPE_CC6 = 6;
    public static final int TYPE_CC7 = 7;
    /**
     * Returned for any type string that matches none of the cartoon constants.
     */
    private static final int TYPE_DEFAULT = -404;


    /**
     * Handed to each cartoon provider in registerItemProvider.
     */
    private Fragment fragment;


    public CartoonListAdapter(@Nullable List<CatalogTemplateEntity> data, Fragment fragment) {
        super(data);
        // Assigned before finishInitialize so the field already holds the fragment by the time any
        // provider is built from it.
        this.fragment = fragment;
        finishInitialize();
    }


    @Override
    protected int getViewType(CatalogTemplateEntity catalogTemplateEntity) {
        // A String switch, so type must not be null or it throws NullPointerException. For example
        // "cartooncity4" gives 4, while "templetIdNSF6" or any other text falls through to -404.
        switch (catalogTemplateEntity.type) {
            case CatalogTemplateEntity.TYPE_CC1:
                return TYPE_CC1;
            case CatalogTemplateEntity.TYPE_CC2:
                return TYPE_CC2;
            case CatalogTemplateEntity.TYPE_CC4:
                return TYPE_CC4;
            case CatalogTemplateEntity.TYPE_CC5:
                return TYPE_CC5;
            case CatalogTemplateEntity.TYPE_CC6:
                return TYPE_CC6;
            case CatalogTemplateEntity.TYPE_CC7:
                return TYPE_CC7;
            default:
                break;
        }
        return TYPE_DEFAULT;
    }

    public void untiedProvider() {
        // Providers are read back from the delegate's SparseArray, so this only reaches the ones
        // added in registerItemProvider.
        SparseArray<BaseItemProvider> mItemProviders = mProviderDelegate.getItemProviders();
        // Walks the array by index and turns each index into its key for the lookup. Providers
        // that are not BaseCatalogProvider are skipped untouched.
        for (int i = 0; i < mItemProviders.size(); i++) {
            int key = mItemProviders.keyAt(i);
            BaseItemProvider provider = mItemProviders.get(key);
            if (provider instanceof BaseCatalogProvider) {
                ((BaseCatalogProvider) provider).release();
            }
        }
    }


    @Override
    public void registerItemProvider() {
        // Every call builds new provider instances. The default provider takes no fragment, unlike
        // the six cartoon ones.
        mProviderDelegate.registerProvider(new CatalogProviderDefault());
        mProviderDelegate.registerProvider(new CartoonProviderCC1(fragment));
        mProviderDelegate.registerProvider(new CartoonProviderCC2(fragment));
        mProviderDelegate.registerProvider(new CartoonProviderCC4(fragment));
        mProviderDelegate.registerProvider(new CartoonProviderCC5(fragment));
        mProviderDelegate.registerProvider(new CartoonProviderCC6(fragment));
        mProviderDelegate.registerProvider(new CartoonProviderCC7(fragment));
    }
}
