/*
 * Loads remote images into ImageView widgets through Glide and sizes views to fixed aspect ratios
 * scaled from the screen width. The three setImage overloads differ only in what Glide.with is
 * given, so each request follows the lifecycle of that fragment, activity or context. Sizing reads
 * the shared static widthPixels, which initDeviceWidth fills from the application's display
 * metrics. Call initDeviceWidth before any layout method, or sizes are computed from a width of 0.
 * getLayoutParamsById maps a diyView code to a reference width, height and default divisor, and
 * calculateLayoutParams turns those into pixel sizes.
 */
package com.org.wohome.video.module.app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.org.wohome.video.R;
import com.org.wohome.video.main.MyApplication;

/**
 * 图片处理的工具类
 */
public class ImageUtils {



    /**
     * glide 给ImageView 加载图片
     *
     * @param fragment  的上下文环境
     * @param imageView 给哪个控件加载图片
     * @param uri       图片地址
     */
    public static void setImage(Fragment fragment, ImageView imageView, String uri) {
        // A null target or an empty address returns before Glide is called, so the view keeps
        // whatever image it already shows and no placeholder is set.
        if (fragment == null || imageView == null || TextUtils.isEmpty(uri)) {
            return;
        }
        // Fades the image in over 200 ms, shows the default recommendation drawable while loading,
        // and caches the downloaded source data on disk rather than transformed results.
        Glide.with(fragment)
                .load(uri)
                .crossFade(200)
                .placeholder(R.drawable.app_detail_recommond_default)//占位图
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)//改变缓存策略
                .into(imageView);
    }

    /**
     * glide 给ImageView 加载图片
     *
     * @param context   的上下文环境
     * @param imageView 给哪个控件加载图片
     * @param uri       图片地址
     */
    public static void setImage(Context context, ImageView imageView, String uri) {
        if (context == null || imageView == null || TextUtils.isEmpty(uri)) {
            return;
        }
        // Same request as the fragment overload, scoped to the given Context instead.
        Glide.with(context)
                .load(uri)
                .crossFade(200)
                .placeholder(R.drawable.app_detail_recommond_default)//占位图
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)//改变缓存策略
                .into(imageView);
    }

    /**
     * glide 给ImageView 加载图片
     *
     * @param activity  的上下文环境
     * @param imageView 给哪个控件加载图片
     * @param uri       图片地址
     */
    public static void setImage(Activity activity, ImageView imageView, String uri) {
        if (activity == null || imageView == null || TextUtils.isEmpty(uri)) {
            return;
        }
        Glide.with(activity)
                .load(uri)
                .crossFade(200)
                .placeholder(R.drawable.app_detail_recommond_default)//占位图
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)//改变缓存策略
                .into(imageView);
    }


    /**
     * Screen width in pixels shared by every sizing call; it stays 0 until initDeviceWidth runs.
     */
    private static int widthPixels = 0;


    /**
     * Reads the width through the application context, so it needs no activity. The stored value
     * changes only when this method is called again, for example after a rotation.
     */
    public static void initDeviceWidth(){
        Resources res = MyApplication.getAppContext().getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        //屏幕可用宽度
        widthPixels = dm.widthPixels;
    }


    /**
     * 修改视图的LayoutParams参数
     */
    public static ViewGroup.LayoutParams modifyLayoutParamsById(View view, String diyView,float widthRate,int margin) {
        // Computes the size, then sets the params back on the view so the new size takes effect at
        // the next layout pass.
        ViewGroup.LayoutParams layoutParams = getLayoutParamsById(view, diyView, widthRate, margin);
        view.setLayoutParams(layoutParams);
        return  layoutParams;
    }

    public static ViewGroup.LayoutParams modifyLayoutParamsById(View view, String diyView,int margin) {
        // Passes -1 as the sentinel meaning "use the default divisor for this diyView code".
        return modifyLayoutParamsById(view, diyView, -1, margin);
    }

    /**
     * When the view already has params, the width and height are written into that same object, so
     * it changes even though setLayoutParams is not called here.
     */
    public static ViewGroup.LayoutParams getLayoutParamsById(View view, String diyView,int margin) {
        return getLayoutParamsById(view, diyView, -1, margin);
    }


    /**
     * 计算视图的LayoutParams参数
     */
    private static ViewGroup.LayoutParams getLayoutParamsById(View view, String diyView,float widthRate,int margin) {
        // A view that has not been laid out yet may have no params, so a 0×0 object is created for
        // the computation to fill.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(0,0);
        }
        // Each case gives a reference width and height that fix the aspect ratio, plus a default
        // divisor of the screen width used when widthRate is -1. Any code not listed returns the
        // params unchanged.
        switch (diyView) {
            case "1":
                layoutParams = calculateLayoutParams(layoutParams,471,672,widthRate == -1 ? 5 : widthRate,margin);
                break;
            case "5":
                layoutParams = calculateLayoutParams(layoutParams,1021,575,widthRate == -1 ? 2.2f : widthRate,margin);
                break;
            case "105":
                layoutParams = calculateLayoutParams(layoutParams,151, 196, widthRate == -1 ? 3.5f : widthRate,margin);
                break;
            case "102":
                layoutParams = calculateLayoutParams(layoutParams,567, 398, widthRate == -1 ? 2.5f : widthRate,margin);
                break;
            case "103":
                layoutParams = calculateLayoutParams(layoutParams,569, 268, widthRate == -1 ? 2.5f : widthRate,margin);
                break;
            case "104":
                layoutParams = calculateLayoutParams(layoutParams,450,642 , widthRate == -1 ? 3.5f : widthRate,margin);
                break;
            case "306":
                layoutParams = calculateLayoutParams(layoutParams,750, 370, widthRate == -1 ? 1 : widthRate,margin);
                break;
            case "410":
                layoutParams = calculateLayoutParams(layoutParams,548, 308, widthRate == -1 ? 2.7f : widthRate,margin);
                break;
            case "411":
                layoutParams = calculateLayoutParams(layoutParams,308, 200, widthRate == -1 ? 2.7f : widthRate,margin);
                break;
            case "416":
                layoutParams = calculateLayoutParams(layoutParams,250,308 , widthRate==-1 ? 3 : widthRate,margin);
                break;
            case "417":
                layoutParams = calculateLayoutParams(layoutParams,250,134 , widthRate==-1 ? 3 : widthRate,margin);
                break;
        }
        return layoutParams;
    }


    private static ViewGroup.LayoutParams calculateLayoutParams(ViewGroup.LayoutParams layoutParams,int maxWidth,int maxHeight,double widthRate,int margin){
        // Worked example: widthPixels 1080, margin 30 and code "5" with its default 2.2 give width
        // 1050 / 2.2 ≈ 477.27, which becomes 477 px.
        double width = (widthPixels-margin)/widthRate;
        layoutParams.width = (int) width;
        // Height uses the unrounded width to keep the ratio: 477.27 × 575 / 1021 ≈ 268.8,
        // truncated to 268 px.
        layoutParams.height = (int) ((width * maxHeight) / maxWidth);
        return layoutParams;
    }
}
