/*
 * Maps each template instance to one of 28 row types and builds that row's view. getItemViewType
 * parses the item's parentTemplet JSON, reads its templetID and turns it into a fixed type number.
 * getView switches on that number and either inflates a layout or builds a MovieDetailTemplateSix
 * or MovieTemplateNine view filled with the item and appid. Unknown or unreadable IDs fall back to
 * type 0, which gets the movie_template_null layout. No row is enabled, and no view is recycled:
 * each getView call creates a new one.
 */
package com.org.wohome.video.module.Movies.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.org.wohome.video.R;
import com.org.wohome.video.library.data.entity.TemplateInstance;
import com.org.wohome.video.view.MovieTemplate.MovieDetailTemplateSix;
import com.org.wohome.video.view.MovieTemplate.MovieTemplateNine;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * j介绍:新栏目模板
 */
public class Movie_detail_adapt extends BaseAdapter {
	private Context context;
	/**
	 * Backing rows, which may be null. getCount treats null as an empty list, but getItem,
	 * getItemViewType and getView index the list directly.
	 */
	private List<TemplateInstance> TempList;
	private int lastPosition = -2;
	/**
	 * Passed to every template view built in getView, together with that row's data.
	 */
	private String appid;

	public Movie_detail_adapt(Context context,List<TemplateInstance> tempList,String appid) {
		this.context = context;
		this.TempList = tempList;
		this.appid = appid;
	}
	
	/**
	 * Together with isEnabled returning false, this makes every row non-selectable, so the list
	 * delivers no item clicks for any row.
	 */
	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public boolean isEnabled(int position) {
		return false;

	}

	@Override
	public int getCount() {
		return TempList == null ? 0 : TempList.size();
	}

	@Override
	public Object getItem(int position) {
		return TempList.get(position);
	}
	
	@Override
	public int getItemViewType(int position) {
		// Expects parentTemplet to be JSON object text such as {"templetID":"templetIdBT5"}, which
		// yields type 2. A parse error or a missing key is caught and leaves Templetid null.
		String str = TempList.get(position).getParentTemplet();
		String Templetid = null;
		try {
			JSONObject JSONobject = new JSONObject(str);
			Templetid = (String) JSONobject.get("templetID");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Each T5-style ID and its T6-style partner map to paired numbers (2 and 20, 3 and 21, 4
		// and 22, 5 and 23), and getView handles each pair in the same case. Every value returned
		// here must stay below getViewTypeCount.
		if (null != Templetid) {
			if ("templetIdBT5".equals(Templetid)) {// 八栏模板
				return 2;
			} else if ("templetIdBT6".equals(Templetid)) {// 八栏海报
				return 20;
			} else if ("templetIdDZT5".equals(Templetid)) {// 底座(正方形+海报)
				return 3;
			} else if ("templetIdDZT6".equals(Templetid)) {// 底座大图(正方形+海报)
				return 21;
			} else if ("templetIdFloat".equals(Templetid)) {// 悬浮图
				return 1;
			} else if ("templetIdYT5".equals(Templetid)) {// 圆图
				return 5;
			} else if ("templetIdYT6".equals(Templetid)) {// 圆图
				return 23;
			} else if ("templetIdZT3X".equals(Templetid)) {// 滚动栏目
				return 4;
			} else if ("templetIdZT4X".equals(Templetid)) {// 滚动栏目X
				return 22;
			}else if ("templetIdXDT61".equals(Templetid)) {// 下挂(正方形)
				return 6;
			} else if ("templetIdXDT62".equals(Templetid)) {// 下挂(横版)
				return 7;
			}else if ("templetIdXDT71".equals(Templetid)) {// 下挂(正方形)
				return 24;
			} else if ("templetIdXDT72".equals(Templetid)) {// 下挂(横版)
				return 25;
			}else if ("templetIdXZT4X".equals(Templetid)) {// 下挂(直角边)
				return 8;
			}else if ("templetIdXZT5X".equals(Templetid)) {// 下挂(直角边)
				return 26;
			}else if ("templetIdXYT6X".equals(Templetid)) {// 下挂(圆边)
				return 9;
			}else if ("templetIdXYT7X".equals(Templetid)) {// 下挂(圆边)
				return 27;
			} else if ("templetIdYT7".equals(Templetid)) {// 圆图
				return 10;
			} else if ("templetIdT14".equals(Templetid)) {//首页详情Banner，电视剧电影详情
				return 11;
			} else if ("templetIdZT3".equals(Templetid)) {//Banner
				return 12;
			} else if ("templetIdZT18".equals(Templetid)) {//五
				return 13;
			} else if ("templetIdZT19".equals(Templetid)) {//六
				return 14;
			}
		}
		// BaseAdapter returns 0 here, so a null or unmatched ID becomes type 0 and reaches the
		// default case in getView.
		return super.getItemViewType(position);
	}
	
	@Override
	public int getViewTypeCount() {
		// ListView requires every type from getItemViewType to be in 0..count-1. The largest type
		// returned is 27, so 28 is the smallest count that works.
		return 28;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View Tem_view = null;
		// convertView is ignored, so each call inflates or constructs a fresh view even when the
		// list offers one to reuse.
		switch (getItemViewType(position)) {
		case 1:
			Tem_view = LayoutInflater.from(context).inflate(R.layout.movie_template_title, parent, false);
			return Tem_view;
		case 2:
		case 20:
			Tem_view = LayoutInflater.from(context).inflate(R.layout.movie_template_eight, parent, false);
//			八栏,八栏海报
			break;
		case 3:
		case 6:
		case 7:
		
		case 21:
		case 24:
		case 25:
			Tem_view = LayoutInflater.from(context).inflate(R.layout.movie_template_six, parent, false);
			// Types 3, 6, 7, 21, 24 and 25 are all rendered by MovieDetailTemplateSix, which
			// receives the row's TemplateInstance and appid through setData.
			MovieDetailTemplateSix moviedetailtemplatesix = new MovieDetailTemplateSix(context);
			moviedetailtemplatesix.setData(TempList.get(position),appid);
			return moviedetailtemplatesix;
		case 4:
		case 8:
		case 22:
		case 26:
			Tem_view = LayoutInflater.from(context).inflate(R.layout.movie_template_five, parent, false);
			break;
		case 5:
		case 9:
		case 10:		
		case 23:
		case 27:
			// Types 5, 9, 10, 23 and 27 share MovieTemplateNine, which is built in code without an
			// inflated layout.
			MovieTemplateNine movietemplatenine = new MovieTemplateNine(context);
			movietemplatenine.setData(TempList.get(position),appid);
			return movietemplatenine;
		case 11:
			Tem_view = LayoutInflater.from(context).inflate(R.layout.movie_template_two, parent, false);
			break;
		case 12:
			Tem_view = LayoutInflater.from(context).inflate(R.layout.movie_template_one, parent, false);
			break;
			case 13:
				Tem_view = LayoutInflater.from(context).inflate(R.layout.movie_template_seven, parent, false);
				break;
				case 14:
				Tem_view = LayoutInflater.from(context).inflate(R.layout.movie_template_four, parent, false);
				break;
		default:
			// Covers type 0 and any type without its own case.
			Tem_view = LayoutInflater.from(context).inflate(R.layout.movie_template_null, parent, false);
		}
		return Tem_view;
	}
}
