/*
 * Shows the user's consumption records for one month in a list, fetched through SeverManager.
 * initData registers this activity as SeverManager's listener and asks for the current month as a
 * yyyyMM key, page 1, up to 200 rows. Each reply lands in onConsumptionList, which toggles the
 * empty hint, builds a new PaymentAdapter around the list and counts the reply in index. The query
 * button sends the typed text as the key instead. The month field is shared by the request key,
 * the empty-reply branch and the label the adapter shows above the first row, so changing it in
 * one place changes the others.
 */
package com.org.wohome.video.module.Mine.module.Historical;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.org.wohome.video.R;
import com.org.wohome.video.library.data.entity.ConsumptionInfor;
import com.org.wohome.video.library.logs.DebugLogs;
import com.org.wohome.video.library.tools.StringHelper;
import com.org.wohome.video.library.tools.Util;
import com.org.wohome.video.main.BaseActivity;
import com.org.wohome.video.module.Mine.manager.SeverManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PaymentRecordActivity extends BaseActivity implements View.OnClickListener, SeverManager.OnListener {
	private TextView no_pay_hint;
	private ListView pay_list;
	private PaymentAdapter adapter;
	
	/**
	 * Counts the replies received; it is set to 0 in onCreate, onPause and onDestroy and limits
	 * the empty-reply branch to index values below 6.
	 */
	private int index;
	
	private EditText et_date;
	private Button btn_query;
	
	private Calendar c = Calendar.getInstance();
	
	private int year = c.get(Calendar.YEAR);
	/**
	 * Calendar.MONTH starts at 0, so adding 1 gives the usual number: in March it is 2 + 1 = 3.
	 */
	private int month = c.get(Calendar.MONTH) + 1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_pay_record);
		index = 0;
		initTitleBar();
		initView();
		initData();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		index = 0;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		index = 0;
	}
	
	private void initTitleBar() {
		TextView title = (TextView) findViewById(R.id.title);
		title.setText("消费记录");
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
	
	private void initData() {
		// This must run before request because the reply is delivered only to the listener field;
		// the manager is a singleton, so this replaces any listener set by an earlier screen.
		SeverManager.getInstance().setOnListener(this);
		showLoading();
		DebugLogs.e("initData", "year------>>" + year);
		DebugLogs.e("initData", "month------>>" + month);
		// With year 2018 and month 3 the key is "2018" + "03" = "201803".
		SeverManager.getInstance().request(String.valueOf(year) + getMonth(month), 1, 200);
	}
	
	/**
	 * Pads to two digits by prefixing "0" to any value up to 9: 3 gives "03", 11 gives "11", and 0
	 * gives "00".
	 */
	private String getMonth(int month) {
		if(month <= 9) {
			return "0" + String.valueOf(month);
		}else {
			return String.valueOf(month);
		}
	}

	@Override
	public void onConsumptionList(List<ConsumptionInfor> consumptionList) {
		DebugLogs.e("Content", "consumptionList------>>" + consumptionList);
		// && binds tighter than ||, so the branch runs for a null list, or for an empty list while
		// index is below 6; an empty reply at index 6 skips it.
		if(consumptionList == null || consumptionList.size() <= 0 && index < 6) {//如果为空，再次查询一次
			// month is lowered before showAdapter runs, so an empty reply for March leaves the
			// adapter's label at 2; a follow-up request is sent only once month falls below 0.
			month--;
			if(month < 0) {
				SeverManager.getInstance().request(String.valueOf(year) + getMonth(month), 1, 200);
			}
		}
		// The hint shows for both a null and an empty reply, and the list is still rebuilt so any
		// old rows disappear.
		if(consumptionList != null && consumptionList.size() > 0) {
			no_pay_hint.setVisibility(View.GONE);
		}else {
			no_pay_hint.setVisibility(View.VISIBLE);
		}
		showAdapter(consumptionList);
		index++;
	}

	private void showAdapter(List<ConsumptionInfor> consumptionList) {
		// A new adapter is built for each reply, so rows replace the previous result rather than
		// being appended.
		closeLoading();
		adapter = new PaymentAdapter(PaymentRecordActivity.this, consumptionList);
		adapter.setMonth(month);
		pay_list.setAdapter(adapter);
	}

	private void initView() {
		no_pay_hint = (TextView) findViewById(R.id.no_pay_hint);
		pay_list = (ListView) findViewById(R.id.pay_list);
		et_date = (EditText) findViewById(R.id.editText1);
		btn_query = (Button) findViewById(R.id.button1);
		btn_query.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The typed text is sent as the query key unchanged, with page size 100. The reply
				// arrives in onConsumptionList like the first query.
				String date = et_date.getText().toString().trim();
				// 首行的月份标签显示所查询的月份（年月，如201801）
				if (date.length() == 6) {
					// For "201801" the last two characters "01" become month 1, which the adapter
					// shows as its label.
					month = StringHelper.parseInt(date.substring(4));
				}
				SeverManager.getInstance().request(date, 1, 100);
			}
		});
	}

	@Override
	public void onClick(View arg0) {
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) { 
			CloseActivity();
		}
		return false;
	}
	
	/**
	 * 关闭活动页面
	 */
	private void CloseActivity() {
		finish();
	}
	
	/**
	 * Adapter for one reply's records. A null list is replaced by an empty one, so getCount
	 * returns 0 and no row is drawn.
	 */
	public class PaymentAdapter extends BaseAdapter {

		private ViewHolder viewholder = null;
		private Activity context = null;
		private List<ConsumptionInfor> list = null;
		/**
		 * Month number printed above row 0 only; it is 0 until setMonth is called.
		 */
		private int shownMonth = 0;

		public PaymentAdapter(Activity mContext,List<ConsumptionInfor> mList) {
			context = mContext;
			if (mList == null) {
				mList = new ArrayList<ConsumptionInfor>();
			}
			list = mList;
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
			return position;
		}
		
		public void setMonth(int month) {
			shownMonth = month;
		}

		@SuppressLint("SimpleDateFormat")
		@Override
		public View getView(int position, View v, ViewGroup parent) {
			// Recycled row views are reused, and a new one is inflated only when the list passes
			// none.
			if (v == null) {
				v = LayoutInflater.from(context).inflate(R.layout.list_item_text, null);
			}
			// A single holder is shared by all rows, and its fields are looked up again from v on
			// every call, so it holds only the current row's views.
			if (viewholder == null) {
				viewholder = new ViewHolder();
			}
			viewholder.item_name = (TextView) v.findViewById(R.id.item_name);
			viewholder.item_date = (TextView) v.findViewById(R.id.item_date);
            viewholder.tv_item_month = (TextView) v.findViewById(R.id.tv_item_month);
			viewholder.item_mode = (TextView) v.findViewById(R.id.item_mode);
			viewholder.item_money = (TextView) v.findViewById(R.id.item_money);

			if (list != null) {
				// StartTime must have at least 8 characters; "20180315..." becomes "18-03-15" by
				// taking characters 2–3, 4–5 and 6–7.
				String StartTime = list.get(position).getStartTime().trim();
				String time = StartTime.substring(2,4) + "-" + StartTime.substring(4,6) + "-" + StartTime.substring(6,8);
				String ProductName = list.get(position).getProductName().trim();
				String fee = String.valueOf(list.get(position).getFee());
				// Fee is cut by digits: 1234 gives "12.3元", 100 gives "1.0元", 50 gives "0.5元", and
				// 7 gives "0.07元".
				if(list.get(position).getFee() >= 100) {
					fee = fee.substring(0,fee.length() - 2) + "." + fee.substring(fee.length() - 2,fee.length() - 1) + "元";//只保留1位小数
				}else if(list.get(position).getFee() >= 10 && list.get(position).getFee() < 100) {
					fee = "0." + fee.substring(0,1) + "元";
				}else {
					fee = "0.0" + fee + "元";
				}
				
					// Other rows hide the label explicitly because a recycled view that was once
					// row 0 would otherwise keep it visible.
					if(position == 0) {
						viewholder.tv_item_month.setText(shownMonth+"月");
						viewholder.tv_item_month.setVisibility(View.VISIBLE);
					} else {
						viewholder.tv_item_month.setVisibility(View.GONE);
					}
					// The order mode and domain type are stored as strings and parsed with
					// Integer.parseInt, so a non-numeric value throws NumberFormatException while
					// the row is drawn.
					viewholder.item_mode.setText(""+Util.getMode(Integer.parseInt(list.get(position).getOrderMode())));
					viewholder.item_money.setText(""+fee);
					viewholder.item_name.setText(ProductName +" ("+Util.getDomainType(Integer.parseInt(list.get(position).getDomainType()))+")");
					viewholder.item_date.setText(""+time);
				
				
			}
			return v;
		}

		class ViewHolder {
			TextView  item_name;
			TextView item_date;
			TextView item_mode;
			TextView item_money;
			TextView tv_item_month;
		}

		
	}
	
}
