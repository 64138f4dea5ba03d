/*
 * Shows a cartoon list for one category. The title and category id come from Intent extras set by
 * open, and the list itself is a CartoonListFragment hosted by SimpleListActivity.
 */
package com.org.wohome.video.module.app.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.org.wohome.video.module.app.fragment.CartoonListFragment;

/**
 * 动漫列表
 */

public class CartoonListActivity extends SimpleListActivity {

    private static final String KEY_ID = "KEY_ID";
    private static final String KEY_TITLE = "KEY_TITLE";

    @Override
    protected String initTitle() {
        return getIntent().getStringExtra(KEY_TITLE);
    }

    @Override
    protected Fragment initFragment() {
        return CartoonListFragment.newInstance(getIntent().getStringExtra(KEY_ID));
    }

    @Override
    protected String initFragmentTag() {
        // The tag is the fragment's class name, which SimpleListActivity uses to find the existing
        // fragment again after recreation.
        return CartoonListFragment.class.getSimpleName();
    }

    public static void open(Context context, String categoryId, String name) {
        Intent intent = new Intent(context, CartoonListActivity.class);
        intent.putExtra(KEY_ID, categoryId);
        intent.putExtra(KEY_TITLE, name);
        context.startActivity(intent);
    }
}
