/*
 * Shows a tab strip over a pager of category pages, with one page for each category fetched from
 * the cloud client. Once the view exists, a request thread fetches the category list, drops the
 * names in TagFilter's root list, and posts parallel name and id lists in a Bundle to a Handler on
 * the main thread. The fragment's own handleMessage then builds the adapter and binds the strip to
 * the pager. Tearing down the view clears pending messages and stops the thread, so a new thread
 * is started for each view.
 */
package com.org.wohome.video.module.app;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.org.wohome.video.R;
import com.org.wohome.video.library.data.entity.Category;
import com.org.wohome.video.library.vms.CloudClientFactory;
import com.org.wohome.video.library.vms.TVJsonlParser;
import com.org.wohome.video.module.Movies.view.CategoryTabStrip;
import com.org.wohome.video.module.Search.SearchActivity;
import com.org.wohome.video.module.app.fragment.CatalogListFragment;
import com.org.wohome.video.module.app.http.BaseRequestHandlerThread;

import java.util.ArrayList;
import java.util.List;

public class AppFragment extends Fragment implements Handler.Callback {

    private ViewPager view_pager;
    private CategoryTabStrip view_category_strip;
    private HttpThread thread;
    /**
     * Created in initData on the main thread, so Handler(this) binds to that thread's looper and
     * this fragment's handleMessage runs there, where views may be touched.
     */
    private Handler UIHandler;

    public static AppFragment newInstance() {
        return new AppFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_app, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are looked up before the thread starts, so the fields are already assigned when a
        // result reaches handleMessage.
        initView(view);
        initData();
    }

    private void initView(View view) {
        view_category_strip = (CategoryTabStrip) view.findViewById(R.id.view_category_strip);
        view_pager = (ViewPager) view.findViewById(R.id.view_pager);
        Button btn_search = (Button) view.findViewById(R.id.btn_search);
        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SearchActivity.class));
            }
        });
    }

    private void initData() {
        UIHandler = new Handler(this);
        thread = new HttpThread(UIHandler);
        thread.start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops any result still queued, and handleMessage ignores one that arrives later, so it
        // never builds a pager for a view that is already gone. The thread is then asked to stop
        // after messages that are already due.
        UIHandler.removeCallbacksAndMessages(null);
        thread.quitSafely();
    }

    /**
     * Static, so it holds no reference to the fragment and reaches the UI only through the handler
     * it is given.
     */
    private static class HttpThread extends BaseRequestHandlerThread {

        HttpThread(Handler UIHandler) {
            super("HTTP_REQUEST" + "AppFragment", UIHandler, "AppFragment");
        }
        static final String KEY_NAME_LIST = "KEY_NAME_LIST";
        static final String KEY_ID_LIST = "KEY_ID_LIST";
        @Override
        protected String doDefaultRequest() {
            // Reads the session id and the NEW_APP entry from the inherited cache and returns the
            // raw response string.
            return CloudClientFactory.getCloudClient().getCategoryList(mCache.getAsString("SessionId"),mCache.getAsString("NEW_APP"));
        }

        @Override
        protected boolean handleMessage(Handler mUIHandler, String result) {
            List<Category> data = TVJsonlParser.getInstance().ParseGetCategoryList(result);
            List<String> filterKeyName = TagFilter.getRootCategoryFilterList();
            // A null parse sends no message, so the pager stays without an adapter; an empty list
            // still sends two empty lists, giving a pager with no pages.
            if (data != null) {
                ArrayList<String> nameList = new ArrayList<>();
                ArrayList<String> idList = new ArrayList<>();
                // Each name and id is added together, so index i of both lists refers to the same
                // category; for example, parsed A/1, a filtered name/2 and B/3 give names [A, B]
                // and ids [1, 3].
                for (Category datum : data) {
                    if (!filterKeyName.contains(datum.getName())) {
                        nameList.add(datum.getName());
                        idList.add(datum.getId());
                    }
                }
                Message msg = mUIHandler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putStringArrayList(KEY_NAME_LIST,nameList);
                bundle.putStringArrayList(KEY_ID_LIST,idList);
                msg.setData(bundle);
                mUIHandler.sendMessage(msg);
            }
            // True only when at least one category was parsed, even if the filter then removed all
            // of them.
            return data != null && !data.isEmpty();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // getView() is null once the view is destroyed, so a late result is dropped; returning
        // true marks the message handled either way.
        if (getView() == null) {
            return true;
        }
        List<String> nameList = msg.getData().getStringArrayList(HttpThread.KEY_NAME_LIST);
        List<String> idList = msg.getData().getStringArrayList(HttpThread.KEY_ID_LIST);
        // The child fragment manager keeps the category pages nested inside this fragment's
        // lifecycle.
        MyPagerAdapter adapter = new MyPagerAdapter(getChildFragmentManager(), nameList,idList);
        view_pager.setAdapter(adapter);
        view_category_strip.setViewPager(view_pager);
        return true;
    }

    /**
     * Page i is titled catalogs[i] and lists the entries of idList[i], so both lists must have
     * equal length, which the request thread ensures by filling them together. The state adapter
     * saves and removes pages that move off screen.
     */
    private class MyPagerAdapter extends FragmentStatePagerAdapter {

        private final List<String> catalogs;
        private final List<String> idList;

        MyPagerAdapter(FragmentManager fm, List<String> catalogs, List<String> idList) {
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
            return CatalogListFragment.newInstance(idList.get(position));
        }
    }
}
