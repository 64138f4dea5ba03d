/*
 * Feeds AppByCategory entries into app_item_list rows that show only an icon and a name. Each
 * getView call inflates a new row, hides the description view, and loads the icon through the
 * shared ImageLoader. The loader uses options built once in the constructor.
 */
package com.org.wohome.video.module.Applied.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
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

public class AppliedAdapter extends BaseAdapter {

	private List<AppByCategory> AppByCategoryList;
	private Context context;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	protected DisplayImageOptions options;

	@Override
	public int getCount() {
		// Returns 0 for a null list, so an adapter built before data arrives reports no rows.
		return AppByCategoryList != null ? AppByCategoryList.size() : 0;
	}

	public AppliedAdapter(List<AppByCategory> AppByCategoryList,
			Context context) {
		this.AppByCategoryList = AppByCategoryList;
		this.context = context;
		// These options are shared by all rows: memory and disk caching, EXIF rotation, and
		// RGB_565 bitmaps that use half the per-pixel memory of ARGB_8888.
		options = new DisplayImageOptions.Builder()
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.considerExifParams(true)
		.bitmapConfig(Bitmap.Config.RGB_565) 
		.build();
	}

	@Override
	public Object getItem(int position) {
		// There is no bounds or null check, so position must be below getCount().
		return AppByCategoryList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The holder is filled but never attached with setTag. convertView is overwritten by a
		// fresh inflation, so no row view is reused.
		final ViewHolder holder = new ViewHolder();
		convertView = LayoutInflater.from(context).inflate(
				R.layout.app_item_list, null);
			holder.image = (ImageView) convertView
					.findViewById(R.id.Iv_app_icon);
			holder.Tv_app_title = (TextView) convertView
					.findViewById(R.id.Tv_app_title);
			holder.Tv_app_title.setText(AppByCategoryList.get(position)
					.getName());
			holder.Tv_app_content = (TextView) convertView.findViewById(R.id.Tv_app_content);
			// GONE also frees the description's space, so the row collapses around the title.
			holder.Tv_app_content.setVisibility(View.GONE);
			// Picture type 0 is preferred, and type 1 is requested only when type 0 returns null.
			String image = ShowImageView.getPictureUrl(AppByCategoryList.get(position).getPictures(),0);
			if(image == null){
				image = ShowImageView.getPictureUrl(AppByCategoryList.get(position).getPictures(),1);
			}
			imageLoader.displayImage(image, holder.image, options);
		return convertView;
	}

	static class ViewHolder {
		ImageView image;
		TextView Tv_app_title;
		TextView Tv_app_content;
	}

}
