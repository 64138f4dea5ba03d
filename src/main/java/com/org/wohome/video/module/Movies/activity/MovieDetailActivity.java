/*
 * Shows one movie's detail page and lets the user send that movie to a default set-top box.
 * onCreate reads the "APPID" extra and shows the loading state. It then asks MovieDetailPresenter
 * for the content detail and RecomendPresenter for recommendation templates. The presenters call
 * back into show, which fills the header views and wires the play button, and into ShowAdList,
 * which appends template views to ll_detail_recomend. The play button checks the saved default box
 * against the device list taken from BaiDuManager before forwarding the content id through
 * baiDuMangager.proxy, and the static open helpers put APPID into the launching intent.
 */
package com.org.wohome.video.module.Movies.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.duer.dcs.http.proxy.model.Iptv;
import com.org.wohome.video.R;
import com.org.wohome.video.library.conversation.logic.LoginManager;
import com.org.wohome.video.library.data.entity.ContentByTempletInstanceID;
import com.org.wohome.video.library.data.entity.MovieActor;
import com.org.wohome.video.library.data.entity.TemplateInstance;
import com.org.wohome.video.library.data.entity.VmsContentDetail;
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
import com.org.wohome.video.module.Movies.Presenter.MovieDetailPresenter;
import com.org.wohome.video.module.Movies.Presenter.MovieDetailPresenterImp;
import com.org.wohome.video.module.Movies.Presenter.RecomendPresenter;
import com.org.wohome.video.module.Movies.Presenter.RecomendPresenterImp;
import com.org.wohome.video.module.Movies.adapter.Movie_detail_adapt;
import com.org.wohome.video.module.Movies.module.MovieDetailModle;
import com.org.wohome.video.module.Movies.module.MovieDetailModleImp;
import com.org.wohome.video.module.Movies.module.RecomendModle;
import com.org.wohome.video.module.Movies.module.RecommendModleImp;
import com.org.wohome.video.module.Movies.viewInterface.MovieDetailView;
import com.org.wohome.video.module.Movies.viewInterface.RecomendView;
import com.org.wohome.video.view.MovieTemplate.MovieDetailTemplateSix;
import com.org.wohome.video.view.MovieTemplate.MovieTemplateNine;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 电影详情
 */
public class MovieDetailActivity extends BaseActivity implements MovieDetailView, RecomendView, View.OnClickListener {
    private Button phone_play_btn;
    private TextView tv_movie_name_title;
    private Button bt_back;
    private TextView tv_movie_actor;
    private TextView tv_movie_detail_present;
    private RecomendPresenter recomendPresenter;
    private RecomendModle recomendmodle = null;
    private Movie_detail_adapt movie_detai_adapt;
    private ListView Lv_movie_detail;
    private TextView tv_movie_detail;
    private TextView tv_detail_intropuduction;
    private ImageView btn_movieText_button;
    private MovieDetailPresenter movieDetailPresenter;
    private MovieDetailModle movieDetailModle = new MovieDetailModleImp();
    /**
     * Play button; it has no click listener until show receives a non-null detail.
     */
    private Button btn_movie_button;
    /**
     * Content id from the "APPID" extra, used for the detail request, for each template view's
     * setData and in the proxy command string.
     */
    private String APPID = null;
    private String iptvNum;
    /**
     * Derived in onCreate from the last logged-in username and sent as the user argument of every
     * proxy call.
     */
    private String userId;
    private LinearLayout ll_detail_recomend;
    private ImageView iv_movie_detail_title;
    /**
     * JSON string built at the end of onCreate; it stays null if building the JSON throws.
     */
    private String contentsession = null;
    private View parent;
    private BaiDuManager baiDuMangager;
    /**
     * Holds the reference read from BaiDuManager.resultlist in onCreate; when it is null the play
     * button skips the online check entirely.
     */
    private List<Iptv> resultlist;
    /**
     * True while the description is collapsed to two ellipsized lines; the expand icon flips it.
     */
    private Boolean flag = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        recomendmodle = new RecommendModleImp(this);
        APPID = intent.getStringExtra("APPID");
        setContentView(R.layout.movie_detail_activity);

        ll_detail_recomend = (LinearLayout) findViewById(R.id.ll_detail_recomend);
        // Closed again by show, or by ShowAdList when it receives a non-null list.
        showLoading();
        btn_movie_button = ((Button) findViewById(R.id.btn_movie_button));
        movieDetailPresenter = new MovieDetailPresenterImp(this, movieDetailModle);
        // The detail comes back through show, and the recommendation request further down comes
        // back through ShowAdList.
        movieDetailPresenter.requestAppDetail(APPID);
        iv_movie_detail_title = (ImageView) findViewById(R.id.iv_movie_detail_title);
        tv_movie_name_title = (TextView) findViewById(R.id.tv_movie_name_title);
        tv_movie_actor = (TextView) findViewById(R.id.textView1);
        tv_movie_detail_present = (TextView) findViewById(R.id.tv_movie_detail_present);
        tv_detail_intropuduction = (TextView) findViewById(R.id.tv_detail_intropuduction);
        tv_movie_detail = (TextView) findViewById(R.id.tv_movie_detail);
        recomendPresenter = new RecomendPresenterImp(this, recomendmodle);
        btn_movieText_button = (ImageView) findViewById(R.id.mOpenText);
        btn_movieText_button.setOnClickListener(this);
        parent = findViewById(R.id.movie_detail_layout);

        bt_back = ((Button) findViewById(R.id.bt_back));
        bt_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });
        // Requests recommendation templates with a null id and position 0.
        recomendPresenter.request(null, 0);

        Lv_movie_detail = (ListView) findViewById(R.id.Lv_movie_detail);


        Utils.setListViewHeightBasedOnChildren(Lv_movie_detail);

        // Payload with showType "2", the content id, voice true and howBack 0; a JSONException is
        // only printed and leaves contentsession null.
        JSONObject obj = new JSONObject();
        try {
            obj.put("showType", "2");
            obj.put("contentId", APPID);
            obj.put("voice", true);
            obj.put("howBack", 0);

            contentsession = obj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        baiDuMangager = new BaiDuManager(this);
        resultlist = BaiDuManager.resultlist;
        // The phone number is normalized by PhoneUtils and then passed through the same utility
        // call that show applies to the default box id.
        userId = PhoneUtils.getReasonablePhoneNumber(LoginManager.getInstance().getLastUsernameUnicom());
        userId = CodeObfuscationUtils.isObfuscate(userId);

    }

    @Override
    public void onClick(View v) {

        // Only the expand icon is handled. Collapsing sets flag to false first, so
        // setSingleLine(flag) receives false and the full description wraps with the up arrow.
        // Expanding restores two lines ending in an ellipsis with the down arrow.
        switch (v.getId()) {
            case R.id.mOpenText:
                if (flag) {
                    flag = false;
                    tv_detail_intropuduction.setEllipsize(null);
                    tv_detail_intropuduction.setSingleLine(flag);
                    btn_movieText_button.setImageResource(R.drawable.movie_detail_up);


                } else {
                    flag = true;
                    tv_detail_intropuduction.setEllipsize(TextUtils.TruncateAt.END);
                    tv_detail_intropuduction.setLines(2);
                    btn_movieText_button.setImageResource(R.drawable.movie_detail_down);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // BaseActivity's display runs every time the activity becomes visible, and onStop pairs it
        // with disappear.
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
        // Only the detail presenter is told about destruction; the recommendation presenter gets
        // no such call here.
        movieDetailPresenter.onDestroy();
    }

    @Override
    public void show(VmsContentDetail vmsContextDetail) {
        // A null detail only closes the loading state, so the header stays empty and the play
        // button stays unwired. Each text field falls back to the placeholder 暂无 when its value is
        // null or empty.
        closeLoading();
        if (vmsContextDetail != null) {
            // The poster URL tries picture key 312, then 112, then 0, and stops at the first
            // non-empty result.
            String pictureUrl_poster = ShowImageView.getPictureUrl(vmsContextDetail.getPictures(), 312);
            if (StringHelper.isEmpty(pictureUrl_poster))
                pictureUrl_poster = ShowImageView.getPictureUrl(vmsContextDetail.getPictures(), 112);

            if (StringHelper.isEmpty(pictureUrl_poster))
                pictureUrl_poster = ShowImageView.getPictureUrl(vmsContextDetail.getPictures(), 0);

            iv_movie_detail_title.setScaleType(ImageView.ScaleType.FIT_XY);
            BitmapUtil.getInstance().setImgView(this, pictureUrl_poster, iv_movie_detail_title);
            if (vmsContextDetail.getName() != null && !"".equals(vmsContextDetail.getName())) {
                tv_movie_name_title.setText(vmsContextDetail.getName());
            } else {
                tv_movie_name_title.setText("暂无");
            }
            if (vmsContextDetail.getDirector() != null && !"".equals(vmsContextDetail.getDirector())) {
                tv_movie_detail_present.setText("导演:" + vmsContextDetail.getDirector());
            } else {
                tv_movie_detail_present.setText("暂无");
            }

            if (vmsContextDetail.getActor() != null && !"".equals(vmsContextDetail.getActor())) {
                tv_movie_actor.setText("主演：" + vmsContextDetail.getActor());
            } else {
                tv_movie_actor.setText("暂无");
            }
            if (vmsContextDetail != null) {
                // Joins language, area, release year and duration with "|" and appends 分钟
                // (minutes); a duration of 120 ends the line with "|120分钟".
                tv_movie_detail.setText(vmsContextDetail.getLanguage() + "|" +
                        vmsContextDetail.getArea() + "|" +
                        vmsContextDetail.getReleaseYear() + "|" +
                        vmsContextDetail.getDuration() + "分钟");
            }
            if (vmsContextDetail.getDesc() != null && !"".equals(vmsContextDetail.getDesc())) {
                tv_detail_intropuduction.setText(vmsContextDetail.getDesc());
            } else {
                tv_detail_intropuduction.setText("暂无");
            }
            btn_movie_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean online = false;
                    // Without a saved default_box, the user gets a toast asking them to set a
                    // default set-top box first. With one, the converted id is matched against
                    // resultlist by getIptvId, and the first match's online flag decides. When no
                    // entry matches, online stays false and the offline toast is shown.
                    String defaultBox = (String) SharedManager.getInstance().query("default_box", null);
                    if (!TextUtils.isEmpty(defaultBox)){
                        String IptvId = CodeObfuscationUtils.isObfuscate(defaultBox);
                        DebugLogs.e("TVAssist_Http", "IptvId----------loginByUserId电影>>" + IptvId);
                        if (resultlist!=null){
                            for (int i = 0; i < resultlist.size(); i++) {
                                if (IptvId.equals(resultlist.get(i).getIptvId())) {
                                    online = resultlist.get(i).isOnline();
                                    break;
                                }
                            }
                            if (online) {
                                // Sends the user id, the box id and the command "254:" followed by
                                // the content id through BaiDuManager.
                                baiDuMangager.proxy(userId, IptvId, "254:" + APPID);
                            } else {
                                Toast.makeText(MovieDetailActivity.this, "机顶盒不在线", Toast.LENGTH_LONG).show();
                            }
                        }else {
                            // With no device list available, the command is sent without any
                            // online check.
                            baiDuMangager.proxy(userId,IptvId,"254:" + APPID);

                        }
                    }else {
                        Toast.makeText(MovieDetailActivity.this,"请先设置默认机顶盒",Toast.LENGTH_LONG).show();
                    }

                }
            });
        }
    }

    @Override
    public void ShowAdList(List<TemplateInstance> TempList, int position) {

        // Appends one template view per instance, in list order. Each instance's parentTemplet is
        // parsed as JSON for "templetID". If parsing fails or the key is missing, templeId stays
        // null and the entry is skipped. The first group of ids builds MovieDetailTemplateSix, the
        // second MovieTemplateNine, and any other id is ignored. This method never removes views,
        // so a second call appends below the first.
        if (TempList != null) {
            closeLoading();
            for (int i = 0; i < TempList.size(); i++) {
                String parentid = TempList.get(i).getParentTemplet();
                String templeId = null;
                try {
                    templeId = (String) new JSONObject(parentid).get("templetID");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (templeId == null) {
                    continue;
                }
                switch (templeId) {
                    case "templetIdXDT61":
                    case "templetIdXDT62":
                    case "templetIdXDT71":
                    case "templetIdXDT72":
                    case "templetIdDZT5":
                    case "templetIdDZT6":
                        MovieDetailTemplateSix TemplateSix = new MovieDetailTemplateSix(this);
                        TemplateSix.setData(TempList.get(i), APPID);
                        ll_detail_recomend.addView(TemplateSix);
                        break;
                    case "templetIdYT5":
                    case "templetIdYT6":
                    case "templetIdYT7":
                    case "templetIdXYT6X":
                    case "templetIdXYT7X":
                        MovieTemplateNine templateNine = new MovieTemplateNine(this);
                        templateNine.setData(TempList.get(i), APPID);
                        ll_detail_recomend.addView(templateNine);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * These three view callbacks are empty, so lists delivered through them are not displayed.
     */
    @Override
    public void showByTemplateList(List<ContentByTempletInstanceID> ContentList) {

    }

    @Override
    public void showActor(List<MovieActor> movieList) {

    }

    @Override
    public void showRecomend(List<ContentByTempletInstanceID> ContentList) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Finishes on the first, non-repeated back press. Returning false lets the default key
        // handling run as well.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            CloseActivity();
        }
        return false;

    }

    private void CloseActivity() {
        finish();
    }
    /**
     * Entry point from an Activity; the content id travels as the "APPID" extra that onCreate
     * reads.
     */
    public static void open(Activity activity, String appId) {
        Intent intent = new Intent(activity, MovieDetailActivity.class);
        intent.putExtra("APPID", appId);
        activity.startActivity(intent);
    }

    public static void open(Fragment fragment, String appId) {
        // Same extra as the Activity overload, but the intent is built from the fragment's host
        // activity and started through the fragment.
        Intent intent = new Intent(fragment.getActivity(), MovieDetailActivity.class);
        intent.putExtra("APPID", appId);
        fragment.startActivity(intent);
    }
}
