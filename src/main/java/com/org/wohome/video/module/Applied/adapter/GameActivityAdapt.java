/*
 * Lists AppByCategory entries as rows with name, description, download count and icon, and reuses
 * row views through a holder stored as the view's tag. getView takes one of two paths. When
 * convertView is null it inflates and wires a new row; otherwise it refills the holder of the
 * recycled row. When the download count is not positive, a random number from getNum is shown, and
 * the two paths format it differently. getNum is public and static, so it can be called without an
 * adapter instance.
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

public class GameActivityAdapt extends BaseAdapter {
	private List<AppByCategory> AppByCategoryList;
	private Context context;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	protected DisplayImageOptions options;

	public GameActivityAdapt(List<AppByCategory> appByCategoryList,
			Context context) {
		super();
		AppByCategoryList = appByCategoryList;
		this.context = context;
		options = new DisplayImageOptions.Builder()
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.considerExifParams(true)
		.bitmapConfig(Bitmap.Config.RGB_565) 
		.build();
	}

	@Override
	public int getCount() {
		return AppByCategoryList != null ? AppByCategoryList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return AppByCategoryList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only this branch inflates the layout and calls setTag. The else branch relies on that
		// tag being a Viewholde.
		if (convertView == null) {
			Viewholde viewHolde = new Viewholde();
			convertView = LayoutInflater.from(context).inflate(R.layout.app_item_list, null);
			viewHolde.image = (ImageView) convertView.findViewById(R.id.Iv_app_icon);
			viewHolde.Tv_app_title = (TextView) convertView.findViewById(R.id.Tv_app_title);
			viewHolde.Tv_app_title.setText(AppByCategoryList.get(position).getName());
			viewHolde.Tv_app_download = (TextView) convertView.findViewById(R.id.Tv_app_download);
			viewHolde.Tv_app_content = (TextView) convertView.findViewById(R.id.Tv_app_content);
			// A null description is hidden with INVISIBLE, which keeps its space so the row height
			// does not change.
			if(AppByCategoryList.get(position).getDes()!=null){
				viewHolde.Tv_app_content.setText(AppByCategoryList.get(position).getDes());
			}else{
				viewHolde.Tv_app_content.setVisibility(View.INVISIBLE);
			}
			if(AppByCategoryList.get(position).getDownNum()>0){
				viewHolde.Tv_app_download.setText(AppByCategoryList.get(position).getDownNum()+"次下载");
			}else{
				// On a fresh row the fallback is five random digits with no unit, for example
				// "04172次下载".
				viewHolde.Tv_app_download.setText(getNum(1)+"次下载");
			}
			
			 String image = ShowImageView.getPictureUrl(AppByCategoryList.get(position).getPictures(),0);
			 if(image == null){
			 	image = ShowImageView.getPictureUrl(AppByCategoryList.get(position).getPictures(),1);
			 }
			imageLoader.displayImage(image, viewHolde.image, options);
			// Storing the holder lets the recycled path skip the findViewById lookups.
			convertView.setTag(viewHolde);
		} else {
			Viewholde viewHolde = (Viewholde) convertView.getTag();
			// Visibility is reset because the recycled row may have been hidden for an earlier
			// item with no description. On this path a null description is passed straight to
			// setText instead of hiding the view.
			viewHolde.Tv_app_content.setVisibility(View.VISIBLE);
			viewHolde.Tv_app_content.setText(AppByCategoryList.get(position).getDes());
			if(AppByCategoryList.get(position).getDownNum()>0){
				// For non-positive counts this branch uses getNum(0), which gives three random
				// digits, with the 万 suffix.
				viewHolde.Tv_app_download.setText(AppByCategoryList.get(position).getDownNum()+"次下载");
			}else{
				viewHolde.Tv_app_download.setText(getNum(0)+"万次下载");
			}
			viewHolde.Tv_app_title.setText(AppByCategoryList.get(position).getName());
			 String image = ShowImageView.getPictureUrl(AppByCategoryList.get(position).getPictures(),0);
			 if(image == null){
			 	image = ShowImageView.getPictureUrl(AppByCategoryList.get(position).getPictures(),1);
			 }
			imageLoader.displayImage(image, viewHolde.image, options);
		}
		return convertView;
	}

	class Viewholde {
		ImageView image;
		TextView Tv_app_title, Tv_app_content, Tv_app_download, Tv_app_size;
	}

	// Random digit string: 3 digits for type 0, 5 digits for type 1, empty otherwise.
	public static String getNum(int type) {
		String string = "";
		if (type == 0) {
			for (int i = 0; i < 3; i++) {
				string += (int) (Math.random() * (9 + 1));
			}
		}
		if (type == 1) {
			for (int i = 0; i < 5; i++) {
				string += (int) (Math.random() * (9 + 1));
			}
			return string;
		}
		return string;
	}
}
