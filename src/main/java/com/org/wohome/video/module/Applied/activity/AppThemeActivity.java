/*
 * Shows a themed group of apps and the detail of one app, using two panels that are switched by
 * visibility. onCreate sends the "APPID" extra to the theme presenter. That presenter answers
 * through showList, which fills the grid, or through ShowDetail, which switches to the detail
 * panel and creates the detail presenter. show fills the detail views and then asks for
 * authorization and recommendations, which come back through showAppURL and showAppRecomend.
 * Tapping a recommendation asks for that app's detail, so show runs again and the panel refills.
 * The detail presenter exists only after ShowDetail has run, and show and showAppRecomend use it.
 */
package com.org.wohome.video.module.Applied.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.org.wohome.video.R;
import com.org.wohome.video.library.conversation.logic.LoginManager;
import com.org.wohome.video.library.data.entity.AppByCategory;
import com.org.wohome.video.library.data.entity.AppDetailContent;
import com.org.wohome.video.library.data.entity.AppTheme;
import com.org.wohome.video.library.data.entity.AppThemeDetail;
import com.org.wohome.video.library.data.entity.AuthorizeApp;
import com.org.wohome.video.library.imagetools.BitmapUtil;
import com.org.wohome.video.library.manager.BaiDuManager;
import com.org.wohome.video.library.tools.CodeObfuscationUtils;
import com.org.wohome.video.library.tools.PhoneUtils;
import com.org.wohome.video.library.tools.ShowImageView;
import com.org.wohome.video.module.Applied.Presenteter.AppDetailPresenter;
import com.org.wohome.video.module.Applied.Presenteter.AppDetailPresenterImp;
import com.org.wohome.video.module.Applied.Presenteter.AppThemePresenter;
import com.org.wohome.video.module.Applied.Presenteter.AppThemePresenterImp;
import com.org.wohome.video.module.Applied.adapter.AppThemeAdapt;
import com.org.wohome.video.module.Applied.modle.AppDetailModle;
import com.org.wohome.video.module.Applied.modle.AppDetailModleImp;
import com.org.wohome.video.module.Applied.modle.AppThemeModle;
import com.org.wohome.video.module.Applied.modle.AppThemeModleImp;
import com.org.wohome.video.module.Applied.viewInterface.AppDetailView;
import com.org.wohome.video.module.Applied.viewInterface.AppThemeView;
import com.org.wohome.video.module.Conversation.entity.Contactcontact;
import com.org.wohome.video.module.Conversation.modle.TvAssistant.database.MyBoxDBManager;

import java.util.List;

/**
 * 主题应用 activity
 */
public class AppThemeActivity extends  Activity implements AppThemeView,AppDetailView
{

    private AppThemeAdapt appThemeAdapt;
    private GridView gv_app_List;                     //主题应用机顶盒列表
    /**
     * Stored by ShowDetail. show falls back to it when it is handed null content.
     */
    private AppThemeDetail appThemeDetai;
    private AppThemePresenter appThemePresenter;
    private AppThemeModle appThemeModle=new AppThemeModleImp();
    /**
     * Stays null until ShowDetail creates it.
     */
    private AppDetailPresenter appDetailPresenter;
    /**
     * Set only by showAppURL, and only when that call gets a non-null value.
     */
    private AuthorizeApp authorizeApp=null;
    private RelativeLayout rl_app_theme_detail;
    private RelativeLayout rl_app_theme;

    private TextView tv_illustrate;                //操作；
    private TextView tv_app_size;                    //大小
    private ImageView iv_app_icon;                 //应用icon
    private TextView tv_app_title;               //应用标题
    private TextView tv_app_detail_explain;            //应用描述
    private ImageView iv_app_detail;            // app 详情图片
    private Button bt_download;
    private LinearLayout ll_app_detail;
    /**
     * Holds the last non-null content passed to show.
     */
    private AppDetailContent appDetailContent;
    //推荐应有
    private LayoutInflater mInflater;

    private RelativeLayout rl_download;
    private TextView tv_bt_download;

    private BaiDuManager baiDuMangager;
    private View parent;

    //返回
    private Button btn_back;
    private String userId;
    /**
     * Built in onCreate and used for the detail-image loads through imageLoader. It caches in
     * memory and on disk, honours EXIF orientation, and decodes as RGB_565, which takes 2 bytes
     * per pixel where ARGB_8888 takes 4.
     */
    protected  DisplayImageOptions options;
    protected ImageLoader imageLoader = ImageLoader.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_theme_activity); //主体应用
        // The theme request goes out before the views below are looked up. showList and ShowDetail
        // use those views, so their results must arrive after onCreate has finished.
        appThemePresenter=new AppThemePresenterImp(this,appThemeModle);
        Intent intent =getIntent();
        // AppGameActivity and AppThemeActivity both send the id under this key.
        String APPID=intent.getStringExtra("APPID");
        appThemePresenter.requestAppTheme(APPID);
        intent.getStringExtra("packname");
        rl_app_theme_detail=(RelativeLayout)findViewById(R.id.rl_app_theme_detail);
        rl_app_theme=(RelativeLayout)findViewById(R.id.rl_app_theme);

        tv_illustrate=(TextView) findViewById(R.id.tv_illustrate);
        tv_app_size=(TextView) findViewById(R.id.tv_app_size);
        gv_app_List=(GridView) findViewById(R.id.gv_app_List);
        iv_app_icon=(ImageView) findViewById(R.id.iv_app_icon);
        tv_app_title=(TextView) findViewById(R.id.tv_app_title);
        tv_app_detail_explain =(TextView)findViewById(R.id.tv_app_detail_explain);
        iv_app_detail=(ImageView) findViewById(R.id.iv_app_detail);
        bt_download=(Button) findViewById(R.id.bt_download);
        ll_app_detail=(LinearLayout)findViewById(R.id.ll_app_detail);
        rl_download=(RelativeLayout)findViewById(R.id.rl_download);
        tv_bt_download=(TextView)findViewById(R.id.tv_bt_download);

        mInflater = LayoutInflater.from(this);
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        parent = findViewById(R.id.app_detail_layout);
        btn_back=(Button)findViewById(R.id.bt_back);

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        /**
         * 获取盒子数据
         */
        baiDuMangager = new BaiDuManager(this);
        userId = PhoneUtils.getReasonablePhoneNumber(LoginManager.getInstance().getLastUsernameUnicom());
        userId = CodeObfuscationUtils.isObfuscate(userId);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showList(final List<AppTheme> appList)
    {
        // The grid panel becomes visible and the detail panel is hidden. ShowDetail does the
        // reverse.
        rl_app_theme_detail.setVisibility(View.GONE);
        rl_app_theme.setVisibility(View.VISIBLE);
        appThemeAdapt=new AppThemeAdapt(this,appList);

        gv_app_List.setAdapter(appThemeAdapt);
        gv_app_List.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AppTheme app = (AppTheme) parent.getItemAtPosition(position);
                // A flag of "0" opens AppDetailActivity with the id and package name. Any other
                // value only shows a toast.
                if(app.getIsContentSeries().equals("0")){
                    Intent intent = new Intent(AppThemeActivity.this,AppDetailActivity.class);
                    intent.putExtra("APPID",app.getId());
                    intent.putExtra("packname",app.getPkgName());
                    startActivity(intent);
                }else {
                    Toast.makeText(AppThemeActivity.this,"敬请期待",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 应用详情
     * @param appThemeDetai  主题应用
     */
    @Override
    public void ShowDetail( AppThemeDetail appThemeDetai) {
        // Kept for show's fallback branch, which is used when the detail request yields null.
        this.appThemeDetai = appThemeDetai;
        rl_app_theme_detail.setVisibility(View.VISIBLE);
        rl_app_theme.setVisibility(View.GONE);
        // Each call builds a new model and presenter. The detail result comes back through show.
        AppDetailModle appDetailModle =new AppDetailModleImp();
        appDetailPresenter =new AppDetailPresenterImp(this,appDetailModle);
        appDetailPresenter.requestAppDetail(appThemeDetai.getId(),appThemeDetai.getPackageName());
    }

    /**
     * 应用详情
     * @param appDetailContent
     */
    @Override
    public void show(AppDetailContent appDetailContent)
    {
        // Non-null content fills every detail view and starts the follow-up requests. With null
        // content, the stored theme detail is used instead, and only the icon, title and detail
        // image are set. Both of those images come from picture index 1.
        if (appDetailContent != null) {
            this.appDetailContent = appDetailContent;
            // Picture index 0 gives the icon, and index 5, further down, gives the large detail
            // image.
            String url = ShowImageView.getPictureUrl(appDetailContent.getPictures(), 0);

            BitmapUtil.getInstance().displayImage(this, iv_app_icon, url);

            tv_app_title.setText(appDetailContent.getName() + "");

            tv_app_detail_explain.setText(appDetailContent.getDesc());

            tv_app_title.setText(appDetailContent.getName() + "");


            // controlType maps the code to a label. For example, "3" gives the gamepad label.
            tv_illustrate.setText("操控：" + controlType(appDetailContent.getControlType()));

            tv_app_detail_explain.setText(appDetailContent.getDesc() + "");

            // The size is shown in whole units of 1024 of the raw value. For example, "20480"
            // becomes 20480 / 1024 = 20, so the text ends "20MB".
            tv_app_size.setText("下载：" + appDetailContent.getDownNum() + "次 | 大小：" + getSize(appDetailContent.getSize())  + "MB");

            String detail_url = ShowImageView.getPictureUrl(appDetailContent.getPictures(), 5);

            imageLoader.displayImage(detail_url, iv_app_detail, options);

            // These requests answer through showAppURL and showAppRecomend. They need
            // appDetailPresenter, which ShowDetail sets.
            appDetailPresenter.requestAuthorizeApp(appDetailContent.getId());
            appDetailPresenter.requestAppRecommend(appDetailContent.getId());
            /**
             * 下载应用
             */
            rl_download.setVisibility(View.VISIBLE);
            tv_bt_download.setText("下载安装");
            // Tapping download only shows a toast. The stored authorization is not read here.
            bt_download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(AppThemeActivity.this, "敬请期待", Toast.LENGTH_LONG).show();
                }
            });
        }
        else if (appThemeDetai != null) {
            String url = ShowImageView.getPictureUrl(appThemeDetai.getPictures(), 1);
            BitmapUtil.getInstance().displayImage(this, iv_app_icon, url);

            tv_app_title.setText(appThemeDetai.getName() + "");


            String detail_url = ShowImageView.getPictureUrl(appThemeDetai.getPictures(), 1);

            imageLoader.displayImage(detail_url, iv_app_detail, options);
        }

    }
    /**
     * The size string is parsed as an int and divided by 1024, truncating. An empty string returns
     * "10" without parsing, and so does null or non-numeric text.
     */
    private String getSize(String size){
        String s;
        if ("".equals(size)) {
            s = "10";
        } else {
            try {
                // Integer division truncates. For example, "1023" gives "0" and "1536" gives "1".
                s = String.valueOf(Integer.valueOf(size).intValue() / 1024);
            } catch (NumberFormatException e) {
                s = "10";
            }
        }
        return s;
    }
    /**
     * 操控
     * @param type
     * @return
     */
    private String controlType(String type) {
        // The literal is compared first, so a null type does not throw. Null, and any code outside
        // 1 to 6, gets the same external-mouse label as "5".
        if ("1".equals(type)) {
            return "红外遥控器";
        } else if ("2".equals(type)) {
            return "空鼠遥控器";
        } else if ("3".equals(type)) {
            return "手柄遥控器";
        } else if ("4".equals(type)) {
            return "手机遥控器";
        } else if ("5".equals(type)) {
            return "外置鼠标";
        } else if ("6".equals(type)) {
            return "外置键盘";
        } else {
            return "外置鼠标";
        }
    }
    /**
     * 查询机顶盒
     * @param packname
     */
    private void setQueryTV(String packname) {
        // A null or empty list shows a toast. Otherwise each entry's phone number is read and
        // trimmed.
        List<Contactcontact> myboxList = MyBoxDBManager.getMyBoxData(this);

        if (myboxList != null && myboxList.size() > 0) {
            for (int i = 0; i < myboxList.size(); i++) { //遍历集合
                final String contactman = myboxList.get(i).getPhone().trim();
            }
        } else {
            Toast.makeText(this, "暂无绑定机顶盒", Toast.LENGTH_LONG).show();
        }
    }
    @Override
    public void showAppURL(AuthorizeApp authorizeApp) {
        // A null result is ignored, so the previously stored authorization is kept.
        if(authorizeApp!=null){
            this.authorizeApp = authorizeApp;
        }
    }
    /**
     * 推荐应用
     * @param AppList
     */
    @Override
    public void showAppRecomend(final List<AppByCategory> AppList) {
        // The container is cleared first so that each call rebuilds the row from scratch.
        ll_app_detail.removeAllViews();
        int i = 0;
        for (; i < AppList.size(); i++) {
            // Each listener needs its own final copy of the position, because the loop counter
            // keeps changing.
            final int index = i;
            // attachToRoot is false, so the item takes its layout params from ll_app_detail but is
            // added explicitly at the end of the loop.
            final View view = mInflater.inflate(R.layout.app_detail_item,ll_app_detail,false);
            ImageView imageView = (ImageView) view.findViewById(R.id.recomend_imageview);
            String url = ShowImageView.getPictureUrl(AppList.get(i).getPictures(), 0);
            BitmapUtil.getInstance().displayImage(this, imageView, url);
            TextView appname = (TextView) view.findViewById(R.id.recomend_textview);
            appname.setText(AppList.get(i).getName());
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping asks for the chosen app's detail, authorization and recommendations.
                    // show and showAppRecomend then refill the panel and this row.
                    appDetailPresenter.requestAppDetail(AppList.get(index).getId(), AppList.get(index).getPackageName());
                    appDetailPresenter.requestAuthorizeApp(AppList.get(index).getId());
                    appDetailPresenter.requestAppRecommend(AppList.get(index).getId());
                }
            });
            // Earlier children of ll_app_detail were removed above, so each call shows only this
            // list. An empty list adds nothing.
            ll_app_detail.addView(view);

        }


    }

}
