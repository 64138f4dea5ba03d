/*
 * Shows the movie section as category tabs over a ViewPager, one MovieItemsFragment per category.
 * When the activity is created, it registers for RefreshManager callbacks and builds tabs at once
 * from the category JSON cached by MovieShared under "title". It then has the presenter request
 * the list, and ShowCategory rebuilds the adapter from what is delivered. The refresh button, at
 * most once per five seconds, asks for a re-login and box binding and shows a loading dialog.
 * OnRefreshListener closes that dialog, re-requests the list and posts message 0, which refills
 * the tabs from the cache.
 */
package com.org.wohome.video.module.Movies.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.org.wohome.video.R;
import com.org.wohome.video.library.Interface.OnRefreshVmsListener;
import com.org.wohome.video.library.data.entity.Category;
import com.org.wohome.video.library.data.sharedPreferences.MovieShared;
import com.org.wohome.video.library.logs.DebugLogs;
import com.org.wohome.video.library.manager.BundBoxReceiverManager;
import com.org.wohome.video.library.manager.ReLoginVsmListenerManager;
import com.org.wohome.video.library.manager.RefreshManager;
import com.org.wohome.video.library.manager.SharedManager;
import com.org.wohome.video.library.vms.TVJsonlParser;
import com.org.wohome.video.module.Movies.Presenter.MovieCateorgPresenter;
import com.org.wohome.video.module.Movies.Presenter.MovieCateorgPresenterImp;
import com.org.wohome.video.module.Movies.module.MovieCateorgModle;
import com.org.wohome.video.module.Movies.module.MovieCateorgModleImp;
import com.org.wohome.video.module.Movies.view.CategoryTabStrip;
import com.org.wohome.video.module.Movies.viewInterface.MovieCategoryView;
import com.org.wohome.video.module.Search.SearchActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MoviesFragment extends Fragment implements MovieCategoryView, OnRefreshVmsListener {
    /**
     * Holds the inflated layout from onCreateView; onActivityCreated looks up the tab strip, pager
     * and button inside it.
     */
    View view = null;
    private CategoryTabStrip tabs;
    private ViewPager pager;
    private MyPagerAdapter adapter;
    private Button is_refresh;//电影界面刷新按钮
    //表示层
    private MovieCateorgPresenter movieCateorgPresenter;
    /**
     * Created in onCreateView and handed to the presenter in requestInterface.
     */
    private MovieCateorgModle movieCateorgModle = null;
    private String TAG = "MoviesFragment";

    private Dialog loadingDialog = null;

    /**
     * Latest categories, replaced by the parser output or by ShowCategory's argument; it can end
     * up null, which showData and message 0 both check.
     */
    private List<Category> CategoryList = new ArrayList<Category>();
    /**
     * Time in ms of the last accepted refresh click; starting at 0 lets the first click through.
     */
    private long lastRefreshTime = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_movies_xml, container, false);
        movieCateorgModle = new MovieCateorgModleImp(getActivity());
        return view;
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        tabs = (CategoryTabStrip) view.findViewById(R.id.category_strip);
        pager = (ViewPager) view.findViewById(R.id.view_pager);
        is_refresh = (Button) view.findViewById(R.id.is_refresh);
        // Keeps up to five pages on each side of the current one alive, instead of the default
        // one.
        pager.setOffscreenPageLimit(5);
        RefreshManager.getInstance().addListener(this);
        // Runs after the pager and tabs are looked up because showData uses both.
        requestInterface();

        is_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, if the last accepted click was at 10000 ms, a click at 14000 (gap
                // 4000) only shows the toast, while one at 15001 (gap 5001) is accepted and resets
                // the time.
                if (System.currentTimeMillis() - lastRefreshTime > 5000) {
                    lastRefreshTime = System.currentTimeMillis();
                    // The province stored as "default_province" is what the re-login uses; "237"
                    // is the fallback when none is stored.
                    String mProvince = (String) SharedManager.getInstance().query("default_province", "237");
                    ReLoginVsmListenerManager.getInstance().getListener().onReLoginVsm(mProvince);
                    //用运营商ID重新登录，然后绑盒
                    BundBoxReceiverManager.getInstance().getListener().MsgbindBox(0);
                    // The dialog stays up until OnRefreshListener closes it.
                    showLoading();
                } else {
                    DebugLogs.Toast(getActivity(), "请5s之后再次刷新");
                }
            }
        });
    }


    //显示正在加载，转菊花界面UI
    protected void showLoading() {
        // Created lazily on first use and reused after that.
        if (loadingDialog == null) {
            initLoadingDialog();
        }
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * 设置加载 dialog 样式
     */
    protected void initLoadingDialog() {
        // Needs getActivity(), so only call while the fragment is attached.
        loadingDialog = new Dialog(getActivity(), R.style.theme_dialog_alert);
        loadingDialog.setContentView(R.layout.progressbar_large);
        // Cancelable, so the user can dismiss it with Back before the refresh callback arrives.
        loadingDialog.setCancelable(true);
    }



    /**
     * 关闭加载 dialog
     */
    protected void closeLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Runs on the Looper of the thread that creates the fragment, so adapter changes happen there.
     * Message 0 repeats requestInterface's parsing but feeds the result into the existing adapter
     * through setData instead of building a new one.
     */
    Handler mHandler = new Handler() {

        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    int code = -1;
                    // Reads the same cached "title" JSON that MovieCateorgModleImp writes after
                    // each category request.
                    String data = MovieShared.getMoviesData(getActivity(), "title");
                    if (!TextUtils.isEmpty(data)) {
                        try {
                            JSONObject jsarr = new JSONObject(data);
                            // If the data is not JSON or has no "code" key, the exception is
                            // printed and code stays -1, so the list is still parsed below.
                            code = (Integer) jsarr.get("code");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // When code equals 302055425 the cached data is not parsed, and
                        // CategoryList keeps its earlier contents.
                        if (302055425 != code) {
                            CategoryList = TVJsonlParser.getInstance().ParseGetCategoryList(data);
                        }
                        // Leaving the switch here keeps the current tabs unchanged.
                        if (null == CategoryList || 0 == CategoryList.size()) {
                            break;
                        }
                        List<String> catalogs = new ArrayList<String>();
                        List<String> idList = new ArrayList<String>();
                        // Starts at index 1, so the first category never becomes a tab; for
                        // example, [A, B, 会员中心, C] gives titles [B, C] with their IDs at the same
                        // positions.
                        for (int i = 1; i < CategoryList.size(); i++) {
                            // Only the "勿删" test trims the name; "会员中心" must match exactly, with
                            // no surrounding spaces.
                            if (!CategoryList.get(i).getName().equals("会员中心") && !CategoryList.get(i).getName().trim().equals("勿删")) {
                                catalogs.add(CategoryList.get(i).getName());
                                idList.add(CategoryList.get(i).getId());
                            }
                        }
                        try {
                            // Exceptions here are caught and printed, including a null adapter before
                            // showData has built one; the tabs then stay as they are.
                            adapter.setData(catalogs, idList);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        }
    };

    /**
     * 请求电影播控接口
     */
    private void requestInterface() {
        int code = -1;
        String data = MovieShared.getMoviesData(getActivity(), "title");
        if (!TextUtils.isEmpty(data)) {
            try {
                JSONObject jsarr = new JSONObject(data);
                code = (Integer) jsarr.get("code");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (302055425 != code) {
                CategoryList = TVJsonlParser.getInstance().ParseGetCategoryList(data);
            }
            // Cached tabs appear before any network reply; with no cache the pager stays empty
            // until ShowCategory delivers a list.
            showData();
        }
        // The presenter is first set here, and OnRefreshListener relies on it; the request is made
        // whether or not cached data was shown.
        movieCateorgPresenter = new MovieCateorgPresenterImp(this, movieCateorgModle);
        movieCateorgPresenter.request();
    }

    public void searchBtn(View view) {
        // Opens the search screen from this fragment's activity.
        startActivity(new Intent(getActivity(), SearchActivity.class));
    }


    @Override
    public void ShowCategory(List<Category> CategoryList) {
        // Replaces the list wholesale with what the presenter delivers, then rebuilds the pager
        // from it.
        this.CategoryList = CategoryList;
        showData();
    }

    /**
     * 显示数据
     */
    private void showData() {
        // With no categories the pager keeps its current adapter, or none at all on the first run.
        if (null == CategoryList || 0 == CategoryList.size()) {
            return;
        }
        List<String> catalogs = new ArrayList<String>();
        List<String> idList = new ArrayList<String>();
        for (int i = 1; i < CategoryList.size(); i++) {
            if (!CategoryList.get(i).getName().equals("会员中心") && !CategoryList.get(i).getName().trim().equals("勿删")) {
                catalogs.add(CategoryList.get(i).getName());
                idList.add(CategoryList.get(i).getId());
            }
        }
        // A new adapter on this fragment's child fragment manager each time; message 0 later
        // updates this instance.
        adapter = new MyPagerAdapter(getChildFragmentManager(), catalogs, idList);
        pager.setAdapter(adapter);
        tabs.setViewPager(pager);
    }

    /**
     * catalogs and idList are parallel: the tab at position i is titled catalogs[i] and its page
     * loads idList[i]. getCount uses catalogs, so both lists must have the same length, which the
     * filtering loops ensure by adding to both together.
     */
    public class MyPagerAdapter extends FragmentStatePagerAdapter {
        private List<String> catalogs;
        private List<String> idList;

        public MyPagerAdapter(FragmentManager fm, List<String> catalogs, List<String> idList) {
            super(fm);
            this.catalogs = catalogs;
            this.idList = idList;

        }

        public void setData(List<String> catalogs, List<String> idList) {
            this.catalogs = catalogs;
            this.idList = idList;
            // Makes the pager query getCount and getItemPosition again for the new lists.
            this.notifyDataSetChanged();
        }

        @Override
        public int getItemPosition(Object object) {
            // Every page is made again, so each tab shows the new category's rows.
            return POSITION_NONE;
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
            MovieItemsFragment fragment = null;
            // Each page gets its position and the matching category ID.
            fragment = MovieItemsFragment.newInstance(position, idList.get(position));
            // A new page starts marked visible only when this fragment is visible at that moment.
            fragment.setUserVisibleHint(MoviesFragment.this.isVisible());
            return fragment;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Also removed in onDestroyView, so the fragment stops getting refresh callbacks as soon
        // as its view goes away.
        RefreshManager.getInstance().removeListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RefreshManager.getInstance().removeListener(this);
    }

    @Override
    public void OnRefreshListener() {
        DebugLogs.e(TAG, "OnRefreshListener---------->>MoviesFragment");
        // Closes the dialog shown by the refresh button. Then the list is requested again, and
        // message 0 rebuilds the tabs from whatever the cache holds when the handler runs.
        closeLoading();
        movieCateorgPresenter.request();
        mHandler.sendEmptyMessage(0);
    }

}
