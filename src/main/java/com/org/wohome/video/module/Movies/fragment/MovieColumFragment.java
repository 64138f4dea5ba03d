/*
 * Shows one movie column as a grid of content items, fed through a presenter. newInstance stores a
 * page position and a column id in the arguments, and onCreate reads them back. onCreateView
 * builds the presenter and asks it for the column's template instances. The presenter answers
 * through showTemplateInstance, which requests the content of the first instance only. showcontent
 * then binds that content to the grid and routes taps to a detail, column or theme screen.
 */
package com.org.wohome.video.module.Movies.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.org.wohome.video.R;
import com.org.wohome.video.library.data.entity.Category;
import com.org.wohome.video.library.data.entity.ContentByTempletInstanceID;
import com.org.wohome.video.library.data.entity.TemplateInstance;
import com.org.wohome.video.module.Movies.Presenter.MovieColumnPresenter;
import com.org.wohome.video.module.Movies.Presenter.MovieColumnPresenterImp;
import com.org.wohome.video.module.Movies.activity.MovieColumnActivity;
import com.org.wohome.video.module.Movies.activity.MovieDetailActivity;
import com.org.wohome.video.module.Movies.activity.MovieThemeActivity;
import com.org.wohome.video.module.Movies.adapter.MovieColumnAdapt;
import com.org.wohome.video.module.Movies.module.MovieColumModleImp;
import com.org.wohome.video.module.Movies.module.MovieColumnModle;
import com.org.wohome.video.module.Movies.viewInterface.MovieColumnView;

import java.util.List;

/**
 * j介绍:影视栏目
 */
public class MovieColumFragment extends Fragment implements MovieColumnView {
	/**
	 * Created with the fragment and handed to each presenter built in onCreateView.
	 */
	private MovieColumnModle  movieColumnModle = new MovieColumModleImp();
	private MovieColumnPresenter  movieColumPresenter;
	private static final String ARG_POSITION = "position";
	/**
	 * Fragment当前所在页的位置
	 */
	private int position;
	private String id;
	/**
	 * Bound in onCreateView; showcontent uses it, so content results must arrive after the view
	 * exists.
	 */
	private GridView gv_appList;
	
	/**
	 * Use this instead of the constructor: the system restores the arguments Bundle when it
	 * recreates the fragment, so position and id survive.
	 */
	public static MovieColumFragment newInstance(int position,String id) {
		MovieColumFragment f = new MovieColumFragment();
		Bundle b = new Bundle();
		b.putInt(ARG_POSITION, position);
		b.putString("ID", id);
		f.setArguments(b);
		return f;
	}

	/**
	 * The system recreates fragments through this public no-argument constructor, so it must
	 * remain.
	 */
	public MovieColumFragment() {

	}


	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getArguments returns null when the fragment was built with the plain constructor, and
		// this line would then throw.
		position = getArguments().getInt(ARG_POSITION);
		id = getArguments().getString("ID");
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.movie_colum_activity, container, false);
		gv_appList = (GridView) rootView.findViewById(R.id.gv_appList);
		// A new presenter and a new request are made each time the view is created, for example
		// when returning from the back stack.
		movieColumPresenter = new MovieColumnPresenterImp(movieColumnModle,this);
		movieColumPresenter.AddTemplateInstance(id);
		return rootView;
	}
	@Override
	public void showCategoryList(List<Category> CategoryList) {
		
	}

	@Override
	public void showTemplateInstance(List<TemplateInstance> TempList) {
		// Only the first instance's content is requested; a null or empty list leaves the grid
		// empty.
		if(TempList!=null && TempList.size()>0){
			movieColumPresenter.AddContent(TempList.get(0).getTempletInstanceID());
		}
	}
	@Override
	public void showcontent(List<ContentByTempletInstanceID> ContentList) {
		// Each content result replaces both the grid's adapter and its click listener.
		MovieColumnAdapt adapt = new MovieColumnAdapt(ContentList, getActivity());
		gv_appList.setAdapter(adapt);
		gv_appList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				final ContentByTempletInstanceID Content = (ContentByTempletInstanceID) parent.getItemAtPosition(position);
				// If isContentSeries is "0" and dataType is "0", MovieDetailActivity opens with
				// APPID. If isContentSeries is "0" and dataType is "1", MovieColumnActivity opens
				// with the intent extra as a string. If isContentSeries is "1", MovieThemeActivity
				// opens with the templet ID under isSale, plus APPID. Any other combination does
				// nothing.
				if (Content.getIsContentSeries().equals("0")) {
					if (Content.getDataType().equals("0")) {
						Intent intent = new Intent(getActivity(), MovieDetailActivity.class);
						intent.putExtra("APPID", Content.getId());
						getActivity().startActivity(intent);
					} else if (Content.getDataType().equals("1")) {
						Intent intent = new Intent(getActivity(), MovieColumnActivity.class);
						intent.putExtra("data", Content.getIntentExtra().toString());
						getActivity().startActivity(intent);
					}
				} else if (Content.getIsContentSeries().equals("1")) {
					Intent intent = new Intent(getActivity(), MovieThemeActivity.class);
					intent.putExtra("isSale", Content.getContentTempletID());
					intent.putExtra("APPID", Content.getId());
					startActivity(intent);
				}
			}
		});
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
