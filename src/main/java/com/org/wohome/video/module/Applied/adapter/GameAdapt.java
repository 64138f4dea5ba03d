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
import com.org.wohome.video.library.data.entity.Category;
import com.org.wohome.video.library.tools.ShowImageView;

import java.util.List;

/**
 * List adapter for the game categories: each row shows the category's picture and name.
 */
public class GameAdapt extends BaseAdapter {
	private List<Category> categoryList;
	private Context context;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	protected DisplayImageOptions options;

	public GameAdapt(Context context, List<Category> categoryList) {
		this.context = context;
		this.categoryList = categoryList;
		options = new DisplayImageOptions.Builder()
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.considerExifParams(true)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.build();
	}

	@Override
	public int getCount() {
		return categoryList != null ? categoryList.size() : 0;
	}

	@Override
	public Category getItem(int position) {
		return categoryList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolde viewHolde;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.app_game_item, parent, false);
			viewHolde = new ViewHolde();
			viewHolde.image = (ImageView) convertView.findViewById(R.id.iv_game_item);
			viewHolde.title = (TextView) convertView.findViewById(R.id.title);
			convertView.setTag(viewHolde);
		} else {
			viewHolde = (ViewHolde) convertView.getTag();
		}
		Category category = categoryList.get(position);
		viewHolde.title.setText(category.getName());
		// Picture type 0 is preferred, and type 1 is used when no type 0 URL exists.
		String image = ShowImageView.getPictureUrl(category.getPicUrl(), 0);
		if (image == null) {
			image = ShowImageView.getPictureUrl(category.getPicUrl(), 1);
		}
		imageLoader.displayImage(image, viewHolde.image, options);
		return convertView;
	}

	class ViewHolde {
		ImageView image;
		TextView title;
	}
}
