/*
 * Shows a single image row for template key "306". initView sizes the first image slot with no
 * offset, gives it a default picture and sets the title. When content arrives, the callback loads
 * the first item's picture into that slot and binds its listener.
 */
package com.org.wohome.video.module.app.provider;

import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.org.wohome.video.R;
import com.org.wohome.video.library.adapter.BaseViewHolder;
import com.org.wohome.video.library.data.entity.ContentByTempletInstanceID;
import com.org.wohome.video.module.app.adapter.CatalogListAdapter;
import com.org.wohome.video.module.app.entity.CatalogTemplateEntity;
import com.org.wohome.video.module.app.provider.base.BaseCatalogProvider;
import com.org.wohome.video.module.app.provider.base.BaseHttpResultHandler;
import com.org.wohome.video.module.app.utils.ImageUtils;
import com.org.wohome.video.module.app.utils.ParseUtils;

import java.util.ArrayList;
import java.util.Objects;

public class CatalogProviderFloat extends BaseCatalogProvider {
    public CatalogProviderFloat(Fragment fragment) {
        super(fragment);
    }

    @Override
    public int viewType() {
        return CatalogListAdapter.TYPE_FOALT;
    }

    @Override
    public int layout() {
        return R.layout.item_recycler_catalog_foalt;
    }

    @Override
    protected void initView(BaseViewHolder helper, CatalogTemplateEntity data) {

        // This throws with the given message if the layout has no image at index 0, so a wrong
        // layout fails at bind time.
        ImageView iv = Objects.requireNonNull(getImageViewByIndex(helper, 0), "需要一个叫iv_1的ImageView");
        // An offset of 0 means the image is sized for key "306" with no padding subtracted.
        ImageUtils.modifyLayoutParamsById(iv, "306", 0);
        iv.setImageResource(R.drawable.app_detail_recommond_default);

        initTitle(helper, data);
    }

    @Override
    protected BaseHttpResultHandler.Callback initCallback() {
        return new BaseHttpResultHandler.Callback() {
            @Override
            public void onHandleResult(BaseViewHolder helper, ArrayList<ContentByTempletInstanceID> list) {

                // Only the first item is used. An empty list leaves the default image in place.
                int size = Math.min(list.size(), 1);

                for (int i = 0; i < size; i++) {
                    String result = ParseUtils.getPicUrl(list.get(i).getPictures(), "306");
                    ImageView iv = Objects.requireNonNull(getImageViewByIndex(helper, i));
                    ImageUtils.setImage(fragment, iv, result);
                    bindListener(list, i, iv);
                }
            }
        };
    }
}
