/*
 * Shows up to two content entries side by side, each as a picture with a name label. initView
 * sizes both image slots to half the screen width, puts the slots and labels into parallel lists,
 * and then calls requestInterface. That method first draws any cached response for the template
 * instance, then builds the presenter and asks it for the template's content. showByTemplateList
 * replaces the shared ContentList and redraws through the same showData, so cached data and
 * delivered data take one display path.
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
 * Description 爱奇艺模板：二位一行
 */

public class MovieTemplateIqyTwo extends TempletControler<ContentByTempletInstanceID> implements RecomendView {

    private ImageView Iv_image1;
    private ImageView Iv_image2;
    /**
     * ImageViewsList and LableList are parallel: index i of each belongs to the same slot, and
     * showData relies on both holding two entries.
     */
    private List<ImageView> ImageViewsList;
    private List<TextView> LableList;
    List<ContentByTempletInstanceID> ContentList  = new ArrayList<>();
    private TextView tv_lable_1;
    private TextView tv_lable_2;
    private int templetType;

    public MovieTemplateIqyTwo(Context mContext, TemplateInstance templateInstance, RelativeLayout templetLayout, int position, int templetType) {
        super(mContext,templateInstance,templetLayout,position);
        this.templetType = templetType;
    }

    @Override
    public void initView() {
        // recomendview has to point at this before requestInterface runs, because the presenter is
        // built from it.
        recomendview = this;
        ImageViewsList = new ArrayList<>();
        LableList = new ArrayList<>();
        Iv_image1 = (ImageView) rootView.findViewById(R.id.Iv_image1);
        Iv_image2 = (ImageView) rootView.findViewById(R.id.Iv_image2);

        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        ViewGroup.LayoutParams layoutParams = Iv_image1.getLayoutParams();
        // Half of the screen width left after two 10dp side paddings and an 8dp gap. Example:
        // widthPixels 1080, with dip2px giving 30 and 24, yields (1080 - 60 - 24) / 2 = 498.
        layoutParams.width = (dm.widthPixels - DensityUtil.dip2px(context, 10) * 2 - DensityUtil.dip2px(context, 8)) / 2;
        // Keeps a 504:284 aspect with integer division: 498 * 284 / 504 = 280.
        layoutParams.height = layoutParams.width * 284 / 504;
        // The same params object is given to both images, so both slots share one size.
        Iv_image1.setLayoutParams(layoutParams);
        Iv_image2.setLayoutParams(layoutParams);
        tv_lable_1 = (TextView) rootView.findViewById(R.id.tv_lable_1);
        tv_lable_2 = (TextView) rootView.findViewById(R.id.tv_lable_2);

        ImageViewsList.add(Iv_image1);
        ImageViewsList.add(Iv_image2);
        LableList.add(tv_lable_1);
        LableList.add(tv_lable_2);


        requestInterface();
    }

    private void requestInterface() {

        // Stays -1 when the cached text yields no code, and that lets parsing go ahead.
        int code = -1;
        String jsonStr = MovieShared.getMoviesData(context, instance.getTempletInstanceID());
        // With nothing cached, nothing is drawn here and content comes only from the presenter
        // request below.
        if(!TextUtils.isEmpty(jsonStr)){
            try {
                JSONObject jsonObject = new JSONObject(jsonStr);
                code = (Integer)jsonObject.get("code");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // A cached response whose code equals 302055425 is not parsed, so ContentList keeps
            // its previous value, and showData still runs on that value.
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
        // Replaces the whole list. A null argument makes showData do nothing, so the current
        // pictures stay.
        this.ContentList = contentList;
        showData();
    }

    private void showData() {
        if (ContentList != null) {
            // At most two entries are drawn, one per image slot. Extra entries are ignored, and
            // with fewer than two the unused slot is cleared.
            int size = 2;
            if (ContentList.size() <= 2) {
                size = ContentList.size();
            }
            for (int i = 0; i < size; i++) {
                // try picture types in order until one yields a URL
                String picUrl;
                picUrl = ShowImageView.getPictureUrl(ContentList.get(i).getPictures(), 8);
                if(StringHelper.isEmpty(picUrl)){
                    picUrl = ShowImageView.getPictureUrl(ContentList.get(i).getPictures(), 109);
                }
                if(StringHelper.isEmpty(picUrl)){
                    picUrl = ShowImageView.getPictureUrl(ContentList.get(i).getPictures(), 128);
                }
                if(StringHelper.isEmpty(picUrl)){
                    picUrl = ShowImageView.getPictureUrl(ContentList.get(i).getPictures(), 133);
                }
                if(StringHelper.isEmpty(picUrl)){
                    // Type 0 is the last fallback, and whatever it returns goes to setpic, empty
                    // or not.
                    picUrl = ShowImageView.getPictureUrl(ContentList.get(i).getPictures(),0);
                }
                setpic(ImageViewsList.get(i), picUrl);
                setPicOnclick(ImageViewsList.get(i), ContentList.get(i));

                // The label shows the entry's name through setGradeText.
                setGradeText(LableList.get(i),ContentList.get(i).getName());

            }
            // Example: a one-entry list gives size 1, so slot 1 is cleared and its label emptied.
            // An empty list clears both slots.
            for (int i = size; i < ImageViewsList.size(); i++) {
                clearSlot(ImageViewsList.get(i), null, null, null);
                LableList.get(i).setText("");
            }
        }
    }


}
