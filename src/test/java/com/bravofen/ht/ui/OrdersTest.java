/*
 * Robolectric tests for the buyer's two order lists, their filter popups and search, the details
 * screen and the list rows' bindings. The helpers chain together: list() starts a screen and waits
 * for a row count, and ids() reads the order ids from the adapter's items. filter() taps a tab,
 * follows its popup, picks an option and waits for the reloaded list. tap() item-clicks a freshly
 * bound row, and details() opens an order's details from My_OrderActivity. The seeded orders are
 * 7001 to 7005 for buyer 1001, and several tests change that data through the details screens or
 * through the server's db field.
 */
package com.bravofen.ht.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.bravofen.ht.ScreenTest;
import com.bravofen.ht.bean.Person;
import com.bravofen.ht.bean.Seller_Order;
import com.bravofen.ht.util.Myappliaction;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import tourserver.TourServer;

public class OrdersTest extends ScreenTest {

	private static GridView grid(Activity list) {
		return (GridView) list.findViewById(R.id.gridview);
	}

	/** The ids of the orders that the list shows, top first. */
	private static List<String> ids(Activity list) {
		List<String> ids = new ArrayList<String>();
		// The adapter is fetched again on each pass, so the list returned reflects whatever the
		// adapter holds when it is called.
		for (int i = 0; i < grid(list).getAdapter().getCount(); i++) {
			ids.add(((Seller_Order) grid(list).getAdapter().getItem(i)).getId());
		}
		return ids;
	}

	private <T extends Activity> T list(Class<T> screen, int count) {
		T list = start(screen, new Intent());
		await(() -> grid(list).getAdapter().getCount() == count);
		return list;
	}

	/** Taps the list's tab, then the option of the filter popup that it opens; waits for the new list. */
	private List<String> filter(Activity list, int tab, Class<? extends Activity> popup, int option) {
		// The request count from before the tap makes the wait need a new request, not just the
		// list's first load.
		int before = server.requests("/buyerapp/orders").size();
		list.findViewById(tab).performClick();
		Activity picker = follow(list, popup);
		picker.findViewById(option).performClick();
		// Both checks are needed because a recorded request alone does not show that its answer
		// reached the adapter. The hidden loading view does show that.
		await(() -> server.requests("/buyerapp/orders").size() > before
				&& list.findViewById(R.id.dialog_viewLinearLayout).getVisibility() == View.GONE);
		return ids(list);
	}

	private static void tap(Activity list, int position) {
		// Passes the position as the item id, with a fresh row as the clicked view, the way the
		// grid would for a real tap.
		grid(list).performItemClick(grid(list).getAdapter().getView(position, null, grid(list)), position, position);
	}

	/** The details of the order at position of My_OrderActivity, opened as the list opens them. */
	private Buyers_Order_DetailsActivity details(int position) {
		My_OrderActivity list = list(My_OrderActivity.class, 5);
		tap(list, position);
		Buyers_Order_DetailsActivity details = follow(list, Buyers_Order_DetailsActivity.class);
		// The title and the tourist list are checked separately, because a filled title alone does
		// not show that listData has arrived.
		await(() -> !text(details, R.id.lineyuding_biaoti_tx).isEmpty() && details.listData.size() > 0);
		return details;
	}

	@Test
	public void buyersOrdersShowInBothListsAndTappingOneKeepsTheListWhole() {
		signIn("xihu", "xihu123");
		Buyers_OrderActivity orders = list(Buyers_OrderActivity.class, 5);
		assertEquals(Arrays.asList("7001", "7002", "7003", "7004", "7005"), ids(orders));
		My_OrderActivity mine = list(My_OrderActivity.class, 5);
		// Both screens list the same orders in the same order for the buyer.
		assertEquals(ids(orders), ids(mine));
		assertEquals("1001", server.requests("/buyerapp/orders").get(0).params.get("memberid"));

		tap(mine, 1);
		// Row 1 carries order 7002 into the details intent.
		assertEquals("7002", follow(mine, Buyers_Order_DetailsActivity.class).getIntent().getStringExtra("orderid"));
		int before = server.requests("/buyerapp/orders").size();
		mine.onHeaderRefresh(null);
		await(() -> server.requests("/buyerapp/orders").size() > before);
		// The next refresh after a tap sends an empty orderid. A tapped order therefore does not
		// narrow the list from then on.
		assertEquals("", server.requests("/buyerapp/orders").get(before).params.get("orderid"));
	}

	@Test
	public void sellerSeesTheOrdersItSold() {
		// the session that LoginActivity keeps for the supplier's operator (the app sends sellers to their own app)
		Myappliaction app = (Myappliaction) RuntimeEnvironment.getApplication();
		// These setters put the session in place without LoginActivity. With isseller 1 the list
		// asks /buyerapp/seller/orders for member 2001 and gets a different set, including 7006.
		app.setCompanyid("201");
		app.setId("2001");
		app.setIsseller(1);
		app.setResourcess("");
		Buyers_OrderActivity orders = list(Buyers_OrderActivity.class, 5);
		assertEquals(Arrays.asList("7001", "7006", "7002", "7004", "7005"), ids(orders));
		assertEquals("2001", server.requests("/buyerapp/seller/orders").get(0).params.get("memberid"));
	}

	@Test
	public void eachFilterNarrowsTheList() {
		signIn("xihu", "xihu123");
		// Each filter starts from a new, unfiltered list of five, so each result shows what a
		// single pick does.
		assertEquals(Arrays.asList("7001", "7002"), filter(list(Buyers_OrderActivity.class, 5), R.id.name_start,
				Order_Search_AllActivity.class, R.id.order_week_txt));
		assertEquals(Arrays.asList("7001"), filter(list(Buyers_OrderActivity.class, 5), R.id.name_leave,
				Order_Search_StateActivity.class, R.id.state_wqr_txt));
		assertEquals(Arrays.asList("7002", "7003"), filter(list(Buyers_OrderActivity.class, 5), R.id.name_state,
				Order_Search_Pay_StateActivity.class, R.id.state_wqr_txt));
		assertEquals(Arrays.asList("7003"), filter(list(My_OrderActivity.class, 5), R.id.name_quanbu_txt,
				Order_Type_Search_AllActivity.class, R.id.order_gj_txt));

		My_OrderActivity mine = list(My_OrderActivity.class, 5);
		mine.findViewById(R.id.name_seach).performClick();
		Order_SearchActivity search = follow(mine, Order_SearchActivity.class);
		// Searching by the order code DD20160301004 narrows the list to its order, 7004.
		type(search, R.id.order_id_et, "DD20160301004");
		search.findViewById(R.id.order_search_ly).performClick();
		await(() -> grid(mine).getAdapter().getCount() == 1);
		assertEquals(Arrays.asList("7004"), ids(mine));
		// The search leaves the signed-in member id as it was.
		assertEquals("1001", ((Myappliaction) mine.getApplication()).getId());
	}

	/** 促销 after 国际, then a pay-state pick after 昨天, on the list screen. */
	private void picksKeepEachOther(Class<? extends Activity> screen) {
		// On one screen, picking 促销 after 国际 in the type popup gives 7004.
		Activity types = list(screen, 5);
		filter(types, R.id.name_quanbu_txt, Order_Type_Search_AllActivity.class, R.id.order_gj_txt);
		assertEquals(Arrays.asList("7004"),
				filter(types, R.id.name_quanbu_txt, Order_Type_Search_AllActivity.class, R.id.order_ct_txt));
		// A new screen picks 昨天 and then a pay state. The result stays 7001, so the day pick is
		// still applied after the pay-state pick.
		Activity days = list(screen, 5);
		assertEquals(Arrays.asList("7001"),
				filter(days, R.id.name_start, Order_Search_AllActivity.class, R.id.order_yesterday_txt));
		assertEquals(Arrays.asList("7001"),
				filter(days, R.id.name_state, Order_Search_Pay_StateActivity.class, R.id.state_bx_txt));
	}

	@Test
	public void yesterdayListsOnlyYesterdaysOrdersAndEachPickKeepsTheOthers() throws Exception {
		signIn("xihu", "xihu123");
		// The test server's db field is private. It is reached by reflection to edit the seeded
		// orders in place.
		java.lang.reflect.Field db = TourServer.class.getDeclaredField("db");
		db.setAccessible(true);
		// 7002 was ordered today
		((JsonObject) db.get(server)).getAsJsonArray("orders").get(1).getAsJsonObject().addProperty("createtime",
				System.currentTimeMillis() / 1000);
		// With 7002 moved to today, 7001 is the only order left for "yesterday". The same checks
		// run on both list screens.
		picksKeepEachOther(My_OrderActivity.class);
		picksKeepEachOther(Buyers_OrderActivity.class);
	}

	@Test
	public void detailsShowTheOrder() {
		signIn("xihu", "xihu123");
		// Row 1 is order 7002, the confirmed and paid order with two tourists.
		Buyers_Order_DetailsActivity details = details(1);
		assertEquals("云南丽江大理3日游", text(details, R.id.lineyuding_biaoti_tx));
		assertEquals("已确认/已付款", text(details, R.id.order_state_txt));
		assertEquals("DD20160301002", text(details, R.id.line_jiesuanzong1));
		assertEquals("3000", text(details, R.id.adult_countprice_txt));
		assertEquals("王丽", text(details, R.id.lineDetails_lianxirenname_tx));
		assertEquals(2, details.listData.size());
	}

	@Test
	public void editedContactAndTouristAreSavedAndShownAgain() {
		signIn("xihu", "xihu123");
		Buyers_Order_DetailsActivity details = details(0);
		details.findViewById(R.id.order_youkebianji_txt).performClick();
		OrderDetails_TouristListActivity tourists = follow(details, OrderDetails_TouristListActivity.class);
		android.widget.ListView rows = (android.widget.ListView) tourists.findViewById(R.id.listview_tourist);
		// Order 7001 has three tourists, and row 2 is the third.
		await(() -> rows.getAdapter().getCount() == 3);
		rows.performItemClick(null, 2, 2);
		Order_InfoMationActivity form = follow(tourists, Order_InfoMationActivity.class);
		assertEquals("330102201003031234", text(form, R.id.order_shenfen_et));
		type(form, R.id.order_username_et, "张宝宝");
		type(form, R.id.order_tel_et, "13911113333");
		type(form, R.id.order_shenfen_et, "330102201003035678");
		type(form, R.id.order_beizhu_et, "靠窗");
		// The girl button is saved as gender 2. The order_shi_rb choice is not what is stored as
		// singleroom, as checked below.
		form.findViewById(R.id.order_girl_rb).performClick();
		form.findViewById(R.id.order_shi_rb).performClick();
		form.findViewById(R.id.order_submit_bt).performClick();
		// The form hands the edited tourist back to the details screen, which replaces entry 2 in
		// listData.
		await(() -> "张宝宝".equals(details.listData.get(2).getTitle()));

		type(details, R.id.lineDetails_lianxirenname_tx, "陈明");
		type(details, R.id.lineDetails_lianxirenshouji_tx, "13800009999");
		details.findViewById(R.id.lineDetails_tijiao_bt).performClick();
		// A successful save finishes the details screen.
		await(details::isFinishing);

		// Reopening loads the order from the server again. The values below are therefore what was
		// saved, not what was on screen.
		Buyers_Order_DetailsActivity again = details(0);
		assertEquals("陈明", text(again, R.id.lineDetails_lianxirenname_tx));
		assertEquals("13800009999", text(again, R.id.lineDetails_lianxirenshouji_tx));
		assertEquals(3, again.listData.size());
		Person edited = again.listData.get(2);
		assertEquals("3", edited.getId());
		assertEquals("张宝宝", edited.getTitle());
		assertEquals("13911113333", edited.getMobile());
		assertEquals("330102201003035678", edited.getIdcard());
		assertEquals("靠窗", edited.getDetail());
		assertEquals(2, edited.getGender());
		// stored as the order's single-room supplement (0 here), not the app's flag 1
		assertEquals(0, edited.getSingleroom());
		assertEquals(1, edited.getCategory());
		// The first tourist keeps its data, so only the edited entry changed.
		assertEquals("张三", again.listData.get(0).getTitle());
	}

	@Test
	public void failedSaveIsShownAsFailure() {
		signIn("xihu", "xihu123");
		// Row 4 is order 7005. Saving it fails, so the screen shows "操作失败" and does not finish.
		Buyers_Order_DetailsActivity cancelled = details(4);
		cancelled.findViewById(R.id.lineDetails_tijiao_bt).performClick();
		await(() -> "操作失败".equals(lastToast()));
		assertTrue(!cancelled.isFinishing());
	}

	@Test
	public void cancellingFromTheListChangesTheOrdersState() {
		signIn("xihu", "xihu123");
		My_OrderActivity mine = list(My_OrderActivity.class, 5);
		View row = grid(mine).getAdapter().getView(0, null, grid(mine));
		// A freshly bound row 0 shows order 7001 as unconfirmed before the cancel.
		assertEquals("未确认", text0(row, R.id.order_state_tx));
		row.findViewById(R.id.order_pingtai_layout).performClick();
		Order_QuXiaoActivity confirm = follow(mine, Order_QuXiaoActivity.class);
		confirm.findViewById(R.id.jidiao_txt).performClick();
		await(confirm::isFinishing);
		// Confirming the cancel sets the list item's state to 2, which a newly bound row shows as
		// "已取消".
		await(() -> ((Seller_Order) grid(mine).getAdapter().getItem(0)).getState() == 2);
		assertEquals("已取消", text0(grid(mine).getAdapter().getView(0, null, grid(mine)), R.id.order_state_tx));
	}

	@Test
	public void cancellingFromTheDetailsChangesTheOrdersState() {
		signIn("xihu", "xihu123");
		Buyers_Order_DetailsActivity details = details(0);
		assertEquals("未确认", text(details, R.id.order_state_txt));
		details.findViewById(R.id.seller_quxiao_tex).performClick();
		OrderDetails_QuXiaoActivity confirm = follow(details, OrderDetails_QuXiaoActivity.class);
		confirm.findViewById(R.id.jidiao_txt).performClick();
		await(() -> "已取消".equals(text(details, R.id.order_state_txt)));
		// After the cancel the details screen hides lineDetails_yingcang_bt.
		assertEquals(View.GONE, details.findViewById(R.id.lineDetails_yingcang_bt).getVisibility());
	}

	@Test
	public void refundButtonShowsOnlyWithinTheRefundTime() {
		signIn("xihu", "xihu123");
		Buyers_Order_DetailsActivity recent = details(1);
		// 7002 is within its refund time, so the cancel label turns into "申请退款" and the button
		// shows.
		await(() -> "申请退款".equals(text(recent, R.id.seller_quxiao_tex)));
		assertEquals(View.VISIBLE, recent.findViewById(R.id.lineDetails_yingcang_bt).getVisibility());

		Buyers_Order_DetailsActivity old = details(2);
		// 7003 is past that time, so the button is hidden and order_shensu_txt shows in its place.
		assertEquals(View.GONE, old.findViewById(R.id.lineDetails_yingcang_bt).getVisibility());
		assertEquals(View.VISIBLE, old.findViewById(R.id.order_shensu_txt).getVisibility());
	}

	@Test
	public void aRecycledRowCountsDownOnlyItsOwnOrdersPayTime() {
		signIn("xihu", "xihu123");
		My_OrderActivity mine = list(My_OrderActivity.class, 5);
		ListAdapter rows = grid(mine).getAdapter();
		// 7004 has two hours left to pay, 7001 three seconds
		long now = System.currentTimeMillis() / 1000;
		Seller_Order later = (Seller_Order) rows.getItem(3);
		later.setHour(2);
		// 7004 gets 2 hours from now, so 7200 seconds are left. 7001's deadline works out to now -
		// 3600 + 3 + 1 hour, which is now + 3 seconds.
		later.setConfirmtime(now);
		Seller_Order soon = (Seller_Order) rows.getItem(0);
		soon.setHour(1);
		soon.setConfirmtime(now - 3600 + 3);
		// The row bound for 7004 is passed back as convertView for position 0. A countdown started
		// for 7004 must not keep writing into it.
		View row = rows.getView(0, rows.getView(3, null, grid(mine)), grid(mine));
		assertEquals(View.VISIBLE, row.findViewById(R.id.pay_hour_layout).getVisibility());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		// After 5 seconds 7001's deadline has passed, so the row shows zeros rather than about
		// 01:59:55 for 7004.
		assertEquals("00:00:00", text0(row, R.id.pay_hour1_txt));
	}

	@Test
	public void aRecycledRowShowsTheStateOfAnOrderTheSellerAgreedToRefundInItsOwnColour() {
		signIn("xihu", "xihu123");
		My_OrderActivity mine = list(My_OrderActivity.class, 5);
		ListAdapter rows = grid(mine).getAdapter();
		// the seller agreed to refund 7002
		((Seller_Order) rows.getItem(1)).setRefundtype(6);
		View fresh = rows.getView(1, null, grid(mine));
		// The recycled row first showed row 0's state. Matching a fresh row's colour shows that
		// binding sets the colour for this state instead of keeping the old one.
		View recycled = rows.getView(1, rows.getView(0, null, grid(mine)), grid(mine));
		assertEquals("已确认/卖家同意退款", text0(recycled, R.id.order_state_tx));
		assertEquals(((TextView) fresh.findViewById(R.id.order_state_tx)).getCurrentTextColor(),
				((TextView) recycled.findViewById(R.id.order_state_tx)).getCurrentTextColor());
	}

	/**
	 * Reads text from a row view, whereas the base class's text() is given an activity.
	 */
	private static String text0(View row, int id) {
		return ((android.widget.TextView) row.findViewById(id)).getText().toString();
	}
}
