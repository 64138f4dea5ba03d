/*
 * Settings screen for four playback and download reminder switches, each shown as a row layout
 * with separate close and open buttons. onClick maps the tapped button to a row index from 1 to 4
 * and an on/off flag. setRemindStatus then swaps that row's background between the tixingopen and
 * tixingclose drawables. In this class the chosen state is held only as that background. Back,
 * from the title button or the hardware key, finishes the screen.
 */
package com.org.wohome.video.module.Mine.module.Setting;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.org.wohome.video.R;
import com.org.wohome.video.main.BaseActivity;

public class PlayLoadActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Row containers whose backgrounds show each switch's state; they are filled by initView, so
     * setRemindStatus must not run before it.
     */
    private LinearLayout Layout_1;
    private LinearLayout Layout_2;
    private LinearLayout Layout_3;
    private LinearLayout Layout_4;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_load);
        // initTitleBar and initView both look up views, so they must follow setContentView.
        initTitleBar();
        initView();
    }

    /**
     * @Description: 初始化Title
     */
    private void initTitleBar() {
        TextView title = (TextView) findViewById(R.id.title);
        title.setText("播放和下载");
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
        Layout_1 = (LinearLayout) findViewById(R.id.Layout_1);
        // Every close and open button shares this activity as its listener, so onClick tells them
        // apart by view id.
        findViewById(R.id.btn_1_close).setOnClickListener(this);
        findViewById(R.id.btn_1_open).setOnClickListener(this);

        Layout_2 = (LinearLayout) findViewById(R.id.Layout_2);
        findViewById(R.id.btn_2_close).setOnClickListener(this);
        findViewById(R.id.btn_2_open).setOnClickListener(this);

        Layout_3 = (LinearLayout) findViewById(R.id.Layout_3);
        findViewById(R.id.btn_3_close).setOnClickListener(this);
        findViewById(R.id.btn_3_open).setOnClickListener(this);

        Layout_4 = (LinearLayout) findViewById(R.id.Layout_4);
        findViewById(R.id.btn_4_close).setOnClickListener(this);
        findViewById(R.id.btn_4_open).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each pair of ids maps to its row index and flag; for example, btn_3_open becomes
        // setRemindStatus(3, true). Ids not listed fall to default and do nothing.
        switch (v.getId()){
            //1.播放时保持亮屏
            case R.id.btn_1_close:
                setRemindStatus(1,false);
                break;
            case R.id.btn_1_open:
                setRemindStatus(1,true);
                break;
            //2.非WIFI网络播放时提醒
            case R.id.btn_2_close:
                setRemindStatus(2,false);
                break;
            case R.id.btn_2_open:
                setRemindStatus(2,true);
                break;
            //3.下载完成时提示手机震动
            case R.id.btn_3_close:
                setRemindStatus(3,false);
                break;
            case R.id.btn_3_open:
                setRemindStatus(3,true);
                break;
            //4.非WIFI网络下载时提醒
            case R.id.btn_4_close:
                setRemindStatus(4,false);
                break;
            case R.id.btn_4_open:
                setRemindStatus(4,true);
                break;
            default:
                break;
        }
    }

    //开关控制
    private void setRemindStatus(int index,boolean open){
        // An index outside 1 to 4 changes nothing. Tapping the same button again just reapplies
        // the same drawable, so repeated taps are harmless.
        switch (index){
            case 1:
                if(open){
                    Layout_1.setBackgroundResource(R.drawable.tixingopen);
                }else{
                    Layout_1.setBackgroundResource(R.drawable.tixingclose);
                }
                break;
            case 2:
                if(open){
                    Layout_2.setBackgroundResource(R.drawable.tixingopen);
                }else{
                    Layout_2.setBackgroundResource(R.drawable.tixingclose);
                }
                break;
            case 3:
                if(open){
                    Layout_3.setBackgroundResource(R.drawable.tixingopen);
                }else{
                    Layout_3.setBackgroundResource(R.drawable.tixingclose);
                }
                break;
            case 4:
                if(open){
                    Layout_4.setBackgroundResource(R.drawable.tixingopen);
                }else{
                    Layout_4.setBackgroundResource(R.drawable.tixingclose);
                }
                break;
            default:
                break;
        }
    }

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
        // This is a plain finish with no overridePendingTransition, so the default window
        // animation applies.
        this.finish();
    }
}
