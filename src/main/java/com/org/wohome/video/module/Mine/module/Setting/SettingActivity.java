/*
 * Main settings menu. A single click handler opens the account management, game settings or
 * playback-and-download screens, shows toasts for the other entries, and opens a bottom popup for
 * exit. Choosing the popup's logout item sets the static isVisible flag, shows a progress dialog
 * and posts mLogoutRunnable with a 3000 ms delay. When the runnable fires, finishSelf closes the
 * dialog, opens LoginActivity and finishes this screen. onDestroy cancels the pending runnable and
 * dismisses the popup so that neither outlives the activity.
 */
package com.org.wohome.video.module.Mine.module.Setting;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.org.wohome.video.R;
import com.org.wohome.video.main.BaseActivity;
import com.org.wohome.video.module.Login.LoginActivity;

public class SettingActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Public static flag that other classes can read; it is set to true when logout is chosen and
     * reset to false in both onStart and onStop.
     */
    public static boolean isVisible = false;
    /**
     * A new dialog is created by each showProgressDialog call; closeProgressDialog dismisses the
     * most recently created one.
     */
    private ProgressDialog mProgressDialog;
    //退出或者注销设置延迟时间
    private Handler mHandler;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        initTitleBar();
        initView();
        initPopupWindow();
    }

    @Override
    protected void onStart() {
        super.onStart();
        isVisible = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        isVisible = false;
    }

    @Override
    protected void onDestroy() {
        // Removing the pending logout runnable first keeps finishSelf from starting LoginActivity
        // after this screen is gone. The popup is dismissed before super so that its window does
        // not leak.
        stopTimer();
        if (popup != null) {
            popup.dismiss();
        }
        super.onDestroy();
    }


    /**
     * @Description: 初始化Title
     */
    private void initTitleBar() {
        TextView title = (TextView) findViewById(R.id.title);
        title.setText("设置");
        Button btn_left = (Button) findViewById(R.id.btn_left);
        btn_left.setVisibility(View.VISIBLE);
        btn_left.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CloseActivity();
            }
        });
        Button btn_right = (Button) findViewById(R.id.btn_right);
        btn_right.setVisibility(View.GONE);
    }

    /**
     * @Description: 初始化UI控件
     */
    private void initView() {
        //账号管理
        findViewById(R.id.AccountSettingsBtn).setOnClickListener(this);
        //退出
        findViewById(R.id.btn_exit).setOnClickListener(this);
        //热线
        findViewById(R.id.hotlineBtn).setOnClickListener(this);
        //评分
        findViewById(R.id.scoreBtn).setOnClickListener(this);
        //反馈
        findViewById(R.id.feedbackBtn).setOnClickListener(this);
        //缓存
        findViewById(R.id.clearcacheBtn).setOnClickListener(this);
        //播放和下载
        findViewById(R.id.playdownloadBtn).setOnClickListener(this);
        //推送消息
        findViewById(R.id.pushmessageBtn).setOnClickListener(this);
        //游戏设置
        findViewById(R.id.gamesettingsBtn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_exit:
                showPopupWindow();
                break;
            case R.id.AccountSettingsBtn:
                Intent intent = new Intent(this, AccountManageActivity.class);
                startActivity(intent);
                break;
            case R.id.gamesettingsBtn:
                Intent intent2 = new Intent(this, GameSettingsActivity.class);
                startActivity(intent2);
                break;
            case R.id.pushmessageBtn:
                // These entries only show a short message through the inherited Toast(String)
                // helper and open no screen.
                Toast("敬请期待");
                break;
            case R.id.playdownloadBtn:
                Intent intent3 = new Intent(this, PlayLoadActivity.class);
                startActivity(intent3);
                break;
            //清理缓存
            case R.id.clearcacheBtn:
                Toast("缓存已清除");
                break;
            case R.id.feedbackBtn:
                Toast("敬请期待");
                break;
            case R.id.scoreBtn:
                Toast("敬请期待");
                break;
            case R.id.hotlineBtn:
                Toast("敬请期待");
                break;
            default:
                break;
        }
    }


    //底部菜单
    private PopupWindow popup = null;
    private LinearLayout popup_Lagout;

    private void initPopupWindow() {
        // Reuses the popupwindow_photo layout: the second item is hidden and the first is
        // relabelled as logout, leaving logout and btn_item_exit as the choices.
        popup = new PopupWindow(this);
        View view = this.getLayoutInflater().inflate(R.layout.popupwindow_photo, null);
        popup_Lagout = (LinearLayout) view.findViewById(R.id.popup_Lagout);
        popup.setWidth(LayoutParams.FILL_PARENT);
        popup.setHeight(LayoutParams.WRAP_CONTENT);
        popup.setBackgroundDrawable(this.getResources().getDrawable(
                R.drawable.translucent_bg));
        popup.setFocusable(true);
        popup.setOutsideTouchable(true);
        popup.setContentView(view);

        RelativeLayout parent = (RelativeLayout) view.findViewById(R.id.parent);
        Button btn_item_1 = (Button) view.findViewById(R.id.btn_item_1);
        View btn_item_2 = view.findViewById(R.id.btn_item_2);
        btn_item_2.setVisibility(View.GONE);
        Button btn_item_exit = (Button) view.findViewById(R.id.btn_item_exit);

        // Tapping the popup's root area closes the menu and clears the entry animation from the
        // inner layout.
        parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
                popup_Lagout.clearAnimation();
            }
        });
        btn_item_1.setText("退出登录");
        btn_item_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before the progress dialog appears. isVisible becomes
                // true here and stays so until the next onStart or onStop.
                popup.dismiss();
                popup_Lagout.clearAnimation();
                isVisible = true;
                logout(new Intent());

            }
        });

        btn_item_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
                popup_Lagout.clearAnimation();
            }
        });
    }

    /**
     * The animation runs on the inner popup_Lagout, and the window is anchored at the bottom of
     * setLayout; initPopupWindow must have run first, or popup is null.
     */
    private void showPopupWindow() {

        Animation anim = AnimationUtils.loadAnimation(this,
                R.anim.menu_in_bottom);

        popup_Lagout.startAnimation(anim);
        popup.showAtLocation((View) findViewById(R.id.setLayout),
                Gravity.BOTTOM, 0, 0);
    }


    //注销与退出
    private void logout(Intent intent) {
        // 尝试退出登录
        showProgressDialog();
        // Logout consists of showing the dialog and starting the delay; finishSelf completes it
        // after 3000 ms.
        startTimer();
    }

    /**
     * 启动退出登录的延迟计时器
     */
    private void startTimer() {
        // The Handler is created lazily on first use, on the thread that calls startTimer (the UI
        // thread for click callbacks), and is reused afterwards.
        if (mHandler == null) {
            mHandler = new Handler();
        }
        // Each call posts another pending run; removeCallbacks in stopTimer removes every pending
        // post of mLogoutRunnable at once.
        mHandler.postDelayed(mLogoutRunnable, 3000);
    }

    /**
     * 停止退出计时器
     */
    private void stopTimer() {
        // mHandler is null when no logout was ever started, and then nothing is pending to remove.
        if (mHandler != null) {
            mHandler.removeCallbacks(mLogoutRunnable);
        }
    }

    /**
     * 显示进度条
     */
    private void showProgressDialog() {
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.show();
        mProgressDialog.setMessage("正在退出登录…");
    }

    /**
     * 关闭进度条
     */
    private void closeProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * 关闭Activity并跳转到登录页
     */
    protected void finishSelf() {
        // The dialog is closed and the timer cancelled before finish. This keeps the dialog's
        // window from leaking and stops any other queued run from starting LoginActivity a second
        // time.
        closeProgressDialog();
        stopTimer();
        Intent it = new Intent(this, LoginActivity.class);
        startActivity(it);
        finish();
    }

    //退出计时器
    private Runnable mLogoutRunnable = new Runnable() {
        @Override
        public void run() {
            finishSelf();
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down of a back press closes the screen; repeats are ignored.
        // Returning false for every key reports the event as not handled.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            CloseActivity();
        }
        return false;
    }

    /**
     * 关闭Activity
     */
    private void CloseActivity() {
        this.finish();
    }
}
