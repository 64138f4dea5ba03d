/*
 * Binds MineItemBean entries to rows of mine_listview_item, each an icon and a name. A ViewHolder
 * stored in the row's tag keeps its two views, so findViewById runs only when a row is first
 * inflated.
 */
package com.org.wohome.video.module.Mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.org.wohome.video.R;
import com.org.wohome.video.library.data.entity.MineItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * “我的”页面的列表：每行一个图标和名称，点击由列表的 OnItemClickListener 处理
 */
public class MineListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<MineItemBean> mData;

    public MineListAdapter(Context context, List<MineItemBean> data) {
        this.inflater = LayoutInflater.from(context);
        // Null data becomes an empty list so getCount returns 0. A non-null list is kept by
        // reference, so the caller's later changes show once the list redraws.
        this.mData = (data == null ? new ArrayList<MineItemBean>() : data);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as the id, so ids follow position and not the item.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Passing parent with attachToRoot false gives the row the parent's layout params
            // without adding it; the list adds it itself.
            convertView = inflater.inflate(R.layout.mine_listview_item, parent, false);
            holder = new ViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.iv_mine_item_icon);
            holder.name = (TextView) convertView.findViewById(R.id.tv_mine_item_name);
            convertView.setTag(holder);
        } else {
            // A recycled row was built by an earlier call here, so its tag is the holder set
            // above.
            holder = (ViewHolder) convertView.getTag();
        }
        MineItemBean item = mData.get(position);
        // Both fields are set on every call because a recycled row still shows its previous item.
        holder.icon.setImageResource(item.getIconRes());
        holder.name.setText(item.getName());
        return convertView;
    }

    /**
     * Caches a row's icon and name views.
     */
    class ViewHolder {
        ImageView icon;
        TextView name;
    }
}
