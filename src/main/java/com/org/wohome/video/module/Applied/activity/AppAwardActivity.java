/*
 * Screen that lists the apps under one category id, taken from the launching intent's "APPID"
 * extra. It builds its own model and presenter and requests the list once, in onCreate. Only
 * ShowSecondList acts on results; the other view callbacks are left empty. When the result is
 * empty, a no-activity hint appears in place of the list.
 */
package com.org.wohome.video.module.Applied.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.org.wohome.video.R;
import com.org.wohome.video.library.data.entity.AppByCategory;
import com.org.wohome.video.library.data.entity.Category;
import com.org.wohome.video.main.BaseActivity;
import com.org.wohome.video.module.Applied.Presenteter.CatalogFragmentPresenterImp;
import com.org.wohome.video.module.Applied.adapter.AppliedAdapter;
import com.org.wohome.video.module.Applied.Presenteter.CategoryFragmentPresenter;
import com.org.wohome.video.module.Applied.modle.CatalogFragmentModle;
import com.org.wohome.video.module.Applied.modle.CatalogFragmentModleImp;
import com.org.wohome.video.module.Applied.viewInterface.CatalogFragmentView;

import java.util.ArrayList;
import java.util.List;

public class AppAwardActivity extends BaseActivity implements CatalogFragmentView{
	
	private CategoryFragmentPresenter categoryFragmentPresenter;
	/**
	 * Field initializers run before onCreate, so the model already exists, tied to this activity,
	 * when the presenter is built.
	 */
	private CatalogFragmentModle catalogFragmentModle = new CatalogFragmentModleImp(this);
	private ListView lv_appList;
	private TextView text_hint;
	private String appid;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_award_activity);
		lv_appList  = (ListView) findViewById(R.id.lv_appList);
		
		// The presenter keeps this activity as its view, so ShowSecondList receives the reply.
		categoryFragmentPresenter = new CatalogFragmentPresenterImp(this,catalogFragmentModle);
		appid = getIntent().getStringExtra("APPID");
		lv_appList = (ListView) findViewById(R.id.lv_appList);
		// The request goes out before text_hint is assigned, so ShowSecondList relies on the reply
		// arriving after onCreate has finished.
		categoryFragmentPresenter.SecondRankrequest(appid);
		text_hint = (TextView) findViewById(R.id.text_hint);
		TextView tv_title = (TextView) findViewById(R.id.textView);
		tv_title.setText("活动");
		 findViewById(R.id.bt_back).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				 finish();
				}
			});
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event finishes the screen; repeat events from a held key are
        // ignored.
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0){
        	finish();
        }
		// Returns false for every key without calling the superclass, so every key is reported as
		// unhandled.
		return false;
	}
	
	@Override
	public void ShowAdList(List<Category> CategoryList) {
		
	}

	@Override
	public void ShowSecondList(List<AppByCategory> AppByCategoryList) {
		// Non-empty hides the hint and lists the entries. Empty shows it with the no-activity
		// text. Null shows it without changing its text.
		if(AppByCategoryList != null){
			if(AppByCategoryList.size()>0){
				text_hint.setVisibility(View.GONE);
				// A fresh adapter is set on each call and replaces any earlier list.
				lv_appList.setAdapter(new AppliedAdapter(AppByCategoryList, this));
			}else{
				text_hint.setVisibility(View.VISIBLE);
				text_hint.setText("暂无活动");
			}
		}else {
			text_hint.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void ShowRanking(ArrayList<String> Rankingpic) {
		
	}

	@Override
	public void ShowBoxManger(List<AppByCategory> AppByCategoryList) {
		
	}

}
