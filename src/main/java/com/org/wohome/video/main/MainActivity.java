/*
 * Hosts the main screen: a bottom tab bar whose tabs swap fragments inside one
 * FragmentTransaction, plus buttons that open the remote-control, device-binding and search
 * screens. onCreate builds the views, binds the heartbeat service and starts a one-off fetch of
 * the bound IPTV list into Content.iptvList. Each onResume runs a second fetch on a looper thread
 * that onPause stops; its size callback arrives in getOnMainBaiduIptv, which uses mhandler to show
 * or hide the "bind device" hint on the movies tab. As a registered ReLoginVsmListener, it also
 * logs in again in the background and caches the returned session data.
 */
package com.org.wohome.video.main;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.baidu.duer.dcs.http.proxy.model.Iptv;
import com.org.wohome.video.R;
import com.org.wohome.video.library.Interface.OnBaiduListenter;
import com.org.wohome.video.library.Interface.OnMainBaiduIptv;
import com.org.wohome.video.library.Interface.ReLoginVsmListener;
import com.org.wohome.video.library.conversation.logic.LoginManager;
import com.org.wohome.video.library.data.Content;
import com.org.wohome.video.library.data.entity.LoginBean;
import com.org.wohome.video.library.logs.DebugLogs;
import com.org.wohome.video.library.manager.BaiDuManager;
import com.org.wohome.video.library.manager.ReLoginVsmListenerManager;
import com.org.wohome.video.library.manager.RefreshManager;
import com.org.wohome.video.library.service.HeartbeatService;
import com.org.wohome.video.library.tools.ACache;
import com.org.wohome.video.library.tools.CodeObfuscationUtils;
import com.org.wohome.video.library.tools.PhoneUtils;
import com.org.wohome.video.library.vms.CloudClientFactory;
import com.org.wohome.video.library.vms.TVJsonlParser;
import com.org.wohome.video.module.Bindbox.BindBoxActivity;
import com.org.wohome.video.module.KeFu.fragment.KeFuFragment;
import com.org.wohome.video.module.KeFu.utils.UIProvider;
import com.org.wohome.video.module.Mine.fragment.MineFragment;
import com.org.wohome.video.module.Movies.fragment.MoviesFragment;
import com.org.wohome.video.module.Search.SearchActivity;
import com.org.wohome.video.module.Telecontroller.activity.ACT_Controller;
import com.org.wohome.video.module.app.AppFragment;

import java.util.List;

@SuppressLint("ResourceAsColor")
public class MainActivity extends BaseActivity implements ReLoginVsmListener,OnMainBaiduIptv{
	private static String TAG = MainActivity.class.getSimpleName();
	/**
	 * When true at onResume, the tab is chosen again from flag and the field is reset; onDestroy
	 * also clears it.
	 */
	public static boolean isout=false;
	// 底部标签
	private ImageView img_fastseek, img_acer, img_converse, img_mine;
	/**
	 * Last tab index passed to setChioceItem (0, 1, 3 or 4); getOnMainBaiduIptv reads it to decide
	 * whether the hint may show.
	 */
	private int index ;// 记录当前选中tab下标
	private ACache mCache; //缓存登录信息
	private KeFuFragment mKeFuFragment;
	private MineFragment mMineFragment;
	private MoviesFragment mMoviesFragment;
	private AppFragment mAppFragment;
	private FragmentTransaction fragmentTransaction;
	private FragmentManager fragmentManager;
	private FrameLayout content_mine,content_conversation;
	private Button controller;// 遥控器按钮
	private RelativeLayout m_layout,c_layout,a_layout;//正常模式的电影与对话一级标签布局
	private RelativeLayout mContectHint;
	private BaiDuManager baiDuManger;
	/** Message loop of the thread that onResume starts; onPause quits it. */
	private volatile Looper baiduLooper;
	private String userId;
	/**
	 * Written by getOnMainBaiduIptv, read by setChioceItem case 0 to decide whether the bind hint
	 * is visible.
	 */
	private boolean IshasIptvLIst = false;
	/**
	 * "4" selects the movies tab at startup and on return; any other value selects the app tab.
	 * onStart overwrites it with MyApplication.flag.
	 */
	private String flag = "4";
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Order matters: initView needs the content view, and initListener registers for re-login
		// callbacks before any other setup runs.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		initTitleBar();
		initView();

        initListener();
        toBind();  //绑定心跳服务
		setJPushInface();  //设置极光推送
		initKeFuSDK();
		LoginKeFu();  //登录客服
        initBaiduManager();
	}

    private void initBaiduManager() {

        BaiDuManager baiduManager = new BaiDuManager(this);  //百度语音管理
        baiduManager.SetIptvListener(new OnBaiduListenter() {
            @Override
            public void GetBaiduIptvList(List<Iptv> iptvList) {
                if (iptvList != null) {
                    // The list is rebuilt only for a non-null result; a null callback leaves the
                    // previous entries in place.
                    Content.iptvList.clear();
                    //保存百度Iptv列表
                    for (int i = 0; i < iptvList.size(); i++) {
                        Iptv iptv = iptvList.get(i);
                        Content.iptvList.add(CodeObfuscationUtils.noObfuscate(iptv.getIptvId().trim()));
                    }
                }
            }

            @Override
            public void RefreshIptvList(List<Iptv> iptvList) {

            }
        });

        if (baiduManager != null) {
            // The last login name is normalized by PhoneUtils and then converted once more before
            // it is used as the query key; onResume builds the same key.
            String userid = LoginManager.getInstance().getLastUsernameUnicom();
            userid = PhoneUtils.getReasonablePhoneNumber(userid);
            userid = CodeObfuscationUtils.isObfuscate(userid);
            baiduManager.getBindIpTVList(userid);
        }
    }

    private void initListener() {
        // onDestroy removes this registration, so onReLoginVsm can only be called while the
        // activity exists.
        ReLoginVsmListenerManager.getInstance().addListener(this);
    }

    @Override
	protected void onStart() {
		super.onStart();
		// Runs after onCreate, so the initView call made in onCreate sees the initial "4", not
		// this copied value.
		flag = MyApplication.flag;
	}
    
	private void initTitleBar() {

	}

	@Override
	protected void onResume() {
        super.onResume();
        if (isout) {
            if ("4".equals(flag)) {
                setChioceItem(0);
            }else {
                setChioceItem(1);
            }
            isout = false;
        }

        // Every onResume starts a new thread and overwrites baiduLooper and baiDuManger; only the
        // latest looper is quit in onPause.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Gives this worker thread a message queue before BaiDuManager is built on it.
                // loop() then blocks and keeps the thread processing messages for that manager
                // until onPause quits it.
                Looper.prepare();
                // Stored in a volatile field so that onPause on the main thread sees the looper
                // this thread created.
                baiduLooper = Looper.myLooper();
                baiDuManger = new BaiDuManager(MainActivity.this);
                baiDuManger.SetMainListener(MainActivity.this);
                userId = LoginManager.getInstance().getLastUsernameUnicom();
                userId = PhoneUtils.getReasonablePhoneNumber(userId);
                userId = CodeObfuscationUtils.isObfuscate(userId);
                baiDuManger.getBindIpTVList(userId);
                Looper.loop();
            }
        }).start();

        UIProvider.getInstance().getNotifier().reset();
    }
	
	@Override
	protected void onPause() {
		super.onPause();
		if (baiduLooper != null) {
			// quitSafely lets messages that are already due run first; loop() then returns and the
			// worker thread ends.
			baiduLooper.quitSafely();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		isout = false;
        ReLoginVsmListenerManager.getInstance().removeListener(this);
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		// The tab icons and containers must be found before setChioceItem runs at the end of this
		// method, because it dereferences them.
		fragmentManager = this.getSupportFragmentManager();

		img_fastseek = (ImageView) findViewById(R.id.img_fastseek);
		img_acer = (ImageView) findViewById(R.id.img_acer);
		img_converse = (ImageView) findViewById(R.id.img_converse);
		img_mine = (ImageView) findViewById(R.id.img_mine);

		mContectHint = (RelativeLayout) findViewById(R.id.hint_layout);
		content_mine = (FrameLayout)findViewById(R.id.content_mine);
		content_conversation = (FrameLayout)findViewById(R.id.content_conversation);

		m_layout = (RelativeLayout)findViewById(R.id.m_layout);
		c_layout = (RelativeLayout)findViewById(R.id.c_layout);
		a_layout = (RelativeLayout)findViewById(R.id.a_layout);
		controller = (Button) findViewById(R.id.controller);
		
		if("6".equals(flag)){
			m_layout.setVisibility(View.GONE);
			c_layout.setVisibility(View.GONE);
			controller.setVisibility(View.VISIBLE);
			
		}else if("4".equals(flag)){
			m_layout.setVisibility(View.VISIBLE);
			c_layout.setVisibility(View.VISIBLE);
			controller.setVisibility(View.GONE);
		}else {
			m_layout.setVisibility(View.GONE);
			c_layout.setVisibility(View.GONE);
			controller.setVisibility(View.VISIBLE);
		}
		// Whichever branch ran above, these calls leave a_layout and c_layout hidden and the
		// controller button shown, so flag only decides m_layout's visibility.
		a_layout.setVisibility(View.GONE);
		c_layout.setVisibility(View.GONE);
		controller.setVisibility(View.VISIBLE);
		
		controller.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(MainActivity.this, ACT_Controller.class));
			}
		});

		mContectHint.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(MainActivity.this, BindBoxActivity.class));
			}
		});
		if ("4".equals(flag)) {
			setChioceItem(0);
		}else {
			setChioceItem(1);
		}
	}


	/**
	 * The tab handlers map to indices 0, 1, 3 and 4; no tab uses index 2, and controlBtn opens
	 * ACT_Controller instead of switching tabs.
	 */
	public void moviesBtn(View view) { // 电影
        setChioceItem(0);
    }

    public void usedBtn(View view) {

        setChioceItem(1);
    }

    public void controlBtn(View view) {
		startActivity(new Intent(MainActivity.this, ACT_Controller.class));
	}


	public void callBtn(View view) {
        setChioceItem(3);

    }

	public void myBtn(View view) {
        setChioceItem(4);
    }

    public void bindingBtn(View view) { // 绑定设备

        startActivity(new Intent(MainActivity.this, BindBoxActivity.class));
    }

    public void searchBtn(View view) {

        startActivity(new Intent(MainActivity.this,
                SearchActivity.class));
    }

    public void messageBtn(View view) {
    }

	public static void name() {
	}

	/**
	 * 切换底部Tab
	 * 
	 * @param index
	 */

    private void setChioceItem(int index) {
        // Every switch uses a single transaction: all icons are reset, every existing fragment is
        // hidden, the chosen one is added or shown, and the icon is highlighted before the commit.
        // For example, choosing 0 twice adds MoviesFragment the first time and only shows it the
        // second time.
        fragmentTransaction = fragmentManager.beginTransaction();
        clearChioce();
        hideFragments(fragmentTransaction);
        switch (index) {
            case 0:// 电影
                // The hint covers the movies tab only while no IPTV box is known;
                // getOnMainBaiduIptv keeps IshasIptvLIst current.
                if (IshasIptvLIst) {
                    mContectHint.setVisibility(View.GONE);
                } else {
                    mContectHint.setVisibility(View.VISIBLE);
                }
                content_mine.setVisibility(View.GONE);
                if (mMoviesFragment == null) {
                    mMoviesFragment = new MoviesFragment();
                    fragmentTransaction.add(R.id.content, mMoviesFragment);
                } else {
                    fragmentTransaction.show(mMoviesFragment);
                }
                break;

            case 1:// app
                mContectHint.setVisibility(View.GONE);
                content_mine.setVisibility(View.GONE);
                if (mAppFragment == null) {
                    mAppFragment = AppFragment.newInstance();
                    fragmentTransaction.add(R.id.content, mAppFragment);
                } else {

                    fragmentTransaction.show(mAppFragment);
                }

                break;

             case 3:// 对话
                mContectHint.setVisibility(View.GONE);
                content_mine.setVisibility(View.GONE);

                if (mKeFuFragment == null) {
                    mKeFuFragment = new KeFuFragment();
                    fragmentTransaction.add(R.id.content, mKeFuFragment,
                            "mConversFragment");
                } else {
                    fragmentTransaction.show(mKeFuFragment);
                }

                break;
            case 4:// 我的
                // Unlike the other tabs, a new MineFragment is created on every visit and replaces
                // whatever is in the separate content_mine container, which is made visible only
                // here.
                content_conversation.setVisibility(View.GONE);
                mContectHint.setVisibility(View.GONE);
                content_mine.setVisibility(View.VISIBLE);
                mMineFragment = new MineFragment();
                fragmentTransaction.replace(R.id.content_mine, mMineFragment);
                break;

            default:
                break;
        }
        // Runs after clearChioce, so exactly one icon shows its pressed image; an unknown index
        // leaves all icons grey.
        setChioce(index);
        this.index = index;

        // Nothing above takes effect on screen until this commit.
        fragmentTransaction.commit();
    }
	
	/**
	 * 将所有的Tab置为灰色
	 */

	private void clearChioce() {
		// Each icon's bitmap is decoded again from resources every time a tab is switched.
		img_fastseek.setImageBitmap(BitmapFactory.decodeResource(
				getResources(), R.drawable.icon_fastseek_normal));
		img_acer.setImageBitmap(BitmapFactory.decodeResource(
				getResources(), R.drawable.icon_acer_normal));
		img_converse.setImageBitmap(BitmapFactory.decodeResource(
				getResources(), R.drawable.icon_converse_normal));
		img_mine.setImageBitmap(BitmapFactory.decodeResource(getResources(),
				R.drawable.icon_mine_normal));
	}

	/**
	 * 根据点击的Tab切换不同的图片
	 * 
	 * @param index
	 *            选中tab下标
	 */
	private void setChioce(int index) {

		switch (index) {
		case 0:
			img_fastseek.setImageBitmap(BitmapFactory.decodeResource(
					getResources(), R.drawable.icon_fastseek_press));
			break;
		case 1:
			img_acer.setImageBitmap(BitmapFactory.decodeResource(
					getResources(), R.drawable.icon_acer_press));
			break;
	
		case 3:
			img_converse.setImageBitmap(BitmapFactory.decodeResource(
					getResources(), R.drawable.icon_converse_press));
			break;
		case 4:
			img_mine.setImageBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.icon_mine_press));
			break;
		}
	}

	/**
	 * 隐藏碎片
	 * 
	 * @param ft
	 */
	private void hideFragments(FragmentTransaction ft) {

		// Fragments are created lazily, so any that have never been shown are still null and are
		// skipped.
		if (mMoviesFragment != null) {
			ft.hide(mMoviesFragment);
		}
		if (mAppFragment != null) {
			ft.hide(mAppFragment);
		}
		if (mKeFuFragment != null) {
			ft.hide(mKeFuFragment);
		}
		if (mMineFragment != null) {
			ft.hide(mMineFragment);
		}
	}

    public static class PluginItem {
		public String pluginPath;
		public PackageInfo packageInfo;
		public String launcherActivityName;
		public String launcherServiceName;
	}


    /*
     * 绑定心跳服务
     */
	private HeartbeatService heartService;
	public void toBind(){
		// BIND_AUTO_CREATE starts HeartbeatService if it is not running; heartService stays null
		// until onServiceConnected is called.
		Intent bindIntent =new Intent(MainActivity.this, HeartbeatService.class);
		bindService(bindIntent, mConnection, BIND_AUTO_CREATE);
	}
	
	private ServiceConnection mConnection = new ServiceConnection() {

		@Override
		public void onServiceDisconnected(ComponentName name) {
			heartService = null;
		}
		@Override
		public void onServiceConnected(ComponentName className, IBinder service) {
			// The binder is cast to HeartbeatService.HeartbeatBinder, so this binding only works
			// with that service's binder type.
			heartService = ((HeartbeatService.HeartbeatBinder) service)
					.getService();
		}
	};

	
	/**
	 * 重新登录并缓存返回的信息
	 */
	@Override
	public void onReLoginVsm(final String carridID) {

		// The login is a network call, so it runs on its own thread; a new thread is started for
		// each callback.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
                mCache = MyApplication.mCache;
                Bundle bundle = new Bundle(); // 客户端消息传递对象
                bundle.putCharSequence("carridID",carridID);
                // 登录并获取app用的sessionId
                String result = CloudClientFactory.getCloudClient()
                        .loginByUserId(bundle);
                // 解析webservers返回的结果
                LoginBean loginbean = TVJsonlParser.getInstance().parseLoginByUserId(
                        result);
    /*
         * 登录后去缓存相应地址
         */
                if (loginbean != null && loginbean.getSessionid() != null) {
                    // The session id and the category values are stored under fixed keys in the
                    // shared ACache, and only when a session id came back.
                    mCache.put("SessionId", loginbean.getSessionid());
                    mCache.put("APP", loginbean.getRootFourthCategory());
                    mCache.put("NEW_APP", loginbean.getNewStoreDSM());
                    mCache.put("Movie", loginbean.getDUIVideoCategory());
                    mCache.put("iqyType", loginbean.getCarrierIqyType());

                    mCache.put("iqyCategory",loginbean.getIqiyiCategory());
                    DebugLogs.d("HttpRequest", loginbean.toString());
                    // The refresh listener is called on this worker thread, not on the main
                    // thread.
                    RefreshManager.getInstance().getListener().OnRefreshListener();
                } else {
                    DebugLogs.d("HttpRequest", "登录异常");
                }
			}
		}).start();
	}

    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there:
     * what 0 hides the bind hint and what 1 shows it.
     */
    private Handler mhandler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				mContectHint.setVisibility(View.GONE);
				break;

			case 1:
				mContectHint.setVisibility(View.VISIBLE);
				break;
			default:
				break;
			}
		}

    };

	@Override
	public void getOnMainBaiduIptv(int size) {
		// For example, size 3 with index 0 sends 0 and hides the hint, size 0 with index 0 sends 1
		// and shows it, and on any other tab the hint is always hidden.
		if (size > 0 ){
			IshasIptvLIst = true;
		}else{
			IshasIptvLIst = false;
		}
		switch (index) {
		case 0:
			if (size > 0) {
				mhandler.sendEmptyMessage(0);
			}else{
				mhandler.sendEmptyMessage(1);
			}
			break;

		default:
			mhandler.sendEmptyMessage(0);
			break;
		}
	}
}
