/*
 * Lists every content entry as an image in a LinearLayout container, with one new ImageView per
 * entry. initView finds the title and the container, then requestInterface draws the cached
 * response for the template instance and asks the presenter for fresh content. Each call to
 * showData empties the container and rebuilds it from ContentList, so redraws from the cache and
 * from showByTemplateList replace items rather than append them. Item size comes from the screen
 * width at a fixed 486:222 ratio.
 */
package com.org.wohome.video.view.MovieTemplate;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.DisplayMetrics;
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
import com.org.wohome.video.library.vms.TVJsonlParser;
import com.org.wohome.video.module.Movies.Presenter.RecomendPresenterImp;
import com.org.wohome.video.module.Movies.viewInterface.RecomendView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description 爱奇艺模板：ZT3模板数据展示
 */

public class MovieTemplateIqyZT3N extends TempletControler<ContentByTempletInstanceID> implements RecomendView {

   /**
    * Replaced as a whole by requestInterface or by showByTemplateList.
    */
   List<ContentByTempletInstanceID> ContentList  = new ArrayList<>();
    private LinearLayout llContainer;

    public MovieTemplateIqyZT3N(Context mContext, TemplateInstance templateInstance, RelativeLayout templetLayout, int position) {
        super(mContext,templateInstance,templetLayout,position);
    }

    @Override
    public void initView() {
        // Set before requestInterface, because the presenter is built from recomendview.
        recomendview = this;
        tvTitle = (TextView) rootView.findViewById(R.id.tv_movie_title);
        setTitle();
        // requestInterface can call showData at once, so the container has to be looked up first.
        llContainer = (LinearLayout) rootView.findViewById(R.id.mLayout);

        requestInterface();
    }

    private void requestInterface() {
        // Stays -1 when no code can be read, and the cached text is then parsed.
        int code = -1;
        String jsonStr = MovieShared.getMoviesData(context, instance.getTempletInstanceID());
        if(!TextUtils.isEmpty(jsonStr)){
            try {
                JSONObject jsonObject = new JSONObject(jsonStr);
                code = (Integer)jsonObject.get("code");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // When code equals 302055425 nothing is parsed, but showData still draws the previous
            // list.
            if(302055425 != code){
            ContentList = TVJsonlParser.getInstance().ParseGetContentByTempletInstanceID(jsonStr);}
            showData();

        }

        // The presenter request is sent on every call, whether or not cached data was shown.
        recomendPresenter = new RecomendPresenterImp(recomendview,recomendmodle);
        recomendPresenter.templateid(instance.getTempletInstanceID());
    }


    private void showData() {
        if (ContentList != null) {
            // Clearing first keeps a second draw from stacking new items after the old ones. An
            // empty list leaves the container empty.
            llContainer.removeAllViews();
            // There is no cap: one item is added per entry.
            for (int i = 0; i < ContentList.size(); i++) {
                // try picture types in order until one yields a URL
                String picUrl;
                picUrl = ShowImageView.getPictureUrl(ContentList.get(i).getPictures(), 8);
                if(TextUtils.isEmpty(picUrl)){
                    picUrl = ShowImageView.getPictureUrl(ContentList.get(i).getPictures(), 129);
                }
                if(TextUtils.isEmpty(picUrl)){
                    // Type 0 is the last fallback, and its result goes to setpic even if empty.
                    picUrl = ShowImageView.getPictureUrl(ContentList.get(i).getPictures(), 0);
                }
                // Each entry gets a new view with its own params object.
                ImageView itemImageView = generateItemView();
                setpic(itemImageView, picUrl);
                setPicOnclick(itemImageView, ContentList.get(i));
                llContainer.addView(itemImageView);
            }
        }
    }

    private ImageView generateItemView(){
        ImageView resultView = new ImageView(context);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(calculateImageWidth(), calculateImageHeight());

        resultView.setImageResource(R.drawable.app_detail_recommond_default);
        resultView.setScaleType(ImageView.ScaleType.FIT_XY);
        resultView.setLayoutParams(layoutParams);
        return resultView;
    }

    private int calculateImageWidth() {
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();

        int imageWidth = dm.widthPixels - DensityUtil.dip2px(context, 10) * 2;
        // Example: 1080 - 60 = 1020 usable pixels, scaled by 486/1020, gives 486.
        return imageWidth * 486 / 1020;
    }

    private int calculateImageHeight() {
        // Recomputes the width, then keeps the 486:222 ratio: 486 * 222 / 486 = 222.
        return calculateImageWidth() * 222 / 486;
    }

    @Override
    public void setDatas(String jsonStr) {

    }

    @Override
    public void ShowAdList(List<TemplateInstance> TempList, int position) {

    }


    @Override
    public void showByTemplateList(List<ContentByTempletInstanceID> contentList) {
        // A null list makes showData do nothing, so the current items stay.
        ContentList = contentList;
        showData();
    }

}
