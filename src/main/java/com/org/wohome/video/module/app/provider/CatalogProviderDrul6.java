/*
 * Builds a catalog row with two lines of three image-and-text items, six slots in total. The first
 * bind of a view inflates the slots and sizes their images with key "416". It also gives each
 * slot's views index-based ids so the result callback can find slot i again. A tag on the top row
 * makes sure the slots are inflated only once per view. When content arrives, up to six items fill
 * the slots in order with picture, name and a listener.
 */
package com.org.wohome.video.module.app.provider;

import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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

public class CatalogProviderDrul6 extends BaseCatalogProvider {
    public CatalogProviderDrul6(Fragment fragment) {
        super(fragment);
    }

    @Override
    public int viewType() {
        return CatalogListAdapter.TYPE_DRUL6;
    }

    @Override
    public int layout() {
        return R.layout.item_recycler_catalog_drul6;
    }

    @Override
    protected void initView(BaseViewHolder helper, CatalogTemplateEntity data) {

        LinearLayout ll_top = helper.getView(R.id.ll_top);
        LinearLayout ll_bottom = helper.getView(R.id.ll_bottom);

        // Without this check a recycled view would gain six more slots on every bind.
        if (!TextUtils.equals("HAS_MODIFY_LAYOUT", (CharSequence) ll_top.getTag())) {
            for (int i = 0; i < 6; i++) {
                LinearLayout view;
                if (i < 3) {
                    // View.inflate with a parent attaches the layout and returns that parent, so
                    // view is ll_top or ll_bottom and the lookups below search the whole row.
                    view = (LinearLayout) View.inflate(mContext, R.layout.layout_item_image_text, ll_top);

                } else {
                    view = (LinearLayout) View.inflate(mContext, R.layout.layout_item_image_text, ll_bottom);
                }
                ImageView iv = view.findViewById(R.id.iv_img);
                TextView tv = view.findViewById(R.id.tv_name);
                LinearLayout ll = view.findViewById(R.id.ll_item);
                // Slot i gets ids tied to i, and the callback later passes the same i to
                // getImageViewByIndex and getTextViewByIndex.
                setImageViewId(iv, i);
                setTextViewId(tv, i);
                setLinearLayoutId(ll, i);

                // Images are sized for key "416" minus getOffset. The item container is then set
                // to the image width so text stays within the slot.
                ImageUtils.modifyLayoutParamsById(iv, "416", getOffset());
                ViewGroup.LayoutParams params1 = ll.getLayoutParams();
                params1.width = iv.getLayoutParams().width;
                ll.setLayoutParams(params1);

                iv.setImageResource(R.drawable.app_detail_recommond_default);
                // Set inside the loop, but one assignment is enough to mark the row as set up.
                ll_top.setTag("HAS_MODIFY_LAYOUT");
            }
        }

        initTitle(helper, data);
    }

    /**
     * For example, padding_4 = 8px gives 40.
     */
    private int getOffset() {
        //item的每个padding
        return (int) (fragment.getResources().getDimension(R.dimen.padding_4) * 5);
    }

    @Override
    protected BaseHttpResultHandler.Callback initCallback() {
        return new BaseHttpResultHandler.Callback() {
            @Override
            public void onHandleResult(BaseViewHolder helper, ArrayList<ContentByTempletInstanceID> list) {

                // This caps the work at the six slots. With a 4-item list, slots 4 and 5 keep the
                // default image and no text.
                int size = Math.min(list.size(), 6);
                for (int i = 0; i < size; i++) {
                    String url = ParseUtils.getPicUrl(list.get(i).getPictures(), "416");
                    ImageView iv = getImageViewByIndex(helper, i);
                    ImageUtils.setImage(fragment, iv, url);

                    TextView tv = getTextViewByIndex(helper, i);
                    if (tv != null) {
                        tv.setText(list.get(i).getName());
                    }

                    bindListener(list, i, iv);
                }

            }
        };
    }

}
