/*
 * Fallback row shown for a catalog template type that no other provider handles. It logs the
 * unknown type and prints it into the row's text view.
 */
package com.org.wohome.video.module.app.provider;

import com.org.wohome.video.R;
import com.org.wohome.video.library.adapter.BaseViewHolder;
import com.org.wohome.video.library.adapter.provider.BaseItemProvider;
import com.org.wohome.video.library.logs.DebugLogs;
import com.org.wohome.video.module.app.adapter.CatalogListAdapter;
import com.org.wohome.video.module.app.entity.CatalogTemplateEntity;

public class CatalogProviderDefault extends BaseItemProvider<CatalogTemplateEntity, BaseViewHolder> {

    @Override
    public int viewType() {
        return CatalogListAdapter.TYPE_DEFAULT;
    }

    @Override
    public int layout() {
        return R.layout.item_recycler_catalog_default;
    }

    @Override
    public void convert(BaseViewHolder helper, CatalogTemplateEntity data, int position) {
        // The raw type value is both logged and shown on screen, so an unsupported template is
        // visible during testing.
        DebugLogs.d("CatalogProviderDefault", "还未适配该Item 模板类型:" + data.type);
        helper.setText(R.id.tv_content, "还未适配该Item 模板类型:" + data.type);
    }
}
