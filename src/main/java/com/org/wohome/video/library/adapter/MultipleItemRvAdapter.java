package com.org.wohome.video.library.adapter;

import android.util.SparseArray;
import android.view.ViewGroup;

import com.org.wohome.video.library.adapter.provider.BaseItemProvider;
import com.org.wohome.video.library.adapter.util.ItemProviderException;
import com.org.wohome.video.library.adapter.util.ProviderDelegate;

import java.util.List;

/**
 * Adapter whose items have several layouts. getViewType maps an item to a view type, and the
 * provider registered for that type supplies the layout and binds the item. Subclasses call
 * finishInitialize() at the end of their constructor, once registerItemProvider() has what it needs.
 */
public abstract class MultipleItemRvAdapter<T, V extends BaseViewHolder> extends BaseQuickAdapter<T, V> {

    protected ProviderDelegate mProviderDelegate;
    private SparseArray<BaseItemProvider> mItemProviders;

    public MultipleItemRvAdapter(List<T> data) {
        super(data);
    }

    /**
     * Registers the providers; call once from the subclass constructor.
     */
    public void finishInitialize() {
        mProviderDelegate = new ProviderDelegate();
        registerItemProvider();
        mItemProviders = mProviderDelegate.getItemProviders();
    }

    protected abstract int getViewType(T t);

    public abstract void registerItemProvider();

    @Override
    public int getItemViewType(int position) {
        return getViewType(mData.get(position));
    }

    @Override
    protected V onCreateDefViewHolder(ViewGroup parent, int viewType) {
        BaseItemProvider provider = getProvider(viewType);
        provider.mContext = parent.getContext();
        return createBaseViewHolder(parent, provider.layout());
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void convert(V helper, T item) {
        BaseItemProvider provider = getProvider(helper.getItemViewType());
        provider.mContext = helper.itemView.getContext();
        provider.convert(helper, item, helper.getLayoutPosition());
    }

    private BaseItemProvider getProvider(int viewType) {
        BaseItemProvider provider = mItemProviders == null ? null : mItemProviders.get(viewType);
        if (provider == null) {
            throw new ItemProviderException("no provider registered for view type " + viewType);
        }
        return provider;
    }
}
