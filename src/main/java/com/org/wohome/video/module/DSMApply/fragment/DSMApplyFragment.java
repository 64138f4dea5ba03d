/*
 * Shows a tab strip above a ViewPager, with one PageNuFragment page per catalog entry.
 * onCreateView inflates the layout and keeps it in view. onActivityCreated then looks up the strip
 * and the pager and calls requestInterface, which goes straight to showData. showData builds the
 * adapter and binds the strip to the pager. The adapter reads two parallel lists, titles and ids,
 * indexed by page position, and setData swaps them and refreshes the pager.
 */
package com.org.wohome.video.module.DSMApply.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.org.wohome.video.R;
import com.org.wohome.video.module.Movies.view.CategoryTabStrip;

import java.util.ArrayList;
import java.util.List;

public class DSMApplyFragment extends Fragment {

    private static String TAG = "DSMApplyFragment";
    private MyPagerAdapter adapter;

    private CategoryTabStrip tabs;
    private ViewPager pager;

    View view = null;

    public DSMApplyFragment() {
        super();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_dsm_apply_xml,container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        tabs = (CategoryTabStrip) view.findViewById(R.id.category_strip);
        pager = (ViewPager) view.findViewById(R.id.view_pager);
        // Keeps up to five pages on each side of the current one alive instead of destroying them.
        pager.setOffscreenPageLimit(5);
        requestInterface();
    }

    private void requestInterface() {
      showData();
    }

    private void showData() {
        List<String> catalogs = new ArrayList<>();
        List<String> idList = new ArrayList<>();

        // With both lists empty, the adapter reports zero pages until setData is called with
        // entries.
        adapter = new MyPagerAdapter(getChildFragmentManager(),catalogs ,idList);
        pager.setAdapter(adapter);
        tabs.setViewPager(pager);
    }

    public class MyPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Both lists must be the same length: getCount uses catalogs, while getItem indexes idList
         * with the same position.
         */
        private List<String> catalogs;
        private List<String> idList;

        public MyPagerAdapter(FragmentManager fm ,List<String> catalogs, List<String> idList) {
            super(fm);
            this.catalogs = catalogs;
            this.idList  = idList;
        }

        public void setData(List<String> catalogs, List<String> idList){
            this.catalogs = catalogs;
            this.idList  = idList;
            notifyDataSetChanged();
        }

        public CharSequence getPageTitle(int position) {
            return catalogs.get(position);
        }

        public int getCount() {
            return catalogs.size();
        }

        public Fragment getItem(int position) {
            Fragment fragment = PageNuFragment.newInstance(position,idList.get(position));
            // Passes the host fragment's current visibility on to the new page as its visibility
            // hint.
            fragment.setUserVisibleHint(isVisible());
            return fragment;
        }
    }

    private Dialog loadingDialog=null;
    /**
     * The dialog is built on first use and reused afterwards, and show is skipped while it is
     * already visible.
     */
    protected void showLoading(){
        if(loadingDialog==null)
            initLoadingDialog();

        if(loadingDialog!=null && !loadingDialog.isShowing())
            loadingDialog.show();
    }

    protected void initLoadingDialog() {
        loadingDialog = new Dialog(getActivity(), R.style.theme_dialog_alert);
        loadingDialog.setContentView(R.layout.progressbar_large);
        loadingDialog.setCancelable(true);
    }

    protected void closeLoading(){

        if(loadingDialog!=null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
    }
}
