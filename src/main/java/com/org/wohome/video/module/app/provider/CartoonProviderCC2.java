/*
 * Fills a catalog row of type TYPE_CC2: a title above a horizontally scrolling list of pictures
 * with names. initView sets up a row view once, sizing the list's height from picture size "105"
 * plus one text line, and on later binds only scrolls back to the start. When the row's content
 * arrives, the callback from initCallback attaches a fresh CC2Adapter to that row's list, fills it
 * and sends item taps to handleItemClick. CC2Adapter sizes each cell with the same "105" size and
 * offset as initView, so the list's height fits its cells.
 */
package com.org.wohome.video.module.app.provider;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.org.wohome.video.R;
import com.org.wohome.video.library.adapter.BaseQuickAdapter;
import com.org.wohome.video.library.adapter.BaseViewHolder;
import com.org.wohome.video.library.data.entity.ContentByTempletInstanceID;
import com.org.wohome.video.module.app.adapter.CartoonListAdapter;
import com.org.wohome.video.module.app.entity.CatalogTemplateEntity;
import com.org.wohome.video.module.app.provider.base.BaseCatalogProvider;
import com.org.wohome.video.module.app.provider.base.BaseHttpResultHandler;
import com.org.wohome.video.module.app.utils.CommonItemDecoration;
import com.org.wohome.video.module.app.utils.ImageUtils;
import com.org.wohome.video.module.app.utils.ParseUtils;

import java.util.ArrayList;

public class CartoonProviderCC2 extends BaseCatalogProvider {
    private RecyclerView recycler_view;
    private TextView tv_title;

    public CartoonProviderCC2(Fragment fragment) {
        super(fragment);
    }

    @Override
    public int viewType() {
        return CartoonListAdapter.TYPE_CC2;
    }

    @Override
    public int layout() {
        return R.layout.item_recycler_cartoon_recycler;
    }

    @Override
    protected void initView(BaseViewHolder helper, CatalogTemplateEntity data) {
        LinearLayout root = helper.getView(R.id.root);
        // These fields hold the views of the row bound last. The result callback below writes into
        // the views of the holder it is given instead.
        recycler_view = helper.getView(R.id.recycler_view);
        tv_title = helper.getView(R.id.tv_title);
        // The tag marks a row view already set up; without it a reused view would get another
        // layout manager and a second item decoration, stacking the spacing.
        if (!TextUtils.equals("HAS_MODIFY_LAYOUT", (CharSequence) root.getTag())) {
            recycler_view.setLayoutManager(new LinearLayoutManager(fragment.getActivity(), LinearLayoutManager.HORIZONTAL, false));
            CC2Adapter adapter = new CC2Adapter();
            adapter.bindToRecyclerView(recycler_view);
            recycler_view.addItemDecoration(new CommonItemDecoration((int) fragment.getResources().getDimension(R.dimen.padding_4), 0, (int) fragment.getResources().getDimension(R.dimen.padding_2), 0, (int) fragment.getResources().getDimension(R.dimen.padding_2), 0));
//修改当前RecycleView的布局
            ViewGroup.LayoutParams params = ImageUtils.getLayoutParamsById(recycler_view, "105", adapter.getOffset(recycler_view.getContext()));
            ViewGroup.LayoutParams layoutParams = recycler_view.getLayoutParams();
            // Example: a picture height of 280px and a text height of 60px give a list 340px high.
            layoutParams.height = (int) (params.height + fragment.getResources().getDimension(R.dimen.height_text_view_cartoon_item));
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            recycler_view.setLayoutParams(layoutParams);
            root.setTag("HAS_MODIFY_LAYOUT");
        } else {
            // A reused row starts at its first item instead of keeping the scroll position of the
            // row it showed before.
            recycler_view.scrollToPosition(0);
        }
        initTitle(helper, data);
    }

    @Override
    protected BaseHttpResultHandler.Callback initCallback() {
        return new BaseHttpResultHandler.Callback() {
            @Override
            public void onHandleResult(BaseViewHolder viewHolder, ArrayList<ContentByTempletInstanceID> data) {
                // Each result gets its own adapter, replacing the one the list held, so items of
                // an earlier row do not remain.
                CC2Adapter itemAdapter = new CC2Adapter();
                itemAdapter.bindToRecyclerView((RecyclerView) viewHolder.getView(R.id.recycler_view));
                itemAdapter.setNewData(data);
                itemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        handleItemClick((ContentByTempletInstanceID) adapter.getData().get(position), view.getContext());
                    }
                });
                // Debug aid that appends the first item's name to the title, so it expects at
                // least one item.
                if (TEST_MODE) {
                    ((TextView) viewHolder.getView(R.id.tv_title)).append("||" + data.get(0).getName());
                }
            }
        };
    }

    private static class CC2Adapter extends BaseQuickAdapter<ContentByTempletInstanceID, BaseViewHolder> {

        CC2Adapter() {
            super(R.layout.item_recycler_template_cartoon_cc2);
        }

        int getOffset(Context context) {
            // Example: with padding_4 at 8px and padding_2 at 4px the offset is 8*5+4 = 44px; the
            // cast drops any fraction.
            return (int) (context.getResources().getDimension(R.dimen.padding_4) * 5 + context.getResources().getDimension(R.dimen.padding_2));
        }

        @Override
        protected void convert(BaseViewHolder helper, ContentByTempletInstanceID item) {
            final ImageView iv_img = helper.getView(R.id.iv_img);
            ImageUtils.modifyLayoutParamsById(iv_img, "105", getOffset(mContext));
            LinearLayout root = helper.getView(R.id.root);
            ViewGroup.LayoutParams rootLayoutParams = root.getLayoutParams();
            // The cell takes the picture's computed width, so the name under it is laid out within
            // that width.
            rootLayoutParams.width = iv_img.getLayoutParams().width;
            root.setLayoutParams(rootLayoutParams);
            String url = ParseUtils.getPicUrl(item.getPictures(), "105");
            ImageUtils.setImage(mContext, iv_img, url);
            helper.setText(R.id.tv_name, item.getName());
        }
    }
}
