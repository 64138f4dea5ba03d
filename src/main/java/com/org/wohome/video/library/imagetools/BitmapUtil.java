/*
 * Loads images into views with Glide and sizes layout containers from the screen width, through
 * one shared instance whose cache settings apply to every later load. Each load method first turns
 * the caller's lifecycle object (support Fragment, FragmentActivity, Activity or plain Context)
 * into a RequestManager, and quietly stops if that owner is being removed or destroyed. The loaded
 * image is then put into an ImageView directly, or set as the background of any other View. A
 * static helper builds a faded, mirrored reflection of a bitmap.
 */
package com.org.wohome.video.library.imagetools;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.ViewTarget;
import com.org.wohome.video.R;

import java.util.List;

/**
 * Singleton image helper; the chained setters change state that every caller shares, so a change
 * made by one screen affects all loads started after it.
 */
public class BitmapUtil {
    private final String TAG = BitmapUtil.class.getSimpleName();

    /**
     * With this default and the next one, each load goes back to the source, because no disk or
     * memory cache is used until a caller changes them.
     */
    private DiskCacheStrategy diskCacheStrategy = DiskCacheStrategy.NONE;
    private boolean isSkipMemoryCache = true;

    /**
     * Returns this instance so calls can be chained, for example
     * getInstance().setDiskCacheStrategy(...).setSkipMemoryCache(false).
     */
    public BitmapUtil setDiskCacheStrategy(DiskCacheStrategy strategy) {
        diskCacheStrategy = strategy;
        return this;
    }

    public BitmapUtil setSkipMemoryCache(boolean skip) {
        isSkipMemoryCache = skip;
        return this;
    }

    /**
     * Holder idiom: the JVM creates sInstance once, the first time getInstance reads it, and class
     * initialisation makes that creation thread-safe.
     */
    private static class BitmapUtilHolder {
        private static final BitmapUtil sInstance = new BitmapUtil();
    }

    private static BitmapUtil instance;

    public static BitmapUtil getInstance() {
        return BitmapUtilHolder.sInstance;
    }

    private BitmapUtil() {
        super();
        // Glide keeps its request on each target view through View.setTag; giving it this resource
        // id leaves the view's plain tag free for other code, and it must run before the first
        // load.
        ViewTarget.setTagId(R.id.glide);
    }

    /**
     * Sets a drawable resource as the background of any View; an unknown managerObj type leaves
     * manager null and nothing is loaded or logged.
     */
    public void displayImage(Object managerObj, View imgView, int resId) {
        if (imgView == null || managerObj == null) {
            return;
        }
        RequestManager manager = null;
        if (managerObj instanceof Fragment) {
            Fragment fragment = (Fragment) managerObj;
            if (fragment.isRemoving()) {
                return;
            } else {
                manager = Glide.with(fragment);
            }
        } else if (managerObj instanceof FragmentActivity) {
            FragmentActivity fragmentActivity = (FragmentActivity) managerObj;
            if (fragmentActivity.isDestroyed()) {
                return;
            } else {
                manager = Glide.with(fragmentActivity);
            }
        } else if (managerObj instanceof Activity) {
            Activity activity = (Activity) managerObj;
            if (activity.isDestroyed()) {
                return;
            } else {
                manager = Glide.with(activity);
            }
        } else if (managerObj instanceof Context) {
            manager = Glide.with((Context) managerObj);
        }

        if (manager != null) {
            // A custom ViewTarget is used because a plain View has no image slot, so the drawable
            // goes to setBackground; crossFade(0) gives a zero-length fade.
            manager.load(resId).crossFade(0).diskCacheStrategy(diskCacheStrategy).skipMemoryCache(isSkipMemoryCache).into(new ViewTarget<View, GlideDrawable>(imgView) {
                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                    this.view.setBackground(resource);
                }
            });
        }
    }

    /**
     * Delegates with the default recommendation drawable as the fallback resource, so a failed url
     * load still fills the view's background.
     */
    public void displayImage(Object managerObj, View imgView, String url) {
        if (imgView == null || managerObj == null) {
            Log.e(TAG, "displayImage view is null");
            return;
        }
        displayImageback(managerObj, imgView, url, R.drawable.app_detail_recommond_default);
    }

    /**
     * Loads url into the background of imgView and, if that load fails, loads the drawable resId
     * into the same background instead.
     */
    public void displayImageback(Object managerObj, final View imgView, final String url, final int resId) {
        if (imgView == null || managerObj == null) {
            Log.e(TAG, "displayImageview is null");
            return;
        }

        RequestManager manager = null;
        if (managerObj instanceof Fragment) {
            Fragment fragment = (Fragment) managerObj;
            if (fragment.isRemoving()) {
                return;
            } else {
                manager = Glide.with(fragment);
            }
        } else if (managerObj instanceof FragmentActivity) {
            FragmentActivity fragmentActivity = (FragmentActivity) managerObj;
            if (fragmentActivity.isDestroyed()) {
                return;
            } else {
                manager = Glide.with(fragmentActivity);
            }
        } else if (managerObj instanceof Activity) {
            Activity activity = (Activity) managerObj;
            if (activity.isDestroyed()) {
                return;
            } else {
                manager = Glide.with(activity);
            }
        } else if (managerObj instanceof Context) {
            manager = Glide.with((Context) managerObj);
        }

        // Final copy so the anonymous listener below can capture the manager for the fallback
        // load.
        final RequestManager mManager = manager;
        // One target is shared by the url request and the fallback request, so the fallback
        // replaces the failed load on the same view.
        final ViewTarget<View, GlideDrawable> target = new ViewTarget<View, GlideDrawable>(imgView) {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                this.view.setBackground(resource);
            }
        };
        if (manager != null) {
            mManager.load(url).crossFade(0).diskCacheStrategy(diskCacheStrategy).skipMemoryCache(
                    isSkipMemoryCache).listener(new RequestListener<String, GlideDrawable>() {

                // On failure the drawable resId is loaded in place of the url, with the default
                // drawable as its placeholder. That load recycles the failed request, so returning
                // true keeps Glide's own failure handling off it.
                @Override
                public boolean onException(Exception e, String s, Target<GlideDrawable> glideDrawableTarget, boolean b) {
                    mManager.load(resId).placeholder(R.drawable.app_detail_recommond_default).crossFade(0).diskCacheStrategy(diskCacheStrategy).skipMemoryCache(
                            isSkipMemoryCache).into(target);
                    return true;
                }

                // Returning false lets Glide hand the image to the target as usual, which sets it
                // as the background.
                @Override
                public boolean onResourceReady(GlideDrawable glideDrawable, String s, Target<GlideDrawable> glideDrawableTarget, boolean b, boolean b1) {
                    return false;
                }
            }).into(target);
        } else {
            Log.e(TAG, "displayImage Activity/Fragment/FragmentActivity/context manager = null !!!");
        }
    }

    /**
     * ImageView variant for a drawable resource; Glide puts the image into the ImageView itself
     * instead of its background.
     */
    public void displayImage(Object managerObj, ImageView imgView, int resourceId) {
        if (imgView == null || managerObj == null) {
            Log.e(TAG, "displayImage view is null");
            return;
        }
        RequestManager manager = null;
        if (managerObj instanceof Fragment) {
            Fragment fragment = (Fragment) managerObj;
            if (fragment.isRemoving()) {
                return;
            } else {
                manager = Glide.with(fragment);
            }
        } else if (managerObj instanceof FragmentActivity) {
            FragmentActivity fragmentActivity = (FragmentActivity) managerObj;
            if (fragmentActivity.isDestroyed()) {
                return;
            } else {
                manager = Glide.with(fragmentActivity);
            }
        } else if (managerObj instanceof Activity) {
            Activity activity = (Activity) managerObj;
            if (activity.isDestroyed()) {
                return;
            } else {
                manager = Glide.with(activity);
            }
        } else if (managerObj instanceof Context) {
            manager = Glide.with((Context) managerObj);
        }
        if (manager != null) {
            manager.load(resourceId).crossFade(0).diskCacheStrategy(diskCacheStrategy).skipMemoryCache(
                    isSkipMemoryCache).into(
                    imgView);
        } else {
            Log.e(TAG, "displayImage Activity/Fragment/FragmentActivity/context manager = null !!!");
        }
    }

    /**
     * Uses the default recommendation drawable as the error image.
     */
    public void displayImage(Object managerObj, ImageView imgView, String url) {
        if (imgView == null || managerObj == null) {
            Log.e(TAG, "displayImage view is null");
            return;
        }
        displayImage(managerObj, imgView, url, R.drawable.app_detail_recommond_default);
    }

    /**
     * Loads url into the ImageView and shows the error drawable if the load fails; the shared
     * cache settings apply.
     */
    public void displayImage(Object managerObj, ImageView imgView, String url, int error) {
        if (imgView == null || managerObj == null) {
            Log.e(TAG, "displayImage view is null");
            return;
        }
        RequestManager manager = null;
        if (managerObj instanceof Fragment) {
            Fragment fragment = (Fragment) managerObj;
            if (fragment.isRemoving()) {
                return;
            } else {
                manager = Glide.with(fragment);
            }
        } else if (managerObj instanceof FragmentActivity) {
            FragmentActivity fragmentActivity = (FragmentActivity) managerObj;
            if (fragmentActivity.isDestroyed()) {
                return;
            } else {
                manager = Glide.with(fragmentActivity);
            }
        } else if (managerObj instanceof Activity) {
            Activity activity = (Activity) managerObj;
            if (activity.isDestroyed()) {
                return;
            } else {
                manager = Glide.with(activity);
            }
        } else if (managerObj instanceof Context) {
            manager = Glide.with((Context) managerObj);
        }
        if (manager != null) {
            manager.load(url).crossFade(0).diskCacheStrategy(diskCacheStrategy).skipMemoryCache(
                    isSkipMemoryCache).error(error).into(imgView);
        } else {
            Log.e(TAG, "displayImage Activity/Fragment/FragmentActivity/context manager = null !!!");
        }
    }

    /**
     * Same as the four-argument displayImage except for the fade length.
     */
    public void displayImageWithCrossFade(Object managerObj, ImageView imgView, String url, int error) {
        if (imgView == null || managerObj == null) {
            Log.e(TAG, "displayImage view is null");
            return;
        }
        RequestManager manager = null;
        if (managerObj instanceof Fragment) {
            Fragment fragment = (Fragment) managerObj;
            if (fragment.isRemoving()) {
                return;
            } else {
                manager = Glide.with(fragment);
            }
        } else if (managerObj instanceof FragmentActivity) {
            FragmentActivity fragmentActivity = (FragmentActivity) managerObj;
            if (fragmentActivity.isDestroyed()) {
                return;
            } else {
                manager = Glide.with(fragmentActivity);
            }
        } else if (managerObj instanceof Activity) {
            Activity activity = (Activity) managerObj;
            if (activity.isDestroyed()) {
                return;
            } else {
                manager = Glide.with(activity);
            }
        } else if (managerObj instanceof Context) {
            manager = Glide.with((Context) managerObj);
        }
        if (manager != null) {
            // Fades the new image in over 500 ms, where the other loads use a zero-length fade.
            manager.load(url).crossFade(500).diskCacheStrategy(diskCacheStrategy).skipMemoryCache(
                    isSkipMemoryCache).error(error).into(imgView);
        } else {
            Log.e(TAG, "displayImage Activity/Fragment/FragmentActivity/context manager = null !!!");
        }
    }


    /**
     * Creates a reflection Drawable from an original image
     *
     * @param originalImage the origin bitmap of image
     * @param reflectHeight the reflect height of image
     * @return a drawable that mirrors the image
     */
    public static Drawable createFragmentReflectedImage(Bitmap originalImage, int reflectHeight) {
        Drawable reflectionDrawable;
        if (null != originalImage) {

            // reflectHeight must be at least 2 and at most the image height: the strip starts at
            // row height - reflectHeight and is reflectHeight - 1 rows tall, and createBitmap
            // throws if the start is negative or the height is not positive.
            int width = originalImage.getWidth();
            int height = originalImage.getHeight();

            // Create a Matrix which is used to flip the image
            Matrix matrix = new Matrix();
            // Vertical flip
            matrix.preScale(1, -1);

            // Create the bitmap of the reflected image with specific height
            Bitmap reflectionImage = Bitmap.createBitmap(originalImage, 0, (height - reflectHeight),
                    width, reflectHeight - 1, matrix, false);

            // Create new Canvas on the reflected Bitmap
            Canvas canvas = new Canvas(reflectionImage);

            // Draw in the reflected Bitmap
            canvas.drawBitmap(reflectionImage, 0, 0, null);

            // Create a Paint used to fade out the reflection
            Paint paint = new Paint();

            // Create a gradient with, the range from half-transparent white
            // to fully-transparent white
            LinearGradient shader = new LinearGradient(0, 0, 0, reflectionImage.getHeight(),
                    0x88FFFFFF, 0x00FFFFFF, Shader.TileMode.MIRROR);

            paint.setShader(shader);

            // Set transfer mode with Mode.DST_IN
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

            // Draw a rectangle with Paint set with the reflection Bitmap
            canvas.drawRect(0, 0, width, reflectionImage.getHeight(), paint);

            reflectionDrawable = new BitmapDrawable(reflectionImage);

        } else {
            // A null bitmap gives an empty drawable rather than null, so callers can always set
            // the result.
            reflectionDrawable = new BitmapDrawable();
        }

        return reflectionDrawable;
    }

    /**
     * Ignores the shared cache settings and uses Glide's defaults; any exception thrown while
     * starting the load is printed and swallowed, so the caller never sees it.
     */
    public void setImgView(Context context, String url, ImageView img) {
        try {
            // Priority.IMMEDIATE asks Glide to run this request ahead of lower-priority loads.
            Glide.with(context).load(url).priority(Priority.IMMEDIATE).error(R.drawable.app_detail_recommond_default).into(img);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sizes each layout from the screen width in pixels according to type; a null or empty list,
     * or an unknown type, changes nothing.
     */
    public void setViewSize(Context context, List<RelativeLayout> layoutList, String type) {
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();

        if (layoutList != null && layoutList.size() > 0) {
            // title resizes one layout whose parent must be a RelativeLayout, because of the cast;
            // for a list of another size it falls to the loop, where no branch matches title.
            if ("title".equals(type) && layoutList.size() == 1) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layoutList.get(0).getLayoutParams();
                // On a screen 1080 px wide the height becomes 1080 / 2.2 = 490.9, cut to 490; the
                // width is left unchanged.
                params.height = (int) (dm.widthPixels / 2.2);
                layoutList.get(0).setLayoutParams(params);
            } else {
                // Each branch below casts to LinearLayout.LayoutParams, so every layout in the
                // list must sit in a LinearLayout, or the cast throws ClassCastException.
                for (int i = 0; i < layoutList.size(); i++) {
                    if ("one".equals(type)) {
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layoutList.get(i).getLayoutParams();
                        // At 1080 px the width becomes 432 and the height 432 / 1.5 = 288.
                        params.height = (int) (dm.widthPixels / 2.5 / 1.5);
                        params.width = (int) (dm.widthPixels / 2.5);
                        layoutList.get(i).setLayoutParams(params);
                    } else if ("two".equals(type)) {
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layoutList.get(i).getLayoutParams();
                        // At 1080 px every height becomes 1080 / 4.5 * 1.4 = 336, the first width
                        // 490 and every other width 240.
                        params.height = (int) (dm.widthPixels / 4.5 * 1.4);
                        if (i == 0) {
                            params.width = (int) (dm.widthPixels / 2.2);
                        } else {
                            params.width = (int) (dm.widthPixels / 4.5);
                        }
                        layoutList.get(i).setLayoutParams(params);
                    } else if ("four".equals(type)) {
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layoutList.get(i).getLayoutParams();
                        // The first layout only gets a height (490 at 1080 px) and keeps its
                        // width; the rest become 360 wide and 468 tall.
                        if (i == 0) {
                            params.height = (int) (dm.widthPixels / 2.2);
                        } else {
                            params.height = (int) (dm.widthPixels / 3.0F * 1.3);
                            params.width = (int) (dm.widthPixels / 3.0F);
                        }
                        layoutList.get(i).setLayoutParams(params);
                    } else if ("six".equals(type) || "seven".equals(type)) {
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layoutList.get(i).getLayoutParams();
                        // Three across with a 1.3 height ratio: 360 wide and 468 tall at 1080 px.
                        params.height = (int) (dm.widthPixels / 3.0F * 1.3);
                        params.width = (int) (dm.widthPixels / 3.0F);
                        layoutList.get(i).setLayoutParams(params);
                    } else if ("eight".equals(type)) {
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layoutList.get(i).getLayoutParams();
                        // At 1080 px each layout becomes 360 wide and 180 tall, half its width.
                        params.height = (int) (dm.widthPixels / 3.0F / 2.0);
                        params.width = (int) (dm.widthPixels / 3.0F);
                        layoutList.get(i).setLayoutParams(params);
                    }
                }
            }
        }
    }
}
