/*
 * Exercises the customer-service chat shown in MainActivity's third tab. The test plays the agent
 * by posting replies to the helpdesk server and reads the chat list back as type:text lines. The
 * second test hides the chat behind the Mine tab. It checks that agent replies then raise one
 * notification, which is cleared when the main screen resumes and counted from 1 again afterwards.
 */
package com.org.wohome.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.org.wohome.video.library.conversation.value.Constant;
import com.org.wohome.video.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The customer-service chat (MainActivity's tab 3) on the helpdesk stand-in. */
@RunWith(RobolectricTestRunner.class)
public class KeFuTest {

	private final AppHost host = new AppHost();

	@Test
	public void visitorSignsInSendsATextAndSeesTheAgentsReplies() {
		MainActivity main = host.mainScreen(AppHost.freshPhone());
		String visitor = Constant.KeFuCont.DEFAULT_NAME;
		// A base-36 nanoTime suffix makes every message unique, so lines left on the server by
		// earlier runs cannot satisfy the waits.
		String nonce = Long.toString(System.nanoTime(), 36);
		// The greeting is posted before the chat is opened, so the first wait covers a reply that
		// arrived while no chat was shown.
		agent(visitor, "您好，请问有什么可以帮您？" + nonce);
		View chat = openChat(main);
		ListView list = chat.findViewById(R.id.list);
		host.runWithClock(8000, () -> lines(list).contains("1:您好，请问有什么可以帮您？" + nonce));

		((EditText) chat.findViewById(R.id.et_sendmessage)).setText("电视没有声音" + nonce);
		chat.findViewById(R.id.btn_send).performClick();
		host.runWithClock(8000, () -> lines(list).contains("0:电视没有声音" + nonce));
		agent(visitor, "请检查是否静音" + nonce);
		host.runWithClock(8000, () -> lines(list).contains("1:请检查是否静音" + nonce));

		List<String> shown = lines(list);
		int greeting = shown.indexOf("1:您好，请问有什么可以帮您？" + nonce), sent = shown.indexOf("0:电视没有声音" + nonce);
		// Checks order, not only presence: greeting, then the sent text, then the reply. The whole
		// list is printed on failure.
		assertTrue(shown.toString(), greeting >= 0 && sent > greeting && shown.indexOf("1:请检查是否静音" + nonce) > sent);
		// The input box is empty again after sending.
		assertEquals("", ((EditText) chat.findViewById(R.id.et_sendmessage)).getText().toString());
	}

	@Test
	public void agentsRepliesWhileTheChatIsHiddenAreNotifiedAndCountedUntilTheMainScreenResumes() {
		MainActivity main = host.mainScreen(AppHost.freshPhone());
		String nonce = Long.toString(System.nanoTime(), 36);
		agent(Constant.KeFuCont.DEFAULT_NAME, "工单已受理" + nonce);
		View chat = openChat(main);
		ListView list = chat.findViewById(R.id.list);
		host.runWithClock(8000, () -> lines(list).contains("1:工单已受理" + nonce));
		// the Mine tab hides the chat
		AppHost.clickText(main, "我的");
		agent(Constant.KeFuCont.DEFAULT_NAME, "工单已处理" + nonce);
		host.runWithClock(8000, () -> lines(list).contains("1:工单已处理" + nonce));
		NotificationManager nm = main.getSystemService(NotificationManager.class);
		// Exactly one notification while the chat is hidden, and its number field counts a single
		// unseen reply.
		assertEquals(1, shadowOf(nm).size());
		Notification first = shadowOf(nm).getAllNotifications().get(0);
		assertEquals("工单已处理" + nonce, shadowOf(first).getContentText());
		assertEquals(1, first.number);

		// About from the Mine list, then back: the main screen resumes
		AppHost.clickText(main, "关于");
		host.run(3000, () -> host.top() != main);
		host.top().finish();
		host.run(3000, () -> host.top() == main);
		// Returning to the main screen clears the notification.
		assertEquals(0, shadowOf(nm).size());
		// counting starts again
		agent(Constant.KeFuCont.DEFAULT_NAME, "请评价本次服务" + nonce);
		// The reply after resuming raises one notification again, with its number back at 1 rather
		// than 2.
		host.runWithClock(8000, () -> shadowOf(nm).size() == 1);
		Notification next = shadowOf(nm).getAllNotifications().get(0);
		assertEquals("请评价本次服务" + nonce, shadowOf(next).getContentText());
		assertEquals(1, next.number);
	}

	/** Tab 3 by its handler (the layout is there; initView keeps it hidden in this version). */
	private View openChat(MainActivity main) {
		main.findViewById(R.id.c_layout).performClick();
		host.run(300, null);
		// The chat fragment is looked up by the tag mConversFragment. Under any other tag this
		// returns null and the call fails.
		return main.getSupportFragmentManager().findFragmentByTag("mConversFragment").getView();
	}

	/** An agent's reply, as the helpdesk console sends it. */
	private static void agent(String visitor, String text) {
		com.google.gson.JsonObject body = new com.google.gson.JsonObject();
		body.addProperty("user", visitor);
		body.addProperty("text", text);
		AppHost.post("/kefu/agent", body.toString());
	}

	/** Each row as "type:text", type 0 for the visitor's, 1 for an agent's. */
	private static List<String> lines(ListView list) {
		List<String> out = new ArrayList<>();
		for (int i = 0; i < list.getCount(); i++) {
			// Rows are built fresh from the adapter rather than read from the list's children, so
			// rows outside the visible area are included too.
			View row = list.getAdapter().getView(i, null, list);
			out.add(list.getAdapter().getItemViewType(i) + ":" + ((TextView) row.findViewById(R.id.tv_chatcontent)).getText());
		}
		return out;
	}
}
