/*
 * Shows a confirmation screen for binding a scanned set-top box number and applies the binding
 * when the user accepts. initData reads the scanned number, province and version flag from the
 * launching intent. It keeps the raw id in phone and a normalised copy in number for display. On
 * confirm, the click handler registers the bind through BaiDuManager, unless the intent action is
 * "TV". It then stores the box as the default, directly or after a dialog when a default already
 * exists. Finally it switches the OpenApiVms host, notifies the relogin and bind-box listeners,
 * and closes. Two broadcast receivers hold the handling for a bind reply: closing the progress
 * dialog, reading the result codes and recording the box in MyBoxDBManager.
 */
package com.org.wohome.video.module.Conversation.modle.TvAssistant;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.org.wohome.video.R;
import com.org.wohome.video.library.conversation.logic.LoginManager;
import com.org.wohome.video.library.data.entity.BindResult;
import com.org.wohome.video.library.data.sharedPreferences.BindShared;
import com.org.wohome.video.library.logs.DebugLogs;
import com.org.wohome.video.library.manager.BaiDuManager;
import com.org.wohome.video.library.manager.BundBoxReceiverManager;
import com.org.wohome.video.library.manager.ReLoginVsmListenerManager;
import com.org.wohome.video.library.manager.SharedManager;
import com.org.wohome.video.library.tools.CodeObfuscationUtils;
import com.org.wohome.video.library.tools.PhoneUtils;
import com.org.wohome.video.library.tools.StringUtils;
import com.org.wohome.video.library.tools.Util;
import com.org.wohome.video.library.vms.OpenApiVms;
import com.org.wohome.video.main.BaseActivity;
import com.org.wohome.video.module.Conversation.entity.Contactcontact;
import com.org.wohome.video.module.Conversation.modle.TvAssistant.database.MyBoxDBManager;
import com.org.wohome.video.module.Conversation.utils.XmlUtils;
import com.org.wohome.video.module.Conversation.view.Progress.MyProgress;

import java.io.ByteArrayInputStream;
import java.io.StringWriter;
import java.util.List;

public class Binding_TV_Activity extends BaseActivity{

	public static final String TAG = "Binding_TV";

    private TextView box_text;
    private Button btn_yes;
    private Button btn_no;

    /**
     * Display form of the box number: the value passed through PhoneUtils.getReasonablePhoneNumber
     * in initData, shown in box_text and compared against stored boxes.
     */
    private String number = "";

    private MyProgress dialog = null;

    /**
     * Carrier/province code taken from the "CarridId" extra; it may be rewritten to "240" when
     * isv3 is "1".
     */
    private String province = "";
    private String isv3 = "";
    /**
     * Unnormalised box id, used for the bind request and saved as "default_box"; it is null when
     * the intent lacks "TVNumber" and BindShared returns null.
     */
    private String phone;
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.binding_dialog);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN);
        initData();
        initControl();
    }

    @Override
    protected void onStart()
    {
        super.onStart();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }

    @Override
    protected void onStop()
    {
        super.onStop();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Only the first back press closes the screen; auto-repeat events are ignored. False is
        // returned for every key, so the event is reported as not handled.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
        {
            CloseActivity();
        }
        return false;
    }

    /**
     * 关闭自身Activity
     */
    private void CloseActivity()
    {
        finish();
        // Must run right after finish() so the exit uses these slide animations instead of the
        // default one.
        overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
    }

    
    /**
     * @Title: initData 
     * @Description: 获得intent传过来的数据
     */
    private void initData()
	{
		// 获取条码扫描后传过来的的number
        number = getIntent().getStringExtra("TVNumber");
        // The value returned by BindShared replaces the intent extra, so whatever that call yields
        // is what the rest of the screen uses.
        number = BindShared.setBindBoxNumber(this, number);
        // 保留原始的机顶盒号码
		phone = number;
		if(StringUtils.isUnEmpty(number))
		{
				number = PhoneUtils.getReasonablePhoneNumber(number);
		}
		province = getIntent().getStringExtra("CarridId");
		isv3 = getIntent().getStringExtra("isv3");
	}

    /**
     * 各种控件事件处理
     */
	private void initControl() {
		box_text = (TextView) findViewById(R.id.box_text);
        // The label is the "scanned" resource text followed directly by the normalised number,
        // with no separator added here.
        box_text.setText(getString(R.string.topbox_scaned) + number);

        btn_yes = (Button) findViewById(R.id.btn_yes);
        btn_yes.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
            	//判断网络是否可用
            	if (NetworkDisableDialog()) {
            	//判断前台获得的phone是否是空的
            	if (Util.isVailable(phone)) {
            		//如果不是单独ip电视才调用
    				if (!"TV".equals(getIntent().getAction())) {
    					// The bind request goes out only when the intent action is not "TV"; for a
    					// "TV" launch the box is still stored as default below, but bindIpTV is
    					// never called.
    					BaiDuManager baiDuManager = new BaiDuManager(
    							Binding_TV_Activity.this);
    					String bindIptvId = phone;
    					//取出登陆成功的手机号
    					String name = PhoneUtils.getReasonablePhoneNumber(LoginManager.getInstance()
    							.readLoginDatas(Binding_TV_Activity.this).getUserName());
    					//手机号码进行混淆
    					name = CodeObfuscationUtils.isObfuscate(name);
    					//把电视的ipId也进行混淆
    					bindIptvId = CodeObfuscationUtils.isObfuscate(bindIptvId);
						// Version-3 boxes are forced onto province "240": for example isv3 "1"
						// with province "310" becomes "240", while isv3 "0" or null keeps "310".
						// The override also changes the field used later when saving the default.
						if ("1".equals(isv3)&&!"240".equals(province)) {
							province = "240";
						}
						// 绑定电视
    					baiDuManager.bindIpTV(name,bindIptvId,province,isv3);
					}

                    // A non-null stored "default_box" means a default already exists, so the user
                    // is asked before it is replaced; otherwise the new box becomes the default
                    // without a prompt.
                    if(SharedManager.getInstance().query("default_box", null) != null){
                    	AlertDialog.Builder build = new AlertDialog.Builder(Binding_TV_Activity.this);
                        build.setTitle("设置默认");
                        build.setMessage("是否设置该机顶盒为默认机顶盒？");
                        build.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogInterface, int which) {
                                CloseActivity(); // 关闭Activity
                            }
                        });
                        build.setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogInterface, int which) {
                            	//存入默认机顶盒ID
                            	SharedManager.getInstance().add("default_box", phone);
                            	SharedManager.getInstance().add("default_province", province);
								//3.0的IPId
								if (!TextUtils.isEmpty(isv3)&&"1".equals(isv3)) {
									// The static host and index are switched before onReLoginVsm
									// runs: isv3 "1" selects mServerhost3 and index 1, and any
									// other value, including null, selects mServerhost1 and index
									// 0.
									OpenApiVms.mServerhost = OpenApiVms.mServerhost3;
									OpenApiVms.index = 1;
								}else {
									OpenApiVms.mServerhost = OpenApiVms.mServerhost1;
									OpenApiVms.index = 0;
								}
								if ("1".equals(isv3)&&!"240".equals(province)) {
									province = "240";
                               }
								// The relogin listener receives the province after the "240"
								// override, and MsgbindBox(0) is sent afterwards. The screen
								// closes only once both calls return.
								ReLoginVsmListenerManager.getInstance().getListener().onReLoginVsm(province);
								
                                BundBoxReceiverManager.getInstance().getListener().MsgbindBox(0);
                                CloseActivity();
                                
                            }
                        });
                        build.create();
                        build.show();
                    }else{
                    	DebugLogs.e("绑定", "isv3------>>"+isv3);
                    	// Same host selection as in the dialog branch, applied immediately because
                    	// no earlier default has to be confirmed.
                    	if (!TextUtils.isEmpty(isv3)&&"1".equals(isv3)) {
							OpenApiVms.mServerhost = OpenApiVms.mServerhost3;
							OpenApiVms.index = 1;
						}else {
							OpenApiVms.mServerhost = OpenApiVms.mServerhost1;
                            OpenApiVms.index = 0;
						}
						DebugLogs.e("绑定", "province------>>"+province);
						if ("1".equals(isv3)&&!"240".equals(province)) {
							province = "240";
                       }
                    	// Here the province is overridden before it is saved, so the stored
                    	// "default_province" and the one given to onReLoginVsm match.
                    	SharedManager.getInstance().add("default_box", phone);
                    	SharedManager.getInstance().add("default_province", province);
                    	ReLoginVsmListenerManager.getInstance().getListener().onReLoginVsm(province);
                        BundBoxReceiverManager.getInstance().getListener().MsgbindBox(0);
                        CloseActivity();
                    }
            	} else {
    				// Reached when Util.isVailable rejects phone; nothing is bound or stored and
    				// the screen stays open.
    				Toast(getString(R.string.topbox_scaned_null));
                }
				}
            }
        });
        btn_no = (Button) findViewById(R.id.btn_no);
        btn_no.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                CloseActivity();
            }
        });
    }   
    
  //初始化绑定参数
  	private String getBindString() {
  		// Builds the bind XML into an in-memory writer. If createXmlBindString throws, whatever
  		// was written so far is logged and returned, which may be an empty string.
  		StringWriter writer = new StringWriter();
  		try {
  			XmlUtils.createXmlBindString(writer);
  		} catch (Throwable e) {
  			e.printStackTrace();
  		}
  		DebugLogs.d(TAG, writer.toString());

  		return writer.toString();
  	}
 	
    /**
     * 响应和服务器之间通讯反馈
     */
    private BroadcastReceiver GrpMsgStatusChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent data) {
            // The progress dialog is closed before the intent is checked, so it is also dismissed
            // when the reply is missing.
            if (dialog != null) {
                dialog.closeProgress();
            }
            if (data == null) {
                Toast(getString(R.string.topbox_send_bind_error));
                return;
            }

        }
    };     
    
    /**
     * 
     * Function : 收到的数据xml结构解析
     */
	private BroadcastReceiver MsgIncomingReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent data) {
			// Like the status receiver, the progress dialog is dismissed first; a null intent only
			// shows the bind-error toast.
			if (dialog != null) {
				dialog.closeProgress();
			}

			if (data == null) {
				Toast(getString(R.string.topbox_bind_error));
				return;
			}

			String msg = "";
			boolean successed = false;
			if (Util.isVailable(msg)) {
				BindResult result = null;
				try {
					result = XmlUtils.getBindResult(new ByteArrayInputStream(
							msg.getBytes()));
				} catch (Throwable e) {
					e.printStackTrace();
				}
				if (result != null) {
					String CmdType = result.getCmdType();
					String OpCode = result.getOpCode();
					// Only CmdType "0" with OpCode "100" counts as success. CmdType "0" with
					// OpCode "101" shows the refusal toast, and any other pair, or null fields,
					// leaves successed false with no toast.
					if ((CmdType != null && CmdType.equals("0"))
							&& (OpCode != null && OpCode.equals("100"))) {
						// 绑定成功
						successed = true;
					} else if ((CmdType != null && CmdType.equals("0"))
							&& (OpCode != null && OpCode.equals("101"))) {
						// 拒绝绑定
						Toast(getString(R.string.topbox_bind_refuse));
					} else {
						successed = false;
					}
				} else {
					successed = false;
				}
			} else {
				Toast(getString(R.string.topbox_bind_error));
			}
			if (successed) {
				boolean isrepeat = false;
				
				// Looks for an already stored box whose phone equals number, the normalised form,
				// not the raw phone. A null list counts as no match.
				List<Contactcontact> list = MyBoxDBManager.getMyBoxData(Binding_TV_Activity.this);
				
				if (list!=null) {
					for (Contactcontact item : list) {
						if(number!=null && item.getPhone()!=null && number.equals(item.getPhone())) {
							isrepeat = true;
							break;
						}else {
							isrepeat = false;
						}
					}
				}
				// A repeat only shows the already-bound toast; a new box is inserted with an empty
				// first field, the number and "true". Either way the screen finishes, but only on
				// success.
				if (isrepeat) {
					// 该机顶盒已绑定过
					Toast(getString(R.string.topbox_bind_successed));
				} else {
					// 绑定成功后，关掉页面
					Toast(getString(R.string.topbox_bind_success));
					// 绑定后把绑定的数据插入到数据库中
					MyBoxDBManager.AddMyBox(Binding_TV_Activity.this, "",
							number, "true");
				}
				finish();
			}
		}
	};
}
