/*
 * Builds a horizontal list of cartoon cards in which the first card is wider and uses a different
 * picture key from the rest. initView configures the list once per item view, which is marked by
 * the root tag, and keeps the adapter it creates. On later binds it only scrolls back to the
 * start. When content arrives, the callback fetches the adapter already bound to the holder's
 * list, replaces its data and wires item clicks to handleItemClick. So the callback depends on
 * initView having bound a CC7Adapter to that view first. Card widths come from key "104" and
 * getOffset, and the first card is widened to a 309:266 width-to-height ratio.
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
 * description :CC7 //104
 */
public class CartoonProviderCC7 extends BaseCatalogProvider {

    /**
     * This holds the adapter created in the latest setup branch. It stays null until initView has
     * run that branch once.
     */
    private CC7Adapter adapter;
    /**
     * Assigned on every bind but not read elsewhere in this class.
     */
    private TextView tv_title;

    public CartoonProviderCC7(Fragment fragment) {
        super(fragment);
    }

    @Override
    public int viewType() {
        return CartoonListAdapter.TYPE_CC7;
    }

    @Override
    public int layout() {
        return R.layout.item_recycler_cartoon_recycler;
    }

    @Override
    protected void initView(BaseViewHolder helper, CatalogTemplateEntity data) {

        LinearLayout root = helper.getView(R.id.root);
        //添加RecyclerView
        RecyclerView recycler_view = helper.getView(R.id.recycler_view);
        //添加标题控件
        tv_title = helper.getView(R.id.tv_title);


        //解决刷新时，LinearLayoutManager的重复添加问题
        if (!TextUtils.equals("HAS_MODIFY_LAYOUT", (CharSequence) root.getTag())) {
            // The tag set at the end of this branch makes it run once per item view, so
            // decorations and layout managers do not pile up on recycled views.
            recycler_view.setLayoutManager(new LinearLayoutManager(fragment.getActivity(), LinearLayoutManager.HORIZONTAL, false));
            // Also kept in the field.
            adapter = new CC7Adapter();
            adapter.bindToRecyclerView(recycler_view);
            recycler_view.addItemDecoration(new CommonItemDecoration((int) fragment.getResources().getDimension(R.dimen.padding_4), 0, (int) fragment.getResources().getDimension(R.dimen.padding_2), 0, (int) fragment.getResources().getDimension(R.dimen.padding_2), 0));
            //获取动态宽高
            ViewGroup.LayoutParams params = ImageUtils.getLayoutParamsById(recycler_view, "104", adapter.getOffset(recycler_view.getContext()));


            ViewGroup.LayoutParams layoutParams = recycler_view.getLayoutParams();

            // The height is the image height for key "104" plus the text row. For example, 120px +
            // 40px gives 160px.
            layoutParams.height = (int) (params.height + fragment.getResources().getDimension(R.dimen.height_text_view_cartoon_item));
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            recycler_view.setLayoutParams(layoutParams);

            root.setTag("HAS_MODIFY_LAYOUT");
        } else {
            // A reused view keeps its old scroll offset, so it is reset here.
            recycler_view.scrollToPosition(0);
        }
        initTitle(helper, data);
    }

    @Override
    protected BaseHttpResultHandler.Callback initCallback() {
        return new BaseHttpResultHandler.Callback() {
            @Override
            public void onHandleResult(BaseViewHolder helper, ArrayList<ContentByTempletInstanceID> list) {

                // The data goes to the adapter bound to this holder's recycler view.
                CC7Adapter adapter = (CC7Adapter) ((RecyclerView) helper.getView(R.id.recycler_view)).getAdapter();
                // The cast works only after initView has bound a CC7Adapter to this holder's list.
                // setNewData then replaces the previous items.
                adapter.setNewData(list);
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // The clicked item is taken from the adapter's current data at the clicked
                        // position.
                        List<ContentByTempletInstanceID> data = adapter.getData();
                        ContentByTempletInstanceID bean = data.get(position);
                        handleItemClick(bean, view.getContext());
                    }
                });

                // Debug aid that appends the first item's name to the title.
                if (TEST_MODE) {
                    ((TextView) helper.getView(R.id.tv_title)).append("||" + list.get(0).getName());
                }
            }
        };
    }

    //Inner

    private static class CC7Adapter extends BaseQuickAdapter<ContentByTempletInstanceID, BaseViewHolder> {

        CC7Adapter() {
            super(R.layout.item_recycler_template_cartoon_cc7);
        }

        /**
         * For example, padding_4 = 8px gives 8*5 = 40. The same offset sizes the list in initView
         * and each card in convert.
         */
        int getOffset(Context context) {
            //item的每个padding
            return (int) (context.getResources().getDimension(R.dimen.padding_4) * 5);
        }

        @Override
        protected void convert(BaseViewHolder helper, ContentByTempletInstanceID item) {

            LinearLayout root = helper.getView(R.id.root);
            ImageView iv_img = helper.getView(R.id.iv_img);


            //处理width
            ImageUtils.modifyLayoutParamsById(iv_img, "104", getOffset(mContext));
            ViewGroup.LayoutParams rootLayoutParams = root.getLayoutParams();
            // The root matches the image width so the name wraps within the card.
            rootLayoutParams.width = iv_img.getLayoutParams().width;
            root.setLayoutParams(rootLayoutParams);

            //对第一个item进行特殊处理
            if (TextUtils.equals(getData().get(0).getId(), item.getId())) {
                // This runs for every item whose id equals the first item's id, and
                // TextUtils.equals also treats two null ids as equal. Integer math multiplies
                // before dividing: a height of 200 gives 200*309 = 61800, and 61800/266 truncates
                // to 232.
                ViewGroup.LayoutParams params = iv_img.getLayoutParams();
                params.width = params.height * 309 / 266;
                iv_img.setLayoutParams(params);
                ViewGroup.LayoutParams params1 = root.getLayoutParams();
                params1.width = iv_img.getLayoutParams().width;
                root.setLayoutParams(params1);
            }

            // This picks the picture by adapter position, while the widening above picks by id.
            // The two select the same card only when ids are unique.
            if (helper.getPosition() == 0) {
                ImageUtils.setImage(mContext, iv_img, ParseUtils.getPicUrl(item.getPictures(), "101"));
            } else {

                ImageUtils.setImage(mContext, iv_img, ParseUtils.getPicUrl(item.getPictures(), "104"));
            }
            helper.setText(R.id.tv_name, item.getName());
        }
    }


}
