/*
 * Shows a list of app subjects with a fixed title. SimpleListActivity hosts the list, and this
 * subclass builds AppSubjectListFragment from the subject id in the Intent. The fragment is tagged
 * with this class's name so a recreated activity can find it again.
 */
package com.org.wohome.video.module.app.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.org.wohome.video.module.app.fragment.AppSubjectListFragment;

/**
 * 应用专题列表
 */
public class AppSubjectActivity extends SimpleListActivity {

    public static final String KEY_ID = "KEY_ID";

    @Override
    protected String initTitle() {
        return "应用类专题";
    }

    @Override
    protected Fragment initFragment() {
        return AppSubjectListFragment.newInstance(getIntent().getStringExtra(KEY_ID));
    }

    @Override
    protected String initFragmentTag() {
        return AppSubjectActivity.class.getSimpleName();
    }

    public static void open(Fragment fragment, String subjectId) {
        Intent intent = new Intent(fragment.getActivity(), AppSubjectActivity.class);
        intent.putExtra(KEY_ID, subjectId);
        fragment.startActivity(intent);
    }
}
