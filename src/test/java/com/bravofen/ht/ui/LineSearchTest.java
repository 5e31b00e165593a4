/*
 * Robolectric tests that drive the line search, keyword line list, filter pickers and theme page
 * against the inherited test server, checking both what the screens show and which parameters each
 * request carried. The helpers read an adapter's items as text, wait until a list or grid holds a
 * given count, tap rows by position, set dates through the picker dialog, and sign in then open
 * one domestic destination's line list. Each test moves between screens by clicking views and then
 * following the activity the screen started. It then reads `server.requests(path)` in arrival
 * order, so index 0 is a path's first call and index 1 its second.
 */
package com.bravofen.ht.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;

import com.bravofen.ht.ScreenTest;
import com.bravofen.ht.bean.Departure;
import com.bravofen.ht.bean.NewSaleEntity;
import com.bravofen.ht.bean.Seller_line;
import com.bravofen.ht.bean.Seller_privateLine;
import com.bravofen.ht.util.PullToRefreshView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import tourserver.TourServer;

public class LineSearchTest extends ScreenTest {

	/** What the list or grid id of screen shows, one text an item: line titles, suppliers, cities, keywords. */
	private static List<String> shown(Activity screen, int id) {
		// Before the first load the adapter can still be null; the loop condition then yields an
		// empty list instead of throwing.
		Adapter adapter = ((AdapterView<?>) screen.findViewById(id)).getAdapter();
		List<String> texts = new ArrayList<String>();
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			Object item = adapter.getItem(i);
			// Each known bean type gives its title, or the company name for `Seller_privateLine`;
			// any other item is cast to String.
			texts.add(item instanceof NewSaleEntity ? ((NewSaleEntity) item).getTitle()
					: item instanceof Seller_line ? ((Seller_line) item).getTitle()
							: item instanceof Seller_privateLine ? ((Seller_privateLine) item).getCompanyname()
									: item instanceof Departure ? ((Departure) item).getTitle() : (String) item);
		}
		return texts;
	}

	/** The texts of the list or grid id once it shows count items (the workers sleep in real time). */
	private List<String> awaitShown(Activity screen, int id, int count) {
		try {
			// On timeout the inherited `await` throws; the rethrow carries the texts the view held
			// at that moment, so a failure shows what arrived instead of the count.
			await(() -> shown(screen, id).size() == count);
		} catch (AssertionError e) {
			throw new AssertionError(shown(screen, id).toString(), e);
		}
		return shown(screen, id);
	}

	/**
	 * The row view passed is null and the id equals the position, so the click reaches only
	 * listeners that go by position or id.
	 */
	private static void tap(Activity screen, int id, int position) {
		((AdapterView<?>) screen.findViewById(id)).performItemClick(null, position, position);
	}

	/** Taps the date field of screen and sets that date in the picker that it opens. */
	private void pickDate(Activity screen, int field, int year, int month, int day) {
		screen.findViewById(field).performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months count from zero, so a call with 2026, 4, 1 sets April 1st.
		picker.updateDate(year, month - 1, day);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The field is filled only once the screen's date callback has run, so this waits for that
		// before the next step.
		await(() -> !text(screen, field).isEmpty());
	}

	/** The line list of the domestic destination at position, once it shows count lines. */
	private Buyers_Line_PrivateActivity destination(int position, int count) {
		MainActivity main = signIn("xihu", "xihu123");
		// Tab 1 holds the destination grid. Its three cells must load before a position can be
		// tapped, and 0 and 1 are the first two destinations.
		main.showTab(1);
		Main_LineActivity lines = (Main_LineActivity) main.getTabScreen(1);
		AdapterView<?> destinations = (AdapterView<?>) lines.findViewById(R.id.gridview);
		await(() -> destinations.getAdapter().getCount() == 3);
		destinations.performItemClick(null, position, position);
		// `follow` opens the activity that the tap started, and the caller then waits until its
		// grid shows `count` lines.
		Buyers_Line_PrivateActivity list = follow(lines, Buyers_Line_PrivateActivity.class);
		awaitShown(list, R.id.gridview, count);
		return list;
	}

	@Test
	public void aKeywordSearchPagesItsLinesAndKeepsTheKeywordInTheHistory() {
		signIn("xihu", "xihu123");
		Home_LineSeachActivity search = start(Home_LineSeachActivity.class, new Intent());
		type(search, R.id.iat_text, "云南");
		search.findViewById(R.id.line_seach).performClick();
		// The first page holds 10 lines, and each of them must contain the keyword.
		List<String> first = awaitShown(search, R.id.gridview, 10);
		assertTrue(first.stream().allMatch(title -> title.contains("云南")));
		// The footer refresh is called directly and stands for a pull-up; it asks for the next
		// page.
		search.onFooterRefresh((PullToRefreshView) search.findViewById(R.id.main_pull_refresh_view));
		assertEquals(12, awaitShown(search, R.id.gridview, 12).size());
		// Here `begin` is a page number, so the second call asks for page 2 and brings 2 more
		// lines: 10 + 2 = 12.
		assertEquals("2", server.requests("/buyerapp/lines").get(1).params.get("begin"));
		tap(search, R.id.gridview, 11);
		// Position 11 is the last line of page 2, and its id reaches the details screen as the
		// `lineid` extra.
		assertEquals("5012", shadowOf(search).getNextStartedActivity().getStringExtra("lineid"));

		// A fresh search screen shows the earlier keyword, so the history outlives the screen that
		// stored it.
		Home_LineSeachActivity again = start(Home_LineSeachActivity.class, new Intent());
		assertEquals(List.of("云南"), shown(again, R.id.lv_search_history));
		// Tapping a history entry fills the field with it and runs the search again without a
		// button click.
		tap(again, R.id.lv_search_history, 0);
		assertEquals(10, awaitShown(again, R.id.gridview, 10).size());
		assertEquals("云南", text(again, R.id.iat_text));
	}

	@Test
	public void anEmptyKeywordIsRefusedByTheSearchAndClearsTheLastOneInTheLineSearch() {
		signIn("xihu", "xihu123");
		Home_LineSeachActivity search = start(Home_LineSeachActivity.class, new Intent());
		// With nothing typed, the click only shows a toast, and the server gets no call.
		search.findViewById(R.id.line_seach).performClick();
		assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
		assertTrue(server.requests("/buyerapp/lines").isEmpty());

		Home_Line_PrivateActivity lines = start(Home_Line_PrivateActivity.class, new Intent());
		type(lines, R.id.sousuo_text, "自由行");
		lines.findViewById(R.id.line_seach).performClick();
		List<String> free = List.of("三亚自由行4日", "成都自由行3日");
		assertEquals(free, awaitShown(lines, R.id.gridview, 2));
		tap(lines, R.id.gridview, 1);
		assertEquals("5103", shadowOf(lines).getNextStartedActivity().getStringExtra("lineid"));
		// Emptying the keyword and searching again sends the second call with an empty keyword
		// from page 1, and the list is back to 10 lines.
		type(lines, R.id.sousuo_text, "");
		lines.findViewById(R.id.line_seach).performClick();
		await(() -> server.requests("/buyerapp/lines").size() == 2);
		awaitShown(lines, R.id.gridview, 10);
		Map<String, String> again = server.requests("/buyerapp/lines").get(1).params;
		assertEquals("", again.get("keyword"));
		assertEquals("1", again.get("begin"));
	}

	@Test
	public void theKeywordLineListPagesOnAPullUp() {
		signIn("xihu", "xihu123");
		Home_Line_PrivateActivity lines = start(Home_Line_PrivateActivity.class, new Intent());
		type(lines, R.id.sousuo_text, "游");
		lines.findViewById(R.id.line_seach).performClick();
		awaitShown(lines, R.id.gridview, 10);
		GridView grid = (GridView) lines.findViewById(R.id.gridview);
		grid.setSelection(9);
		// The grid is first scrolled to its last item, position 9, and the drag starts only once
		// the layout shows it.
		await(() -> grid.getLastVisiblePosition() == 9);
		View pull = lines.findViewById(R.id.main_pull_refresh_view);
		for (int[] touch : new int[][] { { MotionEvent.ACTION_DOWN, 250 }, { MotionEvent.ACTION_MOVE, 50 },
				{ MotionEvent.ACTION_UP, 50 } }) {
			// The gesture moves from y 250 to y 50 at x 100, an upward drag of 200 px, which makes
			// the pull view load the next page.
			pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, touch[0], 100, touch[1], 0));
		}
		await(() -> server.requests("/buyerapp/lines").size() == 2);
		assertEquals("2", server.requests("/buyerapp/lines").get(1).params.get("begin"));
		// Page 2 brings 4 more lines, 10 + 4 = 14, and the last three of them are checked.
		assertEquals(List.of("云南建水古城4日游", "海南三亚5日游", "九寨沟6日游"),
				awaitShown(lines, R.id.gridview, 14).subList(11, 14));
	}

	@Test
	public void theSupplierPickerOffersTheSuppliersOfTheListsLinesOfEveryGradeAndNarrowsTheList() {
		// The supplier picker lists 不限 first, then one supplier for each line. Position 2 picks
		// the second supplier, which goes out as `companyid` 203 and leaves one line.
		Buyers_Line_PrivateActivity list = destination(1, 2); // 海南: a line of grade 0 and one of grade 2
		list.findViewById(R.id.name_start).performClick();
		Buyers_Line_Search_OutActivity suppliers = follow(list, Buyers_Line_Search_OutActivity.class);
		assertEquals(List.of("不限", "彩云之南旅游供应商", "海岛假期供应商"), awaitShown(suppliers, R.id.gridview, 3));
		tap(suppliers, R.id.gridview, 2);
		assertEquals(List.of("三亚自由行4日"), awaitShown(list, R.id.gridview, 1));
		assertEquals("203", server.requests("/buyerapp/lines").get(1).params.get("companyid"));
	}

	@Test
	public void theDeparturePickerNarrowsTheListAndReloadsOnceOnSiteChange() {
		signIn("xihu", "xihu123");
		Buyers_ZiyouxingLineActivity free = start(Buyers_ZiyouxingLineActivity.class,
				new Intent().putExtra("destid", ""));
		awaitShown(free, R.id.gridview, 2);
		free.findViewById(R.id.line_chugangdi).performClick();
		Buyers_Line_DepartureActivity cities = follow(free, Buyers_Line_DepartureActivity.class);
		List<String> offered = List.of("不限", "杭州", "上海");
		assertEquals(offered, awaitShown(cities, R.id.gridview, 3));
		// The loading view is shown by hand so the test can see the site-change reload finish when
		// it is hidden again.
		View loading = cities.findViewById(R.id.dialog_view);
		loading.setVisibility(View.VISIBLE);
		// This broadcast is the one the screens listen to for a site change; the picker reloads,
		// and the same three cities must come back.
		cities.sendBroadcast(new Intent("com.neter.broadcast.receiver.SendDownXMLBroadCast"));
		await(() -> loading.getVisibility() == View.GONE);
		assertEquals(offered, shown(cities, R.id.gridview));
		// Position 2 is 上海. It narrows the free-travel list to one line and becomes the label of
		// the departure field.
		tap(cities, R.id.gridview, 2);
		assertEquals(List.of("三亚自由行4日"), awaitShown(free, R.id.gridview, 1));
		assertEquals("上海", text(free, R.id.line_chugangdi));
	}

	@Test
	public void theFilterDialogsFieldsNarrowTheListAndItsSuppliersComeFromTheSignedCall() {
		Buyers_Line_PrivateActivity list = destination(0, 10); // 云南
		list.findViewById(R.id.name_seach).performClick();
		Buyers_Search_dialogActivity dialog = follow(list, Buyers_Search_dialogActivity.class);
		ListView providers = (ListView) dialog.findViewById(R.id.lv_providers);
		// The supplier list is filled by a signed call to `/company/zxlist`, so this waits for its
		// adapter.
		await(() -> providers.getAdapter() != null);
		assertEquals(List.of("不限", "环球假期供应商", "彩云之南旅游供应商"), shown(dialog, R.id.lv_providers));
		TourServer.Request signed = server.requests("/company/zxlist").get(0);
		// The destination goes out Base64 encoded: decoding its UTF-8 bytes gives back 云南, and
		// `header.sign` is 32 characters long.
		assertEquals("云南", new String(Base64.getDecoder().decode(signed.params.get("destination")),
				StandardCharsets.UTF_8));
		assertEquals(32, signed.params.get("header.sign").length());

		dialog.findViewById(R.id.tv_provider_choose).performClick();
		// Position 2 is 彩云之南旅游供应商, which the line request sends as `companyid` 202.
		tap(dialog, R.id.lv_providers, 2);
		type(dialog, R.id.line_guanjianzi_et, "4日");
		// `pickDate` takes a 1-based month, so these two calls send `gotimebegin` 2026-04-01 and
		// `gotimeend` 2026-04-30.
		pickDate(dialog, R.id.lien_date_et, 2026, 4, 1);
		pickDate(dialog, R.id.line_date_end_et, 2026, 4, 30);
		dialog.findViewById(R.id.buttonSubmitjiage).performClick();
		// The price grid opens from `buttonSubmitjiage`, and cell 4 becomes `pricebegin` 1001 and
		// `priceend` 3000 in the request.
		tap(dialog, R.id.gridviewjiage, 4);
		dialog.findViewById(R.id.line_search_ly).performClick();
		assertEquals(List.of("云南西双版纳4日游"), awaitShown(list, R.id.gridview, 1));
		Map<String, String> asked = server.requests("/buyerapp/lines").get(1).params;
		assertEquals("202", asked.get("companyid"));
		assertEquals("1001", asked.get("pricebegin"));
		assertEquals("3000", asked.get("priceend"));
		assertEquals("2026-04-01", asked.get("gotimebegin"));
		assertEquals("2026-04-30", asked.get("gotimeend"));
	}

	/** Searches list's dialog for keyword from 2026-03-01 to 2026-06-30, then picks 不限 days: the list stays. */
	private void daysKeepTheDialogsFields(Activity list, String keyword, List<String> found, String path) {
		await(() -> shown(list, R.id.gridview).size() > 0);
		list.findViewById(R.id.name_seach).performClick();
		Buyers_Search_dialogActivity dialog = follow(list, Buyers_Search_dialogActivity.class);
		type(dialog, R.id.line_guanjianzi_et, keyword);
		// The dates are typed straight into the fields instead of picked, and the request must
		// still carry them in the same form.
		type(dialog, R.id.lien_date_et, "2026-03-01");
		type(dialog, R.id.line_date_end_et, "2026-06-30");
		dialog.findViewById(R.id.line_search_ly).performClick();
		assertEquals(found, awaitShown(list, R.id.gridview, found.size()));
		list.findViewById(R.id.name_leave).performClick();
		// Position 0 of the days picker is 不限. The reload it starts must keep the dialog's keyword
		// and dates, so the list shows the same lines.
		tap(follow(list, Buyers_TianShuActivity.class), R.id.gridview, 0);
		assertEquals(found, awaitShown(list, R.id.gridview, found.size()));
		// The last request to `path` is the one the days pick sent, and it must still hold both
		// dates.
		Map<String, String> asked = server.requests(path).get(server.requests(path).size() - 1).params;
		assertEquals("2026-03-01 2026-06-30", asked.get("gotimebegin") + " " + asked.get("gotimeend"));
	}

	@Test
	public void aDaysPickKeepsTheDialogsKeywordAndDatesOnEachLineList() {
		daysKeepTheDialogsFields(destination(0, 10), "湖", List.of("云南泸沽湖7日游", "云南抚仙湖3日游"), "/buyerapp/lines");
		Intent japan = new Intent().putExtra("name", "日本").putExtra("destids", "21").putExtra("category", "2");
		// The same check runs on the outbound list, which asks `/buyerapp/lines/outbound`, and on
		// the free-travel list, which asks `/buyerapp/lines`.
		daysKeepTheDialogsFields(start(Buyer_ChuJingPrivateActivity.class, japan), "北海道", List.of("日本北海道5日游"),
				"/buyerapp/lines/outbound");
		daysKeepTheDialogsFields(start(Buyers_ZiyouxingLineActivity.class, new Intent().putExtra("destid", "")), "三亚",
				List.of("三亚自由行4日"), "/buyerapp/lines");
	}

	@Test
	public void aPullDownThatFindsNoLinesStopsItsRefreshIndicator() throws Exception {
		signIn("xihu", "xihu123");
		Buyers_ZiyouxingLineActivity free = start(Buyers_ZiyouxingLineActivity.class,
				new Intent().putExtra("destid", ""));
		awaitShown(free, R.id.gridview, 2);
		// the server has no lines left when the list is pulled down
		((JsonObject) ReflectionHelpers.getField(server, "db")).add("lines", new JsonArray());
		PullToRefreshView pull = (PullToRefreshView) free.findViewById(R.id.main_pull_refresh_view);
		for (int[] touch : new int[][] { { MotionEvent.ACTION_DOWN, 50 }, { MotionEvent.ACTION_MOVE, 200 },
				{ MotionEvent.ACTION_MOVE, 250 }, { MotionEvent.ACTION_UP, 250 } }) {
			// The drag goes from y 50 down to y 250, 200 px, and ends with an up event, which
			// starts a header refresh.
			pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, touch[0], 100, touch[1], 0));
		}
		View header = pull.getChildAt(0);
		// Child 0 of the pull view is its header, and it shows as soon as the refresh starts.
		assertEquals(View.VISIBLE, header.getVisibility());
		await(() -> server.requests("/buyerapp/lines").size() == 2);
		// After the second call returns nothing, the header must still be hidden again.
		await(() -> header.getVisibility() == View.GONE);
	}

	@Test
	public void theThemePageShowsItsActivityAndItsLines() {
		signIn("xihu", "xihu123");
		// The theme page takes everything but its lines from these extras, and it shows the time
		// behind the 活动时间： prefix.
		Intent activity = new Intent().putExtra("activityId", "7001").putExtra("activityUrl", "activity/7001.jpg")
				.putExtra("activityName", "春季彩云之南").putExtra("activityTime", "2026-03-01至2026-05-31")
				.putExtra("sellerActivityIntro", "三月到五月，云南线路限时特惠。");
		ThemeActivity theme = start(ThemeActivity.class, activity);
		assertEquals("春季彩云之南", text(theme, R.id.tv_acitivityName));
		assertEquals("活动时间：2026-03-01至2026-05-31", text(theme, R.id.tv_activityTime));
		List<String> lines = List.of("云南丽江大理3日游", "云南香格里拉5日游", "云南泸沽湖7日游");
		await(() -> ((ListView) theme.findViewById(R.id.lv_huodong)).getAdapter() != null);
		assertEquals(lines, shown(theme, R.id.lv_huodong));
		// A header refresh shows the 刷新成功！ toast and reloads the same three lines.
		theme.onHeaderRefresh((PullToRefreshView) theme.findViewById(R.id.pull_refresh));
		await(() -> "刷新成功！".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(lines, shown(theme, R.id.lv_huodong));
		tap(theme, R.id.lv_huodong, 1);
		// Position 1 is 云南香格里拉5日游, whose id 5003 is passed on as `lineid`.
		assertEquals("5003", shadowOf(theme).getNextStartedActivity().getStringExtra("lineid"));
	}
}
