/*
 * Feeds a list of Item to a ListView, one code_scan_result_item row per item, with the name in the
 * key view and the value in the value view. Inflated rows are recycled and their two TextViews are
 * cached in a ViewHolder kept in the view's tag.
 */
package com.org.wohome.video.module.Conversation.modle.TvAssistant;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.org.wohome.video.R;
import com.org.wohome.video.library.data.entity.Item;

import java.util.List;

/**
 * 扫描结果名片的各项：左边名称，右边内容。
 */
public class MyAdapter extends BaseAdapter {

	private Context context;
	private List<Item> list;

	public MyAdapter(Context context, List<Item> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list shows zero rows. getItem and getView index the list directly and are reached
		// only for positions below this count.
		return list != null ? list.size() : 0;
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
			// The row is inflated against parent without attaching it, so its layout parameters
			// come from the ListView while the adapter still returns the row itself.
			convertView = LayoutInflater.from(context).inflate(R.layout.code_scan_result_item, parent, false);
			holder = new ViewHolder();
			holder.key = (TextView) convertView.findViewById(R.id.key);
			holder.value = (TextView) convertView.findViewById(R.id.value);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Item item = list.get(position);
		holder.key.setText(item.getName());
		holder.value.setText(item.getValue());
		return convertView;
	}

	class ViewHolder {
		TextView key;
		TextView value;
	}
}
