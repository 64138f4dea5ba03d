/*
 * Builds and fills a catalog block of six image-only tiles, three in a top row and three in a
 * bottom row. initView builds the tiles once per holder, guarded by a tag on the top row, and then
 * calls initTitle. The callback from initCallback fills each tile's picture and binds it from
 * fetched content. Tiles are tied to slot indexes 0 to 5 when built and are found again by those
 * indexes when results arrive, so results must be handled after the build.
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

public class CatalogProviderNsf6 extends BaseCatalogProvider {

    public CatalogProviderNsf6(Fragment fragment) {
        super(fragment);
    }

    @Override
    public int viewType() {
        return CatalogListAdapter.TYPE_NSF6;
    }

    @Override
    public int layout() {
        return R.layout.item_recycler_catalog_nsf6;
    }

    @Override
    protected void initView(BaseViewHolder helper, CatalogTemplateEntity data) {

        LinearLayout ll_top = helper.getView(R.id.ll_top);
        LinearLayout ll_bottom = helper.getView(R.id.ll_bottom);
        // Only ll_top carries the tag, but it guards both rows, because the same pass fills both.
        if (!TextUtils.equals("HAS_MODIFY_LAYOUT", (CharSequence) ll_top.getTag())) {

            for (int i = 0; i < 6; i++) {
//                导入布局,返回LinearLayout对象
                LinearLayout item;
                View convertView;
                // Slots 0 to 2 go into the top row and slots 3 to 5 into the bottom row.
                // View.inflate with a root returns that row itself, which the LinearLayout cast
                // relies on.
                if (i < 3) {
                    convertView = View.inflate(mContext, R.layout.layout_item_image_text, ll_top);

                } else {
                    convertView = View.inflate(mContext, R.layout.layout_item_image_text, ll_bottom);
                }
                item = (LinearLayout) convertView;

                ImageView iv = item.findViewById(R.id.iv_img);
                TextView tv = item.findViewById(R.id.tv_name);
                LinearLayout ll = item.findViewById(R.id.ll_item);
                // Slot i here is the index the callback uses to find this tile's image again.
                setImageViewId(iv, i);
                setTextViewId(tv, i);
                setLinearLayoutId(ll, i);
                // The "417" key matches the one the callback passes to ParseUtils.getPicUrl, so
                // the sizing and the chosen picture agree.
                ImageUtils.modifyLayoutParamsById(iv, "417", getOffset());
                ViewGroup.LayoutParams itemParams = ll.getLayoutParams();
                // item container takes the width computed for the image
                itemParams.width = iv.getLayoutParams().width;
                ll.setLayoutParams(itemParams);

                iv.setImageResource(R.drawable.app_detail_recommond_default);
                // Hiding the name leaves the tiles image-only, and the callback sets no text for
                // them.
                tv.setVisibility(View.GONE);
                ll_top.setTag("HAS_MODIFY_LAYOUT");

            }
        }

        initTitle(helper, data);

    }

    private int getOffset() {
        // Five times padding_4 in pixels, truncated to int. For example, 12px gives 5 × 12 = 60.
        return (int) (5 * fragment.getResources().getDimension(R.dimen.padding_4));
    }


    @Override
    protected BaseHttpResultHandler.Callback initCallback() {
        return new BaseHttpResultHandler.Callback() {

            @Override
            public void onHandleResult(BaseViewHolder viewHolder, ArrayList<ContentByTempletInstanceID> data) {
                // Caps the loop at six slots. Fewer items leave the remaining tiles on their
                // default drawable, and an empty list changes nothing.
                int size = Math.min(data.size(), 6);
                for (int i = 0; i < size; i++) {
                    String result = ParseUtils.getPicUrl(data.get(i).getPictures(), "417");

                    // Finds the image by the slot index it was given when the tiles were built.
                    ImageView iv = getImageViewByIndex(viewHolder, i);

                    ImageUtils.setImage(fragment, iv, result);

                    // Passes the whole list, the slot index and the image to the base class so
                    // this tile is bound to item i.
                    bindListener(data, i, iv);
                }
            }
        };
    }


}
