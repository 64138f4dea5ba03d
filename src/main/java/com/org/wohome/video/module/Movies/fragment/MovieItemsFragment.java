/*
 * Shows a recommendation page as a vertical list of template rows rendered by MainTempletAdapter.
 * When the view is created, requestInterface first binds any JSON cached by MovieShared for this
 * id, so the page has content at once, and then asks the presenter for fresh data. The presenter's
 * ShowAdList replaces NewTempList and rebuilds the adapter. The adapter calls back into
 * setbackground, which goes through a Handler to update the background image. When the view is
 * destroyed, unbindDrawables detaches drawable callbacks and removes child views from the list.
 */
package com.org.wohome.video.module.Movies.fragment;

import android.animation.IntEvaluator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.org.wohome.video.R;
import com.org.wohome.video.library.Interface.SetBackgroundInterFacte;
import com.org.wohome.video.library.data.entity.ContentByTempletInstanceID;
import com.org.wohome.video.library.data.entity.TemplateInstance;
import com.org.wohome.video.library.data.sharedPreferences.MovieShared;
import com.org.wohome.video.library.tools.ACache;
import com.org.wohome.video.library.vms.TVJsonlParser;
import com.org.wohome.video.module.Movies.Presenter.RecomendPresenter;
import com.org.wohome.video.module.Movies.Presenter.RecomendPresenterImp;
import com.org.wohome.video.module.Movies.adapter.MainTempletAdapter;
import com.org.wohome.video.module.Movies.module.RecomendModle;
import com.org.wohome.video.module.Movies.module.RecommendModleImp;
import com.org.wohome.video.module.Movies.viewInterface.RecomendView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
public class MovieItemsFragment extends Fragment implements RecomendView,SetBackgroundInterFacte {
	
	private static final String ARG_POSITION = "position";
	/**
	 * Fragment当前所在页的位置
	 */
	private int position;
	private ImageView all_movie_bg;
	private RecomendModle recomendmodle = null;
	private RecomendPresenter recomendPresenter; 
	private List<TemplateInstance> TempList = new ArrayList<TemplateInstance>();
	private HashMap<String, List<String>> hashmap = new HashMap<String, List<String>>();
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	protected DisplayImageOptions options;
	private String id;
	private ACache mCache;
	private GridView Movies_GridView;
	private ViewPager viewPager;
	private TextView iamgeDesc;
	private LinearLayout pointGroup;
	private RecyclerView refreshListView;
	private Bitmap bit = null;
	private List<String> mDatas;
	/**
	 * Last touch Y in pixels, shared by the ACTION_DOWN and ACTION_MOVE branches in setListener.
	 */
	private int oldY = 0;
	private int LastPointPosition;
	private static TextView text;
	private String[] imageDescriptions;
	private ArrayList<ImageView> imageList;
	/**
	 * List currently bound to refreshListView. It starts empty and is replaced by the cached parse
	 * or by ShowAdList.
	 */
	private List<TemplateInstance> NewTempList = new ArrayList<TemplateInstance>();


	public static MovieItemsFragment newInstance(int position,String id) {
		MovieItemsFragment f = new MovieItemsFragment();
		Bundle b = new Bundle();
		b.putInt(ARG_POSITION, position);
		b.putString("ID", id);
		f.setArguments(b);
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Built here because the fragment is attached to its activity by onCreate;
		// requestInterface later passes the model to the presenter.
		recomendmodle = new RecommendModleImp(getActivity());
		position = getArguments().getInt(ARG_POSITION);
		id = getArguments().getString("ID");
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
							 final Bundle savedInstanceState) {
		final View rootView = inflater.inflate(R.layout.movie_recomend_fragment, container, false);
		all_movie_bg = (ImageView) rootView.findViewById(R.id.all_movie_bg);
		all_movie_bg.setVisibility(View.GONE);
		refreshListView = (RecyclerView) rootView.findViewById(R.id.refreshListView);
		LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false);
		refreshListView.setLayoutManager(layoutManager);
		// Lets the RecyclerView skip re-measuring itself when its rows change, so its size must
		// not depend on its contents.
		refreshListView.setHasFixedSize(true);
		options = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		// Must come after the RecyclerView setup above, because showData may set the adapter
		// synchronously.
		requestInterface();
		return rootView;
	}

	/**
	 * Lets the user drag the list down by raising its top margin, then animates the margin back to
	 * 0 on release.
	 */
	private void setListener() {
		final ValueAnimator valueAnimator = ValueAnimator.ofInt(100, 0);
		refreshListView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getActionMasked()) {
					case MotionEvent.ACTION_DOWN:
						oldY = (int) event.getY();
						break;
					case MotionEvent.ACTION_MOVE:
						int newY = (int) event.getY();
						// Only downward moves of more than 3 px count, and oldY advances only
						// then, so small moves add up. Starting from oldY 100, a move to 102 is
						// ignored, then a move to 105 adds 5 to the margin.
						if (newY - oldY > 3) {
							RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) refreshListView.getLayoutParams();
							lp.topMargin = lp.topMargin + (newY - oldY);
							refreshListView.setLayoutParams(lp);
							refreshListView.requestLayout();
							oldY = newY;
						}
						break;
					case MotionEvent.ACTION_UP:
						final RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) refreshListView.getLayoutParams();
						valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
							private IntEvaluator evaluator = new IntEvaluator();
							@Override
							public void onAnimationUpdate(ValueAnimator animation) {
								// The animator's 100-to-0 values are not read; only its fraction
								// is used. Each frame sets margin = current + fraction * (0 -
								// current), starting from the already-shrunk margin. A margin of
								// 60 at fraction 0.5 becomes 30, and it reaches exactly 0 at
								// fraction 1.
								lp.topMargin = evaluator.evaluate(animation.getAnimatedFraction(), lp.topMargin, 0);
								refreshListView.setLayoutParams(lp);
								refreshListView.requestLayout();
							}
						});
						valueAnimator.start();
						break;
				}
				// Returning false leaves the event to the RecyclerView, so normal scrolling keeps
				// working during the drag.
				return false;
			}
		});
	}

	private void requestInterface() {
		// Cached JSON for this id. If it is empty or null, the method skips straight to the
		// network request.
		String NavigationsMovies= MovieShared.getMoviesData(getActivity(),id);
		if(!TextUtils.isEmpty(NavigationsMovies)){
			// Stays -1 if the text is not JSON or has no code key, and -1 is treated as success
			// below.
			int code = -1;
			try {
				code = (int) new JSONObject(NavigationsMovies).get("code");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			//返回错误码时不去解析，用默认数据填充
			if(302055425 != code){
				// Any code other than the one checked, including -1, has its template list parsed
				// into NewTempList.
				NewTempList = TVJsonlParser.getInstance().ParseQueryTemplateInstance(NavigationsMovies);
			}
			// Called even when parsing was skipped, binding whatever NewTempList already holds,
			// which is initially an empty list.
			showData();
		}
		// Fresh data is requested every time, whether or not a cache was shown; the result arrives
		// through ShowAdList.
		recomendPresenter = new RecomendPresenterImp(this,recomendmodle);
		recomendPresenter.request(id,position);
	}

	private void showData() {
		// A null list from the parser or the presenter leaves the previous adapter in place.
		if(NewTempList!=null){
			MainTempletAdapter adapt = new MainTempletAdapter(getActivity(), NewTempList);
			// The fragment serves as the adapter's background callback; see setbackground.
			adapt.SetSetBackgroundInterFacte(this);
			refreshListView.setAdapter(adapt);
		}
	}

	@Override
	public void showByTemplateList(List<ContentByTempletInstanceID> ContentList) {
		
	}

	@Override
	public void ShowAdList(List<TemplateInstance> NewTempList,int position) {
		this.NewTempList = NewTempList;
		showData();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		recomendPresenter = null;
	}

	@Override
	public void onDestroyView() {
		// Detaches drawables from the list before the base class tears the view down.
		unbindDrawables(refreshListView);
		super.onDestroyView();
	}
	
	/**
	 * Created without a Looper, so it binds to the thread that constructs the fragment, normally
	 * the main thread, where handleMessage may touch all_movie_bg.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Sets the image only when bit holds a bitmap; the message's contents are not read.
			if(null != bit){
				all_movie_bg.setImageBitmap(bit);
			}
		}
	};
	@Override
	public void setbackground(String url) {
			// The worker thread only posts message 0, so the image update itself runs on the
			// handler's thread. all_movie_bg is set to GONE in this call regardless of that
			// message.
			new Thread(new Runnable() {
				@Override
				public void run() {
					handler.sendEmptyMessage(0);
				}
			}).start();
			all_movie_bg.setVisibility(View.GONE);
	}
	
    /**
     * Clears each background drawable's callback so the drawable no longer refers to its view,
     * recursing through child ViewGroups.
     */
    private void unbindDrawables(View view) {  
        if (view.getBackground() != null) {  
            view.getBackground().setCallback(null);  
        }  
        // AdapterView is excluded because its removeAllViews throws UnsupportedOperationException.
        // RecyclerView is not an AdapterView, so its children are removed.
        if (view instanceof ViewGroup && !(view instanceof AdapterView)) {  
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {  
                unbindDrawables(((ViewGroup) view).getChildAt(i));  
            }  
            ((ViewGroup) view).removeAllViews();  
        }  
    }  
}
