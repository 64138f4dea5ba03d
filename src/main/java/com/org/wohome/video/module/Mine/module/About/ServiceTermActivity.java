/*
 * Shows the service_term layout titled 服务条款. The back button and the back key both finish it
 * through CloseActivity with a slide-out animation.
 */
package com.org.wohome.video.module.Mine.module.About;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.org.wohome.video.R;
import com.org.wohome.video.main.BaseActivity;

/**
 * Shows the service terms text under a title bar with only a back button.
 */
public class ServiceTermActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.service_term);
		// findViewById only finds the title bar once the layout has been set.
		initTitleBar();
	}

	private void initTitleBar() {
		TextView title = (TextView) findViewById(R.id.title);
		title.setText("服务条款");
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
		// Repeat count 0 limits closing to the first key-down. Returning true consumes it so the
		// superclass does not handle back as well.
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
		// Right after finish(), this replaces the default exit animation.
		overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
	}
}
