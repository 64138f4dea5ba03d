/*
 * Shows an update prompt as a non-cancelable dialog with an optional image, a title, a scrollable
 * message and up to two buttons. Builder collects texts, image and listeners through chained
 * setters; create() then inflates dialog_update, fills it in initView and wraps it in an
 * UpdateDialog styled R.style.Dialog. While a dialog from the same Builder is showing, create()
 * returns it unchanged, so setter changes apply only to the next dialog it builds. Each button
 * dismisses the dialog before calling its listener.
 */
package com.org.wohome.video.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.org.wohome.video.R;

public class UpdateDialog extends Dialog {

	private final static String TAG = "UpdateDialog";

	protected UpdateDialog(Context context) {
		super(context);
	}

	public UpdateDialog(Context context, int theme) {
		super(context, theme);
	}

	public static class Builder {
		private Context context;
		private String message, title;
		private int imageResId;
		/**
		 * Start empty, and the String setters never store null here, so an unset button is hidden
		 * unless it has a listener.
		 */
		private String positiveButtonText = "", negativeButtonText = "";
		private Button positiveButton, negativeButton;
		/**
		 * Last dialog built by this Builder; create() and isCreate() both decide by whether it is
		 * showing.
		 */
		UpdateDialog dialog;
		DialogInterface.OnClickListener positiveButtonClickListener,
				negativeButtonClickListener;

		public Builder(Context context) {
			this.context = context;
		}

		/**
		 * A new dialog, and a fresh view from the current setter values, is built only when none
		 * exists or the last one is not showing. With setCancelable(false) and
		 * setCanceledOnTouchOutside(false), neither the back key nor a touch outside closes it.
		 */
		public UpdateDialog create() {
			if (dialog == null || !dialog.isShowing()) {
				View view = createChild();
				dialog = new UpdateDialog(context, R.style.Dialog);
				dialog.setCanceledOnTouchOutside(false);
				dialog.setCancelable(false);
				dialog.addContentView(view, new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			}

			return dialog;
		}

		/**
		 * True only while a dialog built here is on screen; a dismissed or never-built dialog
		 * gives false.
		 */
		public boolean isCreate() {
			if (dialog != null && dialog.isShowing())
				return true;
			return false;
		}

		private View createChild() {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			View layout = inflater.inflate(R.layout.dialog_update, null);
			initView(layout);
			return layout;
		}

		/**
		 * Runs on each build, so the button fields always point at the newest dialog's buttons.
		 */
		private void initView(View layout) {
			ImageView mImage = ((ImageView) layout.findViewById(R.id.image));
			TextView mTitle = (TextView) layout.findViewById(R.id.title);
			TextView mMessage = (TextView) layout.findViewById(R.id.message);
			positiveButton = (Button) layout.findViewById(R.id.positiveButton);
			negativeButton = (Button) layout.findViewById(R.id.negativeButton);
			if (imageResId > 0) {
				mImage.setImageResource(imageResId);
			}

			int lineCount;
			// A missing title or message is replaced by its string resource and stored back in the
			// field, so later builds reuse the default.
			if (TextUtils.isEmpty(title)) {
				title = context.getString(R.string.soft_update_title);
			}
			// About twelve characters per title line, with no cap: a 25-character title gives 25 /
			// 12 = 2, so 3 lines.
			lineCount = title.length() / 12;
			mTitle.setLines(lineCount + 1);
			mTitle.setText(title);

			if (TextUtils.isEmpty(message)) {
				message = context.getString(R.string.soft_update_info);
			}

			// About fourteen characters per message line, capped at 11 lines: 30 characters give 2
			// + 1 = 3 lines, while 200 characters give 14, cut to 10, so 11 lines, and longer text
			// scrolls.
			lineCount = message.length() / 14;
			if (lineCount >= 10) {
				lineCount = 10;
			}
			mMessage.setLines(lineCount + 1);
			mMessage.setText(message);
			mMessage.setMovementMethod(ScrollingMovementMethod.getInstance());
			// A button is hidden only when it has neither a listener nor text; a listener with
			// empty text still shows a blank button.
			if (positiveButtonClickListener == null
					&& TextUtils.isEmpty(positiveButtonText)) {
				positiveButton.setVisibility(View.GONE);
			} else {
				positiveButton.setVisibility(View.VISIBLE);
			}
			positiveButton.setText(positiveButtonText);
			positiveButton.setOnClickListener(new android.view.View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// Dismissal comes first, so the listener runs with the dialog already closed
					// and receives that same dialog.
					if (dialog != null)
						dialog.dismiss();
					if (positiveButtonClickListener != null) {
						positiveButtonClickListener.onClick(dialog,
								Dialog.BUTTON_POSITIVE);
					}
				}
			});
			if (negativeButtonClickListener == null
					&& TextUtils.isEmpty(negativeButtonText)) {
				negativeButton.setVisibility(View.GONE);
			} else {
				negativeButton.setVisibility(View.VISIBLE);
			}
			negativeButton.setText(negativeButtonText);
			negativeButton.setOnClickListener(new android.view.View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					if (dialog != null)
						dialog.dismiss();
					if (negativeButtonClickListener != null) {
						negativeButtonClickListener.onClick(dialog,
								Dialog.BUTTON_NEGATIVE);
					}
				}
			});
		}

		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		public Builder setMessage(int message) {
			this.message = (String) context.getText(message);
			return this;
		}

		/**
		 * Set the Dialog title from resource
		 */
		public Builder setTitle(int title) {
			this.title = (String) context.getText(title);
			return this;
		}

		/**
		 * Set the Dialog title from String
		 */
		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		public Builder setImage(int imageResId) {
			this.imageResId = imageResId;
			return this;
		}

		/**
		 * Only a positive resource ID replaces the text; 0 keeps the earlier text. The listener is
		 * always replaced, even by null.
		 */
		public Builder setPositiveButton(int positiveButtonText,
				DialogInterface.OnClickListener listener) {
			if (positiveButtonText > 0) {
				this.positiveButtonText = (String) context
						.getText(positiveButtonText);
			}
			this.positiveButtonClickListener = listener;
			return this;
		}

		/**
		 * A null string keeps the earlier text, while the listener is replaced regardless.
		 */
		public Builder setPositiveButton(String positiveButtonText,
				DialogInterface.OnClickListener listener) {
			if (positiveButtonText != null) {
				this.positiveButtonText = positiveButtonText;
			}
			this.positiveButtonClickListener = listener;
			return this;
		}

		public Builder setNegativeButton(int negativeButtonText,
				DialogInterface.OnClickListener listener) {
			if (negativeButtonText > 0) {
				this.negativeButtonText = (String) context
						.getText(negativeButtonText);
			}
			this.negativeButtonClickListener = listener;
			return this;
		}

		public Builder setNegativeButton(String negativeButtonText,
				DialogInterface.OnClickListener listener) {
			if (negativeButtonText != null) {
				this.negativeButtonText = negativeButtonText;
			}
			this.negativeButtonClickListener = listener;
			return this;
		}

		/**
		 * Works only after create() has built the view, since negativeButton is assigned in
		 * initView; it hides the button of the current dialog, and the next build sets visibility
		 * again from the stored text and listener.
		 */
		public void setForceUpdate(boolean forceUpdate) {
			if (forceUpdate) {
				negativeButton.setVisibility(View.GONE);
			}
		}

	}

}
