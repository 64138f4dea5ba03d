/*
 * Shows the about layout with its title and a version line. The back button and the back key both
 * go through CloseActivity, which finishes with a slide-out animation.
 */
package com.org.wohome.video.module.Mine.module.About;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.org.wohome.video.R;
import com.org.wohome.video.library.tools.Util;
import com.org.wohome.video.main.BaseActivity;

/**
 * About screen: the app's name and its installed version, under a title bar with a back button.
 */
public class AboutActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		// The title bar needs the content view in place, so it is set up after setContentView.
		initTitleBar();
		// Filled after the title bar; it reads the version from Util.
		TextView app_version = (TextView) findViewById(R.id.app_version);
		// versionName from the package, e.g. "版本号：V1.0".
		app_version.setText("版本号：V" + Util.getVersionName(this));
	}

	private void initTitleBar() {
		TextView abouttitle = (TextView) findViewById(R.id.abouttitle);
		abouttitle.setText("关于");
		Button btn_left = (Button) findViewById(R.id.btn_left);
		btn_left.setVisibility(View.VISIBLE);
		btn_left.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				CloseActivity();
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first key-down closes the screen, so holding back finishes once. Returning true
		// stops the default back handling, and other keys go to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			CloseActivity();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 关闭活动页面
	 */
	private void CloseActivity() {
		finish();
		// Must follow finish() to replace the default exit animation.
		overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
	}
}
