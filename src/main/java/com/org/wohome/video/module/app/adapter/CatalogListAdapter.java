/*
 * Multi-type list adapter for general catalog rows, with the same structure as the cartoon adapter
 * but its own template set. getViewType maps the seven "templetId…" type strings to view types 0
 * through 6 and everything else to -404. registerItemProvider adds a provider for each of those
 * seven types, each given the fragment, and then the default provider. untiedProvider calls
 * release on each registered provider that is a BaseCatalogProvider.
 */
package com.org.wohome.video.module.app.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.SparseArray;

import com.org.wohome.video.library.adapter.BaseViewHolder;
import com.org.wohome.video.library.adapter.MultipleItemRvAdapter;
import com.org.wohome.video.library.adapter.provider.BaseItemProvider;
import com.org.wohome.video.module.app.entity.CatalogTemplateEntity;
import com.org.wohome.video.module.app.provider.CatalogProviderDefault;
import com.org.wohome.video.module.app.provider.CatalogProviderDrul6;
import com.org.wohome.video.module.app.provider.CatalogProviderFloat;
import com.org.wohome.video.module.app.provider.CatalogProviderIRR3;
import com.org.wohome.video.module.app.provider.CatalogProviderNsd5;
import com.org.wohome.video.module.app.provider.CatalogProviderNsf6;
import com.org.wohome.video.module.app.provider.CatalogProviderRnul3;
import com.org.wohome.video.module.app.provider.CatalogProviderRul3;
import com.org.wohome.video.module.app.provider.base.BaseCatalogProvider;

import java.util.List;

public class CatalogListAdapter extends MultipleItemRvAdapter<CatalogTemplateEntity, BaseViewHolder> {


    /**
     * Fallback view type for an unrecognised template string. It is negative so it cannot clash
     * with the 0–6 range below.
     */
    public static final int TYPE_DEFAULT = -404;
    /**
     * Numbering starts at 0, so 0 is a real template type here, unlike in the cartoon adapter.
     */
    public static final int TYPE_NSF6 = 0;
    public static final int TYPE_IRR3 = 1;
    public static final int TYPE_RUL3 = 2;
    public static final int TYPE_NSD5 = 3;
    public static final int TYPE_DRUL6 = 4;
    public static final int TYPE_RNUL3 = 5;
    /**
     * Paired with CatalogTemplateEntity.TYPE_FOALT and rendered by CatalogProviderFloat.
     */
    public static final int TYPE_FOALT = 6;

    private Fragment fragment;

    public CatalogListAdapter(@Nullable List<CatalogTemplateEntity> data, Fragment fragment) {
        super(data);
        // Stored before finishInitialize because registerItemProvider passes this field to every
        // template provider.
        this.fragment = fragment;
        finishInitialize();
    }

    @Override
    protected int getViewType(CatalogTemplateEntity catalogTemplateEntity) {
        // type must not be null, since a switch on a null String throws NullPointerException. For
        // example "templetIdRUL3" gives 2, and "cartooncity1" gives -404.
        switch (catalogTemplateEntity.type) {
            case CatalogTemplateEntity.TYPE_NSF6:
                return TYPE_NSF6;
            case CatalogTemplateEntity.TYPE_IRR3:
                return TYPE_IRR3;
            case CatalogTemplateEntity.TYPE_RUL3:
                return TYPE_RUL3;
            case CatalogTemplateEntity.TYPE_NSD5:
                return TYPE_NSD5;
            case CatalogTemplateEntity.TYPE_DRUL6:
                return TYPE_DRUL6;
            case CatalogTemplateEntity.TYPE_RNUL3:
                return TYPE_RNUL3;
            case CatalogTemplateEntity.TYPE_FOALT:
                return TYPE_FOALT;
            default:
                break;
        }
        return TYPE_DEFAULT;
    }

    public void untiedProvider() {
        // Reads the providers held by the delegate; only BaseCatalogProvider instances have a
        // release step to call.
        SparseArray<BaseItemProvider> mItemProviders = mProviderDelegate.getItemProviders();
        // Index-based loop over the SparseArray; each index is turned back into its key before the
        // provider is fetched.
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
        // One new provider per template type, each holding the fragment.
        mProviderDelegate.registerProvider(new CatalogProviderNsf6(fragment));
        mProviderDelegate.registerProvider(new CatalogProviderIRR3(fragment));
        mProviderDelegate.registerProvider(new CatalogProviderRul3(fragment));
        mProviderDelegate.registerProvider(new CatalogProviderNsd5(fragment));
        mProviderDelegate.registerProvider(new CatalogProviderDrul6(fragment));
        mProviderDelegate.registerProvider(new CatalogProviderRnul3(fragment));
        mProviderDelegate.registerProvider(new CatalogProviderFloat(fragment));
        // The default provider is added last here and takes no fragment.
        mProviderDelegate.registerProvider(new CatalogProviderDefault());
    }
}
