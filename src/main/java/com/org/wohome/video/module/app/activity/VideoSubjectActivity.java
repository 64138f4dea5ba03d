/*
 * Shows a list of video subjects with a fixed title. SimpleListActivity hosts the list, and this
 * subclass builds VideoSubjectListFragment from the subject id passed by open. The fragment is
 * tagged with this class's name so a recreated activity can find it again.
 */
package com.org.wohome.video.module.app.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.org.wohome.video.module.app.fragment.VideoSubjectListFragment;

/**
 * 视频专题
 */
public class VideoSubjectActivity extends SimpleListActivity {

    public static final String KEY_ID = "KEY_ID";

    @Override
    protected String initTitle() {
        return "剧集类专题";
    }

    @Override
    protected Fragment initFragment() {
        return VideoSubjectListFragment.newInstance(getIntent().getStringExtra(KEY_ID));
    }

    @Override
    protected String initFragmentTag() {
        return VideoSubjectActivity.class.getSimpleName();
    }

    public static void open(Fragment fragment, String subjectId) {
        Intent intent = new Intent(fragment.getActivity(), VideoSubjectActivity.class);
        intent.putExtra(KEY_ID, subjectId);
        fragment.startActivity(intent);
    }
}
