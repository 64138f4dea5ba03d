/*
 * Builds and fills one catalog row of three tiles, each showing a picture and a name. The first
 * bind of a holder inflates the tiles into its container, sets the title text and tags the
 * container so later binds skip this work; initTitle runs on every bind. The callback from
 * initCallback fills up to three tiles from the fetched list, using the "410" picture key. Tiles
 * are registered by slot index when built and found by that index when data arrives.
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

public class CatalogProviderRul3 extends BaseCatalogProvider {

    public CatalogProviderRul3(Fragment fragment) {
        super(fragment);
    }

    @Override
    public int viewType() {
        return CatalogListAdapter.TYPE_RUL3;
    }

    @Override
    public int layout() {
        return R.layout.item_recycler_catalog_rul3;
    }

    @Override
    protected void initView(BaseViewHolder helper, CatalogTemplateEntity data) {
        LinearLayout ll_top = helper.getView(R.id.ll_container);
        TextView tv_title = helper.getView(R.id.tv_title);
        // Runs the build only once per container. Without the tag check, rebinding a recycled
        // holder would append another three tiles.
        if (!TextUtils.equals("HAS_MODIFY_LAYOUT", (CharSequence) ll_top.getTag())) {

            tv_title.setText(data.templateInstanceName);

            for (int i = 0; i < 3; i++) {
//                导入布局,返回LinearLayout对象
                View convertView = View.inflate(mContext, R.layout.layout_item_image_text, ll_top);
                // Because ll_top is passed as root, View.inflate returns ll_top itself after
                // attaching the tile, which is why the LinearLayout cast succeeds.
                LinearLayout item = (LinearLayout) convertView;

                ImageView iv = item.findViewById(R.id.iv_img);
                TextView tv = item.findViewById(R.id.tv_name);
                LinearLayout ll = item.findViewById(R.id.ll_item);
                // The slot index given here is what the callback later uses to find each view.
                setImageViewId(iv, i);
                setTextViewId(tv, i);
                setLinearLayoutId(ll, i);

                // Sizes the image for key "410", the same key used to choose the picture URL, with
                // the offset from getOffset.
                ImageUtils.modifyLayoutParamsById(iv, "410", getOffset());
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
                // Only the first three items are shown. A shorter list leaves the remaining tiles
                // on the default drawable.
                int size = Math.min(data.size(), 3);
                for (int i = 0; i < size; i++) {
                    String result = ParseUtils.getPicUrl(data.get(i).getPictures(), "410");

                    // A null lookup throws here rather than passing null to setImage.
                    ImageView iv = Objects.requireNonNull(getImageViewByIndex(viewHolder, i));
                    ImageUtils.setImage(fragment, iv, result);
                    TextView tv = getTextViewByIndex(viewHolder, i);
                    // The name is written only if the slot has a text view.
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
        // getDimension yields pixels as a float, and the cast truncates. For example, 4 × 8px +
        // 4px = 36.
        return (int) (4 * fragment.getResources().getDimension(R.dimen.padding_4) + fragment.getResources().getDimension(R.dimen.padding_2));
    }
}
