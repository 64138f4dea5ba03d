/*
 * Builds a loading dialog entirely in code: a rounded, translucent dark panel holding a 48 dp
 * image and, when a message is given, a white line of text below it. The dialog and image are
 * created once in the constructor and reused by show and dismiss. show starts an endless
 * one-second linear spin on the image before showing the dialog. dismiss stops that spin and
 * closes the dialog if it is open.
 */
package com.org.wohome.video.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 加载中提示框：转动的图片加一行提示文字
 */
public class LoadingBuilder {

    private Dialog dialog;
    private ImageView imageView;

    /**
     * @param context                上下文
     * @param imageRes               转动的图片
     * @param message                提示文字，为空时不显示
     * @param cancelable             返回键能否关闭
     * @param canceledOnTouchOutside 点击外部能否关闭
     */
    public LoadingBuilder(Context context, int imageRes, String message, boolean cancelable, boolean canceledOnTouchOutside) {
        dialog = new Dialog(context);
        // Must be requested before the content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // Sizes are given in dp and converted by dp(), so the panel keeps the same physical size
        // across screen densities.
        int padding = dp(context, 20);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable bg = new GradientDrawable();
        // Black with alpha 0xCC, which is 204 out of 255, or about 80% opacity.
        bg.setColor(0xCC000000);
        bg.setCornerRadius(dp(context, 8));
        layout.setBackgroundDrawable(bg);

        imageView = new ImageView(context);
        imageView.setImageResource(imageRes);
        int size = dp(context, 48);
        layout.addView(imageView, new LinearLayout.LayoutParams(size, size));

        // A null or empty message leaves out the text view entirely, so only the image shows.
        if (!TextUtils.isEmpty(message)) {
            TextView text = new TextView(context);
            text.setText(message);
            text.setTextColor(Color.WHITE);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.topMargin = dp(context, 12);
            layout.addView(text, lp);
        }

        dialog.setContentView(layout);
        // The window's own background is made transparent so only the rounded panel is visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
    }

    public void show() {
        // The guard keeps a second show, made while the dialog is open, from restarting the
        // animation.
        if (!dialog.isShowing()) {
            // The pivot is at half the image's own width and height, so the image spins in place.
            RotateAnimation rotate = new RotateAnimation(0, 360,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotate.setDuration(1000);
            rotate.setRepeatCount(Animation.INFINITE);
            rotate.setInterpolator(new LinearInterpolator());
            imageView.startAnimation(rotate);
            dialog.show();
        }
    }

    public void dismiss() {
        imageView.clearAnimation();
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private static int dp(Context context, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 48 dp at density 1.33 is
        // 63.84, plus 0.5 gives 64.34, which becomes 64.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
