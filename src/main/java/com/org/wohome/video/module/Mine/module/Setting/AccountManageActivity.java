/*
 * Shows the account screen: it loads the bound set-top box phone number from a local database and
 * the last logged-in user name into text views, and sends taps on its buttons to password change,
 * sharing, QR code, terms, privacy, logout and account deletion. onCreate must run its init steps
 * in order, because initView reads the box number that initData stores and the views that
 * initControl binds. Logout and account deletion each use a bottom popup built once in onCreate,
 * and both end by logging out through LoginManager and replacing this screen with LoginActivity. A
 * third popup on the same layout starts the camera or gallery, and the images come back through
 * onActivityResult, crop and setImageToHeadView.
 */
package com.org.wohome.video.module.Mine.module.Setting;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.org.wohome.video.R;
import com.org.wohome.video.library.analysis.json.GsonUtil;
import com.org.wohome.video.library.conversation.logic.LoginManager;
import com.org.wohome.video.library.data.entity.ClientVersion;
import com.org.wohome.video.library.data.entity.ShareInfos;
import com.org.wohome.video.library.data.entity.SystemVersion;
import com.org.wohome.video.library.logs.DebugLogs;
import com.org.wohome.video.library.tools.PhoneUtils;
import com.org.wohome.video.library.tools.Util;
import com.org.wohome.video.library.vms.CloudClientFactory;
import com.org.wohome.video.main.BaseActivity;
import com.org.wohome.video.module.Conversation.entity.Contactcontact;
import com.org.wohome.video.module.Conversation.modle.TvAssistant.database.MyBoxDBManager;
import com.org.wohome.video.module.Conversation.view.Menu.WoShareMenu;
import com.org.wohome.video.module.Login.LoginActivity;
import com.org.wohome.video.module.Login.PrivacyActivity;
import com.org.wohome.video.module.Mine.module.About.ServiceTermActivity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener itself, so one onClick switch serves every button registered in
 * initControl and the head image registered in onStart.
 */
public class AccountManageActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Log tag used when printing the raw account deletion response.
     */
    private static String TAG = "AccountManageActivity";
    //show textMybox
    private TextView MyboxText;
    //mybox cannot null
    private String mybox ="";
    private TextView user_name;

    /**
     * The three popups share the popupwindow_photo layout; each PopupWindow is paired with the
     * LinearLayout inside it that plays the slide-in animation when shown and has it cleared on
     * dismiss.
     */
    private PopupWindow popup_photo = null;
    private LinearLayout popup_Lagout_photo = null;
    private PopupWindow popup = null;
    private LinearLayout popup_Lagout;
    private PopupWindow deleteUserPopup = null;
    private LinearLayout popup_Delete;
    private ProgressDialog mProgressDialog;


    /**
     * Created lazily by startTimer on the thread that first calls it; mLogoutRunnable posted here
     * sends the user to the login screen when it fires.
     */
    private Handler mHandler;
    private Runnable mLogoutRunnable = new Runnable() {

        @Override
        public void run() {
            finishSelf();
        }
    };

    /**
     * Public and static, so one value is shared by every instance; it is set true just before
     * logout or account deletion and reset to false in onStart and onStop.
     */
    public static boolean isVisible = false;

    /**
     * The order matters: initData fills mybox before initView reads it, initControl binds
     * MyboxText and user_name before initView writes them, and the popups exist before any button
     * can show them.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);


        initData();
        initTitleBar();
        initControl();
        initView();
        initPopupWindow();
        initPopupWindowPhoto();
        initLogoutUserPopupWindow();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each return to the foreground clears the flag set by a previous logout or deletion
        // attempt.
        isVisible = false;
        // The head image is bound here rather than in onCreate, so setImageToHeadView relies on
        // onStart having run before any activity result arrives.
        user_image = (ImageView) findViewById(R.id.user_image);
        user_image.setOnClickListener(this);

        //显示头像
        Bitmap bitmapImg = null;
        if (bitmapImg != null) {
            user_image.setImageBitmap(bitmapImg);
        } else {
            user_image.setImageResource(R.drawable.icon_mine_head);
        }


    }


    protected void onPause() {
        super.onPause();
    }

    public void onStop() {
        super.onStop();
        isVisible = false;
    }


    protected void onDestroy() {
        super.onDestroy();

    }

    private void initTitleBar() {
        TextView title = (TextView) findViewById(R.id.title);
        title.setText("账号管理");
        Button btn_left = (Button) findViewById(R.id.btn_left);
        btn_left.setVisibility(View.VISIBLE);
        btn_left.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                CloseActivity();
            }

        });

        Button btn_right = (Button) findViewById(R.id.btn_right);
        // Only the left back button is used on this title bar; the right one is hidden.
        btn_right.setVisibility(View.GONE);
    }

    /**
     * Reads all stored boxes and keeps the phone of the last entry, since each pass of the loop
     * overwrites mybox; a null list returns early and leaves mybox empty.
     */
    private void initData() {
        List<Contactcontact> myboxList = MyBoxDBManager.getMyBoxData(this);
        if (null == myboxList) {
            return;
        }
        // For example, with three stored entries the loop runs for i = 0, 1, 2 and mybox ends as
        // the phone of the third; an empty list leaves it as "".
        int size = myboxList.size();
        for (int i = 0; i < size; i++) {
            Contactcontact contactcontact = myboxList.get(i);
            mybox = contactcontact.getPhone();
        }
    }

    private void initControl() {
        findViewById(R.id.btn_share).setOnClickListener(this);
        findViewById(R.id.mycodeBtn).setOnClickListener(this);
        findViewById(R.id.btn_change).setOnClickListener(this);
        findViewById(R.id.btn_exit).setOnClickListener(this);
        findViewById(R.id.btn_logout).setOnClickListener(this);
        findViewById(R.id.btn_privacy).setOnClickListener(this);
        findViewById(R.id.btn_policy).setOnClickListener(this);

        MyboxText = (TextView) findViewById(R.id.MyboxText);
        user_name = (TextView) findViewById(R.id.user_name);
    }

    /**
     * Fills the two labels from state gathered earlier: the box number from initData and the user
     * name from LoginManager, both formatted by PhoneUtils.getReasonablePhoneNumber.
     */
    private void initView() {

        if (!("").equals(mybox)) {
            MyboxText.setText(PhoneUtils.getReasonablePhoneNumber(mybox));
        } else {
            MyboxText.setText("当前未绑定机顶盒");
        }
        // Display username in profile page
        String name = PhoneUtils.getReasonablePhoneNumber(
                LoginManager.getInstance().getLastUsernameUnicom());
        // When Util.isVailable rejects the formatted name, the label is set to an empty string
        // rather than left with its layout text.
        if (Util.isVailable(name))
            user_name.setText(name);
        else
            user_name.setText("");

    }

    /**
     * Dispatches by view id; ids not listed here fall to default and do nothing.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_change:
                Intent intentPass = new Intent(this, ChangePassActivity.class);
                startActivity(intentPass);
                break;
            case R.id.btn_share:
                WoShareMenu shareMenu = new WoShareMenu(this);
                // The string from Util.getVersionName is parsed as JSON into a SystemVersion;
                // setShareInfo accepts a null result or a null client version and then shares
                // empty strings.
                SystemVersion mSystemVersion = GsonUtil.GsonToBean(Util.getVersionName(this), SystemVersion.class);
                shareMenu.ShareContent(setShareInfo(mSystemVersion));
                shareMenu.showShareMenu(findViewById(R.id.accountLayout));
                break;
            case R.id.mycodeBtn:
                String strNumber = LoginManager.getInstance().getLastUsernameUnicom();
                Intent intentMyCode = new Intent(this, MyQRCodeActivity.class);
                // MyQRCodeActivity receives the last logged-in user name under the "USERNAME"
                // extra.
                intentMyCode.putExtra("USERNAME", strNumber);
                startActivity(intentMyCode);
                break;
            case R.id.btn_policy:
                showPolicy();
                break;
            case R.id.btn_privacy:
                showPrivacy();
                break;
            case R.id.btn_logout:
                showDeleteUserPopupWindow();
                break;
            case R.id.btn_exit:
                showPopupWindow();
                break;
            default:
                break;
        }
    }
    /**
     * Builds the logout confirmation popup; the first item logs out, the exit item and any tap on
     * the outer parent only dismiss it.
     */
    private void initPopupWindow() {
        popup = new PopupWindow(this);
        View view = getLayoutInflater().inflate(R.layout.popupwindow_photo, null);

        popup_Lagout = (LinearLayout) view.findViewById(R.id.popup_Lagout);
        popup.setWidth(LayoutParams.FILL_PARENT);
        popup.setHeight(LayoutParams.WRAP_CONTENT);
        popup.setBackgroundDrawable(getResources().getDrawable(R.drawable.translucent_bg));
        popup.setFocusable(true);
        popup.setOutsideTouchable(true);
        popup.setContentView(view);

        RelativeLayout parent = (RelativeLayout) view.findViewById(R.id.parent);

        Button btn_item_1 = (Button) view.findViewById(R.id.btn_item_1);
        Button btn_item_2 = (Button) view.findViewById(R.id.btn_item_2);
        // Only one action is offered here, so the second item of the shared layout is hidden.
        btn_item_2.setVisibility(View.GONE);
        Button btn_item_exit = (Button) view.findViewById(R.id.btn_item_exit);

        parent.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                popup.dismiss();
                popup_Lagout.clearAnimation();
            }
        });
        btn_item_1.setText("退出登录");
        btn_item_1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                popup.dismiss();
                popup_Lagout.clearAnimation();
                // The flag is raised before logout, which finishes this activity through
                // finishSelf; logoutKeFu is then called after that finish has been requested.
                isVisible = true;
                logout(new Intent());
                logoutKeFu();
            }
        });
        btn_item_exit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                popup.dismiss();
                popup_Lagout.clearAnimation();
            }
        });

    }

    /**
     * Builds the account deletion popup on the same layout as the logout popup, with the first
     * item relabelled and wired to a server request.
     */
    private void initLogoutUserPopupWindow() {
        deleteUserPopup = new PopupWindow(this);
        View view = getLayoutInflater().inflate(R.layout.popupwindow_photo, null);

        popup_Delete = (LinearLayout) view.findViewById(R.id.popup_Lagout);
        deleteUserPopup.setWidth(LayoutParams.FILL_PARENT);
        deleteUserPopup.setHeight(LayoutParams.WRAP_CONTENT);
        deleteUserPopup.setBackgroundDrawable(getResources().getDrawable(R.drawable.translucent_bg));
        deleteUserPopup.setFocusable(true);
        deleteUserPopup.setOutsideTouchable(true);
        deleteUserPopup.setContentView(view);

        RelativeLayout parent = (RelativeLayout) view.findViewById(R.id.parent);

        Button btn_item_1 = (Button) view.findViewById(R.id.btn_item_1);
        Button btn_item_2 = (Button) view.findViewById(R.id.btn_item_2);
        btn_item_2.setVisibility(View.GONE);
        Button btn_item_exit = (Button) view.findViewById(R.id.btn_item_exit);

        parent.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                deleteUserPopup.dismiss();
                popup_Delete.clearAnimation();
            }
        });
        btn_item_1.setText("注销用户");
        btn_item_1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                deleteUserPopup.dismiss();
                popup_Delete.clearAnimation();
                isVisible = true;

                // The network call runs in doInBackground off the UI thread, and the response is
                // handled in onPostExecute back on the UI thread, where toasts and navigation are
                // allowed.
                new AsyncTask<String, Object, String>() {

                    @Override
                    protected String doInBackground(String... params) {
                        // Asks the cloud client to delete the account named by the last logged-in
                        // user name and returns the raw response string.
                        String response = CloudClientFactory.getCloudClient()
                                .logoutUser(LoginManager.getInstance().getLastUsernameUnicom());
                        return response;
                    }

                    @Override
                    protected void onPostExecute(String result) {
                        DebugLogs.d(TAG, "DeleteUser:result=" + result);
                        try {
                            JSONObject json = new JSONObject(result);
                            // Only returncode 0 ends the session, with the same logout and
                            // logoutKeFu steps as the logout popup; -1, -2 and 2 each show their
                            // own toast, any other code shows a general backend error toast, and
                            // in all these cases the user stays on this screen.
                            int code = json.optInt("returncode");

                            switch (code) {

                                case 0:
                                   Toast.makeText(AccountManageActivity.this, "注销成功", Toast.LENGTH_LONG).show();
                                    logout(new Intent());
                                    logoutKeFu();
                                    break;
                                case -1:
                                    Toast.makeText(AccountManageActivity.this, "认证失败", Toast.LENGTH_LONG).show();
                                    break;
                                case -2:
                                    Toast.makeText(AccountManageActivity.this, "出现异常", Toast.LENGTH_LONG).show();
                                    break;
                                case 2:
                                    Toast.makeText(AccountManageActivity.this, "参数异常", Toast.LENGTH_LONG).show();
                                    break;
                                default:
                                    Toast.makeText(AccountManageActivity.this, "后台出现异常", Toast.LENGTH_LONG).show();
                                    break;
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }.execute();
            }
        });
        btn_item_exit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                deleteUserPopup.dismiss();
                popup_Delete.clearAnimation();
            }
        });

    }

    /**
     * The inner layout's animation is started first and the popup is then shown at the bottom of
     * accountLayout, so it slides in as it appears.
     */
    private void showPopupWindow() {
        popup_Lagout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.menu_in_bottom));
        popup.showAtLocation((View) findViewById(R.id.accountLayout), Gravity.BOTTOM, 0, 0);
    }

    private void showPolicy() {
        Intent intent = new Intent(this, ServiceTermActivity.class);
        startActivity(intent);
    }

    private void showPrivacy() {
        Intent intent = new Intent(this, PrivacyActivity.class);
        intent.putExtra("type", 3);
        startActivity(intent);
    }

    /**
     * Same pattern as showPopupWindow, for the account deletion popup.
     */
    private void showDeleteUserPopupWindow() {
        popup_Delete.startAnimation(AnimationUtils.loadAnimation(this, R.anim.menu_in_bottom));
        deleteUserPopup.showAtLocation((View) findViewById(R.id.accountLayout), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Same pattern again, for the camera and gallery popup.
     */
    private void showPopupWindowPhoto() {
        popup_Lagout_photo.startAnimation(AnimationUtils.loadAnimation(this, R.anim.menu_in_bottom));
        popup_photo.showAtLocation((View) findViewById(R.id.accountLayout), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Logs out through LoginManager first, then finishSelf opens LoginActivity and finishes this
     * screen.
     */
    private void logout(Intent intent) {        //退出
        LoginManager.getInstance().logoutUnicom(this);
        finishSelf();
    }


    /**
     * Posts mLogoutRunnable to run after 3 * 1000 = 3000 ms; each call adds another post.
     */
    private void startTimer() {
        if (mHandler == null) {
            mHandler = new Handler();
        }
        mHandler.postDelayed(mLogoutRunnable, 3 * 1000);
    }

    /**
     * removeCallbacks drops every pending post of mLogoutRunnable, and does nothing when
     * startTimer was never called.
     */
    private void stopTimer() {
        if (mHandler != null) {
            mHandler.removeCallbacks(mLogoutRunnable);
        }
    }

    /**
     * A new dialog is created on each call and the field then points only to it, so
     * closeProgressDialog dismisses just the most recent one.
     */
    private void showProgressDialog() {
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.show();
        mProgressDialog.setMessage("正在退出登录…");
    }

    private void closeProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Starts LoginActivity before finishing, so the login screen takes this activity's place.
     */
    protected void finishSelf() {
        Intent it = new Intent(this, LoginActivity.class);
        startActivity(it);
        finish();
    }

    /**
     * Builds the share payload from the client version: each field that is present is trimmed, and
     * each missing field stays an empty string, so ShareInfos never receives null.
     */
    private ShareInfos setShareInfo(SystemVersion versionLive) {
        String titleStr = "";
        String contentStr = "";
        String urlStr = "";
        String imgUrlStr = "";
        String tpye = "";
        String shareAppUrlStr = "";
        String shareUrlStr = "";

        if (versionLive != null) {
            if (versionLive.getClientVersion() != null) {

                ClientVersion version = null;
                version = versionLive.getClientVersion();

                if (version.getShareTitle() != null) {
                    titleStr = version.getShareTitle().trim();
                }
                if (version.getShareContent() != null) {
                    contentStr = version.getShareContent().trim();
                }
                if (version.getShareIcon() != null) {
                    imgUrlStr = version.getShareIcon().trim();
                }
                if (version.getShareType() != null) {
                    tpye = version.getShareType().trim();

                }
                if (version.getShareAppUrl() != null) {
                    shareAppUrlStr = version.getShareAppUrl().trim();
                }
                if (version.getShareUrl() != null) {
                    shareUrlStr = version.getShareUrl().trim();
                }
                // The trimmed type picks the link: for example " APP " trims to "APP", which
                // matches case-insensitively and selects shareAppUrl; any other value, including
                // an empty one, selects shareUrl.
                if ("app".equalsIgnoreCase(tpye)) {
                    urlStr = shareAppUrlStr;
                } else {
                    urlStr = shareUrlStr;
                }
            }
        }
        ShareInfos shareInfo = new ShareInfos(titleStr, contentStr, urlStr, imgUrlStr);
        return shareInfo;
    }

    /**
     * Reads the bitmap that the camera or the crop step returns under the "data" extra; an intent
     * without extras or without that bitmap leaves the head image unchanged.
     */
    private void setImageToHeadView(Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras != null) {
            Bitmap photo = (Bitmap) extras.get("data");
            if (photo != null) {

                Bitmap bitmapImg = null;
                //显示头像
                if (bitmapImg != null) {
                    user_image.setImageBitmap(bitmapImg);
                } else {
                    user_image.setImageResource(R.drawable.icon_mine_head);
                }
            }
        }
    }

    /**
     * Request codes that let onActivityResult tell gallery picks, camera shots and crop results
     * apart.
     */
    private static final int CODE_GALLERY_REQUEST = 160;// 文件夹选择
    private static final int CODE_CAMERA_REQUEST = 161;//相机拍照
    private static final int CODE_RESULT_REQUEST = 162;//裁剪结果

    private ImageView user_image;

    /**
     * Builds the photo popup; unlike the other two it keeps both items visible, the first opening
     * the camera and the second opening an image picker.
     */
    private void initPopupWindowPhoto() {
        popup_photo = new PopupWindow(this);
        View view = getLayoutInflater().inflate(R.layout.popupwindow_photo, null);

        popup_Lagout_photo = (LinearLayout) view.findViewById(R.id.popup_Lagout);
        popup_photo.setWidth(LayoutParams.FILL_PARENT);
        popup_photo.setHeight(LayoutParams.WRAP_CONTENT);
        popup_photo.setBackgroundDrawable(getResources().getDrawable(R.drawable.translucent_bg));
        popup_photo.setFocusable(true);
        popup_photo.setOutsideTouchable(true);
        popup_photo.setContentView(view);

        RelativeLayout parent = (RelativeLayout) view.findViewById(R.id.parent);

        Button btn_item_1 = (Button) view.findViewById(R.id.btn_item_1);
        Button btn_item_2 = (Button) view.findViewById(R.id.btn_item_2);
        Button btn_item_exit = (Button) view.findViewById(R.id.btn_item_exit);

        parent.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                popup_photo.dismiss();
                popup_Lagout_photo.clearAnimation();
            }
        });
        btn_item_1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(
                        MediaStore.ACTION_IMAGE_CAPTURE);
                // The popup is dismissed after the request is launched, without clearing the
                // slide-in animation.
                startActivityForResult(intent, CODE_CAMERA_REQUEST);
                popup_photo.dismiss();
            }
        });
        btn_item_2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent();

                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(intent, CODE_GALLERY_REQUEST);
                popup_photo.dismiss();
            }
        });
        btn_item_exit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                popup_photo.dismiss();
            }
        });

    }

    /**
     * A gallery pick only yields a Uri, so it is sent to crop first; camera and crop results are
     * expected to carry a bitmap and go straight to setImageToHeadView. A null intent, such as
     * after a cancel, is skipped in all three cases.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {

            case CODE_GALLERY_REQUEST:
                if (data != null) {
                    Uri uri = data.getData();
                    crop(uri);
                }
                break;
            case CODE_CAMERA_REQUEST:
                if (data != null) {
                    setImageToHeadView(data);
                }
                break;
            case CODE_RESULT_REQUEST:
                if (data != null) {
                    setImageToHeadView(data);
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Requests a square crop of the picked image through the "com.android.camera.action.CROP"
     * action: aspect 1:1, output 100 by 100 pixels as JPEG, with face detection off.
     */
    private void crop(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 100);
        intent.putExtra("outputY", 100);
        intent.putExtra("outputFormat", "JPEG");
        intent.putExtra("noFaceDetection", true);
        // With return-data true the cropped bitmap comes back inside the result intent under
        // "data", which is where setImageToHeadView looks for it.
        intent.putExtra("return-data", true);
        startActivityForResult(intent, CODE_RESULT_REQUEST);
    }

    /**
     * Only the first Back press is handled here, since repeats are filtered out; returning false
     * still lets the default key handling run after CloseActivity.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            CloseActivity();
        }
        return false;
    }

    /**
     * Closes only this screen; unlike logout it leaves the login session as it is.
     */
    private void CloseActivity() {
        finish();
    }
}
