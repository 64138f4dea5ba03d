/*
 * Shows a column screen whose category tabs and content grid are both filled through a presenter.
 * onCreate passes the intent's data string to AddCategoryList, and the categories that come back
 * become ViewPager pages with one fragment each. Template instances arrive in
 * showTemplateInstance, and the id of the first one is used to request the grid content. Tapping a
 * grid item uses its series and data-type flags to choose the next screen: a detail screen, a
 * series screen, or a new instance of this same activity with a nested data payload.
 */
package com.org.wohome.video.module.Movies.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.org.wohome.video.R;
import com.org.wohome.video.library.data.entity.Category;
import com.org.wohome.video.library.data.entity.ContentByTempletInstanceID;
import com.org.wohome.video.library.data.entity.TemplateInstance;
import com.org.wohome.video.module.Movies.Presenter.MovieColumnPresenter;
import com.org.wohome.video.module.Movies.Presenter.MovieColumnPresenterImp;
import com.org.wohome.video.module.Movies.adapter.MovieColumnAdapt;
import com.org.wohome.video.module.Movies.fragment.MovieColumFragment;
import com.org.wohome.video.module.Movies.module.MovieColumModleImp;
import com.org.wohome.video.module.Movies.module.MovieColumnModle;
import com.org.wohome.video.module.Movies.view.CategoryTabStrip;
import com.org.wohome.video.module.Movies.viewInterface.MovieColumnView;

import java.util.ArrayList;
import java.util.List;

public class MovieColumnActivity extends FragmentActivity implements MovieColumnView{
    private MovieColumnPresenter movieColumPresenter;
    private CategoryTabStrip movie_colum_category_strip;
    private ViewPager movie_colum_view_pager;
    private GridView gv_appList;
    private PagerAdapter adapter;

    private MovieColumnModle movieColumnModle = new MovieColumModleImp();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.movie_column_activity);
        // The data string is handed to the presenter without being parsed here.
        String data = getIntent().getStringExtra("data");
        // Views are bound before the presenter is created, so its callbacks find them in place.
        initview();
        movieColumPresenter = new MovieColumnPresenterImp(movieColumnModle,this);
        movieColumPresenter.AddCategoryList(data);
    }

    private void initview(){
        gv_appList = (GridView) findViewById(R.id.gv_appList);
        movie_colum_category_strip = (CategoryTabStrip) findViewById(R.id.movie_colum_category_strip);
        movie_colum_view_pager = (ViewPager) findViewById(R.id.movie_colum_view_pager);
        findViewById(R.id.bt_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MovieColumnActivity.this.finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showCategoryList(List<Category> CategoryList) {
        if (CategoryList!=null)
        {
            // Names and ids are kept in parallel lists, so page position i maps to both its title
            // and its category id.
            List<String> catalogs = new ArrayList<String>();
            List<String> idList = new ArrayList<String>();
            // The loop starts at index 1, so the first category gets no tab. For example, four
            // categories give three pages, titled by entries 1 to 3.
            for (int i=1;i<CategoryList.size();i++){
                catalogs.add(CategoryList.get(i).getName());
                idList.add(CategoryList.get(i).getId());
            }
            FragmentManager fm = getSupportFragmentManager();
            adapter = new PagerAdapter(fm, catalogs,idList);
            movie_colum_view_pager.setAdapter(adapter);
            movie_colum_category_strip.setViewPager(movie_colum_view_pager);
        }
    }

    @Override
    public void showTemplateInstance(List<TemplateInstance> TempList) {
        // Only the first template instance is used; its id drives the content request, and that
        // result arrives in showcontent.
        movieColumPresenter.AddContent(TempList.get(0).getTempletInstanceID());
    }

    @Override
    public void showcontent(final List<ContentByTempletInstanceID> ContentList) {
        MovieColumnAdapt movieColumnAdapt = new MovieColumnAdapt(ContentList,this);
        gv_appList.setAdapter(movieColumnAdapt);
        gv_appList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ContentByTempletInstanceID Content = (ContentByTempletInstanceID)parent.getItemAtPosition(position);
                // Series "0" with data type "0" opens a single title. Series "0" with data type
                // "1" reopens this activity on the nested extra. Series "1" opens the series
                // screen with the item's template id under isSale. Any other combination of values
                // does nothing.
                if (Content.getIsContentSeries().equals("0")){
                    if (Content.getDataType().equals("0")) {
                        Intent intent = new Intent(MovieColumnActivity.this, MovieDetailActivity.class);
                        intent.putExtra("APPID", Content.getId());
                        MovieColumnActivity.this.startActivity(intent);
                    }else if (Content.getDataType().equals("1")){
                        Intent intent = new Intent(MovieColumnActivity.this, MovieColumnActivity.class);
                        // toString turns the nested extra into the data string that the new
                        // instance's onCreate passes to AddCategoryList.
                        intent.putExtra("data", Content.getIntentExtra().toString());
                        MovieColumnActivity.this.startActivity(intent);
                    }
                }else if (Content.getIsContentSeries().equals("1")) {
                     Intent intent = new Intent(MovieColumnActivity.this, MovieThemeActivity.class);
                     intent.putExtra("isSale", Content.getContentTempletID());
                     intent.putExtra("APPID", Content.getId());
                     MovieColumnActivity.this.startActivity(intent);
                }
            }
        });
    }

    /**
     * The page count and titles come from catalogs. Each page's fragment is created from its
     * position and the category id at the same index in idList.
     */
    public class PagerAdapter extends FragmentPagerAdapter {
        private final List<String> catalogs;
        private List<String> idList;
        public PagerAdapter(FragmentManager fm, List<String> catalogs,List<String> idList) {
            super(fm);
            this.catalogs = catalogs;
            this.idList = idList;
        }
        @Override
        public CharSequence getPageTitle(int position) {
            return catalogs.get(position);
        }
        @Override
        public int getCount() {
            return catalogs.size();
        }
        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls getItem only when the fragment manager does not already
            // hold a fragment for that position, so this normally runs once per page.
            Fragment fragment = MovieColumFragment.newInstance(position, idList.get(position));
            return fragment;
        }
    }
}
