/*
 * Shows a grid of movie items received as the "mContentList" parcelable extra and routes each tap
 * to a matching screen. The inner adapter builds every cell from that list. It loads the poster
 * with Universal Image Loader using the options built in onCreate, then sets a corner label and a
 * rating text. The click listener reads the tapped item back through the adapter. It picks
 * MovieDetailActivity, MovieColumnActivity or MovieThemeActivity from the item's series and
 * data-type flags.
 */
package com.org.wohome.video.module.Movies.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.org.wohome.video.R;
import com.org.wohome.video.library.data.entity.ContentByTempletInstanceID;
import com.org.wohome.video.library.imagetools.BitmapUtil;
import com.org.wohome.video.library.tools.ShowImageView;
import com.org.wohome.video.library.tools.StringHelper;

import java.util.ArrayList;

/**
 * 电影更多
 */
public class MovieMoreActivity extends Activity {
    private Button bt_back;
    private GridView movie_more_list;
    private String intentExtra;
    private ArrayList<ContentByTempletInstanceID> ContentList;
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    protected DisplayImageOptions options;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Caches in memory and on disk and honors EXIF orientation. RGB_565 uses two bytes per
        // pixel instead of four for ARGB_8888.
        options = new DisplayImageOptions.Builder().cacheInMemory(true)
                .cacheOnDisk(true).considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();

        setContentView(R.layout.movie_more_activity);
        movie_more_list = (GridView) findViewById(R.id.movie_more_list);
        Intent intent = getIntent();
        bt_back = (Button) findViewById(R.id.bt_back);
        // Null when the extra is absent; getCount then reports 0, so the grid stays empty.
        ContentList = intent.getParcelableArrayListExtra("mContentList");
        Movie_moreAdapt adapt = new Movie_moreAdapt();
        movie_more_list.setAdapter(adapt);
        bt_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        movie_more_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Routing depends on two flags. With isContentSeries "0", dataType "0" opens
                // MovieDetailActivity with APPID, and dataType "1" opens MovieColumnActivity with
                // the item's extra string as "data". With isContentSeries "1", MovieThemeActivity
                // opens with APPID, the picture-key-5 URL as "isSaleurl" and the content template
                // id as "isSale". A branch does nothing when its id or string is empty, and other
                // flag values are ignored.
                ContentByTempletInstanceID Content = (ContentByTempletInstanceID) parent.getItemAtPosition(position);
                if (Content.getIsContentSeries().equals("0")) {
                    if (Content.getDataType().equals("0")) {
                        if (!StringHelper.isEmpty(Content.getId())) {
                            Intent intent = new Intent(MovieMoreActivity.this, MovieDetailActivity.class);
                            intent.putExtra("APPID", Content.getId());
                            startActivity(intent);

                        }
                    } else if (Content.getDataType().equals("1")) {
                        if (Content.getIntentExtraToString() != null && Content.getIntentExtraToString().length() > 0) {
                            Intent intent = new Intent(MovieMoreActivity.this, MovieColumnActivity.class);
                            intent.putExtra("data", Content.getIntentExtraToString());
                            startActivity(intent);
                        }

                    }
                } else if (Content.getIsContentSeries().equals("1")) {
                    if (!StringHelper.isEmpty(Content.getId())) {
                        Intent intent = new Intent(MovieMoreActivity.this, MovieThemeActivity.class);
                        intent.putExtra("APPID", Content.getId());
                        String url = ShowImageView.getPictureUrl(Content.getPictures(), 5);
                        intent.putExtra("isSaleurl", url);
                        intent.putExtra("isSale", Content.getContentTempletID());
                        startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * Reads the activity's ContentList directly, so positions map one-to-one onto that list.
     */
    class Movie_moreAdapt extends BaseAdapter {


        @Override
        public int getCount() {
            return ContentList != null ? ContentList.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return ContentList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new cell is inflated on every call; convertView is not reused.
            View view = LayoutInflater.from(MovieMoreActivity.this).inflate(R.layout.movie_item_gridview, null);
            ImageView Movie_imageView = (ImageView) view.findViewById(R.id.Movie_imageView);
            ContentList.get(position).getPictures();
            TextView tvLable = (TextView) view.findViewById(R.id.tv_lable);
            TextView tvGrade = (TextView) view.findViewById(R.id.tv_grade);
            setLableText(tvLable, ContentList.get(position));
            setGradeText(tvGrade, ContentList.get(position).getRateNew());

            // Falls back from key 312 to 112 to 0 only when the previous lookup returns null; an
            // empty string is passed to the loader as is.
            String url = ShowImageView.getPictureUrl(ContentList.get(position).getPictures(), 312);
            if (url == null) {
                url = ShowImageView.getPictureUrl(ContentList.get(position).getPictures(), 112);
                if (url == null) {
                    url = ShowImageView.getPictureUrl(ContentList.get(position).getPictures(), 0);
                }
            }
            imageLoader.displayImage(url, Movie_imageView, options);


            TextView title = (TextView) view.findViewById(R.id.title);
            title.setText(ContentList.get(position).getName());
            return view;
        }

        public void setLableText(TextView TextView, ContentByTempletInstanceID lable) {

            // If a picture exists at key 24, the label is made visible and that image is loaded
            // into it through BitmapUtil; otherwise the default corner background is used. The
            // text comes from cornerName when isDefCorner is "1" and from freeCornerName
            // otherwise. An empty chosen name hides the label even when an image was found. For
            // example, "1" with an empty cornerName hides the label whatever freeCornerName holds.
            if (lable != null) {
                String picturesUrl = ShowImageView.getPictureUrl(lable.getPictures(), 24);
                if (picturesUrl != null) {
                    TextView.setVisibility(View.VISIBLE);
                    BitmapUtil.getInstance().displayImage(MovieMoreActivity.this, TextView, picturesUrl);

                } else {
                    TextView.setBackgroundResource(R.drawable.icon_corner_bg);
                }
                if (lable.getIsDefCorner() != null && "1".equals(lable.getIsDefCorner())) {
                    if (!TextUtils.isEmpty(lable.getCornerName())) {
                        TextView.setText("" + lable.getCornerName());
                    } else {
                        TextView.setVisibility(View.GONE);
                    }
                } else {
                    if (!TextUtils.isEmpty(lable.getFreeCornerName())) {
                        TextView.setText("" + lable.getFreeCornerName());
                    } else {
                        TextView.setVisibility(View.GONE);
                    }
                }
            }
        }


        //角标
        public void setLableText2(TextView TextView, ContentByTempletInstanceID lable) {
            // Alternative label rule: isDefCorner "1" prefers cornerName and falls back to
            // freeCornerName, while null, "0" or any other value uses freeCornerName. The label is
            // visible only when the chosen text is non-empty. For example, "1" with an empty
            // cornerName and freeCornerName "VIP" shows "VIP".
            if (lable != null) {
                if (lable.getIsDefCorner() == null) {
                    if (StringHelper.isEmpty(lable.getFreeCornerName())) {
                        TextView.setVisibility(View.GONE);
                    } else {
                        TextView.setVisibility(View.VISIBLE);
                        TextView.setText(lable.getFreeCornerName());
                    }
                } else {

                    switch (lable.getIsDefCorner()) {
                        case "1":
                            if (StringHelper.isEmpty(lable.getCornerName())) {
                                if (StringHelper.isEmpty(lable.getFreeCornerName())) {
                                    TextView.setVisibility(View.GONE);
                                } else {
                                    TextView.setVisibility(View.VISIBLE);
                                    TextView.setText(lable.getFreeCornerName());
                                }
                            } else {
                                TextView.setVisibility(View.VISIBLE);
                                TextView.setText(lable.getCornerName());
                            }
                            break;
                        case "0":
                            if (StringHelper.isEmpty(lable.getFreeCornerName())) {
                                TextView.setVisibility(View.GONE);
                            } else {
                                TextView.setVisibility(View.VISIBLE);
                                TextView.setText(lable.getFreeCornerName());
                            }
                            break;
                        default:
                            if (StringHelper.isEmpty(lable.getFreeCornerName())) {
                                TextView.setVisibility(View.GONE);
                            } else {
                                TextView.setVisibility(View.VISIBLE);
                                TextView.setText(lable.getFreeCornerName());
                            }
                            break;
                    }
                }
            }
        }

        public void setGradeText(TextView tvgrade, String text) {
            // The rating view is hidden when the text is null or empty, and otherwise shown with
            // the text as given.
            if (StringHelper.isEmpty(text)) {
                tvgrade.setVisibility(View.GONE);
            } else {
                tvgrade.setVisibility(View.VISIBLE);
                tvgrade.setText("" + text);
            }
        }

    }
}
