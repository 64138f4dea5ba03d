/*
 * Fills a grid of movie themes: each cell shows the theme's name, an optional grade and a poster
 * chosen from the theme's pictures and loaded through Universal Image Loader. getView inflates a
 * new movie_item_gridview on every call and never uses convertView, a pattern that the
 * @SuppressLint("ViewHolder") annotation keeps lint from flagging. The two label helpers set a
 * corner TextView from the theme's corner fields, each by its own rules.
 */
package com.org.wohome.video.module.Movies.adapter;

import android.annotation.SuppressLint;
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
import com.org.wohome.video.library.data.entity.MoiveTheme;
import com.org.wohome.video.library.imagetools.BitmapUtil;
import com.org.wohome.video.library.tools.ShowImageView;
import com.org.wohome.video.library.tools.StringHelper;

import java.util.List;

@SuppressLint("ViewHolder")
public class MoiveThemeAdapt extends BaseAdapter {
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    private List<MoiveTheme> moiveThemeList;
    private Context context;
    protected DisplayImageOptions options;

    public MoiveThemeAdapt(List<MoiveTheme> moiveThemeList, Context context) {
        this.moiveThemeList = moiveThemeList;
        this.context = context;
        // Images are cached in memory and on disk, rotated according to their EXIF orientation,
        // and decoded as RGB_565, which takes 2 bytes per pixel instead of 4 and drops alpha.
        options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    @Override
    public int getCount() {
        return moiveThemeList != null ? moiveThemeList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Unlike getCount, this needs a non-null list and a position below getCount().
        return moiveThemeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new holder and view are made on every call and the holder is never stored on the view,
        // so nothing is recycled. Inflating with a null parent means the root's layout params are
        // not resolved against the parent.
        ViewHolder viewholder = new ViewHolder();
        View view = LayoutInflater.from(context).inflate(R.layout.movie_item_gridview, null);
        viewholder.movie_pic = (ImageView) view.findViewById(R.id.Movie_imageView);
        viewholder.movie_name = (TextView) view.findViewById(R.id.title);
        viewholder.movie_name.setText(moiveThemeList.get(position).getName());
        viewholder.tv_grade = (TextView) view.findViewById(R.id.tv_grade);
        setGradeText(viewholder.tv_grade, moiveThemeList.get(position).getRateNew());
        // Prefer a 218x328 picture, otherwise fall back to the first one
        String pictureUrl = ShowImageView.getMultiplePictureUrl(218, 328,
                moiveThemeList.get(position).getThemepictures(), false);
        // If the size-based lookup returns null, the code tries getPictureUrl with 0; if that is
        // null too, displayImage receives a null URL.
        if (pictureUrl == null) {
            pictureUrl = ShowImageView.getPictureUrl(moiveThemeList.get(position).getThemepictures(), 0);
        }
        imageLoader.displayImage(pictureUrl, viewholder.movie_pic, options);
        return view;
    }

    /**
     * Sets the visibility in both branches, so the outcome never depends on the view's earlier
     * state; text that StringHelper.isEmpty treats as empty hides the grade.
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
     * Works in two steps: first a corner picture (getPictureUrl with 24) or the default corner
     * background, then the corner-name check. Each branch of the second step sets visibility, so
     * the first step's VISIBLE never decides the final state. With isDefCorner "1" the label is
     * hidden; otherwise a non-empty freeCornerName is shown as text and the background is set to
     * icon_corner_bg, and an empty one hides the label.
     */
    public void setLableText(TextView view, MoiveTheme content) {
        if (content != null) {
            String pictureUrl = ShowImageView.getPictureUrl(content.getPictures(), 24);
            if (pictureUrl != null) {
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
     * Chooses the text by isDefCorner: "0" uses freeCornerName, "1" prefers cornerName and falls
     * back to freeCornerName, and null or any other value uses freeCornerName; whenever the chosen
     * name is empty the label is hidden. Example: isDefCorner "1", an empty cornerName and
     * freeCornerName "Free" leave the label visible showing "Free". It never touches the
     * background.
     */
    public void setLableText2(TextView view, MoiveTheme content) {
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

    static class ViewHolder { // 自定义控件集合
        TextView movie_name;
        ImageView movie_pic;
		TextView tv_grade;
    }
}
