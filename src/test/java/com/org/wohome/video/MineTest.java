/*
 * Covers the Mine tab and the screens it opens, with data seeded through AppHost and shared
 * preferences before the main screen starts. The tab's list is walked item by item. The default
 * box label is checked for bound and unbound defaults. Payment records are queried by month, and
 * pushes sent through the push server to this install's JPush registration id are read back in the
 * message centre, split by activityType.
 */
package com.org.wohome.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.org.wohome.video.library.data.Content;
import com.org.wohome.video.library.data.sharedPreferences.BindNameShared;
import com.org.wohome.video.library.manager.SharedManager;
import com.org.wohome.video.main.MainActivity;
import com.org.wohome.video.module.Mine.module.Historical.PaymentRecordActivity;
import com.org.wohome.video.module.Mine.module.Message.MessageActivity;
import com.org.wohome.video.module.Mine.module.database.MessageDBManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import cn.jpush.android.api.JPushInterface;

/** The Mine tab, payment records and the message centre. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

	/** the data's registered user: the launcher logs it in again */
	private static final String PHONE = "13800000001";

	private final AppHost host = new AppHost();

	@Test
	public void mineTabShowsUserAndDefaultBoxAndOpensEachScreen() {
		String phone = AppHost.freshPhone();
		AppHost.bindBox(phone, "sh8y90002", "237", "0");
		AppHost.defaultBox("sh0002", "237");
		// Gives sh0002 a display name, so the label shows the name instead of the id. The next
		// test leaves the name out and sees the id.
		BindNameShared.setBindBoxData(RuntimeEnvironment.getApplication(), "sh0002", "客厅");
		MainActivity main = host.mainScreen(phone);
		// The label depends on the box being bound, so this waits until the box list holding
		// sh0002 has arrived.
		host.run(10000, () -> Content.iptvList.contains("sh0002"));
		View mine = mine(main);
		assertEquals(phone, AppHost.text(mine, R.id.tv_mine_user_name));
		assertEquals("默认机顶盒：客厅", AppHost.text(mine, R.id.tv_mine_box_name));

		ListView list = mine.findViewById(R.id.lv_mine_list);
		List<String> opened = new ArrayList<>();
		// Opens each item in turn, records the class that came on top, and returns to the main
		// screen before the next. The expected string fixes both which screens open and their
		// order.
		for (int i = 0; i < list.getCount(); i++) {
			AppHost.clickItem(list, i);
			host.run(3000, () -> host.top() != main);
			opened.add(host.top().getClass().getSimpleName());
			host.top().finish();
			host.run(3000, () -> host.top() == main);
		}
		assertEquals("[PaymentRecordActivity, BindBoxActivity, MessageActivity, AccountManageActivity, AboutActivity]",
				opened.toString());
	}

	@Test
	public void defaultBoxTextNamesTheBoxOnlyWhileItIsBound() {
		String phone = AppHost.freshPhone();
		AppHost.bindBox(phone, "tj8y90003", "237", "0");
		AppHost.defaultBox("tj0003", "237");
		MainActivity main = host.mainScreen(phone);
		host.run(10000, () -> Content.iptvList.contains("tj0003"));
		// bound, no name given: its id
		assertEquals("默认机顶盒：tj0003", AppHost.text(mine(main), R.id.tv_mine_box_name));
		// the offline box can never be bound: saved as default but not bound
		SharedManager.getInstance().add("default_box", "bj0004");
		// mine() taps the tab again, so the label is read after the preference change.
		assertEquals("未设置默认机顶盒", AppHost.text(mine(main), R.id.tv_mine_box_name));
		// With no default saved at all, the label reads the same.
		SharedManager.getInstance().delete("default_box");
		assertEquals("未设置默认机顶盒", AppHost.text(mine(main), R.id.tv_mine_box_name));
	}

	@Test
	public void paymentRecordsShowTheMonthsConsumptionAndATypedMonthsOrTheHint() {
		// The fixed PHONE is used because the payment records belong to that user, not to a fresh
		// number.
		MainActivity main = host.mainScreen(PHONE);
		mine(main).<ListView>findViewById(R.id.lv_mine_list).performItemClick(null, 0, 0);
		PaymentRecordActivity pay = host.runUntil(PaymentRecordActivity.class, 3000);
		ListView rows = pay.findViewById(R.id.pay_list);
		host.run(5000, () -> rows.getCount() > 0);
		Calendar now = Calendar.getInstance();
		// The label is the 1-based month followed by 月. For Calendar.MONTH 2, the label is 3月.
		// Dates are yy-MM- followed by a two-digit day.
		String month = (now.get(Calendar.MONTH) + 1) + "月", day = new SimpleDateFormat("yy-MM-").format(now.getTime());
		int today = now.get(Calendar.DAY_OF_MONTH);
		// the data's records of this month (days 3 and 8, no later than today), fee in fen
		assertEquals(Arrays.asList(
				Arrays.asList(month, "雪域追踪 单片点播 (娱乐视频)", "10.0元", day + String.format("%02d", Math.min(3, today)), "金额订购"),
				Arrays.asList("星际赛车 (娱乐视频)", "10.0元", day + String.format("%02d", Math.min(8, today)), "IPTV积分订购")),
				AppHost.itemTexts(rows));
		assertEquals(View.GONE, pay.findViewById(R.id.no_pay_hint).getVisibility());

		// a typed month: its own records, the label naming that month
		Calendar last = Calendar.getInstance();
		// Calendar.add rolls the year back in January, so the yyyyMM text stays a valid month.
		last.add(Calendar.MONTH, -1);
		query(pay, new SimpleDateFormat("yyyyMM").format(last.getTime()));
		host.run(5000, () -> AppHost.itemTexts(rows).toString().contains("破晓"));
		List<List<String>> shown = AppHost.itemTexts(rows);
		assertEquals(2, shown.size());
		// Only the first row starts with the month label, so its title is at index 1 and its fee
		// at index 2.
		assertEquals(Arrays.asList((last.get(Calendar.MONTH) + 1) + "月", "影视会员 包月 (娱乐视频)", "19.9元"), shown.get(0).subList(0, 3));
		assertEquals("电信积分订购", shown.get(0).get(4));
		// The second row has no month label, so its title is at index 0 and its fee at index 1.
		assertTrue(shown.get(1).get(0).startsWith("破晓 单片点播") && shown.get(1).get(1).equals("15.0元"));
		// a three-digit fee: 500 fen is 5.0元
		last.add(Calendar.MONTH, -1);
		query(pay, new SimpleDateFormat("yyyyMM").format(last.getTime()));
		host.run(5000, () -> AppHost.itemTexts(rows).toString().contains("城市之光"));
		assertEquals("5.0元", AppHost.itemTexts(rows).get(0).get(2));
		// a month without any
		query(pay, "201001");
		// A month with no records empties the list and shows the hint.
		assertTrue(host.run(5000, () -> rows.getCount() == 0));
		assertEquals(View.VISIBLE, pay.findViewById(R.id.no_pay_hint).getVisibility());
		assertEquals("暂无消费记录", AppHost.text(pay, R.id.no_pay_hint));
	}

	@Test
	public void messageCentreShowsPushedMessagesByType() {
		MainActivity main = host.mainScreen(AppHost.freshPhone());
		String regId = JPushInterface.getRegistrationID(main);
		push(regId, "1", "系统升级通知", "今晚零点系统升级");
		push(regId, "2", "会员五折", "本周会员五折");
		// Waits until both pushes are stored in the message database before the centre is opened.
		host.run(10000, () -> MessageDBManager.getData(main).size() == 2);

		ListView mineList = mine(main).findViewById(R.id.lv_mine_list);
		// Position 2 of the Mine list is the message centre, following the order the first test
		// records.
		mineList.performItemClick(null, 2, 2);
		MessageActivity messages = host.runUntil(MessageActivity.class, 3000);
		ListView list = messages.findViewById(R.id.history_list);
		assertEquals("系统升级通知", AppHost.text(firstRow(list), R.id.tv_title_msg));
		assertEquals("今晚零点系统升级", AppHost.text(firstRow(list), R.id.tv_explain_msg));
		assertEquals(1, list.getCount());
		// applyHisBtn switches tabs. The list then shows the activityType 2 push instead of the
		// type 1 push.
		messages.findViewById(R.id.applyHisBtn).performClick();
		assertEquals(1, list.getCount());
		assertEquals("会员五折", AppHost.text(firstRow(list), R.id.tv_title_msg));
		assertEquals("本周会员五折", AppHost.text(firstRow(list), R.id.tv_explain_msg));
		assertEquals(View.GONE, messages.findViewById(R.id.no_his_hint).getVisibility());
	}

	@Test
	public void messageTabsShowTheEmptyHintWhenNoneOfTheirTypeCame() {
		MainActivity main = host.mainScreen(AppHost.freshPhone());
		// a message of another type belongs to neither tab
		push(JPushInterface.getRegistrationID(main), "3", "其他", "其他类型");
		host.run(10000, () -> MessageDBManager.getData(main).size() == 1);
		// Started directly instead of through the Mine list, since only the centre's tabs are
		// under test.
		host.start(new android.content.Intent(main, MessageActivity.class));
		Activity messages = host.top();
		ListView list = messages.findViewById(R.id.history_list);
		assertEquals(0, list.getCount());
		assertEquals("暂无系统消息", AppHost.text(messages, R.id.no_his_hint));
		messages.findViewById(R.id.applyHisBtn).performClick();
		assertEquals(0, list.getCount());
		assertEquals("暂无活动消息", AppHost.text(messages, R.id.no_his_hint));
	}

	/** Opens the Mine tab by its button and returns the tab's view. */
	private View mine(MainActivity main) {
		AppHost.clickText(main, "我的");
		host.run(300, null);
		return main.getSupportFragmentManager().findFragmentById(R.id.content_mine).getView();
	}

	private static void query(PaymentRecordActivity pay, String month) {
		((EditText) pay.findViewById(R.id.editText1)).setText(month);
		pay.findViewById(R.id.button1).performClick();
	}

	/** A message sent to this install through the push server, as the operator's console sends one. */
	private static void push(String regId, String activityType, String title, String text) {
		// The validity window starts in the past and ends far ahead, so the message counts as
		// current whenever the test runs. taskId comes from the title's hash. Title and text go
		// into the JSON unescaped, so they must not contain quotes or backslashes.
		String message = "{\"actEffectiveTime\":\"20180101000000\",\"actFailureTime\":\"20991231000000\",\"appearance\":1,"
				+ "\"activityType\":\"" + activityType + "\",\"title\":\"" + title + "\",\"type\":\"1\",\"taskId\":\"t" + title.hashCode()
				+ "\",\"msgmodel\":\"1\",\"recChannel\":\"push\",\"msgModelValue\":{\"delaytime\":0},"
				+ "\"typeValue\":{\"text\":\"" + text + "\",\"picture3\":\"\"},\"intentExtra\":{\"key\":\"\"}}";
		com.google.gson.JsonObject body = new com.google.gson.JsonObject();
		body.addProperty("regId", regId);
		body.addProperty("title", title);
		body.addProperty("message", message);
		// Gson escapes the inner message string when it is wrapped in the outer body.
		AppHost.post("/jpush/push", body.toString());
	}

	private static View firstRow(ListView list) {
		return list.getAdapter().getView(0, null, list);
	}
}
