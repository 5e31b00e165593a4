/*
 * Walks the buyer's side of a refund through the screens: applying from an order's details, the
 * input checks the screens make before sending, changing the seller's amount, appealing and
 * agreeing. details, refund and confirm open the same screens the app's own taps open. last reads
 * what the test server recorded for the newest call to a path. Orders 7002 and 7101 come from the
 * server's seed: 7002 is paid with no refund yet, and 7101 already carries an amount set by the
 * seller. Each test reopens the details to check the state the server stored.
 */
package com.bravofen.ht.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.bravofen.ht.ScreenTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import tourserver.TourServer.Request;

public class RefundsTest extends ScreenTest {

	/** An order's details, opened with the extras that the order lists send. */
	private Buyers_Order_DetailsActivity details(String orderid) {
		// orderid and a state of 1 are the extras the order lists put in; the title filling in
		// shows the rest has loaded.
		Intent intent = new Intent();
		intent.putExtra("orderid", orderid);
		intent.putExtra("state", 1);
		Buyers_Order_DetailsActivity details = start(Buyers_Order_DetailsActivity.class, intent);
		await(() -> !text(details, R.id.lineyuding_biaoti_tx).isEmpty());
		return details;
	}

	/** The refund's page that the details' refund button opens, with its steps loaded. */
	private Seller_Order_RefundActivity refund(Buyers_Order_DetailsActivity details, int steps) {
		// The same details button opens different screens depending on the order's state; here it
		// must be the refund's steps page.
		details.findViewById(R.id.seller_quxiao_tex).performClick();
		Seller_Order_RefundActivity refund = follow(details, Seller_Order_RefundActivity.class);
		GridView rows = (GridView) refund.findViewById(R.id.gridview);
		// steps is how many rows of the refund's history the page lists once loaded. In these
		// tests each buyer action adds one row.
		await(() -> rows.getAdapter().getCount() == steps);
		return refund;
	}

	/** Taps the page's button, then the OK of the popup that it opens. */
	private void confirm(Activity refund, int button) {
		refund.findViewById(button).performClick();
		// The popup is taken from the application's shadow as the latest one shown, so it has to
		// be the one the button just opened.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		popup.getContentView().findViewById(R.id.tv_ok1).performClick();
	}

	private Map<String, String> last(String path) {
		// Returns the newest recorded call to the path. A path that was never called makes get(-1)
		// throw.
		return server.requests(path).get(server.requests(path).size() - 1).params;
	}

	@Test
	public void refundAppliedForShowsOnTheOrderWithItsAmountAndState() {
		signIn("xihu", "xihu123");
		Buyers_Order_DetailsActivity details = details("7002");
		// The order is paid and confirmed, so the button opens the application screen.
		assertEquals("已确认/已付款", text(details, R.id.order_state_txt));
		details.findViewById(R.id.seller_quxiao_tex).performClick();
		Order_RefundActivity apply = follow(details, Order_RefundActivity.class);
		// The apply screen shows the paid amount formatted as a double.
		assertEquals("3000.0", text(apply, R.id.order_zhifujine_txt));
		type(apply, R.id.order_refundjine_txt, "1200");
		type(apply, R.id.order_refundshuoming_txt, "两人行程有变");
		apply.findViewById(R.id.order_payment_layout).performClick();
		await(apply::isFinishing);
		// Only the refundstyle sent is checked here; the stored 1200 shows up on the steps page
		// below.
		assertEquals("2", last("/buyerapp/order/refund").get("refundstyle"));

		// The details screen stays open under the apply screen and reloads, so its state label
		// changes without reopening it.
		await(() -> "已确认/申请退款".equals(text(details, R.id.order_state_txt)));
		assertEquals("退款中", text(details, R.id.seller_quxiao_tex));
		// One row: the application itself.
		Seller_Order_RefundActivity refund = refund(details, 1);
		assertEquals("1200.0", text(refund, R.id.order_jine_tx));
		// waiting for the seller: the buyer has nothing to answer yet
		assertEquals(View.GONE, refund.findViewById(R.id.order_tongyi_txt).getVisibility());

		My_OrderActivity list = start(My_OrderActivity.class, new Intent());
		GridView grid = (GridView) list.findViewById(R.id.gridview);
		await(() -> grid.getAdapter().getCount() == 5);
		// Row 1 is built straight from the adapter so its state label can be read.
		View row = grid.getAdapter().getView(1, null, grid);
		assertEquals("已确认/申请退款", ((android.widget.TextView) row.findViewById(R.id.order_state_tx)).getText().toString());
	}

	@Test
	public void aLoneDecimalPointAnAmountAbovePaidAndAnEmptyReasonAreRefusedByTheScreens() {
		signIn("xihu", "xihu123");
		Intent intent = new Intent();
		intent.putExtra("orderid", "7002");
		// Started directly with payamount 3000.0, which is the bound the entered amount is checked
		// against.
		intent.putExtra("payamount", 3000.0);
		Order_RefundActivity apply = start(Order_RefundActivity.class, intent);
		// A lone decimal point is refused as a malformed amount.
		type(apply, R.id.order_refundjine_txt, ".");
		type(apply, R.id.order_refundshuoming_txt, "行程有变");
		apply.findViewById(R.id.order_payment_layout).performClick();
		assertEquals("请输入正确的退款金额", lastToast());
		// 3000.5 is above the 3000.0 paid, so it is refused.
		type(apply, R.id.order_refundjine_txt, "3000.5");
		type(apply, R.id.order_refundshuoming_txt, "行程有变");
		apply.findViewById(R.id.order_payment_layout).performClick();
		assertEquals("请输入低于支付金额的退款金额", lastToast());
		// A valid 100 with an empty reason fails only on the reason.
		type(apply, R.id.order_refundjine_txt, "100");
		type(apply, R.id.order_refundshuoming_txt, "");
		apply.findViewById(R.id.order_payment_layout).performClick();
		assertEquals("请输入退款说明", lastToast());

		Seller_Order_RefundActivity refund = refund(details("7101"), 2);
		refund.findViewById(R.id.order_xiugaijine_txt).performClick();
		Order_Refund_XiuGaiActivity change = follow(refund, Order_Refund_XiuGaiActivity.class);
		// 2001 is over the change screen's bound while 1800 passes it, so that bound lies between
		// them. 1800 then fails only on the empty reason.
		type(change, R.id.order_refundjine_txt, "2001");
		type(change, R.id.order_refundshuoming_txt, "全额退款");
		change.findViewById(R.id.order_payment_layout).performClick();
		assertEquals("请输入低于支付金额的退款金额", lastToast());
		type(change, R.id.order_refundjine_txt, "1800");
		type(change, R.id.order_refundshuoming_txt, "");
		change.findViewById(R.id.order_payment_layout).performClick();
		assertEquals("请输入退款说明", lastToast());

		// Every refusal stayed on its screen, so neither refund path was called.
		assertTrue(server.requests("/buyerapp/order/refund").isEmpty());
		assertTrue(server.requests("/buyerapp/order/refund/amount").isEmpty());
	}

	@Test
	public void changedAmountIsStored() {
		signIn("xihu", "xihu123");
		Buyers_Order_DetailsActivity details = details("7101");
		// The state shows the seller changed the amount. Two steps are listed, and the change
		// button is visible.
		assertEquals("卖家修改金额", text(details, R.id.order_state_txt));
		Seller_Order_RefundActivity refund = refund(details, 2);
		assertEquals("1500.0", text(refund, R.id.order_jine_tx));
		assertEquals(View.VISIBLE, refund.findViewById(R.id.order_xiugaijine_txt).getVisibility());
		refund.findViewById(R.id.order_xiugaijine_txt).performClick();
		Order_Refund_XiuGaiActivity change = follow(refund, Order_Refund_XiuGaiActivity.class);
		// The change screen opens with the seller's 1500.0 shown.
		assertEquals("1500.0", text(change, R.id.order_jine_tx));
		type(change, R.id.order_refundjine_txt, "1800");
		type(change, R.id.order_refundshuoming_txt, "只扣机票改签费");
		change.findViewById(R.id.order_payment_layout).performClick();
		await(change::isFinishing);
		// The change call records refundtype 2.
		assertEquals("2", last("/buyerapp/order/refund/amount").get("refundtype"));

		// After the change, the state turns to the buyer's change, and a third step holds 1800.0.
		await(() -> "买家修改金额".equals(text(details, R.id.order_state_txt)));
		Seller_Order_RefundActivity again = refund(details, 3);
		assertEquals("1800.0", text(again, R.id.order_jine_tx));
	}

	@Test
	public void appealIsStoredAndLeadsToCustomerService() {
		signIn("xihu", "xihu123");
		Seller_Order_RefundActivity refund = refund(details("7101"), 2);
		// The appeal goes through the popup's OK; the refund page then closes and opens customer
		// service.
		confirm(refund, R.id.order_shensu_txt);
		await(refund::isFinishing);
		assertEquals(Order_Refund_KeFuActivity.class.getName(),
				shadowOf(refund).getNextStartedActivity().getComponent().getClassName());
		// The answer path records refundtype 7 for the appeal. Agreeing uses the same path and
		// sends the amount.
		assertEquals("7", last("/buyerapp/order/refund/answer").get("refundtype"));

		Buyers_Order_DetailsActivity details = details("7101");
		assertEquals("已确认/买家申诉", text(details, R.id.order_state_txt));
		// Once the order is appealed, the details button leads straight to customer service
		// instead of the refund steps.
		details.findViewById(R.id.seller_quxiao_tex).performClick();
		follow(details, Order_Refund_KeFuActivity.class);
	}

	@Test
	public void agreeingSettlesTheRefundAtTheSellersAmount() {
		signIn("xihu", "xihu123");
		Seller_Order_RefundActivity refund = refund(details("7101"), 2);
		// Agreeing accepts the seller's amount as it stands; no amount is typed.
		confirm(refund, R.id.order_tongyi_txt);
		await(refund::isFinishing);
		assertEquals("操作成功", lastToast());

		Buyers_Order_DetailsActivity details = details("7101");
		assertEquals("买家同意退款", text(details, R.id.order_state_txt));
		Seller_Order_RefundActivity done = refund(details, 3);
		assertEquals("1500.0", text(done, R.id.order_jine_tx));
		// The refund is settled, so neither answer button shows.
		assertEquals(View.GONE, done.findViewById(R.id.order_tongyi_txt).getVisibility());
		assertEquals(View.GONE, done.findViewById(R.id.order_shensu_txt).getVisibility());
		// The agreed amount sent is the seller's 1500.0.
		assertEquals("1500.0", last("/buyerapp/order/refund/answer").get("refundamount"));
	}
}
