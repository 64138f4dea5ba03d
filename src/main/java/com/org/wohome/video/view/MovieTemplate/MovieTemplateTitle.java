/*
 * Shows a single title banner for a template instance, built from the first content item: a
 * foreground image that can be clicked and a background image. initView finds the views, passes
 * the banner layout to BitmapUtil.setViewSize under the "title" key, then calls requestInterface.
 * requestInterface draws cached content from MovieShared and asks a RecomendPresenterImp for fresh
 * content. The fresh content comes back through showByTemplateList into the same showData. tvTitle
 * is looked up here but setTitle is not called.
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

/**
 * 普通标题
 */
public class MovieTemplateTitle extends TempletControler<ContentByTempletInstanceID> implements RecomendView {
    /**
     * Starts empty, so showData leaves both images untouched until content has been parsed or
     * delivered.
     */
    List<ContentByTempletInstanceID> ContentList = new ArrayList<>();
    private ImageView iv_movie_title,iv_movie_title_bg;
    private List<RelativeLayout> layoutList;
    private RelativeLayout layout_size;
    public MovieTemplateTitle(Context context, TemplateInstance instance, RelativeLayout rootView, int positionInTempletLayouts) {
        super(context, instance, rootView, positionInTempletLayouts);
    }

    @Override
    public void initView() {
        // Set before requestInterface runs, because the presenter built there receives this field
        // as its callback view.
        recomendview=this;
        layoutList = new ArrayList<>();
        tvTitle = (TextView) rootView.findViewById(R.id.tv_movie_title);
        iv_movie_title = (ImageView) rootView.findViewById(R.id.iv_movie_title);
        iv_movie_title_bg = (ImageView) rootView.findViewById(R.id.iv_movie_title_bg);
        this.layout_size=(RelativeLayout)rootView.findViewById(R.id.layout_size);
        layoutList.add(layout_size);
        BitmapUtil.getInstance().setViewSize(context,layoutList,"title");
        requestInterface();
    }

    @Override
    public void setDatas(String datas) {

    }

    /*先显示缓存数据，再请求模板内容*/
    private void requestInterface() {
        // Stays -1 if the cached string is not valid JSON or lacks "code", and the string is then
        // still passed to the parser.
        int code = -1;
        String str = MovieShared.getMoviesData(context, instance.getTempletInstanceID());
        if (!TextUtils.isEmpty(str)) {
            try {
                JSONObject json = new JSONObject(str);
                code = (int) json.get("code");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // A cached entry with this code is not parsed, so the following showData sees the
            // current list, which on the first call is the initial empty list, and draws nothing.
            if (302055425 != code) {
                ContentList = TVJsonlParser.getInstance().ParseGetContentByTempletInstanceID(str);
            }
            showData();
        }
        recomendPresenter = new RecomendPresenterImp(recomendview, recomendmodle);
        recomendPresenter.templateid(instance.getTempletInstanceID());
    }

    @Override
    public void ShowAdList(List<TemplateInstance> TempList, int position) {

    }

    @Override
    public void showByTemplateList(List<ContentByTempletInstanceID> ContentList) {
        // Replaces the list wholesale; a null or empty list leaves the previously drawn banner on
        // screen.
        this.ContentList = ContentList;
        showData();
    }

    private void showData() {
        // Only item 0 is used, and any further items are ignored.
        if (ContentList != null&&ContentList.size()>0) {
            // The foreground image tries size 306 and falls back to 106 if that URL is empty.
            String pictureUrl_poster = ShowImageView.getPictureUrl(ContentList.get(0).getPictures(), 306);
            if (StringHelper.isEmpty(pictureUrl_poster)) {
                pictureUrl_poster = ShowImageView.getPictureUrl(ContentList.get(0).getPictures(), 106);
            }
            setpic(iv_movie_title, pictureUrl_poster);
            // The background image tries size 107 and falls back to 20.
            String pictureUrl_poster_bg = ShowImageView.getPictureUrl(ContentList.get(0).getPictures(), 107);
            if (StringHelper.isEmpty(pictureUrl_poster_bg)) {
                pictureUrl_poster_bg = ShowImageView.getPictureUrl(ContentList.get(0).getPictures(), 20);
            }
            setpic(iv_movie_title_bg, pictureUrl_poster_bg);
            // Only the foreground image gets the click handler, and it is bound to the same first
            // item.
            setPicOnclick(iv_movie_title,ContentList.get(0));
        }
    }
}
