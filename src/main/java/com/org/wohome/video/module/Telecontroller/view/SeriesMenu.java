/*
 * Shows an episode picker popup over a grid backed by SeriesMenuAdapter, with the current episode
 * highlighted. Lists of up to 50 episodes use a bottom sheet with a cancel button. Longer lists
 * use a titled full-screen layout that slides in from the right and sets the full-screen flag on
 * MovieThemeActivity's window; the flag is cleared when it closes. A grid tap moves the highlight
 * and passes the popup and position to the OnItemClick set through setOnItemClick.
 */
package com.org.wohome.video.module.Telecontroller.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.org.wohome.video.R;
import com.org.wohome.video.module.Movies.activity.MovieThemeActivity;

import java.util.List;

public class SeriesMenu {

	private Context context = null;
	private List<String> list;

	private PopupWindow popupWindow;
	private OnItemClick onItemClick;

	/**
	 * Builds no popup; only the four-argument constructor shows one.
	 */
	public SeriesMenu() {}

	/**
	 * list must not be null, since its size is read first; selectIndex is the cell to highlight.
	 * The popup is showing when this returns, so setOnItemClick has to be called before the first
	 * tap.
	 */
	public SeriesMenu(Context context, int selectIndex, View parent, List<String> list) {
		this.context = context;
		this.list = list;
		initPopWindow(selectIndex, parent);
	}

	private void initPopWindow(int selectIndex, View parent) {
		View contentView;
		// 50 is the cut-off: 50 episodes get the bottom sheet, 51 get the full-screen list.
		if (list.size() <= 50){
			contentView = LayoutInflater.from(context).inflate(R.layout.popupwindow_series, null);
			contentView.findViewById(R.id.cancal_btn).setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					popupWindow.dismiss();
				}
			});
			Animation animTask = AnimationUtils.loadAnimation(context, R.anim.menu_in_bottom);	// 初始化动画 布局加载动画
			contentView.startAnimation(animTask);
		} else {
			// Full screen is set on MovieThemeActivity while the long list is open, and is cleared
			// when the popup is dismissed.
			if(MovieThemeActivity.activity != null){
				MovieThemeActivity.activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			}
			contentView = LayoutInflater.from(context).inflate(R.layout.activity_popupwindow_series, null);
			TextView title = (TextView)contentView.findViewById(R.id.title);
			title.setText("剧集");
			contentView.findViewById(R.id.btn_left).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(MovieThemeActivity.activity != null){
						// Cleared here and again by the dismiss listener, so closing through this
						// button or any other way leaves the flag off.
						MovieThemeActivity.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
					}
					popupWindow.dismiss();
				}
			});
			Animation animTask = AnimationUtils.loadAnimation(context, R.anim.in_from_right);	// 初始化动画 布局加载动画
			contentView.startAnimation(animTask);
		}
		
		// An empty listener makes the content clickable, so taps on it are consumed there.
		contentView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {}
		});

		//初始化控件
		GridView seriesList = (GridView) contentView.findViewById(R.id.seriesList);

		//设置数据源
		final SeriesMenuAdapter adapter =new SeriesMenuAdapter(context, list);
		seriesList.setAdapter(adapter);
		// Set after setAdapter and followed by notifyDataSetChanged, so the grid redraws with the
		// highlight.
		adapter.selectIndex = selectIndex;
		adapter.notifyDataSetChanged();

		seriesList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The highlight moves before the callback runs; onItemClick is called without a
				// null check.
				adapter.selectIndex = position;
				adapter.notifyDataSetChanged();
				onItemClick.onClick(popupWindow, position);
			}
		});
		
		popupWindow = new PopupWindow(parent, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		popupWindow.setContentView(contentView);
		popupWindow.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.translucent_bg));
		// Focusable, with a background drawable, so back and outside touches dismiss the popup.
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		// Only the long-list path set the full-screen flag, so only that path needs it cleared on
		// dismiss.
		if (list.size() > 50) {
			popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					if(MovieThemeActivity.activity != null){
						MovieThemeActivity.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
					}
				}
			});
		}
		popupWindow.update();
		popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
	}
	
	public void setOnItemClick(OnItemClick onItemClick) {
		this.onItemClick = onItemClick;
	}

	/**
	 * Receives the popup and the tapped grid position, counted from 0.
	 */
	public interface OnItemClick{
		public void onClick(PopupWindow dialog, int position);
	}
	
}
