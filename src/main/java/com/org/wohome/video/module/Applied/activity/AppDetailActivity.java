/*
 * Screen that shows one app's details along with a row of recommended apps. onCreate reads the app
 * id from the "APPID" extra, or, when that extra is absent, pulls it out of the JSON in the "data"
 * extra through getAppid. It then sends the detail, authorization and recommendation requests
 * through the presenter. The replies fill in the title, control type, description, size, icon,
 * detail picture and recommendation row. Tapping a recommended app runs all three requests again
 * for that app on this same screen, and the latest detail and authorization replies are kept in
 * fields.
 */
package com.org.wohome.video.module.Applied.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.org.wohome.video.R;
import com.org.wohome.video.library.conversation.logic.LoginManager;
import com.org.wohome.video.library.data.entity.AppByCategory;
import com.org.wohome.video.library.data.entity.AppDetailContent;
import com.org.wohome.video.library.data.entity.AuthorizeApp;
import com.org.wohome.video.library.imagetools.BitmapUtil;
import com.org.wohome.video.library.manager.BaiDuManager;
import com.org.wohome.video.library.tools.CodeObfuscationUtils;
import com.org.wohome.video.library.tools.PhoneUtils;
import com.org.wohome.video.library.tools.ShowImageView;
import com.org.wohome.video.main.BaseActivity;
import com.org.wohome.video.module.Applied.Presenteter.AppDetailPresenter;
import com.org.wohome.video.module.Applied.Presenteter.AppDetailPresenterImp;
import com.org.wohome.video.module.Applied.modle.AppDetailModle;
import com.org.wohome.video.module.Applied.modle.AppDetailModleImp;
import com.org.wohome.video.module.Applied.viewInterface.AppDetailView;
import com.org.wohome.video.module.Conversation.entity.Contactcontact;
import com.org.wohome.video.module.Conversation.modle.TvAssistant.database.MyBoxDBManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AppDetailActivity extends BaseActivity implements AppDetailView {
	private View parent;
	private TextView tv_app_detail_explain,tv_app_size,tv_bt_download;
	private TextView tv_app_title, tv_illustrate;
	private AppDetailPresenter appDetailPresenter;
	/**
	 * Built as a field initializer, so it exists when onCreate creates the presenter around it.
	 */
	private AppDetailModle appDetailModle = new AppDetailModleImp();
	private static String iptvNum;
	private String APPID = null;// 获取应用id
	private String Data = null;
	private String packname = null;
	private AppDetailContent appDetailContent = null;
	private AuthorizeApp authorizeApp = null;
	private Button bt_download;
	private ImageView iv_app_icon;
	private ImageView iv_app_detail;
	private String userId;
	private RelativeLayout rl_download;
	private LinearLayout ll_app_detail;
	private BaiDuManager baiDuMangager;
	protected DisplayImageOptions options;
	protected Button bt_app_button;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private LayoutInflater mInflater;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_detail_activity);
		// 获取应用id
		Intent intent = getIntent();
		// Any of these extras may be missing, in which case the field stays null.
		APPID = intent.getStringExtra("APPID");
		Data = intent.getStringExtra("data");
		packname = intent.getStringExtra("packname");
		appDetailPresenter = new AppDetailPresenterImp(this, appDetailModle);
		// Without an "APPID" extra, the id is taken from the "data" extra, and it can still be
		// null if that extra is missing or can't be parsed.
		if(APPID == null){
			APPID = getAppid(Data);	
			appDetailPresenter.requestAppDetail(APPID,packname);
			appDetailPresenter.requestAuthorizeApp(APPID);
			appDetailPresenter.requestAppRecommend(APPID);
		}else{
			appDetailPresenter.requestAppDetail(APPID,packname);
			appDetailPresenter.requestAuthorizeApp(APPID);
			appDetailPresenter.requestAppRecommend(APPID);
		}
		// mInflater, the views and options are only set after the three requests have gone out,
		// and show and showAppRecomend use them, so the replies must arrive after onCreate
		// returns.
		mInflater = LayoutInflater.from(this);
		initview();
		options = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		baiDuMangager = new BaiDuManager(this);
		// The last username logged in through LoginManager is turned into a phone number by
		// PhoneUtils before being stored in userId.
		userId =  PhoneUtils.getReasonablePhoneNumber(LoginManager
				.getInstance().getLastUsernameUnicom());
		userId = CodeObfuscationUtils.isObfuscate(userId);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// display and disappear are inherited, and they are paired across onStart and onStop.
		display();
	}

	@Override
	protected void onStop() {
		super.onStop();
		disappear();
	}

	

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	// 检查是否绑定机顶盒，未绑定时提示
	private void setQueryTV() {
		List<Contactcontact> myboxList = MyBoxDBManager.getMyBoxData(this);
		// The toast appears only when the box list is null or empty; otherwise each entry's phone
		// number is read and trimmed.
		if (myboxList != null && myboxList.size() > 0) {
			for (int i = 0; i < myboxList.size(); i++) {
				String iptvnum = myboxList.get(i).getPhone().trim();
			}
		} else {
			Toast.makeText(this, "暂无绑定机顶盒", Toast.LENGTH_LONG).show();
		}
	}

	private void initview() {
		tv_app_title = (TextView) findViewById(R.id.tv_app_title);
		tv_bt_download = (TextView) findViewById(R.id.tv_bt_download);
		tv_illustrate = (TextView) findViewById(R.id.tv_illustrate);
		tv_app_detail_explain = (TextView) findViewById(R.id.tv_app_detail_explain);
		tv_app_size = (TextView) findViewById(R.id.tv_app_size);
		bt_download = (Button) findViewById(R.id.bt_download);
		ll_app_detail = (LinearLayout) findViewById(R.id.ll_app_detail);
		iv_app_icon = (ImageView) findViewById(R.id.iv_app_icon);
		iv_app_detail = (ImageView) findViewById(R.id.iv_app_detail);//详情
		bt_app_button = (Button) findViewById(R.id.bt_back);
		rl_download = (RelativeLayout) findViewById(R.id.rl_download);
		parent = findViewById(R.id.app_detail_layout);
		bt_app_button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AppDetailActivity.this.finish();
			}
		});

		// The download row is shown and labelled here, whether or not the details have loaded yet.
		rl_download.setVisibility(View.VISIBLE);
		tv_bt_download.setText("下载安装");
	}

	@Override
	public void show(final AppDetailContent appDetailContent) {
		// A null reply leaves the screen unchanged and keeps any earlier content in the field.
		if (appDetailContent != null) {
			this.appDetailContent = appDetailContent;
			// Joining with "" turns a null name or description into the text "null" instead of
			// throwing.
			tv_app_title.setText("" + appDetailContent.getName());//APP名称
			tv_illustrate.setText("操控：" + controlType(appDetailContent.getControlType()));//操控功能
			tv_app_detail_explain.setText("" + appDetailContent.getDesc());//APP描述
			// The download count is shown as given, followed by the ten-thousands unit. The size
			// goes through getSize, so "20480" shows as 20 MB.
			tv_app_size.setText("下载：" + appDetailContent.getDownNum() + "万次" + " | " + "大小：" + getSize(appDetailContent.getSize()) + "MB");//APP总大小和下载量
			
			// 加载小图
			String url = ShowImageView.getPictureUrl(appDetailContent.getPictures(),0);//小图Url
			BitmapUtil.getInstance().displayImage(this, iv_app_icon, url);
			//加载详情图
			String detail_url = ShowImageView.getPictureUrl(appDetailContent.getPictures(),5);//详情图Url
			// The detail picture goes through the shared ImageLoader, with memory and disk caching
			// taken from options.
			imageLoader.displayImage(detail_url, iv_app_detail, options);
			final String id = appDetailContent.getId();//APPID
			
			// The listener is set again with each reply, and a tap only shows a coming-soon toast.
			bt_download.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Toast.makeText(AppDetailActivity.this, "敬请期待", Toast.LENGTH_LONG).show();
				}
			});
			
		}

	}

	/**
	 * An empty string gives "10". Otherwise the value is parsed as an integer and divided by 1024
	 * with truncation, so "20480" gives "20" and "1500" gives "1". A null or non-numeric value
	 * also gives "10".
	 */
	private String getSize(String size) {
		if (size == null || "".equals(size)) {
			return "10";
		} else {
			try {
				// A value beyond the int range fails to parse and, like any other non-number,
				// falls through to "10".
				return String.valueOf(Integer.valueOf(size) / 1024);
			} catch (NumberFormatException e) {
				return "10";
			}
		}
	}

	/**
	 * Maps the codes "1" through "6" to a control-method label. Any other code, null included,
	 * falls back to the same label as "5".
	 */
	private String controlType(String string) {
		if ("1".equals(string)) {
			return "红外遥控器";
		} else if ("2".equals(string)) {
			return "空鼠遥控器";
		} else if ("3".equals(string)) {
			return "手柄遥控器";
		}else if ("4".equals(string)) {
			return "手机遥控器";
		}else if ("5".equals(string)) {
			return "外置鼠标";
		}else if ("6".equals(string)) {
			return "外置键盘";
		}
		return "外置鼠标";
	}

	@Override
	public void showAppURL(AuthorizeApp authorizeApp) {
		// The record is only stored in the field, and nothing on screen changes. A null reply
		// keeps the previous record.
		if (authorizeApp != null) {
			this.authorizeApp = authorizeApp;
		}
	}

	@Override
	public void showAppRecomend(final List<AppByCategory> AppList) {
		if(AppList != null){
			// Clearing first makes each reply replace the previous row instead of adding to it; a
			// null list leaves the old row in place.
			ll_app_detail.removeAllViews();
			for (int cc_index = 0; cc_index < AppList.size(); cc_index ++) {
				// Passing false for attachToRoot gives the item the container's layout params, and
				// the item is then added to the container explicitly at the end of the loop.
				View detail_item = mInflater.inflate(R.layout.app_detail_item, ll_app_detail, false);
				ImageView iv_recomend_imageview = (ImageView) detail_item.findViewById(R.id.recomend_imageview);//应用推荐的图片
				//加载小图
				String  detail_url = ShowImageView.getPictureUrl(AppList.get(cc_index).getPictures(), 0);
				BitmapUtil.getInstance().displayImage(this,iv_recomend_imageview, detail_url);
				TextView tv_recomend_textview = (TextView)detail_item.findViewById(R.id.recomend_textview);//应用推荐的APP名称
				tv_recomend_textview.setText(AppList.get(cc_index).getName());
				// Copied into a final local so that each click listener holds its own item's
				// position.
				final int index = cc_index;
				iv_recomend_imageview.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Loads the tapped app into this same activity instead of starting a new
						// one; the three replies then replace the details, the authorization
						// record and the row.
						appDetailPresenter.requestAppDetail(AppList.get(index).getId(),AppList.get(index).getPackageName());
						appDetailPresenter.requestAuthorizeApp(AppList.get(index).getId());
						appDetailPresenter.requestAppRecommend(AppList.get(index).getId());
					}
				});
				ll_app_detail.addView(detail_item);
			}
		}
		
	}
	
	/**
	 * Expects outer JSON with a string field "data" that becomes JSON once its backslashes are
	 * removed, and returns that inner object's "contentId". For example,
	 * {"data":"{\"contentId\":\"42\"}"} gives "42". It returns null for null input, a missing
	 * "data" field, or inner text that JSONObject can't parse.
	 */
	public String getAppid(String data){
		if(data != null){
			 try {
	            Gson gson = new Gson();
	            Map<String, Object> map = new HashMap<String, Object>();
	            //json转换成map
	            Map<String, Object> fromJson = gson.fromJson(data, map.getClass());
	            Map<String, String> map0 = new HashMap<String, String>();
	            if(fromJson != null){
	               String object = (String) fromJson.get("data");
	               if(object != null){
	                  // Removing every backslash undoes the escaping of the inner JSON's quotes.
	                  String data1 = object.replace("\\", "");
	                  if(data1 != null){
	                     JSONObject jsonObject = new JSONObject(data1);
	                     // optString returns an empty string, not null, when "contentId" is
	                     // missing.
	                     return jsonObject.optString("contentId");
	                  }
	               }
	            }
			 } catch (JSONException e) {
	        		
	         }
		}
		return null;
	}
}
