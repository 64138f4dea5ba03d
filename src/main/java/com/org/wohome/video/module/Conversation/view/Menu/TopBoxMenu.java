package com.org.wohome.video.module.Conversation.view.Menu;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.org.wohome.video.R;
import com.org.wohome.video.library.tools.PhoneUtils;
import com.org.wohome.video.module.Conversation.entity.Contactcontact;
import com.org.wohome.video.module.Conversation.modle.TvAssistant.database.MyBoxDBManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部弹出的机顶盒选择菜单，列出本地保存的机顶盒，构造时即显示。
 * 点选一项后把弹窗和该机顶盒交给 OnItemClick，由调用方关闭弹窗。
 */
public class TopBoxMenu {

	private Context context;
	private PopupWindow popupWindow;
	/**
	 * Read only at click time, so it can be set after the constructor has already shown the menu.
	 */
	private OnItemClick onItemClick;

	public interface OnItemClick {
		void onClick(PopupWindow popupWindow, Contactcontact topbox);
	}

	public void setOnItemClick(OnItemClick onItemClick) {
		this.onItemClick = onItemClick;
	}

	/**
	 * The popup is built and shown immediately, so parent must already be attached to a window.
	 */
	public TopBoxMenu(Context context, View parent, String title) {
		this.context = context;
		initPopWindow(parent, title);
	}

	private void initPopWindow(View parent, String title) {
		// Inflated with no root because the PopupWindow supplies the size (full screen).
		View contentView = LayoutInflater.from(context).inflate(R.layout.popupwindow_topbox, null);
		TextView title_text = (TextView) contentView.findViewById(R.id.title_text);
		title_text.setText(title);
		Button cancal_btn = (Button) contentView.findViewById(R.id.cancal_btn);
		cancal_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The field is assigned later in this method, before showAtLocation, so it is set
				// before any click can arrive.
				popupWindow.dismiss();
			}
		});

		ListView list_box = (ListView) contentView.findViewById(R.id.list_box);
		// Saved boxes are read once, so database changes appear only in a newly built menu.
		list_box.setAdapter(new MenuAdapter(MyBoxDBManager.getMyBoxData(context)));
		list_box.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (onItemClick != null) {
					// The popup is not dismissed here. The handler receives it and decides when to
					// close it.
					onItemClick.onClick(popupWindow, (Contactcontact) parent.getItemAtPosition(position));
				}
			}
		});

		popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		// The background drawable together with focus and outside-touch lets the popup take key
		// events and be dismissed by the system.
		popupWindow.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.translucent_bg));
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		// The slide-in animation starts on the content view just before the popup is shown.
		contentView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.menu_in_bottom));
		popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
	}

	class MenuAdapter extends BaseAdapter {

		private List<Contactcontact> list;

		MenuAdapter(List<Contactcontact> list) {
			// A null result is replaced with an empty list so getCount and getItem never see null.
			this.list = list == null ? new ArrayList<Contactcontact>() : list;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.topbox_menu_item, parent, false);
				holder = new ViewHolder();
				holder.img_item_userface = (ImageView) convertView.findViewById(R.id.img_item_userface);
				holder.tv_item_username = (TextView) convertView.findViewById(R.id.tv_item_username);
				holder.tv_item_number = (TextView) convertView.findViewById(R.id.tv_item_number);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			Contactcontact box = list.get(position);
			// A null phone shows as an empty number. Otherwise the phone is trimmed and then
			// formatted by PhoneUtils.
			String number = box.getPhone() == null ? "" : PhoneUtils.getReasonablePhoneNumber(box.getPhone().trim());
			// 没有名字时用号码作名称
			String name = TextUtils.isEmpty(box.getName()) ? number : box.getName().trim();
			holder.tv_item_username.setText(name);
			holder.tv_item_number.setText(number);
			// The avatar is hidden on every row.
			holder.img_item_userface.setVisibility(View.GONE);
			return convertView;
		}

		class ViewHolder {
			ImageView img_item_userface;
			TextView tv_item_username;
			TextView tv_item_number;
		}
	}
}
