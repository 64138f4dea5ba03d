/*
 * Turns a list of template content items into grid cells: each cell gets a name, a corner label,
 * an optional grade and a poster loaded through Universal Image Loader. getView inflates
 * movie_item_gridview anew on every call and looks up its four child views. It then leaves label
 * and grade display to setLableText and setGradeText before it starts the image load. convertView
 * is never reused, so the cell views are rebuilt each time the list asks for them.
 */
package com.org.wohome.video.module.Movies.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.org.wohome.video.R;
import com.org.wohome.video.library.data.entity.ContentByTempletInstanceID;
import com.org.wohome.video.library.imagetools.BitmapUtil;
import com.org.wohome.video.library.tools.ShowImageView;
import com.org.wohome.video.library.tools.StringHelper;

import java.util.List;

public class MovieColumnAdapt extends BaseAdapter{
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    private List<ContentByTempletInstanceID> ContentList;
    private Context context;
    protected DisplayImageOptions options;

    public MovieColumnAdapt(List<ContentByTempletInstanceID> contentList, Context context) {
        ContentList = contentList;
        this.context = context;
        // Memory and disk caching, EXIF-based rotation and RGB_565 decoding, which halves bitmap
        // memory against ARGB_8888 at the cost of transparency.
        options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    @Override
    public int getCount() {
        return ContentList == null ? 0 : ContentList.size();
    }

    @Override
    public Object getItem(int position) {
        // Needs a non-null list and a position below getCount(); getCount alone tolerates a null
        // list.
        return ContentList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh view and holder on each call; the holder is only a local grouping and is never
        // set as the view's tag.
        ViewHolder viewholder = new ViewHolder();
        View view = LayoutInflater.from(context).inflate(R.layout.movie_item_gridview, null);
        viewholder.movie_pic = (ImageView) view.findViewById(R.id.Movie_imageView);
        viewholder.movie_name = (TextView) view.findViewById(R.id.title);
        viewholder.movie_name.setText(ContentList.get(position).getName());
        viewholder.tv_lable = (TextView) view.findViewById(R.id.tv_lable);
        viewholder.tv_grade = (TextView) view.findViewById(R.id.tv_grade);
        // Both helpers write to different child views of the same new cell, so calling them in
        // either order gives the same result.
        setLableText(viewholder.tv_lable, ContentList.get(position));
        setGradeText(viewholder.tv_grade, ContentList.get(position).getRateNew());
        // Prefer picture type 0, otherwise fall back to type 112
        String pictureUrl = ShowImageView.getPictureUrl(ContentList.get(position).getPictures(), 0);
        // When neither lookup yields a URL, null is handed to displayImage.
        if (pictureUrl == null) {
            pictureUrl = ShowImageView.getPictureUrl(ContentList.get(position).getPictures(), 112);
        }
        imageLoader.displayImage(pictureUrl, viewholder.movie_pic, options);
        return view;
    }

    /**
     * Checks the corner-picture URL with TextUtils.isEmpty, so an empty string falls back to the
     * default corner background just as null does. The later corner-name branches each set
     * visibility, so they alone decide whether the label shows. Example: isDefCorner "0" with
     * freeCornerName "Free" shows "Free" on icon_corner_bg; isDefCorner "1" hides the label
     * whatever the names hold.
     */
    public void setLableText(TextView view, ContentByTempletInstanceID content) {
        if (content != null) {
            String pictureUrl = ShowImageView.getPictureUrl(content.getPictures(), 24);
            if (!TextUtils.isEmpty(pictureUrl)) {
                view.setVisibility(View.VISIBLE);
                BitmapUtil.getInstance().displayImage(context, view, pictureUrl);
            } else {
                view.setVisibility(View.VISIBLE);
                view.setBackgroundResource(R.drawable.icon_corner_bg);
            }
            if (content.getIsDefCorner() != null && "1".equals(content.getIsDefCorner())) {
                view.setVisibility(View.GONE);
            } else if (!TextUtils.isEmpty(content.getFreeCornerName())) {
                view.setText("" + content.getFreeCornerName());
                view.setVisibility(View.VISIBLE);
                view.setBackgroundResource(R.drawable.icon_corner_bg);
            } else {
                view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Picks the label text by isDefCorner: "0" uses freeCornerName, "1" uses cornerName or, if
     * that is empty, freeCornerName, and null or any other value uses freeCornerName. An empty
     * choice hides the label. Unlike setLableText it loads no picture and leaves the background as
     * it is.
     */
    public void setLableText22(TextView view, ContentByTempletInstanceID content) {
        if (content != null) {
            if (content.getIsDefCorner() != null) {
                switch (content.getIsDefCorner()) {
                    case "0":
                        if (StringHelper.isEmpty(content.getFreeCornerName())) {
                            view.setVisibility(View.GONE);
                            return;
                        }
                        view.setVisibility(View.VISIBLE);
                        view.setText(content.getFreeCornerName());
                        return;
                    case "1":
                        if (StringHelper.isEmpty(content.getCornerName())) {
                            if (StringHelper.isEmpty(content.getFreeCornerName())) {
                                view.setVisibility(View.GONE);
                                return;
                            }
                            view.setVisibility(View.VISIBLE);
                            view.setText(content.getFreeCornerName());
                            return;
                        }
                        view.setVisibility(View.VISIBLE);
                        view.setText(content.getCornerName());
                        return;
                    default:
                        break;
                }
                if (StringHelper.isEmpty(content.getFreeCornerName())) {
                    view.setVisibility(View.GONE);
                } else {
                    view.setVisibility(View.VISIBLE);
                    view.setText(content.getFreeCornerName());
                }
            } else if (StringHelper.isEmpty(content.getFreeCornerName())) {
                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.VISIBLE);
                view.setText(content.getFreeCornerName());
            }
        }
    }

    /**
     * Text that StringHelper.isEmpty counts as empty hides the grade instead of showing a blank
     * slot; any other text is shown unchanged.
     */
    public void setGradeText(TextView view, String text) {
        if (StringHelper.isEmpty(text)) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setText("" + text);
        }
    }

    /**
     * Holds the four child views found in getView for the length of that single call.
     */
    static class ViewHolder // 自定义控件集合
    {
        TextView movie_name;
        ImageView movie_pic;
		TextView tv_grade;
		TextView tv_lable;
    }
}
