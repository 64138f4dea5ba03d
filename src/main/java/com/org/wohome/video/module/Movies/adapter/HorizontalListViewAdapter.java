/*
 * Backs the horizontal episode strip: each string in the list is one episode label. The item at
 * selectIndex is drawn as a play icon with no text, and every other item shows its trimmed label
 * on the series background. The caller changes selectIndex and must call notifyDataSetChanged
 * before the change appears. Recycled rows keep their TextView in a ViewHolder tag, so it is
 * looked up only once per row.
 */
package com.org.wohome.video.module.Movies.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.org.wohome.video.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 剧集横条的适配器：每项一个集数，选中的一项显示播放图标
 */
public class HorizontalListViewAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    private List<String> list;
    /**
     * -1 means no item is highlighted.
     */
    public int selectIndex = -1;

    public HorizontalListViewAdapter(Context context, List<String> list) {
        this.layoutInflater = LayoutInflater.from(context);
        // A null list becomes an empty one, so getCount is 0. Otherwise the caller's list is kept
        // by reference, and its changes show after notifyDataSetChanged.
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // The parent is passed only so the item's layout params resolve; attachToRoot is false
            // because the list adds the view itself.
            convertView = layoutInflater.inflate(R.layout.activity_horizontal_item, parent, false);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.seriesName);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Same look as the series menu: the selected episode shows the play icon with no text.
        if (selectIndex == position) {
            // Both branches set the text and the background, because a recycled view may still
            // carry the other state.
            holder.name.setText("");
            holder.name.setBackgroundResource(R.drawable.icon_video_play);
        } else {
            // Entries must not be null, since trim() is called on each shown label.
            holder.name.setText(list.get(position).trim());
            holder.name.setBackgroundResource(R.drawable.icon_series);
        }
        return convertView;
    }

    class ViewHolder {
        TextView name;
    }
}
