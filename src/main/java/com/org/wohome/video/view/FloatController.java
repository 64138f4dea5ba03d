/*
 * Provides a draggable floating button, shown as an overlay window, that opens the remote
 * controller screen when tapped. dispatchTouchEvent consumes every touch and uses a check delayed
 * by 100 ms to tell a tap from a drag. A release within that time counts as a click, while a
 * longer hold turns later moves into window position updates. The last position is kept in lastX
 * and lastY, so show puts the button back where it was left. isAdded stops show and dismiss from
 * adding or removing the window twice.
 */
package com.org.wohome.video.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.org.wohome.video.R;
import com.org.wohome.video.module.Telecontroller.activity.ACT_Controller;

/**
 * 悬浮遥控器 ImageView
 */

public class FloatController extends ImageView implements View.OnClickListener {

    private float x;
    private float y;
    private final String TAG = "FloatController";
    /**
     * Hold time in milliseconds that separates a tap from the start of a drag.
     */
    private final long minTime = 100;
    private boolean isRelease;
    private boolean isLongPress;
    /**
     * Touch point inside the view at press time. It is subtracted from the raw screen coordinates
     * so the view keeps the same grab offset while dragged.
     */
    private float newX, newY;
    private int lastX = 0;
    private int lastY = 0;

    private WindowManager wm;

    private WindowManager.LayoutParams wlp;
    private Context mContext;

    private boolean isAdded;

    private FloatController(Context context) {
        super(context);
        mContext = context;
        wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        // 默认位置
        lastX = dm.widthPixels;
        lastY = dm.heightPixels / 3;

        wlp = new WindowManager.LayoutParams();
        setImageResource(R.drawable.icon_control_bg);
        setOnClickListener(this);
    }

    private FloatController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private FloatController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public static FloatController getInstance(Context context) {
        // Each call creates a new view, so callers must keep the instance to dismiss it later.
        return new FloatController(context);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        x = event.getRawX();
        y = event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isRelease = false;
                newX = event.getX();
                newY = event.getY();
                // The check runs 100 ms after the press; whether the finger has lifted by then
                // decides between click and drag.
                postDelayed(run, minTime);
                break;
            case MotionEvent.ACTION_MOVE:
                if (isLongPress) {
                    update();
                }
                break;
            case MotionEvent.ACTION_UP:
                isRelease = true;
                if (isLongPress) {
                    isLongPress = false;
                }
                break;
            default:
                break;
        }
        // Returning true without calling super consumes every touch, so the normal click path
        // never runs and clicks come only from the delayed check.
        return true;
    }


    Runnable run = new Runnable() {
        @Override
        public void run() {
            if (isRelease) {
                // The finger was released within the hold time, so the press counts as a tap.
                onClick(FloatController.this);
            } else {
                isLongPress = true;
            }
        }
    };

    /**
     * 更新view位置
     */
    private void update() {
        if (wlp != null) {
            // Example: a raw touch at (500, 800) with the press made at (40, 60) inside the view
            // moves the window's top-left corner to (460, 740).
            wlp.x = ((int) (x - newX));
            wlp.y = ((int) (y - newY));
            lastX = wlp.x;
            lastY = wlp.y;
            wm.updateViewLayout(this, wlp);
        }
    }


    @Override
    public void onClick(View v) {
        ACT_Controller.start(mContext);
    }


    /**
     * 显示浮窗
     */
    public void show() {
        if (!isAdded) {
            // Set before addView and reset if addView throws.
            isAdded = true;
            wlp.gravity = Gravity.LEFT | Gravity.TOP;
            // The size is 150 by 150 pixels, with no density scaling.
            wlp.width = 150;
            wlp.height = 150;
            wlp.x = lastX;
            wlp.y = lastY;
            wlp.format = PixelFormat.TRANSLUCENT;
            wlp.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                    | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;
            // Android O and later accept only TYPE_APPLICATION_OVERLAY for app overlay windows;
            // older versions use TYPE_PHONE.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                wlp.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                wlp.type = WindowManager.LayoutParams.TYPE_PHONE;
            }
            try {
                wm.addView(this, wlp);
            } catch (Exception e) {
                isAdded = false;
                e.printStackTrace();
            }


        }
    }


    /**
     * 消失
     */
    public void dismiss() {
        if (isAdded) {
            // The flag is cleared before removal, so a repeated dismiss does nothing.
            isAdded = false;
            wm.removeView(this);
        }
    }

}
