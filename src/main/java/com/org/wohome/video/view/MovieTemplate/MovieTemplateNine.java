/*
 * Shows one template's title and up to five actor portraits with names, and opens an actor page
 * when a portrait is tapped. setData puts the title on screen and asks a new
 * MovieDetailPresenterImp for the actors of the template instance. The actor list comes back
 * through the MovieDetailView callback showActor. That method builds parallel name and picture URL
 * lists, fills the five fixed slots and wires the click handlers. The urlList field is shared
 * between showActor and the click handlers, so a tap reads whichever URLs the latest actor list
 * produced.
 */
package com.org.wohome.video.view.MovieTemplate;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.org.wohome.video.R;
import com.org.wohome.video.library.data.entity.ContentByTempletInstanceID;
import com.org.wohome.video.library.data.entity.MovieActor;
import com.org.wohome.video.library.data.entity.TemplateInstance;
import com.org.wohome.video.library.data.entity.VmsContentDetail;
import com.org.wohome.video.library.tools.ShowImageView;
import com.org.wohome.video.library.vms.OpenApiVms;
import com.org.wohome.video.module.Movies.Presenter.MovieDetailPresenter;
import com.org.wohome.video.module.Movies.Presenter.MovieDetailPresenterImp;
import com.org.wohome.video.module.Movies.activity.MovieActorActivity;
import com.org.wohome.video.module.Movies.module.MovieDetailModle;
import com.org.wohome.video.module.Movies.module.MovieDetailModleImp;
import com.org.wohome.video.module.Movies.viewInterface.MovieDetailView;

import java.util.ArrayList;
import java.util.List;

public class MovieTemplateNine extends RelativeLayout implements
		MovieDetailView {
	private RelativeLayout view;
	private ImageView Iv_image1;
	private ImageView Iv_image2;
	private ImageView Iv_image3;
	private ImageView Iv_image4;
	private ImageView Iv_image5;
	private TextView tv_movie_title;
	private TextView tv_actor_1;
	private TextView tv_actor_2;
	private TextView tv_actor_3;
	private TextView tv_actor_4;
	private TextView tv_actor_5;
	private Context mcontext;
	/**
	 * Parallel to Image_List: index i of both lists belongs to the same actor slot, in the layout
	 * order 1 to 5.
	 */
	private List<TextView> actorList = new ArrayList<TextView>();
	private List<ImageView> Image_List = new ArrayList<ImageView>();
	private MovieDetailPresenter movieDetailPresenter;
	/**
	 * One model instance for this view, handed to every presenter that setData creates.
	 */
	private MovieDetailModle movieDetailModle = new MovieDetailModleImp();
	 protected DisplayImageOptions options;
	private List<MovieActor> movieList;
	protected ImageLoader imageLoader = ImageLoader.getInstance();

	/**
	 * Rebuilt on each showActor call and read later by the click listeners, so it must stay
	 * index-aligned with movieList.
	 */
	List< String> urlList = new ArrayList<String>();
	public MovieTemplateNine(Context context) {
		super(context);
		this.mcontext = context;
		initview(context);
	}

	private void initview(Context context) {
		View.inflate(context, R.layout.movie_template_nine, this);

		tv_movie_title = (TextView) findViewById(R.id.tv_movie_title);
		Iv_image1 = (ImageView) findViewById(R.id.Iv_image1);
		Iv_image2 = (ImageView) findViewById(R.id.Iv_image2);
		Iv_image3 = (ImageView) findViewById(R.id.Iv_image3);
		Iv_image4 = (ImageView) findViewById(R.id.Iv_image4);
		Iv_image5 = (ImageView) findViewById(R.id.Iv_image5);

		tv_actor_1 = (TextView) findViewById(R.id.tv_actor_1);
		tv_actor_2 = (TextView) findViewById(R.id.tv_actor_2);
		tv_actor_3 = (TextView) findViewById(R.id.tv_actor_3);
		tv_actor_4 = (TextView) findViewById(R.id.tv_actor_4);
		tv_actor_5 = (TextView) findViewById(R.id.tv_actor_5);
		
		Image_List.add(Iv_image1);
		Image_List.add(Iv_image2);
		Image_List.add(Iv_image3);
		Image_List.add(Iv_image4);
		Image_List.add(Iv_image5);
		actorList.add(tv_actor_1);
		actorList.add(tv_actor_2);
		actorList.add(tv_actor_3);
		actorList.add(tv_actor_4);
		actorList.add(tv_actor_5);
		// Caches images in memory and on disk, follows EXIF orientation and decodes to RGB_565,
		// which uses 2 bytes per pixel instead of ARGB_8888's 4.
		this.options = new DisplayImageOptions.Builder()
		.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
		.bitmapConfig(Bitmap.Config.RGB_565).build();

	}

	 /**
	  * A null template is ignored. Each call builds a fresh presenter and starts a new actor
	  * request keyed by the instance ID and Appid.
	  */
	 public void setData(TemplateInstance Temp,String Appid) {
		 if (null != Temp) {
			 tv_movie_title.setText(Temp.getTempletInstancetName());
			 movieDetailPresenter = new MovieDetailPresenterImp(this,movieDetailModle);
	            movieDetailPresenter.requestActor(Temp.getTempletInstanceID(), Appid);

		 }
	 }
	 
	/**
	 * Fills only as many labels as there are both names and labels. For example, 3 names fill
	 * tv_actor_1 to tv_actor_3, and 7 names fill all five labels while the last two names are
	 * dropped.
	 */
	public void setacterName(List<String> nameList) {
		int j;
		if (nameList.size()>=actorList.size()) {
			j = actorList.size();
			
		}else {
			j = nameList.size();
		}
		for (int i = 0; i < j ; i++) {
			
		actorList.get(i).setText("" + nameList.get(i));
		}
	}
	
	/**
	 * The parameter shadows the urlList field. It uses the same min(size) bound as setacterName,
	 * so 2 URLs load into the first two image views only.
	 */
	public void setActorPic(List<String> urlList) {
		int j;
		if (urlList.size()>=Image_List.size()) {
			j = Image_List.size();
			
		}else {
			j = urlList.size();
		}
		for (int i = 0; i < j; i++) {
			imageLoader.displayImage(urlList.get(i), Image_List.get(i), this.options);

		}
	}

	 public RelativeLayout getView() {
		 return this;
	 }

	@Override
	public void show(VmsContentDetail vmsContextDetail) {
	}

	@Override
	public void showRecomend(List<ContentByTempletInstanceID> ContentList) {
	}

	@Override
	public void showActor(List<MovieActor> movieList) {
		// Kept on the instance, although the click handlers use the list passed to setOnclic.
		this.movieList = movieList; 
		if (null != movieList) {
			List<String> nameList = new ArrayList<String>();
			urlList.clear();
			for (int i = 0; i < movieList.size(); i++) {
				 nameList.add(movieList.get(i).getName());
				 String picurl = movieList.get(i).getPicUrl();
					String url = ShowImageView.getPictureUrl(picurl, 0);
					urlList.add(OpenApiVms.getActorUrl(url));
				// Only the first five actors have a slot. Slots past the actor count are never
				// hidden here, so they keep the visibility set by the layout.
				if (i<5) {
					Image_List.get(i).setVisibility(View.VISIBLE);
					actorList.get(i).setVisibility(View.VISIBLE);

				}
			}
			// Pictures and names are applied after the loop, once both lists are complete and
			// index-aligned.
			setActorPic(urlList);
			setacterName(nameList);
			setOnclic(Image_List,movieList);
		}
	}

	/**
	 * Every one of the five image views gets a listener, each capturing its own index. On a tap it
	 * looks up that position in movieList and in the shared urlList, then starts
	 * MovieActorActivity with the actor's id, picture URL, name and description.
	 */
	public  void setOnclic (List<ImageView> Image_List,final List<MovieActor> movieList) {
		for (int i = 0; i < Image_List.size() ; i++) {
			final int index = i;
			Image_List.get(i).setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mcontext,MovieActorActivity.class);
					intent.putExtra("actorId", movieList.get(index).getId());
					intent.putExtra("mPicUrl", urlList.get(index));

					intent.putExtra("actor", movieList.get(index).getName());
					intent.putExtra("description", movieList.get(index).getDescription());
					mcontext.startActivity(intent);
				
				}
			});
		}
		
	}
}
