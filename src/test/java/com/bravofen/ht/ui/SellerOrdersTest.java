/*
 * Checks the seller's company order list: its first load, the type, state and order-date filters,
 * and the pull-up for a next page. sellersOrders signs the seed's seller in through the login call
 * and copies the fields the list uses into the application. refiltered then drives each filter
 * screen and waits for the list's next request to land. Each filter is judged by the order ids the
 * list shows after that step.
 */
package com.bravofen.ht.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.bravofen.ht.ScreenTest;
import com.bravofen.ht.api.HttpUtils;
import com.bravofen.ht.bean.Login;
import com.bravofen.ht.bean.Seller_Order;
import com.bravofen.ht.json.JsonUtils;
import com.bravofen.ht.util.Myappliaction;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SellerOrdersTest extends ScreenTest {
	private static final String PATH = "/buyerapp/seller/orders";

	/** The seller's own order list, with the session that sign-in leaves for the seed's seller. */
	private My_SellerOrderActivity sellersOrders() {
		// Only companyid, id, isseller and isadmin are copied; the list's first request sends
		// companyid 201.
		Login body = JsonUtils.parseReturnLoginMsg(HttpUtils.doLogin("huanqiu", "huanqiu123", "1.0")).get(0);
		Myappliaction app = (Myappliaction) RuntimeEnvironment.getApplication();
		app.setCompanyid(body.getCompanyid());
		app.setId(body.getId());
		app.setIsseller(body.getIsseller());
		app.setIsadmin(body.getIsadmin());
		My_SellerOrderActivity orders = start(My_SellerOrderActivity.class, new Intent());
		// The seed gives this company five orders.
		await(() -> grid(orders).getAdapter().getCount() == 5);
		return orders;
	}

	private static GridView grid(Activity list) {
		return (GridView) list.findViewById(R.id.gridview);
	}

	private static List<String> ids(Activity list) {
		List<String> ids = new ArrayList<String>();
		for (int i = 0; i < grid(list).getAdapter().getCount(); i++) {
			ids.add(((Seller_Order) grid(list).getAdapter().getItem(i)).getId());
		}
		return ids;
	}

	/** Runs the popup or search screen's action and waits for the list that the broadcast brings. */
	private List<String> refiltered(Activity list, Runnable action) {
		// Counting requests before the action lets the wait tell a new load from the one already
		// made.
		int before = server.requests(PATH).size();
		action.run();
		// The list counts as refreshed only when a new request has gone out and its overlay is
		// hidden again.
		await(() -> server.requests(PATH).size() > before
				&& list.findViewById(R.id.dialog_viewLinearLayout).getVisibility() == View.GONE);
		return ids(list);
	}

	/**
	 * tab opens popup as a separate screen; option is the view tapped on that screen.
	 */
	private List<String> pick(Activity list, int tab, Class<? extends Activity> popup, int option) {
		list.findViewById(tab).performClick();
		Activity picker = follow(list, popup);
		return refiltered(list, () -> picker.findViewById(option).performClick());
	}

	@Test
	public void listsTheCompanysOrdersAndTypeStateAndOrderDatesNarrowThem() {
		My_SellerOrderActivity orders = sellersOrders();
		assertEquals(Arrays.asList("7001", "7006", "7002", "7004", "7005"), ids(orders));
		assertEquals("201", server.requests(PATH).get(0).params.get("companyid"));

		assertEquals(Arrays.asList("7001", "7006", "7004"),
				pick(orders, R.id.name_start, Order_Type_Search_AllActivity.class, R.id.order_gn_txt));
		// After the type filter, the state filter leaves two of its three orders.
		assertEquals(Arrays.asList("7001", "7006"),
				pick(orders, R.id.name_leave, Order_Search_StateActivity.class, R.id.state_wqr_txt));

		// order dates from yesterday to today: 7006 was ordered two days ago; both travel later
		orders.findViewById(R.id.name_seach).performClick();
		Order_SearchActivity search = follow(orders, Order_SearchActivity.class);
		// Dates are taken relative to the run day, so the seed's order dates fall inside or
		// outside the range the same way on any day.
		type(search, R.id.order_date_et, LocalDate.now().minusDays(1).toString());
		type(search, R.id.order_date_end_et, LocalDate.now().toString());
		assertEquals(Arrays.asList("7001"),
				refiltered(orders, () -> search.findViewById(R.id.order_search_ly).performClick()));
	}

	@Test
	public void pullingUpAsksForTheNextPage() {
		My_SellerOrderActivity orders = sellersOrders();
		// A null view is passed to the pull-up handler.
		orders.onFooterRefresh(null);
		await(() -> "数据加载完毕".equals(ShadowToast.getTextOfLatestToast()));
		// The second request asks for page 2. With all five rows already shown it adds none, so
		// the done toast appears and the count stays 5.
		assertEquals("2", server.requests(PATH).get(1).params.get("begin"));
		assertEquals(5, grid(orders).getAdapter().getCount());
	}
}
