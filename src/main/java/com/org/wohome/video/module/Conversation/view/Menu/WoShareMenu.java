/*
 * ShareContent stores what to share, and showShareMenu builds and shows a new full-screen popup on
 * each call. onClick always dismisses that popup first, then routes by the clicked view's id. The
 * two chat options send a plain-text ACTION_SEND through a chooser. SMS and mail use ACTION_SENDTO
 * with no recipient. A missing title, content or URL is treated as an empty string, and if no app
 * can handle the intent a toast is shown instead.
 */
package com.org.wohome.video.module.Conversation.view.Menu;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.org.wohome.video.R;
import com.org.wohome.video.library.data.entity.ShareInfos;

/**
 * 底部弹出的分享菜单。微信好友、朋友圈交给系统的分享选择框 (ACTION_SEND)，
 * 短信和邮件直接打开短信、邮件编辑界面；分享内容为 ShareInfos 的标题、内容和链接。
 */
public class WoShareMenu implements View.OnClickListener {

	private Context context;
	private PopupWindow popupWindow;
	/**
	 * May be null, or may hold null fields. getTitle and getText turn both cases into "".
	 */
	private ShareInfos shareInfos;

	public WoShareMenu(Context context) {
		this.context = context;
	}

	/** 设置分享内容 */
	public void ShareContent(ShareInfos shareInfos) {
		this.shareInfos = shareInfos;
	}

	/** 在 parent 所在窗口底部显示菜单 */
	public void showShareMenu(View parent) {
		View contentView = LayoutInflater.from(context).inflate(R.layout.popupwindow_share, null);
		// The root view is a listener too, so a tap outside the buttons reaches the default branch
		// and only closes the menu.
		contentView.setOnClickListener(this);
		contentView.findViewById(R.id.weixin).setOnClickListener(this);
		contentView.findViewById(R.id.friends).setOnClickListener(this);
		contentView.findViewById(R.id.sms).setOnClickListener(this);
		contentView.findViewById(R.id.mail).setOnClickListener(this);
		contentView.findViewById(R.id.cancal).setOnClickListener(this);

		popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		popupWindow.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.translucent_bg));
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		contentView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.menu_in_bottom));
		popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
	}

	@Override
	public void onClick(View v) {
		// Dismissed first for every id, so the popup is gone before any other app opens. This
		// needs showShareMenu to have run.
		popupWindow.dismiss();
		switch (v.getId()) {
		case R.id.weixin:
			// The WeChat and Moments options build the same intent and differ only in the chooser
			// title. The app is picked by the user.
			share(context.getString(R.string.share_weixin));
			break;
		case R.id.friends:
			share(context.getString(R.string.share_friends));
			break;
		case R.id.sms:
			// "smsto:" with no number opens a blank message screen, and the body travels in the
			// "sms_body" extra.
			Intent sms = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
			sms.putExtra("sms_body", getText());
			start(sms);
			break;
		case R.id.mail:
			// A "mailto:" intent limits the handlers to email apps.
			Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
			mail.putExtra(Intent.EXTRA_SUBJECT, getTitle());
			mail.putExtra(Intent.EXTRA_TEXT, getText());
			start(mail);
			break;
		default:
			// 取消或点在菜单外
			break;
		}
	}

	private void share(String chooserTitle) {
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_SUBJECT, getTitle());
		send.putExtra(Intent.EXTRA_TEXT, getText());
		start(Intent.createChooser(send, chooserTitle));
	}

	private void start(Intent intent) {
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(context, "没有可以分享的应用", Toast.LENGTH_SHORT).show();
		}
	}

	private String getTitle() {
		return shareInfos == null || shareInfos.getTitle() == null ? "" : shareInfos.getTitle();
	}

	/** 内容后接链接 */
	private String getText() {
		String content = shareInfos == null || shareInfos.getContent() == null ? "" : shareInfos.getContent();
		String url = shareInfos == null || shareInfos.getUrl() == null ? "" : shareInfos.getUrl();
		if (TextUtils.isEmpty(url)) {
			return content;
		}
		// Empty content gives just the link, and an empty link gives just the content. When both
		// are present they are joined by one space.
		return TextUtils.isEmpty(content) ? url : content + " " + url;
	}
}
