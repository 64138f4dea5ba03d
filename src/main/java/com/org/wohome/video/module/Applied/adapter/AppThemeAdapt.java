/*
 * Backs a grid of AppTheme entries. Each getView call inflates a new movie_item_gridview cell,
 * sets its title from the theme name, and passes a picture URL to the shared ImageLoader. The
 * adapter keeps a reference to the constructor's list rather than a copy.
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
import com.org.wohome.video.library.data.entity.AppTheme;
import com.org.wohome.video.library.tools.ShowImageView;

import java.util.List;

public class AppThemeAdapt extends BaseAdapter{
	private List<AppTheme> appList;
	private Context context;
	 protected ImageLoader imageLoader = ImageLoader.getInstance();
	 protected DisplayImageOptions options;
	 public AppThemeAdapt(Context context,List<AppTheme> appList){
		 this.context = context;
		 this.appList = appList;
		 // One options object is built here and reused for every cell. It caches images in memory
		 // and on disk, applies EXIF orientation, and decodes to RGB_565 at two bytes per pixel.
		 options = new DisplayImageOptions.Builder()
 		.cacheInMemory(true)
 		.cacheOnDisk(true)
 		.considerExifParams(true)
 		.bitmapConfig(Bitmap.Config.RGB_565) 
 		.build();
	 }
	 
	 
	@Override
	public int getCount() {
		// A null list counts as empty.
		return appList != null ? appList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return appList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new cell is inflated on every call and convertView is ignored. The holder only groups
		// this call's lookups and is never stored as a tag.
		Viewhold viewhold = new Viewhold();
		convertView = LayoutInflater.from(context).inflate(R.layout.movie_item_gridview, null);
		viewhold.image = (ImageView) convertView.findViewById(R.id.Movie_imageView);
		viewhold.title = (TextView) convertView.findViewById(R.id.title);
		// Picture type 1 is tried first, and type 5 is used only when type 1 yields null.
		String path = ShowImageView.getPictureUrl(appList.get(position).getPictures(),1);
		if(path==null){
			path = ShowImageView.getPictureUrl(appList.get(position).getPictures(),5);
		}
		imageLoader.displayImage(path, viewhold.image, options);
		viewhold.title.setText(appList.get(position).getName());
		return convertView;
	}
	class Viewhold{
		private ImageView image;
		private TextView title;
	}

}
