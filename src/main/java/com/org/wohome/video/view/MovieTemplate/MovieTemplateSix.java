/*
 * Fills a six-slot movie recommendation grid from the content list of one template instance.
 * initView looks up each slot's image, title, grade and label views and gathers them into lists
 * kept in slot order. requestInterface then draws any cached content from MovieShared and asks a
 * RecomendPresenterImp for fresh content for the same template instance ID. The presenter answers
 * through the RecomendView callback showByTemplateList, which replaces ContentList and redraws
 * through the same showData, so cached and fresh data render the same way.
 */
package com.org.wohome.video.view.MovieTemplate;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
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

public class MovieTemplateSix extends TempletControler<ContentByTempletInstanceID> implements RecomendView {
    private ImageView Iv_image1, Iv_image2, Iv_image3, Iv_image4, Iv_image5, Iv_image6;
    private TextView mFilmTitle1, mFilmTitle2, mFilmTitle3, mFilmTitle4, mFilmTitle5, mFilmTitle6;
    private TextView tv_grade_one, tv_grade_two, tv_grade_three, tv_grade_four, tv_grade_five, tv_grade_six;
    private TextView tv_lable_1, tv_lable_2, tv_lable_3, tv_lable_4, tv_lable_5, tv_lable_6;
    /**
     * TextViewList holds the grade views and LableList the label views, both in slot order. Index
     * i of either list matches index i of ImageViewList and item i of ContentList.
     */
    private List<TextView> TextViewList, LableList;
    private List<ImageView> ImageViewList;
    /**
     * Starts as an empty list, so showData draws nothing and clears every slot if it runs before
     * any content has been parsed or delivered.
     */
    List<ContentByTempletInstanceID> ContentList = new ArrayList<>();
    private RelativeLayout layout_img1, layout_img2, layout_img3, layout_img4, layout_img5, layout_img6;

    public MovieTemplateSix(Context context, TemplateInstance instance, RelativeLayout rootView, int positionInTempletLayouts) {
        super(context, instance, rootView, positionInTempletLayouts);
    }

    @Override
    public void initView() {
        // Must be set before requestInterface builds the presenter, because the presenter receives
        // this field as the view it calls back.
        recomendview = this;
        ImageViewList = new ArrayList<>();
        TextViewList = new ArrayList<>();
        LableList = new ArrayList<>();
        tvTitle = (TextView) rootView.findViewById(R.id.tv_movie_title);
        Iv_image1 = (ImageView) rootView.findViewById(R.id.Iv_image1);
        Iv_image2 = (ImageView) rootView.findViewById(R.id.Iv_image2);
        Iv_image3 = (ImageView) rootView.findViewById(R.id.Iv_image3);
        Iv_image4 = (ImageView) rootView.findViewById(R.id.Iv_image4);
        Iv_image5 = (ImageView) rootView.findViewById(R.id.Iv_image5);
        Iv_image6 = (ImageView) rootView.findViewById(R.id.Iv_image6);
        mFilmTitle1 = (TextView) rootView.findViewById(R.id.mFilmTitle1);
        mFilmTitle2 = (TextView) rootView.findViewById(R.id.mFilmTitle2);
        mFilmTitle3 = (TextView) rootView.findViewById(R.id.mFilmTitle3);
        mFilmTitle4 = (TextView) rootView.findViewById(R.id.mFilmTitle4);
        mFilmTitle5 = (TextView) rootView.findViewById(R.id.mFilmTitle5);
        mFilmTitle6 = (TextView) rootView.findViewById(R.id.mFilmTitle6);
        tv_grade_one = (TextView) rootView.findViewById(R.id.tv_grade_one);
        tv_grade_two = (TextView) rootView.findViewById(R.id.tv_grade_two);
        tv_grade_three = (TextView) rootView.findViewById(R.id.tv_grade_three);
        tv_grade_four = (TextView) rootView.findViewById(R.id.tv_grade_four);
        tv_grade_five = (TextView) rootView.findViewById(R.id.tv_grade_five);
        tv_grade_six = (TextView) rootView.findViewById(R.id.tv_grade_six);
        tv_lable_1 = (TextView) rootView.findViewById(R.id.tv_lable_1);
        tv_lable_2 = (TextView) rootView.findViewById(R.id.tv_lable_2);
        tv_lable_3 = (TextView) rootView.findViewById(R.id.tv_lable_3);
        tv_lable_4 = (TextView) rootView.findViewById(R.id.tv_lable_4);
        tv_lable_5 = (TextView) rootView.findViewById(R.id.tv_lable_5);
        tv_lable_6 = (TextView) rootView.findViewById(R.id.tv_lable_6);
        layout_img1 = (RelativeLayout) rootView.findViewById(R.id.layout_img1);
        layout_img2 = (RelativeLayout) rootView.findViewById(R.id.layout_img2);
        layout_img3 = (RelativeLayout) rootView.findViewById(R.id.layout_img3);
        layout_img4 = (RelativeLayout) rootView.findViewById(R.id.layout_img4);
        layout_img5 = (RelativeLayout) rootView.findViewById(R.id.layout_img5);
        layout_img6 = (RelativeLayout) rootView.findViewById(R.id.layout_img6);

        // The six cell layouts are handed to BitmapUtil.setViewSize under the "six" key before any
        // content is drawn into them.
        List<RelativeLayout> layoutList = new ArrayList<>();
        layoutList.add(layout_img1);
        layoutList.add(layout_img2);
        layoutList.add(layout_img3);
        layoutList.add(layout_img4);
        layoutList.add(layout_img5);
        layoutList.add(layout_img6);

        BitmapUtil.getInstance().setViewSize(context, layoutList, "six");

        ImageViewList.add(Iv_image1);
        ImageViewList.add(Iv_image2);
        ImageViewList.add(Iv_image3);
        ImageViewList.add(Iv_image4);
        ImageViewList.add(Iv_image5);
        ImageViewList.add(Iv_image6);

        TextViewList.add(tv_grade_one);
        TextViewList.add(tv_grade_two);
        TextViewList.add(tv_grade_three);
        TextViewList.add(tv_grade_four);
        TextViewList.add(tv_grade_five);
        TextViewList.add(tv_grade_six);

        LableList.add(tv_lable_1);
        LableList.add(tv_lable_2);
        LableList.add(tv_lable_3);
        LableList.add(tv_lable_4);
        LableList.add(tv_lable_5);
        LableList.add(tv_lable_6);

        // requestInterface must come last because it may call showData at once, and showData reads
        // the three slot lists filled above.
        setTitle();
        requestInterface();
    }

    @Override
    public void setDatas(String datas) {

    }

    /*先显示缓存数据，再请求模板内容*/
    private void requestInterface() {
        // Stays -1 when the cached string is not valid JSON or has no "code" key; in that case the
        // string is still handed to the parser.
        int code = -1;
        String str = MovieShared.getMoviesData(context, instance.getTempletInstanceID());
        if (!TextUtils.isEmpty(str)) {
            try {
                JSONObject json = new JSONObject(str);
                code = (int) json.get("code");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // When the cached code equals this value, the cache is not parsed and showData runs on
            // whatever ContentList already holds, which on the first call is the initial empty
            // list.
            if (302055425 != code) {
                ContentList = TVJsonlParser.getInstance().ParseGetContentByTempletInstanceID(str);
            }
            showData();
        }
        // The presenter is created on every call, whether or not cached data existed, so fresh
        // content is always requested after the cache is shown.
        recomendPresenter = new RecomendPresenterImp(recomendview, recomendmodle);
        recomendPresenter.templateid(instance.getTempletInstanceID());
    }

    @Override
    public void ShowAdList(List<TemplateInstance> TempList, int position) {

    }

    @Override
    public void showByTemplateList(List<ContentByTempletInstanceID> ContentList) {
        // Replaces the whole list rather than merging with it, so slots left over from a longer
        // earlier list are cleared by showData.
        this.ContentList = ContentList;
        showData();
    }

    private void showData() {
        // A slot with no item in the new list is cleared. For example, going from 6 items to 4
        // clears slots 5 and 6.
        if (ContentList != null) {

            for (int i = 0; i < ContentList.size(); i++) {
                // The picture lookup tries the sizes 312, 112, 0 and 20 in that order and keeps
                // the first non-empty URL it finds.
                String pictureUrl_poster = ShowImageView.getPictureUrl(ContentList.get(i).getPictures(), 312);
                if (StringHelper.isEmpty(pictureUrl_poster)) {
                    pictureUrl_poster = ShowImageView.getPictureUrl(ContentList.get(i).getPictures(), 112);
                }
                if (StringHelper.isEmpty(pictureUrl_poster)) {
                    pictureUrl_poster = ShowImageView.getPictureUrl(ContentList.get(i).getPictures(), 0);
                }
                if (StringHelper.isEmpty(pictureUrl_poster)) {
                    pictureUrl_poster = ShowImageView.getPictureUrl(ContentList.get(i).getPictures(), 20);
                }
                // At most six items are drawn; with nine items, items 7 to 9 are ignored once i
                // reaches 6.
                if (i >= ImageViewList.size()) {
                    break;
                }
                setpic(ImageViewList.get(i), pictureUrl_poster);
                setPicOnclick(ImageViewList.get(i), ContentList.get(i));
                setGradeText(TextViewList.get(i), ContentList.get(i).getRateNew());
                setLableText(LableList.get(i), ContentList.get(i));
                //setName
                if (ContentList.get(i) != null) {
                    switch (i) {
                        case 0:
                            // A name must be longer than one character to be shown. For example,
                            // "A" hides the title. INVISIBLE keeps the title's space in the
                            // layout, so the cell does not shift.
                            if (ContentList.get(i).getName().length() > 1) {
                                mFilmTitle1.setVisibility(View.VISIBLE);
                                mFilmTitle1.setText(ContentList.get(i).getName());
                            } else {
                                mFilmTitle1.setVisibility(View.INVISIBLE);
                            }
                            break;
                        case 1:
                            if (ContentList.get(i).getName().length() > 1) {
                                mFilmTitle2.setVisibility(View.VISIBLE);
                                mFilmTitle2.setText(ContentList.get(i).getName());
                            } else {
                                mFilmTitle2.setVisibility(View.INVISIBLE);
                            }
                            break;
                        case 2:
                            if (ContentList.get(i).getName().length() > 1) {
                                mFilmTitle3.setVisibility(View.VISIBLE);
                                mFilmTitle3.setText(ContentList.get(i).getName());
                            } else {
                                mFilmTitle3.setVisibility(View.INVISIBLE);
                            }
                            break;
                        case 3:
                            if (ContentList.get(i).getName().length() > 1) {
                                mFilmTitle4.setVisibility(View.VISIBLE);
                                mFilmTitle4.setText(ContentList.get(i).getName());
                            } else {
                                mFilmTitle4.setVisibility(View.INVISIBLE);
                            }
                            break;
                        case 4:
                            if (ContentList.get(i).getName().length() > 1) {
                                mFilmTitle5.setVisibility(View.VISIBLE);
                                mFilmTitle5.setText(ContentList.get(i).getName());
                            } else {
                                mFilmTitle5.setVisibility(View.INVISIBLE);
                            }
                            break;
                        case 5:
                            if (ContentList.get(i).getName().length() > 1) {
                                mFilmTitle6.setVisibility(View.VISIBLE);
                                mFilmTitle6.setText(ContentList.get(i).getName());
                            } else {
                                mFilmTitle6.setVisibility(View.INVISIBLE);
                            }
                            break;
                    }
                }
            }
            // Indexed in step with ImageViewList so that titles[i] belongs to slot i when the
            // trailing slots are cleared.
            TextView[] titles = {mFilmTitle1, mFilmTitle2, mFilmTitle3, mFilmTitle4, mFilmTitle5, mFilmTitle6};
            for (int i = ContentList.size(); i < ImageViewList.size(); i++) {
                clearSlot(ImageViewList.get(i), titles[i], TextViewList.get(i), LableList.get(i));
            }
        }
    }
}
