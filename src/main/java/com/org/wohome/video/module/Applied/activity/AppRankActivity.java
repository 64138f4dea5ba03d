/*
 * Shows a ranking list through the same model and presenter pair as the category screen. onCreate
 * asks the presenter for the ranking of a fixed id, sets the title text, and wires the back
 * button. The presenter answers through ShowSecondList, which either lists the entries with
 * AppliedAdapter or shows a hint. The rows get no click handler, and the other view callbacks are
 * left empty.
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

public class AppRankActivity extends BaseActivity implements CatalogFragmentView {

    private CatalogFragmentModle catalogFragmentModle=new CatalogFragmentModleImp(this);
    private CategoryFragmentPresenter categoryFragmentPresenter;
    private ListView lv_appList;
    private String appid;
    private TextView text_hint;

    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_award_activity);
        getIntent();
        // The id is fixed in code, so the launching intent's extras are not read for it.
        appid = "dc00002514";//APP_App或游戏的id

        lv_appList = (ListView) findViewById(R.id.lv_appList);
        categoryFragmentPresenter = new CatalogFragmentPresenterImp(this, catalogFragmentModle);
        // Results arrive through ShowSecondList, which lists them or shows the hint.
        categoryFragmentPresenter.SecondRankrequest(appid);

        // ShowSecondList uses text_hint, so a result must arrive after this lookup.
        text_hint = (TextView) findViewById(R.id.text_hint);

        TextView textView = (TextView) findViewById(R.id.textView);
        textView.setText("排行榜");
        findViewById(R.id.bt_back).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Back finishes only on the first down event, not on repeats. false is returned for every key,
     * and super is not called.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            this.finish();
        }
        return false;
    }


    /**
     * The screen only uses the ranking list, so this callback and the two at the end do nothing.
     */
    @Override
    public void ShowAdList(List<Category> CategoryList) {

    }

    @Override
    public void ShowSecondList(List<AppByCategory> AppByCategoryList) {
        // An empty list shows the hint with the no-records text. A null list shows the hint but
        // leaves its text as it was, from the layout or an earlier call. A non-empty list hides
        // the hint and lists the entries.
        if (AppByCategoryList != null) {
            // size() never goes below zero, so this branch is the empty-list case.
            if (AppByCategoryList.size() <= 0) {
                text_hint.setVisibility(View.VISIBLE);
                text_hint.setText("暂无排行榜记录");
            } else {
                text_hint.setVisibility(View.GONE);
                // A fresh adapter is set on each non-empty result, replacing any earlier list.
                lv_appList.setAdapter(new AppliedAdapter(AppByCategoryList, this));
            }
        } else {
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
