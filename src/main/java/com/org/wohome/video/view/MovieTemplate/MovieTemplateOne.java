/*
 * Shows up to three recommended items for one template instance, each with a picture, a grade and
 * a label, in a layout owned by the TempletControler superclass. initView gathers the slot views
 * into three parallel lists, sizes their containers and sets the title. requestInterface then
 * draws any cached response from MovieShared at once and also asks RecomendPresenterImp for fresh
 * data. The fresh data arrives through showByTemplateList, which replaces ContentList and redraws
 * through the same showData path, so cached and live results render alike.
 */
package com.org.wohome.video.view.MovieTemplate;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.org.wohome.video.R;
import com.org.wohome.video.library.data.entity.ContentByTempletInstanceID;
import com.org.wohome.video.library.data.entity.TemplateInstance;
import com.org.wohome.video.library.data.sharedPreferences.MovieShared;
import com.org.wohome.video.library.imagetools.BitmapUtil;
import com.org.wohome.video.library.tools.ShowImageView;
import com.org.wohome.video.library.tools.StringHelper;
import com.org.wohome.video.library.vms.TVJsonlParser;
import com.org.wohome.video.module.Movies.Presenter.RecomendPresenterImp;
import com.org.wohome.video.module.Movies.viewInterface.RecomendView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MovieTemplateOne extends TempletControler<ContentByTempletInstanceID> implements RecomendView {

    private TextView tv_lable_1;
    private TextView tv_lable_2;
    private TextView tv_lable_3;
    private TextView tv_grade_one;
    private TextView tv_grade_two;
    private TextView tv_grade_three;
    private ImageView Iv_image1;
    private ImageView Iv_image2;
    private ImageView Iv_image3;
    private RelativeLayout layout_img1;
    private RelativeLayout layout_img2;
    private RelativeLayout layout_img3;
    private List<ImageView> ImageViewList;
    private List<TextView> textViewList;
    private List<TextView> LableList;
    /**
     * Starts empty rather than null, so showData works before any data arrives and clears every
     * slot if the cache yields nothing.
     */
    List<ContentByTempletInstanceID> ContentList = new ArrayList<>();

    /**
     * Forwards all arguments unchanged to the superclass.
     */
    public MovieTemplateOne(Context context, TemplateInstance instance, RelativeLayout rootView, int positionInTempletLayouts) {
        super(context, instance, rootView, positionInTempletLayouts);
    }

    @Override
    public void initView() {
        // Registers this object as the RecomendView the presenter will call back.
        recomendview = this;
        ImageViewList = new ArrayList<>();
        textViewList = new ArrayList<>();
        LableList = new ArrayList<>();

        tvTitle = (TextView) rootView.findViewById(R.id.tv_movie_title);

        Iv_image1 = (ImageView) rootView.findViewById(R.id.Iv_image1);
        Iv_image2 = (ImageView) rootView.findViewById(R.id.Iv_image2);
        Iv_image3 = (ImageView) rootView.findViewById(R.id.Iv_image3);

        tv_grade_one = (TextView) rootView.findViewById(R.id.tv_grade_one);
        tv_grade_two = (TextView) rootView.findViewById(R.id.tv_grade_two);
        tv_grade_three = (TextView) rootView.findViewById(R.id.tv_grade_three);

        tv_lable_1 = (TextView) rootView.findViewById(R.id.tv_lable_1);
        tv_lable_2 = (TextView) rootView.findViewById(R.id.tv_lable_2);
        tv_lable_3 = (TextView) rootView.findViewById(R.id.tv_lable_3);

        layout_img1 = (RelativeLayout) rootView.findViewById(R.id.layout_img1);
        layout_img2 = (RelativeLayout) rootView.findViewById(R.id.layout_img2);
        layout_img3 = (RelativeLayout) rootView.findViewById(R.id.layout_img3);
        List<RelativeLayout> layoutList = new ArrayList<RelativeLayout>();
        layoutList.add(layout_img1);
        layoutList.add(layout_img2);
        layoutList.add(layout_img3);
        // Applies the sizing rule named "one" to the three image containers before any picture is
        // loaded.
        BitmapUtil.getInstance().setViewSize(context, layoutList, "one");
        ImageViewList.add(Iv_image1);
        ImageViewList.add(Iv_image2);
        ImageViewList.add(Iv_image3);
        textViewList.add(tv_grade_one);
        textViewList.add(tv_grade_two);
        textViewList.add(tv_grade_three);
        LableList.add(tv_lable_1);
        LableList.add(tv_lable_2);
        LableList.add(tv_lable_3);

        // The title and slot lists must be ready before requestInterface, because a cached
        // response is drawn immediately.
        setTitle();
        requestInterface();

    }

    /**
     * The cache key is the template instance ID. If the stored JSON cannot be parsed, code stays
     * -1 and the body is still handed to the parser. When code equals the checked value,
     * ContentList is left as it was before showData runs. The network request is issued whether or
     * not a cache hit was drawn.
     */
    private void requestInterface() {
        String str  = MovieShared.getMoviesData(context, instance.getTempletInstanceID());
        if (!TextUtils.isEmpty(str)) {

            int  code = -1;
            try {
               code = (Integer) new JSONObject(str).get("code");
            }catch (JSONException e) {
                e.printStackTrace();
            }

            if (302055425 != code) {
                ContentList = TVJsonlParser.getInstance().ParseGetContentByTempletInstanceID(str);
            }
            //处理数据在界面上显示
            showData();
        }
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
        // A null list leaves the current slots unchanged, because showData does nothing on null.
        this.ContentList = ContentList;
        //处理数据在界面上显示
        showData();
    }


    private void showData() {
        if (null != ContentList) {
            for (int i = 0; i < ContentList.size(); i++) {
                // Tries the picture types 309, 109, 0 and 20 in that order, keeping the first
                // non-empty URL.
                String url = ShowImageView.getPictureUrl(ContentList.get(i).getPictures(), 309);
                if (StringHelper.isEmpty(url)) {
                    url = ShowImageView.getPictureUrl(ContentList.get(i).getPictures(), 109);
                }
                if (StringHelper.isEmpty(url)) {
                    url = ShowImageView.getPictureUrl(ContentList.get(i).getPictures(), 0);
                }
                if (StringHelper.isEmpty(url)) {
                    url = ShowImageView.getPictureUrl(ContentList.get(i).getPictures(), 20);
                }
                // Extra items beyond the three slots end the whole method. The clearing loop below
                // is skipped too, which is harmless because every slot was just filled.
                if (i>=ImageViewList.size()){
                    return;
                }
                ImageViewList.get(i).setScaleType(ImageView.ScaleType.CENTER_CROP);
                setpic(ImageViewList.get(i), url);

                setPicOnclick(ImageViewList.get(i), ContentList.get(i));
                setGradeText(textViewList.get(i), ContentList.get(i).getRateNew());
                setLableText(LableList.get(i), ContentList.get(i));
            }
            // Empties slots left over from earlier data. For example, 1 item fills slot 0, and
            // slots 1 and 2 are cleared.
            for (int i = ContentList.size(); i < ImageViewList.size(); i++) {
                clearSlot(ImageViewList.get(i), null, textViewList.get(i), LableList.get(i));
            }
        }
    }
}
