/*
 * Game settings screen with three reminder rows and two more rows. Each row's open and close
 * buttons go through the shared onClick switch to setRemindStatus, which swaps that row's
 * background between the tixingopen and tixingclose drawables. Nothing is stored, so the rows come
 * back with their layout backgrounds whenever the screen is recreated. rl_4 and rl_5 pass a fixed
 * message to BaseActivity's Toast method.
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

public class GameSettingsActivity extends BaseActivity implements View.OnClickListener{
	
	/**
	 * Reminder rows whose background shows the on or off state; indexes 1 to 3 in setRemindStatus
	 * map to Layout_1 to Layout_3.
	 */
	private LinearLayout Layout_1,Layout_2,Layout_3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_game_set);
		
		initTitleBar();
		
		initView();
	}
	
	private void initTitleBar() {
		TextView  title = (TextView) findViewById(R.id.title);
		title.setText("游戏设置");
		Button btn_left = (Button) findViewById(R.id.btn_left);
		btn_left.setVisibility(View.VISIBLE);
		btn_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				CloseActivity();
			}
		});
		Button btn_right = (Button) findViewById(R.id.btn_right);
		btn_right.setVisibility(View.GONE);
	}
	

	private void initView() {
		Layout_1 = (LinearLayout)findViewById(R.id.Layout_1);
		findViewById(R.id.btn_1_close).setOnClickListener(this);
		findViewById(R.id.btn_1_open).setOnClickListener(this);
		
		Layout_2 = (LinearLayout)findViewById(R.id.Layout_2);
		findViewById(R.id.btn_2_close).setOnClickListener(this);
		findViewById(R.id.btn_2_open).setOnClickListener(this);
		
		Layout_3 = (LinearLayout)findViewById(R.id.Layout_3);
		findViewById(R.id.btn_3_close).setOnClickListener(this);
		findViewById(R.id.btn_3_open).setOnClickListener(this);
		
		findViewById(R.id.rl_4).setOnClickListener(this);
		findViewById(R.id.rl_5).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		
		// Open buttons pass true and close buttons pass false; clicks on any other view fall to
		// default and do nothing.
		switch (v.getId()) {
		case R.id.btn_1_close:
			setRemindStatus(1, false);
			break;
		case R.id.btn_1_open:
			setRemindStatus(1, true);
			break;
		case R.id.btn_2_close:
			setRemindStatus(2, false);
			break;
		case R.id.btn_2_open:
			setRemindStatus(2, true);
			break;
		case R.id.btn_3_close:
			setRemindStatus(3, false);
			break;
		case R.id.btn_3_open:
			setRemindStatus(3, true);
			break;
			
		case R.id.rl_4:
			Toast("敬请期待");
			break;
		case R.id.rl_5:
			Toast("敬请期待");
			break;

		default:
			break;
		}
	}
	
	/**
	 * Any index other than 1, 2 or 3 is ignored; setting the same value again just reapplies the
	 * same drawable.
	 */
	private void setRemindStatus(int index, boolean open){
		switch (index) {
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

		default:
			break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		 // Only the first back-key event closes the screen; held-key repeats and other keys return
		 // false without calling super.
		 if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0){
			 CloseActivity();
		 }
		 return false;
	}
	
	/**
	 * No custom exit animation is set here, so the system default transition is used.
	 */
	private void CloseActivity() {
		this.finish();
	}


}
