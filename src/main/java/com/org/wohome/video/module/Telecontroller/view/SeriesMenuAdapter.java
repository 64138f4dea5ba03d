/*
 * Supplies the episode grid cells. Each shows its trimmed label on a series background, except the
 * cell at selectIndex, which shows only a play icon. SeriesMenu sets selectIndex and calls
 * notifyDataSetChanged to move the highlight.
 */
package com.org.wohome.video.module.Telecontroller.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.org.wohome.video.R;

import java.util.ArrayList;
import java.util.List;

//数据源适配器
class SeriesMenuAdapter extends BaseAdapter {
	
	private ViewHolder mHolder = null;
	private LayoutInflater layoutInflater;
	private List<String> list = null;
	/**
	 * Position of the highlighted cell; the default -1 matches no position, so nothing is
	 * highlighted.
	 */
	public int selectIndex = -1;				

	public SeriesMenuAdapter(Context context, List<String> list) {
		this.layoutInflater = LayoutInflater.from(context);
		// A null list becomes an empty one, so getCount returns 0.
		this.list = (list == null ? new ArrayList<String>() : list);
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
	public View getView(int position, View v, ViewGroup parent) {

		// Inflates a cell only when no recycled one is given, and stores a new holder in its tag.
		if (v == null) {
			mHolder = new ViewHolder();
			v = layoutInflater.inflate(R.layout.hot_list_item, parent,	false);
			v.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) v.getTag();
		}
		
		// The label view is looked up on every bind, recycled cells included.
		mHolder.name = (TextView) v.findViewById(R.id.seriesName);

		if (list != null) {
			if(selectIndex == position){
				mHolder.name.setText("");
				mHolder.name.setBackgroundResource(R.drawable.icon_video_play);
			} else {
				// trim() strips surrounding whitespace, so " 12 " shows as "12".
				mHolder.name.setText(list.get(position).trim());
				mHolder.name.setBackgroundResource(R.drawable.icon_series);
			}
		}

		return v;
	}
	
	class ViewHolder {
		TextView name;
	}

}
