/*
 * Runs a set-top box remote control screen: it finds the user's bound boxes through BaiDuManager,
 * picks one box id into IptvNum, and turns touches on the keys, the rocker, the number grid and
 * the voice button into string codes sent by baiDuMangager.proxy(userId, IptvNum, code). The box
 * list comes back through GetBaiduIptvList, is kept in the static IptvNumList and is passed to
 * handler, which updates the title, rebuilds the view or shows the bind dialog. The static
 * isOnline flag decides whether a returned list is acted on or only stored. checkBoxReady() and
 * isOnline() request a refresh and then read whatever IptvNumList holds at that moment. The voice
 * button starts AudioRecordManager and a recording dialog on press and stops both on release.
 */
package com.org.wohome.video.module.Telecontroller.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.duer.dcs.http.proxy.model.Iptv;
import com.baidu.duer.dcs.voice.VoiceRecoImpl;
import com.baidu.duer.dcs.voice.VoiceRecoInterface;
import com.org.wohome.video.R;
import com.org.wohome.video.library.Interface.OnBaiduListenter;
import com.org.wohome.video.library.conversation.logic.LoginManager;
import com.org.wohome.video.library.data.sharedPreferences.BindNameShared;
import com.org.wohome.video.library.manager.AudioRecordManager;
import com.org.wohome.video.library.manager.BaiDuManager;
import com.org.wohome.video.library.manager.SharedManager;
import com.org.wohome.video.library.tools.CodeObfuscationUtils;
import com.org.wohome.video.library.tools.PhoneUtils;
import com.org.wohome.video.module.Bindbox.BindBoxActivity;
import com.org.wohome.video.module.Telecontroller.view.ControlRockerView;

import java.util.List;

/**
 * Acts as its own BaiDuManager list listener, as the click listener for the two navigation icons,
 * and as the touch listener for every remote key.
 */
public class ACT_Controller extends Activity implements OnBaiduListenter, View.OnClickListener, View.OnTouchListener {

    private ControlRockerView ControlRocker;       //自定义控件，摇杆

    private BaiDuManager baiDuMangager;

    /**
     * Read only by onStart, which skips its title refresh when this is false; nothing in this
     * class changes it.
     */
    public static Boolean istanc = true;
    /**
     * Static, so it outlives the instance until onDestroy clears it. It is set by GetBaiduIptvList
     * and by handler case 0. Null means no list has arrived yet, which checkBoxReady treats the
     * same as having no bound box.
     */
    public static List<Iptv> IptvNumList;          //机顶盒List

    private String userId;
    /**
     * Id of the box that every proxy call targets; "" means no box is chosen. It comes from the
     * stored default_box or, when the returned list has exactly one entry, from that entry.
     */
    private String IptvNum = "";
    /**
     * Static, so it is shared by every instance. checkBoxReady() sets it true before asking for a
     * list refresh, and GetBaiduIptvList then skips all of its branches. isOnline() sets it false
     * first, so the refresh it asks for goes through the handler again.
     */
    private static boolean isOnline = false;

    //确定键+上下左右
    private Button keyboard_center;

    private ImageView img_back;
    private RelativeLayout mTouchLayout;
    private Button btn_mute, btn_voice, btn_back, btn_menu, btn_numberKey;
    private RelativeLayout mKeyboardLayout, soundLayout;
    private Button btn_home, btn_sound_left, btn_sound_ritght;
    private TextView icom_more_box;
    private ImageView nav_btn_game;        //打开手柄

    private PopupWindow pop_Number;

    private View parent;

    private TextView txt_title;
    private Dialog mDialog;
    private ImageView mIcon;
    private ImageView mVoice;
    private TextView mLable;            //引用布局中的textview用于显示信息
    private AnimationDrawable animaition;

    private RelativeLayout mKeyboardImage;                      //引用控制中的中部圆形，控制滑动

    /**
     * Time in ms of the last rocker-triggered online check.
     */
    private long mLastOnlineCheckTime;

    private final VoiceRecoImpl voiceReco = new VoiceRecoImpl();

    /**
     * Checked by isPermissionGranted and requested with request code 999, the code
     * onRequestPermissionsResult looks for.
     */
    private String[] mPermissions = {
            Manifest.permission.RECORD_AUDIO
    };

    //同步更新绑定机顶盒列表
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because initView looks up every view by id.
        setContentView(R.layout.fragment_control_xml);

        baiDuMangager = new BaiDuManager(this);
        // The listener is registered before the first list request, so GetBaiduIptvList has a
        // target when the result comes back.
        baiDuMangager.SetIptvListener(this);
        // An earlier screen may have left the static flag set; this one takes the list that comes back.
        isOnline = false;

        // userId is built from the last logged-in name and then converted; the converted form is
        // sent with every list request and proxy call.
        userId = PhoneUtils.getReasonablePhoneNumber(LoginManager.getInstance().getLastUsernameUnicom());
        userId = CodeObfuscationUtils.isObfuscate(userId);
        //同步绑定机顶盒列表
        baiDuMangager.getBindIpTVList(userId);

        // With no default box, IptvNum stays "" and the prompt text is passed on as the title.
        // checkBoxReady() then shows its "set a box" toast on each key.
        String defaultBox = (String) SharedManager.getInstance().query("default_box", null);
        if (!TextUtils.isEmpty(defaultBox)) {
            // The stored value is converted before it is kept as IptvNum; initView converts it
            // back for the name lookup and the title.
            IptvNum = CodeObfuscationUtils.isObfuscate(defaultBox);
            initView(IptvNum);
        } else {
            initView("请先设置默认机顶盒");
        }
    }


    /**
     * Shows toasts and may request a list refresh, but it never stops its caller: every key
     * handler still sends its code afterwards. A null list gives the "bind a box" toast. An empty
     * list gives that toast and does not return, so with IptvNum "" a second toast follows. With a
     * box chosen, it sets the static flag, requests a refresh, then scans the current list and
     * warns if the matching box is offline.
     */
    private void checkBoxReady() {
        if (null != IptvNumList) {
            if (IptvNumList.size() <= 0) {
                Toast.makeText(this, "请先绑定机顶盒", Toast.LENGTH_LONG).show();
            }
            if ("".equals(IptvNum)) {
                Toast.makeText(this, "请先设置机顶盒", Toast.LENGTH_LONG).show();
            } else {
                isOnline = true;
                baiDuMangager.getBindIpTVList(userId);
                // The scan stops at the first matching box that is offline; a matching box that is
                // online lets the loop run on to the end without a toast.
                for (int i = 0; null != IptvNumList && i < IptvNumList.size(); i++) {
                    // Both ids go through the same helper before comparing, so the stored form of
                    // IptvNum and the list's form are compared alike.
                    if (CodeObfuscationUtils.noObfuscate(IptvNum).equals(CodeObfuscationUtils.noObfuscate(IptvNumList.get(i).getIptvId()))) {
                        if (!IptvNumList.get(i).isOnline()) {
                            Toast.makeText(ACT_Controller.this, "您连接的设备不在线", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                }
            }
        } else {
            Toast.makeText(this, "请先绑定机顶盒", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 判断ID是否在线
     */
    private boolean isOnline() {
        isOnline = false;
        baiDuMangager.getBindIpTVList(userId);
        for (int i = 0; null != IptvNumList && i < IptvNumList.size(); i++) {
            if (CodeObfuscationUtils.noObfuscate(IptvNum).equals(CodeObfuscationUtils.noObfuscate(IptvNumList.get(i).getIptvId()))) {
                if (IptvNumList.get(i).isOnline()) {
                    isOnline = true;
                    break;
                } else {
                    isOnline = false;
                    break;
                }
            }
        }
        return isOnline;
    }

    /**
     * Looks up the views, attaches this activity as listener and sets the title. It runs from
     * onCreate and again from handler case 1; each run looks the views up again and replaces the
     * rocker listener.
     */
    private void initView(String iptv) {
        ControlRocker = (ControlRockerView) findViewById(R.id.ControlRocker);
        parent = (RelativeLayout) findViewById(R.id.voice_remote_Layout);
        keyboard_center = (Button) findViewById(R.id.keyboard_center);

        img_back = (ImageView) findViewById(R.id.nav_btn_home);
        img_back.setOnClickListener(this);

        btn_home = (Button) findViewById(R.id.btn_home);
        //音量
        btn_sound_left = (Button) findViewById(R.id.btn_reduce);
        btn_sound_ritght = (Button) findViewById(R.id.btn_plus);
        btn_menu = (Button) findViewById(R.id.btn_menu);
        btn_back = (Button) findViewById(R.id.btn_back);
        btn_mute = (Button) findViewById(R.id.btn_mute);
        icom_more_box = (TextView) findViewById(R.id.icom_more_box);

        //物理按键
        mKeyboardImage = (RelativeLayout) findViewById(R.id.keyboard_image);
        soundLayout = (RelativeLayout) findViewById(R.id.soundLayout);
        mKeyboardLayout = (RelativeLayout) findViewById(R.id.keyboard_layout);
        mTouchLayout = (RelativeLayout) findViewById(R.id.touch_layout);
        txt_title = (TextView) findViewById(R.id.txt_title);
        btn_voice = (Button) findViewById(R.id.btn_voice);
        btn_numberKey = (Button) findViewById(R.id.btn_numberKey);
        nav_btn_game = (ImageView) findViewById(R.id.nav_btn_game);

        // 设置监听
        btn_home.setOnTouchListener(this);
        keyboard_center.setOnTouchListener(this);
        btn_home.setOnTouchListener(this);
        btn_sound_left.setOnTouchListener(this);
        btn_sound_ritght.setOnTouchListener(this);
        btn_menu.setOnTouchListener(this);
        btn_back.setOnTouchListener(this);

        txt_title.setVisibility(View.VISIBLE);
        btn_voice.setVisibility(View.VISIBLE);
        btn_voice.setOnTouchListener(this);

        // The number key is hidden, and onTouch has no case for its id, so a touch on it falls
        // through to return false.
        btn_numberKey.setVisibility(View.GONE);
        btn_numberKey.setOnTouchListener(this);

        nav_btn_game.setVisibility(View.VISIBLE);
        nav_btn_game.setOnClickListener(this);

        btn_mute.setOnTouchListener(this);

        // The bound-name lookup is keyed by the converted id; when no name is stored, the title
        // shows the converted id itself.
        String name = BindNameShared.getBindBoxData(ACT_Controller.this, CodeObfuscationUtils.noObfuscate(iptv));
        if (!TextUtils.isEmpty(name)) {
            txt_title.setText("" + name);
        } else {
            txt_title.setText(CodeObfuscationUtils.noObfuscate(iptv));
        }
        // 初始化摇杆轮询界面
        setListener();
    }

    @Override
    protected void onStart() {
        super.onStart();
        //同步绑定机顶盒列表
        if (istanc) {
            // Acts only when a list has already arrived. An empty list opens the bind dialog
            // through handler message 2. A non-empty list re-reads default_box, which may have
            // been changed on another screen while this one was stopped.
            if (null != IptvNumList) {
                if (IptvNumList.size() <= 0) {
                    Message message = new Message();
                    message.what = 2;
                    handler.sendMessage(message);
                } else {
                    String defaultBox = (String) SharedManager.getInstance().query("default_box", null);
                    if (!TextUtils.isEmpty(defaultBox)) {
                        IptvNum = CodeObfuscationUtils.isObfuscate(defaultBox);
                        String name = BindNameShared.getBindBoxData(ACT_Controller.this, defaultBox);
                        if (!TextUtils.isEmpty(name)) {
                            txt_title.setText("" + name);
                        } else {
                            txt_title.setText(CodeObfuscationUtils.noObfuscate(IptvNum));
                        }
                    } else {
                        // No default box is stored; the title says no box is connected, and
                        // IptvNum keeps whatever value it already had.
                        txt_title.setText("未连接机顶盒");
                    }
                }
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    // 中间摇杆
    private void setListener() {
        ControlRocker.setRockerChangeListener(new ControlRockerView.RockerChangeListener() {
            @Override
            public void report(float x, float y) {
                // 解决频繁查询设备是否在线
                if (System.currentTimeMillis() - mLastOnlineCheckTime > 5000) {
                    checkBoxReady();
                    mLastOnlineCheckTime = System.currentTimeMillis();
                }

                if (y < -130) {    // 上
                    baiDuMangager.proxy(userId, IptvNum, "102");
                }
                if (y > 130) {    // 下
                    baiDuMangager.proxy(userId, IptvNum, "103");
                }
                if (x < -130) {    // 左
                    baiDuMangager.proxy(userId, IptvNum, "104");
                }
                if (x > 130) {    // 右
                    baiDuMangager.proxy(userId, IptvNum, "105");
                }
            }

            @Override
            public void sendSpeed() {
                // Each of these three rocker callbacks sends one fixed code: 125, 126 or 127.
                baiDuMangager.proxy(userId, IptvNum, "125");
            }

            @Override
            public void sendBack() {
                baiDuMangager.proxy(userId, IptvNum, "126");
            }

            @Override
            public void finish() {
                baiDuMangager.proxy(userId, IptvNum, "127");
            }
        }, mKeyboardImage);
    }

    @Override
    public void GetBaiduIptvList(List<Iptv> iptvList) {
        IptvNumList = iptvList;
        if (!isOnline) {
            if ((null != iptvList) && (iptvList.size() > 0)) {
                if (iptvList.size() == 1) {
                    Message message = new Message();
                    message.what = 1;
                    message.obj = iptvList;
                    IptvNum = iptvList.get(0).getIptvId();
                    handler.sendMessage(message);
                } else {
                    Message message = new Message();
                    message.what = 0;
                    message.obj = iptvList;
                    handler.sendMessage(message);
                }
            } else {
                Message message = new Message();
                message.what = 2;
                handler.sendMessage(message);
            }
            if (null != iptvList) {
                if (iptvList.size() == 0) {
                    // An empty list hooks up the home icon's click listener again, so the user can
                    // still leave the screen.
                    img_back = (ImageView) findViewById(R.id.nav_btn_home);
                    img_back.setOnClickListener(this);
                }
            }
        }
    }

    /**
     * Handles the list results. Case 0 stores the list and sets IptvNum and the title from
     * default_box. Case 1 rebuilds the view with the box GetBaiduIptvList just chose. Case 2 shows
     * the bind dialog.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    List<Iptv> iptvList = (List<Iptv>) msg.obj;
                    IptvNumList = iptvList;
                    // Without a stored default box, IptvNum is left unchanged and the title shows
                    // that no box is connected.
                    String defaultBox = (String) SharedManager.getInstance().query("default_box", null);
                    if (!TextUtils.isEmpty(defaultBox)) {
                        IptvNum = CodeObfuscationUtils.isObfuscate(defaultBox);
                        String name = BindNameShared.getBindBoxData(ACT_Controller.this, defaultBox);
                        if (!TextUtils.isEmpty(name)) {
                            txt_title.setText("" + name);
                        } else {
                            txt_title.setText(CodeObfuscationUtils.noObfuscate(IptvNum));
                        }
                    } else {
                        txt_title.setText("未连接机顶盒");
                    }
                    break;
                case 1:
                    initView(IptvNum);
                    break;
                case 2:
                    BindDialog();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void RefreshIptvList(List<Iptv> iptvList) {

    }

    /**
     * Clears IptvNum and the static list so the next instance starts with no box and no list, and
     * drops the box list results still to come, so no dialog opens on the closed screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        IptvNum = "";
        IptvNumList = null;
        baiDuMangager.SetIptvListener(null);
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (txt_title != null) {
            if (!"".equals(CodeObfuscationUtils.noObfuscate(IptvNum))) {
                String name = BindNameShared.getBindBoxData(ACT_Controller.this, CodeObfuscationUtils.noObfuscate(IptvNum));
                if (!TextUtils.isEmpty(name)) {
                    txt_title.setText("" + name);
                } else {
                    txt_title.setText(CodeObfuscationUtils.noObfuscate(IptvNum));
                }
            } else {
                txt_title.setText("未连接机顶盒");
            }
        }
    }

    //点击事件
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.nav_btn_home:  //返回到首页面
                finish();
                break;
            case R.id.nav_btn_game:  //手柄
                intent = new Intent(this, RemoteHandleControlActivity.class);
                intent.putExtra("userId", userId);
                intent.putExtra("IptvNum", IptvNum);
                startActivity(intent);
                break;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {    //判断事件是哪一个
            case R.id.keyboard_center://确定
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mKeyboardImage.setBackgroundResource(R.drawable.image_direction_bag_sure);
                        break;

                    case MotionEvent.ACTION_UP:
                        mKeyboardImage.setBackgroundResource(R.drawable.image_direction_bag);
                        checkBoxReady();
                        baiDuMangager.proxy(userId, IptvNum, "113");
                        break;
                }
                break;

            case R.id.btn_home://主页
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        checkBoxReady();
                        baiDuMangager.proxy(userId, IptvNum, "106");
                        break;
                }
                break;

            case R.id.btn_reduce://减音量
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        soundLayout.setBackgroundResource(R.drawable.icon_sound_bg_reduce);
                        break;

                    case MotionEvent.ACTION_UP:
                        soundLayout.setBackgroundResource(R.drawable.icon_sound_bg);
                        checkBoxReady();
                        baiDuMangager.proxy(userId, IptvNum, "108");
                        break;
                }
                break;

            case R.id.btn_plus://加音量
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        soundLayout.setBackgroundResource(R.drawable.icon_sound_bg_plus);
                        break;

                    case MotionEvent.ACTION_UP:
                        soundLayout.setBackgroundResource(R.drawable.icon_sound_bg);
                        checkBoxReady();
                        baiDuMangager.proxy(userId, IptvNum, "107");
                        break;
                }
                break;

            case R.id.btn_mute://静音
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        checkBoxReady();
                        baiDuMangager.proxy(userId, IptvNum, "110");
                        break;
                }
                break;

            case R.id.btn_voice://语音控制
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        checkBoxReady();
                        // The voice key checks readiness twice: checkBoxReady warns, and
                        // isOnline() gives the answer. The permission is checked only on Android M
                        // and later, and only once the box is online. When grantPermission has to
                        // ask, it returns false, so recording starts only on a later press.
                        if (isOnline() && (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || grantPermission())) {
                            btn_voice.setBackgroundResource(R.drawable.icon_voice_pass);
                            AudioRecordManager.getInstance().setUserId(userId);
                            AudioRecordManager.getInstance().setIptvNum(IptvNum);
                            AudioRecordManager.getInstance().startRecording();
                            showRecordingDialog();
                            recording();
                        } else {
                            // Consuming ACTION_DOWN still lets the following ACTION_UP reach this
                            // listener, so the release branch runs. dimissDialog does nothing here
                            // because no dialog was shown.
                            return true;
                        }
                        break;

                    case MotionEvent.ACTION_UP:
                        btn_voice.setBackgroundResource(R.drawable.icon_voice_normal);
                        AudioRecordManager.getInstance().stopRecording();
                        dimissDialog();
                        break;
                }
                break;

            case R.id.btn_back://返回
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        btn_back.setBackgroundResource(R.drawable.icon_back_press);
                        break;

                    case MotionEvent.ACTION_UP:
                        btn_back.setBackgroundResource(R.drawable.icon_back_normal);
                        checkBoxReady();
                        baiDuMangager.proxy(userId, IptvNum, "111");
                        break;
                }
                break;

            case R.id.btn_menu://菜单
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        btn_menu.setBackgroundResource(R.drawable.icon_menu_press);
                        break;

                    case MotionEvent.ACTION_UP:
                        btn_menu.setBackgroundResource(R.drawable.icon_menu_normal);
                        checkBoxReady();
                        baiDuMangager.proxy(userId, IptvNum, "109");
                        break;
                }
                break;
        }
        // Returning false also means the voice key's ACTION_DOWN that did start recording is still
        // passed on to the button's own handling.
        return false;
    }


    //语音控制时候启动的界面
    public void showRecordingDialog() {
        // A new dialog is built on each voice press and stored in mDialog. recording() needs it to
        // be showing, so show() must come first.
        mDialog = new Dialog(this, R.style.Theme_audioDialog);
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.activity_voice_dialog_manager, null);
        mDialog.setContentView(view);

        mIcon = mDialog.findViewById(R.id.dialog_icon);
        mVoice = mDialog.findViewById(R.id.dialog_voice);
        mLable = mDialog.findViewById(R.id.recorder_dialogtext);

        mDialog.show();
    }

    //语音控制时关闭的界面
    public void dimissDialog() {
        // The field is cleared only when the dialog was showing; a dialog that is not showing
        // stays referenced.
        if (null != mDialog && mDialog.isShowing()) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    //数字控制
    public void initNumberPopupWindow() {

        // Builds a full-screen popup holding the number grid and a close button. It is focusable,
        // and touches outside it are allowed. This method builds the popup but does not show it.
        RelativeLayout lay = (RelativeLayout) View.inflate(this, R.layout.pop_number, null);
        pop_Number = new PopupWindow(lay, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        pop_Number.setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_type_bg));
        pop_Number.setFocusable(true);
        // 设置弹出窗体外部可点击
        pop_Number.setOutsideTouchable(true);
        pop_Number.update();


        Button btn_Close = (Button) lay.findViewById(R.id.btn_Close);
        btn_Close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pop_Number != null && pop_Number.isShowing()) {
                    pop_Number.dismiss();
                }
            }
        });

        GridView gnumber = (GridView) lay.findViewById(R.id.number);
        // A fully transparent selector, so selected cells get no highlight.
        gnumber.setSelector(new ColorDrawable(Color.TRANSPARENT));
        NumberAdapter nAdapter = new NumberAdapter(this);
        gnumber.setAdapter(nAdapter);
        gnumber.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Positions follow the image order in NumberAdapter: 0 to 8 show n1 to n9, 9 shows
                // the confirm image, 10 shows n0 and 11 shows delete. For example, position 0
                // sends 123, and position 9 sends 113, the same code as the center key.
                switch (position) {
                    case 0: {
                        baiDuMangager.proxy(userId, IptvNum, "123");
                    }
                    break;
                    case 1: {
                        baiDuMangager.proxy(userId, IptvNum, "114");
                    }
                    break;
                    case 2: {
                        baiDuMangager.proxy(userId, IptvNum, "115");
                    }
                    break;
                    case 3: {
                        baiDuMangager.proxy(userId, IptvNum, "116");
                    }
                    break;
                    case 4: {
                        baiDuMangager.proxy(userId, IptvNum, "117");
                    }
                    break;
                    case 5: {
                        baiDuMangager.proxy(userId, IptvNum, "118");
                    }
                    break;
                    case 6: {
                        baiDuMangager.proxy(userId, IptvNum, "119");
                    }
                    break;
                    case 7: {
                        baiDuMangager.proxy(userId, IptvNum, "120");
                    }
                    break;
                    case 8: {
                        baiDuMangager.proxy(userId, IptvNum, "121");
                    }
                    break;
                    case 9: {
                        baiDuMangager.proxy(userId, IptvNum, "113");
                    }
                    break;
                    case 10: {
                        baiDuMangager.proxy(userId, IptvNum, "122");
                    }
                    break;
                    case 11: {
                        baiDuMangager.proxy(userId, IptvNum, "124");
                    }
                    break;
                }
            }
        });

    }

    public void recording() {
        // Uses the views that showRecordingDialog found, so it must run after that method and
        // while the dialog is showing. Otherwise it does nothing.
        if (mDialog != null && mDialog.isShowing()) {
            mIcon.setVisibility(View.VISIBLE);
            mVoice.setVisibility(View.VISIBLE);
            mLable.setVisibility(View.GONE);
            mIcon.setImageResource(R.drawable.recorder);
            mVoice.setBackgroundResource(R.drawable.animation);

            // The cast holds only if the drawable set as the background just above is an animation
            // list.
            animaition = (AnimationDrawable) mVoice.getBackground();
            // 设置循环播放
            animaition.setOneShot(false);
            // 开始播放
            animaition.start();
        }
    }

    /**
     * Supplies one grid cell per entry in pic, so there are 12 cells. Both the item and the id of
     * a cell are its position.
     */
    class NumberAdapter extends BaseAdapter {
        /**
         * One holder field is reused across getView calls; it holds the holder of the cell built
         * last.
         */
        private ItemView itemView = null;
        private Context mContext;
        private LayoutInflater layoutInflater;
        private int[] pic = {R.drawable.n1,
                R.drawable.n2, R.drawable.n3, R.drawable.n4, R.drawable.n5,
                R.drawable.n6, R.drawable.n7, R.drawable.n8, R.drawable.n9,
                R.drawable.icon_btn_sure, R.drawable.n0, R.drawable.icon_btn_delete,};

        public NumberAdapter(Context c) {
            mContext = c;
            this.layoutInflater = LayoutInflater.from(mContext);
        }

        @Override
        public int getCount() {
            return pic.length;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {

            return position;
        }

        @Override
        public View getView(int position, View convertview, ViewGroup parent) {
            // A recycled cell keeps its holder in the view tag; a new cell is inflated and gets a
            // fresh holder.
            if (convertview == null) {
                itemView = new ItemView();
                convertview = layoutInflater.inflate(R.layout.number_item, null);
                convertview.setTag(itemView);
            } else {
                itemView = (ItemView) convertview.getTag();
            }
            // The child views are looked up on every call, recycled cells included.
            itemView.image = (ImageView) convertview.findViewById(R.id.image);
            itemView.title = (TextView) convertview.findViewById(R.id.title);

            itemView.image.setBackgroundResource(R.drawable.btn_number_bg);
            // Every cell gets the same button background; its number or icon comes from pic at the
            // same position.
            itemView.title.setBackgroundResource(pic[position]);

            return convertview;
        }

        class ItemView {
            ImageView image;
            TextView title;
        }

    }

    /**
     * The positive button opens BindBoxActivity and finishes this screen; the negative button only
     * closes the dialog.
     */
    private void BindDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("提示");
        dialog.setMessage("未绑定机顶盒");
        dialog.setPositiveButton("绑定机顶盒", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(ACT_Controller.this, BindBoxActivity.class);
                startActivity(intent);
                finish();
            }
        });

        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    final VoiceRecoInterface.IVoiceEventListener eventListener = new VoiceRecoInterface.IVoiceEventListener() {
        @Override
        public void onVoiceEvent(VoiceRecoInterface.VoiceResult result) {
            // Only NETERR leads to any action. The error text is posted to mHandler with arg1 set
            // to 1, and the toast is shown from there.
            if (result != null) {
                switch (result.getStatus()) {
                    case VOLUME:
                        String msg = "VOLUME： " + result.getVolume();
                        break;
                    case NETERR:
                        msg = "NETERR: " + result.getErrorMessage();
                        Message message = new Message();
                        message.arg1 = 1;
                        message.obj = result.getErrorMessage();
                        mHandler.sendMessage(message);
                        break;
                }
            }
        }
    };

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            if (message.arg1 == 1) {
                String Err = (String) message.obj;
                if ("".equals(IptvNum)) {
                    Toast.makeText(ACT_Controller.this, "请先设置机顶盒", Toast.LENGTH_LONG).show();
                } else if (Err.contains("400")) {
                    Toast.makeText(ACT_Controller.this, "您的设备不在线", Toast.LENGTH_SHORT).show();
                } else if (Err.contains("403")) {
                    Toast.makeText(ACT_Controller.this, "您的绑定已失效，请重新绑定", Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    public static void start(Context context) {
        // Starts the screen with no extras.
        start(context, null);
    }

    /**
     * NEW_TASK lets a context that is not an activity start this screen. CLEAR_TOP together with
     * SINGLE_TOP brings back an existing instance and removes the activities above it instead of
     * stacking a second copy.
     */
    public static void start(Context context, Intent extras) {
        Intent intent = new Intent();
        intent.setClass(context, ACT_Controller.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }

    /**
     * Returns true only when every permission is already granted. Otherwise it asks for the
     * missing ones with code 999 and returns false; the user's answer arrives later in
     * onRequestPermissionsResult.
     */
    private boolean grantPermission() {
        boolean permissionGranted = isPermissionGranted();

        if (!permissionGranted) {
            requestPermissions(mPermissions, 999);
        } else {
            return true;
        }
        return false;
    }

    public boolean isPermissionGranted() {
        for (String permission : mPermissions) {
            // A single denied permission makes the whole check fail.
            if (checkSelfPermission(permission) == PackageManager.PERMISSION_DENIED) {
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
                if (grantResults.length == 0) {
                    grant = false;
                }
                for (int i : grantResults) {
                    if (i == PackageManager.PERMISSION_DENIED) {
                        grant = false;
                    }
                }

                if (!grant) {
                    Toast.makeText(this, "应用权限受限", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

}
