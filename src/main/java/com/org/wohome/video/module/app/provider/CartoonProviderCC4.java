/*
 * Fills a catalog row of type TYPE_CC4 with up to six picture-and-name cells in two lines of
 * three. initView inflates the cells into ll_top and ll_bottom the first time a row view is bound,
 * sizing each picture to size "104" and showing a placeholder, and on later binds only sets the
 * title. The callback from initCallback finds the cells by index in the holder it is given and
 * fills in pictures, names and click handling.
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
import com.org.wohome.video.module.app.adapter.CartoonListAdapter;
import com.org.wohome.video.module.app.entity.CatalogTemplateEntity;
import com.org.wohome.video.module.app.provider.base.BaseCatalogProvider;
import com.org.wohome.video.module.app.provider.base.BaseHttpResultHandler;
import com.org.wohome.video.module.app.utils.ImageUtils;
import com.org.wohome.video.module.app.utils.ParseUtils;

import java.util.ArrayList;

public class CartoonProviderCC4 extends BaseCatalogProvider {

    public CartoonProviderCC4(Fragment fragment) {
        super(fragment);
    }

    @Override
    public int viewType() {
        return CartoonListAdapter.TYPE_CC4;
    }

    @Override
    public int layout() {
        return R.layout.item_recycler_cartoon_cc4;
    }

    @Override
    protected void initView(BaseViewHolder helper, CatalogTemplateEntity data) {
        LinearLayout ll_top = helper.getView(R.id.ll_top);
        LinearLayout ll_bottom = helper.getView(R.id.ll_bottom);
        // Indexes 0-2 go to the top line and 3-5 to the bottom; each index also sets the ids the
        // callback looks cells up by.
        // The cells are inflated once per holder view; the tag on ll_top keeps rebinds from adding more.
        if (TextUtils.equals("HAS_MODIFY_LAYOUT", (CharSequence) ll_top.getTag())) {
            initTitle(helper, data);
            return;
        }
        for (int i = 0; i < 6; i++) {
            LinearLayout view;
            if (i < 3) {
                // View.inflate with a parent attaches the cell and returns that parent, so view is
                // the whole line and the lookups below search all of its cells.
                view = (LinearLayout) View.inflate(mContext, R.layout.layout_item_image_text, ll_top);
            } else {
                view = (LinearLayout) View.inflate(mContext, R.layout.layout_item_image_text, ll_bottom);
            }
            final ImageView iv = view.findViewById(R.id.iv_img);
            TextView tv = view.findViewById(R.id.tv_name);
            LinearLayout ll = view.findViewById(R.id.ll_item);
            setImageViewId(iv, i);
            setTextViewId(tv, i);
            setLinearLayoutId(ll, i);
            ImageUtils.modifyLayoutParamsById(iv, "104", 3.0F, getOffset());
            ViewGroup.LayoutParams params = ll.getLayoutParams();
            // The cell is made as wide as its sized picture, so the name under it gets the same
            // width.
            params.width = iv.getLayoutParams().width;
            ll.setLayoutParams(params);
            // Placeholder shown until the callback sets a picture for this index.
            iv.setImageResource(R.drawable.app_detail_recommond_default);
        }
        ll_top.setTag("HAS_MODIFY_LAYOUT");
        initTitle(helper, data);
    }

    private int getOffset() {
        // Example: with padding_4 at 8px the offset is 8*5 = 40px; unlike the list rows there is
        // no padding_2 term.
        return (int) (fragment.getResources().getDimension(R.dimen.padding_4) * 5);
    }

    @Override
    protected BaseHttpResultHandler.Callback initCallback() {
        return new BaseHttpResultHandler.Callback() {
            @Override
            public void onHandleResult(BaseViewHolder viewHolder, ArrayList<ContentByTempletInstanceID> data) {
                // At most six items are shown; with fewer, the remaining cells keep what they showed
                // before: the placeholder on a new row, an earlier result on a reused one.
                int size = Math.min(data.size(), 6);
                for (int i = 0; i < size; i++) {
                    String url = ParseUtils.getPicUrl(data.get(i).getPictures(), "104");
                    final ImageView iv = getImageViewByIndex(viewHolder, i);
                    ImageUtils.setImage(fragment, iv, url);
                    TextView tv = getTextViewByIndex(viewHolder, i);
                    // An index without a name view is skipped for the text only; its picture and
                    // listener are still set.
                    if (tv != null) {
                        tv.setText(data.get(i).getName());
                    }
                    bindListener(data, i, iv);
                }
            }
        };
    }
}
