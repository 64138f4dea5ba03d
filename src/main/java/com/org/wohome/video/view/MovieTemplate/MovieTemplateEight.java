/*
 * Fills a six-slot movie row from the template instance's content list. initView binds the title
 * and six image slots, sizes their containers, then calls requestInterface. requestInterface first
 * draws any cached JSON stored for the instance in MovieShared, then always asks a
 * RecomendPresenterImp for the list again. The cached path and showByTemplateList both store a
 * list in ContentList and then call showData, so the slots are redrawn whenever either supplies a
 * list. An item's position in the list decides which slot it lands in.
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

public class MovieTemplateEight extends TempletControler<ContentByTempletInstanceID> implements RecomendView {

    private ImageView Iv_image1, Iv_image2, Iv_image3, Iv_image4, Iv_image5, Iv_image6;
    /**
     * Slots in display order; index i here receives content item i in showData, so the add order
     * in initView fixes the on-screen order.
     */
    private List<ImageView> imageList;
    private RelativeLayout layout_img1, layout_img2, layout_img3, layout_img4, layout_img5, layout_img6;
    /**
     * Starts as an empty list rather than null, so if the cached response is skipped, showData
     * still runs and clears all six slots; if a null list is handed in later, showData returns
     * without touching the slots.
     */
    List<ContentByTempletInstanceID> ContentList = new ArrayList<>();

    public MovieTemplateEight(Context context, TemplateInstance instance, final RelativeLayout rootView,
            int positionInTempletLayouts) {
        super(context, instance, rootView, positionInTempletLayouts);
    }

    @Override
    public void initView() {
        // Must be set before requestInterface runs, because the presenter is built from
        // recomendview there.
        recomendview = this;
        imageList = new ArrayList<>();
        tvTitle = (TextView) rootView.findViewById(R.id.tv_movie_title);
        Iv_image1 = (ImageView) rootView.findViewById(R.id.Iv_image1);
        Iv_image2 = (ImageView) rootView.findViewById(R.id.Iv_image2);
        Iv_image3 = (ImageView) rootView.findViewById(R.id.Iv_image3);
        Iv_image4 = (ImageView) rootView.findViewById(R.id.Iv_image4);
        Iv_image5 = (ImageView) rootView.findViewById(R.id.Iv_image5);
        Iv_image6 = (ImageView) rootView.findViewById(R.id.Iv_image6);
        layout_img1 = (RelativeLayout) rootView.findViewById(R.id.layout_img1);
        layout_img2 = (RelativeLayout) rootView.findViewById(R.id.layout_img2);
        layout_img3 = (RelativeLayout) rootView.findViewById(R.id.layout_img3);
        layout_img4 = (RelativeLayout) rootView.findViewById(R.id.layout_img4);
        layout_img5 = (RelativeLayout) rootView.findViewById(R.id.layout_img5);
        layout_img6 = (RelativeLayout) rootView.findViewById(R.id.layout_img6);
        // The six containers, not the image views, are handed to BitmapUtil for sizing under the
        // "eight" key.
        List<RelativeLayout> layoutList = new ArrayList<RelativeLayout>();
        layoutList.add(layout_img1);
        layoutList.add(layout_img2);
        layoutList.add(layout_img3);
        layoutList.add(layout_img4);
        layoutList.add(layout_img5);
        layoutList.add(layout_img6);
        BitmapUtil.getInstance().setViewSize(context, layoutList, "eight");
        imageList.add(Iv_image1);
        imageList.add(Iv_image2);
        imageList.add(Iv_image3);
        imageList.add(Iv_image4);
        imageList.add(Iv_image5);
        imageList.add(Iv_image6);
        setTitle();
        // Called last because showData, reached from here, indexes into imageList and needs all
        // six slots already added.
        requestInterface();

    }

    private void requestInterface() {
        // Stays -1 when the cached text is not valid JSON or has no "code" key, and in that case
        // the content is still parsed.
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
            // Only a response whose code equals this value is left unparsed; ContentList then
            // keeps its previous value, which on first use is the empty list, so showData clears
            // every slot.
            if (302055425 != code) {
                ContentList = TVJsonlParser.getInstance().ParseGetContentByTempletInstanceID(moviesData);
            }
            showData();
        }
        // The request is started whether or not a cached copy existed, so anything drawn from the
        // cache can be replaced later.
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
        // Replaces the list rather than merging, so a shorter result leaves its unused slots to be
        // cleared by showData.
        this.ContentList = ContentList;
        showData();
    }

    /**
     * Item i goes into slot i. Items past the sixth are ignored, and slots with no item are
     * cleared.
     */
    private void showData() {
        if (ContentList == null) {
            return;
        }
        for (int i = 0; i < ContentList.size(); i++) {
            // Picture type codes are tried in the order 311, 111, 20, 0 and the first non-empty
            // URL is used; if all four miss, the empty URL still reaches setpic.
            String pictureUrl_poster = ShowImageView.getPictureUrl(ContentList.get(i).getPictures(), 311);
            if (StringHelper.isEmpty(pictureUrl_poster)) {
                pictureUrl_poster = ShowImageView.getPictureUrl(ContentList.get(i).getPictures(), 111);
            }
            if (StringHelper.isEmpty(pictureUrl_poster)) {
                pictureUrl_poster = ShowImageView.getPictureUrl(ContentList.get(i).getPictures(), 20);
            }
            if (StringHelper.isEmpty(pictureUrl_poster)) {
                pictureUrl_poster = ShowImageView.getPictureUrl(ContentList.get(i).getPictures(), 0);
            }
            // With eight items, i reaches 6 here and the method returns, skipping the clearing
            // loop, which has no empty slot to clear in that case.
            if (i < imageList.size()) {
                setpic(imageList.get(i), pictureUrl_poster);
                setPicOnclick(imageList.get(i), ContentList.get(i));
            } else {
                return;
            }
        }
        // Example: three items fill slots 0 to 2, and this loop clears slots 3, 4 and 5; with zero
        // items it clears all six.
        for (int i = ContentList.size(); i < imageList.size(); i++) {
            clearSlot(imageList.get(i), null, null, null);
        }
    }

}
