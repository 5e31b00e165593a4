/*
 * Checks a signed-in buyer's promotion orders against the test server: the list that
 * My_Promotion_OrderActivity loads, its paging, and the detail screen whose consignee form saves
 * back. openOrder is the shared path from a fresh list to a loaded detail. Because each reopen
 * starts a new list, it reads what the server stored rather than what an earlier screen kept. For
 * this buyer the seed holds one confirmed order, which the last test opens on its own.
 */
package com.bravofen.ht.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.bravofen.ht.ScreenTest;
import com.bravofen.ht.api.HttpUtils;
import com.bravofen.ht.bean.Promtion_Order;
import com.bravofen.ht.util.PullToRefreshView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

public class PromotionOrdersTest extends ScreenTest {

	private static GridView grid(android.app.Activity screen) {
		return (GridView) screen.findViewById(R.id.gridview);
	}

	/** The member's promotion orders, first page shown, and the detail of the one at position. */
	private Buyers_PromotionOrder_DetailsActivity openOrder(int count, int position) {
		// A new list is started on each call, so a second call after an edit shows the server's
		// data and not the first screen's state.
		My_Promotion_OrderActivity orders = start(My_Promotion_OrderActivity.class, new Intent());
		// The count must match before the click, so the tap does not land before the page's rows
		// exist.
		await(() -> grid(orders).getAdapter().getCount() == count);
		// A null view is passed, and the position doubles as the row id.
		grid(orders).performItemClick(null, position, position);
		Buyers_PromotionOrder_DetailsActivity detail = follow(orders, Buyers_PromotionOrder_DetailsActivity.class);
		// The detail fills its title only after its load, so an empty title means it is not ready
		// yet.
		await(() -> !text(detail, R.id.lineyuding_biaoti_tx).isEmpty());
		return detail;
	}

	@Test
	public void boughtOrderShowsInTheListAndItsConsigneeFormIsSaved() {
		signIn("xihu", "xihu123");
		// what the promotion's "buy now" sends for two boat tickets
		HttpUtils.PostPromotionDateInfo("3001", "1001", "101", "2", "王丽", "西湖国际旅行社", "13800000001", "", "", "",
				"");
		// The direct call adds a second order to the seeded one. The list shows it first, so row 0
		// is the new order, still unconfirmed (isconfirm 0).
		My_Promotion_OrderActivity orders = start(My_Promotion_OrderActivity.class, new Intent());
		await(() -> grid(orders).getAdapter().getCount() == 2);
		Promtion_Order order = (Promtion_Order) grid(orders).getAdapter().getItem(0);
		assertEquals("西湖游船票", order.getTitle());
		assertEquals("90", order.getPrice());
		assertEquals(0, order.getIsconfirm());

		// Because the order is unconfirmed, the form is editable and has a submit button.
		Buyers_PromotionOrder_DetailsActivity detail = openOrder(2, 0);
		assertEquals("西湖游船票", text(detail, R.id.lineyuding_biaoti_tx));
		assertEquals("王丽", text(detail, R.id.lineDetails_lianxirenname_tx));
		type(detail, R.id.lineDetails_lianxirenname_tx, "陈明");
		type(detail, R.id.lineDetails_dizhi_tx, "杭州市上城区解放路8号");
		type(detail, R.id.lineDetails_beizhu_tx, "工作日送达");
		detail.findViewById(R.id.lineDetails_tijiao_bt).performClick();
		// The detail finishing marks the end of the submit.
		await(detail::isFinishing);

		Buyers_PromotionOrder_DetailsActivity again = openOrder(2, 0);
		// Reopened from a new list, the typed fields come back as the server stored them.
		assertEquals("陈明", text(again, R.id.lineDetails_lianxirenname_tx));
		assertEquals("杭州市上城区解放路8号", text(again, R.id.lineDetails_dizhi_tx));
		assertEquals("工作日送达", text(again, R.id.lineDetails_beizhu_tx));
		// The phone was never typed, so it keeps the number sent with the order.
		assertEquals("13800000001", text(again, R.id.lineDetails_lianxirenshouji_tx));
	}

	@Test
	public void ordersPageOnFromThe2ndPageAfterARefresh() {
		// Reaches into the server's private db object by reflection and grows the promotionorders
		// table in place, before any screen loads.
		JsonArray orders = ((JsonObject) ReflectionHelpers.getField(server, "db")).getAsJsonArray("promotionorders");
		// Ten copies of the first order, with ids 2 to 11, give 11 rows: one more than the first
		// page of 10 shows.
		for (int i = 2; i <= 11; i++) {
			JsonObject more = orders.get(0).getAsJsonObject().deepCopy();
			more.addProperty("id", String.valueOf(i));
			orders.add(more);
		}
		signIn("xihu", "xihu123");
		My_Promotion_OrderActivity list = start(My_Promotion_OrderActivity.class, new Intent());
		PullToRefreshView pull = (PullToRefreshView) list.findViewById(R.id.main_pull_refresh_view);
		await(() -> grid(list).getCount() == 10);
		// The pull-up loads page 2, which holds only the 11th row.
		list.onFooterRefresh(pull);
		await(() -> grid(list).getCount() == 11);
		// The pull-down reload is the third request and drops the list back to the first 10 rows.
		// Waiting on both the request and the count keeps the next pull from racing the reload.
		list.onHeaderRefresh(pull);
		await(() -> server.requests("/buyerapp/promotion/orders").size() == 3 && grid(list).getCount() == 10);
		list.onFooterRefresh(pull);
		await(() -> server.requests("/buyerapp/promotion/orders").size() == 4);
		// After the reload, the fourth request asks for begin 2 and not 3, because the refresh
		// restarted the paging.
		assertEquals("2", server.requests("/buyerapp/promotion/orders").get(3).params.get("begin"));
		await(() -> grid(list).getCount() == 11);
	}

	@Test
	public void confirmedOrderShowsItsFormWithoutSubmit() {
		signIn("xihu", "xihu123");
		// The seeded order is the only one here and it is confirmed. The detail still shows the
		// stored address but hides the submit button.
		Buyers_PromotionOrder_DetailsActivity detail = openOrder(1, 0);
		assertEquals("乌镇民宿半价", text(detail, R.id.lineyuding_biaoti_tx));
		assertEquals("杭州市西湖区文三路1号", text(detail, R.id.lineDetails_dizhi_tx));
		assertEquals(View.GONE, detail.findViewById(R.id.lineDetails_yingcang_bt).getVisibility());
	}
}
