/*
 * Shows the boxes bound to the logged-in account, lets the user bind a new one by opening the scan
 * screen, and lets the user unbind one with a swipe menu. The box list is requested from
 * BaiDuManager, which replies through GetBaiduIptvList. That callback posts the list to mHandler,
 * and showBoxList then fills a MyBoxAdapter. When the stored default box is no longer listed,
 * showBoxList makes the first box the new default, saves its province and points OpenApiVms at the
 * matching server. The SharedManager keys default_box and default_province are shared with the
 * adapter and the unbind path. Two local broadcasts re-read the current box after a bind or an
 * unbind.
 */
package com.org.wohome.video.module.Bindbox;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.baidu.duer.dcs.http.proxy.model.Iptv;
import com.org.wohome.video.R;
import com.org.wohome.video.library.Interface.OnBaiduListenter;
import com.org.wohome.video.library.conversation.logic.LoginManager;
import com.org.wohome.video.library.data.Content;
import com.org.wohome.video.library.data.sharedPreferences.BindNameShared;
import com.org.wohome.video.library.data.sharedPreferences.BindShared;
import com.org.wohome.video.library.logs.DebugLogs;
import com.org.wohome.video.library.manager.BaiDuManager;
import com.org.wohome.video.library.manager.BundBoxReceiverManager;
import com.org.wohome.video.library.manager.ReLoginVsmListenerManager;
import com.org.wohome.video.library.manager.SharedManager;
import com.org.wohome.video.library.tools.CodeObfuscationUtils;
import com.org.wohome.video.library.tools.DensityUtil;
import com.org.wohome.video.library.tools.PhoneUtils;
import com.org.wohome.video.library.vms.OpenApiVms;
import com.org.wohome.video.main.BaseActivity;
import com.org.wohome.video.module.Conversation.entity.Contactcontact;
import com.org.wohome.video.module.Conversation.modle.TvAssistant.CaptureActivity;
import com.org.wohome.video.module.Conversation.modle.TvAssistant.database.MyBoxDBManager;
import com.org.wohome.video.module.Conversation.modle.TvAssistant.database.MyBoxShared;
import com.org.wohome.video.module.Conversation.utils.XmlUtils;
import com.org.wohome.video.module.Conversation.view.swipemenulistview.SwipeMenu;
import com.org.wohome.video.module.Conversation.view.swipemenulistview.SwipeMenuCreator;
import com.org.wohome.video.module.Conversation.view.swipemenulistview.SwipeMenuItem;
import com.org.wohome.video.module.Conversation.view.swipemenulistview.SwipeMenuListView;
import com.org.wohome.video.view.BundNameDialog;
import com.org.wohome.video.view.PopWindowHelper;

import java.io.StringWriter;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BindBoxActivity extends BaseActivity implements View.OnClickListener, OnBaiduListenter, BundNameDialog.mInterface, PopWindowHelper.refreshAdapter {

    public static final String TAG = "BindBoxActivity";
    /**
     * Set in onCreate and cleared in onDestroy, so it holds the live screen only while it exists;
     * being public and static, other code can reach that instance through it.
     */
    public static Activity activity = null;
    private ImageView IV_hint;
    private SwipeMenuListView list_box;
    private SwipeMenuCreator creator;
    private MyBoxAdapter madapter;
    /**
     * Boxes read from local storage by initData; only used to choose the current box.
     */
    private List<Contactcontact> myboxList = null;
    /**
     * Last non-empty list passed to showBoxList, the same list the adapter holds. The swipe menu
     * indexes it by row position, so both must keep the same order.
     */
    private List<Iptv> IptvList = null;
    private String currentBoxName = null;
    private String currentBoxPhone = null;
    /**
     * Id of the box being unbound; set when a swipe menu item is tapped and read later in the
     * confirm button's handler.
     */
    private String Phone = null;
    /**
     * True when a new default box must be chosen. Unbinding the default box sets it, and so does
     * showBoxList when no listed id matches default_box; it is cleared once the new default is
     * stored.
     */
    private boolean isRefresh = false;
    /**
     * The isv3 value from the first box's description; only "1" selects the third server host.
     * Being a field, it keeps its last value when a later description lacks the key.
     */
    private String isv3 = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_box);
        activity = this;
        initTitleBar();
        initControl();
        registerBroadcastReceiver();
        // The listener is set before the first request so the reply reaches GetBaiduIptvList.
        baiduManager = new BaiDuManager(this);
        baiduManager.SetIptvListener(this);
        // The user id is the last login's phone number, normalized by PhoneUtils and then
        // converted by the helper before sending; every list request and the unbind repeat these
        // same steps.
        String userId = PhoneUtils.getReasonablePhoneNumber(LoginManager.getInstance().getLastUsernameUnicom());
        userId = CodeObfuscationUtils.isObfuscate(userId);
        baiduManager.getBindIpTVList(userId);
        RelativeLayout size_layout = (RelativeLayout) findViewById(R.id.size_layout);
        Resources resources = this.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        LinearLayout.LayoutParams img = (LinearLayout.LayoutParams) size_layout.getLayoutParams();
        // The layout is made 2.16 times as tall as the screen is wide: 1080 px wide gives 2332.8,
        // which the cast cuts to 2332 px.
        img.height = (int) (dm.widthPixels * 2.16);
        size_layout.setLayoutParams(img);
        IV_hint = (ImageView) findViewById(R.id.IV_hint);
        // The hint bitmap is decoded only when the layout starts with the hint visible;
        // showBoxList later toggles it, and onDestroy releases it.
        if (IV_hint.getVisibility() == View.VISIBLE) {
            IV_hint.setImageBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.bind_hint));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requests the list again each time the screen comes back, for example from the scan
        // screen, so the rows match the server.
        String userId = PhoneUtils.getReasonablePhoneNumber(LoginManager.getInstance().getLastUsernameUnicom());
        userId = CodeObfuscationUtils.isObfuscate(userId);
        baiduManager.getBindIpTVList(userId);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The bitmap and both receivers are released before the static reference is cleared, so no
        // local broadcast reaches a destroyed screen.
        IV_hint.setImageBitmap(null);
        unRegisterBroadcastReceiver();
        activity = null;
    }

    /**
     * Chooses the current box from the stored boxes. If none is saved, the first stored box's
     * trimmed name and phone become current and are saved; otherwise the saved box is used. With
     * no stored boxes, both fields keep their earlier values.
     */
    private void initData() {
        myboxList = MyBoxDBManager.getMyBoxData(this);
        if (myboxList != null && myboxList.size() > 0) {
            Contactcontact currentBox = MyBoxShared.getCurrentBox(this);
            if (currentBox == null) {
                if (myboxList.size() > 0 && myboxList.get(0).getName() != null) {
                    currentBoxName = myboxList.get(0).getName().trim();
                }
                if (myboxList.size() > 0 && myboxList.get(0).getPhone() != null) {
                    currentBoxPhone = myboxList.get(0).getPhone().trim();
                }
                MyBoxShared.setCurrentBox(this, currentBoxName, currentBoxPhone);
            } else {
                if (currentBox.getName() != null) {
                    currentBoxName = currentBox.getName().trim();
                }
                if (currentBox.getPhone() != null) {
                    currentBoxPhone = currentBox.getPhone().trim();
                }
            }
        }
    }

    /**
     * Wires the bind button and the swipe-to-delete menu. The menu's row position is used as an
     * index into IptvList, so the list must have been shown at least once.
     */
    private void initControl() {
        list_box = (SwipeMenuListView) findViewById(R.id.list_box);
        findViewById(R.id.bind_btn).setOnClickListener(this);
        creator = initCreator();
        list_box.setMenuCreator(creator);
        list_box.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(final int position, SwipeMenu menu, int index) {
                Phone = null;
                // With no list shown yet, a failure toast appears instead of the confirmation
                // dialog.
                if (IptvList != null && IptvList.get(position) != null) {
                    Phone = IptvList.get(position).getIptvId().trim();
                    AlertDialog.Builder dialog = new AlertDialog.Builder(BindBoxActivity.this);
                    dialog.setTitle(R.string.topbox_unbind);
                    dialog.setMessage(R.string.topbox_unbind_hint);
                    dialog.setNegativeButton(R.string.cancel, null);
                    dialog.setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            String userId = PhoneUtils.getReasonablePhoneNumber(LoginManager.getInstance().getLastUsernameUnicom());
                            userId = CodeObfuscationUtils.isObfuscate(userId);
                            baiduManager.unBindIpTV(userId,Phone);
                            // Message 0 shows the loading view and requests the list again 2000 ms
                            // later.
                            mHandler.sendEmptyMessage(0);
                            BindNameShared.deleteBindBoxData(BindBoxActivity.this, CodeObfuscationUtils.noObfuscate(Phone));
                            SharedManager.getInstance().delete("carridID");
                            // If the removed box was the default, the default and its province are
                            // cleared and isRefresh is set. The next showBoxList then picks a new
                            // default from the reloaded list.
                            if (CodeObfuscationUtils.noObfuscate(Phone).equals(SharedManager.getInstance().query("default_box", null))){
                                SharedManager.getInstance().delete("default_box");
                                SharedManager.getInstance().delete("default_province");
                                isRefresh = true;
                            }

                            // When the default was cleared this falls back to "237"; otherwise the
                            // old province is kept and the re-login uses it.
                            String carridId = (String) SharedManager.getInstance().query("default_province", "237");
                            ReLoginVsmListenerManager.getInstance().getListener().onReLoginVsm(carridId);
                            BundBoxReceiverManager.getInstance().getListener().MsgbindBox(0);

                        }
                    });
                    dialog.create();
                    dialog.show();
                } else {
                    DebugLogs.Toast(BindBoxActivity.this, getString(R.string.topbox_unbind_failed));
                }
            }
        });
    }

    /**
     * Runs on mHandler's thread with the list from GetBaiduIptvList. A non-empty list replaces the
     * hint with the list view and is then checked against default_box. An empty or null list only
     * shows the hint.
     */
    private void showBoxList(List<Iptv> IptvList) {
        // Passes this screen, which implements PopWindowHelper.refreshAdapter, to PopWindowHelper
        // before any row can open its popup.
        PopWindowHelper.setAdapter(this);
        if (IptvList != null && IptvList.size() > 0) {
            this.IptvList = IptvList;
            IV_hint.setVisibility(View.GONE);
            list_box.setVisibility(View.VISIBLE);
        // The adapter is built once and afterwards given each new list.
        if (madapter == null) {
            madapter = new MyBoxAdapter(this, IptvList);
            list_box.setAdapter(madapter);
        } else {
            madapter.RefreshBoxList(IptvList);
        }
            if (IptvList != null && IptvList.size() > 0) {
                // Because the list is non-empty, this loop always overwrites isRefresh, including
                // a true left by the unbind dialog. It ends false at the first id equal to
                // default_box, and true only if none matches. For example, ids A and B with
                // default B leave it false; with default C it ends true.
                for (int i = 0; i < IptvList.size(); i++) {
                    if (CodeObfuscationUtils.noObfuscate(IptvList.get(i).getIptvId()).equals(SharedManager.getInstance().query("default_box", null))) {
                        isRefresh = false;
                        break;
                    } else {
                        isRefresh = true;
                    }
                }
            }
            if (isRefresh) {
                String carridID = "237";
                if (IptvList != null && IptvList.size() > 0) {
                    // The first box becomes the new default. Its description is parsed as JSON,
                    // and provinceid and isv3 are both read as strings.
                    SharedManager.getInstance().add("default_box", (CodeObfuscationUtils.noObfuscate(IptvList.get(0).getIptvId())));
                    if(!TextUtils.isEmpty(IptvList.get(0).getDescription())) {
                        try {
                            JSONObject obj = new JSONObject(IptvList.get(0).getDescription());
                            carridID = (String) obj.get("provinceid");
                            isv3 = (String) obj.get("isv3");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                SharedManager.getInstance().add("default_province",carridID);
                // Only isv3 equal to "1" selects mServerhost3 with index 1; anything else,
                // including empty, selects mServerhost1 with index 0. These OpenApiVms fields are
                // static and apply to the whole app.
                if (!TextUtils.isEmpty(isv3) && "1".equals(isv3)) {
                    OpenApiVms.mServerhost = OpenApiVms.mServerhost3;
                    OpenApiVms.index = 1;
                } else {
                    OpenApiVms.mServerhost = OpenApiVms.mServerhost1;
                    OpenApiVms.index = 0;
                }
                // The re-login uses the province just stored, the bind listener is told with 0,
                // and isRefresh is reset so the next list does not repeat this.
                ReLoginVsmListenerManager.getInstance().getListener().onReLoginVsm(carridID);
                BundBoxReceiverManager.getInstance().getListener().MsgbindBox(0);
                isRefresh = false;
            }
        }else{
            list_box.setVisibility(View.GONE);
            IV_hint.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Handler bound to the thread that constructs the activity. It runs the unbind reload cycle
     * (0, then 2) and delivers list replies to showBoxList (1).
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    showLoading();
                    mHandler.sendEmptyMessageDelayed(2, 2000);
                    break;
                case 1:
                    // msg.obj is the List<Iptv> posted by GetBaiduIptvList; the cast is unchecked.
                    showBoxList((List<Iptv>) msg.obj);
                    break;
                case 2:
                    // Requests the list again and hides the loading view; the reply arrives later
                    // through GetBaiduIptvList and message 1.
                    String userId = PhoneUtils.getReasonablePhoneNumber(LoginManager.getInstance().getLastUsernameUnicom());
                    userId = CodeObfuscationUtils.isObfuscate(userId);
                    baiduManager.getBindIpTVList(userId);
                    closeLoading();
                    break;
            }
        }
    };

    /**
     * Writes the unbind XML into a string. If writing throws, the error is printed and whatever
     * was written so far is logged and returned.
     */
    private String getUnBindString() {
        StringWriter writer = new StringWriter();
        try {
            XmlUtils.createXmlUnbindString(writer);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        DebugLogs.d(TAG, writer.toString());
        return writer.toString();
    }

    /**
     * Builds one red delete item, 80 dp wide, for every row's swipe menu; taps on it go to the
     * listener set in initControl.
     */
    private SwipeMenuCreator initCreator() {
        return new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(getApplicationContext());
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
                deleteItem.setWidth(DensityUtil.dp2px(BindBoxActivity.this, 80));
                deleteItem.setIcon(R.drawable.ic_delete);
                menu.addMenuItem(deleteItem);
            }
        };
    }

    private BaiDuManager baiduManager;

    @Override
    public void GetBaiduIptvList(List<Iptv> iptvList) {
        if (iptvList != null) {
            // Clearing first makes the shared list hold exactly this reply's boxes, with nothing
            // left from earlier replies.
            Content.iptvList.clear();
            for (int i = 0; i < iptvList.size(); i++) {
                Iptv iptv = iptvList.get(i);
                Content.iptvList.add(CodeObfuscationUtils.noObfuscate(iptv.getIptvId().trim()));

            }
            Message message = new Message();
            message.what = 1;
            message.obj = iptvList;
            mHandler.sendMessage(message);

            if (iptvList != null && iptvList.size() > 0 && iptvList.get(0) != null) {
                String Iptv = CodeObfuscationUtils.noObfuscate(iptvList.get(0).getIptvId());
                String s = (String) SharedManager.getInstance().query(Iptv, "-1");
            }
        }
    }

    private void registerBroadcastReceiver() {
        // Both receivers listen for local broadcasts only and are removed in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(MsgUnbindReceiver, new IntentFilter("EVENT_MESSAGE_TOPBOX_UNBIND"));
        LocalBroadcastManager.getInstance(this).registerReceiver(MsgbindReceiver, new IntentFilter("EVENT_MESSAGE_TOPBOX_BIND"));
    }

    private void unRegisterBroadcastReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(MsgbindReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(MsgUnbindReceiver);
    }

    private BroadcastReceiver MsgbindReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // After a bind, the current box is re-read. The re-login runs only when a non-empty
            // carridID is stored, and the listener is then told with 0.
            initData();
            String carridID = BindShared.getCarridID(BindBoxActivity.this);
            if (!"".equals(carridID)) {
                ReLoginVsmListenerManager.getInstance().getListener().onReLoginVsm(carridID);
            }
            BundBoxReceiverManager.getInstance().getListener().MsgbindBox(0);
        }
    };

    private BroadcastReceiver MsgUnbindReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // After an unbind, only the current box is re-read, and the listener is told with 1.
            initData();
            BundBoxReceiverManager.getInstance().getListener().MsgbindBox(1);
        }
    };

    private void initTitleBar() {
        findViewById(R.id.btn_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BindBoxActivity.this.CloseActivity();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press closes the screen; repeats from a held key are ignored. Returning
        // false leaves the event unconsumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            CloseActivity();
        }
        return false;
    }


    private void CloseActivity() {
        BindBoxActivity.this.finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bind_btn:
                // From Android M on, the camera permission is checked at run time before scanning;
                // older versions grant it at install.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    grantPermission();
                }else {
                    processLogic();
                }
                break;
        }
    }

    /**
     * 判断权限，这里是摄像头权限
     */
    private String[] mPermissions = new String[]{Manifest.permission.CAMERA};

    @Override
    public void RefreshIptvList(List<Iptv> iptvList) {
    }

    @Override
    public void RefreshView() {
        if (madapter != null) {
            madapter.notifyDataSetChanged();
        }
    }

    @Override
    public void refresh() {
        RefreshView();
    }

    private void grantPermission() {
        // When the camera permission is missing it is requested with code 999, whose answer
        // arrives in onRequestPermissionsResult; when it is already granted, the scanner opens at
        // once.
        boolean grant = isPermissionGranted();
        if (!grant) {
            requestPermissions(mPermissions, 999);
        } else {
            processLogic();
        }
    }

    /**
     * 判断权限集中的所有权限是否都已授予
     *
     * @return boolean
     */
    public boolean isPermissionGranted() {
        for (String mPermission : mPermissions) {
            // The first denied permission returns false; with the single camera entry this is one
            // check.
            if (checkSelfPermission(mPermission) == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 999:
                boolean grant = true;
                // An empty result means the request was interrupted, and it is treated as a
                // denial.
                if (grantResults.length == 0) {
                    grant = false;
                }
                // Any denial blocks scanning and shows a short toast instead.
                for (int grantResult : grantResults) {
                    if (grantResult == PackageManager.PERMISSION_DENIED) {
                        grant = false;
                    }
                }

                if (!grant) {
                    Toast.makeText(BindBoxActivity.this, "应用权限受限", Toast.LENGTH_SHORT).show();
                } else {
                    processLogic();
                }
                break;
            default:
        }
    }

    /**
     * 打开扫描界面
     */
    private void processLogic() {
        // The scan screen is opened with request code 1. When this screen returns, onResume
        // requests the list again.
        Intent it = new Intent(this, CaptureActivity.class);
        startActivityForResult(it, 1);
    }
}
