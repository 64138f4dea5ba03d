/*
 * Supplies the Animator objects to run on a given view.
 */
package com.org.wohome.video.library.adapter.animation;

import android.animation.Animator;
import android.view.View;

public interface BaseAnimation {
    Animator[] getAnimators(View view);
}
