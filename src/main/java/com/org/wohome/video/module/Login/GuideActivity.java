/*
 * Shows a full-screen, swipeable set of guide images, with a button on the last page that opens a
 * consent dialog that cannot be cancelled. onCreate reads the ENTER_TYPE extra and calls initView,
 * which inflates one page per drawable in pics and hands the pages to ViewPagerAdapter. The
 * dialog's hint text has two clickable spans that open the service-terms and privacy screens.
 * Agreeing stores a guideStatus flag through Collections and moves on to LoginActivity. Declining
 * finishes the activity and ends the process.
 */
package com.org.wohome.video.module.Login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.org.wohome.video.R;
import com.org.wohome.video.library.data.sharedPreferences.Collections;
import com.org.wohome.video.library.logs.DebugLogs;
import com.org.wohome.video.main.BaseActivity;
import com.org.wohome.video.module.Mine.module.About.ServiceTermActivity;
import com.org.wohome.video.view.widget.Effectstype;
import com.org.wohome.video.view.widget.NiftyDialogBuilder;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    private static final String TAG = "TVAssist_UI";

    /**
     * The order of this array sets the page order, and its length sets the page count and which
     * index gets the visible button.
     */
    private static final int[] pics = {R.drawable.guide_1, R.drawable.guide_2, R.drawable.guide_3};

    private ImageView currentview;
    /**
     * Holds the ENTER_TYPE intent extra, or -1 when the extra is absent.
     */
    private int type = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, so it has to come before initView
        // is called.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        type = getIntent().getIntExtra("ENTER_TYPE", -1);
        initView();
    }

    private void initView() {
        setContentView(R.layout.guide);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ViewPager vp = (ViewPager) findViewById(R.id.viewpager);
        List<View> views = new ArrayList<View>();

        for (int i = 0; i < pics.length; i++) {
            View subView = LayoutInflater.from(this).inflate(R.layout.guide_item, null);
            ImageView guide_image = (ImageView) subView.findViewById(R.id.guide_image);
            guide_image.setImageResource(pics[i]);
            Button guide_btn = (Button) subView.findViewById(R.id.guide_btn);
            // Only the last page shows the button that leads to the policy dialog
            if (i == pics.length - 1) {
                guide_btn.setVisibility(View.VISIBLE);
            } else {
                guide_btn.setVisibility(View.GONE);
            }
            // Every page gets the listener, but GONE buttons cannot be tapped, so only the last
            // page can open the dialog.
            guide_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DebugLogs.d(TAG, "showDialog");
                    showPolicyDialog();
                }
            });

            views.add(subView);
        }
        ViewPagerAdapter vpAdapter = new ViewPagerAdapter(views);
        vp.setAdapter(vpAdapter);
        // Registers this activity so that onPageSelected is called on each page change.
        vp.setOnPageChangeListener(this);
    }

    /**
     * Builds the consent dialog's custom view and shows it through NiftyDialogBuilder; it runs
     * only from the last page's button.
     */
    private void showPolicyDialog() {
        View view = getLayoutInflater().inflate(R.layout.policy_dialog, null);
        TextView tvPolicy = (TextView) view.findViewById(R.id.tv_policy_hint);
        String policyStr = getResources().getString(R.string.policy_hint);
        // Span offsets count back from the end of the string. For a 50-character hint, the terms
        // link covers indices 37–43 and the privacy link covers 46–50. A string shorter than 13
        // characters gives a negative start, and setSpan rejects it.
        SpannableString policySpan = new SpannableString(policyStr);
        // Clickable link to the service terms, positioned relative to the end of the hint text
        policySpan.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(GuideActivity.this, ServiceTermActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
            }
        }, policyStr.length() - 13, policyStr.length() - 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Clickable link to the privacy policy at the very end of the hint text
        policySpan.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(GuideActivity.this, PrivacyActivity.class);
                intent.putExtra("type", 3);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
                startActivity(intent);
            }
        }, policyStr.length() - 4, policyStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvPolicy.setText(policySpan);
        // Without LinkMovementMethod the TextView would not send taps to the ClickableSpans.
        tvPolicy.setMovementMethod(LinkMovementMethod.getInstance());

        // Both cancel flags are false, so neither a touch outside nor Back dismisses the dialog;
        // one of the two buttons must be chosen.
        NiftyDialogBuilder.getInstance(GuideActivity.this)
                .withTitle("个人信息保护指引")
                .withTitleColor("#000000")
                .withMessageColor("#000000")
                .withIcon(null)
                .isCancelableOnTouchOutside(false)
                .isCancelable(false)
                .withDuration(200)
                .withEffect(Effectstype.Fall)
                .withButton1Text("同意")
                .withButton2Text("不同意")
                .setCustomView(view, GuideActivity.this)
                .setButton1Click(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(GuideActivity.this, LoginActivity.class);
                        // Writes guideStatus as true before login starts.
                        new Collections(GuideActivity.this, 2).writeBooleanData("guideStatus", true);
                        startActivity(intent);
                        overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
                        // Finishing removes the guide from the back stack, so Back from login does
                        // not return here.
                        finish();
                    }
                })
                .setButton2Click(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                        // After finish, System.exit ends the whole process instead of just closing
                        // this screen.
                        System.exit(0);
                    }
                }).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Adding 0.5 before the int cast rounds positive results half up. For example, 15dp at density
     * 1.5 gives 22.5 + 0.5 = 23.
     */
    public int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int arg0) {
        // Logs the new position and, if currentview is set, resets that view to the normal dot
        // image.
        DebugLogs.d(TAG, "GuideActivity -> onPageSelected : position = " + arg0);
        if (currentview != null) {
            currentview.setImageResource(R.drawable.icon_dot_normal);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            event.getRepeatCount();
        }
        return false;
    }
}
