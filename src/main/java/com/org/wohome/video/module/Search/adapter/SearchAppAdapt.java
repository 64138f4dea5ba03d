/*
 * Shows a list of AppByCategory entries as rows with a name, a description and an icon. Each
 * getView call inflates app_item_list and fills the three holder views. It then passes the icon
 * URL to the shared ImageLoader, which loads the icon asynchronously with the options built in the
 * constructor.
 */
package com.org.wohome.video.module.Search.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.org.wohome.video.R;
import com.org.wohome.video.library.data.entity.AppByCategory;
import com.org.wohome.video.library.tools.ShowImageView;

import java.util.List;

public class SearchAppAdapt extends BaseAdapter {

	private Context mcontext;
	private List<AppByCategory> applist;
	
	// ImageLoader 缓存加载  
	protected ImageLoader         imageLoader = ImageLoader.getInstance();  
	/**
	 * These options are built once per adapter and reused for every row, so icons are cached both
	 * in memory and on disk. RGB_565 stores two bytes per pixel instead of four and has no alpha.
	 */
	protected DisplayImageOptions options;  
	
	public SearchAppAdapt(Context mcontext, List<AppByCategory> applist) {
		super();
		this.mcontext = mcontext;
		this.applist = applist;
		// 使用DisplayImageOption.Builder()创建DisplayImageOptions  
		options = new DisplayImageOptions.Builder()  
		                .cacheInMemory(true).cacheOnDisk(true)  
		                .considerExifParams(true)  
		                .bitmapConfig(Bitmap.Config.RGB_565)  
		                .build();  
	}

	@Override
	public int getCount() {
		return applist.size();
	}

	@Override
	public Object getItem(int position) {
		return applist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		// A new row and a new holder are made on every call and the incoming convertView is
		// replaced, so the holder is never kept as a tag.
		final ViewHodle viewhodle=new ViewHodle();
		convertView = View.inflate(mcontext, R.layout.app_item_list, null);
		viewhodle.Iv_app_icon = (ImageView)convertView.findViewById(R.id.Iv_app_icon);
		viewhodle.Tv_app_title = (TextView)convertView.findViewById(R.id.Tv_app_title);
		viewhodle.Tv_app_content = (TextView)convertView.findViewById(R.id.Tv_app_content);
		viewhodle.Tv_app_title.setText(applist.get(position).getName());
		if(applist.get(position).getDes()!=null){
			viewhodle.Tv_app_content.setText(""+applist.get(position).getDes());
		}else{
			viewhodle.Tv_app_content.setText("");
		}
		//显示小图地址
		String url = ShowImageView.getPictureUrl(applist.get(position).getPictures(), 0);
		// Picture index 0 is tried first, and index 1 is read only when index 0 gives null. If
		// both give null, that null goes to the loader unchanged.
		if(url==null){
			url = ShowImageView.getPictureUrl(applist.get(position).getPictures(), 1);
		}	
		imageLoader.displayImage(url, viewhodle.Iv_app_icon, options);
		return convertView;
	}
	class ViewHodle
	{
		private ImageView Iv_app_icon;//图片
		private TextView Tv_app_title;//名称
		private TextView Tv_app_content;//内容
	}
}
