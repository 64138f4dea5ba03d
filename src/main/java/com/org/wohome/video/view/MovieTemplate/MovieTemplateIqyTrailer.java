/*
 * Shows a trailer template as one inflated item per content entry, each holding a poster whose
 * size is worked out from the screen width. initView finds the header and the container, and
 * requestInterface draws any cached JSON for the template instance at once. It then asks the
 * presenter for fresh data, and the presenter's callback showByTemplateList replaces ContentList
 * and rebuilds the items.
 */
package com.org.wohome.video.view.MovieTemplate;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.org.wohome.video.R;
import com.org.wohome.video.library.data.entity.ContentByTempletInstanceID;
import com.org.wohome.video.library.data.entity.TemplateInstance;
import com.org.wohome.video.library.data.sharedPreferences.MovieShared;
import com.org.wohome.video.library.tools.DensityUtil;
import com.org.wohome.video.library.tools.ShowImageView;
import com.org.wohome.video.library.tools.StringHelper;
import com.org.wohome.video.library.vms.TVJsonlParser;
import com.org.wohome.video.module.Movies.Presenter.RecomendPresenterImp;
import com.org.wohome.video.module.Movies.viewInterface.RecomendView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 爱奇艺预告片模板
 */
public class MovieTemplateIqyTrailer extends TempletControler<ContentByTempletInstanceID> implements RecomendView {

    // 布局View
    private LinearLayout llContainer;

    // 请求接口结果集合
    List<ContentByTempletInstanceID> ContentList = new ArrayList<ContentByTempletInstanceID>();

    public MovieTemplateIqyTrailer(Context context, TemplateInstance instance, RelativeLayout rootView, int positionInTempletLayouts) {
        super(context, instance, rootView,positionInTempletLayouts);
    }

    @Override
    public void initView() {
        // Must be assigned first, because requestInterface passes recomendview to the presenter.
        recomendview = this;
        // 赋初值
        tvTitle = (TextView) rootView.findViewById(R.id.tv_movie_title);
        setTitle();
        llContainer = (LinearLayout) rootView.findViewById(R.id.mLayout);
        requestInterface();
    }

    private void requestInterface() {
        int code = -1;
        String str = MovieShared.getMoviesData(context,instance.getTempletInstanceID());
        if(!TextUtils.isEmpty(str)){
            // A missing "code" key leaves code at -1 so the cache is still parsed; only the code
            // 302055425 skips parsing.
            try {
                code = (Integer) new JSONObject(str).get("code");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if(302055425 != code){
                ContentList = TVJsonlParser.getInstance().ParseGetContentByTempletInstanceID(str);
            }
            showData();
        }
        // The request is made even after cached data was drawn, and its result arrives through
        // showByTemplateList.
        recomendPresenter = new RecomendPresenterImp(recomendview, recomendmodle);
        recomendPresenter.templateid(instance.getTempletInstanceID());

    }



    @Override
    public void setDatas(String datas) {
    }

    @Override
    public void ShowAdList(List<TemplateInstance> TempList, int position) {

    }

    @Override
    public void showByTemplateList(List<ContentByTempletInstanceID> ContentList) {
        this.ContentList = ContentList;
        showData();
    }

    private void showData() {
        String pictureUrl;
        if (ContentList != null) {
            // Items are rebuilt from scratch on each call, so the cached draw followed by the
            // network result does not stack two sets; a null list leaves the old items in place.
            llContainer.removeAllViews();
            for (int i = 0; i < ContentList.size(); i++) {
                // The poster tries picture types 8, 112 and then 0, each only while the previous
                // ones gave an empty URL.
                pictureUrl = ShowImageView.getPictureUrl(ContentList.get(i).getPictures(), 8);
                if (StringHelper.isEmpty(pictureUrl)) {
                    pictureUrl = ShowImageView.getPictureUrl(ContentList.get(i).getPictures(), 112);
                }
                if (StringHelper.isEmpty(pictureUrl)) {
                    pictureUrl = ShowImageView.getPictureUrl(ContentList.get(i).getPictures(), 0);
                }
                View itemView = generateItemView();
                ImageView imageView = (ImageView) itemView.findViewById(R.id.iv_img);
                setpic(imageView, pictureUrl);
                setPicOnclick(imageView, ContentList.get(i));
                llContainer.addView(itemView);
            }
        }
    }

    private View generateItemView() {
        // Inflating with the container as parent but without attaching it gives the item layout
        // params of the container's type, which are then overwritten with the computed size.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_template_trailer, llContainer, false);
        ViewGroup.LayoutParams tempParams = itemView.getLayoutParams();
        // If no params were produced, plain ViewGroup params with the same computed size are
        // created instead.
        if (itemView.getLayoutParams() != null) {
            tempParams.width = calculateImageWidth();
            tempParams.height = calculateImageHeight();
        } else {
            tempParams = new ViewGroup.LayoutParams(calculateImageWidth(), calculateImageHeight());
        }
        itemView.setLayoutParams(tempParams);
        return itemView;
    }

    /**
     * 根据屏幕宽度计算Item宽度
     */
    private int calculateImageWidth() {
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        // Takes the screen width minus a 10dp margin on each side, then keeps 294/1020 of it; for
        // example, a 1080px screen where dip2px(10) returns 30 leaves 1020, giving a width of 294.
        // Integer division rounds the result down.
        int width = dm.widthPixels - DensityUtil.dip2px(context, 10.0F) * 2;
        return width * 294 / 1020;
    }

    /**
     * 根据宽度计算长度
     */
    private int calculateImageHeight() {
        // Keeps a 294:410 width-to-height ratio and recomputes the width on each call; in the
        // example above, 294 * 410 / 294 gives a height of 410.
        return calculateImageWidth() * 410 / 294;
    }

}
