/*
 * Exercises the promotion zone end to end. This covers the list of the site's promotions, the
 * category picker that narrows it, the detail's countdown and count buttons, and the buy-now call
 * with its success and failure screens. zone, open and buy chain in that order: sign in and load
 * the list, tap one promotion by title and wait for its detail, then set a count and buy. Orders
 * are checked through the requests the test server recorded, indexed in order of arrival.
 */
package com.bravofen.ht.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;

import com.bravofen.ht.ScreenTest;
import com.bravofen.ht.bean.Buyers_Promotion;
import com.bravofen.ht.bean.Promotin_Option;

import org.junit.Test;

public class PromotionsTest extends ScreenTest {

	private static GridView grid(android.app.Activity screen) {
		return (GridView) screen.findViewById(R.id.gridview);
	}

	/**
	 * Joins every row's title with a ';' after each, so two rows A and B give "A;B;". One
	 * assertion then checks both order and count.
	 */
	private static String titles(GridView grid) {
		StringBuilder titles = new StringBuilder();
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			titles.append(((Buyers_Promotion) grid.getAdapter().getItem(i)).getTitle()).append(';');
		}
		return titles.toString();
	}

	/** The zone after sign-in, its first page shown. */
	private Buyers_PromotionActivity zone() {
		signIn("xihu", "xihu123");
		Buyers_PromotionActivity zone = start(Buyers_PromotionActivity.class, new Intent());
		// Any row at all means the first page has arrived.
		await(() -> grid(zone).getAdapter().getCount() > 0);
		return zone;
	}

	/** Opens the zone's promotion with that title. */
	private Buyers_Promtion_DetailActivity open(Buyers_PromotionActivity zone, String title) {
		GridView grid = grid(zone);
		// Rows are matched by title rather than position, because the list order is asserted
		// separately.
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			if (title.equals(((Buyers_Promotion) grid.getAdapter().getItem(i)).getTitle())) {
				grid.performItemClick(null, i, i);
			}
		}
		Buyers_Promtion_DetailActivity detail = follow(zone, Buyers_Promtion_DetailActivity.class);
		// The detail's name field equals the title only once the detail's own load has filled it.
		await(() -> title.equals(text(detail, R.id.promotion_name_image)));
		return detail;
	}

	/** Picks count with the plus button, taps "buy now" and returns the screen that it opens. */
	private Intent buy(Buyers_Promtion_DetailActivity detail, int count) {
		// The count starts at 1, so count - 1 taps of the plus button reach it: count 2 means one
		// tap, count 1 none.
		for (int i = 1; i < count; i++) {
			detail.findViewById(R.id.bt02).performClick();
		}
		detail.findViewById(R.id.integral_lijiduihuan_bt).performClick();
		// peekNextStartedActivity leaves the started intent in place, so the wait does not consume
		// it before getNextStartedActivity takes it.
		await(() -> shadowOf(detail).peekNextStartedActivity() != null);
		return shadowOf(detail).getNextStartedActivity();
	}

	@Test
	public void zoneListsTheSitesPromotionsAndACategoryPickedFromItsTitleNarrowsIt() {
		Buyers_PromotionActivity zone = zone();
		assertEquals("西湖游船票;千岛湖湖景房一晚;黄山门票秒杀;乌镇民宿半价;", titles(grid(zone)));
		// Tapping the title opens the category picker.
		zone.findViewById(R.id.main_title).performClick();
		PromotionActivity picker = follow(zone, PromotionActivity.class);
		await(() -> grid(picker).getAdapter().getCount() == 3);
		assertEquals("景区门票", ((Promotin_Option) grid(picker).getAdapter().getItem(1)).getName());
		grid(picker).performItemClick(null, 1, 1);
		// Picking a category closes the picker at once.
		assertTrue(picker.isFinishing());
		await(() -> grid(zone).getAdapter().getCount() == 2);
		assertEquals("西湖游船票;黄山门票秒杀;", titles(grid(zone)));
		// Request 0 is the first load; request 1 is the reload, and it carries category 1.
		assertEquals("1", server.requests("/buyerapp/promotions").get(1).params.get("category"));
	}

	@Test
	public void detailCountsDownTheTimeLeftToAFutureStart() {
		Buyers_PromotionActivity zone = zone();
		Buyers_Promtion_DetailActivity detail = open(zone, "黄山门票秒杀");
		// The intent's timestamp is the time the detail counts from. The expected text is dealTime
		// of the span from it to the fixed constant, so the check holds on any run date.
		long now = detail.getIntent().getLongExtra("Promtion_timestamp", 0);
		assertEquals(AuthTimer.dealTime(4070908800L - now), text(detail, R.id.primotion_shijian_txt));
		// Buying before the start gives only a toast and sends no order.
		detail.findViewById(R.id.integral_lijiduihuan_bt).performClick();
		assertEquals("抢购尚未开始", lastToast());
		assertTrue(server.requests("/buyerapp/promotion/order").isEmpty());
	}

	@Test
	public void buyingTwoOfARunningPromotionStoresTheOrder() {
		Buyers_Promtion_DetailActivity detail = open(zone(), "西湖游船票");
		assertEquals("正在进行", text(detail, R.id.primotion_shijian_txt));
		// Buying two of a running promotion leads to the success screen and closes the detail. The
		// request carries the promotion id, the count and the contact name.
		Intent next = buy(detail, 2);
		assertEquals(Line_SuccessActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(detail.isFinishing());
		java.util.Map<String, String> sent = server.requests("/buyerapp/promotion/order").get(0).params;
		assertEquals("3001", sent.get("id"));
		assertEquals("2", sent.get("count"));
		assertEquals("王丽", sent.get("contactname"));
		// Starting the success screen with the very intent the detail built checks that it opens
		// from those extras.
		start(Line_SuccessActivity.class, next);
	}

	@Test
	public void theMinusButtonStopsAtOneSoTheOrderIsForOne() {
		Buyers_Promtion_DetailActivity detail = open(zone(), "西湖游船票");
		// A minus tap at the starting count of 1 leaves the count at 1.
		detail.findViewById(R.id.bt01).performClick();
		assertEquals("1", text(detail, R.id.et01));
		Intent next = buy(detail, 1);
		assertEquals(Line_SuccessActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("1", server.requests("/buyerapp/promotion/order").get(0).params.get("count"));
	}

	@Test
	public void buyingPastTheLimitOrTheStockShowsTheFailure() {
		Buyers_PromotionActivity zone = zone();
		// two screens opened before either buys: the second one's numbers are stale
		Buyers_Promtion_DetailActivity first = open(zone, "西湖游船票");
		Buyers_Promtion_DetailActivity second = open(zone, "西湖游船票");
		// The first buy's result is not checked here; its role is to use up what the second screen
		// still shows.
		buy(first, 2);
		Intent refused = buy(second, 2);
		assertEquals(Line_FailureActivity.class.getName(), refused.getComponent().getClassName());
		assertFalse(second.isFinishing());
		// one room left: the first buyer takes it
		Buyers_Promtion_DetailActivity room = open(zone, "千岛湖湖景房一晚");
		Buyers_Promtion_DetailActivity late = open(zone, "千岛湖湖景房一晚");
		// Of two screens on the same room, the one that buys first succeeds and the later one
		// fails.
		assertEquals(Line_SuccessActivity.class.getName(), buy(room, 1).getComponent().getClassName());
		assertEquals(Line_FailureActivity.class.getName(), buy(late, 1).getComponent().getClassName());
		// The failure screen must also start from an empty intent.
		start(Line_FailureActivity.class, new Intent());
		// Four buys went out in this test, two for the boat tickets and two for the room. So the
		// request count minus 2 equals 2, and both refusals still reached the server.
		assertEquals(2, server.requests("/buyerapp/promotion/order").size() - 2);
	}
}
