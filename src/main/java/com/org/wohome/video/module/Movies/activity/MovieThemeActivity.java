/*
 * Shows one catalogue entry, chosen by the "APPID" extra, as a detail page, a themed grid or a
 * sale image, and sends playback requests for it to a default set-top box. onCreate reads the
 * extras, builds both presenters, starts the theme and recommendation requests, and looks up the
 * views. The presenters answer through show() and ShowAdList(). show() chooses a layout from the
 * "isSale" template id and, on detail layouts, fills the episode strip and the play button. Every
 * play path calls setContentsession() to build a JSON payload and then setControlBox(), which
 * sends it through BaiDuManager.
 */
package com.org.wohome.video.module.Movies.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.duer.dcs.http.proxy.model.Iptv;
import com.org.wohome.video.R;
import com.org.wohome.video.library.conversation.logic.LoginManager;
import com.org.wohome.video.library.data.entity.ContentByTempletInstanceID;
import com.org.wohome.video.library.data.entity.MoiveTheme;
import com.org.wohome.video.library.data.entity.TemplateInstance;
import com.org.wohome.video.library.imagetools.BitmapUtil;
import com.org.wohome.video.library.logs.DebugLogs;
import com.org.wohome.video.library.manager.BaiDuManager;
import com.org.wohome.video.library.manager.SharedManager;
import com.org.wohome.video.library.tools.CodeObfuscationUtils;
import com.org.wohome.video.library.tools.PhoneUtils;
import com.org.wohome.video.library.tools.ShowImageView;
import com.org.wohome.video.library.tools.StringHelper;
import com.org.wohome.video.library.tools.Utils;
import com.org.wohome.video.main.BaseActivity;
import com.org.wohome.video.module.Movies.Presenter.MovieThemePresenter;
import com.org.wohome.video.module.Movies.Presenter.MovieThemePresenterImp;
import com.org.wohome.video.module.Movies.Presenter.RecomendPresenter;
import com.org.wohome.video.module.Movies.Presenter.RecomendPresenterImp;
import com.org.wohome.video.module.Movies.adapter.HorizontalListViewAdapter;
import com.org.wohome.video.module.Movies.adapter.MoiveThemeAdapt;
import com.org.wohome.video.module.Movies.adapter.Movie_detail_adapt;
import com.org.wohome.video.module.Movies.module.MovieThemeModle;
import com.org.wohome.video.module.Movies.module.MovieThemeModleImp;
import com.org.wohome.video.module.Movies.module.RecomendModle;
import com.org.wohome.video.module.Movies.module.RecommendModleImp;
import com.org.wohome.video.module.Movies.view.HorizontalListView;
import com.org.wohome.video.module.Movies.viewInterface.MovieThemeView;
import com.org.wohome.video.module.Movies.viewInterface.RecomendView;
import com.org.wohome.video.module.Telecontroller.view.SeriesMenu;
import com.org.wohome.video.view.MovieTemplate.MovieDetailTemplateSix;
import com.org.wohome.video.view.MovieTemplate.MovieTemplateNine;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the view for both presenters (MovieThemeView, RecomendView), as the click listener for
 * mOpenText and seriesAll, and as the item listener for the horizontal episode strip.
 */
public class MovieThemeActivity extends BaseActivity implements MovieThemeView, OnItemClickListener, OnClickListener, RecomendView {
    private View parent;
    /**
     * Image address from the "isSaleurl" extra; show() loads it only when the first item's data
     * has isFreePkg "1".
     */
    private String url;
    private ImageView iv_movie_sale;

    private LinearLayout ll_theme_recommend;
    private RelativeLayout rl_movie_Re_detail;
    private RelativeLayout rl_movie_Theme_detail;
    private RelativeLayout rl_movie_sale;
    private GridView gv_movie_List;
    private ListView Lv_movie_detail;
    private MoiveThemeAdapt moiveThemeAdapt;
    private Movie_detail_adapt movie_detai_adapt;
    private RecomendPresenter recomendPresenter;
    private MovieThemePresenter MovieThemePresenter;
    private String APPID;
    private String contentTempletID;
    private MovieThemeModle MovieThemeModle;
    private Button bt_back;//返回按钮
    private ImageView iv_movie_Theme_detail;//Theme按钮详情图
    private Button btn_movie_button;
    private ImageView iv_movie_detail_title;
    private TextView tv_movie_detail_present;
    private ImageView mOpenText;
    /**
     * True while the introduction text is collapsed to three lines with an ending ellipsis; the
     * first tap on mOpenText expands it.
     */
    private Boolean flag = true;
    private TextView tv_movie_name_title;
    private TextView tv_movie_actor;
    private TextView tv_page_title;
    private TextView tv_movie_detail;
    private TextView tv_title_intropuduction;
    private TextView tv_detail_intropuduction;
    private RecomendModle recomendmodle = null;
    /**
     * Static and shared by every instance: each onCreate stores its own instance here, and
     * onDestroy of any instance sets it back to null.
     */
    public static Activity activity = null;
    private String userId;
    /**
     * JSON payload built by setContentsession and sent by setControlBox as "255:" plus this text;
     * it stays null until a play action first builds it.
     */
    private String contentsession = null;
    private BaiDuManager baiDuMangager;
    /**
     * Episode labels "1".."n" for the strip and the series menu; showAdapter refills it for each
     * result.
     */
    private final List<String> list = new ArrayList<>();

    private HorizontalListViewAdapter adapter;
    private HorizontalListView seriesList;
    private String isSale;
    private ContentByTempletInstanceID Content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.movie_theme_activity);
        showLoading();
        recomendmodle = new RecommendModleImp(this);
        MovieThemeModle = new MovieThemeModleImp();
        MovieThemePresenter = new MovieThemePresenterImp(this, MovieThemeModle);
        recomendPresenter = new RecomendPresenterImp(this, recomendmodle);
        // The template id is read from the "isSale" extra, not from a field of the same name; the
        // isSale field is never assigned.
        Intent intent = getIntent();
        url = intent.getStringExtra("isSaleurl");
        APPID = intent.getStringExtra("APPID");
        Content = intent.getParcelableExtra("Content");
        contentTempletID = intent.getStringExtra("isSale");
        // Both requests start before initview runs, while show() and ShowAdList() use the views
        // that initview looks up, so their results must arrive after onCreate has finished.
        MovieThemePresenter.requestMovieTheme(APPID);
        activity = this;
        initview();
        // The recommendation result comes back through ShowAdList(), which appends template views
        // to ll_theme_recommend.
        recomendPresenter.request(null, 0);

        bt_back = (Button) findViewById(R.id.bt_back);
        mOpenText = (ImageView) findViewById(R.id.mOpenText);
        mOpenText.setOnClickListener(this);
        bt_back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back from the detail panel while the theme grid is hidden returns to the grid,
                // but only if a grid adapter was ever created (conttemp201 branch); in every other
                // state the activity finishes.
                if (rl_movie_Re_detail.getVisibility() == View.VISIBLE && rl_movie_Theme_detail.getVisibility() == View.GONE) {
                    if (moiveThemeAdapt != null) {
                        rl_movie_Re_detail.setVisibility(View.GONE);
                        rl_movie_Theme_detail.setVisibility(View.VISIBLE);
                    } else
                        finish();

                } else {
                    finish();

                }
            }
        });
        baiDuMangager = new BaiDuManager(this);
        // userId is derived once here and goes with every proxy call in setControlBox.
        userId = PhoneUtils.getReasonablePhoneNumber(LoginManager.getInstance().getLastUsernameUnicom());
        userId = CodeObfuscationUtils.isObfuscate(userId);
    }

    /**
     * Builds the payload for one play action: showType "3", packageId APPID, the given position,
     * voice true and howBack 0. For APPID "A12" and position "2" it holds those five keys with
     * "A12" and "2". If JSONException is thrown, contentsession keeps its previous value, which
     * may be null.
     */
    private void setContentsession(String position) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("showType", "3");
            obj.put("packageId", APPID);
            obj.put("position", position);
            obj.put("voice", true);
            obj.put("howBack", 0);
            contentsession = obj.toString();

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Applies the same back rule as bt_back, but only to the first back event (repeat count
        // 0), so holding the key cannot close several screens.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (rl_movie_Re_detail.getVisibility() == View.VISIBLE && rl_movie_Theme_detail.getVisibility() == View.GONE) {
                if (moiveThemeAdapt != null) {
                    rl_movie_Re_detail.setVisibility(View.GONE);
                    rl_movie_Theme_detail.setVisibility(View.VISIBLE);
                } else
                    finish();
            } else {
                finish();
            }

        }
        // Returns false for every key, so the event is reported as not handled whether or not the
        // back rule ran.
        return false;
    }

    private void initview() {

        rl_movie_sale = (RelativeLayout) findViewById(R.id.rl_movie_sale);
        iv_movie_sale = (ImageView) findViewById(R.id.iv_movie_sale);
        btn_movie_button = (Button) findViewById(R.id.btn_movie_button);
        iv_movie_detail_title = (ImageView) findViewById(R.id.iv_movie_detail_title);
        tv_movie_name_title = (TextView) findViewById(R.id.tv_movie_name_title);
        tv_movie_detail_present = (TextView) findViewById(R.id.tv_movie_detail_present);
        tv_movie_actor = (TextView) findViewById(R.id.textView1);
        tv_page_title = (TextView) findViewById(R.id.textView2);
        tv_movie_detail = (TextView) findViewById(R.id.tv_movie_detail);
        tv_title_intropuduction = (TextView) findViewById(R.id.tv_title_intropuduction);
        tv_detail_intropuduction = (TextView) findViewById(R.id.tv_detail_intropuduction);

        rl_movie_Re_detail = (RelativeLayout) findViewById(R.id.rl_movie_Re_detail);
        ll_theme_recommend = (LinearLayout) findViewById(R.id.ll_theme_recommend);
        rl_movie_Theme_detail = (RelativeLayout) findViewById(R.id.rl_movie_Theme_detail);
        gv_movie_List = (GridView) findViewById(R.id.gv_movie_List);
        // A transparent selector removes the default highlight drawn behind the selected grid
        // cell.
        gv_movie_List.setSelector(new ColorDrawable(Color.TRANSPARENT));
        iv_movie_Theme_detail = (ImageView) findViewById(R.id.iv_movie_Theme);
        parent = findViewById(R.id.movie_theme_layout);
        seriesList = (HorizontalListView) findViewById(R.id.seriesList);
        Lv_movie_detail = (ListView) findViewById(R.id.Lv_movie_detail);
        Utils.setListViewHeightBasedOnChildren(Lv_movie_detail);
        // seriesAll opens the full series menu in onClick; it needs the strip adapter that only
        // showAdapter creates.
        findViewById(R.id.seriesAll).setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        display();
    }

    @Override
    protected void onStop() {
        super.onStop();
        disappear();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared static reference, even if another instance set it later.
        activity = null;
    }

    /**
     * Template content lists are part of MovieThemeView, but this screen does nothing with them.
     */
    @Override
    public void showByTemplateList(List<ContentByTempletInstanceID> ContentList) {
    }

    /**
     * Chooses one of four layouts from contentTempletID; all read the first list element, so the
     * list must be non-empty and its intent extra non-null.
     */
    @Override
    public void show(List<MoiveTheme> moiveThemeList) {
        DebugLogs.d("MovieTheme", "show:"+contentTempletID);
        closeLoading();
        JSONObject jb = moiveThemeList.get(0).getIntentExtra();
        JSONObject jb1= jb.optJSONObject("data");
        if(jb1!=null) {
            // optString returns "" for a missing key, so only an explicit "1" shows the landscape
            // sale image and skips the template layouts through the early return.
            String isFreePkg = jb1.optString("isFreePkg");
            if (isFreePkg != null) {
                if (isFreePkg.equals("1")) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    rl_movie_sale.setVisibility(View.VISIBLE);
                    BitmapUtil.getInstance().setImgView(this, url, iv_movie_sale);
                    return;
                }
            }
        }
        // TextUtils.equals and "x".equals are both null-safe, so a missing template id falls
        // through to the final else branch.
        if ("conttemp101".equals(contentTempletID) || TextUtils.equals("conttemp307",contentTempletID)) {
            tv_page_title.setText("详情");
            rl_movie_Re_detail.setVisibility(View.VISIBLE);
            if (moiveThemeList.get(0).getTitlename() != null && !"".equals(moiveThemeList.get(0).getTitlename())) {

                tv_movie_name_title.setText(moiveThemeList.get(0).getTitlename());
            } else {
                tv_movie_name_title.setText("暂无");
            }
            if (moiveThemeList.get(0).getDirector() != null && !"".equals(moiveThemeList.get(0).getDirector())) {

                tv_movie_detail_present.setText("导演：" + moiveThemeList.get(0).getDirector());
            } else {
                tv_movie_detail_present.setText("暂无");
            }
            if (moiveThemeList.get(0).getActor() != null && !"".equals(moiveThemeList.get(0).getActor())) {
                tv_movie_actor.setText("主演：" + moiveThemeList.get(0).getActor());
            } else {
                tv_movie_actor.setText("暂无");
            }
            if (moiveThemeList.get(0) != null && !"".equals(moiveThemeList.get(0))) {
                // Joins language, area, release year and duration with "|" and a minutes suffix,
                // e.g. Mandarin, China, 2010, 120 gives "Mandarin|China|2010|120分钟"; a null getter
                // shows up as "null".
                tv_movie_detail.setText("" + moiveThemeList.get(0).getLanguage() + "|" + moiveThemeList.get(0).getArea() + "|" + moiveThemeList.get(0).getReleaseYear() + "|" + moiveThemeList.get(0).getDuration() + "分钟");
            } else {
                tv_movie_detail.setText("暂无");
            }
            // A non-empty description from the passed Content wins over the item's own desc; if
            // both are empty, placeholder text is shown.
            if (Content != null && Content.getDes() != null && !"".equals(Content.getDes())) {
                tv_detail_intropuduction.setText(Content.getDes());
            } else {
                if (moiveThemeList.get(0).getDesc() != null && !"".equals(moiveThemeList.get(0).getDesc())) {
                    tv_detail_intropuduction.setText(moiveThemeList.get(0).getDesc());
                } else {
                    tv_detail_intropuduction.setText("暂无");
                }
            }
            // Tries ShowImageView.getPictureUrl with 312, then 112, then 0, and keeps the first
            // non-empty result.
            String pictureUrl = ShowImageView.getPictureUrl(moiveThemeList.get(0).getPictures(), 312);
            if (StringHelper.isEmpty(pictureUrl)) {
                pictureUrl = ShowImageView.getPictureUrl(moiveThemeList.get(0).getPictures(), 112);
            }
            if (StringHelper.isEmpty(pictureUrl)) {
                pictureUrl = ShowImageView.getPictureUrl(moiveThemeList.get(0).getPictures(), 0);
            }
            iv_movie_detail_title.setScaleType(ScaleType.CENTER_CROP);
            BitmapUtil.getInstance().displayImage(this, iv_movie_detail_title, pictureUrl);

            rl_movie_Re_detail.setVisibility(View.VISIBLE);
            // Rebuilds the episode strip with one label per list element.
            showAdapter(moiveThemeList);
            // The play button sends position "0" in this branch.
            btn_movie_button.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    setContentsession("0");
                    setControlBox();

                }
            });
            moiveThemeList.get(0).getId();
        } else if ("conttemp201".equals(contentTempletID)) {
            // The grid branch is the only one that creates moiveThemeAdapt, which is what lets
            // back return from the detail panel to the grid.
            rl_movie_Theme_detail.setVisibility(View.VISIBLE);
            rl_movie_Re_detail.setVisibility(View.GONE);
            tv_page_title.setText("主题");
            moiveThemeAdapt = new MoiveThemeAdapt(moiveThemeList, this);
            gv_movie_List.setAdapter(moiveThemeAdapt);
            gv_movie_List.
                    setOnItemClickListener(new OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            MoiveTheme moive = (MoiveTheme) parent.getItemAtPosition(position);
                            // isContentSeries "0" opens MovieDetailActivity and "1" opens a new
                            // MovieThemeActivity for that item; any other value does nothing, and
                            // a null value throws.
                            if (moive.getIsContentSeries().equals("0")) {
                                Intent intent = new Intent(MovieThemeActivity.this, MovieDetailActivity.class);
                                intent.putExtra("isSale", moive.getContentTempletID());
                                intent.putExtra("APPID", moive.getId());
                                MovieThemeActivity.this.startActivity(intent);

                            } else if (moive.getIsContentSeries().equals("1")) {
                                Intent intent = new Intent(MovieThemeActivity.this, MovieThemeActivity.class);
                                intent.putExtra("APPID", moive.getId());
                                intent.putExtra("isSale", moive.getContentTempletID());
                                MovieThemeActivity.this.startActivity(intent);
                            }


                        }
                    });
        } else if ("conttemp102".equals(contentTempletID)) {

            // Fills the detail page like the conttemp101 branch; the only difference is that the
            // play button sends position "1".
            tv_page_title.setText("详情");
            rl_movie_Re_detail.setVisibility(View.VISIBLE);
            if (moiveThemeList.get(0).getTitlename() != null && !"".equals(moiveThemeList.get(0).getTitlename())) {

                tv_movie_name_title.setText(moiveThemeList.get(0).getTitlename());
            } else {
                tv_movie_name_title.setText("暂无");
            }
            if (moiveThemeList.get(0).getDirector() != null && !"".equals(moiveThemeList.get(0).getDirector())) {

                tv_movie_detail_present.setText("导演：" + moiveThemeList.get(0).getDirector());
            } else {
                tv_movie_detail_present.setText("暂无");
            }
            if (moiveThemeList.get(0).getActor() != null && !"".equals(moiveThemeList.get(0).getActor())) {
                tv_movie_actor.setText("主演：" + moiveThemeList.get(0).getActor());
            } else {
                tv_movie_actor.setText("暂无");
            }
            if (moiveThemeList.get(0) != null && !"".equals(moiveThemeList.get(0))) {
                tv_movie_detail.setText("" + moiveThemeList.get(0).getLanguage() + "|" + moiveThemeList.get(0).getArea() + "|" + moiveThemeList.get(0).getReleaseYear() + "|" + moiveThemeList.get(0).getDuration() + "分钟");
            } else {
                tv_movie_detail.setText("暂无");
            }
            if (Content != null && Content.getDes() != null && !"".equals(Content.getDes())) {
                tv_detail_intropuduction.setText(Content.getDes());
            } else {
                if (moiveThemeList.get(0).getDesc() != null && !"".equals(moiveThemeList.get(0).getDesc())) {
                    tv_detail_intropuduction.setText(moiveThemeList.get(0).getDesc());
                } else {
                    tv_detail_intropuduction.setText("暂无");
                }
            }
            String pictureUrl = ShowImageView.getPictureUrl(moiveThemeList.get(0).getPictures(), 312);
            if (StringHelper.isEmpty(pictureUrl)) {
                pictureUrl = ShowImageView.getPictureUrl(moiveThemeList.get(0).getPictures(), 112);
            }
            if (StringHelper.isEmpty(pictureUrl)) {
                pictureUrl = ShowImageView.getPictureUrl(moiveThemeList.get(0).getPictures(), 0);
            }
            iv_movie_detail_title.setScaleType(ScaleType.CENTER_CROP);
            BitmapUtil.getInstance().displayImage(this, iv_movie_detail_title, pictureUrl);
            rl_movie_Re_detail.setVisibility(View.VISIBLE);
            showAdapter(moiveThemeList);
            btn_movie_button.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {

                    setContentsession("1");
                    setControlBox();
                }
            });
        } else {
            // Every other template id, including null, gets the conttemp101 detail layout with
            // position "0" on play.
            tv_page_title.setText("详情");
            rl_movie_Re_detail.setVisibility(View.VISIBLE);
            if (moiveThemeList.get(0).getTitlename() != null && !"".equals(moiveThemeList.get(0).getTitlename())) {

                tv_movie_name_title.setText(moiveThemeList.get(0).getTitlename());
            } else {
                tv_movie_name_title.setText("暂无");
            }
            if (moiveThemeList.get(0).getDirector() != null && !"".equals(moiveThemeList.get(0).getDirector())) {

                tv_movie_detail_present.setText("导演：" + moiveThemeList.get(0).getDirector());
            } else {
                tv_movie_detail_present.setText("暂无");
            }
            if (moiveThemeList.get(0).getActor() != null && !"".equals(moiveThemeList.get(0).getActor())) {
                tv_movie_actor.setText("主演：" + moiveThemeList.get(0).getActor());
            } else {
                tv_movie_actor.setText("暂无");
            }
            if (moiveThemeList.get(0) != null && !"".equals(moiveThemeList.get(0))) {
                tv_movie_detail.setText("" + moiveThemeList.get(0).getLanguage() + "|" + moiveThemeList.get(0).getArea() + "|" + moiveThemeList.get(0).getReleaseYear() + "|" + moiveThemeList.get(0).getDuration() + "分钟");
            } else {
                tv_movie_detail.setText("暂无");
            }
            if (Content != null && Content.getDes() != null && !"".equals(Content.getDes())) {
                tv_detail_intropuduction.setText(Content.getDes());
            } else {
                if (moiveThemeList.get(0).getDesc() != null && !"".equals(moiveThemeList.get(0).getDesc())) {
                    tv_detail_intropuduction.setText(moiveThemeList.get(0).getDesc());
                } else {
                    tv_detail_intropuduction.setText("暂无");
                }
            }

            String pictureUrl = ShowImageView.getPictureUrl(moiveThemeList.get(0).getPictures(), 312);
            if (StringHelper.isEmpty(pictureUrl)) {
                pictureUrl = ShowImageView.getPictureUrl(moiveThemeList.get(0).getPictures(), 112);
            }
            if (StringHelper.isEmpty(pictureUrl)) {
                pictureUrl = ShowImageView.getPictureUrl(moiveThemeList.get(0).getPictures(), 0);
            }
            iv_movie_detail_title.setScaleType(ScaleType.CENTER_CROP);
            BitmapUtil.getInstance().displayImage(this, iv_movie_detail_title, pictureUrl);
            rl_movie_Re_detail.setVisibility(View.VISIBLE);
            showAdapter(moiveThemeList);
            btn_movie_button.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {

                    setContentsession("0");
                    setControlBox();
                }
            });
            moiveThemeList.get(0).getId();
        }

    }

    @Override
    public void onClick(View v) {
        // Handles the expand toggle and the series menu; the episode strip taps go to onItemClick
        // instead.
        switch (v.getId()) {

            case R.id.mOpenText:
                // Expanding clears the ellipsis and turns off single-line mode (flag is false at
                // that point); collapsing goes back to three lines with an ending ellipsis.
                if (flag) {
                    flag = false;
                    tv_detail_intropuduction.setEllipsize(null);
                    tv_detail_intropuduction.setSingleLine(flag);
                    mOpenText.setImageResource(R.drawable.movie_detail_up);
                } else {
                    flag = true;
                    tv_detail_intropuduction.setEllipsize(TextUtils.TruncateAt.END); //超出末尾显示...
                    tv_detail_intropuduction.setLines(3);
                    mOpenText.setImageResource(R.drawable.movie_detail_down);
                }

                break;
            case R.id.seriesAll://系列菜单
                if (list != null) {
                    // adapter exists only after showAdapter ran from a detail branch; the menu
                    // opens on its current selectIndex, anchored to the root layout.
                    SeriesMenu seriesMenu = new SeriesMenu(MovieThemeActivity.this,
                            adapter.selectIndex,
                            parent,
                            list);
                    seriesMenu.setOnItemClick(new SeriesMenu.OnItemClick() {
                        @Override
                        public void onClick(PopupWindow popupWindow, int series) {
                            // Picking an entry in the menu moves the strip's selection and plays
                            // that zero-based index, the same way onItemClick does.
                            adapter.selectIndex = series;
                            adapter.notifyDataSetChanged();
                            setContentsession(series + "");
                            setControlBox();
                            // Only when the list has more than 50 entries does the callback clear
                            // the fullscreen flag and dismiss the popup itself.
                            if (list.size() > 50) {
                                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                                popupWindow.dismiss();
                            }
                        }
                    });
                }
                break;
            default:
                break;
        }

    }

    /**
     * Turns each recommendation template into a view and appends it to ll_theme_recommend in list
     * order; a null list adds nothing, and views from earlier calls are kept.
     */
    @Override
    public void ShowAdList(List<TemplateInstance> TempList, int position) {
        String parentid;
        if (TempList != null) {
            for (int i = 0; i < TempList.size(); i++) {
                parentid = TempList.get(i).getParentTemplet();
                String templetID = null;
                try {
                    // parentTemplet is parsed as JSON; a parse error or a missing "templetID" key
                    // ends in the catch with templetID still null, so the entry is skipped below.
                    JSONObject jo = new JSONObject(parentid);
                    templetID = (String) jo.get("templetID");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // skip entries whose template id could not be read
                if (templetID == null) {
                    continue;
                }
                // Six ids map to MovieDetailTemplateSix and five to MovieTemplateNine; both get
                // the entry and APPID, and an unknown id adds no view.
                switch(templetID){
                    case "templetIdDZT5":
                    case "templetIdDZT6":
                    case "templetIdXDT61":
                    case "templetIdXDT62":
                    case "templetIdXDT71":
                    case "templetIdXDT72":
                        MovieDetailTemplateSix movieDetailTemplateSix = new MovieDetailTemplateSix(this);
                        movieDetailTemplateSix.setData(TempList.get(i), APPID);
                        ll_theme_recommend.addView(movieDetailTemplateSix);
                        break;
                    case "templetIdYT5":
                    case "templetIdYT6":
                    case "templetIdYT7":
                    case "templetIdXYT6X":
                    case "templetIdXYT7X":
                        MovieTemplateNine movieTemplateNine = new MovieTemplateNine(this);
                        movieTemplateNine.setData(TempList.get(i), APPID);
                        ll_theme_recommend.addView(movieTemplateNine);
                        break;
                    default:
                        break;
                }

            }
        }

    }

    /**
     * Builds one-based labels for the strip, replaces its adapter with a new one, so the selection
     * resets, and routes taps to onItemClick.
     */
    private void showAdapter(List<MoiveTheme> moiveThemeList) {
        if (list.size() > 0) {
            list.clear();
        }
        // For three items the labels are "1", "2", "3"; a null list leaves the strip empty.
        if (moiveThemeList != null)
            for (int i = 1; i < moiveThemeList.size() + 1; i++) {
                list.add(i + "");
            }
        adapter = new HorizontalListViewAdapter(this, list);
        seriesList.setAdapter(adapter);
        seriesList.setOnItemClickListener(this);
    }

    /**
     * Marks the tapped label as selected and redraws the strip before the play request is sent.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        adapter.selectIndex = position;
        adapter.notifyDataSetChanged();
        // The zero-based position is sent, so tapping the label "1" builds a payload with position
        // "0".
        setContentsession(position + "");
        setControlBox();
    }

    /**
     * Sends "255:" plus contentsession to the default box, so setContentsession must run first;
     * without it the text sent is "255:null".
     */
    private void setControlBox() {
        //是否设置了默认机顶盒
        List<Iptv> resultlist = BaiDuManager.resultlist;
        // With no stored "default_box", or an empty one, nothing is sent and the user is asked to
        // set a default box first.
        String defaultBox = (String) SharedManager.getInstance().query("default_box",null);
        if (!TextUtils.isEmpty(defaultBox)) {
            String IptvId = CodeObfuscationUtils.isObfuscate(defaultBox);
            // When BaiDuManager.resultlist holds known boxes, the first entry whose id matches
            // decides the online state; no match leaves online false and shows the offline toast.
            if(resultlist != null) {
                boolean online = false;
                for (int i = 0; i < resultlist.size(); i++) {
                    if (IptvId.equals(resultlist.get(i).getIptvId())) {
                        online = resultlist.get(i).isOnline();
                        break;
                    }
                }
                if (online) {
                    baiDuMangager.proxy(userId, IptvId, "255:" + contentsession);
                } else {
                    Toast.makeText(this, "机顶盒不在线", Toast.LENGTH_LONG).show();
                }
            }else{
                // With no known box list at all, the request goes out without an online check.
                baiDuMangager.proxy(userId, IptvId, "255:" + contentsession);
            }
        } else {
            Toast.makeText(this, "请先设置默认机顶盒", Toast.LENGTH_LONG).show();
        }
    }

}
