/*
 * Shows the detail page for one app. onCreate reads the app id, title and package name from the
 * launching Intent and starts HttpHandlerThread. That worker first fetches the app detail, then
 * fetches the recommended apps using the id found in the detail response, and posts each parsed
 * result to a main-thread Handler. handleMessage routes the detail to handleContentData and the
 * suggestion list to handleSuggestionData. onDestroy drops queued UI messages and stops the
 * worker, which clears the handler reference it checks before posting.
 */
package com.org.wohome.video.module.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.org.wohome.video.R;
import com.org.wohome.video.library.adapter.BaseQuickAdapter;
import com.org.wohome.video.library.data.entity.AppByCategory;
import com.org.wohome.video.library.data.entity.AppDetailContent;
import com.org.wohome.video.library.logs.DebugLogs;
import com.org.wohome.video.library.manager.LoginManger;
import com.org.wohome.video.library.vms.CloudClientFactory;
import com.org.wohome.video.library.vms.TVJsonlParser;
import com.org.wohome.video.module.app.adapter.AppDetailRelatedSuggestionAdapter;
import com.org.wohome.video.module.app.entity.SimpleListVO;
import com.org.wohome.video.module.app.utils.CommonItemDecoration;
import com.org.wohome.video.module.app.utils.ImageUtils;
import com.org.wohome.video.module.app.utils.ParseUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements Handler.Callback so that the handler built in initData hands worker results to
 * handleMessage on the main thread.
 */
public class AppDetailActivity extends Activity implements Handler.Callback {

    /**
     * Intent extra keys, written by both open overloads and read back in initData.
     */
    private static final String KEY_INTENT_ID = "KEY_INTENT_ID";
    private static final String KEY_INTENT_NAME = "KEY_INTENT_NAME";
    private static final String KEY_INTENT_PKG_NAME = "KEY_INTENT_PKG_NAME";
    /**
     * Shared by every instance. At -1 the list keeps its layout height and the adapter gets true.
     * A positive value is applied as the list height and the adapter gets false. At 0 the height
     * is left alone and the adapter still gets false.
     */
    public static int relatedSuggestionHeight = -1;
    private Handler mUIHandler;
    private HttpHandlerThread mHttpThread;
    private TextView tv_title;
    private ViewSwitcher view_switcher;
    private TextView tv_loading;
    private ImageView iv_img;
    private TextView tv_app_name;
    private TextView tv_app_manipulation_type_label;
    private TextView tv_app_size;
    private ImageView iv_app_type;
    private TextView tv_introduction;
    private LinearLayout ll_app_snapshot_container;
    private LinearLayout ll_related_suggestion;
    private RecyclerView recycler_view_related_suggestion;
    private FrameLayout fl_bottom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_detail);
        initView();
        initData();
    }

    private void initView() {
        ImageView iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppDetailActivity.this.finish();
            }
        });
        iv_img = (ImageView) findViewById(R.id.iv_img);
        iv_app_type = (ImageView) findViewById(R.id.iv_app_type);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_loading = (TextView) findViewById(R.id.tv_loading);
        tv_app_name = (TextView) findViewById(R.id.tv_app_name);
        tv_app_manipulation_type_label = (TextView) findViewById(R.id.tv_app_manipulation_type_label);
        tv_app_size = (TextView) findViewById(R.id.tv_app_size);
        tv_introduction = (TextView) findViewById(R.id.tv_introduction);
        ll_app_snapshot_container = (LinearLayout) findViewById(R.id.ll_app_snapshot_container);
        ll_related_suggestion = (LinearLayout) findViewById(R.id.ll_related_suggestion);
        fl_bottom = (FrameLayout) findViewById(R.id.fl_bottom);
        recycler_view_related_suggestion = (RecyclerView) findViewById(R.id.recycler_view_related_suggestion);
        // Related suggestions scroll horizontally in one row.
        recycler_view_related_suggestion.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        int padding = (int) getResources().getDimension(R.dimen.padding_4);
        // The padding_4 dimension fills four of the decoration's six values and zero fills the
        // other two.
        recycler_view_related_suggestion.addItemDecoration(new CommonItemDecoration(padding, padding, padding, 0, padding, 0));
        view_switcher = (ViewSwitcher) findViewById(R.id.view_switcher);

        // Tapping the bottom bar only shows a toast message.
        fl_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DebugLogs.Toast(AppDetailActivity.this, "敬请期待！！");
            }
        });
    }

    private void initData() {
        tv_title.setText(getIntent().getStringExtra(KEY_INTENT_NAME));
        // Created on the main thread, so this handler runs handleMessage there; it is also what
        // the worker posts to.
        mUIHandler = new Handler(this);
        // The extras may be null; the worker uses appId only when pkgName is empty.
        mHttpThread = new HttpHandlerThread(mUIHandler, getIntent().getStringExtra(KEY_INTENT_ID), getIntent().getStringExtra(KEY_INTENT_PKG_NAME));
        // Starting the thread leads to onLooperPrepared on the worker, which queues the first
        // request.
        mHttpThread.start();
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Only the two worker codes are handled; any other message is ignored but still reported
        // as consumed.
        switch (msg.what) {
            case HttpHandlerThread.REQUEST_APP_DETAIL_CONTENT:
                // Null when the worker's parser returned nothing, which handleContentData shows as
                // the error label.
                AppDetailContent appDetailContent = msg.getData().getParcelable(HttpHandlerThread.KEY_RESULT);
                handleContentData(appDetailContent);
                break;
            case HttpHandlerThread.REQUEST_APP_DETAIL_SUGGESTION:
                ArrayList<AppByCategory> list = msg.getData().getParcelableArrayList(HttpHandlerThread.KEY_RESULT);
                handleSuggestionData(list);
                break;

        }
        return true;
    }

    private void handleContentData(AppDetailContent data) {
        if (data != null) {
            // Child 1 holds the detail content; child 0 holds the loading label, reused here for
            // the error text.
            view_switcher.setDisplayedChild(1);
            ImageUtils.setImage(this, iv_img, ParseUtils.getPicUrl(data.getPictures(), "0"));
            tv_app_name.setText(data.getName());
            // A control type missing from the table gives 0, which leaves the end drawable empty.
            tv_app_manipulation_type_label.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, getControlTypeIconById(data.getControlType()), 0);
            // The size string is parsed as a long and multiplied by 1000 before formatting, so
            // "2048" is formatted as 2,048,000 bytes; a non-numeric or null size throws.
            tv_app_size.setText(Formatter.formatFileSize(this, Long.parseLong(data.getSize()) * 1000));
            tv_introduction.setText(data.getDesc());
            int imgRes = getTypeImageRes(data.getType());
            // A resource id of 0 means the type matched none of the known categories, so the icon
            // is hidden.
            if (imgRes != 0) {
                iv_app_type.setImageResource(imgRes);
            } else {
                iv_app_type.setVisibility(View.GONE);
            }
            // Screenshot URLs are those selected with key "5".
            generateSnapshotImageView(ll_app_snapshot_container, ParseUtils.getPicUrlList(data.getPictures(), "5"));
        } else {
            view_switcher.setDisplayedChild(0);
            tv_loading.setText(getString(R.string.label_detail_loading_error));
        }
    }

    /**
     * 生成缩略图imageView
     */
    private void generateSnapshotImageView(LinearLayout container, ArrayList<String> urlList) {
        LinearLayout.LayoutParams tempParams;
        // One ImageView is appended per URL without clearing the container first; an empty list
        // adds nothing.
        for (String url : urlList) {
            ImageView iv = new ImageView(this);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            // The third argument depends on the list size: 3 URLs pass 12 + 4 * 2 = 20.
            ViewGroup.LayoutParams params = ImageUtils.modifyLayoutParamsById(iv, "5", 12 + 4 * (urlList.size() - 1));
            // Width and height are copied into LinearLayout params so that an end margin can be
            // set on each image.
            tempParams = new LinearLayout.LayoutParams(params.width, params.height);
            tempParams.setMarginEnd((int) getResources().getDimension(R.dimen.padding_4));
            iv.setLayoutParams(tempParams);
            ImageUtils.setImage(this, iv, url);
            container.addView(iv);
        }
    }

    private void handleSuggestionData(List<AppByCategory> list) {
        // A null or empty result hides the whole suggestion section.
        if (list != null && !list.isEmpty()) {
            ll_related_suggestion.setVisibility(View.VISIBLE);
            List<SimpleListVO> data = new ArrayList<>();
            for (AppByCategory appByCategory : list) {
                SimpleListVO vo = new SimpleListVO();
                vo.id = appByCategory.getId();
                vo.name = appByCategory.getName();
                // Each suggestion's picture is taken with key "411".
                vo.imgUrl = ParseUtils.getPicUrl(appByCategory.getPictures(), "411");
                vo.pkgName = appByCategory.getPkgName();
                data.add(vo);
            }
            if (relatedSuggestionHeight > 0) {
                ViewGroup.LayoutParams params = recycler_view_related_suggestion.getLayoutParams();
                params.height = relatedSuggestionHeight;
                recycler_view_related_suggestion.setLayoutParams(params);
            }
            AppDetailRelatedSuggestionAdapter adapter = new AppDetailRelatedSuggestionAdapter(data, relatedSuggestionHeight < 0);
            // Binding attaches the adapter to the recycler view.
            adapter.bindToRecyclerView(recycler_view_related_suggestion);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Tapping a suggestion opens a new detail page for that app on top of this
                    // one.
                    SimpleListVO data = (SimpleListVO) adapter.getData().get(position);
                    AppDetailActivity.open(AppDetailActivity.this, data.id, data.name, data.pkgName);
                }
            });
        } else {
            ll_related_suggestion.setVisibility(View.GONE);
        }
    }

    /**
     * Maps control-type codes to icons: "1" remote, "3" handle, "2" and "5" mouse, "4" phone,
     * anything else 0. A null code throws, since switch on a String dereferences it.
     */
    private int getControlTypeIconById(String controlType) {
        switch (controlType) {
            case "1":
                return R.drawable.ic_app_detail_control_remote_control;
            case "3":
                return R.drawable.ic_app_detail_control_handle;
            case "2":
            case "5":
                return R.drawable.ic_app_detail_control_mouse;
            case "4":
                return R.drawable.ic_app_detail_control_phone;
        }
        return 0;
    }

    /**
     * Matches the type against three literal category names (game, education, parent-child) and
     * returns 0 for any other value; a null type throws.
     */
    private int getTypeImageRes(String type) {
        switch (type) {
            case "游戏":
                return R.drawable.ic_app_detail_type_game;
            case "教育":
                return R.drawable.ic_app_detail_type_edu;
            case "亲子":
                return R.drawable.ic_app_detail_type_parent_child;
        }
        return 0;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Queued results are removed before the worker is stopped, so a destroyed activity does
        // not render them.
        if (mUIHandler != null) {
            mUIHandler.removeCallbacksAndMessages(null);
        }
        if (mHttpThread != null) {
            mHttpThread.quitSafely();
        }
    }

    /**
     * Both overloads put the same three extras; this one starts the page from a fragment, the
     * other from an activity.
     */
    public static void open(Fragment fragment, String appId, String name, String pkgName) {
        Intent intent = new Intent(fragment.getActivity(), AppDetailActivity.class);
        intent.putExtra(KEY_INTENT_ID, appId);
        intent.putExtra(KEY_INTENT_NAME, name);
        intent.putExtra(KEY_INTENT_PKG_NAME, pkgName);
        fragment.startActivity(intent);
    }

    public static void open(Activity activity, String appId, String name, String pkgName) {
        Intent intent = new Intent(activity, AppDetailActivity.class);
        intent.putExtra(KEY_INTENT_ID, appId);
        intent.putExtra(KEY_INTENT_NAME, name);
        intent.putExtra(KEY_INTENT_PKG_NAME, pkgName);
        activity.startActivity(intent);
    }

    /**
     * Background thread with its own looper. Its handler runs the detail request, then the
     * suggestion request, strictly in that order on this thread.
     */
    public static class HttpHandlerThread extends HandlerThread implements Handler.Callback {

        static final int REQUEST_APP_DETAIL_CONTENT = 0;
        static final int REQUEST_APP_DETAIL_SUGGESTION = 1;
        static final String KEY_RESULT = "KEY_RESULT";
        private String appId;
        /**
         * Filled in by the detail request and read by the suggestion request that is queued after
         * it.
         */
        private String detailId;
        private String pkgName;
        private Handler mUIHandler;
        private Handler workHandler;

        HttpHandlerThread(Handler handler, String appId, String pkgName) {
            super("");
            this.mUIHandler = handler;
            this.appId = appId;
            this.pkgName = pkgName;
        }

        @Override
        protected void onLooperPrepared() {
            super.onLooperPrepared();
            // The work handler can only exist once the looper is ready, so the first request is
            // queued here rather than in the constructor.
            workHandler = new Handler(getLooper(), this);
            workHandler.sendEmptyMessage(REQUEST_APP_DETAIL_CONTENT);
        }

        @Override
        public boolean handleMessage(Message msg) {
            String result;
            switch (msg.what) {
                case REQUEST_APP_DETAIL_CONTENT:
                    // When a package name is present, the id is sent as "" so that the lookup goes
                    // by package name alone.
                    String tempAppId = TextUtils.isEmpty(pkgName) ? appId : "";
                    result = CloudClientFactory.getCloudClient().getAppDetail(tempAppId, pkgName, "0");
                    // If the response signals a re-login, the request is repeated once and that
                    // second response is used.
                    if (!TextUtils.isEmpty(result) && LoginManger.IsReLogin(result)) {
                        result = CloudClientFactory.getCloudClient().getAppDetail(tempAppId, pkgName, "0");
                    }
                    try {
                        // optString gives "" when the response has no id; unparseable JSON falls
                        // back to the original appId.
                        detailId = new JSONObject(result).optString("id");
                    } catch (JSONException e) {
                        detailId = appId;
                        e.printStackTrace();
                    }
                    Handler uiHandler = mUIHandler;
                    if (uiHandler != null) {
                        // The suggestion request is queued before the detail result is posted, and
                        // only while the UI handler is still set.
                        workHandler.sendEmptyMessage(REQUEST_APP_DETAIL_SUGGESTION);
                        sendResult(uiHandler, result);
                    }
                    break;
                case REQUEST_APP_DETAIL_SUGGESTION:
                    result = CloudClientFactory.getCloudClient().getAppByRecommended(detailId);
                    if (!TextUtils.isEmpty(result) && LoginManger.IsReLogin(result)) {
                        result = CloudClientFactory.getCloudClient().getAppByRecommended(detailId);
                    }
                    // Read again because quitSafely may have cleared it while the network call
                    // ran.
                    uiHandler = mUIHandler;
                    if (uiHandler != null) {
                        sendRelatedSuggestionResult(uiHandler, result);
                    }
                    break;
            }
            return true;
        }

        private void sendResult(Handler mUIHandler, String result) {
            // Parsing runs on the worker thread, so the UI receives a ready Parcelable.
            AppDetailContent appDetailContent = TVJsonlParser.ParseAppDetail(result);
            Message resultMsg = mUIHandler.obtainMessage(REQUEST_APP_DETAIL_CONTENT);
            Bundle bundle = new Bundle();
            bundle.putParcelable(KEY_RESULT, appDetailContent);
            resultMsg.setData(bundle);
            mUIHandler.sendMessage(resultMsg);
        }

        private void sendRelatedSuggestionResult(Handler mUIHandler, String result) {
            List<AppByCategory> list = TVJsonlParser.ParseGetAppByCategory(result);
            Message resultMsg = mUIHandler.obtainMessage(REQUEST_APP_DETAIL_SUGGESTION);
            Bundle bundle = new Bundle();
            // The cast requires the parser to return an ArrayList; any other List type throws
            // ClassCastException.
            bundle.putParcelableArrayList(KEY_RESULT, (ArrayList<? extends Parcelable>) list);
            resultMsg.setData(bundle);
            mUIHandler.sendMessage(resultMsg);
        }

        @Override
        public boolean quitSafely() {
            // The reference is cleared first so that handleMessage stops posting; quitSafely still
            // lets messages that are already due finish.
            mUIHandler = null;
            return super.quitSafely();
        }
    }
}
