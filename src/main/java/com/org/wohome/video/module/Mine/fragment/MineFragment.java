/*
 * Builds the user's "mine" page. It shows a phone-derived user name and a default set-top box
 * label, a five-row list that opens one activity per row, and a head image with a photo popup that
 * offers camera, gallery and cancel. The lifecycle sets the order: onCreateView inflates into the
 * view field, onActivityCreated fills mData and then wires the widgets and popup, onStart binds
 * the head image, and onResume recomputes the box label each time the page returns. A gallery pick
 * goes on to a crop request, and camera and crop results reach setImageToHeadView through
 * onActivityResult.
 */
package com.org.wohome.video.module.Mine.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.org.wohome.video.R;
import com.org.wohome.video.library.conversation.logic.LoginManager;
import com.org.wohome.video.library.data.Content;
import com.org.wohome.video.library.data.entity.MineItemBean;
import com.org.wohome.video.library.data.sharedPreferences.BindNameShared;
import com.org.wohome.video.library.manager.BaiDuManager;
import com.org.wohome.video.library.manager.SharedManager;
import com.org.wohome.video.library.tools.PhoneUtils;
import com.org.wohome.video.library.tools.Util;
import com.org.wohome.video.module.Bindbox.BindBoxActivity;
import com.org.wohome.video.module.Mine.adapter.MineListAdapter;
import com.org.wohome.video.module.Mine.module.About.AboutActivity;
import com.org.wohome.video.module.Mine.module.Historical.PaymentRecordActivity;
import com.org.wohome.video.module.Mine.module.Message.MessageActivity;
import com.org.wohome.video.module.Mine.module.Setting.AccountManageActivity;
import com.org.wohome.video.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Mine Fragment
 * <p/>
 * 我的主页
 */

public class MineFragment extends Fragment implements View.OnClickListener {

    private BaiDuManager baiduManager;

    /**
     * fragment视图
     */
    View view = null;

    /**
     * popupwindow
     */
    private PopupWindow popup = null;
    /**
     * The inner layout of the popup; it carries the slide-in animation, while popup itself handles
     * showing and dismissing.
     */
    private LinearLayout popup_Lagout;

    /**
     * Looked up in onStart, so it is null until the first onStart; setImageToHeadView writes to
     * it.
     */
    private ImageView my_head_btn;

    /**
     * The three request codes only need to differ from each other, so that onActivityResult can
     * tell camera, gallery and crop results apart.
     */
    private static final int CODE_GALLERY_REQUEST = 0xa0;
    private static final int CODE_CAMERA_REQUEST = 0xa1;
    private static final int CODE_RESULT_REQUEST = 0xa2;

    /**
     * 显示用户信息
     */
    private TextView user_name;

    /**
     * 显示默认机顶盒信息
     */
    private TextView box_name;

    /**
     * 用户记录栏
     */
    private ListView mListView;
    private MineListAdapter mAdapter;

    /**
     * initData appends to this list and never clears it, so each call of initData adds five more
     * entries.
     */
    private List<MineItemBean> mData = new ArrayList<MineItemBean>();
    /**
     * COUNT indexes names, iconRes and clazzes in step, so it must not exceed their length. Index
     * 2, for example, pairs 消息中心 with R.drawable.mynews and MessageActivity.
     */
    private final int COUNT = 5;
    private final String [] names = {"消费记录","绑定机顶盒","消息中心","设置","关于"};
    private final int [] iconRes= {R.drawable.icon_purchases,R.drawable.icon_bundbox,R.drawable.mynews,R.drawable.icon_setup,R.drawable.icon_about};
    private final Class [] clazzes = {PaymentRecordActivity.class,BindBoxActivity.class,MessageActivity.class,AccountManageActivity.class,AboutActivity.class};

    /**
     * 绑定机顶盒数组
     */
    private ArrayList<String> iptvIdList = new ArrayList<String>();

    /**
     * Android re-creates fragments through a public no-argument constructor, so this one must
     * stay.
     */
    public MineFragment() {
        super();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d("1111","onCreateView");
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        view = inflater.inflate(R.layout.fragment_mine_new, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.d("1111","onActivityCreated");

        // initData must run before initView, because the adapter is built over mData.
        initData();
        initView();
        initPopupWindow();
    }

    @Override
    public void onStart() {
        super.onStart();

        // The view is cast to CircleImageView but kept as an ImageView, and the listener goes to
        // this fragment's onClick.
        my_head_btn = (CircleImageView) view.findViewById(R.id.ci_mine_head_btn);
        my_head_btn.setOnClickListener(this);

        Bitmap bitmapImg = null;
        if (bitmapImg != null) {
            my_head_btn.setImageBitmap(bitmapImg);
        } else {
            my_head_btn.setImageResource(R.drawable.icon_mine_head);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Running refreshData on every resume updates the box label after the default box or bound
        // names change while another screen was on top.
        refreshData();
    }

    /**
     * 添加数据
     */
    private void initData(){
        for(int i = 0; i< COUNT; ++i){
            MineItemBean mib = new MineItemBean(i,names[i],iconRes[i],clazzes[i]);
            mData.add(mib);
        }
    }

    /**
     *  初始化控件
     */
    private void initView() {
        user_name = (TextView) view.findViewById(R.id.tv_mine_user_name);
        // The stored last user name is reformatted by PhoneUtils; when Util.isVailable rejects the
        // result, the literal "username" is shown instead.
        String name = PhoneUtils.getReasonablePhoneNumber(LoginManager.getInstance().getLastUsernameUnicom());
        if (Util.isVailable(name)) {
            user_name.setText(name);
        } else {
            user_name.setText("username");
        }
        box_name = (TextView) view.findViewById(R.id.tv_mine_box_name);
        // This placeholder stays until refreshData runs in onResume.
        box_name.setText(getActivity().getResources().getString(R.string.no_default_box));

        mListView = (ListView) view.findViewById(R.id.lv_mine_list);
        mAdapter = new MineListAdapter(getActivity(),mData);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes mData directly, so list order must match mData order; tapping
                // row 1 opens BindBoxActivity.
                startActivity(new Intent(getActivity(),mData.get(i).getIntentClazz()));
            }
        });
    }

    /**
     * 刷新数据
     */
    private void refreshData() {
        String defaultBox = (String) SharedManager.getInstance().query("default_box", null);
        String name = BindNameShared.getBindBoxData(getActivity(), defaultBox);
        boolean flag = Content.iptvList.contains(defaultBox);

        Log.d("1111", "defaultBox" + defaultBox);
        Log.d("1111", "name" + name);
        Log.d("1111", "contains?" + flag);
        // There are three outcomes. No default box, or a box missing from Content.iptvList, shows
        // no_default_box. A listed box with a bound name fills default_box_name with that name. A
        // listed box with no stored name fills it with the box id, so box 'X' shows the format
        // text with 'X'.
        if(!TextUtils.isEmpty(defaultBox)){
            if(flag){
                if (!TextUtils.isEmpty(name)) {
                    box_name.setText(String.format(getActivity().getResources().getString(R.string.default_box_name), name));
                } else {
                    box_name.setText(String.format(getActivity().getResources().getString(R.string.default_box_name), defaultBox));
                }
            }else{
                box_name.setText(getActivity().getResources().getString(R.string.no_default_box));
            }
        }else {
            box_name.setText(getActivity().getResources().getString(R.string.no_default_box));
        }
    }

    @Override
    public void onClick(View v) {
        // Only these four ids start an activity; any other clicked view, the head image among
        // them, reaches default and nothing happens.
        switch (v.getId()) {
            case R.id.mPurchasesBtn:
                Intent intent_purchases = new Intent(getActivity(),PaymentRecordActivity.class);
                startActivity(intent_purchases);
                break;
            case R.id.mBindboxBtn:
                Intent intent_bindbox = new Intent(getActivity(),BindBoxActivity.class);
                startActivity(intent_bindbox);
                break;
            case R.id.mSetupBtn:
                Intent intent_setup = new Intent(getActivity(),AccountManageActivity.class);
                startActivity(intent_setup);
                break;
            case R.id.mAboutBtn:
                Intent intent_about = new Intent(getActivity(),AboutActivity.class);
                startActivity(intent_about);
                break;
            default:break;

        }
    }

    /**
     * 创建popupwindow
     */

    private void initPopupWindow() {
        // When the fragment is not attached, nothing is built and popup and popup_Lagout stay
        // null.
        if (getActivity() != null) {
            // 初始化头像选择PopupWindow窗体
            popup = new PopupWindow(getActivity());
            // This local view shadows the fragment's view field inside this method, so the lookups
            // below search the popup layout; the null parent leaves sizing to the width and height
            // set on the popup.
            View view = getActivity().getLayoutInflater().inflate(R.layout.popupwindow_photo, null);
            popup_Lagout = (LinearLayout) view.findViewById(R.id.popup_Lagout);

            popup.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
            popup.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
            // A background drawable is needed for focusable and outside-touchable to dismiss the
            // popup on touches outside it on older Android versions.
            popup.setBackgroundDrawable(getResources().getDrawable(R.drawable.translucent_bg));
            popup.setFocusable(true);
            popup.setOutsideTouchable(true);
            popup.setContentView(view);

            // parent covers the whole popup area; tapping it dismisses the popup and clears any
            // animation left on the inner layout.
            RelativeLayout parent = (RelativeLayout) view.findViewById(R.id.parent);
            Button btn_item_1 = (Button) view.findViewById(R.id.btn_item_1);
            Button btn_item_2 = (Button) view.findViewById(R.id.btn_item_2);
            Button btn_item_exit = (Button) view.findViewById(R.id.btn_item_exit);

            // 监听
            parent.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    popup.dismiss();
                    popup_Lagout.clearAnimation();
                }
            });

            // 监听
            btn_item_1.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // The popup closes once the camera is launched, and the photo returns under
                    // CODE_CAMERA_REQUEST.
                    startActivityForResult(intent, CODE_CAMERA_REQUEST);
                    popup.dismiss();
                }
            });

            // 监听
            btn_item_2.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    /* 开启Pictures画面Type设定为image */
                    intent.setType("image/*");
                    /* 使用Intent.ACTION_GET_CONTENT这个Action */
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    /* 取得相片后返回本画面 */
                    startActivityForResult(intent, CODE_GALLERY_REQUEST);
                    // The picked image comes back as a Uri under CODE_GALLERY_REQUEST and goes to
                    // crop instead of straight to the head image.
                    popup.dismiss();
                }
            });

            // 监听
            btn_item_exit.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    popup.dismiss();
                }
            });

        }
    }

    /**
     * 显示popupwindow
     */
    private void showPopupWindow() {
        // Needs initPopupWindow to have built popup first. Here view is the fragment's layout
        // field, and the popup sits at the bottom of that window with zero offsets.
        popup_Lagout.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.menu_in_bottom));
        popup.showAtLocation((View) view.findViewById(R.id.rl_mine_showLayout), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result code other than RESULT_CANCELED, including custom ones, goes through the
        // switch; a cancel only shows a toast and skips the call to super.
        if (resultCode != getActivity().RESULT_CANCELED) {
            switch (requestCode) {
                case CODE_CAMERA_REQUEST:
                    if (data != null) {
                        setImageToHeadView(data);
                    }
                    break;
                case CODE_GALLERY_REQUEST:
                    if (data != null) {
                        Uri uri = data.getData();
                        // Gallery results chain on: the Uri goes to crop, and the cropped bitmap
                        // comes back under CODE_RESULT_REQUEST.
                        crop(uri);
                    }
                    break;
                case CODE_RESULT_REQUEST:
                    if (data != null) {
                        setImageToHeadView(data);
                    }
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        } else {
            Toast.makeText(getActivity(), "取消", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Asks a crop activity for a 1:1 square of 100x100 pixels in JPEG format, returned inline
     * under the "data" extra because return-data is true; setImageToHeadView reads that extra.
     */
    private void crop(Uri uri) {

        // 裁剪图片意图
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // 裁剪框的比例，1：1
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // 裁剪后输出图片的尺寸大小
        intent.putExtra("outputX", 100);
        intent.putExtra("outputY", 100);

        intent.putExtra("outputFormat", "JPEG");// 图片格式
        intent.putExtra("noFaceDetection", true);// 取消人脸识别
        intent.putExtra("return-data", true);
        // 开启一个带有返回值的Activity，裁剪完成后把图片返回回来
        startActivityForResult(intent, CODE_RESULT_REQUEST);
    }

    private void setImageToHeadView(Intent intent) {
        Bundle extras = intent.getExtras();
        // 得到图片数据
        if (extras != null) {
            Bitmap bitmap = (Bitmap) extras.get("data");
            // 判断图片是否大于46kb，过大则压缩
            if (bitmap != null && bitmap.getByteCount() / 1024 > 46) {
                bitmap = Util.getZoomImage(bitmap, 46.0);
                Bitmap b_photo = null;

                // When getZoomImage returns null, the default head icon is shown instead.
                if (bitmap != null) {
                    my_head_btn.setImageBitmap(bitmap);
                } else {
                    my_head_btn.setImageResource(R.drawable.icon_mine_head);
                }
            } else {
                Bitmap b_photo = null;
                if (b_photo != null) {
                    my_head_btn.setImageBitmap(b_photo);
                } else {
                    my_head_btn.setImageResource(R.drawable.icon_mine_head);
                }
            }
        }
    }
}
