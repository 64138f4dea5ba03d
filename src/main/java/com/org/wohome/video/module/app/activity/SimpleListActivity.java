/*
 * Base screen for list pages. It wires the back button, sets the title from initTitle, and puts
 * the subclass's fragment into fl_container under initFragmentTag. On a fresh start the fragment
 * is created and added. On recreation the existing fragment is looked up by tag and shown instead.
 */
package com.org.wohome.video.module.app.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.org.wohome.video.R;

public abstract class SimpleListActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_list);
        ImageView iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SimpleListActivity.this.finish();
            }
        });
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(initTitle());
        // After recreation the fragment manager has already restored the fragment, so it is found
        // by tag rather than added a second time.
        if (savedInstanceState != null) {
            Fragment listFragment = getSupportFragmentManager().findFragmentByTag(initFragmentTag());
            getSupportFragmentManager().beginTransaction().show(listFragment).commit();
        } else {
            Fragment listFragment = initFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container, listFragment, initFragmentTag()).commit();
        }
    }

    /**
     * Called only on a fresh start; the returned fragment is added under the tag from
     * initFragmentTag.
     */
    protected abstract Fragment initFragment();

    protected abstract String initFragmentTag();

    protected abstract String initTitle();
}
