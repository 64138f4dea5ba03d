/*
 * Game-pad style remote screen for one bound box. Each button, and each rocker direction pushed
 * far enough, sends a fixed string code through BaiDuManager.proxy together with the userId and
 * IptvNum extras read from the launching intent. initView registers every listener in onCreate
 * before the extras and the manager are set, so each send first checks that the manager exists.
 * Rocker reports are throttled by MINI_INTERVAL.
 */
package com.org.wohome.video.module.Telecontroller.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.org.wohome.video.R;
import com.org.wohome.video.library.manager.BaiDuManager;
import com.org.wohome.video.main.BaseActivity;
import com.org.wohome.video.module.Telecontroller.view.RockerView;

public class RemoteHandleControlActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 摇杆间隔时间阈值(100ms)
     */
    private final long MINI_INTERVAL = 100;

    /**
     * Both extras are null if the launcher omitted them; they are passed to proxy unchanged on
     * every send.
     */
    private String userId;
    private String IptvNum;

    /**
     * Time of the last rocker report that passed the throttle, in System.currentTimeMillis units;
     * the starting value of 0 lets the first report through.
     */
    private long mLastRockerTime = 0;

    private BaiDuManager baiDuMangager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game_control);
        // Runs before baiDuMangager is created; the listeners only fire on later input, and they
        // still test the manager for null.
        initView();
        Intent intent = getIntent();
        userId = intent.getStringExtra("userId");
        IptvNum = intent.getStringExtra("IptvNum");
        baiDuMangager = new BaiDuManager(this);
    }

    /**
     * onResume, onPause and onDestroy only defer to the superclass; no listeners or pending sends
     * are released here.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initView() {
        //返回键
        Button mGameBack = (Button) findViewById(R.id.btn_game_back);
        mGameBack.setOnClickListener(this);
        //左肩键
        Button mGameLBtn = (Button) findViewById(R.id.btn_L);
        mGameLBtn.setOnClickListener(this);
        //右肩键
        Button mGameRBtn = (Button) findViewById(R.id.btn_R);
        mGameRBtn.setOnClickListener(this);
        //选择键
        Button mGameSelectBtn = (Button) findViewById(R.id.btn_Select);
        mGameSelectBtn.setOnClickListener(this);
        //开始键
        Button mGameStartBtn = (Button) findViewById(R.id.btn_Start);
        mGameStartBtn.setOnClickListener(this);
        //y键
        Button mGameYBtn = (Button) findViewById(R.id.keyboard_y);
        mGameYBtn.setOnClickListener(this);
        //X键
        Button mGameXBtn = (Button) findViewById(R.id.keyboard_x);
        mGameXBtn.setOnClickListener(this);
        //B键
        Button mGameBBtn = (Button) findViewById(R.id.keyboard_b);
        mGameBBtn.setOnClickListener(this);
        //A键
        Button mGameABtn = (Button) findViewById(R.id.keyboard_a);
        mGameABtn.setOnClickListener(this);

        //摇杆
        RockerView rocker = (RockerView) findViewById(R.id.Rocker);
        rocker.setRockerChangeListener(new RockerView.RockerChangeListener() {
            @Override
            public void report(float x, float y) {
                // Reports less than 100 ms after the last accepted one are dropped: if one is
                // accepted at 1000, a report at 1050 is ignored and one at 1100 passes. The time
                // is updated even when no direction crosses the threshold, so a small movement
                // also starts a new 100 ms window.
                if (System.currentTimeMillis() - mLastRockerTime >= MINI_INTERVAL) {
                    mLastRockerTime = System.currentTimeMillis();
                    //上
                    if (y < -80) {
                        if (baiDuMangager != null) {
                            baiDuMangager.proxy(userId, IptvNum, "102");
                        }
                    }
                    //下
                    if (y > 80) {
                        if (baiDuMangager != null) {
                            baiDuMangager.proxy(userId, IptvNum, "103");
                        }
                    }

                    //左
                    if (x < -80) {
                        if (baiDuMangager != null) {
                            baiDuMangager.proxy(userId, IptvNum, "104");
                        }
                    }
                    //右
                    if (x > 80) {
                        if (baiDuMangager != null) {
                            baiDuMangager.proxy(userId, IptvNum, "105");
                        }
                    }
                }
            }
        });

    }


    @Override
    public void onClick(View v) {
        // Each key id maps to one fixed code string; ids not listed are ignored.
        switch (v.getId()) {
            // The back button only closes this screen and sends nothing to the box.
            case R.id.btn_game_back:
                CloseActivity();
                break;
            case R.id.btn_L:
                if (baiDuMangager != null) {
                    baiDuMangager.proxy(userId, IptvNum, "134");
                }
                break;
            case R.id.btn_R:
                if (baiDuMangager != null) {
                    baiDuMangager.proxy(userId, IptvNum, "135");
                }
                break;
            case R.id.btn_Select:
                if (baiDuMangager != null) {
                    baiDuMangager.proxy(userId, IptvNum, "141");
                }
                break;
            case R.id.btn_Start:
                if (baiDuMangager != null) {
                    baiDuMangager.proxy(userId, IptvNum, "140");
                }
                break;
            case R.id.keyboard_y:
                if (baiDuMangager != null) {
                    baiDuMangager.proxy(userId, IptvNum, "132");
                }
                break;
            case R.id.keyboard_x:
                if (baiDuMangager != null) {
                    baiDuMangager.proxy(userId, IptvNum, "131");
                }
                break;
            case R.id.keyboard_b:
                if (baiDuMangager != null) {
                    baiDuMangager.proxy(userId, IptvNum, "129");
                }
                break;
            case R.id.keyboard_a:
                if (baiDuMangager != null) {
                    baiDuMangager.proxy(userId, IptvNum, "128");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Only calls finish.
     */
    private void CloseActivity() {
        finish();
    }

}
