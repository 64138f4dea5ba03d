/*
 * Shows a tabbed pager of app categories. onCreateView inflates the layout, builds the model and
 * presenter, asks the presenter for categories, and registers with RefreshManager so that each
 * later refresh repeats that request. The presenter answers through ShowAPP, which keeps only the
 * game and education categories, appends a fixed management tab with id "manager", and binds a new
 * MyPagerAdapter to the ViewPager and tab strip. Each page is a catalogFragment built from its tab
 * position and category id. The binding button's background shows whether BaiDuManager.resultlist
 * has entries, and it is rechecked on every start and resume.
 */
package com.org.wohome.video.module.Applied.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.org.wohome.video.R;
import com.org.wohome.video.library.Interface.OnRefreshVmsListener;
import com.org.wohome.video.library.data.entity.Category;
import com.org.wohome.video.library.logs.DebugLogs;
import com.org.wohome.video.library.manager.BaiDuManager;
import com.org.wohome.video.library.manager.RefreshManager;
import com.org.wohome.video.module.Applied.Presenteter.APPCategoryPresenter;
import com.org.wohome.video.module.Applied.Presenteter.APPCategoryPresenterImp;
import com.org.wohome.video.module.Applied.modle.APPCategoryModle;
import com.org.wohome.video.module.Applied.modle.APPCategoryModleImp;
import com.org.wohome.video.module.Applied.viewInterface.APPCategoryView;
import com.org.wohome.video.module.Bindbox.BindBoxActivity;
import com.org.wohome.video.module.Movies.view.CategoryTabStrip;
import com.org.wohome.video.module.Search.SearchActivity;

import java.util.ArrayList;
import java.util.List;

public class ApplyFragment extends Fragment  implements APPCategoryView, OnRefreshVmsListener {
    View view =null;
    private MyPagerAdapter adapter;
    private CategoryTabStrip tabs;
    private ViewPager pager;
    /**
     * Created in onCreateView and reused by OnRefreshListener, so a refresh can only reach the
     * presenter after the view has been created once.
     */
    private APPCategoryPresenter appCateorgPresenter;
    private String TAG="ApplyFragment";
    private APPCategoryModle aPPCategoryModle;
    private Button bindingBtn;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_apply_xml,container, false);
        tabs = (CategoryTabStrip)view.findViewById(R.id.app_category_strip);
        pager = (ViewPager)view.findViewById(R.id.app_view_pager);
        bindingBtn = (Button)view.findViewById(R.id.bindingBtn);
        // The model gets the hosting activity as its context, so it must be built here, once the
        // fragment is attached, not in a field initializer.
        aPPCategoryModle=new APPCategoryModleImp(getActivity());
        appCateorgPresenter=new APPCategoryPresenterImp(this,aPPCategoryModle);
        // The first request runs before the listener is registered, so the initial load does not
        // depend on RefreshManager firing.
        appCateorgPresenter.request();
        // 添加监听器
        RefreshManager.getInstance().addListener(this);
        return view;
    }

    /**
     * 检查本地是否绑定
     */
    private void checkBindRelation() {
        // A non-null list with at least one entry counts as bound; a null list and an empty list
        // both show the unbound icon.
        if(BaiDuManager.resultlist!= null && BaiDuManager.resultlist.size() >= 1){
            bindingBtn.setBackgroundResource(R.drawable.icon_binded);
        }else{
            bindingBtn.setBackgroundResource(R.drawable.icon_no_binding);
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // onStart and onResume both recheck, so the icon is refreshed whenever the fragment
        // becomes visible, for example after returning from BindBoxActivity.
        checkBindRelation();
    }
    @Override
    public void onStart() {
        super.onStart();
        checkBindRelation();
    }
        /**
         * Opens the binding screen; the View argument is not read.
         */
        public void bindingBtn(View view){
        startActivity(new Intent(getActivity(),BindBoxActivity.class));
    }
    /**
     * Opens the search screen; the View argument is not read.
     */
    public void searchBtn(View view){
        startActivity(new Intent(getActivity(),SearchActivity.class));
    }


    @Override
    public void ShowAPP(List<Category> CategoryList) {
        // A null or empty reply returns early, so any tabs already on the pager stay as they were.
        if(CategoryList==null||CategoryList.size()==0){
            return;
        }
        final List<String> catalogs = new ArrayList<>();
        final List<String> idList = new ArrayList<>();
        // catalogs and idList are filled in step, so index i in one always pairs with index i in
        // the other. For example, three categories named 游戏, another name and 教育 give titles [游戏,
        // 教育, 管理] and ids [first id, third id, "manager"].
        for(int i=0;i<CategoryList.size();i++) {
            // only the game and education categories get a tab
            switch (CategoryList.get(i).getName()){
                case "游戏":
                    break;
                case "教育":
                    break;
                default:
                    // continue skips the two add calls below for any category whose name matches
                    // neither case.
                    continue;
            }
            catalogs.add(CategoryList.get(i).getName());
            idList.add(CategoryList.get(i).getId());
        }
        // The management tab is always appended last, after the filtered categories, even when no
        // category matched. Its id "manager" is the value catalogFragment checks to choose its
        // management layout.
        catalogs.add("管理");
        idList.add("manager");
        // A new adapter is built on every reply, so a refresh rebuilds the whole set of tabs. It
        // uses the child fragment manager because the pages are nested inside this fragment.
        adapter = new MyPagerAdapter(getChildFragmentManager(),catalogs,idList);
        pager.setAdapter(adapter);
        tabs.setViewPager(pager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 移除监听器
        RefreshManager.getInstance().removeListener(this);
    }

    /**
     * Called by RefreshManager while this fragment is registered, which lasts from onCreateView
     * until onDestroy. It simply re-requests the categories, and the reply goes back through
     * ShowAPP.
     */
    @Override
    public void OnRefreshListener() {
        DebugLogs.d(TAG, "---->>OnRefreshListener");
        appCateorgPresenter.request();
    }

    /**
     * Pages are backed by two parallel lists: catalogs gives the title and the count, and idList
     * gives the id passed to each page.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {

        private final List<String> catalogs;
        private final List<String> idList;

        public MyPagerAdapter(FragmentManager fm,
                              List<String> catalogs, List<String> idList) {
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
            // FragmentPagerAdapter calls this only when no fragment is cached for the position.
            // The position and its matching id become the page's arguments.
            return catalogFragment.newInstance(position,idList.get(position));
        }
    }
}
