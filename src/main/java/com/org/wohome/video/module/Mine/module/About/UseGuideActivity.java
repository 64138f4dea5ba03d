/*
 * Screen that shows the help page bundled in the app's assets in a WebView under a title bar.
 * onCreate sets the layout and then wires the title bar, with a visible back button and a hidden
 * right button; initData does nothing, and initControl configures and loads the WebView. The back
 * button and the hardware back key both close the screen through CloseActivity, which also sets
 * the exit animation.
 */
package com.org.wohome.video.module.Mine.module.About;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.org.wohome.video.R;
import com.org.wohome.video.main.BaseActivity;

public class UseGuideActivity extends BaseActivity {
	private TextView title;
	private Button btn_left;
	private Button btn_right;
	private WebView wV_Instructions;
	
	public String url = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.use_guide);

		initTitleBar();
		initData();
		initControl();
	}

	private void initTitleBar() {
			title = (TextView) findViewById(R.id.title);
			title.setText(getString(R.string.used_help_hint));
			btn_left = (Button) findViewById(R.id.btn_left);
			btn_left.setVisibility(View.VISIBLE);
			btn_left.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					CloseActivity();
				}
			});
			btn_right = (Button) findViewById(R.id.btn_right);
			btn_right.setText(getString(R.string.finish));
			btn_right.setVisibility(View.GONE);
			btn_right.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
				}
			});
	}
	
	private void initData() {
		
	}
	
	@SuppressLint("SetJavaScriptEnabled")
	private void initControl() {
		wV_Instructions = (WebView) findViewById(R.id.wV_Instructions);
		
		// Wide viewport together with overview mode makes the page fit the screen width instead of
		// opening zoomed in at its layout width.
		WebSettings wSet = wV_Instructions.getSettings();
		wSet.setJavaScriptEnabled(true);
		wSet.setLoadWithOverviewMode(true);
		wSet.setUseWideViewPort(true); //关键点
		wV_Instructions.loadUrl("file:///android_asset/instructions/help.html");
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A repeat count of 0 means a held back key closes the screen only once, not on every
		// auto-repeat.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) { 
			CloseActivity();
		}
		// The method returns false in every case, so the key event is reported as not handled.
		return false;
	}
	
	/**
	 * 关闭活动页面
	 */
	private void CloseActivity() {
		finish();
		// This must come right after finish so the slide animation replaces the default closing
		// transition.
		overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
	}
}
