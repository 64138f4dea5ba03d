/*
 * Shows a titled wall of up to six movie posters, each with a caption, a grade and a corner label,
 * built as a RelativeLayout. The constructor inflates movie_template_six and gathers the six
 * poster, grade and label views into lists in slot order, so index i in each list and
 * mFilmTitle(i+1) all belong to one slot. setData shows the instance name and asks a new
 * MovieDetailPresenterImp, bound to this view, for the recommendations of the template instance
 * ID. showRecomend, the MovieDetailView callback, fills the slots from the content list in order
 * and makes each poster open a theme or detail screen. The other two view callbacks do nothing
 * here.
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
import com.org.wohome.video.library.imagetools.BitmapUtil;
import com.org.wohome.video.library.logs.DebugLogs;
import com.org.wohome.video.library.tools.ShowImageView;
import com.org.wohome.video.library.tools.StringHelper;
import com.org.wohome.video.module.Movies.Presenter.MovieDetailPresenter;
import com.org.wohome.video.module.Movies.Presenter.MovieDetailPresenterImp;
import com.org.wohome.video.module.Movies.activity.MovieDetailActivity;
import com.org.wohome.video.module.Movies.activity.MovieThemeActivity;
import com.org.wohome.video.module.Movies.module.MovieDetailModle;
import com.org.wohome.video.module.Movies.module.MovieDetailModleImp;
import com.org.wohome.video.module.Movies.viewInterface.MovieDetailView;

import java.util.ArrayList;
import java.util.List;

/*影片海报墙*/
public class MovieDetailTemplateSix extends RelativeLayout implements
		MovieDetailView {
	private ImageView Iv_image1;
	private ImageView Iv_image2;
	private ImageView Iv_image3;
	private ImageView Iv_image4;
	private ImageView Iv_image5;
	private ImageView Iv_image6;
	private MovieDetailPresenter movieDetailPresenter;
	/**
	 * One model instance kept for the life of the view and handed to every presenter that setData
	 * creates.
	 */
	private MovieDetailModle movieDetailModle = new MovieDetailModleImp();

	private TextView mFilmTitle1;
	private TextView mFilmTitle2;
	private TextView mFilmTitle3;
	private TextView mFilmTitle4;
	private TextView mFilmTitle5;
	private TextView mFilmTitle6;

	private TextView tv_movie_title;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Built once in initview and passed to every displayImage call in showRecomend.
	 */
	protected DisplayImageOptions options;

	/**
	 * Context given to the constructor; the poster click listeners use it to start activities.
	 */
	private Context mcontext;
	/**
	 * Poster views in slot order; its size of six caps how many content items showRecomend
	 * renders, and index i here matches index i of GradeList and LableList.
	 */
	private List<ImageView> Image_List = new ArrayList<ImageView>();
	private TextView tv_lable_1;
	private TextView tv_lable_2;
	private TextView tv_lable_3;
	private TextView tv_lable_4;
	private TextView tv_lable_5;
	private TextView tv_lable_6;
	private List<TextView> LableList;
	private TextView tv_grade_one;
	private TextView tv_grade_two;
	private TextView tv_grade_three;
	private TextView tv_grade_four;
	private TextView tv_grade_five;
	private TextView tv_grade_six;
	private List<TextView> GradeList;
	private RelativeLayout layout_img1;
	private RelativeLayout layout_img2;
	private RelativeLayout layout_img3;
	private RelativeLayout layout_img4;
	private RelativeLayout layout_img5;
	private RelativeLayout layout_img6;

	public MovieDetailTemplateSix(Context context) {
		super(context);
		this.mcontext = context;
		initview(context);
	}

	/**
	 * Must run before anything else: until the layout is inflated here, the view fields, GradeList
	 * and LableList are null and Image_List is empty.
	 */
	private void initview(Context context) {
		inflate(context, R.layout.movie_template_six, this);
		LableList = new ArrayList<>();
		GradeList = new ArrayList<>();
		tv_movie_title = (TextView) findViewById(R.id.tv_movie_title);

		Iv_image1 = (ImageView) findViewById(R.id.Iv_image1);
		Iv_image2 = (ImageView) findViewById(R.id.Iv_image2);
		Iv_image3 = (ImageView) findViewById(R.id.Iv_image3);
		Iv_image4 = (ImageView) findViewById(R.id.Iv_image4);
		Iv_image5 = (ImageView) findViewById(R.id.Iv_image5);
		Iv_image6 = (ImageView) findViewById(R.id.Iv_image6);

		mFilmTitle1 = (TextView) findViewById(R.id.mFilmTitle1);
		mFilmTitle2 = (TextView) findViewById(R.id.mFilmTitle2);
		mFilmTitle3 = (TextView) findViewById(R.id.mFilmTitle3);
		mFilmTitle4 = (TextView) findViewById(R.id.mFilmTitle4);
		mFilmTitle5 = (TextView) findViewById(R.id.mFilmTitle5);
		mFilmTitle6 = (TextView) findViewById(R.id.mFilmTitle6);

		tv_lable_1 = (TextView) findViewById(R.id.tv_lable_1);
		tv_lable_2 = (TextView) findViewById(R.id.tv_lable_2);
		tv_lable_3 = (TextView) findViewById(R.id.tv_lable_3);
		tv_lable_4 = (TextView) findViewById(R.id.tv_lable_4);
		tv_lable_5 = (TextView) findViewById(R.id.tv_lable_5);
		tv_lable_6 = (TextView) findViewById(R.id.tv_lable_6);
		LableList.clear();
		LableList.add(tv_lable_1);
		LableList.add(tv_lable_2);
		LableList.add(tv_lable_3);
		LableList.add(tv_lable_4);
		LableList.add(tv_lable_5);
		LableList.add(tv_lable_6);
		tv_grade_one = (TextView) findViewById(R.id.tv_grade_one);
		tv_grade_two = (TextView) findViewById(R.id.tv_grade_two);
		tv_grade_three = (TextView) findViewById(R.id.tv_grade_three);
		tv_grade_four = (TextView) findViewById(R.id.tv_grade_four);
		tv_grade_five = (TextView) findViewById(R.id.tv_grade_five);
		tv_grade_six = (TextView) findViewById(R.id.tv_grade_six);
		
		layout_img1 = (RelativeLayout) findViewById(R.id.layout_img1);
		layout_img2 = (RelativeLayout) findViewById(R.id.layout_img2);
		layout_img3 = (RelativeLayout) findViewById(R.id.layout_img3);
		layout_img4 = (RelativeLayout) findViewById(R.id.layout_img4);
		layout_img5 = (RelativeLayout) findViewById(R.id.layout_img5);
		layout_img6 = (RelativeLayout) findViewById(R.id.layout_img6);
		List<RelativeLayout> layoutList = new ArrayList<>();
		layoutList.add(layout_img1);
		layoutList.add(layout_img2);
		layoutList.add(layout_img3);
		layoutList.add(layout_img4);
		layoutList.add(layout_img5);
		layoutList.add(layout_img6);
		BitmapUtil.getInstance().setViewSize(context, layoutList, "six");
		
		GradeList.clear();
		GradeList.add(tv_grade_one);
		GradeList.add(tv_grade_two);
		GradeList.add(tv_grade_three);
		GradeList.add(tv_grade_four);
		GradeList.add(tv_grade_five);
		GradeList.add(tv_grade_six);
		Image_List.clear();
		Image_List.add(Iv_image1);
		Image_List.add(Iv_image2);
		Image_List.add(Iv_image3);
		Image_List.add(Iv_image4);
		Image_List.add(Iv_image5);
		Image_List.add(Iv_image6);

		// Decoding as RGB_565 uses two bytes per pixel and drops alpha, half the memory of
		// ARGB_8888.
		options = new DisplayImageOptions.Builder()
				.cacheInMemory(true) // 设置下载的图片是否缓存在内存中
				.cacheOnDisk(true) // 设置下载的图片是否缓存在SD卡中
				.considerExifParams(true) // 是否考虑JPEG图像EXIF参数（旋转，翻转
				.bitmapConfig(Bitmap.Config.RGB_565) // 设置图片的解码类型
				.build();// 构建完成
	}

	/**
	 * This template does not use content detail, so the callback has no effect.
	 */
	@Override
	public void show(VmsContentDetail vmsContextDetail) {
	}

	@Override
	public void showActor(List<MovieActor> movieList) {
	}

	/**
	 * A null Temp changes nothing: the title keeps its earlier state and no request is made. Each
	 * non-null call builds a fresh presenter around the shared model before requesting.
	 */
	public void setData(TemplateInstance Temp, String Appid) {
		if (Temp != null) {
			tv_movie_title.setText("" + Temp.getTempletInstancetName());
			tv_movie_title.setVisibility(View.VISIBLE);
			movieDetailPresenter = new MovieDetailPresenterImp(this,
					movieDetailModle);
			movieDetailPresenter
					.requestRecomend(Temp.getTempletInstanceID(), Appid);
		}
	}

	/**
	 * A null list leaves every slot as it was. Items go to slots by position: a list shorter than
	 * six leaves the remaining slots showing earlier content, and items past the sixth are
	 * dropped. With eight items, indices 0 to 5 each get a listener, poster, grade, label and
	 * possibly a title, and at i = 6 the method returns.
	 */
	@Override
	public void showRecomend(List<ContentByTempletInstanceID> ContentList) {
		// Reassigned at the top of every iteration, so a URL found for one item never carries over
		// to the next.
		String pictureUrl1 = "";
		if (ContentList != null) {
			for (int i = 0; i < ContentList.size(); i++) {
				// Copied into final locals because the anonymous click listener captures them;
				// each poster's listener keeps its own item's values.
				final String id = ContentList.get(i).getId();
				final String series = ContentList.get(i).getIsContentSeries();
				// The value held under the name isSale is the item's content templet ID, and the
				// theme screen receives it as the isSale extra.
				final String isSale = ContentList.get(i).getContentTempletID();
				// The picture lookup tries four calls and keeps the first non-empty result:
				// getPictureUrl with 312, getMultiplePictureUrl with 164 and 236, then
				// getPictureUrl with 1 and then 20. If all four are empty, displayImage gets
				// whatever the last call returned.
				pictureUrl1 = ShowImageView.getPictureUrl(ContentList.get(i)
						.getPictures(), 312);
				if (StringHelper.isEmpty(pictureUrl1)) {
					pictureUrl1 = ShowImageView
							.getMultiplePictureUrl(164, 236,
									ContentList.get(i).getPictures(), false);
				}
				if (StringHelper.isEmpty(pictureUrl1)) {
					pictureUrl1 = ShowImageView.getPictureUrl(ContentList
							.get(i).getPictures(), 1);
				}
				if (StringHelper.isEmpty(pictureUrl1)) {
					pictureUrl1 = ShowImageView.getPictureUrl(ContentList
							.get(i).getPictures(), 20);
				}

				// The listener is attached before the bounds return below, so this guard alone
				// keeps index i within the six posters here.
				if (i < Image_List.size()) {
					Image_List.get(i).setOnClickListener(
							new OnClickListener() {
								@Override
								public void onClick(View v) {
											DebugLogs.d("showRecomend", "isSale:"+isSale);
										// An IsContentSeries of exactly "1" opens
										// MovieThemeActivity with both extras; any other value,
										// null included, opens MovieDetailActivity with APPID
										// only.
										if ("1".equals(series)) {
											Intent intent = new Intent(mcontext,
													MovieThemeActivity.class);
											intent.putExtra("isSale",isSale);
											intent.putExtra("APPID", id);
											mcontext.startActivity(intent);
										} else {
											Intent intent = new Intent(mcontext,
													MovieDetailActivity.class);
											intent.putExtra("APPID", id);
											mcontext.startActivity(intent);
										}
								}
							});
				}
				// Ends the whole method, not just this item, once the six slots are used.
				if (i >= Image_List.size()) {
					return;
				}

				ImageView img_Poster = Image_List.get(i);
				// CENTER_CROP scales the poster to cover the whole view and trims any overflow.
				img_Poster.setScaleType(ImageView.ScaleType.CENTER_CROP);
				imageLoader.displayImage(pictureUrl1, img_Poster, options);
				setGradeText(GradeList.get(i), ContentList.get(i).getRateNew());
				setLableText(LableList.get(i), ContentList.get(i));

				// Titles are set only when the content templet ID is not "conttemp201"; for that
				// template the slot's title view keeps its earlier text and visibility.
				if (!"conttemp201".equals(ContentList.get(i)
						.getContentTempletID())
						&& ContentList != null && ContentList.get(i) != null) {
					// Maps slot index 0 to 5 onto mFilmTitle1 to mFilmTitle6. A name must be
					// longer than one character to show: "AB" is shown, while "A" or an empty name
					// hides the title.
					switch (i) {
					case 0:
						if (ContentList.get(i).getName().length() > 1) {
							mFilmTitle1.setVisibility(View.VISIBLE);
							mFilmTitle1.setText(ContentList.get(i).getName());
						} else {
							mFilmTitle1.setVisibility(View.GONE);
						}

						break;
					case 1:
						if (ContentList.get(i).getName().length() > 1) {
							mFilmTitle2.setVisibility(View.VISIBLE);
							mFilmTitle2.setText(ContentList.get(i).getName());
						} else {
							mFilmTitle2.setVisibility(View.GONE);
						}
						break;
					case 2:
						if (ContentList.get(i).getName().length() > 1) {
							mFilmTitle3.setVisibility(View.VISIBLE);
							mFilmTitle3.setText(ContentList.get(i).getName());
						} else {
							mFilmTitle3.setVisibility(View.GONE);
						}
						break;
					case 3:
						if (ContentList.get(i).getName().length() > 1) {
							mFilmTitle4.setVisibility(View.VISIBLE);
							mFilmTitle4.setText(ContentList.get(i).getName());
						} else {
							mFilmTitle4.setVisibility(View.GONE);
						}
						break;

					case 4:
						if (ContentList.get(i).getName().length() > 1) {
							mFilmTitle5.setVisibility(View.VISIBLE);
							mFilmTitle5.setText(ContentList.get(i).getName());
						} else {
							mFilmTitle5.setVisibility(View.GONE);
						}
						break;
					case 5:
						if (ContentList.get(i).getName().length() > 1) {
							mFilmTitle6.setVisibility(View.VISIBLE);
							mFilmTitle6.setText(ContentList.get(i).getName());
						} else {
							mFilmTitle6.setVisibility(View.GONE);
						}
						break;
					}

				}

			}
		}

	}

	/**
	 * 设置角标
	 */
	private void setLableText(TextView view, ContentByTempletInstanceID content) {
		// The free corner name is used when IsDefCorner is null, "0" or any value other than "1".
		// With "1", the corner name is preferred and the free corner name is the fallback. An
		// empty result hides the label. A non-empty result shows it again on later updates.
		if (content != null) {
			view.setVisibility(View.VISIBLE);
			if (content.getIsDefCorner() == null) {
				if (StringHelper.isEmpty(content.getFreeCornerName())) {
					view.setVisibility(View.GONE);
				} else {
					view.setText(content.getFreeCornerName());
				}
			} else {
				// A switch on a String compares with equals and throws NullPointerException on
				// null, which is why the null case is handled before it.
				switch (content.getIsDefCorner()) {
				case "0":
					if (StringHelper.isEmpty(content.getFreeCornerName())) {
						view.setVisibility(View.GONE);
					} else {
						view.setText(content.getFreeCornerName());
					}
					break;
				case "1":
					if (StringHelper.isEmpty(content.getCornerName())) {
						if (StringHelper.isEmpty(content.getFreeCornerName())) {
							view.setVisibility(View.GONE);
						} else {
							view.setText(content.getFreeCornerName());
						}
					} else {
						view.setText(content.getCornerName());
					}
					break;

				default:
					if (StringHelper.isEmpty(content.getFreeCornerName())) {
						view.setVisibility(View.GONE);
					} else {
						view.setText(content.getFreeCornerName());
					}
					break;
				}
			}
		}
	}

	/**
	 * An empty grade hides the view, and a non-empty grade shows it again.
	 */
	public void setGradeText(TextView textview, String number) {
		if (StringHelper.isEmpty(number)) {
			textview.setVisibility(View.GONE);
		} else {
			textview.setVisibility(View.VISIBLE);
			textview.setText("" + number);
		}
	}
}
