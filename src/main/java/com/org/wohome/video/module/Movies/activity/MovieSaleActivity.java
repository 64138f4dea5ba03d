/*
 * Shows a single image whose URL comes from the "isSaleurl" intent extra, loaded into
 * iv_movie_sale through BitmapUtil.
 */
package com.org.wohome.video.module.Movies.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import com.org.wohome.video.R;
import com.org.wohome.video.library.imagetools.BitmapUtil;

public class MovieSaleActivity extends Activity {
    private ImageView iv_movie_sale;
    private HorizontalScrollView movie_theme_scrollview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.movie_sale_activity);
        Intent intent = getIntent();
        // Same extra key that MovieMoreActivity sets when it opens MovieThemeActivity.
        String url = intent.getStringExtra("isSaleurl");
        iv_movie_sale = ((ImageView) findViewById(R.id.iv_movie_sale));

        BitmapUtil.getInstance().setImgView(this, url, iv_movie_sale);
    }
}
