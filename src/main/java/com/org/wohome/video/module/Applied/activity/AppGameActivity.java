/*
 * Shows the apps of one category, whose id arrives in the launching intent under "appid". onCreate
 * wires a model and presenter to this view and asks for the second-level list, which the presenter
 * hands back through ShowSecondList. That callback fills the list and sets a click handler that
 * routes by each app's series flag to either the detail screen or the theme screen. The other view
 * callbacks are left empty. The back button and the back key both finish the activity.
 */
package com.org.wohome.video.module.Applied.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.org.wohome.video.R;
import com.org.wohome.video.library.data.entity.AppByCategory;
import com.org.wohome.video.library.data.entity.Category;
import com.org.wohome.video.main.BaseActivity;
import com.org.wohome.video.module.Applied.Presenteter.CatalogFragmentPresenterImp;
import com.org.wohome.video.module.Applied.Presenteter.CategoryFragmentPresenter;
import com.org.wohome.video.module.Applied.adapter.GameActivityAdapt;
import com.org.wohome.video.module.Applied.modle.CatalogFragmentModle;
import com.org.wohome.video.module.Applied.modle.CatalogFragmentModleImp;
import com.org.wohome.video.module.Applied.viewInterface.CatalogFragmentView;

import java.util.ArrayList;
import java.util.List;

public class AppGameActivity extends BaseActivity implements CatalogFragmentView
{

    /**
     * Built during construction, before onCreate runs, and handed to the presenter in onCreate.
     */
    private CatalogFragmentModle catalogFragmentModle=new CatalogFragmentModleImp(this);
    private CategoryFragmentPresenter categoryFragmentPresenter;
    private ListView app_gamelist;

    private GameActivityAdapt gameActivityAdapt;

    protected void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_game_activity); //游戏
        app_gamelist = (ListView) findViewById(R.id.lv_appList);
        // The presenter gets this activity as its view and the shared model; the request below
        // needs both in place.
        categoryFragmentPresenter=new CatalogFragmentPresenterImp(this,catalogFragmentModle);
        // getStringExtra returns null when the extra is absent, and that null goes to the
        // presenter unchanged.
        String appid = getIntent().getStringExtra("appid");
        categoryFragmentPresenter.SecondUirequest(appid);
        findViewById(R.id.bt_back).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        // display() and disappear() come from BaseActivity and are paired here across onStart and
        // onStop.
        display();
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        disappear();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }


    /**
     * 第一次分类
     */
    @Override
    public void ShowAdList(List<Category> CategoryList)
    {

    }

    /**
     * 第二次分类
     * @param AppByCategoryList   游戏应用集合
     */
    @Override
    public void ShowSecondList(List<AppByCategory> AppByCategoryList)
    {
        // Each call builds a new adapter and listener, so a later result replaces the list shown
        // before.
        gameActivityAdapt=new GameActivityAdapt(AppByCategoryList,this);
        app_gamelist.setAdapter(gameActivityAdapt);
        app_gamelist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AppByCategory app = (AppByCategory)parent.getItemAtPosition(position);
                // A flag of "0" opens AppDetailActivity and "1" opens AppThemeActivity. Any other
                // value leaves the click with no effect. Both branches pass the id under "APPID"
                // and the package name under "packname".
                if(app.getIsContentSeries().equals("0"))
                {
                    Intent intent = new Intent(AppGameActivity.this,AppDetailActivity.class);
                    intent.putExtra("APPID",app.getId());
                    intent.putExtra("packname",app.getPkgName());
                    startActivity(intent);
                }
                else if(app.getIsContentSeries().equals("1"))
                {
                    Intent intent = new Intent(AppGameActivity.this,AppThemeActivity.class);
                    intent.putExtra("packname",app.getPkgName());
                    intent.putExtra("APPID",app.getId());
                    startActivity(intent);
                }
            }
        });

    }

    @Override
    public void ShowRanking(ArrayList<String> Rankingpic)
    {

    }

    @Override
    public void ShowBoxManger(List<AppByCategory> AppByCategoryList)
    {

    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first down event of the back key finishes, so a held key's repeats do not. The
        // method never calls super and returns false for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            this.finish();
        }
        return false;
    }

}
