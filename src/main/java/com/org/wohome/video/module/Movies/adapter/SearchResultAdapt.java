/*
 * Feeds the movie search grid: each cell shows a result's name and a poster that the shared
 * ImageLoader loads asynchronously. getView picks a picture URL from the result's pictures, trying
 * the lookup with 112 first and falling back to 0. It then rewrites the URL with
 * OpenApiVms.getActorSearchUrl and hands it to the loader with the options built in the
 * constructor.
 */
package com.org.wohome.video.module.Movies.adapter;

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
import com.org.wohome.video.library.data.entity.SearchResult;
import com.org.wohome.video.library.tools.ShowImageView;
import com.org.wohome.video.library.vms.OpenApiVms;

import java.util.List;

/**
 * j介绍:影视搜索主界面Grid的adapt
 */
public class SearchResultAdapt extends BaseAdapter {
	private Context mContext;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * getCount handles a null list, but getItem and getView assume the list is present.
	 */
	private List<SearchResult> ResultList;
	protected DisplayImageOptions options;
	
	public SearchResultAdapt(Context Context,List<SearchResult> Result) {
		mContext = Context;
		this.ResultList = Result;
		// Images are cached in memory and on disk and rotated according to their EXIF data. They
		// are decoded as RGB_565, which uses 2 bytes per pixel instead of the 4 used by ARGB_8888.
		options = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	@Override
	public int getCount() {
		return ResultList==null?0:ResultList.size();
	}
	
	@Override
	public Object getItem(int position) {
		return ResultList.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// A fresh cell is inflated on every call and the holder is never set as the view's tag, so
		// nothing is reused between cells.
		ViewHolder holder = new ViewHolder();
		view = LayoutInflater.from(mContext).inflate(R.layout.movie_item_gridview, null);
		holder.movie_pic = (ImageView) view.findViewById(R.id.Movie_imageView);
		holder.movie_name = (TextView) view.findViewById(R.id.title);
		holder.movie_name.setText(ResultList.get(position).getName());
		String pictureUrl = ShowImageView.getPictureUrl(ResultList.get(position).getPictures(), 112);
		// When the 112 lookup returns null, the 0 lookup is tried. If both return null, null is
		// passed on to getActorSearchUrl.
		if(pictureUrl==null){
			pictureUrl = ShowImageView.getPictureUrl(ResultList.get(position).getPictures(), 0);
		}
		imageLoader.displayImage(OpenApiVms.getActorSearchUrl(pictureUrl),
				holder.movie_pic, options);
		return view;
	}
	
	static class ViewHolder {
		TextView movie_name;
		ImageView movie_pic;
	}
}
