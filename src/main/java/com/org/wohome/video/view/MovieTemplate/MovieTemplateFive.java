/*
 * Builds a row of movie cards, one per content item, inflated at runtime into mLayout rather than
 * drawn into fixed slots. initView binds the views, then requestInterface draws cached JSON for
 * the instance from MovieShared and starts a RecomendPresenterImp request. The cached path and
 * showByTemplateList both store a list in ContentList and call showData, which rebuilds every card
 * from scratch. setbackground also places the same picture URL in an extra image view.
 */
package com.org.wohome.video.view.MovieTemplate;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.org.wohome.video.R;
import com.org.wohome.video.library.data.entity.ContentByTempletInstanceID;
import com.org.wohome.video.library.data.entity.TemplateInstance;
import com.org.wohome.video.library.data.sharedPreferences.MovieShared;
import com.org.wohome.video.library.tools.ShowImageView;
import com.org.wohome.video.library.tools.StringHelper;
import com.org.wohome.video.library.vms.TVJsonlParser;
import com.org.wohome.video.module.Movies.Presenter.RecomendPresenterImp;
import com.org.wohome.video.module.Movies.viewInterface.RecomendView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MovieTemplateFive extends TempletControler<ContentByTempletInstanceID> implements RecomendView {

    private LinearLayout mLayout;
    private ImageView Iv_image1, Iv_image2, Iv_image3,Iv_movie_people_bg;
    private List<ImageView> ImageViewList;
    /**
     * Cards currently in mLayout, kept in the same order so that index i matches ContentList item
     * i.
     */
    private List<View> viewList;
    private TextView mFilmTitle1, mFilmTitle2, mFilmTitle3;
    /**
     * Starts empty rather than null, so a skipped cached response still lets showData run and
     * simply empty mLayout.
     */
    List<ContentByTempletInstanceID> ContentList = new ArrayList<>();

    public MovieTemplateFive(Context context, TemplateInstance instance, RelativeLayout rootView,
            int positionInTempletLayouts) {
        super(context, instance, rootView, positionInTempletLayouts);
    }

    @Override
    public void initView() {
        // Must precede requestInterface, which passes recomendview into the presenter.
        recomendview = this;
        ImageViewList = new ArrayList<>();

        viewList = new ArrayList<>();

        mLayout = (LinearLayout) rootView.findViewById(R.id.mLayout);
        tvTitle = (TextView) rootView.findViewById(R.id.tv_movie_title);
        Iv_image1 = (ImageView) rootView.findViewById(R.id.Iv_image1);
        Iv_image2 = (ImageView) rootView.findViewById(R.id.Iv_image2);
        Iv_image3 = (ImageView) rootView.findViewById(R.id.Iv_image3);
        mFilmTitle1 = (TextView) rootView.findViewById(R.id.mFilmTitle1);
        mFilmTitle2 = (TextView) rootView.findViewById(R.id.mFilmTitle2);
        mFilmTitle3 = (TextView) rootView.findViewById(R.id.mFilmTitle3);
        ImageViewList.add(Iv_image1);
        ImageViewList.add(Iv_image2);
        ImageViewList.add(Iv_image3);
        Iv_movie_people_bg=(ImageView)rootView.findViewById(R.id.Iv_movie_people_bg);
        setTitle();
        requestInterface();
    }

    private void requestInterface() {
        // Remains -1 if the cached text fails to parse or lacks "code", and in that case the cache
        // is still parsed for content.
        int code = -1;

        // 获取电影
        String moviesData = MovieShared.getMoviesData(context, instance.getTempletInstanceID());
        if (!TextUtils.isEmpty(moviesData)) {
            try {
                JSONObject obj = new JSONObject(moviesData);
                code = (int) obj.get("code");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // A cached response with exactly this code is not parsed; showData then runs on the
            // previous list, which initially is empty and so just leaves mLayout with no cards.
            if (302055425 != code) {
                ContentList = TVJsonlParser.getInstance().ParseGetContentByTempletInstanceID(moviesData);
            }
            showData();
        }
        // Started every time, after any cached paint, so the cards can be rebuilt once a new list
        // arrives.
        recomendPresenter = new RecomendPresenterImp(recomendview, recomendmodle);
        recomendPresenter.templateid(instance.getTempletInstanceID());
    }
    @Override
    public void setbackground(String pictureUrl_poster) {
        // Keeps the base behaviour and also shows the same URL in Iv_movie_people_bg, so both
        // backgrounds use one picture.
        super.setbackground(pictureUrl_poster);
        setpic(Iv_movie_people_bg, pictureUrl_poster);
    }

    @Override
    public void setDatas(String datas) {

    }

    @Override
    public void ShowAdList(List<TemplateInstance> TempList, int position) {

    }

    @Override
    public void showByTemplateList(List<ContentByTempletInstanceID> ContentList) {
        // Replaces the list outright; showData then discards every existing card and inflates new
        // ones.
        this.ContentList = ContentList;
        showData();
    }

    /**
     * Each call replaces the cards with one card per item in mLayout and viewList.
     */
    private void showData() {
        if (ContentList == null) {
            return;
        }
        // Both are cleared together so that viewList.get(i) below is the card added in this pass
        // at the same index.
        viewList.clear();
        mLayout.removeAllViews();

        for (int i = 0; i < ContentList.size(); i++) {
            // Fallback order is 312, 112, 0, 20, which differs from the eight-slot template; an
            // empty URL still reaches setpics if none of the four match.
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
            // Inflated with a null parent, so the root's XML layout attributes are dropped and the
            // params are set explicitly below.
            View view = LayoutInflater.from(context).inflate(R.layout.item_image_xml, null);

            RelativeLayout layout_img = (RelativeLayout) view.findViewById(R.id.layout_img);
            TextView tv_grade_view = (TextView) view.findViewById(R.id.tv_grade_view);
            setGradeText(tv_grade_view, ContentList.get(i).getRateNew());
            TextView tv_lable_1 = (TextView) view.findViewById(R.id.tv_lable_1);
            setLableText(tv_lable_1, ContentList.get(i));
            Resources resources = context.getResources();
            DisplayMetrics dm = resources.getDisplayMetrics();
            // These are the inner layout's own params, resized in place and then also assigned to
            // the card root, so both views share one params object.
            RelativeLayout.LayoutParams img = (RelativeLayout.LayoutParams) layout_img.getLayoutParams();
            // Size depends only on screen width: at 1080 px wide, width is 1080 / 3.5 = 308.57,
            // truncated to 308, and height is 308.57 * 1.3 = 401.14, truncated to 401.
            img.width = (int) ((float) dm.widthPixels / 3.5);
            img.height = (int) ((float) dm.widthPixels / 3.5 * 1.3);
            view.setLayoutParams(img);
            viewList.add(view);
            mLayout.addView(view);

            // Runs after addView; viewList.get(i) is the view just added because the list was
            // cleared at the top of this call.
            setpics(viewList.get(i), pictureUrl_poster);
            setPicOnclicks(viewList.get(i), ContentList.get(i));
        }
    }

}
