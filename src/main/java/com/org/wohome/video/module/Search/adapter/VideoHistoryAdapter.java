package com.org.wohome.video.module.Search.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.org.wohome.video.R;
import com.org.wohome.video.module.Search.database.SearchInfor;

import java.util.List;

/**
 * Shows the names of saved searches, one cell per SearchInfor. Used for both the movie and the app
 * history grids; the list is kept by reference, so positions match the caller's list.
 */
public class VideoHistoryAdapter extends BaseAdapter {

	private Context mcontext;
	private List<SearchInfor> historyList;

	public VideoHistoryAdapter(Context mcontext, List<SearchInfor> historyList) {
		super();
		this.mcontext = mcontext;
		this.historyList = historyList;
	}

	@Override
	public int getCount() {
		// A null list shows as an empty grid.
		return historyList == null ? 0 : historyList.size();
	}

	@Override
	public Object getItem(int position) {
		return historyList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(mcontext, R.layout.search_list_item, null);
		}
		TextView search_text = (TextView) convertView.findViewById(R.id.search_text);
		search_text.setText(historyList.get(position).getName());
		return convertView;
	}
}
