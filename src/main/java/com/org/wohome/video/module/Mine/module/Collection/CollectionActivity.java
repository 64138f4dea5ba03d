/*
 * Title-bar screen for the user's collection. The back button and the back key both finish it. The
 * right button, labelled as edit, only shows a toast through the inherited Toast helper. initView
 * and onClick are empty, so the layout's body gets no data from this class.
 */
package com.org.wohome.video.module.Mine.module.Collection;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.org.wohome.video.R;
import com.org.wohome.video.main.BaseActivity;

public class CollectionActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_collect);
		initTitleBar();
		initView();
	}
	
	private void initTitleBar() {
		TextView title = (TextView) findViewById(R.id.title);
		title.setText("我的收藏");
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

	private void initView() {
		
	}

	@Override
	public void onClick(View arg0) {
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first press counts; auto-repeats of a held back key are ignored, and the event
		// is always reported as not handled.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) { 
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
