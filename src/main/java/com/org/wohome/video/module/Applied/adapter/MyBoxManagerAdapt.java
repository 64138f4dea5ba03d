/*
 * Shows AppByCategory entries as app rows with name, description, download count and icon,
 * inflating a new app_item_list row on every getView call. The download label always comes from
 * getDownNum and switches to a 万 unit for large counts. Icon URLs are resolved through
 * ShowImageView and loaded by the shared ImageLoader with options built once in the constructor.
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

public class MyBoxManagerAdapt extends BaseAdapter {
	private List<AppByCategory> AppByCategoryList;
	private Context context;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	protected DisplayImageOptions options;

	public MyBoxManagerAdapt(List<AppByCategory> appByCategoryList,
			Context context) {
		super();
		AppByCategoryList = appByCategoryList;
		this.context = context;
		// One options object is reused for every row. It provides memory and disk caching, applies
		// EXIF orientation, and decodes to RGB_565 at two bytes per pixel.
		options = new DisplayImageOptions.Builder()
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.considerExifParams(true)
		.bitmapConfig(Bitmap.Config.RGB_565) 
		.build();
	}

	@Override
	public int getCount() {
		// A null list is reported as zero rows.
		return AppByCategoryList != null ? AppByCategoryList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// There is no bounds check, so position must be below getCount().
		return AppByCategoryList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The holder is local to this call and never stored with setTag. Each call inflates a new
		// row instead of reusing convertView.
		ViewHolde viewHolde = new ViewHolde();
		convertView = LayoutInflater.from(context).inflate(R.layout.app_item_list, null);
		viewHolde.image = (ImageView) convertView.findViewById(R.id.Iv_app_icon);
		viewHolde.Tv_app_title = (TextView) convertView.findViewById(R.id.Tv_app_title);
		viewHolde.Tv_app_title.setText(AppByCategoryList.get(position).getName());
		viewHolde.Tv_app_download = (TextView) convertView.findViewById(R.id.Tv_app_download);
		viewHolde.Tv_app_content = (TextView) convertView.findViewById(R.id.Tv_app_content);
		// A null description becomes an empty string, so the view stays visible with no text
		// instead of being hidden.
		viewHolde.Tv_app_content.setText(AppByCategoryList.get(position).getDes() != null ? ""+AppByCategoryList.get(position).getDes() : "");
		// Counts above 10000 are divided by 10000 using integer division, which truncates. For
		// example, 25000 shows "2万次下载", while exactly 10000 shows "10000次下载".
		if(AppByCategoryList.get(position).getDownNum()>10000){
			viewHolde.Tv_app_download.setText(AppByCategoryList.get(position).getDownNum()/10000+"万次下载");
		}else{
			// Counts of 10000 or less, including zero and negatives, show as the raw number; for
			// example, 0 gives "0次下载".
			viewHolde.Tv_app_download.setText(AppByCategoryList.get(position).getDownNum()+"次下载");
		}
		 // Picture type 0 is tried first, and type 1 only when type 0 returns null.
		 String image = ShowImageView.getPictureUrl(AppByCategoryList.get(position).getPictures(),0);
		 if(image == null){
		 	image = ShowImageView.getPictureUrl(AppByCategoryList.get(position).getPictures(),1);
		 }
		
		imageLoader.displayImage(image, viewHolde.image, options);
		return convertView;
	}

	class ViewHolde {
		ImageView image;
		TextView Tv_app_title, Tv_app_content, Tv_app_download, Tv_app_size;
	}
}
