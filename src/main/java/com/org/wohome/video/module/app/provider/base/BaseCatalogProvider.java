/*
 * Binds each catalog template item in a list by giving its item view one result handler and a
 * background fetch thread per bind, both stored as tags on the view with id root. Cached data from
 * AppShared is posted to the handler first, and then the thread fetches the same template instance
 * from the network. Subclasses supply the Callback that renders the parsed list, and may override
 * initView for extra setup. Every thread and handler created is also kept in lists so that
 * release() can stop them all together. handleItemClick decides which screen a clicked entry
 * opens, and the index helpers map positions 0 to 5 onto fixed view ids.
 */
package com.org.wohome.video.module.app.provider.base;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.org.wohome.video.R;
import com.org.wohome.video.library.adapter.BaseViewHolder;
import com.org.wohome.video.library.adapter.provider.BaseItemProvider;
import com.org.wohome.video.library.data.entity.ContentByTempletInstanceID;
import com.org.wohome.video.library.data.sharedPreferences.AppShared;
import com.org.wohome.video.library.tools.ShowImageView;
import com.org.wohome.video.main.MyApplication;
import com.org.wohome.video.module.Movies.activity.MovieDetailActivity;
import com.org.wohome.video.module.Movies.activity.MovieThemeActivity;
import com.org.wohome.video.module.app.activity.AppCatalogActivity;
import com.org.wohome.video.module.app.activity.AppDetailActivity;
import com.org.wohome.video.module.app.activity.AppSubjectActivity;
import com.org.wohome.video.module.app.activity.CartoonListActivity;
import com.org.wohome.video.module.app.activity.VideoSubjectActivity;
import com.org.wohome.video.module.app.entity.CatalogTemplateEntity;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("unchecked")
public abstract class BaseCatalogProvider extends BaseItemProvider<CatalogTemplateEntity, BaseViewHolder> {

    /**
     * Static, so switching it affects every provider instance; initTitle reads it to replace the
     * title with the viewType.
     */
    protected static boolean TEST_MODE = false;//是否为测试模式，如果是，则在标题处显示viewType，调试用
    /**
     * Holds the fetch thread of each bound view; a reused view's old thread is removed here before
     * its replacement is added.
     */
    private ArrayList<BaseHttpThread> threadList;
    /**
     * Grows by one handler per newly created item view only, because a reused view keeps its
     * handler from the tag.
     */
    private ArrayList<BaseHttpResultHandler> handlerList;
    protected Fragment fragment;
    protected static final int PLACE_HOLDER_ID = R.drawable.app_detail_recommond_default;
    protected static final String HAS_MODIFY_LAYOUT = "HAS_MODIFY_LAYOUT";

    public BaseCatalogProvider(Fragment fragment) {
        this.fragment = fragment;
        threadList = new ArrayList<>();
        handlerList = new ArrayList<>();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void convert(BaseViewHolder helper, CatalogTemplateEntity item, int position) {
        // The subclass hook runs before the tags are read, on every bind including reused views.
        initView(helper, item);
        // The root view carries both tags, so a layout without it cannot be bound at all.
        if (helper.getView(R.id.root) == null)
            throw new NullPointerException("请将Item的根节点id设为root");
        BaseHttpResultHandler uiHandler = (BaseHttpResultHandler) helper.getView(R.id.root).getTag(
                R.id.tag_app_view_holder_ui_handler);
        BaseHttpThread httpThread = (BaseHttpThread) helper.getView(R.id.root).getTag(
                R.id.tag_app_view_holder_http_thread);
        // No handler tag means this view is bound for the first time, so initCallback is called
        // once per view and the handler then stays with this view holder.
        if (uiHandler == null) {
            uiHandler = new BaseHttpResultHandler(helper, initCallback());
            helper.setTag(R.id.root, R.id.tag_app_view_holder_ui_handler, uiHandler);
            //保存对象
            handlerList.add(uiHandler);
        } else {
            //复用的Item：停止旧线程并清除未处理的消息
            threadList.remove(httpThread);
            httpThread.quitSafely();
            uiHandler.removeCallbacksAndMessages(null);
        }
        // The cache is keyed by templateInstanceId; when it holds data, it is parsed and posted at
        // once, so the item renders before the network answers.
        String appData = AppShared.getAppData(MyApplication.getAppContext(), item.templateInstanceId);
        if (!TextUtils.isEmpty(appData)) {
            BaseHttpThread.sendResult(uiHandler, appData);
        }
        // A new thread is created on each bind, named after the concrete subclass; it only posts
        // its network result when the cache was empty, otherwise it just refreshes the cache for
        // the next bind.
        httpThread = new BaseHttpThread(getClass().getSimpleName(), item.templateInstanceId, uiHandler);
        threadList.add(httpThread);
        helper.setTag(R.id.root, R.id.tag_app_view_holder_http_thread, httpThread);
        //启动线程，异步获取网络数据，解析完成后发送消息给Handler对UI进行刷新
        httpThread.start();
    }

    protected void initView(BaseViewHolder helper, CatalogTemplateEntity item) {
    }

    /**
     * Called only when a view gets its first handler; the returned Callback receives every
     * non-empty result for that view.
     */
    protected abstract BaseHttpResultHandler.Callback initCallback();

    /**
     * After this call both lists are empty and no queued result reaches the UI, but the tags on
     * the views still point at the stopped threads and handlers.
     */
    public void release() {
        for (BaseHttpThread thread : threadList) {
            thread.quitSafely();
        }
        for (BaseHttpResultHandler handler : handlerList)
            handler.removeCallbacksAndMessages(null);
        threadList.clear();
        handlerList.clear();
    }

    /**
     * Checks run in a fixed order: type "350" opens app detail first; then, for viewType 0, a
     * parentId opens a sub catalog; then an empty template ID with package "cartoonCity" opens a
     * cartoon list; only after that does the template ID switch apply.
     */
    protected void handleItemClick(ContentByTempletInstanceID item, Context context) {
        if (item == null)
            return;
        Log.d("BaseCatalogProvider", "onClick_TempletID: " + item.getContentTempletID());
        Log.d("BaseCatalogProvider", "onClick_id: " + item.getId());
        Log.d("BaseCatalogProvider", "type: " + item.getType());
        Log.d("BaseCatalogProvider", "pkg: " + item.getPackageName());
        if (TextUtils.equals(item.getType(), "350")) {
            AppDetailActivity.open(fragment, item.getId(), item.getName(), item.getPackageName());
        } else {
            //带有parentId时打开对应的子栏目
            if (viewType() == 0) {
                try {
                    // If the extra has no "data" object, optJSONObject returns null and the
                    // resulting NullPointerException is caught like a parse error, so control
                    // falls through to the checks below.
                    String parentId = new JSONObject(item.getIntentExtraToString()).optJSONObject("data").optString("parentId");
                    if (!TextUtils.isEmpty(parentId)) {
                        AppCatalogActivity.open(fragment, parentId, item.getId());
                        return;
                    }
                } catch (JSONException | NullPointerException e) {
                    e.printStackTrace();
                }
            }
            // This runs before the switch, so entries without a template ID can still be routed by
            // package name.
            if (TextUtils.isEmpty(item.getContentTempletID())
                    && TextUtils.equals("cartoonCity", item.getPackageName())) {
                CartoonListActivity.open(context, item.getActionName(), item.getName());
                return;
            }
            switch (item.getContentTempletID()) {
                case "conttemp301"://应用详情
                    AppDetailActivity.open(fragment, item.getId(), item.getName(), item.getPackageName());
                    break;
                case "cartooncity10"://视频专题
                    VideoSubjectActivity.open(fragment, item.getId());
                    break;
                case "cartooncity8"://视频专题
                    VideoSubjectActivity.open(fragment, item.getId());
                    break;
                case "conttemp302":
                case "conttemp307":
                    // An isContentSeries value of "1" marks a collection, which opens the theme
                    // screen with the item and its picture URL; any other value opens the single
                    // movie detail.
                    if (TextUtils.equals("1", item.getIsContentSeries())) {//合集
                        Intent intent = new Intent(context, MovieThemeActivity.class);
                        intent.putExtra("APPID", item.getId());
                        intent.putExtra("isSale", item.getContentTempletID());
                        intent.putExtra("Content", item);
                        String isSaleurl = ShowImageView.getPictureUrl(item.getPictures(), 5);
                        intent.putExtra("isSaleurl", isSaleurl);
                        context.startActivity(intent);
                    } else {//单个内容
                        MovieDetailActivity.open(fragment, item.getId());
                    }
                    break;
                case "conttemp101":
                    showToast(" TempletID:" + item.getContentTempletID() + " 应用商城内暂无使用此conttemp101的场景");
                    break;
                case "conttemp304":
                case "conttemp303"://应用专题
                    AppSubjectActivity.open(fragment, item.getActionName());
                    break;

                case "conttemp305"://卡通列表
                    CartoonListActivity.open(context, item.getActionName(), item.getName());
                    break;
                case "conttemp309":
                case "conttemp308":
                    AppDetailActivity.open(fragment, item.getId(), item.getName(), item.getPackageName());
                    break;
                // Any template ID not listed only shows a toast naming the item ID and template
                // ID; nothing is opened.
                default:
                    showToast("缺少处理逻辑，ID:" + item.getId() + " TempletID:" + item.getContentTempletID());
            }
        }

    }

    /**
     * The data item is stored under a tag keyed by the view's own id, so the view needs its id set
     * before this call, for example through the setXxxId helpers below.
     */
    protected void bindListener(ArrayList<ContentByTempletInstanceID> data, int i, View item) {
        // 保存信息
        item.setTag(item.getId(), data.get(i));
        // 放入Listener
        item.setOnClickListener(onClickListener);
    }

    /**
     * One listener is shared by all bound views; it reads the item back with the same id key that
     * bindListener used.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ContentByTempletInstanceID item = (ContentByTempletInstanceID) v.getTag(v.getId());
            handleItemClick(item, v.getContext());
        }
    };

    /**
     * Index 0 to 5 maps to iv_1 to iv_6, so index 2 returns the view with id iv_3; any other index
     * returns null.
     */
    protected static ImageView getImageViewByIndex(BaseViewHolder helper, int selfImageIndex) {
        ImageView selfImage;
        switch (selfImageIndex) {
            case 0:
                selfImage = helper.getView(R.id.iv_1);
                break;
            case 1:
                selfImage = helper.getView(R.id.iv_2);
                break;
            case 2:
                selfImage = helper.getView(R.id.iv_3);
                break;
            case 3:
                selfImage = helper.getView(R.id.iv_4);
                break;
            case 4:
                selfImage = helper.getView(R.id.iv_5);
                break;
            case 5:
                selfImage = helper.getView(R.id.iv_6);
                break;
            default:
                return null;
        }
        return selfImage;
    }

    /**
     * This is the inverse of getImageViewByIndex: an image built in code at index i gets the id
     * that the lookup expects. An index outside 0 to 5 leaves the id unchanged.
     */
    protected void setImageViewId(ImageView selfImage, int i) {
        switch (i) {
            case 0:
                selfImage.setId(R.id.iv_1);
                break;
            case 1:
                selfImage.setId(R.id.iv_2);
                break;
            case 2:
                selfImage.setId(R.id.iv_3);
                break;
            case 3:
                selfImage.setId(R.id.iv_4);
                break;
            case 4:
                selfImage.setId(R.id.iv_5);
                break;
            case 5:
                selfImage.setId(R.id.iv_6);
                break;
        }
    }

    /**
     * Gives text view i the id tv_1 to tv_6 that getTextViewByIndex looks up; other indexes leave
     * the id as it is.
     */
    protected void setTextViewId(TextView textView, int i) {
        switch (i) {
            case 0:
                textView.setId(R.id.tv_1);
                break;
            case 1:
                textView.setId(R.id.tv_2);
                break;
            case 2:
                textView.setId(R.id.tv_3);
                break;
            case 3:
                textView.setId(R.id.tv_4);
                break;
            case 4:
                textView.setId(R.id.tv_5);
                break;
            case 5:
                textView.setId(R.id.tv_6);
                break;
        }
    }

    /**
     * Gives layout i the id ll_1 to ll_6 that getLinearLayoutByIndex looks up; other indexes leave
     * the id as it is.
     */
    protected void setLinearLayoutId(LinearLayout linearLayout, int i) {
        switch (i) {
            case 0:
                linearLayout.setId(R.id.ll_1);
                break;
            case 1:
                linearLayout.setId(R.id.ll_2);
                break;
            case 2:
                linearLayout.setId(R.id.ll_3);
                break;
            case 3:
                linearLayout.setId(R.id.ll_4);
                break;
            case 4:
                linearLayout.setId(R.id.ll_5);
                break;
            case 5:
                linearLayout.setId(R.id.ll_6);
                break;
        }
    }

    /**
     * Index 0 to 5 maps to tv_1 to tv_6; any other index returns null.
     */
    protected TextView getTextViewByIndex(BaseViewHolder helper, int index) {
        TextView textView;
        switch (index) {
            case 0:
                textView = helper.getView(R.id.tv_1);
                break;
            case 1:
                textView = helper.getView(R.id.tv_2);
                break;
            case 2:
                textView = helper.getView(R.id.tv_3);
                break;
            case 3:
                textView = helper.getView(R.id.tv_4);
                break;
            case 4:
                textView = helper.getView(R.id.tv_5);
                break;
            case 5:
                textView = helper.getView(R.id.tv_6);
                break;
            default:
                return null;
        }
        return textView;
    }

    /**
     * Index 0 to 5 maps to ll_1 to ll_6; any other index returns null.
     */
    protected LinearLayout getLinearLayoutByIndex(BaseViewHolder helper, int index) {
        LinearLayout linearLayout;
        switch (index) {
            case 0:
                linearLayout = helper.getView(R.id.ll_1);
                break;
            case 1:
                linearLayout = helper.getView(R.id.ll_2);
                break;
            case 2:
                linearLayout = helper.getView(R.id.ll_3);
                break;
            case 3:
                linearLayout = helper.getView(R.id.ll_4);
                break;
            case 4:
                linearLayout = helper.getView(R.id.ll_5);
                break;
            case 5:
                linearLayout = helper.getView(R.id.ll_6);
                break;
            default:
                return null;
        }
        return linearLayout;
    }

    /**
     * Uses mContext inherited from BaseItemProvider rather than the fragment.
     */
    private void showToast(String text) {
        Toast.makeText(mContext, text, Toast.LENGTH_LONG).show();
    }

    /**
     * Hides the title when the instance name is empty; in test mode it is always shown with the
     * viewType, overriding the name.
     */
    protected void initTitle(BaseViewHolder holder, CatalogTemplateEntity item){
        if (TextUtils.isEmpty(item.templateInstanceName))
            holder.setGone(R.id.tv_title, false);
        else
            holder.setGone(R.id.tv_title, true).setText(R.id.tv_title, item.templateInstanceName);
        if (TEST_MODE)//如果是测试模式则显示此专题的ViewType
            holder.setGone(R.id.tv_title, true).setText(R.id.tv_title, "viewType:" + viewType());
    }

}
