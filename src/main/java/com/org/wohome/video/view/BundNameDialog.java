/*
 * Builds a dialog in which the user renames a bound set-top box. The Builder takes a context, an
 * account and a callback, and create inflates the reminder layout with a fixed title and a text
 * field. Confirming with a non-empty name stores it under the account through BindNameShared,
 * calls the callback so the caller can redraw, and then dismisses. Both buttons dismiss through
 * the Builder's cancel, which acts on the dialog from the most recent create.
 */
package com.org.wohome.video.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.org.wohome.video.R;
import com.org.wohome.video.library.data.sharedPreferences.BindNameShared;

@SuppressLint("InflateParams")
public class BundNameDialog extends Dialog {
	public BundNameDialog(Context context) {
		super(context);
	}

	public BundNameDialog(Context context, int theme) {
		super(context, theme);
	}

	public static class Builder {


		private BundNameDialog dialog = null;
		/**
		 * Account key under which the entered name is saved. The click handler reads it when the
		 * button is pressed, so setAccount still takes effect if called after create.
		 */
		String mAccount;

		Context context;

		/**
		 * Listener for this Builder only.
		 */
		mInterface interfacer;

		public Builder(BroadcastReceiver broadcastReceiver) {

		}

		public Builder(Context context) {
			this.context = context;
		}

		/**
		 * The callback is invoked without a null check once a name is saved, so it must be set
		 * before the user can confirm.
		 */
		public Builder setInterface(final mInterface _interface) {
			interfacer = _interface;

			return this;
		}

		public Builder setAccount(String mAccount) {
			this.mAccount = mAccount;
			return this;
		}

		public BundNameDialog create() {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			View layout = inflater.inflate(R.layout.bund_reminder, null);

			dialog = new BundNameDialog(context,
					R.style.Dialog);

			dialog.addContentView(layout, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

			((TextView) layout.findViewById(R.id.title)).setText("编辑机顶盒名称");


			final EditText message = (EditText) layout.findViewById(R.id.eTmessage);

			Button positiveButton = (Button) layout
					.findViewById(R.id.positiveButton);
			if (positiveButton != null) {
				positiveButton.setVisibility(View.VISIBLE);
				positiveButton.setText(context
						.getString(R.string.sure));
				positiveButton.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						// The text is not trimmed, so a name made only of spaces passes the
						// emptiness check and is stored as typed.
						String name = message.getText().toString();
						if (TextUtils.isEmpty(name)) {
							Toast.makeText(context, "请输入机顶盒名字", Toast.LENGTH_LONG).show();
						} else {

							// The name is saved before the callback runs, so RefreshView already
							// sees the new value.
							BindNameShared.setBindBoxData(context, mAccount, name);

							interfacer.RefreshView();

							cancel();
						}
					}
				});
			}

			Button negativeButton = (Button) layout
					.findViewById(R.id.negativeButton);
			if (negativeButton != null) {
				negativeButton.setVisibility(View.VISIBLE);
				negativeButton.setText(context
						.getString(R.string.cancel));

				negativeButton.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						cancel();
					}
				});
			}

			dialog.setContentView(layout);

			// Touches outside the dialog do not close it.
			dialog.setCanceledOnTouchOutside(false);
			return dialog;
		}

		public void cancel() {

			if (dialog != null) {
				dialog.dismiss();
			}
		}

	}

	/**
	 * Callback fired after a new box name has been saved.
	 */
	public interface mInterface{
		void RefreshView();
	}
}
