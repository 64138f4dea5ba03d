/*
 * Builds one catalog row as a horizontal list of cartoon cards, where each card is an image with a
 * name underneath. initView runs on every bind, but it sets up the layout manager, adapter,
 * decoration and list height only the first time a given item view is seen. Later binds of that
 * view only scroll back to the start. When the content request returns, the callback binds a fresh
 * CC6Adapter to the holder's list, fills it and wires item clicks to handleItemClick. The list
 * height and each card's width are both computed from key "103" and the same getOffset value, so
 * the cards fit the row.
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
import java.util.List;

/**
 * description :CC6 //103
 */
public class CartoonProviderCC6 extends BaseCatalogProvider {

    /**
     * Overwritten by every initView call with the holder being bound. The result callback does not
     * read it and finds the list through its own helper instead.
     */
    private RecyclerView recycler_view;
    private TextView tv_title;

    public CartoonProviderCC6(Fragment fragment) {
        super(fragment);
    }

    @Override
    public int viewType() {
        return CartoonListAdapter.TYPE_CC6;
    }

    @Override
    public int layout() {
        return R.layout.item_recycler_cartoon_recycler;
    }

    @Override
    protected void initView(BaseViewHolder helper, CatalogTemplateEntity data) {

        // Its tag records whether this item view has already been configured, and the tag stays
        // with the view when it is recycled.
        LinearLayout root = helper.getView(R.id.root);

        //添加RecyclerView
        recycler_view = helper.getView(R.id.recycler_view);
        //添加标题控件
        tv_title = helper.getView(R.id.tv_title);

        //解决刷新时，LinearLayoutManager的重复添加问题
        if (!TextUtils.equals("HAS_MODIFY_LAYOUT", (CharSequence) root.getTag())) {

            // This branch runs once per inflated item view. Running it again would stack another
            // item decoration and re-set the layout manager on each rebind.
            recycler_view.setLayoutManager(new LinearLayoutManager(fragment.getActivity(), LinearLayoutManager.HORIZONTAL, false));
            CC6Adapter adapter = new CC6Adapter();
            adapter.bindToRecyclerView(recycler_view);
            recycler_view.addItemDecoration(new CommonItemDecoration((int) fragment.getResources().getDimension(R.dimen.padding_4), 0, (int) fragment.getResources().getDimension(R.dimen.padding_2), 0, (int) fragment.getResources().getDimension(R.dimen.padding_2), 0));
            //获取动态宽高
            ViewGroup.LayoutParams params = ImageUtils.getLayoutParamsById(recycler_view, "103", adapter.getOffset(recycler_view.getContext()));


            ViewGroup.LayoutParams layoutParams = recycler_view.getLayoutParams();

            // The list is as tall as the image computed for key "103" plus the fixed text row
            // height. For example, a 150px image with a 40px text row gives 190px.
            layoutParams.height = (int) (params.height + fragment.getResources().getDimension(R.dimen.height_text_view_cartoon_item));
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            recycler_view.setLayoutParams(layoutParams);

            root.setTag("HAS_MODIFY_LAYOUT");
        } else {
            // A recycled view may still be scrolled from its previous data, so it is reset to the
            // first card.
            recycler_view.scrollToPosition(0);
        }

        // Runs on every bind, including the first-time setup pass.
        initTitle(helper, data);
    }

    @Override
    protected BaseHttpResultHandler.Callback initCallback() {
        return new BaseHttpResultHandler.Callback() {
            @Override
            public void onHandleResult(BaseViewHolder helper, ArrayList<ContentByTempletInstanceID> list) {

                // This binds to the RecyclerView found through helper. Any adapter bound earlier
                // is replaced.
                CC6Adapter adapter = new CC6Adapter();
                adapter.bindToRecyclerView((RecyclerView) helper.getView(R.id.recycler_view));
                // setNewData replaces whatever the adapter held, so a repeat result does not
                // append to old items.
                adapter.setNewData(list);
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // The item is looked up in the adapter's current data by the clicked
                        // position, so it matches the list passed to setNewData.
                        List<ContentByTempletInstanceID> data = adapter.getData();
                        ContentByTempletInstanceID bean = data.get(position);
                        handleItemClick(bean, view.getContext());
                    }
                });

                // Debug aid that tags the title with the first item's name.
                if (TEST_MODE) {
                    ((TextView) helper.getView(R.id.tv_title)).append("||" + list.get(0).getName());
                }
            }
        };
    }

    //Inner

    private static class CC6Adapter extends BaseQuickAdapter<ContentByTempletInstanceID, BaseViewHolder> {

        CC6Adapter() {
            super(R.layout.item_recycler_template_cartoon_cc6);
        }

        /**
         * The same value is used for the list height in initView and for each image width in
         * convert, so the two stay consistent. For example, padding_4 = 8px and padding_2 = 4px
         * give 8*4 + 4 = 36.
         */
        int getOffset(Context context) {
            //item的每个padding
            float paddingOffset_0 = context.getResources().getDimension(R.dimen.padding_4) * 4;
            //像素之间的padding
            float paddingOffset_1 = context.getResources().getDimension(R.dimen.padding_2);
            return (int) (paddingOffset_0 + paddingOffset_1);
        }

        @Override
        protected void convert(BaseViewHolder helper, ContentByTempletInstanceID item) {
            ImageView iv_img = helper.getView(R.id.iv_img);
            //处理width
            ImageUtils.modifyLayoutParamsById(iv_img, "103", getOffset(mContext));
            LinearLayout root = helper.getView(R.id.root);
            ViewGroup.LayoutParams rootLayoutParams = root.getLayoutParams();
            // The card's root is narrowed to the image width, so the name text below wraps within
            // the card instead of spreading wider.
            rootLayoutParams.width = iv_img.getLayoutParams().width;
            root.setLayoutParams(rootLayoutParams);

            // The picture is chosen with the same key "103" that sized the image.
            ImageUtils.setImage(mContext, iv_img, ParseUtils.getPicUrl(item.getPictures(), "103"));
            helper.setText(R.id.tv_name, item.getName());
        }
    }
}
