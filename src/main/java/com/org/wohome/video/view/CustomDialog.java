/*
 * Builds a general confirmation dialog from the call reminder layout. The Builder setters only
 * record the title, the message or custom content, the button texts and listeners, and a centering
 * flag. create reads them all at once, so every setter must be called before create. The title and
 * each button are shown or hidden depending on whether their text is present, and the divider
 * lines follow the same state. A button click calls its stored listener with the dialog and the
 * button constant, then dismisses through the Builder's cancel, which acts on the dialog from the
 * latest create.
 */
package com.org.wohome.video.view;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.org.wohome.video.R;
import com.org.wohome.video.library.tools.StringUtils;

public class CustomDialog extends Dialog {

	public CustomDialog(Context context) {
		super(context);
	}

	public CustomDialog(Context context, int theme) {
		super(context, theme);
	}

	public static class Builder {
		/**
		 * Assigned by create and read by cancel and by the click handlers.
		 */
		CustomDialog dialog = null;
		private String message;
		private String title;
		private String positiveButtonText;
		private String negativeButtonText;
		private View contentView;
		private Context context;
		/**
		 * When true the message is centered; otherwise the layout's own gravity is kept.
		 */
		private boolean isDisplay = false;
		DialogInterface.OnClickListener positiveButtonClickListener;
		DialogInterface.OnClickListener negativeButtonClickListener;

		
		public Builder(BroadcastReceiver broadcastReceiver) {
			
		}

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		public Builder setMessage(int message) {
			this.message = (String) context.getText(message);
			return this;
		}

		public Builder setTitle(int title) {
			this.title = (String) context.getText(title);
			return this;
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		public Builder setContentView(View v) {
			this.contentView = v;
			return this;
		}

		public Builder setDisplayPosition(Boolean isDisplay ) {
			this.isDisplay = isDisplay;
			return this;
		}

		public Builder setPositiveButton(int positiveButtonText,
				DialogInterface.OnClickListener listener) {
			this.positiveButtonText = (String) context
					.getText(positiveButtonText);
			this.positiveButtonClickListener = listener;
			return this;
		}

		public Builder setPositiveButton(String positiveButtonText,
				DialogInterface.OnClickListener listener) {
			this.positiveButtonText = positiveButtonText;
			this.positiveButtonClickListener = listener;
			return this;
		}

		public Builder setNegativeButton(int negativeButtonText,
				DialogInterface.OnClickListener listener) {
			this.negativeButtonText = (String) context
					.getText(negativeButtonText);
			this.negativeButtonClickListener = listener;
			return this;
		}

		public Builder setNegativeButton(String negativeButtonText,
				DialogInterface.OnClickListener listener) {
			this.negativeButtonText = negativeButtonText;
			this.negativeButtonClickListener = listener;
			return this;
		}

		public CustomDialog create() {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			View layout = inflater.inflate(R.layout.call_reminder, null);

			dialog = new CustomDialog(context,
					R.style.Dialog);

			dialog.addContentView(layout, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

			TextView mTitle = (TextView) layout.findViewById(R.id.title);
			// The first divider goes with the title, so both are hidden together when the title is
			// null or empty.
			View line1 = layout.findViewById(R.id.line1);
			// 设置对话框标题
			if (TextUtils.isEmpty(title)) {
				line1.setVisibility(View.GONE);
				mTitle.setVisibility(View.GONE);

			} else {
				line1.setVisibility(View.VISIBLE);
				mTitle.setVisibility(View.VISIBLE);
				mTitle.setText(title);
			}

			Button positiveButton = (Button) layout
					.findViewById(R.id.positiveButton);
			// A button is shown only when its text passes StringUtils.isUnEmpty, so a listener set
			// with empty text leaves the button hidden.
			if (StringUtils.isUnEmpty(positiveButtonText)) {
				positiveButton.setVisibility(View.VISIBLE);
				positiveButton.setText(positiveButtonText);
				positiveButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The listener is optional; without one the button still closes the
						// dialog.
						if (positiveButtonClickListener != null) {
							positiveButtonClickListener.onClick(dialog,
									DialogInterface.BUTTON_POSITIVE);
						}
						// Dismisses only after the listener returns, so the listener still sees
						// the dialog showing.
						cancel();
					}
				});
			} else {
				positiveButton.setVisibility(View.GONE);
			}

			Button negativeButton = (Button) layout
					.findViewById(R.id.negativeButton);
			if (StringUtils.isUnEmpty(negativeButtonText)) {
				negativeButton.setVisibility(View.VISIBLE);
				negativeButton.setText(negativeButtonText);
				negativeButton.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						if (negativeButtonClickListener != null) {
							negativeButtonClickListener.onClick(dialog,
									DialogInterface.BUTTON_NEGATIVE);
						}
						cancel();
					}
				});
			} else {
				negativeButton.setVisibility(View.GONE);
			}

			TextView mMessage = (TextView) layout.findViewById(R.id.message);
			if (isDisplay) {
				mMessage.setGravity(Gravity.CENTER); //  显示在中间
			}

			LinearLayout mContent = (LinearLayout) layout
					.findViewById(R.id.content);
			// A message takes priority: when both a message and a content view are set, the
			// content view is ignored. Before a content view is added, every child the layout
			// placed in the content container is removed.
			if (null != message) {
				mMessage.setText(message);
			}else if (null != contentView) {
				mContent.removeAllViews();
				mContent.addView(contentView, new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			}

			// 隐藏分割线
			View line2 = layout.findViewById(R.id.line2);
			// The divider above the buttons is hidden only when neither button has a listener or a
			// text.
			if (negativeButtonClickListener == null
					&& positiveButtonClickListener == null
					&& StringUtils.isEmpty(negativeButtonText)
					&& StringUtils.isEmpty(positiveButtonText)) {
				line2.setVisibility(View.GONE);
			}else{
				line2.setVisibility(View.VISIBLE);
			}
			View line3 = layout.findViewById(R.id.line3);
			// The third divider depends only on the negative button text, whatever the positive
			// button has.
			if (StringUtils.isEmpty(negativeButtonText)) {
				line3.setVisibility(View.GONE);
			}else{
				line3.setVisibility(View.VISIBLE);
			}

			dialog.setContentView(layout);

			// Touches outside the dialog never close it; only the buttons do.
			dialog.setCanceledOnTouchOutside(false);
			return dialog;
		}

		/**
		 * Does nothing before create; after that it dismisses the last dialog created.
		 */
		public void cancel() {
			if (dialog != null) {
				dialog.dismiss();
			}
		}

	}
}
