/*
 * Binds each suggestion entry to one row: it sizes the row image, loads the image from imgUrl and
 * shows the name. If the constructor flag is set, the first bind also works out the list's height
 * from the sized image plus fixed paddings. It stores that height in
 * AppDetailActivity.relatedSuggestionHeight and posts it to the RecyclerView. The flag is cleared
 * on that first bind, so the measurement runs once per adapter instance.
 */
package com.org.wohome.video.module.app.adapter;

import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.org.wohome.video.R;
import com.org.wohome.video.library.adapter.BaseQuickAdapter;
import com.org.wohome.video.library.adapter.BaseViewHolder;
import com.org.wohome.video.module.app.activity.AppDetailActivity;
import com.org.wohome.video.module.app.entity.SimpleListVO;
import com.org.wohome.video.module.app.utils.DeviceUtils;
import com.org.wohome.video.module.app.utils.ImageUtils;

import java.util.List;

public class AppDetailRelatedSuggestionAdapter extends BaseQuickAdapter<SimpleListVO, BaseViewHolder> {

    private boolean needResetRecyclerHeight;

    public AppDetailRelatedSuggestionAdapter(@Nullable List<SimpleListVO> data, boolean needResetRecyclerHeight) {
        super(R.layout.item_recycler_app_detail_suggestion, data);
        this.needResetRecyclerHeight = needResetRecyclerHeight;
    }

    @Override
    protected void convert(BaseViewHolder helper, final SimpleListVO item) {
        final ImageView ivImg = helper.getView(R.id.iv_img);
        // Sum of padding_12 and three padding_4 values, cut to int, passed with "411" to
        // modifyLayoutParamsById before the image's layout-param height is read below.
        int diffWidth = (int) (mContext.getResources().getDimension(R.dimen.padding_12) + mContext.getResources().getDimension(R.dimen.padding_4) * 3);
        ImageUtils.modifyLayoutParamsById(ivImg, "411", diffWidth);
        ImageUtils.setImage(mContext, ivImg, item.imgUrl);
        helper.setText(R.id.tv_name, item.name);
        //重新计算高度
        if (needResetRecyclerHeight) {
            // Cleared before measuring so every later bind skips the height work.
            needResetRecyclerHeight = false;
            final ViewGroup.LayoutParams params = getRecyclerView().getLayoutParams();
            // Row height is the image's layout-param height plus 20dp plus padding_12 and
            // padding_6, all cast to int once at the end.
            params.height = (int) (ivImg.getLayoutParams().height + DeviceUtils.dp2px(mContext, 20) +
                    mContext.getResources().getDimension(R.dimen.padding_12) +
                    mContext.getResources().getDimension(R.dimen.padding_6));
            AppDetailActivity.relatedSuggestionHeight = params.height;
            // Posted through the image view so setLayoutParams runs after the current bind call
            // has returned, not inside it.
            ivImg.post(new Runnable() {
                @Override
                public void run() {
                    getRecyclerView().setLayoutParams(params);
                }
            });
        }
    }
}
