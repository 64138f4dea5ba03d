/*
 * Shows stored messages in two tabs, system and activity, over one list view. onCreate binds the
 * title bar and views, then initData reads the messages from MessageDBManager, sorts them by
 * activity type into two lists and opens the system tab. A tab click resets both tabs' colours,
 * highlights the chosen one and gives the list a new MessageAdapter over that tab's list, with a
 * hint text when the list is empty. The back key and the title's left button both finish the
 * activity.
 */
package com.org.wohome.video.module.Mine.module.Message;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.org.wohome.video.R;
import com.org.wohome.video.library.data.entity.MessageInfor;
import com.org.wohome.video.library.imagetools.BitmapUtil;
import com.org.wohome.video.main.BaseActivity;
import com.org.wohome.video.module.Mine.module.database.MessageDBManager;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseActivity implements View.OnClickListener {
	/** 系统消息按钮 */
	private Button video_his_btn;
	/** 活动消息按钮 */
	private Button apply_his_btn;

	/** 系统消息文字 */
	private TextView video_his_hint;
	/** 活动消息文字 */
	private TextView apply_his_hint;
	/** 没有消息提示 */
	private TextView no_history_text;

	/** 消息列表 */
	private ListView map_history_list;

	/** 消息列表适配器 */
	private MessageAdapter msg_adapter;
	
	/**
	 * Holds the messages from the last database read; sys_Message and act_Message hold its items,
	 * split by type.
	 */
	private List<MessageInfor> list_Message = new ArrayList<MessageInfor>();
	
	/** 系统消息 */
	private List<MessageInfor> sys_Message = new ArrayList<MessageInfor>();
	
	/** 运营消息 */
	private List<MessageInfor> act_Message = new ArrayList<MessageInfor>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message);
		initTitleBar();
		initView();
		initData();
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		// The loading indicator shown here is closed in showAdapter, which setControlBG(0) reaches
		// at the end of this method.
		showLoading();
		if(list_Message.size() > 0){
			list_Message.clear();
		}
		list_Message = MessageDBManager.getData(this);
		if(sys_Message.size() > 0){
			sys_Message.clear();
		}
		if(act_Message.size() > 0){
			act_Message.clear();
		}
		// Type "1" goes to the system list and "2" to the activity list. A message with any other
		// type, or a null type, lands in neither list and is never shown. For example, types 1, 2
		// and 3 give one system message, one activity message and one dropped.
		for (int i = 0; i < list_Message.size(); i++) {
			String actType = list_Message.get(i).getActivityType();//1系统消息 2运营消息
			if("1".equals(actType)){
				sys_Message.add(list_Message.get(i));
			}else if("2".equals(actType)){
				act_Message.add(list_Message.get(i));
			}
		}
		// Opens on the system tab without a reset first, so the other tab keeps its look from the
		// layout.
		setControlBG(0);
	}

	/**
	 * 初始化标题
	 */
	private void initTitleBar() {
		((TextView) findViewById(R.id.title)).setText("消息中心");
		Button btn_left = (Button) findViewById(R.id.btn_left);
		btn_left.setVisibility(View.VISIBLE);
		btn_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CloseActivity();
			}
		});

		Button btn_right = (Button) findViewById(R.id.btn_right);
		btn_right.setVisibility(View.GONE);
	}

	/**
	 * 初始化布局
	 */
	private void initView() {
		video_his_btn = (Button) findViewById(R.id.videoHisBtn);
		video_his_btn.setOnClickListener(this);
		apply_his_btn = (Button) findViewById(R.id.applyHisBtn);
		apply_his_btn.setOnClickListener(this);

		video_his_hint = (TextView) findViewById(R.id.video_his_text);
		apply_his_hint = (TextView) findViewById(R.id.apply_his_text);
		no_history_text = (TextView) findViewById(R.id.no_his_hint);

		map_history_list = (ListView) findViewById(R.id.history_list);
	}

	@Override
	public void onClick(View v) {
		// Both tabs are reset before one is highlighted, so only the clicked tab stays coloured;
		// without this the earlier tab would stay highlighted too. Views other than the two tab
		// buttons get only the reset.
		resetImgBg();
		switch (v.getId()) {
		case R.id.videoHisBtn:
			setControlBG(0);
			break;
		case R.id.applyHisBtn:
			setControlBG(1);
			break;
		}
	}

	/**
	 * 设置控件状态
	 * 
	 * @param i 0 系统消息，1 活动消息
	 */
	private void setControlBG(int i) {
		// Any value other than 0 or 1 changes nothing, and the list keeps its current adapter.
		switch (i) {
		case 0:
			video_his_hint.setTextColor(getResources().getColor(R.color.convers_text_bg));
			video_his_btn.setBackgroundResource(R.drawable.text_bg);
			showAdapter(0);
			break;
		case 1:
			apply_his_hint.setTextColor(getResources().getColor(R.color.convers_text_bg));
			apply_his_btn.setBackgroundResource(R.drawable.text_bg);
			showAdapter(1);
			break;
		}

	}

	private void query() {
	}

	/**
	 * 显示对应类型的消息列表
	 * 
	 * @param i 0 系统消息，1 活动消息
	 */
	private void showAdapter(int i) {
		switch (i) {
		case 0:// 系统消息
			// A fresh adapter is built on each switch over the shared tab list, so the list view
			// redraws from that tab's data.
			msg_adapter = new MessageAdapter(this, sys_Message);
			if (sys_Message.size() > 0) {
				no_history_text.setVisibility(View.GONE);
			} else {
				no_history_text.setText("暂无系统消息");
				no_history_text.setVisibility(View.VISIBLE);
			}
			break;
		case 1:// 活动消息
			msg_adapter = new MessageAdapter(this, act_Message);
			if (act_Message.size() > 0) {
				no_history_text.setVisibility(View.GONE);
			} else {
				no_history_text.setText("暂无活动消息");
				no_history_text.setVisibility(View.VISIBLE);
			}
			break;
		}
		// Closes the indicator opened in initData; it is also called on every later tab click.
		closeLoading();
		map_history_list.setAdapter(msg_adapter);		
	}

	/**
	 * 重置文字颜色和按钮背景
	 */
	private void resetImgBg() {
		video_his_hint.setTextColor(getResources().getColor(R.color.conversation_null_hint_text_color));
		apply_his_hint.setTextColor(getResources().getColor(R.color.conversation_null_hint_text_color));

		video_his_btn.setBackgroundResource(R.color.transparent);
		apply_his_btn.setBackgroundResource(R.color.transparent);
	}

	/**
	 * Binds each message to a row of act_message_item: its time, title, the text of its type value
	 * and its third picture.
	 */
	public class MessageAdapter extends BaseAdapter {
		/** 消息View构建缓存类 */
		private ViewHolder viewholder = null;

		private Activity context = null;

		private List<MessageInfor> list = null;

		class ViewHolder {
			/** 时间显示 */
			private TextView tv_time_msg;
			/** 标题显示 */
			private TextView tv_title_msg;
			/** 消息内容 */
			private TextView tv_explain_msg;
			/** 消息图片 */
			private ImageView img_content_msg;
		}

		public MessageAdapter(Activity context, List<MessageInfor> list) {
			this.context = context;
			// A null list is replaced by an empty one, so getCount gives 0 instead of failing.
			this.list = list == null ? new ArrayList<MessageInfor>() : list;
		}

		@Override 
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The position serves as the id, so ids follow list order, not the message.
			return position;
		}

		@Override
		@SuppressLint("SimpleDateFormat")
		public View getView(int position, View v, ViewGroup parent) {

			// A row is inflated only when there is no view to reuse; a reused row carries its
			// holder in its tag.
			if (null == v) {
				viewholder = new ViewHolder();
				v = LayoutInflater.from(context).inflate(R.layout.act_message_item, parent, false);
				v.setTag(viewholder);
			} else {
				viewholder = (ViewHolder) v.getTag();
			}

			// The holder's views are looked up again on every call, for new and reused rows alike.
			viewholder.tv_time_msg = (TextView) v.findViewById(R.id.tv_time_msg);
			viewholder.tv_title_msg = (TextView) v.findViewById(R.id.tv_title_msg);
			viewholder.tv_explain_msg = (TextView) v.findViewById(R.id.tv_explain_msg);			
			viewholder.img_content_msg = (ImageView) v.findViewById(R.id.img_content_msg);

			// Appending "" turns a null time, title or text into the string "null". getTypeValue()
			// must not be null, or binding the row fails.
			if (null != list) {
				// 设置推送时间
				viewholder.tv_time_msg.setText(list.get(position).getCurrentTime() + "");

				// 设置标题
				viewholder.tv_title_msg.setText(list.get(position).getTitle() + "");				
				
				// 设置推送详情
				viewholder.tv_explain_msg.setText(list.get(position).getTypeValue().getText() + "");
				
				// 设置推送图片
				BitmapUtil.getInstance().setImgView(context, list.get(position).getTypeValue().getPicture3() + "", viewholder.img_content_msg);
			}
			return v;
		}
	}
	
	/**
	 * 点击返回和左上角按钮 结束当前activity
	 */
	private void CloseActivity() {
		finish();
	}

	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
            // Only the first back press finishes; repeats from a held key are ignored.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    CloseActivity();
            }
            // Returns false for every key, reporting the event as not handled here.
            return false;
    }
}
