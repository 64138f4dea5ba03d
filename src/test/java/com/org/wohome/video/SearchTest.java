package com.org.wohome.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.org.wohome.video.main.MainActivity;
import com.org.wohome.video.module.Conversation.modle.Contacts.database.ContactsManager;
import com.org.wohome.video.module.Movies.activity.MovieDetailActivity;
import com.org.wohome.video.module.Movies.activity.MovieThemeActivity;
import com.org.wohome.video.module.Search.SearchActivity;
import com.org.wohome.video.module.Search.database.SearchDBManager;
import com.org.wohome.video.module.app.activity.AppDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Search movies, apps and contacts. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SearchTest {

	private final AppHost host = new AppHost();
	private SearchActivity search;

	/** A typed name is searched, a result opens its screen, the term joins the history; hot words, clear. */
	@Test
	public void searchMovies() {
		open();
		tap(R.id.SearchBtn);
		assertEquals("an empty field is refused", "请输入内容!", ShadowToast.getTextOfLatestToast());

		AdapterView<?> results = (AdapterView<?>) search.findViewById(R.id.gv_movie_searchResult);
		type("星"); // searched as typed, by the pinyin initial x
		waitItems(results, "星河旅人");
		assertTrue(items(results).containsAll(Arrays.asList("雪域追踪", "小熊乐园")));
		AppHost.screenshot(search, "search-results");
		type("海上花园"); // by its initials hshy
		waitItems(results, "海上花园");

		search("猎场", R.id.gv_movie_searchResult);
		assertEquals(Collections.singletonList("猎场"), items(results));
		click(results, 0); // a series: its theme screen
		Activity theme = host.runUntil(MovieThemeActivity.class, 5000);
		assertEquals("s1", theme.getIntent().getStringExtra("APPID"));
		host.pressBack(theme);

		tap(R.id.text2); // hot word 战狼2
		waitItems(results, "战狼2");
		click(results, 0); // a single film: its detail screen
		Activity film = host.runUntil(MovieDetailActivity.class, 5000);
		assertEquals("m1", film.getIntent().getStringExtra("APPID"));
		host.pressBack(film);

		search("猎场", R.id.gv_movie_searchResult); // again: no second history entry
		tap(R.id.img_qk_name);
		AdapterView<?> history = (AdapterView<?>) search.findViewById(R.id.moviesGridView);
		assertEquals(View.VISIBLE, search.findViewById(R.id.videohistoryLayout).getVisibility());
		assertEquals(Collections.singletonList("猎场"), items(history));
		assertEquals(1, SearchDBManager.getAllVideoData(search).size());

		click(history, 0); // a history word searches again
		waitItems(results, "猎场");

		tap(R.id.img_qk_name);
		tap(R.id.deleteBtn);
		assertEquals(View.GONE, search.findViewById(R.id.videohistoryLayout).getVisibility());
		assertTrue(SearchDBManager.getAllVideoData(search).isEmpty());
	}

	/** App search lists the apps, a tap opens the app's detail; the app tab keeps its own history. */
	@Test
	public void searchApps() {
		open();
		tap(R.id.applyBtn);
		AdapterView<?> apps = (AdapterView<?>) search.findViewById(R.id.app_searchcontentList);
		type("围棋"); // searched as typed
		waitItems(apps, "围棋入门");
		assertEquals(Arrays.asList("围棋入门", "从零学围棋。"), AppHost.itemTexts(apps).get(0).subList(0, 2));
		assertTrue("typing keeps no history", SearchDBManager.getAllAppData(search).isEmpty());

		search("星际赛车", R.id.app_searchcontentList);
		click(apps, items(apps).indexOf("星际赛车"));
		AppDetailActivity detail = host.runUntil(AppDetailActivity.class, 5000);
		host.waitForText(detail, "手柄太空赛车。");
		assertEquals("星际赛车", AppHost.text(detail, R.id.tv_app_name));
		host.pressBack(detail);

		tap(R.id.img_qk_name);
		assertEquals(Collections.singletonList("星际赛车"), items((AdapterView<?>) search.findViewById(R.id.applyGridView)));
		assertTrue("movie history untouched", SearchDBManager.getAllVideoData(search).isEmpty());
		tap(R.id.text3); // hot word 微信
		waitItems(apps, "微信");
	}

	/**
	 * The phone's contacts (copied at start, and again as the address book changes) whose name or number
	 * holds the text, else the no-result hint.
	 */
	@Test
	public void searchContacts() {
		PhoneBook book = Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
		book.put("13900000011", "张伟");
		book.put("13900000022", "李娜");
		open();
		assertTrue(host.run(5000, () -> ContactsManager.getMyFriendData(search).size() == 2));
		tap(R.id.conversBtn);
		TextView hint = (TextView) search.findViewById(R.id.text_hint);
		assertEquals("请输入联系人姓名或号码", hint.getText().toString());

		type("张");
		AdapterView<?> contacts = (AdapterView<?>) search.findViewById(R.id.conversList);
		assertEquals(Collections.singletonList("张伟"), items(contacts));
		assertEquals(View.GONE, hint.getVisibility());
		type("0022");
		assertEquals(Collections.singletonList("李娜"), items(contacts));

		// the address book changes while the app runs
		book.put("13900000033", "王芳");
		book.remove("13900000011");
		type("王");
		assertEquals(Collections.singletonList("王芳"), items(contacts));
		type("张");
		assertEquals(View.VISIBLE, hint.getVisibility());
		assertEquals("无搜索结果，请重新输入！", hint.getText().toString());
	}

	/** The phone's address book (its contacts provider), as the phone holds it: each contact's name and number. */
	public static class PhoneBook extends ContentProvider {
		private final Map<String, String> names = new LinkedHashMap<>();

		void put(String number, String name) {
			names.put(number, name);
			getContext().getContentResolver().notifyChange(Phone.CONTENT_URI, null);
		}

		void remove(String number) {
			names.remove(number);
			getContext().getContentResolver().notifyChange(Phone.CONTENT_URI, null);
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor c = new MatrixCursor(projection);
			for (Map.Entry<String, String> e : names.entrySet()) {
				Object[] row = new Object[projection.length];
				for (int i = 0; i < row.length; i++) row[i] = Phone.NUMBER.equals(projection[i]) ? e.getKey() : e.getValue();
				c.addRow(row);
			}
			return c;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	// ---- helpers ----

	/** From the app tab's search button. */
	private void open() {
		MainActivity main = host.mainScreen(AppHost.freshPhone());
		AppHost.clickText(main, "应用");
		host.run(1000, null);
		AppHost.clickText(main, "搜索");
		search = host.runUntil(SearchActivity.class, 5000);
		assertNotNull(host.shown().toString(), search);
	}

	private void type(String text) {
		((EditText) search.findViewById(R.id.searchEdit)).setText(text);
		host.run(300, null);
	}

	/** Types the text and presses 搜索, then waits for it among the results. */
	private void search(String text, int results) {
		type(text);
		tap(R.id.SearchBtn);
		waitItems((AdapterView<?>) search.findViewById(results), text);
	}

	private void waitItems(final AdapterView<?> list, final String text) {
		assertTrue("no \"" + text + "\" in " + items(list), host.run(10000,
				() -> list.getVisibility() == View.VISIBLE && items(list).contains(text)));
	}

	private void tap(int id) {
		search.findViewById(id).performClick();
		host.run(300, null);
	}

	private void click(AdapterView<?> list, int position) {
		AppHost.clickItem(list, position);
		host.run(300, null);
	}

	/** The first text of each item the list's adapter holds. */
	private static List<String> items(AdapterView<?> list) {
		List<String> out = new ArrayList<>();
		for (List<String> item : AppHost.itemTexts(list)) out.add(item.isEmpty() ? "" : item.get(0));
		return out;
	}
}
