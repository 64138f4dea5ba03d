/*
 * Fills a fixed ten-slot movie block in which the first slot gets a larger poster plus a
 * background image, and the first four slots also show a grade and a label. initView looks up
 * every view and collects them into parallel lists. requestInterface then draws any cached JSON
 * for the template instance at once and asks the presenter for fresh data. The presenter's
 * callback, showByTemplateList, replaces ContentList and redraws. showData fills slot i from item
 * i, and clearItemsFrom then empties the slots the new list does not reach, so a shorter refresh
 * leaves no stale posters behind.
 */
package com.org.wohome.video.view.MovieTemplate;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.org.wohome.video.R;
import com.org.wohome.video.library.data.entity.ContentByTempletInstanceID;
import com.org.wohome.video.library.data.entity.TemplateInstance;
import com.org.wohome.video.library.data.sharedPreferences.MovieShared;
import com.org.wohome.video.library.imagetools.BitmapUtil;
import com.org.wohome.video.library.tools.ShowImageView;
import com.org.wohome.video.library.tools.StringHelper;
import com.org.wohome.video.library.vms.TVJsonlParser;
import com.org.wohome.video.module.Movies.Presenter.RecomendPresenterImp;
import com.org.wohome.video.module.Movies.viewInterface.RecomendView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * As the RecomendView handed to the presenter, this class receives results through
 * showByTemplateList; setDatas and ShowAdList do nothing here.
 */
public class MovieTemplateFour extends TempletControler<ContentByTempletInstanceID> implements
		RecomendView {
	// 布局View
	private TextView tvFourTitle ;
	private Button moreBtn;
	private ImageView Iv_image0;
	private ImageView Iv_image1;
	private ImageView Iv_image2;
	private ImageView Iv_image3;
	private ImageView Iv_image4;
	private ImageView Iv_image5;
	private ImageView Iv_image6;
	private ImageView Iv_image7;
	private ImageView Iv_image8;
	private ImageView Iv_image9;

	private ImageView Iv_image1_bg;

	private TextView mFilmTitle0;
	private TextView mFilmTitle1;
	private TextView mFilmTitle2;
	private TextView mFilmTitle3;
	private TextView mFilmTitle4;
	private TextView mFilmTitle5;
	private TextView mFilmTitle6;
	private TextView mFilmTitle7;
	private TextView mFilmTitle8;
	private TextView mFilmTitle9;

	// 请求接口结果集合
	List<ContentByTempletInstanceID> ContentList = new ArrayList<ContentByTempletInstanceID>();
	/**
	 * Ordered by slot, not by name: index 0 is Iv_image1 and index 9 is Iv_image0, and the title
	 * array in clearItemsFrom follows the same order, so one index always means one slot.
	 */
	private List<ImageView> ImageViewsList;
	/**
	 * Holds only four entries, so grades exist only for slots 0 to 3; LableList below has the same
	 * size and indexing.
	 */
	private List<TextView> textList;
	private List<TextView> LableList;
	private TextView tv_grade_One;
	private TextView tv_grade_two;
	private TextView tv_grade_three;
	private TextView tv_grade_four;
	private TextView tv_lable_1;
	private TextView tv_lable_2;
	private TextView tv_lable_3;
	private TextView tv_lable_4;
	private RelativeLayout layout_img1;
	private RelativeLayout layout_img2;
	private RelativeLayout layout_img3;
	private RelativeLayout layout_img4;

	public MovieTemplateFour(Context context, TemplateInstance instance, RelativeLayout rootView, int positionInTempletLayouts) {
		super(context, instance, rootView,positionInTempletLayouts);
	}

	@Override
	public void initView() {
		// Must be assigned before requestInterface runs, because that method passes recomendview
		// to the new presenter.
		recomendview = this;
		ImageViewsList = new ArrayList<ImageView>();
		textList = new ArrayList<TextView>();
		LableList = new ArrayList<TextView>();
		// 赋初值
		tvFourTitle = (TextView) rootView.findViewById(R.id.tv_movie_title);
		// verifyTitleShow decides whether the header appears; when shown, the header text is the
		// instance name followed by a trailing ">".
		if(tvFourTitle!=null&&instance!=null){
			boolean isShowTitle = verifyTitleShow(positionInTempletLayouts, this);
			if(isShowTitle){
				tvFourTitle.setVisibility(View.VISIBLE);
				tvFourTitle.setText(instance.getTempletInstancetName() + "  >");
			}else{
				tvFourTitle.setVisibility(View.GONE);
				// When the header is hidden for the block at position 1, the root's top margin is
				// set to 30 pixels and the other margins keep their current values.
				if(1 == positionInTempletLayouts){
					RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) rootView.getLayoutParams();
					params.setMargins(params.leftMargin, 30, params.rightMargin, params.bottomMargin);
				}
			}
		}

		Iv_image1 = (ImageView) rootView.findViewById(R.id.Iv_image1);
		Iv_image2 = (ImageView) rootView.findViewById(R.id.Iv_image2);
		Iv_image3 = (ImageView) rootView.findViewById(R.id.Iv_image3);
		Iv_image4 = (ImageView) rootView.findViewById(R.id.Iv_image4);
		Iv_image5 = (ImageView) rootView.findViewById(R.id.Iv_image5);
		Iv_image6 = (ImageView) rootView.findViewById(R.id.Iv_image6);
		Iv_image7 = (ImageView) rootView.findViewById(R.id.Iv_image7);
		Iv_image8 = (ImageView) rootView.findViewById(R.id.Iv_image8);
		Iv_image9 = (ImageView) rootView.findViewById(R.id.Iv_image9);
		Iv_image0 = (ImageView) rootView.findViewById(R.id.Iv_image0);

		Iv_image1_bg = (ImageView) rootView.findViewById(R.id.Iv_image1_bg);

		mFilmTitle1 = (TextView) rootView.findViewById(R.id.mFilmTitle1);
		mFilmTitle2 = (TextView) rootView.findViewById(R.id.mFilmTitle2);
		mFilmTitle3 = (TextView) rootView.findViewById(R.id.mFilmTitle3);
		mFilmTitle4 = (TextView) rootView.findViewById(R.id.mFilmTitle4);
		mFilmTitle5 = (TextView) rootView.findViewById(R.id.mFilmTitle5);
		mFilmTitle6 = (TextView) rootView.findViewById(R.id.mFilmTitle6);
		mFilmTitle7 = (TextView) rootView.findViewById(R.id.mFilmTitle7);
		mFilmTitle8 = (TextView) rootView.findViewById(R.id.mFilmTitle8);
		mFilmTitle9 = (TextView) rootView.findViewById(R.id.mFilmTitle9);
		mFilmTitle0 = (TextView) rootView.findViewById(R.id.mFilmTitle0);

		tv_grade_One = (TextView) rootView.findViewById(R.id.tv_grade_one);
		tv_grade_two = (TextView) rootView.findViewById(R.id.tv_grade_two);
		tv_grade_three = (TextView) rootView.findViewById(R.id.tv_grade_three);
		tv_grade_four = (TextView) rootView.findViewById(R.id.tv_grade_four);

		tv_lable_1 = (TextView) rootView.findViewById(R.id.tv_lable_1);
		tv_lable_2 = (TextView) rootView.findViewById(R.id.tv_lable_2);
		tv_lable_3 = (TextView) rootView.findViewById(R.id.tv_lable_3);
		tv_lable_4 = (TextView) rootView.findViewById(R.id.tv_lable_4);

		layout_img1 = (RelativeLayout) rootView.findViewById(R.id.layout_img1);
		layout_img2 = (RelativeLayout) rootView.findViewById(R.id.layout_img2);
		layout_img3 = (RelativeLayout) rootView.findViewById(R.id.layout_img3);
		layout_img4 = (RelativeLayout) rootView.findViewById(R.id.layout_img4);

		List<RelativeLayout> layoutList = new ArrayList<>();
		layoutList.add(layout_img1);
		layoutList.add(layout_img2);
		layoutList.add(layout_img3);
		layoutList.add(layout_img4);
		// The four frame layouts, not the image views, go to BitmapUtil with the key "four" for
		// sizing.
		BitmapUtil.getInstance().setViewSize(context, layoutList, "four");

		// Filling these lists before requestInterface matters, since cached data can be drawn
		// synchronously inside that call.
		ImageViewsList.add(Iv_image1);
		ImageViewsList.add(Iv_image2);
		ImageViewsList.add(Iv_image3);
		ImageViewsList.add(Iv_image4);
		ImageViewsList.add(Iv_image5);
		ImageViewsList.add(Iv_image6);
		ImageViewsList.add(Iv_image7);
		ImageViewsList.add(Iv_image8);
		ImageViewsList.add(Iv_image9);
		ImageViewsList.add(Iv_image0);

		textList.add(tv_grade_One);
		textList.add(tv_grade_two);
		textList.add(tv_grade_three);
		textList.add(tv_grade_four);

		LableList.add(tv_lable_1);
		LableList.add(tv_lable_2);
		LableList.add(tv_lable_3);
		LableList.add(tv_lable_4);

		moreBtn = (Button) rootView.findViewById(R.id.moreBtn);

		setTitle();
		requestInterface();
	}

	private void requestInterface() {
		// 首先判断本地有沒有数据，需要做非空判断
		int code = -1;
		// The cache is keyed by template instance ID; if it is empty, nothing is drawn until the
		// presenter answers.
		String str = MovieShared.getMoviesData(context,instance.getTempletInstanceID());
		if(!TextUtils.isEmpty(str)){
			// If the JSON has no "code" key, get throws JSONException, code stays -1, and the
			// cache is still parsed.
			try {
				code = (Integer) new JSONObject(str).get("code");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Only a cached response whose code equals 302055425 skips parsing; showData then
			// draws the current ContentList, which starts as an empty list and so clears every
			// slot.
			if(302055425 != code){
				ContentList = TVJsonlParser.getInstance().ParseGetContentByTempletInstanceID(str);
			}
			showData();
		}
		// The request is made even after cached data was drawn, so cached items appear first and
		// are replaced when showByTemplateList delivers the result.
		recomendPresenter = new RecomendPresenterImp(recomendview, recomendmodle);
		recomendPresenter.templateid(instance.getTempletInstanceID());
	}


	@Override
	public void setDatas(String datas) {
	}

	@Override
	public void ShowAdList(List<TemplateInstance> TempList, int position) {

	}

	@Override
	public void showByTemplateList(List<ContentByTempletInstanceID> ContentList) {
		// If the presenter delivers null, showData skips drawing and the previous items stay on
		// screen.
		this.ContentList = ContentList;
		showData();
	}

	private void showData() {
		String pictureUrl;
		// A null list changes nothing, while an empty list goes straight to clearItemsFrom(0) and
		// blanks every slot, including the background.
		if (ContentList != null) {
			// The more button and the header get click handlers bound to the current list on each
			// redraw, so they always refer to the latest data.
			moreOnClick(moreBtn, ContentList);
			moreOnClick(tvFourTitle, ContentList);
			for (int i = 0; i < ContentList.size(); i++) {
				// Slot 0 is handled apart from the rest: its poster tries picture types 315, 115
				// and then 0, and only this slot gets the background image.
				if (i == 0) {
					pictureUrl = ShowImageView.getPictureUrl(
							ContentList.get(i).getPictures(), 315);
					if(StringHelper.isEmpty(pictureUrl)){
						pictureUrl = ShowImageView.getPictureUrl(
								ContentList.get(i).getPictures(), 115);
					}
					if (StringHelper.isEmpty(pictureUrl)) {
						pictureUrl = ShowImageView.getPictureUrl(ContentList
								.get(i).getPictures(), 0);
					}
					// The background tries type 116 and then 20, and it is set only when the
					// lookup did not return null.
					String pictureUrl_poster_bg = ShowImageView.getPictureUrl(
							ContentList.get(i).getPictures(), 116);
					if(StringHelper.isEmpty(pictureUrl_poster_bg)){
						pictureUrl_poster_bg = ShowImageView.getPictureUrl(
								ContentList.get(i).getPictures(), 20);
					}
					if (pictureUrl_poster_bg != null) {
						setpic(Iv_image1_bg, pictureUrl_poster_bg);
					}
					setpic(ImageViewsList.get(i), pictureUrl);
					setPicOnclick(ImageViewsList.get(i), ContentList.get(i));
					setLableText(LableList.get(i),ContentList.get(i));
					// A name of one character or fewer hides the title instead of showing it; the
					// other slots apply the same rule.
					if (ContentList.get(i) != null
							&& ContentList.get(i).getName().length() > 1) {
						mFilmTitle1.setVisibility(View.VISIBLE);
						mFilmTitle1.setText(ContentList.get(i).getName());
					} else {
						mFilmTitle1.setVisibility(View.INVISIBLE);
					}
					// Slot 0's grade and label come from this branch; the switch below covers only
					// slots 1 to 3.
					setGradeText(textList.get(0),ContentList.get(i).getRateNew());
				} else {
					// The other slots try types 312, 112, 0 and then 20, and each later type is
					// tried only while the earlier ones gave an empty URL.
					pictureUrl = ShowImageView.getPictureUrl(
							ContentList.get(i).getPictures(), 312);

					if (StringHelper.isEmpty(pictureUrl)) {
						pictureUrl = ShowImageView.getPictureUrl(
								ContentList.get(i).getPictures(), 112);
					}
					if (StringHelper.isEmpty(pictureUrl)) {
						pictureUrl = ShowImageView.getPictureUrl(ContentList
								.get(i).getPictures(), 0);
					}
					if (StringHelper.isEmpty(pictureUrl)) {
						pictureUrl = ShowImageView.getPictureUrl(ContentList
								.get(i).getPictures(), 20);
					}
					// Only items 1 to 3 reach a case here, because textList and LableList hold
					// four entries.
					if(i<textList.size()){
						switch (i) {
							case 1:
								setGradeText(textList.get(1),ContentList.get(1).getRateNew());
								setLableText(LableList.get(1),ContentList.get(1));
								break;
							case 2:
								setGradeText(textList.get(2),ContentList.get(2).getRateNew());
								setLableText(LableList.get(2),ContentList.get(2));
								break;
							case 3:
								setGradeText(textList.get(3),ContentList.get(3).getRateNew());
								setLableText(LableList.get(3),ContentList.get(3));
								break;
							default:
								break;
						}
					}

					// Items past the tenth have no slot; returning here also skips clearItemsFrom,
					// which would have nothing to empty for a list of that length.
					if (i >= ImageViewsList.size()) {
						return;
					}
					 ImageViewsList.get(i).setScaleType(ImageView.ScaleType.CENTER_CROP);
					setpic(ImageViewsList.get(i), pictureUrl);
					setPicOnclick(ImageViewsList.get(i), ContentList.get(i));
					// The switch maps item i to mFilmTitle(i+1), and item 9 to mFilmTitle0, which
					// matches the order of ImageViewsList.
					if (ContentList.get(i) != null) {
						switch (i) {
							case 1:
								if (ContentList.get(i).getName().length() > 1) {
									mFilmTitle2.setVisibility(View.VISIBLE);
									mFilmTitle2.setText(ContentList.get(i).getName());
								} else {
									mFilmTitle2.setVisibility(View.INVISIBLE);
								}
								break;
							case 2:
								if (ContentList.get(i).getName().length() > 1) {
									mFilmTitle3.setVisibility(View.VISIBLE);
									mFilmTitle3.setText(ContentList.get(i).getName());
								} else {
									mFilmTitle3.setVisibility(View.INVISIBLE);
								}
								break;
							case 3:
								if (ContentList.get(i).getName().length() > 1) {
									mFilmTitle4.setVisibility(View.VISIBLE);
									mFilmTitle4.setText(ContentList.get(i).getName());
								} else {
									mFilmTitle4.setVisibility(View.INVISIBLE);
								}
								break;
							case 4:
								if (ContentList.get(i).getName().length() > 1) {
									mFilmTitle5.setVisibility(View.VISIBLE);
									mFilmTitle5.setText(ContentList.get(i).getName());
								} else {
									mFilmTitle5.setVisibility(View.INVISIBLE);
								}
								break;
							case 5:
								if (ContentList.get(i).getName().length() > 1) {
									mFilmTitle6.setVisibility(View.VISIBLE);
									mFilmTitle6.setText(ContentList.get(i).getName());
								} else {
									mFilmTitle6.setVisibility(View.INVISIBLE);
								}
								break;
							case 6:
								if (ContentList.get(i).getName().length() > 1) {
									mFilmTitle7.setVisibility(View.VISIBLE);
									mFilmTitle7.setText(ContentList.get(i).getName());
								} else {
									mFilmTitle7.setVisibility(View.INVISIBLE);
								}
								break;
							case 7:
								if (ContentList.get(i).getName().length() > 1) {
									mFilmTitle8.setVisibility(View.VISIBLE);
									mFilmTitle8.setText(ContentList.get(i).getName());
								} else {
									mFilmTitle8.setVisibility(View.INVISIBLE);
								}
								break;
							case 8:
								if (ContentList.get(i).getName().length() > 1) {
									mFilmTitle9.setVisibility(View.VISIBLE);
									mFilmTitle9.setText(ContentList.get(i).getName());
								} else {
									mFilmTitle9.setVisibility(View.INVISIBLE);
								}
								break;
							case 9:
								if (ContentList.get(i).getName().length() > 1) {
									mFilmTitle0.setVisibility(View.VISIBLE);
									mFilmTitle0.setText(ContentList.get(i).getName());
								} else {
									mFilmTitle0.setVisibility(View.INVISIBLE);
								}
								break;
							default:
								break;
						}
					}
				}
			}
			// For example, a refresh with three items fills slots 0 to 2, then clears slots 3 to
			// 9, including the grade and label of slot 3; the background stays because slot 0 was
			// filled.
			clearItemsFrom(ContentList.size());
		}
	}

	/**
	 * Empties the views from index start onwards so that items from an earlier, longer list do
	 * not stay on screen.
	 */
	private void clearItemsFrom(int start) {
		// Listed in the same order as ImageViewsList, so titles[i] belongs to slot i.
		TextView[] titles = {mFilmTitle1, mFilmTitle2, mFilmTitle3, mFilmTitle4, mFilmTitle5,
				mFilmTitle6, mFilmTitle7, mFilmTitle8, mFilmTitle9, mFilmTitle0};
		for (int i = start; i < ImageViewsList.size(); i++) {
			// Slots 4 to 9 have no grade or label view, so null is passed for both.
			boolean graded = i < textList.size();
			clearSlot(ImageViewsList.get(i), titles[i], graded ? textList.get(i) : null, graded ? LableList.get(i) : null);
		}
		// The background belongs to slot 0, so it is cleared only when the new list is empty.
		if (start == 0 && Iv_image1_bg != null) {
			Iv_image1_bg.setImageDrawable(null);
		}
	}

}
