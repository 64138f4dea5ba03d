/*
 * Shows the subcategories of a parent category as pager tabs, opened through open() with a parent
 * id and the id of the tab to show first. onCreate starts a request thread for that parent's
 * category list. Its result comes back as parallel name and id lists in a Bundle to a main-thread
 * Handler. handleMessage then binds the adapter and strip and moves to the tab whose id matches
 * the current id. onDestroy clears pending messages and stops the thread.
 */
package com.org.wohome.video.module.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.org.wohome.video.R;
import com.org.wohome.video.library.data.entity.Category;
import com.org.wohome.video.library.vms.CloudClientFactory;
import com.org.wohome.video.library.vms.TVJsonlParser;
import com.org.wohome.video.module.Movies.view.CategoryTabStrip;
import com.org.wohome.video.module.app.fragment.AppSubjectListFragment;
import com.org.wohome.video.module.app.http.BaseRequestHandlerThread;

import java.util.ArrayList;
import java.util.List;

public class AppCatalogActivity extends FragmentActivity implements Handler.Callback {

    /**
     * Intent extra keys: the parent whose children become tabs, and the child to select on open.
     */
    public static final String KEY_PARENT_ID = "KEY_PARENT_ID";
    public static final String KEY_CURRENT_ID = "KEY_CURRENT_ID";

    private ViewPager view_pager;
    private CategoryTabStrip view_category_strip;
    private HttpThread thread;
    private Handler UIHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_catalog);
        initView();
        initData();
    }

    private void initView() {
        view_category_strip = (CategoryTabStrip) findViewById(R.id.view_category_strip);
        view_pager = (ViewPager) findViewById(R.id.view_pager);
        ImageView iv_back = (ImageView) findViewById(R.id.iv_back);
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_title.setText("分类");
    }

    private void initData() {
        UIHandler = new Handler(this);
        // A missing extra gives a null parentId, which is passed on to the request unchanged.
        thread = new HttpThread(UIHandler, getIntent().getStringExtra(KEY_PARENT_ID));
        thread.start();
    }

    private static class HttpThread extends BaseRequestHandlerThread {

        private String parentId;

        HttpThread(Handler UIHandler, String parentId) {
            // The third argument has the parent id appended, so each parent gets its own label; a
            // null id appends the text null, as Java string concatenation does.
            super("HTTP_REQUEST" + "AppCatalogActivity", UIHandler, "AppCatalogActivity_CategoryList" + parentId);
            this.parentId = parentId;
        }

        static final String KEY_NAME_LIST = "KEY_NAME_LIST";
        static final String KEY_ID_LIST = "KEY_ID_LIST";
        @Override
        protected String doDefaultRequest() {
            return CloudClientFactory.getCloudClient().getCategoryList(mCache.getAsString("SessionId"), parentId);
        }

        @Override
        protected boolean handleMessage(Handler mUIHandler, String result) {
            // Unlike AppFragment, no names are filtered here, so every parsed category becomes a
            // tab. A null parse sends no message at all.
            List<Category> data = TVJsonlParser.getInstance().ParseGetCategoryList(result);
            if (data != null) {
                ArrayList<String> nameList = new ArrayList<>();
                ArrayList<String> idList = new ArrayList<>();
                for (Category datum : data) {
                    nameList.add(datum.getName());
                    idList.add(datum.getId());
                }
                Message msg = mUIHandler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putStringArrayList(KEY_NAME_LIST,nameList);
                bundle.putStringArrayList(KEY_ID_LIST,idList);
                msg.setData(bundle);
                mUIHandler.sendMessage(msg);
            }
            // True only when the parsed list has at least one category.
            return data != null && !data.isEmpty();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // A result that arrives while the activity is finishing is dropped, since its views are
        // about to go away.
        if (isFinishing()) {
            return true;
        }
        List<String> nameList = msg.getData().getStringArrayList(HttpThread.KEY_NAME_LIST);
        List<String> idList = msg.getData().getStringArrayList(HttpThread.KEY_ID_LIST);
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager(), nameList,idList);
        view_pager.setAdapter(adapter);
        view_category_strip.setViewPager(view_pager);
        // Finds the first tab whose id equals the current-id extra; TextUtils.equals also matches
        // when both are null. For example, ids [10, 20, 30] with current 20 select page 1 without
        // animation, while no match leaves page 0 shown. This runs after setAdapter because the
        // pager needs pages before it can move to one.
        if (idList != null) {
            for (int i = 0; i < idList.size(); i++) {
                String id = idList.get(i);
                if (TextUtils.equals(getIntent().getStringExtra(KEY_CURRENT_ID),id)) {
                    view_pager.setCurrentItem(i, false);
                    break;
                }
            }
        }
        return true;
    }

    /**
     * Unlike the state adapter in AppFragment, this adapter keeps each page's fragment once it has
     * been created instead of destroying it off screen.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {

        private final List<String> catalogs;
        private final List<String> idList;

        MyPagerAdapter(FragmentManager fm, List<String> catalogs,List<String> idList) {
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
            // Each page is built from the id at the same index as its title.
            return AppSubjectListFragment.newInstance(idList.get(position));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes pending results before stopping the thread; handleMessage ignores one that arrives
        // later, once the activity is finishing.
        UIHandler.removeCallbacksAndMessages(null);
        thread.quitSafely();
    }

    /**
     * Uses the fragment's activity as the Intent context and starts the activity through the
     * fragment itself.
     */
    public static void open(Fragment fragment, String parentId, String currentId) {
        Intent intent = new Intent(fragment.getActivity(), AppCatalogActivity.class);
        intent.putExtra(KEY_PARENT_ID, parentId);
        intent.putExtra(KEY_CURRENT_ID, currentId);
        fragment.startActivity(intent);
    }
}
