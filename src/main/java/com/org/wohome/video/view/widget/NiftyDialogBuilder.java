/*
 * Provides a styled dialog that is configured through chained setters, each of which returns the
 * same dialog. getInstance keeps weak references to the last dialog and its context, and returns
 * that dialog while it is alive and the context is equal, so earlier settings carry over. The
 * constructor inflates the layout and looks up its views once. The with and set methods change
 * those views directly, and show plays the chosen entrance effect on the parent panel once the
 * window is shown.
 */
package com.org.wohome.video.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.org.wohome.video.R;

import java.lang.ref.WeakReference;

/**
 * 带入场动画的对话框：标题（可带图标）、自定义内容和两个按钮，按链式调用设置
 */
public class NiftyDialogBuilder extends Dialog {

    /**
     * These references are weak, so a cached dialog and its context can still be collected; a
     * collected dialog is rebuilt on the next getInstance call.
     */
    private static WeakReference<NiftyDialogBuilder> instance;
    private static WeakReference<Context> tmpContext;

    private LinearLayout mParentPanel;
    private LinearLayout mTopPanel;
    private ImageView mIcon;
    private TextView mTitle;
    private View mTitleDivider;
    private TextView mMessage;
    private FrameLayout mCustomPanel;
    private Button mButton1;
    private Button mButton2;

    /**
     * By default there is no effect, and -1 means no duration has been chosen.
     */
    private Effectstype mEffect = null;
    private int mDuration = -1;

    /**
     * One dialog per context: the same context gets the same dialog back, a new context a new
     * one.
     */
    public static NiftyDialogBuilder getInstance(Context context) {
        NiftyDialogBuilder dialog = instance == null ? null : instance.get();
        // A new dialog is built when there is no live dialog, no recorded context, or a context
        // that is not equal to the recorded one. A recorded context that has been collected reads
        // as null, so equals fails there too.
        if (dialog == null || tmpContext == null || !context.equals(tmpContext.get())) {
            dialog = new NiftyDialogBuilder(context);
            instance = new WeakReference<NiftyDialogBuilder>(dialog);
            tmpContext = new WeakReference<Context>(context);
        }
        return dialog;
    }

    private NiftyDialogBuilder(Context context) {
        super(context);
        // Must be requested before the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_layout);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The window spans the full width, and its height wraps its content.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        mParentPanel = (LinearLayout) findViewById(R.id.parentPanel);
        mTopPanel = (LinearLayout) findViewById(R.id.topPanel);
        mIcon = (ImageView) findViewById(R.id.icon);
        mTitle = (TextView) findViewById(R.id.alertTitle);
        mTitleDivider = findViewById(R.id.titleDivider);
        mMessage = (TextView) findViewById(R.id.message);
        mCustomPanel = (FrameLayout) findViewById(R.id.customPanel);
        mButton1 = (Button) findViewById(R.id.button1);
        mButton2 = (Button) findViewById(R.id.button2);
    }

    public NiftyDialogBuilder withTitle(CharSequence title) {
        // A null or empty title hides the whole top panel and its divider.
        toggleView(mTopPanel, title);
        toggleView(mTitleDivider, title);
        mTitle.setText(title);
        return this;
    }

    public NiftyDialogBuilder withTitleColor(String colorString) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        mTitle.setTextColor(Color.parseColor(colorString));
        return this;
    }

    public NiftyDialogBuilder withMessageColor(String colorString) {
        mMessage.setTextColor(Color.parseColor(colorString));
        return this;
    }

    /**
     * A null drawable hides the icon.
     */
    public NiftyDialogBuilder withIcon(Drawable icon) {
        mIcon.setImageDrawable(icon);
        mIcon.setVisibility(icon == null ? View.GONE : View.VISIBLE);
        return this;
    }

    public NiftyDialogBuilder isCancelableOnTouchOutside(boolean cancelable) {
        setCanceledOnTouchOutside(cancelable);
        return this;
    }

    public NiftyDialogBuilder isCancelable(boolean cancelable) {
        setCancelable(cancelable);
        return this;
    }

    /**
     * Length of the entrance effect in ms.
     */
    public NiftyDialogBuilder withDuration(int duration) {
        mDuration = duration;
        return this;
    }

    public NiftyDialogBuilder withEffect(Effectstype type) {
        mEffect = type;
        return this;
    }

    public NiftyDialogBuilder withButton1Text(CharSequence text) {
        // A button becomes visible only once it is given text, and no shown method hides it again.
        mButton1.setVisibility(View.VISIBLE);
        mButton1.setText(text);
        return this;
    }

    public NiftyDialogBuilder withButton2Text(CharSequence text) {
        mButton2.setVisibility(View.VISIBLE);
        mButton2.setText(text);
        return this;
    }

    /**
     * Replaces the content area with the given view.
     */
    public NiftyDialogBuilder setCustomView(View view, Context context) {
        // A view that is still attached elsewhere is detached first, because a view can have only
        // one parent and addView would throw.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // Any earlier custom view is cleared, so a reused dialog holds at most one.
        mCustomPanel.removeAllViews();
        mCustomPanel.addView(view);
        mCustomPanel.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * The listener decides what happens; the dialog stays open unless it closes it.
     */
    public NiftyDialogBuilder setButton1Click(View.OnClickListener click) {
        mButton1.setOnClickListener(click);
        return this;
    }

    public NiftyDialogBuilder setButton2Click(View.OnClickListener click) {
        mButton2.setOnClickListener(click);
        return this;
    }

    @Override
    public void show() {
        // The effect starts after super.show, so the window is already up when the panel animates.
        super.show();
        if (mEffect != null) {
            // A negative mDuration, including the -1 default, plays for 700 ms, while
            // withDuration(0) plays the effect instantly.
            mEffect.start(mParentPanel, mDuration < 0 ? 700 : mDuration);
        }
    }

    private static void toggleView(View view, CharSequence text) {
        // text.length() is read only after the null check.
        view.setVisibility(text == null || text.length() == 0 ? View.GONE : View.VISIBLE);
    }
}
