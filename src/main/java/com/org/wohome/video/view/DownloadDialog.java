/*
 * Shows a title and a progress bar in a dialog with two buttons, and both buttons simply dismiss
 * it. The views are looked up in init, called from onCreate, which runs when the dialog is first
 * shown. setTitle and setProgress must therefore be called after show, or the view fields are
 * still null.
 */
package com.org.wohome.video.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.org.wohome.video.R;

public class DownloadDialog extends Dialog implements View.OnClickListener {

	private TextView dialog_title;
	private ProgressBar dialog_progress;
	private Context context;

	public DownloadDialog(Context context) {
		super(context);
		this.context = context;
	}

	public DownloadDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
		// With this constructor the dialog does not close on an outside touch; the one-argument
		// form keeps the platform default.
		this.setCanceledOnTouchOutside(false);
	}

	public DownloadDialog(Context context, int theme, boolean canceledOnTouch) {
		super(context, theme);
		this.context = context;
		this.setCanceledOnTouchOutside(canceledOnTouch);
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title feature is removed before the content is set, because the window requires
		// features to be requested before setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.dialog_download);
		init();
	}

	public void init() {
		dialog_title = (TextView) findViewById(R.id.dialog_title);
		dialog_progress = (ProgressBar) findViewById(R.id.update_progress);

		Button btn_ok = (Button) findViewById(R.id.btn_ok);
		btn_ok.setOnClickListener(this);

		Button btn_cancle = (Button) findViewById(R.id.btn_cancle);
		btn_cancle.setOnClickListener(this);
	}

	/**
	 * 设置Title
	 */
	public void setTitle(String title) {
		dialog_title.setText(title);
	}

	public void setTitle(int title) {
		dialog_title.setText(context.getString(title));
	}

	/**
	 * 设置当前进度 0-100
	 */
	public void setProgress(int progress) {
		// Values outside 0 to 100 are ignored and the bar keeps its previous value; for example,
		// 120 leaves it unchanged.
		if (progress >= 0 && progress <= 100) {
			dialog_progress.setProgress(progress);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_ok:
			dismiss();
			break;
		case R.id.btn_cancle:
			dismiss();
			break;
		}
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){
			int count = event.getRepeatCount();
		}
		// Returns false for every key, so the key is reported as not handled.
		return false;
	}
}
