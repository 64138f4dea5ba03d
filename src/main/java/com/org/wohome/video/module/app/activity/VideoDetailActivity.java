/*
 * Shows a video detail page that, so far, only prints the video id from the Intent as text. A
 * fragment opens it through open, which puts the id under KEY_ID.
 */
package com.org.wohome.video.module.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.org.wohome.video.R;

/**
 * 视频详情
 */

public class VideoDetailActivity extends Activity {

    private static final String KEY_ID = "KEY_ID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_detail);
        TextView tv_content = (TextView) findViewById(R.id.tv_content);
        // The label text is the fixed prefix followed by the id extra, which may be null.
        tv_content.setText("视频详情页，视频ID:" + getIntent().getStringExtra(KEY_ID));
    }

    public static void open(Fragment fragment, String appId) {
        Intent intent = new Intent(fragment.getActivity(), VideoDetailActivity.class);
        intent.putExtra(KEY_ID, appId);
        fragment.startActivity(intent);
    }
}
