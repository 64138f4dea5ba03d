/*
 * Builds and fills one catalog row of three tiles, each with an image and a name. initView
 * inflates the tiles into the holder's container once, sets the row title from the template
 * instance name, and then calls initTitle. The callback from initCallback loads each picture by
 * the "411" key, sets the names and binds each tile. Tiles are registered under slot indexes 0 to
 * 2 when built and are looked up by the same indexes when results arrive.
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
import java.util.Objects;

public class CatalogProviderRnul3 extends BaseCatalogProvider {


    public CatalogProviderRnul3(Fragment fragment) {
        super(fragment);
    }

    @Override
    public int viewType() {
        return CatalogListAdapter.TYPE_RNUL3;
    }

    @Override
    public int layout() {
        return R.layout.item_recycler_catalog_rnul3;
    }

    @Override
    protected void initView(BaseViewHolder helper, CatalogTemplateEntity data) {

        LinearLayout ll_top = helper.getView(R.id.ll_container);
        TextView tv_title = helper.getView(R.id.tv_title);
        // The tag marks a row whose tiles exist. Skipping this check would add three more tiles on
        // every rebind of a recycled holder, and tv_title is written only on that first build.
        if (!TextUtils.equals("HAS_MODIFY_LAYOUT", (CharSequence) ll_top.getTag())) {

            tv_title.setText(data.templateInstanceName);

            for (int i = 0; i < 3; i++) {
//                导入布局,返回LinearLayout对象
                View convertView = View.inflate(mContext, R.layout.layout_item_image_text, ll_top);
                // With ll_top as root, View.inflate attaches the tile and returns ll_top, so later
                // lookups search the whole row.
                LinearLayout item = (LinearLayout) convertView;

                ImageView iv = item.findViewById(R.id.iv_img);
                TextView tv = item.findViewById(R.id.tv_name);
                LinearLayout ll = item.findViewById(R.id.ll_item);
                // Slot i ties these views to the index the callback passes to getImageViewByIndex
                // and getTextViewByIndex.
                setImageViewId(iv, i);
                setTextViewId(tv, i);
                setLinearLayoutId(ll, i);

                // Uses the same "411" key as the picture URL lookup in the callback, with the
                // offset from getOffset.
                ImageUtils.modifyLayoutParamsById(iv, "411", getOffset());
                ViewGroup.LayoutParams itemParams = ll.getLayoutParams();
                // item container takes the width computed for the image
                itemParams.width = iv.getLayoutParams().width;
                ll.setLayoutParams(itemParams);

                iv.setImageResource(R.drawable.app_detail_recommond_default);

                ll_top.setTag("HAS_MODIFY_LAYOUT");

            }
        }

        initTitle(helper, data);

    }

    @Override
    protected BaseHttpResultHandler.Callback initCallback() {
        return new BaseHttpResultHandler.Callback() {

            @Override
            public void onHandleResult(BaseViewHolder viewHolder, ArrayList<ContentByTempletInstanceID> data) {
                // At most three slots are filled. Missing items keep the default drawable, extra
                // items are ignored, and an empty list does nothing.
                int size = Math.min(data.size(), 3);
                for (int i = 0; i < size; i++) {
                    String result = ParseUtils.getPicUrl(data.get(i).getPictures(), "411");

                    // Fails fast with a NullPointerException if no image is registered for this
                    // slot.
                    ImageView iv = Objects.requireNonNull(getImageViewByIndex(viewHolder, i));

                    ImageUtils.setImage(fragment, iv, result);

                    TextView tv = getTextViewByIndex(viewHolder, i);
                    // The name is set only when the slot's text view exists.
                    if (tv != null) {
                        tv.setText(data.get(i).getName());
                    }

                    // Passes the whole list, the slot index and the image to the base class so
                    // this tile is bound to item i.
                    bindListener(data, i, iv);

                }
            }


        };
    }

    private int getOffset() {
        // Pixel dimensions are summed and truncated. For example, padding_4 at 10px and padding_2
        // at 5px gives 4 × 10 + 5 = 45.
        return (int) (4 * fragment.getResources().getDimension(R.dimen.padding_4) + fragment.getResources().getDimension(R.dimen.padding_2));
    }
}
