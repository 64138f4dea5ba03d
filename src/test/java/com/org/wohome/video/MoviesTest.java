/*
 * Tests the movies side of the app in Robolectric with native graphics: the movies tab and its
 * rows, the detail, series, theme, actor, column and more screens, and the video player. Most
 * tests go through moviesTab, which sets the default box and opens the main screen. They then find
 * posters by row title and follow taps with host.runUntil. The row rules are tested without the
 * main screen: JSON built by instance and content is parsed with TVJsonlParser and fed to
 * MainTempletAdapter or to a MovieTemplateIqyZT3N row inflated on its own. Commands sent to a box
 * are read back from the server as code:payload strings.
 */
package com.org.wohome.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.org.wohome.video.library.data.entity.ContentByTempletInstanceID;
import com.org.wohome.video.library.data.entity.TemplateInstance;
import com.org.wohome.video.library.data.sharedPreferences.MovieShared;
import com.org.wohome.video.library.vms.TVJsonlParser;
import com.org.wohome.video.main.BaseActivity;
import com.org.wohome.video.main.MainActivity;
import com.org.wohome.video.main.MyApplication;
import com.org.wohome.video.module.Applied.activity.AppDetailActivity;
import com.org.wohome.video.module.Movies.activity.MovieActorActivity;
import com.org.wohome.video.module.Movies.activity.MovieColumnActivity;
import com.org.wohome.video.module.Movies.activity.MovieDetailActivity;
import com.org.wohome.video.module.Movies.activity.MovieMoreActivity;
import com.org.wohome.video.module.Movies.activity.MovieThemeActivity;
import com.org.wohome.video.module.Movies.activity.VideoPlayerActivity;
import com.org.wohome.video.module.Movies.adapter.MainTempletAdapter;
import com.org.wohome.video.module.Movies.view.HorizontalListView;
import com.org.wohome.video.module.Telecontroller.activity.ACT_Controller;
import com.org.wohome.video.view.FloatController;
import com.org.wohome.video.view.MovieTemplate.MovieTemplateIqyZT3N;
import com.org.wohome.video.view.MovieTemplate.MovieTemplateNine;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Movies tab, detail, series, actor, column, more and player, against the stand-in's catalogue, and
 * the rules the rows rest on: templetID to row, tap routing, cache then network.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MoviesTest {

	/**
	 * The two boxes' ids in the encoded form the server stores. Screens and defaultBox use the
	 * plain forms hnlt001 and bj0004.
	 */
	static final String HN = "hn8y9lt001", BJ = "bj8y90004";
	private final AppHost host = new AppHost();

	// ---- the movies tab ----

	@Test
	public void moviesTabShowsTheCategoriesAndARowPerTemplateInstanceAndRefreshReloadsThem() throws Exception {
		final Activity main = moviesTab(AppHost.freshPhone(), "hnlt001", "237");
		// 勿删 and 会员中心 are left out
		assertEquals(Arrays.asList("精选", "电影", "电视剧"), AppHost.texts(main.findViewById(R.id.category_strip)));
		RecyclerView rows = AppHost.all(main.getWindow().getDecorView(), RecyclerView.class).get(0);
		// Six rows are expected, one per template instance. The adapter is polled because the rows
		// load after the screen appears.
		assertTrue(host.run(5000, () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 6));
		assertEquals(6, posters(main, "热播推荐").size());
		assertTrue(host.run(5000, () -> AppHost.findText(AppHost.row(main, "口碑佳片"), "星河旅人") != null));
		assertTrue(host.run(5000, () -> AppHost.findText(AppHost.row(main, "独家首播"), "归途") != null));
		// Saves a screenshot through AppHost. The native graphics mode on the class lets the views
		// render real pixels.
		AppHost.screenshot(main, "movies-tab");

		// refresh: a new portal session, the categories loaded again
		final String before = MyApplication.mCache.getAsString("SessionId");
		// Expiring the session on the server and deleting the cached movies data forces the
		// refresh to log in again and fetch the categories from the network.
		AppHost.server("/standin/expire");
		MovieShared.deleteAllMoviesData(main);
		main.findViewById(R.id.is_refresh).performClick();
		final Dialog loading = ShadowDialog.getLatestDialog();
		assertTrue(loading.isShowing());
		// Done when the loading dialog has closed and the title cache holds the categories again.
		assertTrue(host.run(10000, () -> !loading.isShowing() && MovieShared.getMoviesData(main, "title").contains("精选")));
		assertNotEquals(before, MyApplication.mCache.getAsString("SessionId"));
		// The cached reply carries code 0, and -1 is returned only if the field is missing.
		assertEquals(0, new JSONObject(MovieShared.getMoviesData(main, "title")).optInt("code", -1));
		// a second tap within 5 s only tells the user to wait
		main.findViewById(R.id.is_refresh).performClick();
		assertEquals("请5s之后再次刷新", ShadowToast.getTextOfLatestToast());
		// The wait toast comes without a loading dialog.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void aV3BoxGetsTheIqiyiCategoriesAndTheirRowsShowThePortalsItems() {
		final Activity main = moviesTab(AppHost.freshPhone(), "hnlt001", "237");
		// a v3 box made the default, then 刷新 twice (the first logs in on the v3 portal, the second, 5 s later,
		// loads its categories): each tab shows its own category's rows
		AppHost.defaultBox("tj0003", "240");
		main.findViewById(R.id.is_refresh).performClick();
		// Waits past the 5 s limit on refresh taps; an earlier second tap would only get the wait
		// toast.
		host.run(5500, null);
		main.findViewById(R.id.is_refresh).performClick();
		assertTrue(host.run(10000, () -> AppHost.texts(main.findViewById(R.id.category_strip)).equals(Arrays.asList("推荐", "独播"))));
		// these rows have no cache on a first start: what they show came from the network
		assertEquals(3, posters(main, "预告片").size());
		assertEquals(3, posters(main, "独播剧").size());
	}

	// ---- rules of the rows ----

	@Test
	public void eachTempletIdGetsItsViewTypeAndRowController() throws Exception {
		// Each entry gives the templetID, the expected view type, and the simple name of the row
		// controller the bound holder gets, or null when that type gets none.
		String[][] map = {{"templetIdFloat", "1", "MovieTemplateTitle"}, {"templetIdBT5", "2", "MovieTemplateEight"},
				{"templetIdBT6", "20", "MovieTemplateEight"}, {"templetIdDZT5", "3", "MovieTemplateSix"},
				{"templetIdXDT72", "25", "MovieTemplateSix"}, {"templetIdZT3X", "4", "MovieTemplateFive"},
				{"templetIdXZT5X", "26", "MovieTemplateFive"}, {"templetIdT14", "11", "MovieTemplateTwo"},
				{"templetIdZT3", "12", "MovieTemplateOne"}, {"templetIdZT18", "13", "MovieTemplateSeven"},
				{"templetIdZT19", "14", "MovieTemplateFour"}, {"templetIdRec", "5001", "MovieTemplateIqyTwo"},
				{"templetIdZT4W", "5002", "MovieTemplateIqyZt4w"}, {"templetIdZT2N", "5004", "MovieTemplateIqyTwo"},
				{"templetIDXvip", "5005", "MovieTemplateIqyXvip"}, {"templetIdZT3N", "5006", "MovieTemplateIqyZT3N"},
				{"templetIdTrailer", "5007", "MovieTemplateIqyTrailer"}, {"templetIdYT5", "5", null},
				{"templetIdXYT7X", "27", null}, {"templetIdNew", "0", null}};
		JSONArray list = new JSONArray();
		// Instances are named T0, T1 and so on from the array length before each put, with the
		// templetID carried inside parentTemplet.
		for (String[] m : map) list.put(instance("T" + list.length(), new JSONObject().put("templetID", m[0])));
		List<TemplateInstance> rows = TVJsonlParser.getInstance().ParseQueryTemplateInstance(
				new JSONObject().put("code", 0).put("templetInstances", list).toString());
		// A bare activity is enough as the adapter's context and the holders' parent.
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		RecyclerView parent = new RecyclerView(activity);
		parent.setLayoutManager(new LinearLayoutManager(activity));
		MainTempletAdapter adapter = new MainTempletAdapter(activity, rows);
		for (int i = 0; i < map.length; i++) {
			int type = adapter.getItemViewType(i);
			assertEquals(map[i][0], Integer.parseInt(map[i][1]), type);
			// Each position gets its own holder, created for its own view type and bound, and only
			// then is controler compared.
			MainTempletAdapter.MainTempletViewHolder holder = adapter.onCreateViewHolder(parent, type);
			adapter.onBindViewHolder(holder, i);
			assertEquals(map[i][0], map[i][2], holder.controler == null ? null : holder.controler.getClass().getSimpleName());
		}
	}

	@Test
	public void aTapRoutesByIsContentSeriesDataTypeAndTheTemplateInstance() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// The content arguments are id, isContentSeries, dataType, contentTempletID and
		// intentExtra. Not a series with data type 0 opens the detail screen with the id as APPID.
		Intent detail = tap(activity, "B102", content("m1", "0", "0", null, new JSONObject()));
		assertEquals(MovieDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("m1", detail.getStringExtra("APPID"));
		// no id: nothing opens
		assertNull(tap(activity, "B102", content("", "0", "0", null, new JSONObject())));
		// A series opens the theme screen. It carries the content template as isSale and the first
		// key-5 picture as isSaleurl, here s1_5_1.png.
		Intent theme = tap(activity, "Z102", content("s1", "1", "0", "conttemp102", new JSONObject()));
		assertEquals(MovieThemeActivity.class.getName(), theme.getComponent().getClassName());
		assertEquals("conttemp102", theme.getStringExtra("isSale"));
		assertEquals("s1_5_1.png", theme.getStringExtra("isSaleurl"));
		JSONObject extra = new JSONObject().put("data", new JSONObject().put("parentId", "110"));
		// Data type 1 outside a flowAPP row opens the column screen, with intentExtra passed
		// through as a string.
		Intent column = tap(activity, "Z102", content("L1", "0", "1", null, extra));
		assertEquals(MovieColumnActivity.class.getName(), column.getComponent().getClassName());
		assertEquals(extra.toString(), column.getStringExtra("data"));
		// data type 1 in a "flowAPP" row is an app
		Intent app = tap(activity, "flowAPP102", content("a1", "0", "1", null, extra));
		assertEquals(AppDetailActivity.class.getName(), app.getComponent().getClassName());
		assertEquals(extra.toString(), app.getStringExtra("data"));
	}

	@Test
	public void aRowDrawsItsCacheAtOnceAndTakesTheNetworkReplyOnlyWithoutOne() throws Exception {
		final Application app = RuntimeEnvironment.getApplication();
		// no cache: the row stays empty until the portal answers, then shows and keeps the reply
		final LinearLayout first = zt3n(app, "V303");
		assertEquals(0, first.getChildCount());
		assertTrue(host.run(5000, () -> first.getChildCount() == 3));
		assertTrue(MovieShared.getMoviesData(app, "V303").contains("\"s3\""));
		// a cached reply is drawn at once; the network reply then only replaces the cache for the next time
		JSONObject cached = new JSONObject().put("code", 0).put("videoContentLists",
				new JSONArray().put(new JSONObject(content("m1", "0", "0", null, new JSONObject()))));
		// A one-item cache is seeded under the same key before the second row is built.
		MovieShared.setMoviesData(app, "V303", cached.toString());
		final LinearLayout second = zt3n(app, "V303");
		assertEquals(1, second.getChildCount());
		// Waits for the network reply to overwrite the cache; s3 is one of the three items of that
		// reply.
		assertTrue(host.run(5000, () -> MovieShared.getMoviesData(app, "V303").contains("\"s3\"")));
		assertEquals(1, second.getChildCount());
		// A row built now draws the replaced cache, all three items.
		assertEquals(3, zt3n(app, "V303").getChildCount());
	}

	// ---- movie detail ----

	@Test
	public void movieDetailShowsTheMovieAndPlaysItOnTheDefaultBox() {
		String phone = AppHost.freshPhone();
		// The box is bound first, so play-on-TV has an online target.
		AppHost.bindBox(phone, HN, "237", "0");
		Activity main = moviesTab(phone, "hnlt001", "237");
		posters(main, "热播推荐").get(0).performClick();
		final MovieDetailActivity detail = host.runUntil(MovieDetailActivity.class, 5000);
		assertTrue(host.run(8000, () -> AppHost.texts(detail).contains("李华") && AppHost.texts(detail).contains("猎场")));
		assertTrue(AppHost.texts(detail).containsAll(Arrays.asList("战狼2", "导演:刘远", "主演：张明,李华",
				"国语|内地|2017|123分钟", "海外撤侨的动作片。", "猜你喜欢", "星河旅人", "海上花园", "主演", "张明")));
		// the recommended contents show their grades (星河旅人 8.1, 海上花园 8.3)
		assertTrue(AppHost.texts(detail).containsAll(Arrays.asList("8.1", "8.3")));
		AppHost.screenshot(detail, "movies-detail");
		// The box's command count is taken before the tap. awaitSent then waits for one more and
		// returns the newest.
		int before = AppHost.commandsSentTo(HN).size();
		detail.findViewById(R.id.btn_movie_button).performClick();
		// The play command is 254 followed by the content id.
		assertEquals("254:m1", awaitSent(HN, before));
		// the floating remote-control button
		floatingRemote().performClick();
		assertNotNull(host.runUntil(ACT_Controller.class, 3000));
	}

	@Test
	public void playOnTvNeedsADefaultBoxThatIsOnline() {
		String phone = AppHost.freshPhone();
		// No default box at all, so the first tap gets the set-default toast.
		Activity main = moviesTab(phone, null, "237");
		posters(main, "热播推荐").get(1).performClick();
		final MovieDetailActivity detail = host.runUntil(MovieDetailActivity.class, 5000);
		assertTrue(host.run(5000, () -> AppHost.texts(detail).contains("星河旅人")));
		detail.findViewById(R.id.btn_movie_button).performClick();
		assertEquals("请先设置默认机顶盒", ShadowToast.getTextOfLatestToast());
		// a scanned box that is offline: the bind fails, the box is kept as the default all the same
		AppHost.bindBox(phone, BJ, "240", "1");
		AppHost.defaultBox("bj0004", "237");
		detail.findViewById(R.id.btn_movie_button).performClick();
		assertEquals("机顶盒不在线", ShadowToast.getTextOfLatestToast());
		host.run(500, null);
		// After a short wait, no command has reached the offline box.
		assertEquals(0, AppHost.commandsSentTo(BJ).size());
	}

	// ---- series and themes ----

	@Test
	public void seriesScreenSendsTheChosenEpisodeToTheBox() {
		String phone = AppHost.freshPhone();
		AppHost.bindBox(phone, HN, "237", "0");
		Activity main = moviesTab(phone, "hnlt001", "237");
		posters(main, "专题").get(1).performClick();
		final MovieThemeActivity theme = host.runUntil(MovieThemeActivity.class, 5000);
		assertTrue(host.run(8000, () -> AppHost.texts(theme).contains("陈静")));
		assertTrue(AppHost.texts(theme).containsAll(Arrays.asList("猎场", "导演：林夕", "主演：张明,陈静", "职场猎头的成长。",
				"全部剧集", "1", "2", "破晓")));
		AppHost.screenshot(theme, "movies-series");
		HorizontalListView strip = (HorizontalListView) theme.findViewById(R.id.seriesList);
		// The strip lists all 12 episodes.
		assertEquals(12, strip.getAdapter().getCount());
		int n = AppHost.commandsSentTo(HN).size();
		// Tapping position 2 sends a 255 command with position 2; episode builds the expected
		// JSON.
		strip.performItemClick(strip.getChildAt(2), 2, 2);
		assertEquals(episode("s1", 2), awaitSent(HN, n));
		// the whole list in the series menu
		theme.findViewById(R.id.seriesAll).performClick();
		GridView menu = (GridView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
				.getContentView().findViewById(R.id.seriesList);
		assertEquals(12, menu.getAdapter().getCount());
		menu.performItemClick(null, 4, 4);
		// The menu tap is the second command since n, so the wait is for more than n + 1.
		assertEquals(episode("s1", 4), awaitSent(HN, n + 1));
		// a conttemp102 series plays from its second episode
		theme.findViewById(R.id.btn_movie_button).performClick();
		// For a conttemp102 series the play button sends position 1, the second episode when
		// counting from 0.
		assertEquals(episode("s1", 1), awaitSent(HN, n + 2));
	}

	@Test
	public void aThemeGridOpensItsItemsAndAFreePackageShowsItsBanner() {
		Activity main = moviesTab(AppHost.freshPhone(), "hnlt001", "237");
		// In the 专题 row the first poster is a theme grid, the second (tapped in the series test) a
		// series, and the third the free package.
		posters(main, "专题").get(0).performClick();
		final MovieThemeActivity grid = host.runUntil(MovieThemeActivity.class, 5000);
		assertTrue(host.run(5000, () -> AppHost.texts(grid).contains("猎场")));
		assertTrue(AppHost.texts(grid).containsAll(Arrays.asList("主题", "战狼2", "雪域追踪", "极速飞驰", "破晓")));
		GridView items = (GridView) grid.findViewById(R.id.gv_movie_List);
		items.performItemClick(null, 0, 0);
		MovieDetailActivity detail = host.runUntil(MovieDetailActivity.class, 3000);
		assertEquals("m1", detail.getIntent().getStringExtra("APPID"));
		detail.finish();
		host.runUntil(MovieThemeActivity.class, 3000);
		// Item 4 is a series, so it opens another theme screen carrying isSale conttemp102.
		items.performItemClick(null, 4, 4);
		assertTrue(host.run(5000, () -> host.top() != grid && AppHost.texts(host.top()).contains("职场猎头的成长。")));
		assertEquals("conttemp102", host.top().getIntent().getStringExtra("isSale"));
		host.top().finish();
		grid.finish();
		host.runUntil(MainActivity.class, 3000);
		// the free package: its sale picture, in landscape
		posters(main, "专题").get(2).performClick();
		final MovieThemeActivity free = host.runUntil(MovieThemeActivity.class, 5000);
		assertTrue(host.run(5000, () -> free.findViewById(R.id.rl_movie_sale).getVisibility() == View.VISIBLE));
		// The free package asks for landscape and hides the detail block.
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, free.getRequestedOrientation());
		assertEquals(View.GONE, free.findViewById(R.id.rl_movie_Re_detail).getVisibility());
	}

	// ---- actor ----

	@Test
	public void actorPageListsTheActorsMoviesAndOpensThem() {
		Activity main = moviesTab(AppHost.freshPhone(), "hnlt001", "237");
		posters(main, "热播推荐").get(0).performClick();
		final MovieDetailActivity detail = host.runUntil(MovieDetailActivity.class, 5000);
		assertTrue(host.run(8000, () -> AppHost.texts(detail).contains("张明")));
		// The first actor picture in the detail screen's actor row opens the actor page.
		AppHost.all(detail.getWindow().getDecorView(), MovieTemplateNine.class).get(0).findViewById(R.id.Iv_image1).performClick();
		final MovieActorActivity actor = host.runUntil(MovieActorActivity.class, 3000);
		assertTrue(host.run(5000, () -> AppHost.texts(actor).contains("猎场")));
		assertTrue(AppHost.texts(actor).containsAll(Arrays.asList("张明", "动作片演员。", "战狼2", "雪域追踪")));
		GridView movies = (GridView) actor.findViewById(R.id.gv_movie_List);
		movies.performItemClick(null, 1, 1);
		MovieDetailActivity other = host.runUntil(MovieDetailActivity.class, 5000);
		// A new detail screen opens on top, not the one left lower in the stack.
		assertNotEquals(detail, other);
		assertEquals("m3", other.getIntent().getStringExtra("APPID"));
		other.finish();
		host.runUntil(MovieActorActivity.class, 3000);
		// Item 2 is a series, so it opens a theme screen rather than the detail screen.
		movies.performItemClick(null, 2, 2);
		assertTrue(host.run(5000, () -> host.top() instanceof MovieThemeActivity
				&& AppHost.texts(host.top()).contains("职场猎头的成长。")));
	}

	// ---- column and more ----

	@Test
	public void columnAndMoreGridsOpenWhatTheyShow() {
		Activity main = moviesTab(AppHost.freshPhone(), "hnlt001", "237");
		List<View> x = posters(main, "口碑佳片");
		// The row's last poster opens the column screen.
		x.get(x.size() - 1).performClick();
		final MovieColumnActivity column = host.runUntil(MovieColumnActivity.class, 5000);
		assertTrue(host.run(5000, () -> AppHost.texts(column).contains("夜行列车")));
		// the first category (全部) gets no tab
		assertEquals(Arrays.asList("动作", "喜剧"), AppHost.texts(column.findViewById(R.id.movie_colum_category_strip)));
		// Finds whichever grid on screen lists 战狼2, so the check does not depend on view order.
		GridView action = gridShowing(column, "战狼2");
		assertEquals(5, action.getAdapter().getCount());
		action.performItemClick(null, 0, 0);
		assertEquals("m1", host.runUntil(MovieDetailActivity.class, 3000).getIntent().getStringExtra("APPID"));
		host.top().finish();
		column.finish();
		host.runUntil(MainActivity.class, 3000);
		// More, from the title of a row of the 电影 tab
		AppHost.findText(main.findViewById(R.id.category_strip), "电影").performClick();
		View title = null;
		// The row title is the clickable TextView among the row's views, and the loop keeps the
		// last such view.
		for (View v : posters(main, "新片速递")) if (v instanceof TextView) title = v;
		title.performClick();
		final MovieMoreActivity more = host.runUntil(MovieMoreActivity.class, 3000);
		// A short wait for the More grid to fill.
		host.run(500, null);
		assertTrue(AppHost.texts(more).containsAll(Arrays.asList("城市之光", "海上花园", "极速飞驰", "归途", "破晓", "蓝色港湾")));
		GridView all = (GridView) more.findViewById(R.id.movie_more_list);
		all.performItemClick(null, 4, 4);
		assertEquals("m8", host.runUntil(MovieDetailActivity.class, 3000).getIntent().getStringExtra("APPID"));
	}

	// ---- player ----

	@Test
	public void thePlayerAsksForTheContentsAddressAndPlaysIt() {
		Intent open = new Intent(RuntimeEnvironment.getApplication(), MovieDetailActivity.class).putExtra("APPID", "m1");
		// Opens the detail screen for m1 directly, without the main screen.
		BaseActivity detail = (BaseActivity) host.start(open);
		VideoPlayerActivity player = play(detail, "m1");
		VideoView video = (VideoView) player.findViewById(R.id.mVideoView);
		assertTrue(host.run(5000, () -> shadowOf(video).getVideoURIString() != null));
		// The player is given the server's media address for m1.
		assertEquals(standin.StandIn.server + "/media/m1.mp4", shadowOf(video).getVideoURIString());
		assertTrue(video.isPlaying());
		player.finish();
		host.runUntil(MovieDetailActivity.class, 3000);
		// a content nobody ordered is not played
		int players = host.shown().size();
		detail.isPlayDialog("m4");
		host.run(300, null);
		ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
		// m4 is refused with a no-permission toast, and the app comes back to the detail screen.
		assertTrue(host.run(5000, () -> "您暂无观看该视频的权限".equals(ShadowToast.getTextOfLatestToast())));
		assertTrue(host.run(3000, () -> host.top() == detail));
		// The player was still started before the refusal, as the shown list records.
		assertEquals("VideoPlayerActivity", host.shown().get(players));
	}

	// ---- helpers ----

	private VideoPlayerActivity play(BaseActivity on, String url) {
		// isPlayDialog shows a confirm dialog, and its positive button starts the player.
		on.isPlayDialog(url);
		host.run(300, null);
		ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
		return host.runUntil(VideoPlayerActivity.class, 3000);
	}

	/** The user's box state (default box account or null, province), then the launcher: the movies tab with its rows. */
	private Activity moviesTab(String phone, String defaultBox, String province) {
		// The box state is set before the main screen starts, so its first load already uses it.
		AppHost.defaultBox(defaultBox, province);
		final Activity main = host.mainScreen(phone);
		// The movies tab counts as ready once a RecyclerView exists in the window.
		assertTrue(host.run(10000, () -> AppHost.all(main.getWindow().getDecorView(), RecyclerView.class).size() > 0));
		return main;
	}

	/** The last command a box got once it has got more than before. */
	private String awaitSent(final String box, final int before) {
		host.run(5000, () -> AppHost.commandsSentTo(box).size() > before);
		List<String> sent = AppHost.commandsSentTo(box);
		// If the wait times out with no commands at all, this returns null and the caller's
		// equality check fails. If only older commands exist, it returns the last of them.
		return sent.isEmpty() ? null : sent.get(sent.size() - 1);
	}

	private static String episode(String series, int position) {
		// The series play command is code 255 with a JSON payload naming the package and the
		// episode position. For example, episode("s1", 2) gives position "2".
		return "255:{\"showType\":\"3\",\"packageId\":\"" + series + "\",\"position\":\"" + position
				+ "\",\"voice\":true,\"howBack\":0}";
	}

	/** The floating remote-control button on top of the current screen. */
	private static View floatingRemote() {
		// The floating button is a window root of its own, so it is looked up among the window
		// manager's roots rather than inside the activity's views.
		for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) {
			View v = WindowManagerGlobal.getInstance().getRootView(name);
			if (v instanceof FloatController) return v;
		}
		throw new AssertionError("no floating remote button");
	}

	private static JSONObject instance(String id, JSONObject parent) throws Exception {
		// parentTemplet holds the nested JSON as a string. The other fields get fixed values, with
		// the display name equal to the id.
		return new JSONObject().put("templetInstanceID", id).put("templetInstancetName", id).put("templetInstanceDesc", "")
				.put("picture", "").put("showMongolia", 0).put("showTempletName", 1).put("source", 0)
				.put("isChangeBgSwitch", 0).put("templetInstanceOrder", 1).put("parentTemplet", parent.toString());
	}

	private static String content(String id, String series, String dataType, String templet, JSONObject extra) throws Exception {
		return new JSONObject().put("id", id).put("name", "n" + id).put("isContentSeries", series).put("dataType", dataType)
				.put("contentTempletID", templet == null ? "" : templet).put("intentExtra", extra)
				.put("pictures", new JSONObject().put("5", new JSONArray().put(id + "_5_1.png"))
						.put("0", new JSONArray().put(id + "_0.png")).toString()).toString();
	}

	private static TemplateInstance templateInstance(String id) throws Exception {
		// A one-instance ZT3N list, run through the same parser as the server's reply.
		return TVJsonlParser.getInstance().ParseQueryTemplateInstance(new JSONObject().put("code", 0).put("templetInstances",
				new JSONArray().put(instance(id, new JSONObject().put("templetID", "templetIdZT3N")))).toString()).get(0);
	}

	/** The ZT3N row of template instance id as the movies tab builds it; returns its item container. */
	private static LinearLayout zt3n(Application app, String id) throws Exception {
		RelativeLayout root = (RelativeLayout) LayoutInflater.from(app).inflate(R.layout.movie_template_aiqiyi_zt3n, null);
		// Only the constructor is called, and by the time it returns the cached items are already
		// in mLayout. The network reply follows later.
		new MovieTemplateIqyZT3N(app, templateInstance(id), root, 0);
		return (LinearLayout) root.findViewById(R.id.mLayout);
	}

	/** Taps a poster of a row of template instance rowId bound to the content; the screen it asked for, or null. */
	private static Intent tap(Activity activity, String rowId, String contentJson) throws Exception {
		ContentByTempletInstanceID content = TVJsonlParser.getInstance().ParseGetContentByTempletInstanceID(new JSONObject()
				.put("code", 0).put("videoContentLists", new JSONArray().put(new JSONObject(contentJson))).toString()).get(0);
		RelativeLayout root = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.movie_template_aiqiyi_zt3n, null);
		MovieTemplateIqyZT3N row = new MovieTemplateIqyZT3N(activity, templateInstance(rowId), root, 0);
		ImageView poster = new ImageView(activity);
		// setPicOnclick attaches the row's tap routing to a bare ImageView, so routing is tested
		// without a real poster.
		row.setPicOnclick(poster, content);
		poster.performClick();
		// The shadow returns the next started activity's intent, or null when the tap started
		// nothing.
		return shadowOf(activity).getNextStartedActivity();
	}

	private static GridView gridShowing(Activity a, String name) {
		for (GridView g : AppHost.all(a.getWindow().getDecorView(), GridView.class)) {
			for (int i = 0; g.getAdapter() != null && i < g.getAdapter().getCount(); i++) {
				// Each adapter item is cast to ContentByTempletInstanceID, so every grid on screen
				// must hold those items.
				if (name.equals(((ContentByTempletInstanceID) g.getAdapter().getItem(i)).getName())) return g;
			}
		}
		throw new AssertionError("no grid with " + name);
	}

	/** The clickable views of the movies tab row with this title, once its items have come. */
	private List<View> posters(final Activity a, final String title) {
		final List<View> found = new ArrayList<>();
		host.run(10000, () -> {
			found.clear();
			try {
				// AppHost.row throws AssertionError while the row is not there yet, and the catch
				// turns that into another round of waiting.
				for (View v : AppHost.all(AppHost.row(a, title), View.class)) if (v.hasOnClickListeners()) found.add(v);
			} catch (AssertionError notYet) {
				return false;
			}
			// More than one clickable view is required, so a row showing only its clickable title
			// does not count as loaded.
			return found.size() > 1;
		});
		return found;
	}
}
