/*
 * Runs an auto-advancing image carousel of four pages with a radio-button indicator. initView
 * builds four ImageViews and hands them to a BannerAdapter, which reports a practically endless
 * page count and maps each position onto the four views by modulo. The pager starts at
 * START_POSITION. Content comes from the cached response first and then from the presenter
 * request. showData loads pictures into the adapter's views and starts BannerHandler, which posts
 * itself a delayed message to move one page forward each interval. pagerPosition is shared: the
 * timer increments it, and onPageScrolled resyncs it to the page the user settles on.
 */
package com.org.wohome.video.view.MovieTemplate;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.org.wohome.video.R;
import com.org.wohome.video.library.data.entity.ContentByTempletInstanceID;
import com.org.wohome.video.library.data.entity.TemplateInstance;
import com.org.wohome.video.library.data.sharedPreferences.MovieShared;
import com.org.wohome.video.library.tools.DensityUtil;
import com.org.wohome.video.library.tools.ShowImageView;
import com.org.wohome.video.library.vms.TVJsonlParser;
import com.org.wohome.video.module.Movies.Presenter.RecomendPresenterImp;
import com.org.wohome.video.module.Movies.viewInterface.RecomendView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description   爱奇艺模板：多图轮播模式
 */

public class MovieTemplateIqyXvip extends TempletControler<ContentByTempletInstanceID> implements RecomendView, ViewPager.OnPageChangeListener {
    /**
     * 400 is a multiple of BANNER_SIZE, so the start page maps to image 0 and the first indicator
     * button: 400 % 4 = 0.
     */
    public static final int START_POSITION = 400;
    /**
     * Number of ImageViews built, and the modulus that maps pages to views and to indicator
     * buttons.
     */
    public static final int BANNER_SIZE = 4;
    private ViewPager viewPager;
    private RadioGroup rgIndicator;
    /**
     * Page index the timer advances from. bannerPlay, showNextBanner and onPageScrolled all write
     * it.
     */
    private int pagerPosition;
    private BannerHandler bannerHandler;
    private List<ImageView> ImageViewsList;
    List<ContentByTempletInstanceID> ContentList  = new ArrayList<>();
    private BannerAdapter pagerAdapter;
    public MovieTemplateIqyXvip(Context mContext, TemplateInstance templateInstance, RelativeLayout templetLayout, int position) {
        super(mContext,templateInstance,templetLayout,position);
    }

    @Override
    public void initView() {
        // Set before requestInterface, because the presenter is built from recomendview.
        recomendview = this;
        tvTitle = (TextView) rootView.findViewById(R.id.tv_movie_title);
        setTitle();
        ImageViewsList = new ArrayList<>();
        // Each view shows a default drawable until showData loads a picture into it.
        for (int i = 0; i < BANNER_SIZE; i++) {
            ImageView mImageView = generateBannerItem(i);
            ImageViewsList.add(mImageView);
        }
        rgIndicator = (RadioGroup) rootView.findViewById(R.id.rg_indicator);
        viewPager = (ViewPager) rootView.findViewById(R.id.view_pager);
        // Without a view_pager view the adapter is never created, so pagerAdapter stays null and
        // showData skips the update.
        if(viewPager != null){
            ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
            if(layoutParams != null){
                // The pager gets the same size as each banner image.
                layoutParams.width = calculateImageWidth();
                layoutParams.height = calculateImageHeight();
                viewPager.setLayoutParams(layoutParams);
            }
            viewPager.addOnPageChangeListener(this);
            pagerAdapter = new BannerAdapter(ImageViewsList);
            viewPager.setAdapter(pagerAdapter);
            // start in the middle so the banner can be swiped in both directions
            viewPager.setCurrentItem(START_POSITION);
        }
        requestInterface();
    }


    private ImageView generateBannerItem(int position) {
        ImageView ivImageView = new ImageView(context);
        // Each banner item gets the pager's size, and FIT_XY stretches the picture to fill it.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(calculateImageWidth(), calculateImageHeight());

        ivImageView.setImageResource(R.drawable.app_detail_recommond_default);
        ivImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        ivImageView.setLayoutParams(layoutParams);

        return ivImageView;
    }

    private int calculateImageWidth() {
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();

        // Example: widthPixels 1080, with dip2px giving 30, yields 1080 - 60 = 1020.
        return dm.widthPixels - DensityUtil.dip2px(context, 10) * 2;
    }

    private int calculateImageHeight() {
        // 1020:573 aspect. A width of 1020 gives 1020 * 573 / 1020 = 573.
        return calculateImageWidth() * 573 / 1020;
    }


    private void requestInterface() {
        // Stays -1 when no code can be read, so the cached text is still parsed.
        int code = -1;
        String jsonStr = MovieShared.getMoviesData(context, instance.getTempletInstanceID());
        if(!TextUtils.isEmpty(jsonStr)){
            try {
                JSONObject jsonObject = new JSONObject(jsonStr);
                code = (Integer)jsonObject.get("code");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // When code equals 302055425 nothing is parsed, but showData still runs on the
            // previous list.
            if(302055425 != code){
                ContentList = TVJsonlParser.getInstance().ParseGetContentByTempletInstanceID(jsonStr);}
            showData();

        }

        // The presenter request is sent on every call, cached data or not.
        recomendPresenter = new RecomendPresenterImp(recomendview,recomendmodle);
        recomendPresenter.templateid(instance.getTempletInstanceID());
    }

    @Override
    public void setDatas(String jsonStr) {

    }

    @Override
    public void ShowAdList(List<TemplateInstance> TempList, int position) {

    }


    @Override
    public void showByTemplateList(List<ContentByTempletInstanceID> contentList) {
        // A null list makes showData a no-op, so the current pictures and timer state stay as they
        // are.
        ContentList = contentList;
        showData();

    }


    private void showData() {
        if (ContentList != null) {
            // Null when the layout has no pager.
            if(pagerAdapter != null){
                pagerAdapter.update(ContentList,this);
            }
            // 10 * 1000 ms gives ten seconds between automatic page moves.
            bannerPlay(10*1000);
        }
    }


    /**
     * Sets the page counter to the page on screen. The handler is created only once, so later calls
     * keep the first interval and do not restart the timer.
     */
    public void bannerPlay(long times) {
        // Without a pager, the counter falls back to START_POSITION.
        this.pagerPosition = viewPager != null ? viewPager.getCurrentItem() : START_POSITION;
        if (bannerHandler == null) {
            bannerHandler = new BannerHandler(this, times);
        }
    }

    public void showNextBanner() {
        if (viewPager != null) {
            // Pre-increment moves the counter before the pager is told, so the next tick continues
            // from the new page, for example 400 to 401.
            viewPager.setCurrentItem(++pagerPosition);
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {
        // An offset of 0 means the page has fully settled. Example: settling on page 405 gives 405
        // % 4 = 1, so only the second radio button is checked. The counter is also resynced, so
        // the timer continues from a page the user swiped to.
        if (v == 0) {
            pagerPosition = i;
            int position = i % BANNER_SIZE;
            // Loops over however many children the group holds, and casts each one to RadioButton.
            for (int j = 0; j < rgIndicator.getChildCount(); j++) {
                RadioButton childAt = (RadioButton) rgIndicator.getChildAt(j);
                childAt.setChecked(position == j);
            }
        }
    }

    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * The handler is bound to the thread that creates it and holds the template only weakly, so
     * pending messages do not keep the template reachable.
     */
    private static class BannerHandler extends Handler {
        WeakReference<MovieTemplateIqyXvip> template;
        private long intervals = 1 * 1000;

        public BannerHandler(MovieTemplateIqyXvip template, long times) {
            this.template = new WeakReference<MovieTemplateIqyXvip>(template);
            this.intervals = times;
            // The first tick is scheduled from the constructor, so creating the handler starts the
            // carousel.
            sendEmptyMessageDelayed(0, this.intervals);
        }

        @Override
        public void handleMessage(Message msg) {
            MovieTemplateIqyXvip templateIqyXvip = template.get();
            // Once the template has been collected, no message is re-posted and the cycle ends.
            if (templateIqyXvip != null) {
                template.get().showNextBanner();
                // Re-posting after each move turns this into a repeating timer with a fixed
                // interval.
                sendEmptyMessageDelayed(0, this.intervals);
            }
        }
    }

    /**
     * Static, so it has no outer instance. update therefore receives the template in order to call
     * its setpic and setPicOnclick.
     */
    private static class BannerAdapter extends PagerAdapter {

        private List<ImageView> imageViews = new ArrayList<ImageView>();

        public BannerAdapter(List<ImageView> ImageViewsList) {
            if (ImageViewsList != null && !ImageViewsList.isEmpty()) {
                // Copies the references into its own list. A null or empty argument leaves that
                // list empty.
                imageViews.addAll(ImageViewsList);
            }
        }

        // fills the banner images from the content entries after the first one
        public void update(List<ContentByTempletInstanceID> ContentList, TempletControler<ContentByTempletInstanceID> mtp) {
            // The cap of 5 and the loop starting at 1 limit this to entries 1..4, matched to the
            // four views by i - 1. Example: three entries fill views 0 and 1, and views 2 and 3
            // keep what they showed before, which at first is the default drawable.
            int size = 5;
            if (ContentList.size() <= 5) {  size = ContentList.size(); }
            for (int i = 1; i < size; i++) {
                String picUrl;
                // Picture types are tried in the order 8, 131, 132, then 0.
                picUrl = ShowImageView.getPictureUrl(ContentList.get(i).getPictures(), 8);
                if(TextUtils.isEmpty(picUrl)){
                    picUrl = ShowImageView.getPictureUrl(ContentList.get(i).getPictures(), 131);
                }
                if(TextUtils.isEmpty(picUrl)){
                    picUrl = ShowImageView.getPictureUrl(ContentList.get(i).getPictures(), 132);
                }
                if(TextUtils.isEmpty(picUrl)){
                    picUrl = ShowImageView.getPictureUrl(ContentList.get(i).getPictures(),0);
                }
                mtp.setpic(imageViews.get(i-1),picUrl);
                mtp.setPicOnclick(imageViews.get(i-1),ContentList.get(i));

            }


        }


        @Override
        public int getCount() {
            // Integer.MAX_VALUE lets the pager keep moving forward practically without end, while
            // the real content is only the four views.
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Many positions share one of the four views, so a view may still be attached for
            // another position. It is detached first, because adding a child that already has a
            // parent throws IllegalStateException.
            View view = imageViews.get(position % imageViews.size());
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
            container.addView(view);
            // Returning the view itself lets the identity check in isViewFromObject match.
            return view;
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Uses the same modulo as instantiateItem to find the view for this position.
            container.removeView(imageViews.get(position % imageViews.size()));
        }


    }

}
