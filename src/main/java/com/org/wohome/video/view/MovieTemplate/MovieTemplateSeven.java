/*
 * Fills a nine-cell movie grid in a recommendation template from a list of content items. It draws
 * first from cached JSON saved under the template instance ID, then from a presenter request.
 * initView binds the views, groups them into lists indexed by cell, and calls requestInterface,
 * which may draw the cached list at once before handing off to RecomendPresenterImp. Both the
 * cached path and the showByTemplateList callback store the list in ContentList and call showData.
 * showData fills cells in order, giving the first six a grade and label as well, and clears cells
 * that have no item so a shorter list leaves no stale entries.
 */
package com.org.wohome.video.view.MovieTemplate;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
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

/**
 * Acts as its own RecomendView: initView stores this in recomendview, and that is the view object
 * handed to the presenter.
 */
public class MovieTemplateSeven extends TempletControler<ContentByTempletInstanceID> implements RecomendView {
    private TextView tvSevenTitle;
    /**
     * Nine poster cells in display order; index i here pairs with ContentList index i, with
     * titles[i] in showData, and for i below 6 with the grade and label lists.
     */
    private List<ImageView> ImageViewList;
    private ImageView Iv_image0;
    private ImageView Iv_image1;
    private ImageView Iv_image2;
    private ImageView Iv_image3;
    private ImageView Iv_image4;
    private ImageView Iv_image5;
    private ImageView Iv_image6;
    private ImageView Iv_image7;
    private ImageView Iv_image8;
    private ImageView Iv_image9;
    private ImageView Iv_image_bg;
    private TextView mFilmTitle;
    private TextView mFilmTitle2;
    private TextView mFilmTitle3;
    private TextView mFilmTitle4;
    private TextView mFilmTitle5;
    private TextView mFilmTitle6;
    private TextView mFilmTitle7;
    private TextView mFilmTitle8;
    private TextView mFilmTitle9;
    private Button moreBtn;
    private TextView tv_grade_one;
    private TextView tv_grade_two;
    private TextView tv_grade_three;
    private TextView tv_grade_four;
    private TextView tv_grade_five;
    private TextView tv_grade_six;
    /**
     * Grade views for the first six cells only; showData uses its size to decide which empty cells
     * also have a grade and label to clear.
     */
    private List<TextView> textList;

    private TextView tv_lable_1;
    private TextView tv_lable_2;
    private TextView tv_lable_3;
    private TextView tv_lable_4;
    private TextView tv_lable_5;
    private TextView tv_lable_6;
    /**
     * Label views for the same six cells in the same order as textList; both lists must stay the
     * same length because showData indexes both after one size test on textList.
     */
    private List<TextView> LableList;
    /**
     * Starts as an empty list rather than null, so a redraw before real data arrives clears every
     * cell instead of doing nothing; replaced as a whole by the cached parse or by
     * showByTemplateList, never merged.
     */
    List<ContentByTempletInstanceID> ContentList = new ArrayList<>();
    private RelativeLayout layout_img1;
    private RelativeLayout layout_img2;
    private RelativeLayout layout_img3;
    private RelativeLayout layout_img4;
    private RelativeLayout layout_img5;
    private RelativeLayout layout_img6;
    /**
     * Only forwards to the superclass; no views are looked up here, that happens in initView.
     */
    public MovieTemplateSeven(Context context, TemplateInstance instance, RelativeLayout rootView, int positionInTempletLayouts) {
        super(context, instance, rootView, positionInTempletLayouts);
    }

    /**
     * Binds every view, groups them into the cell-indexed lists, sets the section title and then
     * loads data.
     */
    @Override
    public void initView() {
            // Must be set before requestInterface, because the presenter is built from
            // recomendview there.
            recomendview = this;
        ImageViewList = new ArrayList<>();
        textList=new ArrayList<>();
        LableList=new ArrayList<>();
        tvSevenTitle = (TextView) rootView.findViewById(R.id.tv_movie_title);
        // With no title view or no instance, the title keeps its layout state and no margin change
        // is made.
        if (null != tvSevenTitle && null != instance) {
            boolean isShowTitle = verifyTitleShow(positionInTempletLayouts, this);
            if (isShowTitle) {
                tvSevenTitle.setVisibility(View.VISIBLE);
                tvSevenTitle.setText(instance.getTempletInstancetName() + "  >");
            } else {
                tvSevenTitle.setVisibility(View.GONE);
                // When the title is hidden for the template at position 1, only the root's top
                // margin changes, to 30, and the other three margins are kept; the cast expects
                // the root to carry RecyclerView layout params.
                if (1 == positionInTempletLayouts) {
                    RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) rootView.getLayoutParams();
                    lp.setMargins(lp.leftMargin, 30, lp.rightMargin, lp.bottomMargin);
                }
            }
        }
        // Cells 1 to 9 go into ImageViewList at indexes 0 to 8 further down.
        Iv_image1 = (ImageView) rootView.findViewById(R.id.Iv_image1);
        Iv_image2 = (ImageView) rootView.findViewById(R.id.Iv_image2);
        Iv_image3 = (ImageView) rootView.findViewById(R.id.Iv_image3);
        Iv_image4 = (ImageView) rootView.findViewById(R.id.Iv_image4);
        Iv_image5 = (ImageView) rootView.findViewById(R.id.Iv_image5);
        Iv_image6 = (ImageView) rootView.findViewById(R.id.Iv_image6);
        Iv_image7 = (ImageView) rootView.findViewById(R.id.Iv_image7);
        Iv_image8 = (ImageView) rootView.findViewById(R.id.Iv_image8);
        Iv_image9 = (ImageView) rootView.findViewById(R.id.Iv_image9);
        Iv_image_bg = (ImageView) rootView.findViewById(R.id.Iv_image_bg);



        mFilmTitle = (TextView) rootView.findViewById(R.id.mFilmTitle);
        mFilmTitle2 = (TextView) rootView.findViewById(R.id.mFilmTitle2);
        mFilmTitle3 = (TextView) rootView.findViewById(R.id.mFilmTitle3);
        mFilmTitle4 = (TextView) rootView.findViewById(R.id.mFilmTitle4);
        mFilmTitle5 = (TextView) rootView.findViewById(R.id.mFilmTitle5);
        mFilmTitle6 = (TextView) rootView.findViewById(R.id.mFilmTitle6);
        mFilmTitle7 = (TextView) rootView.findViewById(R.id.mFilmTitle7);
        mFilmTitle8 = (TextView) rootView.findViewById(R.id.mFilmTitle8);
        mFilmTitle9 = (TextView) rootView.findViewById(R.id.mFilmTitle9);
        moreBtn = (Button) rootView.findViewById(R.id.moreBtn);


        tv_grade_one= (TextView) rootView.findViewById(R.id.tv_grade_one);
        tv_grade_two= (TextView) rootView.findViewById(R.id.tv_grade_two);
        tv_grade_three= (TextView) rootView.findViewById(R.id.tv_grade_three);
        tv_grade_four= (TextView) rootView.findViewById(R.id.tv_grade_four);
        tv_grade_five= (TextView) rootView.findViewById(R.id.tv_grade_five);
        tv_grade_six= (TextView) rootView.findViewById(R.id.tv_grade_six);

        tv_lable_1= (TextView) rootView.findViewById(R.id.tv_lable_1);
        tv_lable_2= (TextView) rootView.findViewById(R.id.tv_lable_2);
        tv_lable_3= (TextView) rootView.findViewById(R.id.tv_lable_3);
        tv_lable_4= (TextView) rootView.findViewById(R.id.tv_lable_4);
        tv_lable_5= (TextView) rootView.findViewById(R.id.tv_lable_5);
        tv_lable_6= (TextView) rootView.findViewById(R.id.tv_lable_6);

        layout_img1= (RelativeLayout) rootView.findViewById(R.id.layout_img1);
        layout_img2= (RelativeLayout) rootView.findViewById(R.id.layout_img2);
        layout_img3= (RelativeLayout) rootView.findViewById(R.id.layout_img3);
        layout_img4= (RelativeLayout) rootView.findViewById(R.id.layout_img4);
        layout_img5= (RelativeLayout) rootView.findViewById(R.id.layout_img5);
        layout_img6= (RelativeLayout) rootView.findViewById(R.id.layout_img6);
        List<RelativeLayout> layoutList=new ArrayList<>();
        layoutList.add(layout_img1);
        layoutList.add(layout_img2);
        layoutList.add(layout_img3);
        layoutList.add(layout_img4);
        layoutList.add(layout_img5);
        layoutList.add(layout_img6);
        // Only the six frames of the graded cells are passed for sizing, under the "seven" key;
        // the last three cells are not resized here.
        BitmapUtil.getInstance().setViewSize(context,layoutList,"seven");

        // Order of adding sets the cell index, so label and grade number n must go in at position
        // n minus 1.
        LableList.add(tv_lable_1);
        LableList.add(tv_lable_2);
        LableList.add(tv_lable_3);
        LableList.add(tv_lable_4);
        LableList.add(tv_lable_5);
        LableList.add(tv_lable_6);
        textList.add(tv_grade_one);
        textList.add(tv_grade_two);
        textList.add(tv_grade_three);
        textList.add(tv_grade_four);
        textList.add(tv_grade_five);
        textList.add(tv_grade_six);

        ImageViewList.add(Iv_image1);
        ImageViewList.add(Iv_image2);
        ImageViewList.add(Iv_image3);
        ImageViewList.add(Iv_image4);
        ImageViewList.add(Iv_image5);
        ImageViewList.add(Iv_image6);
        ImageViewList.add(Iv_image7);
        ImageViewList.add(Iv_image8);
        ImageViewList.add(Iv_image9);
        // The lists must be filled before requestInterface, because the cached path calls showData
        // straight away and indexes them.
        setTitle();
        requestInterface();
    }
    /**
     * Draws the cached response first, if one exists, then always starts a fresh request for the
     * same template instance ID.
     */
    private void requestInterface(){

        int code = -1;
        // Reads the last saved response for this instance; an empty or missing entry skips drawing
        // and goes straight to the request.
        String moviesData = MovieShared.getMoviesData(context, instance.getTempletInstanceID());
        if (!TextUtils.isEmpty(moviesData)) {
            try {
                JSONObject obj = new JSONObject(moviesData);
                // code stays -1 when the JSON cannot be parsed. Any value other than the one
                // checked below lets the cached text go to the parser.
                code = (int) obj.get("code");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // cached data carrying this error code is not parsed
            if (302055425 != code)
                ContentList = TVJsonlParser.getInstance().ParseGetContentByTempletInstanceID(moviesData);
            // Runs even when the parse was skipped, drawing whatever ContentList already holds; on
            // first load that is the initial empty list, so all nine cells are cleared.
            showData();
        }
        // A new presenter is built on every call, given this object as its view and the inherited
        // recomendmodle.
        recomendPresenter = new RecomendPresenterImp(recomendview, recomendmodle);
        /////获取数据
            recomendPresenter.templateid(instance.getTempletInstanceID());

    }
    @Override
    public void setDatas(String datas) {



    }
    @Override
    public void ShowAdList(List<TemplateInstance> TempList, int position) {

    }
    /**
     * RecomendView callback: the supplied list replaces the current one and the grid is redrawn
     * from it.
     */
    @Override
    public void showByTemplateList(List<ContentByTempletInstanceID> ContentList) {
        this.ContentList=ContentList;
        showData();
    }

    /**
     * Cells beyond the end of the new list are cleared of images, click handlers, grades, labels
     * and titles. A null list does nothing at all.
     */
    private void showData(){
        if(null!=ContentList){
            // The more button and the title view both get the current list, so they are rebound on
            // every redraw.
            moreOnClick(moreBtn,ContentList);
            moreOnClick(tvSevenTitle,ContentList);
            for (int i = 0; i < ContentList.size(); i++) {
                // The picture key is tried in the order 312, 112, 0, 20, stopping at the first
                // non-empty URL; if only 0 gives a URL, three lookups are made and the fourth is
                // not.
                String pictureUrl = ShowImageView.getPictureUrl(ContentList.get(i).getPictures(), 312);
                if (StringHelper.isEmpty(pictureUrl))
                    pictureUrl = ShowImageView.getPictureUrl(ContentList.get(i).getPictures(), 112);
                if (StringHelper.isEmpty(pictureUrl))
                    pictureUrl = ShowImageView.getPictureUrl(ContentList.get(i).getPictures(), 0);
                if (StringHelper.isEmpty(pictureUrl))
                    pictureUrl = ShowImageView.getPictureUrl(ContentList.get(i).getPictures(), 20);
                // An item past the ninth leaves showData entirely, skipping the clearing loop too;
                // with ten or more items that loop would have no cell to clear anyway.
                if(i>=ImageViewList.size())
                    return;
                // Scale type is reset on each redraw before the picture is set.
                ImageViewList.get(i).setScaleType(ImageView.ScaleType.CENTER_CROP);
                setpic(ImageViewList.get(i),pictureUrl);

                // Each cell's click is bound to its own item, so a redraw rebinds it to the new
                // list's entry.
                setPicOnclick(ImageViewList.get(i),ContentList.get(i));


                if(null!=ContentList.get(i)) {
                    // Only indexes 0 to 5 have a case, so cells 6 to 8 never get a grade or label.
                    switch (i) {
                        case 0:
                            setGradeText(textList.get(0),ContentList.get(i).getRateNew());
                            setLableText(LableList.get(0),ContentList.get(i));
                            break;
                        case 1:
                            setGradeText(textList.get(1),ContentList.get(i).getRateNew());
                            setLableText(LableList.get(1),ContentList.get(i));
                            break;
                        case 2:
                            setGradeText(textList.get(2),ContentList.get(i).getRateNew());
                            setLableText(LableList.get(2),ContentList.get(i));
                            break;
                        case 3:
                            setGradeText(textList.get(3),ContentList.get(i).getRateNew());
                            setLableText(LableList.get(3),ContentList.get(i));
                            break;
                        case 4:
                            setGradeText(textList.get(4),ContentList.get(i).getRateNew());
                            setLableText(LableList.get(4),ContentList.get(i));
                            break;
                        case 5:
                            setGradeText(textList.get(5),ContentList.get(i).getRateNew());
                            setLableText(LableList.get(5),ContentList.get(i));
                            break;
                    }
                }


                if(null!=ContentList.get(i)) {
                    switch (i) {
                        case 0:
                            // A name needs at least two characters to show; "A" leaves the title
                            // invisible while "AB" shows it. INVISIBLE keeps the title's space in
                            // the layout, so the grid does not shift.
                            if(ContentList.get(i).getName().length()>1){
                                mFilmTitle.setVisibility(View.VISIBLE);
                                mFilmTitle.setText(ContentList.get(i).getName());
                            }else{
                                mFilmTitle.setVisibility(View.INVISIBLE);
                            }
                            break;
                        case 1:
                            if(ContentList.get(i).getName().length()>1){
                                mFilmTitle2.setVisibility(View.VISIBLE);
                                mFilmTitle2.setText(ContentList.get(i).getName());
                            }else{
                                mFilmTitle2.setVisibility(View.INVISIBLE);
                            }
                            break;
                        case 2:
                            if(ContentList.get(i).getName().length()>1){
                                mFilmTitle3.setVisibility(View.VISIBLE);
                                mFilmTitle3.setText(ContentList.get(i).getName());
                            }else{
                                mFilmTitle3.setVisibility(View.INVISIBLE);
                            }
                            break;
                        case 3:
                            if(ContentList.get(i).getName().length()>1){
                                mFilmTitle4.setVisibility(View.VISIBLE);
                                mFilmTitle4.setText(ContentList.get(i).getName());
                            }else{
                                mFilmTitle4.setVisibility(View.INVISIBLE);
                            }
                            break;

                        case 4:
                            if(ContentList.get(i).getName().length()>1){
                                mFilmTitle5.setVisibility(View.VISIBLE);
                                mFilmTitle5.setText(ContentList.get(i).getName());
                            }else{
                                mFilmTitle5.setVisibility(View.INVISIBLE);
                            }
                            break;
                        case 5:
                            if(ContentList.get(i).getName().length()>1){
                                mFilmTitle6.setVisibility(View.VISIBLE);
                                mFilmTitle6.setText(ContentList.get(i).getName());
                            }else{
                                mFilmTitle6.setVisibility(View.INVISIBLE);
                            }
                            break;
                        case 6:
                            if(ContentList.get(i).getName().length()>1){
                                mFilmTitle7.setVisibility(View.VISIBLE);
                                mFilmTitle7.setText(ContentList.get(i).getName());
                            }else{
                                mFilmTitle7.setVisibility(View.INVISIBLE);
                            }
                            break;
                        case 7:
                            if(ContentList.get(i).getName().length()>1){
                                mFilmTitle8.setVisibility(View.VISIBLE);
                                mFilmTitle8.setText(ContentList.get(i).getName());
                            }else{
                                mFilmTitle8.setVisibility(View.INVISIBLE);
                            }
                            break;
                        case 8:
                            if(ContentList.get(i).getName().length()>1){
                                mFilmTitle9.setVisibility(View.VISIBLE);
                                mFilmTitle9.setText(ContentList.get(i).getName());
                            }else{
                                mFilmTitle9.setVisibility(View.INVISIBLE);
                            }
                            break;
                    }
                }
            }
            // Titles in cell order, so titles[i] pairs with ImageViewList.get(i); the array has
            // nine entries, matching the image list.
            TextView[] titles = {mFilmTitle, mFilmTitle2, mFilmTitle3, mFilmTitle4, mFilmTitle5,
                    mFilmTitle6, mFilmTitle7, mFilmTitle8, mFilmTitle9};
            // Starts at the first cell with no item; with four items, cells 4 to 8 are cleared,
            // and with zero items all nine.
            for (int i = ContentList.size(); i < ImageViewList.size(); i++) {
                // In the four-item case, cells 4 and 5 also clear their grade and label, while
                // cells 6 to 8 pass null for both because those lists stop at six.
                boolean graded = i < textList.size();
                clearSlot(ImageViewList.get(i), titles[i], graded ? textList.get(i) : null, graded ? LableList.get(i) : null);
            }
        }
    }
}
