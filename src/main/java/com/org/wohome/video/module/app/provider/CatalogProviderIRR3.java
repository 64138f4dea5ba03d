/*
 * Builds a catalog row of three image-and-text slots whose image size can change per item. The
 * first bind of a view inflates and ids the three slots, sizes them for key "411" and shows a
 * default picture. When content arrives, each item's picture is looked up among keys "411", "406"
 * and "408". The slot is then resized with the key that matched, its container width is set to
 * match, and the name and listener are set. If one item has no matching picture, filling stops at
 * that item.
 */
package com.org.wohome.video.module.app.provider;

import android.annotation.TargetApi;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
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

/**
 * Objects.requireNonNull is available only from API 19.
 */
@TargetApi(19)
public class CatalogProviderIRR3 extends BaseCatalogProvider {

    public CatalogProviderIRR3(Fragment fragment) {
        super(fragment);
    }

    @Override
    public int viewType() {
        return CatalogListAdapter.TYPE_IRR3;
    }

    @Override
    public int layout() {
        return R.layout.item_recycler_catalog_irr3;
    }

    @Override
    protected void initView(BaseViewHolder helper, CatalogTemplateEntity data) {

        LinearLayout ll_top = helper.getView(R.id.ll_container);

        TextView tv_title = helper.getView(R.id.tv_title);

        if (!TextUtils.equals("HAS_MODIFY_LAYOUT", (CharSequence) ll_top.getTag())) {
            // The title text is set here only on first setup, and initTitle below runs on every
            // bind.
            tv_title.setText(data.templateInstanceName);
            for (int i = 0; i < 3; i++) {
                // inflate attaches each slot to ll_container and returns the container, so the
                // lookups search all slots added so far.
                LinearLayout view = (LinearLayout) View.inflate(mContext, R.layout.layout_item_image_text, ll_top);
                ImageView iv = view.findViewById(R.id.iv_img);
                TextView tv = view.findViewById(R.id.tv_name);
                LinearLayout ll = view.findViewById(R.id.ll_item);
                setImageViewId(iv, i);
                setTextViewId(tv, i);
                setLinearLayoutId(ll, i);

                // This is the initial size before data arrives. The callback may resize the slot
                // again for a different key.
                ImageUtils.modifyLayoutParamsById(iv, "411", getOffset());

                iv.setImageResource(R.drawable.app_detail_recommond_default);

                ll_top.setTag("HAS_MODIFY_LAYOUT");
            }


        }

        initTitle(helper, data);
    }

    private int getOffset() {
        // For example, padding_4 = 8px and padding_2 = 4px give 36.
        return (int) (fragment.getResources().getDimension(R.dimen.padding_4) * 4 + fragment.getResources().getDimension(R.dimen.padding_2));
    }

    @Override
    protected BaseHttpResultHandler.Callback initCallback() {
        return new BaseHttpResultHandler.Callback() {
            @Override
            public void onHandleResult(BaseViewHolder helper, ArrayList<ContentByTempletInstanceID> list) {

                int size = Math.min(list.size(), 3);
                for (int i = 0; i < size; i++) {
                    // Element 0 is used as the picture URL. Element 1 is passed where other calls
                    // pass a size key such as "411".
                    String[] result = ParseUtils.getPicUrlWithResult(list.get(i).getPictures(), "411",
                            "406", "408"
                    );
                    ImageView iv = Objects.requireNonNull(getImageViewByIndex(helper, i));


                    // Both the URL and the key are needed, because one loads the picture and the
                    // other sizes the slot.
                    if (result[0] != null && result[1] != null) {
                        ImageUtils.modifyLayoutParamsById(iv, result[1], getOffset());
                        ImageUtils.setImage(fragment, iv, result[0]);

                        LinearLayout ll = getLinearLayoutByIndex(helper, i);
                        // The container follows the resized image so the name wraps to the image
                        // width.
                        ViewGroup.LayoutParams params1 = ll.getLayoutParams();
                        params1.width = iv.getLayoutParams().width;
                        ll.setLayoutParams(params1);

                        TextView tv = getTextViewByIndex(helper, i);
                        if (tv != null) {
                            tv.setText(list.get(i).getName());
                        }
                        bindListener(list, i, iv);
                    }else{
                        Log.e("CatalogProviderIRR3", "pics = null, " + list.get(i).getPictures());
                        // This stops the whole loop. With three items where the second has no
                        // picture, only slot 0 is filled and slots 1 and 2 keep the default image.
                        break;
                    }
                }
            }
        };
    }
}
