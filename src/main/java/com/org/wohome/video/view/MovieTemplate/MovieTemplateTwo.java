/*
 * Fills a five-slot movie row from the content items of one template instance. Construction goes
 * through TempletControler, whose constructor calls initView. initView gathers the slot views into
 * three parallel per-slot lists for pictures, grades and corner labels, and passes the slot
 * containers to BitmapUtil.setViewSize. It then sets the block title, draws any cached response
 * and starts a fresh request through a RecomendPresenterImp that gets this object as its
 * RecomendView. showByTemplateList is that view callback: it swaps in a new list and redraws
 * through showData, the one routine that binds items to slots.
 */
package com.org.wohome.video.view.MovieTemplate;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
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

public class MovieTemplateTwo extends TempletControler<ContentByTempletInstanceID> implements RecomendView {
	private ImageView Iv_image1, Iv_image2, Iv_image3, Iv_image4, Iv_image5, Iv_image6;
	private TextView tv_grade_one, tv_grade_two, tv_grade_three, tv_grade_four, tv_grade_five;
	private TextView tv_lable_1, tv_lable_2, tv_lable_3, tv_lable_4, tv_lable_5;
	private TextView mFilmTitle1, mFilmTitle2, mFilmTitle3, mFilmTitle4, mFilmTitle5;
	private RelativeLayout layout_img1, layout_img2, layout_img3, layout_img4, layout_img5;
	/**
	 * Items currently shown, one per slot in order. This initializer runs only after the
	 * superclass constructor returns, which is after initView has already run. So the list that
	 * requestInterface parses from the cache is replaced here by an empty one, while the views
	 * keep what showData drew from it.
	 */
	List<ContentByTempletInstanceID> ContentList = new ArrayList<ContentByTempletInstanceID>();
	/**
	 * imageList, textList and LableList are parallel: index i holds slot i's picture, grade and
	 * label, added in initView in slot order.
	 */
	private List<ImageView> imageList;
	private List<TextView> textList;

	private List<TextView> LableList;

	public MovieTemplateTwo(Context context, TemplateInstance instance, RelativeLayout rootView,
							int positionInTempletLayouts) {
		super(context, instance, rootView, positionInTempletLayouts);
	}

	@Override
	public void initView() {
		// requestInterface hands this field to RecomendPresenterImp as the receiver, so it must be
		// set before that call.
		recomendview = this;
		imageList = new ArrayList<ImageView>();
		textList = new ArrayList<TextView>();
		LableList = new ArrayList<>();
		tvTitle = (TextView) rootView.findViewById(R.id.tv_movie_title);
		Iv_image1 = (ImageView) rootView.findViewById(R.id.Iv_image1);
		Iv_image2 = (ImageView) rootView.findViewById(R.id.Iv_image2);
		Iv_image3 = (ImageView) rootView.findViewById(R.id.Iv_image3);
		Iv_image4 = (ImageView) rootView.findViewById(R.id.Iv_image4);
		Iv_image5 = (ImageView) rootView.findViewById(R.id.Iv_image5);
		mFilmTitle1 = (TextView) rootView.findViewById(R.id.mFilmTitle1);
		mFilmTitle2 = (TextView) rootView.findViewById(R.id.mFilmTitle2);
		mFilmTitle3= (TextView) rootView.findViewById(R.id.mFilmTitle3);
		mFilmTitle4= (TextView) rootView.findViewById(R.id.mFilmTitle4);
		mFilmTitle5= (TextView) rootView.findViewById(R.id.mFilmTitle5);
		tv_grade_one = (TextView) rootView.findViewById(R.id.tv_grade_one);
		tv_grade_two = (TextView) rootView.findViewById(R.id.tv_grade_two);
		tv_grade_three = (TextView) rootView.findViewById(R.id.tv_grade_three);
		tv_grade_four = (TextView) rootView.findViewById(R.id.tv_grade_four);
		tv_grade_five = (TextView) rootView.findViewById(R.id.tv_grade_five);
		tv_lable_1 = (TextView) rootView.findViewById(R.id.tv_lable_1);
		tv_lable_2 = (TextView) rootView.findViewById(R.id.tv_lable_2);
		tv_lable_3 = (TextView) rootView.findViewById(R.id.tv_lable_3);
		tv_lable_4 = (TextView) rootView.findViewById(R.id.tv_lable_4);
		tv_lable_5 = (TextView) rootView.findViewById(R.id.tv_lable_5);
		layout_img1 = (RelativeLayout) rootView.findViewById(R.id.layout_img1);
		layout_img2 = (RelativeLayout) rootView.findViewById(R.id.layout_img2);
		layout_img3 = (RelativeLayout) rootView.findViewById(R.id.layout_img3);
		layout_img4 = (RelativeLayout) rootView.findViewById(R.id.layout_img4);
		layout_img5 = (RelativeLayout) rootView.findViewById(R.id.layout_img5);

		List<RelativeLayout> layoutList = new ArrayList<RelativeLayout>();
		layoutList.add(layout_img1);
		layoutList.add(layout_img2);
		layoutList.add(layout_img3);
		layoutList.add(layout_img4);
		layoutList.add(layout_img5);
		BitmapUtil.getInstance().setViewSize(context, layoutList,"two");

		imageList.add(Iv_image1);
		imageList.add(Iv_image2);
		imageList.add(Iv_image3);
		imageList.add(Iv_image4);
		imageList.add(Iv_image5);

		textList.add(tv_grade_one);
		textList.add(tv_grade_two);
		textList.add(tv_grade_three);
		textList.add(tv_grade_four);
		textList.add(tv_grade_five);

		LableList.add(tv_lable_1);
		LableList.add(tv_lable_2);
		LableList.add(tv_lable_3);
		LableList.add(tv_lable_4);
		LableList.add(tv_lable_5);

		// Title visibility depends only on the template instance, not on the content, so it is set
		// once here.
		setTitle();
		requestInterface();
	}

	/**
	 * Draws this instance's cached JSON, if there is any, and then always requests fresh content
	 * for the same ID. If the code field cannot be read, code stays at -1 and the string is still
	 * parsed. If the code equals the checked constant, parsing is skipped but showData still
	 * redraws whatever ContentList holds.
	 */
	private void requestInterface() {
		int code = -1;
		String str = MovieShared.getMoviesData(context, instance.getTempletInstanceID());
		if (!TextUtils.isEmpty(str)) {
			try {
				code = (int) new JSONObject(str).get("code");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// cached response without a "no data" code: show it before the fresh request returns
			if (302055425 != code) {
				ContentList = TVJsonlParser.getInstance().ParseGetContentByTempletInstanceID(str);
			}
			showData();
		}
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
		// The new list replaces the current one outright, and showData clears the slots it doesn't
		// reach, so a shorter refresh leaves no stale items on screen.
		this.ContentList = ContentList;
		showData();
	}

	/**
	 * Items past the fifth are ignored. Slots with no item in a shorter list are cleared.
	 */
	private void showData() {
		if (ContentList != null) {
			// Example: with three items, slots 0 to 2 are bound here and the loop after this one
			// clears slots 3 and 4; with seven items, slots 0 to 4 are bound and the method leaves
			// at index 5 through the return below.
			for (int i = 0; i < ContentList.size(); i++) {
				if (i == 0) {
					// The first slot takes the first non-empty URL among picture types 309, 109, 0
					// and 20; the other slots try 312, 112, 0 and 20.
					String pictureUrl_poster = ShowImageView.getPictureUrl(ContentList.get(i).getPictures(), 309);
					if (StringHelper.isEmpty(pictureUrl_poster)) {
						pictureUrl_poster = ShowImageView.getPictureUrl(ContentList.get(i).getPictures(), 109);
					}
					if (StringHelper.isEmpty(pictureUrl_poster)) {
						pictureUrl_poster = ShowImageView.getPictureUrl(ContentList.get(i).getPictures(), 0);
					}
					if (StringHelper.isEmpty(pictureUrl_poster)) {
						pictureUrl_poster = ShowImageView.getPictureUrl(ContentList.get(i).getPictures(), 20);
					}
					setpic(Iv_image1, pictureUrl_poster);
					setPicOnclick(Iv_image1, ContentList.get(i));
					setGradeText(tv_grade_one, ContentList.get(i).getRateNew());
					setLableText(tv_lable_1, ContentList.get(i));
					// A name needs at least two characters to be shown; a shorter one hides the
					// title but keeps its space in the layout.
					if (ContentList.get(i)!=null&&ContentList.get(i).getName().length()>1){
						mFilmTitle1.setVisibility(View.VISIBLE);
						mFilmTitle1.setText(ContentList.get(i).getName());
					}else {
						mFilmTitle1.setVisibility(View.INVISIBLE);
					}

				} else {
					String pictureUrl_poster = ShowImageView.getPictureUrl(ContentList.get(i).getPictures(), 312);
					if (StringHelper.isEmpty(pictureUrl_poster)) {
						pictureUrl_poster = ShowImageView.getPictureUrl(ContentList.get(i).getPictures(), 112);
					}
					if (StringHelper.isEmpty(pictureUrl_poster)) {
						pictureUrl_poster = ShowImageView.getPictureUrl(ContentList.get(i).getPictures(), 0);
					}
					if (StringHelper.isEmpty(pictureUrl_poster)) {
						pictureUrl_poster = ShowImageView.getPictureUrl(ContentList.get(i).getPictures(), 20);
					}
					// The size check comes after the URL lookup, so the sixth item is still
					// examined before the method returns, and returning here also skips the
					// clearing loop, which has nothing to clear when the list is that long.
					if (i >= imageList.size())
						return;
					// Only slots 2 to 5 are switched to centre-crop; the first slot keeps whatever
					// scale type it already has.
					imageList.get(i).setScaleType(ScaleType.CENTER_CROP);
					setpic(imageList.get(i), pictureUrl_poster);
					setPicOnclick(imageList.get(i), ContentList.get(i));
					setGradeText(textList.get(i), ContentList.get(i).getRateNew());
					setLableText(LableList.get(i), ContentList.get(i));
					if (ContentList.get(i)!=null)
					{
						// Title views are kept out of the parallel lists, so the slot index picks
						// the title by hand; index 0 never gets here because the first slot is
						// handled above.
						switch (i)
						{
							case 1:
								if (ContentList.get(i).getName().length()>1){
									mFilmTitle2.setVisibility(View.VISIBLE);
									mFilmTitle2.setText(ContentList.get(i).getName());
								}else {
									mFilmTitle2.setVisibility(View.INVISIBLE);
								}
								break;
							case 2:
								if (ContentList.get(i).getName().length()>1){
									mFilmTitle3.setVisibility(View.VISIBLE);
									mFilmTitle3.setText(ContentList.get(i).getName());
								}else {
									mFilmTitle3.setVisibility(View.INVISIBLE);
								}
								break;
							case 3:
								if (ContentList.get(i).getName().length()>1){
									mFilmTitle4.setVisibility(View.VISIBLE);
									mFilmTitle4.setText(ContentList.get(i).getName());
								}else {
									mFilmTitle4.setVisibility(View.INVISIBLE);
								}
								break;
							case 4:
								if (ContentList.get(i).getName().length()>1){
									mFilmTitle5.setVisibility(View.VISIBLE);
									mFilmTitle5.setText(ContentList.get(i).getName());
								}else {
									mFilmTitle5.setVisibility(View.INVISIBLE);
								}
								break;
						}
					}

				}
			}
			// Titles are gathered in slot order so the clearing loop can index them alongside the
			// three lists; an empty list clears all five slots.
			TextView[] titles = {mFilmTitle1, mFilmTitle2, mFilmTitle3, mFilmTitle4, mFilmTitle5};
			for (int i = ContentList.size(); i < imageList.size(); i++) {
				clearSlot(imageList.get(i), titles[i], textList.get(i), LableList.get(i));
			}
		}
	}

}
