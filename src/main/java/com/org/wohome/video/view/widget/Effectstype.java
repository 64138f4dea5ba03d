/*
 * Lists the dialog entrance effects; Fall plays a shrink from double size and a fade-in together
 * on one view.
 */
package com.org.wohome.video.view.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * 对话框的入场动画
 */
public enum Effectstype {
    /**
     * 从放大两倍处落下到原大小，同时淡入
     */
    Fall;

    /**
     * Plays this entrance on the given view over duration ms.
     */
    public void start(View view, long duration) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(view, "scaleX", 2f, 1f),
                ObjectAnimator.ofFloat(view, "scaleY", 2f, 1f),
                ObjectAnimator.ofFloat(view, "alpha", 0f, 1f));
        // A negative duration is made positive rather than rejected, so -300 plays for 300 ms.
        set.setDuration(Math.abs(duration));
        set.start();
    }
}
