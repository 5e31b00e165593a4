/*
 * Robolectric tests of the destination grids and line lists: the home tab's outbound destinations
 * per site, a domestic destination's paging and refresh, the days filter, the outbound and
 * free-travel lists, line details with the supplier contact, and the 团期 text of a line with no
 * departure days. Every check reads the screen's `gridview`. The helpers turn its items into texts
 * and wait in real time, idling the main looper, until the grid holds the expected count. `yunnan`
 * signs in, opens the lines tab and taps its first destination, so most tests start from the same
 * list.
 */
package com.bravofen.ht.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Adapter;
import android.widget.GridView;
import android.widget.TextView;

import com.bravofen.ht.ScreenTest;
import com.bravofen.ht.bean.Buyers_Private;
import com.bravofen.ht.bean.NewSaleEntity;
import com.bravofen.ht.bean.Seller_line;
import com.bravofen.ht.util.Myappliaction;
import com.bravofen.ht.util.PullToRefreshView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.LockSupport;

public class LinesTest extends ScreenTest {

	private static Adapter grid(Activity screen) {
		return ((GridView) screen.findViewById(R.id.gridview)).getAdapter();
	}

	/** What the grid of screen shows, one text a cell: destinations, or line titles. */
	private static List<String> shown(Activity screen) {
		Adapter adapter = grid(screen);
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			Object item = adapter.getItem(i);
			texts.add(item instanceof Buyers_Private ? ((Buyers_Private) item).getTitle()
					: item instanceof NewSaleEntity ? ((NewSaleEntity) item).getTitle()
							: ((Seller_line) item).getTitle());
		}
		return texts;
	}

	/**
	 * The grid's texts once it shows count cells. The screens' workers sleep a second in real time
	 * before they ask the server, so this waits in real time (Thread.sleep and the clock of the
	 * test code are Robolectric's), up to 15 s.
	 */
	private List<String> awaitShown(Activity screen, int count) {
		// 750 rounds of 20 ms make the 15 s limit. Each round runs the tasks posted to the main
		// looper, so results the workers hand back reach the grid.
		for (int i = 0; i < 750 && grid(screen).getCount() != count; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			LockSupport.parkNanos(20000000L);
		}
		// The message lists what the grid held, so a timeout shows the texts instead of a bare
		// count.
		assertEquals(shown(screen).toString(), count, grid(screen).getCount());
		return shown(screen);
	}

	private void tap(Activity screen, int position) {
		((GridView) screen.findViewById(R.id.gridview)).performItemClick(null, position, position);
	}

	private Main_LineActivity linesTab() {
		MainActivity main = signIn("xihu", "xihu123");
		main.showTab(1);
		return (Main_LineActivity) main.getTabScreen(1);
	}

	private Buyers_Line_PrivateActivity yunnan() {
		Main_LineActivity lines = linesTab();
		// The three destinations must load before position 0, 云南, can be tapped.
		assertEquals(List.of("云南", "海南", "四川"), awaitShown(lines, 3));
		tap(lines, 0);
		return follow(lines, Buyers_Line_PrivateActivity.class);
	}

	@Test
	public void homeTabShowsTheSitesOutboundDestinationsAndReloadsOnSiteChange() {
		MainActivity main = signIn("xihu", "xihu123");
		MainType_PrivateLineActivity home = (MainType_PrivateLineActivity) main
				.getTabScreen(0);
		// For site 1 the home tab shows two outbound destinations. Tapping the first, 日本, passes
		// its id 21 as `destid`.
		awaitShown(home, 2);
		assertEquals("日本", ((Buyers_Private) grid(home).getItem(0)).getDestName());
		tap(home, 0);
		Intent list = shadowOf(home).getNextStartedActivity();
		assertEquals("21", list.getStringExtra("destid"));
		// The site id is changed before the broadcast, so the reload asks for site 2 and finds one
		// destination, 韩国.
		Myappliaction.getInstance().setSiteId("2");
		home.sendBroadcast(new Intent("com.neter.broadcast.receiver.SendDownXMLBroadCast"));
		awaitShown(home, 1);
		assertEquals("韩国", ((Buyers_Private) grid(home).getItem(0)).getDestName());
	}

	@Test
	public void aDestinationListsItsLinesPageByPageAndRefreshStartsOver() {
		Buyers_Line_PrivateActivity list = yunnan();
		assertNull(list.getActionBar()); // its own title bar only
		List<String> first = awaitShown(list, 10);
		assertTrue(first.get(0).startsWith("云南丽江大理"));
		PullToRefreshView pull = (PullToRefreshView) list.findViewById(R.id.main_pull_refresh_view);
		// The calls go in order: 0 is page 1, 1 is page 2, 2 is the header refresh and 3 is the
		// next page after it. Call 3 asking `begin` 2 shows that the refresh started paging over
		// from page 1.
		list.onFooterRefresh(pull);
		assertEquals(12, awaitShown(list, 12).size());
		assertEquals("2", server.requests("/buyerapp/lines").get(1).params.get("begin"));
		list.onHeaderRefresh(pull);
		// The header refresh replaces the 12 lines with page 1 again, the same 10 as before.
		assertEquals(first, awaitShown(list, 10));
		list.onFooterRefresh(pull);
		assertEquals(12, awaitShown(list, 12).size());
		assertEquals("2", server.requests("/buyerapp/lines").get(3).params.get("begin"));
		tap(list, 11);
		assertEquals("5012", shadowOf(list).getNextStartedActivity().getStringExtra("lineid"));
	}

	@Test
	public void theDaysFilterNarrowsTheList() {
		Buyers_Line_PrivateActivity list = yunnan();
		awaitShown(list, 10);
		list.findViewById(R.id.name_leave).performClick();
		Buyers_TianShuActivity days = follow(list, Buyers_TianShuActivity.class);
		// Days picker cell 5 sends `days` 5, leaves two lines and sets the filter label to 5天.
		tap(days, 5);
		assertEquals(List.of("云南香格里拉5日游", "云南普者黑5日游"), awaitShown(list, 2));
		assertEquals("5", server.requests("/buyerapp/lines").get(1).params.get("days"));
		assertEquals("5天", text(list, R.id.name_leave));
	}

	@Test
	public void outboundAndFreeTravelListsShowTheirLines() {
		signIn("xihu", "xihu123");
		// `cat` 2 opens the outbound destination grid, whose single cell leads to a list of one
		// line.
		Intent grid = new Intent().putExtra("name", "出境线路").putExtra("cat", "2");
		Buyers_PrivateLineActivity1 outbound = start(Buyers_PrivateLineActivity1.class, grid);
		awaitShown(outbound, 1);
		tap(outbound, 0);
		Buyer_ChuJingPrivateActivity europe = follow(outbound, Buyer_ChuJingPrivateActivity.class);
		assertEquals(List.of("欧洲四国12日游"), awaitShown(europe, 1));
		Buyers_ZiyouxingLineActivity free = start(Buyers_ZiyouxingLineActivity.class,
				new Intent().putExtra("destid", ""));
		assertEquals(List.of("三亚自由行4日", "成都自由行3日"), awaitShown(free, 2));
	}

	@Test
	public void aLineOpensItsDetailsAndItsSuppliersContact() {
		Buyers_Line_PrivateActivity list = yunnan();
		awaitShown(list, 10);
		tap(list, 1);
		Buyser_Line_DetailsActivity details = follow(list, Buyser_Line_DetailsActivity.class);
		await(() -> text(details, R.id.tv_title).length() > 0);
		assertEquals("云南西双版纳4日游", text(details, R.id.tv_title));
		assertEquals("彩云之南旅游供应商", text(details, R.id.tv_detail_gongyingshang));
		// The details screen shows the departure date and the adult price of the line's first
		// date, while `line_details_date` lists every date with its adult price.
		assertEquals("2026-04-06", text(details, R.id.lineDetails_gotime_tx));
		assertEquals("￥1700", text(details, R.id.lineDetails_jscrprice_tx));
		assertTrue(text(details, R.id.line_details_date).contains("2026-05-11  成人￥1800"));
		assertTrue(text(details, R.id.tv_content).contains("杭州集合出发"));
		details.findViewById(R.id.lineDetails_lianxifangshi_tx).performClick();
		Line_Details_BankActivity contact = follow(details, Line_Details_BankActivity.class);
		// The contact screen shows the supplier's contact person and bank account.
		assertTrue(text(contact, R.id.lineDetails_lianxifangshi_tx).contains("张敏"));
		assertTrue(text(contact, R.id.lineDetails_yinghangzhanghao_tx).contains("6222 0000 0000 0202"));
	}

	/** A line whose departure days come empty shows an empty 团期 in both line lists instead of crashing. */
	@Test
	public void aLineWithoutDepartureDaysShowsAnEmptyTuanqiInTheLineLists() {
		Buyers_Line_PrivateActivity list = yunnan();
		awaitShown(list, 10);
		Buyers_ZiyouxingLineActivity free = start(Buyers_ZiyouxingLineActivity.class,
				new Intent().putExtra("destid", ""));
		awaitShown(free, 2);
		for (Activity screen : List.of(list, free)) {
			GridView grid = (GridView) screen.findViewById(R.id.gridview);
			((NewSaleEntity) grid.getAdapter().getItem(0)).setGotimes("");
			TextView tuanqi = (TextView) grid.getAdapter().getView(0, null, grid).findViewById(R.id.tv_tuanqi);
			// With no days the label is only its 团期： prefix.
			assertEquals("团期：", tuanqi.getText().toString());
		}
	}
}
