/*
 * Drives the app tab, its catalog, subject, cartoon, rank and detail screens under Robolectric
 * through an AppHost, which starts each activity the app asks for and runs the main looper between
 * checks. Most tests reach the main screen as a returning user with a fresh phone number, switch
 * to the 应用 tab through appTab, then tap shown texts and wait with runUntil or waitForText before
 * asserting texts, pager titles or intent extras. Other tests start one screen directly with an
 * Intent carrying its extras. typeToProvider needs no screen: it builds the two list adapters over
 * entities made from type strings and compares each row's view type with the providers'.
 */
package com.org.wohome.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.org.wohome.video.main.MainActivity;
import com.org.wohome.video.module.Applied.activity.AppAwardActivity;
import com.org.wohome.video.module.Applied.activity.AppRankActivity;
import com.org.wohome.video.module.Movies.activity.MovieDetailActivity;
import com.org.wohome.video.module.Movies.activity.MovieThemeActivity;
import com.org.wohome.video.module.app.activity.AppCatalogActivity;
import com.org.wohome.video.module.app.activity.AppDetailActivity;
import com.org.wohome.video.module.app.activity.AppSubjectActivity;
import com.org.wohome.video.module.app.activity.CartoonListActivity;
import com.org.wohome.video.module.app.activity.VideoSubjectActivity;
import com.org.wohome.video.module.app.adapter.CartoonListAdapter;
import com.org.wohome.video.module.app.adapter.CatalogListAdapter;
import com.org.wohome.video.module.app.entity.CatalogTemplateEntity;
import com.org.wohome.video.module.app.provider.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The app tab, its catalog and list screens, and the app detail screens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStoreTest {

	/**
	 * JUnit makes a new test instance for each test method, so each test gets its own activity
	 * stack and its own list of shown screens.
	 */
	private final AppHost host = new AppHost();

	/**
	 * Category tabs less the filtered names, one row per template, a tap opens the catalog on its tab; the
	 * catalog of another parent keeps its own tabs (one cache entry per parent).
	 */
	@Test
	public void appTab() {
		MainActivity main = appTab(host);
		List<String> seen = AppHost.texts(main);
		// The list of seen texts is the failure message, so a missing category shows what the
		// screen held instead.
		assertTrue(seen.toString(), seen.containsAll(Arrays.asList("精选", "游戏", "教育", "今日推荐", "分类", "专题")));
		assertFalse("TagFilter drops this category", seen.contains("热门推荐"));
		assertFalse("the templetIdMNR row is filtered", seen.contains("消息"));
		AppHost.screenshot(main, "app-tab");

		// The cell gets its click listener only once its row's data is bound, so the test polls
		// for the listener before tapping; an earlier performClick would run no listener.
		assertTrue(host.run(5000, () -> cell(main, "分类", R.id.iv_2).hasOnClickListeners()));
		cell(main, "分类", R.id.iv_2).performClick(); // 益智教育, whose parent is 应用分类
		// runUntil returns null when no catalog is on top within 5 s, which the next assertion
		// turns into a failure.
		final AppCatalogActivity catalog = host.runUntil(AppCatalogActivity.class, 5000);
		assertNotNull(catalog);
		host.waitForText(catalog, "亲子故事");
		// The catalog's tabs are the pager's page titles, and the current item must be the tapped
		// category.
		assertEquals(Arrays.asList("休闲游戏", "益智教育"), titles(catalog));
		ViewPager pager = (ViewPager) catalog.findViewById(R.id.view_pager);
		assertEquals("益智教育", pager.getAdapter().getPageTitle(pager.getCurrentItem()));
		assertTrue(AppHost.texts(catalog).containsAll(Arrays.asList("围棋入门", "英语启蒙")));
		host.pressBack(catalog);

		// The second catalog is started directly with its parent and current ids; host.start
		// pauses the first screen's activity and pushes this one on top.
		Intent other = new Intent(RuntimeEnvironment.getApplication(), AppCatalogActivity.class)
				.putExtra(AppCatalogActivity.KEY_PARENT_ID, "110").putExtra(AppCatalogActivity.KEY_CURRENT_ID, "113");
		AppCatalogActivity second = (AppCatalogActivity) host.start(other);
		// The run's result is ignored on purpose: if the tabs never load, the assertEquals below
		// reports the titles that did come.
		host.run(8000, () -> titles(second).contains("喜剧"));
		assertEquals(Arrays.asList("全部", "动作", "喜剧"), titles(second));
		// Position 2 is the third title, 喜剧, the tab the assertions expect id 113 to select.
		assertEquals(2, ((ViewPager) second.findViewById(R.id.view_pager)).getCurrentItem());
	}

	/** App subject, cartoon list (with its cartoon rows) and video subject screens from the 专题 row. */
	@Test
	public void subjectsAndCartoons() {
		MainActivity main = appTab(host);

		AppHost.clickText(main, "游戏专题");
		AppSubjectActivity apps = host.runUntil(AppSubjectActivity.class, 5000);
		host.waitForText(apps, "围棋入门");
		assertTrue(AppHost.texts(apps).containsAll(Arrays.asList("应用类专题", "方块消消乐", "星际赛车")));
		host.pressBack(apps);

		AppHost.clickText(main, "卡通城");
		CartoonListActivity cartoons = host.runUntil(CartoonListActivity.class, 5000);
		host.waitForText(cartoons, "经典动画");
		assertTrue(AppHost.texts(cartoons).toString(),
				AppHost.texts(cartoons).containsAll(Arrays.asList("卡通城", "动画片", "热播动画", "晴天小熊", "小熊乐园")));
		RecyclerView rows = (RecyclerView) cartoons.findViewById(R.id.recycler_view);
		// The adapter counts rows whether or not they are laid out, so this holds before any
		// scrolling.
		assertEquals("cartooncity3 is filtered", 6, rows.getAdapter().getItemCount());
		// A RecyclerView only has child views for the rows it has bound, so the last row must be
		// scrolled to before its texts can appear in the view tree.
		rows.scrollToPosition(5);
		host.waitForText(cartoons, "新番");
		assertTrue(AppHost.texts(cartoons).containsAll(Arrays.asList("益智", "亲子")));
		host.pressBack(cartoons);

		AppHost.clickText(main, "周末影单");
		VideoSubjectActivity videos = host.runUntil(VideoSubjectActivity.class, 5000);
		host.waitForText(videos, "山海之间");
		assertTrue(AppHost.texts(videos).containsAll(Arrays.asList("剧集类专题", "星河旅人", "海上花园", "蓝色港湾")));
		AppHost.clickText(videos, "星河旅人");
		MovieDetailActivity detail = host.runUntil(MovieDetailActivity.class, 5000);
		// The movie detail screen is told which item to show by the "APPID" extra.
		assertEquals("m2", detail.getIntent().getStringExtra("APPID"));
	}

	/** The app tab's routing: a tap goes by type and contentTempletID (the 教育 tab's 少儿 row: movie, series, app). */
	@Test
	public void tapRoutesByTemplate() {
		MainActivity main = appTab(host);
		AppHost.clickText(main, "教育");
		host.waitForText(main, "小熊乐园");

		AppHost.clickText(main, "晴天小熊"); // conttemp302, single
		Activity movie = host.runUntil(MovieDetailActivity.class, 5000);
		assertEquals("m12", movie.getIntent().getStringExtra("APPID"));
		host.pressBack(movie);

		AppHost.clickText(main, "小熊乐园"); // conttemp307, a series
		Activity theme = host.runUntil(MovieThemeActivity.class, 5000);
		assertEquals("s3", theme.getIntent().getStringExtra("APPID"));
		host.pressBack(theme);

		AppHost.clickText(main, "亲子故事"); // conttemp301 in the 学习 row
		AppDetailActivity app = host.runUntil(AppDetailActivity.class, 5000);
		host.waitForText(app, "睡前故事。");
	}

	/** The app detail screen from a subject list, and a related app opens its own detail. */
	@Test
	public void appDetail() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppSubjectActivity.class);
		intent.putExtra(AppSubjectActivity.KEY_ID, "212");
		Activity list = host.start(intent);
		host.waitForText(list, "围棋入门");
		AppHost.clickText(list, "围棋入门");
		final AppDetailActivity detail = host.runUntil(AppDetailActivity.class, 5000);
		host.waitForText(detail, "从零学围棋。");
		final RecyclerView related = (RecyclerView) detail.findViewById(R.id.recycler_view_related_suggestion);
		// Both waits ignore their results; they only give the related list time to arrive before
		// the screenshot and the assertions.
		host.run(5000, () -> related.getAdapter() != null);
		host.run(3000, () -> AppHost.texts(detail).contains("方块消消乐"));
		AppHost.screenshot(detail, "app-detail");

		assertEquals("围棋入门", AppHost.text(detail, R.id.tv_app_name));
		assertEquals("围棋入门", AppHost.text(detail, R.id.tv_title));
		// Only the leading digits are checked, so the unit and its formatting may change; the
		// message shows the actual size text.
		assertTrue(AppHost.text(detail, R.id.tv_app_size), AppHost.text(detail, R.id.tv_app_size).startsWith("10"));
		TextView control = (TextView) detail.findViewById(R.id.tv_app_manipulation_type_label);
		// Index 2 of the relative compound drawables is the end one (start, top, end, bottom).
		assertNotNull("control type icon", control.getCompoundDrawablesRelative()[2]);
		assertEquals(View.VISIBLE, detail.findViewById(R.id.iv_app_type).getVisibility());
		assertEquals(3, ((LinearLayout) detail.findViewById(R.id.ll_app_snapshot_container)).getChildCount());
		assertTrue(AppHost.texts(detail).containsAll(Arrays.asList("方块消消乐", "儿童识字")));

		AppHost.clickText(detail, "方块消消乐");
		// The related app opens a second AppDetailActivity on top, so runUntil would return at
		// once with the first; the wait also requires top to be a different instance.
		host.run(5000, () -> host.top() != detail && host.top() instanceof AppDetailActivity);
		Activity next = host.top();
		host.waitForText(next, "消除同色方块。");
		assertEquals("方块消消乐", AppHost.text(next, R.id.tv_app_name));
	}

	/** The rank screen and an app's activity screen list the apps the portal gives them. */
	@Test
	public void rankAndActivityScreensListTheirApps() {
		// itemTexts builds each item's view through the adapter, so the lists can be read without
		// laying out the screen.
		final Activity rank = host.start(new Intent(RuntimeEnvironment.getApplication(), AppRankActivity.class));
		final ListView ranked = (ListView) rank.findViewById(R.id.lv_appList);
		host.run(5000, () -> ranked.getAdapter() != null);
		assertEquals(Arrays.asList(Arrays.asList("腾讯QQ")), AppHost.itemTexts(ranked));
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppAwardActivity.class);
		final Activity award = host.start(intent.putExtra("APPID", "201"));
		final ListView awarded = (ListView) award.findViewById(R.id.lv_appList);
		host.run(5000, () -> awarded.getAdapter() != null);
		assertTrue(AppHost.itemTexts(awarded).containsAll(Arrays.asList(Arrays.asList("微信"), Arrays.asList("腾讯QQ"))));
	}

	/** An app in a movie row ("flowAPP" instance) opens the older app detail screen. */
	@Test
	public void appliedDetailFromMovieRow() {
		MainActivity main = host.mainScreen(AppHost.freshPhone());
		AppHost.clickText(main, "影视");
		host.waitForText(main, "精品应用");
		// row scrolls each RecyclerView until the titled row is laid out, but the row's images may
		// still lack listeners, hence the wait that follows.
		final View row = AppHost.row(main, "精品应用");
		host.run(10000, () -> row.findViewById(R.id.Iv_image1).hasOnClickListeners());
		row.findViewById(R.id.Iv_image1).performClick(); // 微信
		// Fully qualified because the other AppDetailActivity, in module.app, is the one imported.
		final com.org.wohome.video.module.Applied.activity.AppDetailActivity detail =
				host.runUntil(com.org.wohome.video.module.Applied.activity.AppDetailActivity.class, 5000);
		assertNotNull(host.shown().toString(), detail);
		host.waitForText(detail, "电视上收发消息。");
		host.waitForText(detail, "腾讯QQ");
		assertTrue(AppHost.texts(detail).containsAll(Arrays.asList("微信", "操控：红外遥控器", "下载：120万次 | 大小：40MB")));
		// a related app reloads the screen: only its own related apps are shown
		final ViewGroup related = (ViewGroup) detail.findViewById(R.id.ll_app_detail);
		// The first child of the related container is taken to be 腾讯QQ, the first related app
		// shown.
		related.getChildAt(0).findViewById(R.id.recomend_imageview).performClick(); // 腾讯QQ
		host.waitForText(detail, "大屏即时通讯。");
		assertTrue(AppHost.texts(related).toString(), host.run(5000, () -> AppHost.texts(related).equals(Arrays.asList("微信"))));
	}

	/** Each template type gets its provider; unknown types fall to the default row. */
	@Test
	public void typeToProvider() {
		// A bare Fragment that is never attached is used only to construct the providers and
		// adapters whose view types are compared.
		Fragment fragment = new Fragment();
		// The last type matches no provider and must fall to the default row's view type.
		String[] types = {"templetIdNSF6", "templetIdIRR3", "templetIdRUL3", "templetIdNSD5", "templetIdDRUL6",
				"templetIdRNUL3", "templetIdFOALT", "templetIdXYZ"};
		int[] expected = {new CatalogProviderNsf6(fragment).viewType(), new CatalogProviderIRR3(fragment).viewType(),
				new CatalogProviderRul3(fragment).viewType(), new CatalogProviderNsd5(fragment).viewType(),
				new CatalogProviderDrul6(fragment).viewType(), new CatalogProviderRnul3(fragment).viewType(),
				new CatalogProviderFloat(fragment).viewType(), new CatalogProviderDefault().viewType()};
		CatalogListAdapter catalog = new CatalogListAdapter(entities(types), fragment);
		// Types are checked by index, so types and expected must stay the same length and in the
		// same order.
		for (int i = 0; i < types.length; i++) assertEquals(types[i], expected[i], catalog.getItemViewType(i));

		String[] cartoonTypes = {"cartooncity1", "cartooncity2", "cartooncity4", "cartooncity5", "cartooncity6",
				"cartooncity7", "cartooncity9"};
		int[] cartoonExpected = {new CartoonProviderCC1(fragment).viewType(), new CartoonProviderCC2(fragment).viewType(),
				new CartoonProviderCC4(fragment).viewType(), new CartoonProviderCC5(fragment).viewType(),
				new CartoonProviderCC6(fragment).viewType(), new CartoonProviderCC7(fragment).viewType(),
				new CatalogProviderDefault().viewType()};
		CartoonListAdapter cartoon = new CartoonListAdapter(entities(cartoonTypes), fragment);
		for (int i = 0; i < cartoonTypes.length; i++) {
			assertEquals(cartoonTypes[i], cartoonExpected[i], cartoon.getItemViewType(i));
		}
	}

	// ---- helpers ----

	/** The app tab of a returning user, once its rows have come. */
	private static MainActivity appTab(AppHost host) {
		// A fresh phone number keeps each test's stored user apart from any earlier test's.
		MainActivity main = host.mainScreen(AppHost.freshPhone());
		AppHost.clickText(main, "应用");
		// Waiting for 游戏专题, a title in the 专题 row, lets callers tap the tab's rows straight away.
		host.waitForText(main, "游戏专题");
		return main;
	}

	private static List<String> titles(Activity catalog) {
		List<String> out = new ArrayList<>();
		ViewPager pager = (ViewPager) catalog.findViewById(R.id.view_pager);
		// While the pager has no adapter the list is empty rather than failing, so callers can
		// poll it in run conditions.
		for (int i = 0; pager.getAdapter() != null && i < pager.getAdapter().getCount(); i++) {
			out.add(String.valueOf(pager.getAdapter().getPageTitle(i)));
		}
		return out;
	}

	private static List<CatalogTemplateEntity> entities(String... types) {
		List<CatalogTemplateEntity> list = new ArrayList<>();
		for (String type : types) {
			CatalogTemplateEntity e = new CatalogTemplateEntity();
			e.type = type;
			// Only type and instance id are set; reusing the type as id keeps each entity
			// distinct, and the adapters are expected to pick a row type from type alone.
			e.templateInstanceId = type;
			list.add(e);
		}
		return list;
	}

	/** The image cell (iv_1..iv_6) of the row whose title is rowTitle. */
	private static View cell(Activity activity, String rowTitle, int id) {
		// findText returns the first visible TextView whose trimmed text equals the title exactly,
		// so a duplicate title elsewhere on the screen would be picked first.
		TextView title = AppHost.findText(activity.getWindow().getDecorView(), rowTitle);
		assertNotNull(rowTitle, title);
		// The id is looked up under the title's parent, so the cell must sit in the same layout as
		// the row's title.
		return ((View) title.getParent()).findViewById(id);
	}
}
