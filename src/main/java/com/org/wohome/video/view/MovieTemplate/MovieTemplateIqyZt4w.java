/*
 * Shows up to four content entries as pictures with name labels, each slot half the screen width.
 * initView puts four image views and four labels into parallel lists, sizes every image through
 * one shared params object, and calls requestInterface. That method draws the cached response for
 * the template instance, then asks the presenter for content. showByTemplateList replaces
 * ContentList and redraws through the same showData. Entries beyond four are ignored, and slots
 * without an entry are cleared.
 */
package com.org.wohome.video.view.MovieTemplate;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.ImageView;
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
 * Description  爱奇艺模板：小图两行展示；
 */

public class MovieTemplateIqyZt4w extends TempletControler<ContentByTempletInstanceID> implements RecomendView {

    private ImageView Iv_image1;
    private ImageView Iv_image2;
    /**
     * Parallel to LableList: index i in both is the same slot, and showData relies on each holding
     * four entries.
     */
    private List<ImageView> ImageViewsList;
    private List<TextView> LableList;
    List<ContentByTempletInstanceID> ContentList  = new ArrayList<>();
    private TextView tv_lable_1;
    private TextView tv_lable_2;
    private ImageView Iv_image3;
    private ImageView Iv_image4;
    private TextView tv_lable_3;
    private TextView tv_lable_4;

    public MovieTemplateIqyZt4w(Context mContext, TemplateInstance templateInstance, RelativeLayout templetLayout, int position) {
        super(mContext,templateInstance,templetLayout,position);
    }

    @Override
    public void initView() {
        // Set before requestInterface, because the presenter is built from recomendview.
        recomendview = this;
        ImageViewsList = new ArrayList<>();
        LableList = new ArrayList<>();
        Iv_image1 = (ImageView) rootView.findViewById(R.id.Iv_image1);
        Iv_image2 = (ImageView) rootView.findViewById(R.id.Iv_image2);
        Iv_image3 = (ImageView) rootView.findViewById(R.id.Iv_image3);
        Iv_image4= (ImageView) rootView.findViewById(R.id.Iv_image4);
        tv_lable_1 = (TextView) rootView.findViewById(R.id.tv_lable_1);
        tv_lable_2 = (TextView) rootView.findViewById(R.id.tv_lable_2);
        tv_lable_3 = (TextView) rootView.findViewById(R.id.tv_lable_3);
        tv_lable_4 = (TextView) rootView.findViewById(R.id.tv_lable_4);
        ImageViewsList.add(Iv_image1);
        ImageViewsList.add(Iv_image2);
        ImageViewsList.add(Iv_image3);
        ImageViewsList.add(Iv_image4);
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        // The params of Iv_image1 are reused for all four images, so every slot gets the same
        // size.
        ViewGroup.LayoutParams layoutParams = Iv_image1.getLayoutParams();
        // Example: widthPixels 1080, with dip2px giving 30 and 24, yields (1080 - 60 - 24) / 2 =
        // 498.
        layoutParams.width = (dm.widthPixels - DensityUtil.dip2px(context, 10) * 2 - DensityUtil.dip2px(context, 8)) / 2;
        // 504:284 aspect with integer division: 498 * 284 / 504 = 280.
        layoutParams.height = layoutParams.width * 284 / 504;
        Iv_image1.setLayoutParams(layoutParams);
        Iv_image2.setLayoutParams(layoutParams);
        Iv_image3.setLayoutParams(layoutParams);
        Iv_image4.setLayoutParams(layoutParams);

        LableList.add(tv_lable_1);
        LableList.add(tv_lable_2);
        LableList.add(tv_lable_3);
        LableList.add(tv_lable_4);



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
            // When code equals 302055425 nothing is parsed, but showData still runs on the
            // previous list.
            if(302055425 != code){
            ContentList = TVJsonlParser.getInstance().ParseGetContentByTempletInstanceID(jsonStr);}
            showData();

        }

        // The presenter request is sent every time, whether or not cached data was drawn.
        recomendPresenter = new RecomendPresenterImp(recomendview,recomendmodle);
        recomendPresenter.templateid(instance.getTempletInstanceID());
    }

    @Override
    public void setDatas(String jsonStr) {

    }

    @Override
    public void ShowAdList(List<TemplateInstance> TempList, int position) {

    }



    @Override
    public void showByTemplateList(List<ContentByTempletInstanceID> contentList) {
        // A null list makes showData do nothing, so the current slots stay as they are.
        ContentList = contentList;
        showData();
    }
    private void showData() {
        if (ContentList != null) {
            // At most four entries are drawn, one per slot. Unused slots are cleared.
            int size = 4;
            if (ContentList.size() <= 4) {
                size = ContentList.size();
            }
            for (int i = 0; i < size; i++) {
                // try picture types in order until one yields a URL
                String picUrl;
                picUrl = ShowImageView.getPictureUrl(ContentList.get(i).getPictures(), 8);
                if(StringHelper.isEmpty(picUrl)){
                    // Picture type 123 is the second choice here, after 8.
                    picUrl = ShowImageView.getPictureUrl(ContentList.get(i).getPictures(), 123);
                }
                if(StringHelper.isEmpty(picUrl)){
                    // Type 0 is the last fallback, and its result goes to setpic even if empty.
                    picUrl = ShowImageView.getPictureUrl(ContentList.get(i).getPictures(),0);
                }
                setpic(ImageViewsList.get(i), picUrl);
                setPicOnclick(ImageViewsList.get(i), ContentList.get(i));

                // The label shows the entry's name through setGradeText.
                setGradeText(LableList.get(i),ContentList.get(i).getName());

            }
            // Example: two entries leave slots 2 and 3 to be cleared and their labels emptied. An
            // empty list clears all four slots.
            for (int i = size; i < ImageViewsList.size(); i++) {
                clearSlot(ImageViewsList.get(i), null, null, null);
                LableList.get(i).setText("");
            }
        }
    }




}
