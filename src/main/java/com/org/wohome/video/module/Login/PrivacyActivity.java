/*
 * Shows the bundled privacy text in a full-screen WebView, and its buttons behave according to the
 * int "type" extra. Type 3 shows only a back button. Agreeing opens the login screen for type 1 or
 * the main screen for type 2, stores guideStatus as true and finishes.
 */
package com.org.wohome.video.module.Login;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.org.wohome.video.R;
import com.org.wohome.video.library.data.sharedPreferences.Collections;
import com.org.wohome.video.main.BaseActivity;
import com.org.wohome.video.main.MainActivity;

public class PrivacyActivity extends BaseActivity {

    private int type = 0;

    private WebView tv_privacy_content;
    private TextView btn_privacy_refuse;
    private TextView btn_privacy_agree;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // Keeps 0 when the extra is absent.
        type = intent.getIntExtra("type", type);

        initView();
    }

    private void initView() {
        setContentView(R.layout.activity_privacy);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        btn_privacy_refuse = (TextView) findViewById(R.id.btn_privacy_refuse);
        btn_privacy_agree = (TextView) findViewById(R.id.btn_privacy_agree);
        // Set by LoginActivity's privacy link. INVISIBLE hides the agree button but keeps its
        // layout space.
        if(type==3){
            btn_privacy_refuse.setText("返回");
            btn_privacy_agree.setVisibility(View.INVISIBLE);
        }
        btn_privacy_refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btn_privacy_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // StartIntentActivity calls finish, but that only schedules teardown, so the
                // preference write below still runs in this click.
                StartIntentActivity(type);
                new Collections(PrivacyActivity.this, 2).writeBooleanData("guideStatus", true);
            }
        });

        tv_privacy_content = (WebView) findViewById(R.id.tv_privacy_content);
        // Loaded from the app's own assets folder.
        tv_privacy_content.loadUrl("file:///android_asset/secretMsg.html");
    }


    private void StartIntentActivity(int type) {
        Intent intent = null;
        // Only types 1 and 2 select a target screen.
        switch (type) {
            case 1:
                intent = new Intent(PrivacyActivity.this, LoginActivity.class);
                break;
            case 2:
                intent = new Intent(PrivacyActivity.this, MainActivity.class);
                break;
        }
        startActivity(intent);
        overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back simply closes this screen and returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
        }
        return false;
    }
}
