/*
 * Shows one actor's page. The name, header image and description come straight from the launching
 * intent, and the actor's detail and film list are requested through a presenter. When the film
 * list arrives it fills a grid. Tapping a film stores its id in appid and asks the presenter for
 * the film's series flag. The SkipDetail callback then opens a single-title screen or a series
 * screen, using the stored id rather than an id it receives.
 */
package com.org.wohome.video.module.Movies.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.org.wohome.video.R;
import com.org.wohome.video.library.data.entity.ActorDetail;
import com.org.wohome.video.library.data.entity.SearchResult;
import com.org.wohome.video.main.BaseActivity;
import com.org.wohome.video.module.Movies.Presenter.MovieActorPresenter;
import com.org.wohome.video.module.Movies.Presenter.MovieActorPresenterImp;
import com.org.wohome.video.module.Movies.adapter.SearchResultAdapt;
import com.org.wohome.video.module.Movies.module.MovieActorModle;
import com.org.wohome.video.module.Movies.module.MovieActorModleImp;
import com.org.wohome.video.module.Movies.viewInterface.MovieActorView;

import java.util.List;

public class MovieActorActivity extends BaseActivity implements MovieActorView{

    private GridView gv_movie_List;
    private TextView tv_actor_name;
    private ImageView headimg;
    private TextView actordp;
    private String actor;
    private String actorId;
    private String appid;

    MovieActorPresenter movieActorPresenter;
    MovieActorModle movieActorModle = new MovieActorModleImp();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.movie_actor_activity);
        showLoading();
        // Views are bound before the presenter is built and the requests go out, so the grid and
        // text views already exist when results come back.
        initview();
        movieActorPresenter = new MovieActorPresenterImp(movieActorModle,this);
        Intent intent = getIntent();
        actorId = intent.getStringExtra("actorId");
        actor = intent.getStringExtra("actor");
        String mPicUrl = intent.getStringExtra("mPicUrl");
        String mDescription = intent.getStringExtra("description");
        // The detail is requested by actor id, while the film list is requested by actor name.
        movieActorPresenter.requestActorDetail(actorId);
        movieActorPresenter.requestActorMovie(actor);
        // RGB_565 uses two bytes per pixel instead of the four of ARGB_8888. Images are cached in
        // memory and on disk, so a repeat visit can load them from cache.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        // The picture and description extras are optional; when one is missing, its view keeps its
        // layout default.
        if (headimg != null && mPicUrl != null) {
            ImageLoader.getInstance().displayImage(mPicUrl, headimg, options);
        }
        if (actordp!=null && mDescription!=null){
                actordp.setText(""+mDescription);
        }
        // Concatenating with an empty string turns a missing actor extra into the text "null"
        // instead of throwing an exception.
        tv_actor_name.setText(""+actor);
    }

    private void initview(){
        gv_movie_List = (GridView) findViewById(R.id.gv_movie_List);
        gv_movie_List.setFocusable(false);
        tv_actor_name = (TextView) findViewById(R.id.textView2);
        headimg = (ImageView) findViewById(R.id.headimg);
        actordp = (TextView) findViewById(R.id.actordp);
        findViewById(R.id.bt_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MovieActorActivity.this.finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showActorMovie(List<SearchResult> ResultList) {
        // The loading indicator is hidden first, so it is also cleared when the list comes back
        // empty.
        closeLoading();
        if (ResultList == null || ResultList.isEmpty()) {
                Toast.makeText(this, "暂无此演员信息", Toast.LENGTH_SHORT).show();
        }
        SearchResultAdapt adapt = new SearchResultAdapt(MovieActorActivity.this,ResultList);
        gv_movie_List.setAdapter(adapt);
        gv_movie_List.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The id is saved in appid because SkipDetail receives only the series flag, not
                // the id.
                SearchResult search = (SearchResult)parent.getItemAtPosition(position);
                appid = search.getId();
                movieActorPresenter.requestSkipDetail(search.getId());
            }
        });
    }

    @Override
    public void showActorDetail(ActorDetail actorDetail) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 means only the first back event of a held key closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                CloseActivity();
        }
        return false;
    }

    private void CloseActivity(){
            this.finish();
    }

    @Override
    public void SkipDetail(String isContentSeries) {
        // Flag "0" opens the single-title screen and flag "1" opens the series screen with a fixed
        // template value under isSale. Any other value shows an error toast. In both screen cases
        // the id comes from appid, which was set on the last grid tap.
        if (isContentSeries.equals("0")) {
            Intent intent = new Intent(MovieActorActivity.this, MovieDetailActivity.class);
            intent.putExtra("APPID",appid);
            MovieActorActivity.this.startActivity(intent);
        }else if (isContentSeries.equals("1")){
            Intent intent = new Intent(MovieActorActivity.this, MovieThemeActivity.class);
            intent.putExtra("APPID",appid);
            intent.putExtra("isSale", "conttemp101");
            MovieActorActivity.this.startActivity(intent);
        }else{
            Toast("未知错误123");
        }
    }
}
