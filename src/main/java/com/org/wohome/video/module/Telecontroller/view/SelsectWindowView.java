/*
 * Shows a full-screen popup, sliding in from the bottom, that lists IPTV boxes by saved name or
 * id, with their online state. The constructor builds and shows it at once. Tapping an online row
 * passes the popup and that box's id to the OnSeleItemClick set through setOnItemClick; an offline
 * row only shows a toast. The cancel button dismisses the popup, and the callback receives the
 * popup so it can dismiss it too.
 */
package com.org.wohome.video.module.Telecontroller.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.duer.dcs.http.proxy.model.Iptv;
import com.org.wohome.video.R;
import com.org.wohome.video.library.data.sharedPreferences.BindNameShared;
import com.org.wohome.video.library.tools.CodeObfuscationUtils;

import java.util.ArrayList;
import java.util.List;

public class SelsectWindowView {

	private Context context = null;
	private List<Iptv> IptvList;

	private PopupWindow popupWindow;
	/**
	 * Must be set before an online row is tapped: the item handler calls it without a null check,
	 * and the popup is already showing when the constructor returns.
	 */
	private OnSeleItemClick onItemClick;

	public void setOnItemClick(OnSeleItemClick onItemClick) {
		this.onItemClick = onItemClick;
	}

	/**
	 * IptvList may be null; the adapter then shows an empty list.
	 */
	public SelsectWindowView(Context context, View parent, String title , List<Iptv> IptvList) {
		this.context = context;
		this.IptvList = IptvList;
		this.initPopWindow(parent,title);
	}

	private void initPopWindow(View parent, String title) {
		View contentView = LayoutInflater.from(this.context).inflate(R.layout.popupwindow_topbox, null);
		// An empty listener makes the content view clickable, so taps on it are consumed there.
		contentView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {}
		});

		//初始化控件
		TextView title_text = (TextView) contentView.findViewById(R.id.title_text);
		// A null or empty title falls back to the default menu title string.
		if(!TextUtils.isEmpty(title)){ title_text.setText(title); }
		else{ title_text.setText(context.getResources().getString(R.string.topbox_menu_title)); } // 提示标题
		Button cancal_btn = (Button) contentView.findViewById(R.id.cancal_btn);
		cancal_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});

		//设置数据源
		ListView list_box = (ListView) contentView.findViewById(R.id.list_box);
		MenuAdapter adapter =new MenuAdapter(this.context, IptvList);
		list_box.setAdapter(adapter);
		list_box.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Rows hold the Iptv objects of the list, fetched back through the adapter's
				// getItem.
				Iptv iptv = (Iptv)parent.getItemAtPosition(position);
				// Offline boxes never reach the callback; a long toast says the box is not online.
				if(!iptv.isOnline()) {
					Toast.makeText(context, "当前机顶盒不在线", Toast.LENGTH_LONG).show();
				} else {
					// The popup is passed along so the callback can dismiss it after acting on the
					// id.
					onItemClick.onClick(popupWindow, iptv.getIptvId());
				}
			}
		});

		// Any failure while creating or showing the popup is logged, and the constructor returns
		// normally.
		try {
			this.popupWindow = new PopupWindow(parent, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			this.popupWindow.setContentView(contentView);
			this.popupWindow.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.translucent_bg));
			// Focusable, with a background drawable set, so the back key and outside touches
			// dismiss the popup.
			this.popupWindow.setFocusable(true);
			this.popupWindow.setOutsideTouchable(true);
			this.popupWindow.update();
			//初始化动画 布局加载动画
			Animation animTask = AnimationUtils.loadAnimation(this.context, R.anim.menu_in_bottom);
			// The slide-in animation is started on the content before the popup is shown.
			contentView.startAnimation(animTask);

			// Anchored to the bottom of the parent's window, with no offset.
			this.popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
		} catch (Exception e) {
			Log.e("SelsectWindowView", "Failed to show the selection window", e);
		}
	}

	//数据源适配器
	class MenuAdapter extends BaseAdapter {

		/**
		 * Holder of the row being bound; recycled rows bring theirs back through the view tag.
		 */
		private ViewHolder mHolder = null;
		private LayoutInflater layoutInflater;
		private List<Iptv> list = null;

		public MenuAdapter(Context context, List<Iptv> list) {
			this.layoutInflater = LayoutInflater.from(context);
			// A null list becomes an empty one, so getCount returns 0.
			this.list = (list == null ? new ArrayList<Iptv>() : list);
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
			// Row ids are simply the positions.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// Inflates a row only when no recycled one is given, and caches its child views in the
			// tag.
			if (convertView == null) {
				mHolder = new ViewHolder();
				convertView = layoutInflater.inflate(R.layout.topbox_menu_item,parent, false);
				mHolder.img_item_userface = (ImageView) convertView.findViewById(R.id.img_item_userface);
				mHolder.tv_item_username = (TextView) convertView.findViewById(R.id.tv_item_username);
				mHolder.tv_item_number = (TextView) convertView.findViewById(R.id.tv_item_number);
				convertView.setTag(mHolder);
			} else {
				mHolder = (ViewHolder) convertView.getTag();
			}

			if (list != null) {
				// The label is the name saved in BindNameShared under the processed box id. With
				// no saved name, the processed id itself is shown. Either way it is followed by an
				// online or offline suffix in full-width brackets.
				if(list.get(position).isOnline()) {
					String name = BindNameShared.getBindBoxData(context,CodeObfuscationUtils.noObfuscate(list.get(position).getIptvId()));
					if (!TextUtils.isEmpty(name)) {
						mHolder.tv_item_username.setText(name + "（在线）");
					} else {
						mHolder.tv_item_username.setText(CodeObfuscationUtils.noObfuscate(list.get(position).getIptvId()) + "（在线）");
					}
				} else {
					String name = BindNameShared.getBindBoxData(context,CodeObfuscationUtils.noObfuscate(list.get(position).getIptvId()));
					if (!TextUtils.isEmpty(name)) {
						mHolder.tv_item_username.setText(name + "（离线）");
					} else {
						mHolder.tv_item_username.setText(CodeObfuscationUtils.noObfuscate(list.get(position).getIptvId())+ "（离线）");
					}
				}

				// The avatar is set but hidden, so rows show text only.
				mHolder.img_item_userface.setImageResource(R.drawable.default_photo);
				mHolder.img_item_userface.setVisibility(View.GONE);
			}

			return convertView;
		}

		class ViewHolder {
			private ImageView img_item_userface;				//头像
			private TextView tv_item_username;					//名称
			private TextView tv_item_number;					//号码
		}

	}

	/**
	 * Receives the popup and the chosen online box's id.
	 */
	public interface OnSeleItemClick{
		public void onClick(PopupWindow dialog, String iptvId);
	}

}
