/*
 * Drives a phone-side TV remote: it loads the user's saved set-top boxes, settles which box is
 * current, then wires the on-screen keys, rocker, number pad and voice button so each gesture
 * sends a code string through baiDuMangager.proxy(userId, iptvId, code). Setup runs in
 * onCreateView (views and manager) and onActivityCreated (listener registration, box data, control
 * binding, user id). The static number holds the chosen box's phone and gates binding, since
 * initView attaches the touch handlers only once it is non-empty. Bind events from
 * BundBoxReceiverManager arrive in MsgbindBox and rerun the box choice.
 */
package com.org.wohome.video.module.Telecontroller.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.Gravity;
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

import com.baidu.duer.dcs.voice.VoiceRecoImpl;
import com.baidu.duer.dcs.voice.VoiceRecoInterface;
import com.org.wohome.video.R;
import com.org.wohome.video.library.Interface.OnBindBoxListener;
import com.org.wohome.video.library.conversation.logic.LoginManager;
import com.org.wohome.video.library.data.sharedPreferences.BindShared;
import com.org.wohome.video.library.manager.BaiDuManager;
import com.org.wohome.video.library.manager.BundBoxReceiverManager;
import com.org.wohome.video.library.tools.CodeObfuscationUtils;
import com.org.wohome.video.library.tools.PhoneUtils;
import com.org.wohome.video.library.tools.Util;
import com.org.wohome.video.module.Conversation.entity.Contactcontact;
import com.org.wohome.video.module.Conversation.modle.TvAssistant.SelectTVBoxActivity;
import com.org.wohome.video.module.Conversation.modle.TvAssistant.database.MyBoxDBManager;
import com.org.wohome.video.module.Conversation.modle.TvAssistant.database.MyBoxShared;
import com.org.wohome.video.module.Conversation.view.Menu.TopBoxMenu;
import com.org.wohome.video.module.Telecontroller.view.ControlRockerView;

import java.io.Serializable;
import java.util.List;

/**
 * 遥控器
 */

public class ControllerFragment extends Fragment implements View.OnClickListener, View.OnTouchListener, OnBindBoxListener {
    /**
     * Root layout inflated in onCreateView; initControl and the number-pad popup look up their
     * views in it, so it must be set before either runs.
     */
    View view = null;
    private final String TAG = "ControllerFragment";
    private ImageView mIcon;
    private ImageView mVoice;
    private Dialog mDialog;
    private AnimationDrawable animaition;


    private TextView mLable;
    /**
     * Static, so the chosen box's phone outlives this fragment and is shared by every instance;
     * setRemoteControl and initView both treat the empty string as no box chosen.
     */
    public static String number = "";
    /**
     * Account value filled at the end of onActivityCreated; the command and voice handlers read
     * this field when an event arrives, not when they are attached.
     */
    private String userId;
    /**
     * Looked up from BindShared by number each time a box is chosen, then passed through the same
     * conversion as userId; every command sent carries it.
     */
    private String iptvId;

    /**
     * Key buttons; most get this fragment as touch listener in initView, so their codes are sent
     * from onTouch.
     */
    Button keyboard_center, btn_home, btn_mute, btn_sound_left, btn_sound_ritght, btn_menu, btn_back, btn_voice, btn_muose, btn_numberKey;

    /**
     * mKeyboardImage is also handed to the rocker in initView and shows the centre key's pressed
     * background.
     */
    RelativeLayout mKeyboardImage, mSoundLayout, mKeyboardLayout, mTouchLayout, mMenuLayout;
    ImageView nav_btn_game, img_back;
    TextView txt_title, icom_more_box;
    private PopupWindow pop_Number;
    /**
     * Saved boxes from MyBoxDBManager; null means no data, and its size decides how a box is
     * picked.
     */
    private List<Contactcontact> myboxList = null;

    private BaiDuManager baiDuMangager;

    String KEYCODE_BACK = "4"; // 返回键
    String KEYCODE_DPAD_CENTER = "23";//方向键中键
    String KEYCODE_DPAD_UP = "19"; // 方向键上键
    String KEYCODE_DPAD_DOWN = "20"; // 方向键下键
    String KEYCODE_DPAD_LEFT = "21"; // 方向键左键
    String KEYCODE_DPAD_RIGHT = "22"; // 方向键右键
    String KEYCODE_HOME = "3"; // Home键
    String KEYCODE_VOLUME_MUTE = "164";//静音
    String KEYCODE_VOLUME_UP = "24"; // 声音键+
    String KEYCODE_VOLUME_DOWN = "25";// 声音键-
    String KEYCODE_MENU = "82";// 菜单键
    String name = "";


    /**
     * Trimmed name and phone of the current box, written to MyBoxShared whenever a box is picked.
     */
    private String currentBoxName = null;
    private String currentBoxPhone = null;

    ControlRockerView ControlRocker;
    private View parent;

    /**
     * One recognizer for the fragment's life: started on voice-button press, finished on release,
     * cancelled in onDestroyView.
     */
    private final VoiceRecoImpl voiceReco = new VoiceRecoImpl();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_control_xml, container, false);
        // initControl must follow the inflate because it looks up every control in view.
        initControl();
        baiDuMangager = new BaiDuManager(getActivity());
        return view;
    }


    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registering here lets bind events reach MsgbindBox; the listener is removed in
        // onDestroyView and again in onDestroy.
        BundBoxReceiverManager.getInstance().addListener(this);
        // initData must come before setRemoteControl, which reads myboxList and does nothing while
        // it is null.
        initData();
        setRemoteControl();
        // userId is built after setRemoteControl has bound the controls, but the handlers only
        // read it on later user events.
        userId = PhoneUtils.getReasonablePhoneNumber(LoginManager.getInstance().getLastUsernameUnicom());
        userId=CodeObfuscationUtils.isObfuscate(userId);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Chooses the current box without prompting: the one stored in MyBoxShared if there is one,
     * otherwise the first saved box, which is then stored as current. For example, with boxes A
     * and B saved and none stored, A's trimmed name and phone become current and are saved. A null
     * or empty list leaves both fields as they were.
     */
    private void initData() {
        myboxList = MyBoxDBManager.getMyBoxData(getActivity());
        if (myboxList != null && myboxList.size() > 0) {
            Contactcontact curBox = MyBoxShared.getCurrentBox(getActivity());
            if (curBox == null) {
                if (myboxList.size() > 0 && myboxList.get(0).getName() != null) {
                    currentBoxName = myboxList.get(0).getName().trim();
                }
                if (myboxList.size() > 0 && myboxList.get(0).getPhone() != null) {
                    currentBoxPhone = myboxList.get(0).getPhone().trim();
                }
                MyBoxShared.setCurrentBox(getActivity(), currentBoxName, currentBoxPhone);
            } else {
                if (curBox.getName() != null) {
                    currentBoxName = curBox.getName().trim();
                }
                if (curBox.getPhone() != null) {
                    currentBoxPhone = curBox.getPhone().trim();
                }
            }
        }
    }

    /**
     * Only looks up the controls; the single listener attached here is txt_title's, so the title
     * answers clicks even before a box is chosen.
     */
    private void initControl() {
        ControlRocker = (ControlRockerView) view.findViewById(R.id.ControlRocker);
        // parent anchors the box-choice menu that RemoteControl opens.
        parent = (RelativeLayout) view.findViewById(R.id.voice_remote_Layout);

        keyboard_center = (Button) view.findViewById(R.id.keyboard_center);
        img_back = (ImageView) view.findViewById(R.id.nav_btn_home);
        btn_home = (Button) view.findViewById(R.id.btn_home);
        btn_sound_left = (Button) view.findViewById(R.id.btn_reduce);
        btn_sound_ritght = (Button) view.findViewById(R.id.btn_plus);
        btn_menu = (Button) view.findViewById(R.id.btn_menu);
        btn_back = (Button) view.findViewById(R.id.btn_back);
        btn_mute = (Button) view.findViewById(R.id.btn_mute);
        icom_more_box = (TextView) view.findViewById(R.id.icom_more_box);

        mKeyboardImage = (RelativeLayout) view.findViewById(R.id.keyboard_image);
        mSoundLayout = (RelativeLayout) view.findViewById(R.id.soundLayout);
        mKeyboardLayout = (RelativeLayout) view.findViewById(R.id.keyboard_layout);

        txt_title = (TextView) view.findViewById(R.id.txt_title);
        txt_title.setOnClickListener(this);
        btn_voice = (Button) view.findViewById(R.id.btn_voice);
        btn_numberKey = (Button) view.findViewById(R.id.btn_numberKey);
        nav_btn_game = (ImageView) view.findViewById(R.id.nav_btn_game);

    }


    /**
     * A null list does nothing. With more than 3 boxes, the selection activity opens only while no
     * box number is set; a set number gets its IPTV id looked up. With 3 or fewer, the choice is
     * made in place by RemoteControl. initView runs in every non-null case, but it binds the
     * controls only once number is non-empty.
     */
    private void setRemoteControl() {
        if (myboxList != null) {
            // True only for four or more boxes; a list of exactly three goes to RemoteControl.
            boolean isMax3 = myboxList.size() > 3;
            Intent in = new Intent(getActivity(),
                    SelectTVBoxActivity.class);
            Bundle bun = new Bundle();
            // The cast requires the list's runtime class to implement Serializable, otherwise it
            // throws ClassCastException.
            bun.putSerializable("list", (Serializable) myboxList);
            in.putExtras(bun);
            if (isMax3) {
                if ("".equals(number)) {
                    in.putExtra("TypeIndex", SelectTVBoxActivity.TYPE_REMOTECONTROL);
                    startActivity(in);
                    getActivity().overridePendingTransition(
                            R.anim.in_from_right, R.anim.out_from_left);
                } else {
                    // A box chosen earlier, kept in the static number, skips the selection screen
                    // and only refreshes iptvId.
                    iptvId = CodeObfuscationUtils.isObfuscate(BindShared.getIptvNum(getActivity(), number));
                }
            } else {
                RemoteControl();
            }
            //数据加载
            initView();
        }
    }

    /**
     * Picks a box when there are at most three. One box is taken automatically if Util.isVailable
     * accepts its phone; two or three open a TopBoxMenu anchored on parent and the choice arrives
     * in its callback; an empty list does nothing. Each path that picks a box sets number and
     * iptvId and stores the box as current.
     */
    private void RemoteControl() {
        if (myboxList.size() == 1) {
            currentBoxPhone = myboxList.get(0).getPhone();
            if (Util.isVailable(currentBoxPhone)) {
                if (myboxList != null && myboxList.get(0) != null) {
                    if (myboxList.get(0).getName() != null) {
                        currentBoxName = myboxList.get(0).getName().trim();
                    }
                    if (myboxList.get(0).getPhone() != null) {
                        currentBoxPhone = myboxList.get(0).getPhone().trim();
                    }
                    MyBoxShared.setCurrentBox(getActivity(), currentBoxName, currentBoxPhone);

                    Contactcontact box = myboxList.get(0);
                    // number keeps the untrimmed phone, while currentBoxPhone holds the trimmed
                    // copy.
                    number = box.getPhone();
                    iptvId = BindShared.getIptvNum(getActivity(), number);
                    iptvId=CodeObfuscationUtils.isObfuscate(iptvId);
                }
            }
            //机顶盒数大于0
        } else if (myboxList.size() > 0) {
            TopBoxMenu topBoxMenu = new TopBoxMenu(getActivity(), parent, "选择机顶盒");
            topBoxMenu.setOnItemClick(new TopBoxMenu.OnItemClick() {
                @Override
                public void onClick(PopupWindow popupWindow,
                                    Contactcontact topbox) {
                    popupWindow.dismiss();
                    currentBoxPhone = topbox.getPhone();
                    if (Util.isVailable(currentBoxPhone)) {
                        currentBoxName = topbox.getName();
                        MyBoxShared.setCurrentBox(getActivity(), currentBoxName, currentBoxPhone);
                        number = topbox.getPhone();
                        iptvId = BindShared.getIptvNum(getActivity(), number);
                        iptvId=CodeObfuscationUtils.isObfuscate(iptvId);
                        // The menu answers after setRemoteControl has already called initView with
                        // the old number, so initView runs again here to bind the controls for the
                        // picked box.
                        initView();
                    }
                }
            });
        }
    }

    /**
     * Shows the more-boxes marker for two or more boxes and, once number is set, binds the rocker,
     * keys, voice and number pad to the chosen box and titles the screen with the contact name or
     * the formatted number. Each call attaches the listeners again and rebuilds the number-pad
     * popup.
     */
    private void initView() {
        if (myboxList != null && myboxList.size() > 1) {
            icom_more_box.setVisibility(View.VISIBLE);
        } else {
            icom_more_box.setVisibility(View.GONE);
        }


        if (!"".equals(number)) {
            String name = PhoneUtils.getUserNameByNumber(getActivity(), number);
            // The fallback covers both a missing and an empty contact name; this local name hides
            // the field of the same name.
            if ("".equals(name) || name == null) {
                name = PhoneUtils
                        .getReasonablePhoneNumber(number);
            }
            //控制
            ControlRocker.setRockerChangeListener(
                    new ControlRockerView.RockerChangeListener() {

                        @Override
                        public void report(float x, float y) {
                            // The four checks are independent, so one report can send two
                            // commands. For example, x = 180 and y = -175 sends both "102" and
                            // "105", while x = 100 and y = 0 sends nothing.
                            if (y < -170) {
                                baiDuMangager.proxy(userId,iptvId,"102");
                            }
                            if (y > 170) {
                                baiDuMangager.proxy(userId,iptvId,"103");
                            }
                            if (x < -170) {
                                baiDuMangager.proxy(userId,iptvId,"104");
                            }
                            if (x > 170) {
                                baiDuMangager.proxy(userId,iptvId,"105");
                            }
                        }

                        @Override
                        public void sendSpeed() {
                            System.out.println("快进");
                            // Each rocker callback sends its own code, with finish sending 127
                            // after a run of sendSpeed or sendBack calls.
                            baiDuMangager.proxy(userId,iptvId,"125");
                        }

                        @Override
                        public void sendBack() {
                            System.out.println("快退");
                            baiDuMangager.proxy(userId,iptvId,"126");
                        }

                        @Override
                        public void finish() {
                            System.out.println("结束快进");
                            baiDuMangager.proxy(userId,iptvId,"127");
                        }
                    }, mKeyboardImage);
            //触碰事件处理
            btn_home.setOnTouchListener(this);
            // Touch rather than click listeners let a key change its look on ACTION_DOWN and send
            // its code on ACTION_UP in onTouch.
            keyboard_center.setOnTouchListener(this);
            btn_mute.setOnTouchListener(this);
            btn_sound_left.setOnTouchListener(this);
            btn_sound_ritght.setOnTouchListener(this);
            btn_menu.setOnTouchListener(this);
            btn_back.setOnTouchListener(this);

            txt_title.setVisibility(View.VISIBLE);
            txt_title.setText(name);


            btn_voice.setVisibility(View.VISIBLE);
            btn_voice.setOnTouchListener(this);

            //鼠标
            if (btn_muose != null) {
                btn_muose.setVisibility(View.VISIBLE);
                btn_muose.setOnTouchListener(this);
            }


            //数字键盘
            btn_numberKey.setVisibility(View.VISIBLE);
            btn_numberKey.setOnTouchListener(this);

            //游戏模式
            nav_btn_game.setVisibility(View.INVISIBLE);

            // Builds a new pop_Number on every call, replacing the one from the previous call.
            initNumberPopupWindow();
        }
    }

    @Override
    public void onClick(View v) {
        // Tapping the title reruns the box choice: four or more boxes always open
        // SelectTVBoxActivity, even when number is already set, unlike setRemoteControl; three or
        // fewer go through RemoteControl.
        switch (v.getId()) {
            case R.id.txt_title:
                if (myboxList != null) {
                    boolean isMax3 = myboxList.size() > 3;
                    Intent in = new Intent(getActivity(),
                            SelectTVBoxActivity.class);
                    Bundle bun = new Bundle();
                    bun.putSerializable("list", (Serializable) myboxList);
                    in.putExtras(bun);
                    if (isMax3) {
                        in.putExtra("TypeIndex", SelectTVBoxActivity.TYPE_REMOTECONTROL);
                        startActivity(in);
                        getActivity().overridePendingTransition(
                                R.anim.in_from_right, R.anim.out_from_left);
                    } else {
                        RemoteControl();
                    }
                }
                break;
            default:
                break;
        }
    }

    enum ResultStatus {
        SUCCESS, FAILURE, WAITING
    }

    /**
     * Dispatches by view id: most keys send their code through proxy only on ACTION_UP, so one
     * press sends one command, and the volume and centre keys swap their background on ACTION_DOWN
     * and restore it on ACTION_UP. Returning false leaves each event to the view's own handling as
     * well.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        /**数字键盘按钮*/
        switch (v.getId()) {
            case R.id.btn_numberKey:
                // The number pad opens on any action of the touch, not only on release; pop_Number
                // stays null until initView has built it.
                if (pop_Number != null) {
                    pop_Number.showAtLocation(
                            (View) view.findViewById(R.id.voice_remote_Layout),
                            Gravity.CENTER, 0, 0);
                }
                break;
            /**主页*/
            case R.id.btn_home:
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        baiDuMangager.proxy(userId,iptvId,"106");
                        break;
                    default:
                        break;
                }
                break;
            /**减音量*/
            case R.id.btn_reduce:
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mSoundLayout.setBackgroundResource(R.drawable.icon_sound_bg_reduce);
                        break;
                    case MotionEvent.ACTION_UP:
                        mSoundLayout.setBackgroundResource(R.drawable.icon_sound_bg);
                        baiDuMangager.proxy(userId,iptvId,"108");
                        break;
                    default:
                        break;
                }
                break;
            /**加音量*/
            case R.id.btn_plus:
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mSoundLayout.setBackgroundResource(R.drawable.icon_sound_bg_plus);
                        break;
                    case MotionEvent.ACTION_UP:
                        mSoundLayout.setBackgroundResource(R.drawable.icon_sound_bg);
                        baiDuMangager.proxy(userId,iptvId,"107");
                        break;
                    default:
                        break;
                }
                break;
            /**静音*/
            case R.id.btn_mute:
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        baiDuMangager.proxy(userId,iptvId,"110");
                        break;
                    default:
                        break;
                }

                break;
            /** 方向键中间按钮*/
            case R.id.keyboard_center:
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mKeyboardImage.setBackgroundResource(R.drawable.image_direction_bag_sure);
                        break;
                    case MotionEvent.ACTION_UP:
                        mKeyboardImage.setBackgroundResource(R.drawable.image_direction_bag);
                        baiDuMangager.proxy(userId,iptvId,"113");
                        break;
                    default:
                        break;
                }
                break;
            /**返回按钮*/
            case R.id.btn_back:
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        baiDuMangager.proxy(userId,iptvId,"111");
                        break;
                    default:
                        break;
                }

                break;
            /**语音输入*/
            case R.id.btn_voice:
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        btn_voice.setBackgroundResource(R.drawable.icon_voice_pass);
                        // The recognizer gets the same iptvId and userId that the key commands
                        // carry.
                        VoiceRecoInterface.VoiceParam voiceParam = new VoiceRecoInterface.VoiceParam();
                        voiceParam.setIptvId(iptvId);
                        voiceParam.setUserAccount(userId);
                        voiceReco.startRecognition(getActivity(), voiceParam, eventListener);
                        // showRecordingDialog must run before recording, which only animates a
                        // dialog that is already showing.
                        showRecordingDialog();
                        recording();
                        break;
                    case MotionEvent.ACTION_UP:
                        btn_voice.setBackgroundResource(R.drawable.icon_voice_normal);
                        // Release ends recognition and removes the dialog, pairing with the
                        // ACTION_DOWN branch above.
                        voiceReco.recognitionFinish(getActivity());
                        dimissDialog();
                        break;
                    default:
                        break;
                }
                break;
            /**菜单*/
            case R.id.btn_menu:
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        baiDuMangager.proxy(userId,iptvId,"109");
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }

        return false;
    }


    /**
     * Builds the full-screen number pad: a focusable popup that closes on an outside touch or its
     * close button, holding a grid whose click position selects the code to send.
     */
    public void initNumberPopupWindow() {
        RelativeLayout lay = (RelativeLayout) View.inflate(getActivity(),
                R.layout.pop_number, null);
        pop_Number = new PopupWindow(lay, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        pop_Number.setBackgroundDrawable(getResources().getDrawable(
                R.drawable.menu_type_bg));
        pop_Number.setFocusable(true);// 设置焦点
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

        gnumber.setSelector(new ColorDrawable(Color.TRANSPARENT));
        NumberAdapter nAdapter = new NumberAdapter(getActivity());
        gnumber.setAdapter(nAdapter);
        gnumber.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view,
                                    int i, long l) {
                // Positions follow NumberAdapter.pic: 0 to 8 are the images n1 to n9 and send 123,
                // then 114 to 121; 9 is the confirm image and sends 113, the same code as the
                // centre key; 10 is n0 and sends 122; 11 is the delete image and sends 124.
                // Reordering pic without this switch changes which code a key sends.
                switch (i) {
                    case 0:
                        baiDuMangager.proxy(userId,iptvId,"123");
                        break;
                    case 1:
                        baiDuMangager.proxy(userId,iptvId,"114");
                        break;
                    case 2:
                        baiDuMangager.proxy(userId,iptvId,"115");
                        break;
                    case 3:
                        baiDuMangager.proxy(userId,iptvId,"116");
                        break;
                    case 4:
                        baiDuMangager.proxy(userId,iptvId,"117");
                        break;
                    case 5:
                        baiDuMangager.proxy(userId,iptvId,"118");
                        break;
                    case 6:
                        baiDuMangager.proxy(userId,iptvId,"119");
                        break;
                    case 7:
                        baiDuMangager.proxy(userId,iptvId,"120");
                        break;
                    case 8:
                        baiDuMangager.proxy(userId,iptvId,"121");
                        break;
                    case 9:
                        baiDuMangager.proxy(userId,iptvId,"113");
                        break;
                    case 10:
                        baiDuMangager.proxy(userId,iptvId,"122");
                        break;
                    case 11:
                        baiDuMangager.proxy(userId,iptvId,"124");
                        break;
                }
            }
        });
    }

    /**
     * Supplies one grid cell per entry of pic, twelve in all; each cell gets the shared button
     * background plus its own key image, and both the item and the id are just the position.
     */
    class NumberAdapter extends BaseAdapter {
        private Context mContext;
        private LayoutInflater layoutInflater = null;

        private int[] pic = {R.drawable.n1, R.drawable.n2, R.drawable.n3,
                R.drawable.n4, R.drawable.n5, R.drawable.n6, R.drawable.n7,
                R.drawable.n8, R.drawable.n9, R.drawable.icon_btn_sure,
                R.drawable.n0, R.drawable.icon_btn_delete};
        private ItemView itemView = null;

        public NumberAdapter(Context c) {
            mContext = c;
            layoutInflater = LayoutInflater.from(mContext);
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
        public View getView(final int position, View convertView,
                            ViewGroup parent) {

            // A recycled view brings back its ItemView through the tag; the view lookups below
            // still run on every call.
            if (convertView == null) {
                itemView = new ItemView();
                convertView = layoutInflater.inflate(R.layout.number_item, null);
                convertView.setTag(itemView);

            } else {
                itemView = (ItemView) convertView.getTag();
            }

            itemView.image = (ImageView) convertView.findViewById(R.id.image);
            itemView.title = (TextView) convertView.findViewById(R.id.title);
            itemView.image.setBackgroundResource(R.drawable.btn_number_bg);
            // The key image is taken from pic at this position, which must stay in step with the
            // click switch in initNumberPopupWindow.
            itemView.title.setBackgroundResource(pic[position]);


            return convertView;

        }

        class ItemView {
            ImageView image;
            TextView title;
        }
    }

    /**
     * Created with the fragment, so it runs on the looper of the thread that builds the fragment;
     * a message whose arg1 is 1 becomes a short toast of its text, which lets the voice listener
     * show errors through it.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (msg.arg1 == 1) {
                Toast.makeText(getActivity(), (String) msg.obj, Toast.LENGTH_SHORT).show();

            }
        }


    };

    /**
     * Wraps msg with arg1 set to 1, the only value handleMessage turns into a toast.
     */
    private void sendMessage(String msg) {
        Message msgToView = new Message();
        msgToView.arg1 = 1;
        msgToView.obj = msg;
        mHandler.sendMessage(msgToView);
    }

    /**
     * Receives recognizer results; a null result is ignored, and NETERR is the only status with a
     * visible effect, forwarding the error text to mHandler for a toast.
     */
    final VoiceRecoInterface.IVoiceEventListener eventListener = new VoiceRecoInterface.IVoiceEventListener() {
        @Override
        public void onVoiceEvent(VoiceRecoInterface.VoiceResult result) {
            if (result != null) {
                switch (result.getStatus()) {
                    case VOLUME:
                        String max = "VOLUME： " + result.getVolume();
                        break;
                    case NETERR:
                        String neter = "NETERR: " + result.getErrorMessage();
                        sendMessage(result.getErrorMessage());
                        break;
                    default:
                        break;
                }
            }
        }

    };

    /**
     * Creates a new dialog on every call and keeps its icon, voice and label views in fields for
     * recording to use; dimissDialog later drops the reference.
     */
    public void showRecordingDialog() {
        mDialog = new Dialog(getActivity(), R.style.Theme_audioDialog);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.activity_voice_dialog_manager, null);
        mDialog.setContentView(view);
        mIcon = (ImageView) mDialog.findViewById(R.id.dialog_icon);
        mVoice = (ImageView) mDialog.findViewById(R.id.dialog_voice);
        mLable = (TextView) mDialog.findViewById(R.id.recorder_dialogtext);
        mDialog.show();
    }

    public void recording() {
        if (mDialog != null && mDialog.isShowing()) {
            mIcon.setVisibility(View.VISIBLE);
            mVoice.setVisibility(View.VISIBLE);
            mLable.setVisibility(View.VISIBLE);
            mIcon.setImageResource(R.drawable.recorder);
            mVoice.setBackgroundResource(R.drawable.animation);
            // The background set just above must be an animation drawable for this cast to
            // succeed; setOneShot(false) keeps it looping until the dialog closes.
            animaition = (AnimationDrawable) mVoice.getBackground();
            animaition.setOneShot(false);
            animaition.start();
        }
    }

    public void dimissDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
            // Clearing mDialog makes a second dismiss call do nothing and lets the next press
            // build a fresh dialog.
            mDialog = null;
        }
    }

    /**
     * Reacts to bind events: 0 reloads the boxes only when the list is empty and then redoes the
     * box choice; 1 always reloads and sets the not-connected title when the reloaded list is
     * empty, leaving the bound controls as they were. Other values are ignored.
     */
    @Override
    public void MsgbindBox(int inWhat) {
        switch (inWhat) {
            case 0:
                // A null list is not reloaded here, so setRemoteControl then returns at once.
                if (myboxList != null && myboxList.size() <= 0) {
                    myboxList = MyBoxDBManager.getMyBoxData(getActivity());
                }
                setRemoteControl();
                break;

            case 1:
                myboxList = MyBoxDBManager.getMyBoxData(getActivity());
                // A null reload falls to the else branch, where setRemoteControl does nothing for
                // a null list.
                if (myboxList != null && myboxList.size() <= 0) {
                    txt_title.setText("未连接机顶盒");
                } else {
                    setRemoteControl();
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BundBoxReceiverManager.getInstance().removeListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling with the view ends any recognition still open, since the voice button and its
        // dialog go away with it.
        voiceReco.cancelRecognition(getActivity());
        BundBoxReceiverManager.getInstance().removeListener(this);
    }
}
