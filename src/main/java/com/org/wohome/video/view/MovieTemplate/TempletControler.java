/*
 * Base for one template block in a scrolling list, typed by its item type. The constructor stores
 * the context, template instance, root view and list position, creates the model and the image
 * display options, and only then calls the abstract initView. So a subclass can use all of these
 * inside initView, but its own field initializers have not run yet. The shared helpers bind one
 * item into a slot: its picture, grade and corner label, and a click listener that opens a detail,
 * column, app or theme screen according to the item's fields.
 */
package com.org.wohome.video.view.MovieTemplate;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.org.wohome.video.R;
import com.org.wohome.video.library.Interface.SetBackgroundInterFacte;
import com.org.wohome.video.library.data.entity.ContentByTempletInstanceID;
import com.org.wohome.video.library.data.entity.TemplateInstance;
import com.org.wohome.video.library.imagetools.BitmapUtil;
import com.org.wohome.video.library.tools.ShowImageView;
import com.org.wohome.video.library.tools.StringHelper;
import com.org.wohome.video.module.Applied.activity.AppDetailActivity;
import com.org.wohome.video.module.Movies.Presenter.RecomendPresenter;
import com.org.wohome.video.module.Movies.Presenter.RecomendPresenterImp;
import com.org.wohome.video.module.Movies.activity.MovieColumnActivity;
import com.org.wohome.video.module.Movies.activity.MovieDetailActivity;
import com.org.wohome.video.module.Movies.activity.MovieMoreActivity;
import com.org.wohome.video.module.Movies.activity.MovieThemeActivity;
import com.org.wohome.video.module.Movies.module.RecomendModle;
import com.org.wohome.video.module.Movies.module.RecommendModleImp;
import com.org.wohome.video.module.Movies.viewInterface.RecomendView;

import java.util.ArrayList;
import java.util.List;

public abstract class TempletControler<T> {
    private static final String TAG = TempletControler.class.getSimpleName();
    public Context context;
    public RelativeLayout rootView;
    public TemplateInstance instance;
    /**
     * Position of this block among the template layouts; it is -1 until the constructor sets it,
     * and setTitle treats the value 1 specially.
     */
    public int positionInTempletLayouts = -1;
    public List<T> datas = new ArrayList<T>();
    public RecomendPresenter recomendPresenter;
    public RecomendView recomendview;
    /**
     * Created in the constructor before initView, so subclasses can pass it to a presenter from
     * there.
     */
    public RecomendModle recomendmodle = null;
    public RelativeLayout mMainTemplet;
    public TextView tvTitle;
    public SetBackgroundInterFacte setBackground;

    protected ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Memory and disk caching with ALPHA_8 bitmaps, which hold only an alpha channel; it is built
     * before initView so it is ready there.
     */
    protected DisplayImageOptions options;

    public abstract void initView();

    public TempletControler(Context context, TemplateInstance instance, RelativeLayout rootView, int positionInTempletLayouts) {
        this.context = context;
        this.instance = instance;
        this.rootView = rootView;
        this.positionInTempletLayouts = positionInTempletLayouts;
        recomendmodle = new RecommendModleImp(context);
        options = new DisplayImageOptions.Builder().cacheInMemory(true).
                cacheOnDisk(true).considerExifParams(true).bitmapConfig(Bitmap.Config.ALPHA_8).build();
        // Called last so that every field above is already set; a subclass's own initialized
        // fields are assigned by Java only after this constructor returns.
        initView();
    }

    public void SetBackgroundInterFacte(SetBackgroundInterFacte setBackground) {
        this.setBackground = setBackground;
    }

    public void setTitleGone() {
        if (null != tvTitle) {
            tvTitle.setVisibility(View.GONE);
        }
    }

    public void setTitle() {
        if (null == tvTitle || null == instance) {
            return;
        }
        boolean isShowTitle = verifyTitleShow(positionInTempletLayouts, this);
        if (isShowTitle) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText("" + instance.getTempletInstancetName());
        } else {
            tvTitle.setVisibility(View.GONE);
            // With the title hidden on the block at position 1, the root gets a fixed top margin
            // of 30 pixels and keeps its other margins. The cast requires the root's layout params
            // to already be RecyclerView.LayoutParams when setTitle runs.
            if (1 == this.positionInTempletLayouts) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) this.rootView.getLayoutParams();
                params.setMargins(params.leftMargin, 30, params.rightMargin, params.bottomMargin);
            }
        }
    }

    /**
     * Both arguments are ignored here; the title shows only when the instance's show flag equals
     * 1, and a subclass may override this to use the position or controller.
     */
    public boolean verifyTitleShow(int currentPosition, TempletControler currentControl) {
        return 1 == this.instance.getShowTempletName() ? true : false;
    }

    /**
     * Requests fresh content for this instance; recomendview must be set before this call because
     * it is passed to the presenter as the receiver.
     */
    public void getDatas() {

        recomendPresenter = new RecomendPresenterImp(recomendview, recomendmodle);
        recomendPresenter.templateid(instance.getTempletInstanceID());
    }

    public abstract void setDatas(String data);

    public void setonclick(final ImageView view, final List<T> Content) {
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }

    public void setpic(ImageView view, String url) {
        BitmapUtil.getInstance().setImgView(context, url, view);
    }

    /**
     * Empties a slot that a shorter list leaves unused: no picture and no click, the title hidden
     * but keeping its space, the grade and label gone. A null title, grade or label is skipped.
     */
    public void clearSlot(ImageView image, TextView title, TextView grade, TextView label) {
        // The image is used without a null check, so callers must pass a real view; removing the
        // listener keeps an emptied slot from opening the item it showed before.
        image.setImageDrawable(null);
        image.setOnClickListener(null);
        if (title != null) {
            title.setVisibility(View.INVISIBLE);
        }
        if (grade != null) {
            grade.setVisibility(View.GONE);
        }
        if (label != null) {
            label.setVisibility(View.GONE);
        }
    }

    /**
     * Null content leaves the view untouched. A type-24 picture, when present, is loaded into the
     * label; otherwise a fixed corner background is set. The text is the corner name when the
     * default-corner flag is "1" and the free corner name otherwise. An empty chosen name hides
     * the label, overriding the VISIBLE set before it. Example: flag "0" with free corner name
     * "VIP" shows "VIP".
     */
    public void setLableText(TextView view, ContentByTempletInstanceID Content) {
        if (Content != null) {
            String pictureUrl = ShowImageView.getPictureUrl(Content.getPictures(), 24);
            if (pictureUrl != null) {
                view.setVisibility(View.VISIBLE);
                BitmapUtil.getInstance().displayImage(context, view, pictureUrl);
            } else {
                view.setVisibility(View.VISIBLE);
                view.setBackgroundResource(R.drawable.icon_corner_bg);
            }

            if (Content.getIsDefCorner() != null && "1".equals(Content.getIsDefCorner())) {
                if (!TextUtils.isEmpty(Content.getCornerName())) {
                    view.setText("" + Content.getCornerName());
                } else {
                    view.setVisibility(View.GONE);
                }
            } else {
                if (!TextUtils.isEmpty(Content.getFreeCornerName())) {
                    view.setText("" + Content.getFreeCornerName());
                } else {
                    view.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Setting VISIBLE for a non-empty grade matters because clearSlot or an earlier bind may have
     * hidden this view.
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
     * view must contain a child with id image; the URL goes to BitmapUtil together with the
     * default recommendation drawable.
     */
    public void setpics(View view, String url) {
        ImageView image = (ImageView) view.findViewById(R.id.image);
        BitmapUtil.getInstance().displayImage(context, image, url, R.drawable.app_detail_recommond_default);
    }

    /**
     * The route is chosen at click time from the captured item. Series flag "0" with data type "0"
     * opens the movie detail by ID when the ID is non-empty. Series "0" with type "1" opens the
     * app detail when the instance ID contains "flowAPP", and the column screen otherwise, each
     * with the item's extra as a string. Series flag "1" opens the theme screen with the ID, the
     * content template ID, the whole item and its type-5 picture URL. Any other combination does
     * nothing.
     */
    public void setPicOnclick(ImageView view, final ContentByTempletInstanceID Content) {
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Content.getIsContentSeries().equals("0")) {
                    if (Content.getDataType().equals("0")) {
                        if (!StringHelper.isEmpty(Content.getId())) {
                            Intent intent = new Intent(context, MovieDetailActivity.class);
                            intent.putExtra("APPID", Content.getId());
                            context.startActivity(intent);
                        }
                    } else if (Content.getDataType().equals("1")) {

                        if (instance.getTempletInstanceID().contains("flowAPP")) {
                            // The app branch tests the extra's string form for emptiness while the
                            // column branch tests its length; both send the string form under
                            // "data".
                            if (!StringHelper.isEmpty(Content.getIntentExtra().toString())) {
                                Intent intent = new Intent(context, AppDetailActivity.class);
                                intent.putExtra("data", Content.getIntentExtra().toString());
                                context.startActivity(intent);
                            }
                        } else {
                            if (Content.getIntentExtra().length() > 0) {
                                Intent intent = new Intent(context, MovieColumnActivity.class);
                                intent.putExtra("data", Content.getIntentExtra().toString());
                                context.startActivity(intent);
                            }
                        }
                    }
                } else if (Content.getIsContentSeries().equals("1")) {
                    Intent intent = new Intent(context, MovieThemeActivity.class);
                    intent.putExtra("APPID", Content.getId());
                    intent.putExtra("isSale", Content.getContentTempletID());
                    intent.putExtra("Content", Content);
                    String url = ShowImageView.getPictureUrl(Content.getPictures(), 5);
                    intent.putExtra("isSaleurl", url);
                    context.startActivity(intent);
                }

            }
        });

    }

    /**
     * Same routing as setPicOnclick, but the listener goes on the whole item view, and the view's
     * child with id name is first filled with the item's name.
     */
    public void setPicOnclicks(View view, final ContentByTempletInstanceID Content) {
        TextView name = (TextView) view.findViewById(R.id.name);
        name.setText(Content.getName());
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Content.getIsContentSeries().equals("0")) {
                    if (Content.getDataType().equals("0")) {
                        if (!StringHelper.isEmpty(Content.getId())) {
                            Intent intent = new Intent(context, MovieDetailActivity.class);
                            intent.putExtra("APPID", Content.getId());
                            context.startActivity(intent);
                        }
                    } else if (Content.getDataType().equals("1")) {

                        if (instance.getTempletInstanceID().contains("flowAPP")) {
                            if (!StringHelper.isEmpty(Content.getIntentExtra().toString())) {
                                Intent intent = new Intent(context, AppDetailActivity.class);
                                intent.putExtra("data", Content.getIntentExtra().toString());
                                context.startActivity(intent);
                            }
                        } else {
                            if (Content.getIntentExtra().length() > 0) {
                                Intent intent = new Intent(context, MovieColumnActivity.class);
                                intent.putExtra("data", Content.getIntentExtra().toString());
                                context.startActivity(intent);
                            }
                        }

                    }
                } else if (Content.getIsContentSeries().equals("1")) {
                    Intent intent = new Intent(context, MovieThemeActivity.class);
                    intent.putExtra("APPID", Content.getId());
                    intent.putExtra("isSale", Content.getContentTempletID());
                    intent.putExtra("Content", Content);
                    String url = ShowImageView.getPictureUrl(Content.getPictures(), 5);
                    intent.putExtra("isSaleurl", url);
                    context.startActivity(intent);
                }
            }
        });

    }

    public void setbackground(String pictureUrl_poster) {


    }

    public void setm() {

    }

    /**
     * On click the whole list is sent to the more screen under "mContentList". The cast needs the
     * list to be an ArrayList of Parcelable items, and it is checked only when the click happens,
     * not when the listener is set.
     */
    public void moreOnClick(View view, final List<ContentByTempletInstanceID> ContentList) {
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, MovieMoreActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("mContentList", (ArrayList<? extends Parcelable>) ContentList);
                i.putExtras(bundle);
                context.startActivity(i);
            }
        });
    }
}
