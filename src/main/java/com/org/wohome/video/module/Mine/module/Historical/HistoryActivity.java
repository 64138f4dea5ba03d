/*
 * History screen with two tab buttons, recordings and on-demand, that switch which one is
 * highlighted. initView looks up every view and highlights the recordings tab at start. Each tab
 * click goes to onClick, which clears both tabs with resetImgBg and then highlights the clicked
 * one with setControlBG. The history list and the empty-history hint are looked up but never
 * filled or toggled here, and the right title button only shows a toast.
 */
package com.org.wohome.video.module.Mine.module.Historical;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.org.wohome.video.R;
import com.org.wohome.video.main.BaseActivity;

public class HistoryActivity extends BaseActivity implements View.OnClickListener {
	private Button videoHisBtn;//录像历史记录btn
	private Button applyHisBtn;//点播历史记录btn
	private TextView video_his_text;
	private TextView apply_his_text;
	private TextView no_his_hint;
	private ListView historyList;//查询的历史记录
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_history);
		initTitleBar();
		initView();
	}
	
	private void initTitleBar() {
		TextView title = (TextView) findViewById(R.id.title);
		title.setText("历史记录");
		Button btn_left = (Button) findViewById(R.id.btn_left);
		btn_left.setVisibility(View.VISIBLE);
		btn_left.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				CloseActivity();
			}
		});
		Button btn_right = (Button) findViewById(R.id.btn_right);
		btn_right.setVisibility(View.VISIBLE);
		btn_right.setText("编辑");
		btn_right.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Toast("编辑");
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Resetting first is what keeps exactly one tab highlighted; without it, the previously
		// chosen tab would keep its colours after the other is clicked.
		resetImgBg();
		switch (v.getId()) {
		case R.id.videoHisBtn:
			setControlBG(0);
			break;
		case R.id.applyHisBtn:
			setControlBG(1);
			break;
		}
	}

	private void initView() {
		videoHisBtn = (Button)findViewById(R.id.videoHisBtn);//录像历史记录btn
		videoHisBtn.setOnClickListener(this);
		applyHisBtn = (Button)findViewById(R.id.applyHisBtn);//点播历史记录btn
		applyHisBtn.setOnClickListener(this);
		video_his_text = (TextView)findViewById(R.id.video_his_text);
		apply_his_text = (TextView)findViewById(R.id.apply_his_text);
		no_his_hint = (TextView)findViewById(R.id.no_his_hint);
		historyList = (ListView)findViewById(R.id.history_list);//查询的历史记录
		// The start state is the recordings tab, index 0, highlighted; no reset is needed because
		// nothing has been styled yet.
		setControlBG(0);
	}
	
	@SuppressWarnings("deprecation")
	private void setControlBG(int index) {
		switch (index) {
		case 0:
			// getColor(int) is the deprecated single-argument form, which is why the method
			// suppresses deprecation warnings.
			video_his_text.setTextColor(getResources().getColor(R.color.convers_text_bg));
			videoHisBtn.setBackgroundResource(R.drawable.text_bg);
			break;
		case 1:
			apply_his_text.setTextColor(getResources().getColor(R.color.convers_text_bg));
			applyHisBtn.setBackgroundResource(R.drawable.text_bg);
			break;
		}
	}
	
	private void resetImgBg() {
		video_his_text.setTextColor(getResources().getColor(R.color.white));
		apply_his_text.setTextColor(getResources().getColor(R.color.white));
		// A colour resource passed as a background resource becomes a plain colour drawable, so
		// the transparent colour clears the highlight drawable.
		videoHisBtn.setBackgroundResource(R.color.transparent);
		applyHisBtn.setBackgroundResource(R.color.transparent);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) { 
			// Only the first press counts, so holding the back key finishes the screen once; the
			// event is always reported as not handled.
			CloseActivity();
		}
		return false;
	}
	
	/**
	 * 关闭活动页面
	 */
	private void CloseActivity() {
		finish();
	}
}
