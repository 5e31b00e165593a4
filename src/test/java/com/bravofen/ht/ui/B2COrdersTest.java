/*
 * Drives the B2C order screens of a signed-in agency user end to end against the test server and
 * checks both the screens and the requests the server records. b2cList reaches the B2C list
 * through the order list's type popup, details opens one order from it, and chat goes on from the
 * details to the customer chat, so each helper builds on the one before it. Each test then acts on
 * the resulting screen and checks screen text, adapter contents and request parameters.
 */
package com.bravofen.ht.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.bravofen.ht.ScreenTest;
import com.bravofen.ht.bean.OrderEntity;
import com.bravofen.ht.bean.SendProduct;
import com.bravofen.ht.util.Myappliaction;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class B2COrdersTest extends ScreenTest {

	/**
	 * Finds the list view by id and casts it to AdapterView, so the same helper serves the order
	 * grid, the chat's message list and the picker's product list.
	 */
	private static AdapterView<?> list(Activity screen, int id) {
		return (AdapterView<?>) screen.findViewById(id);
	}

	/**
	 * Builds the row view from the adapter with no recycled view and passes the position as the
	 * item id too, which is how a real tap reaches the list's item click listener.
	 */
	private static void tap(AdapterView<?> list, int position) {
		ListAdapter adapter = (ListAdapter) list.getAdapter();
		list.performItemClick(adapter.getView(position, null, list), position, position);
	}

	/** The B2C order list, opened as the order list's type popup opens it. */
	private B2C_OrderActivity b2cList() {
		signIn("xihu", "xihu123");
		My_OrderActivity mine = start(My_OrderActivity.class, new Intent());
		mine.findViewById(R.id.name_quanbu_txt).performClick();
		Order_Type_Search_AllActivity popup = follow(mine, Order_Type_Search_AllActivity.class);
		popup.findViewById(R.id.order_bc_txt).performClick();
		B2C_OrderActivity b2c = follow(popup, B2C_OrderActivity.class);
		// Loading is asynchronous, so the grid is only usable once its adapter holds both of the
		// account's B2C orders.
		await(() -> list(b2c, R.id.gridview).getAdapter().getCount() == 2);
		assertEquals(View.VISIBLE, list(b2c, R.id.gridview).getVisibility());
		return b2c;
	}

	/** The details of the B2C order at position of the list, once its travellers are shown. */
	private Order_DetailsActivity details(int position) {
		B2C_OrderActivity b2c = b2cList();
		tap(list(b2c, R.id.gridview), position);
		Order_DetailsActivity details = follow(b2c, Order_DetailsActivity.class);
		await(() -> !text(details, R.id.lineyuding_biaoti_tx).isEmpty() && details.listData.size() > 0);
		return details;
	}

	@Test
	public void b2cListShowsTheAgencysOrdersAndOpensOne() {
		B2C_OrderActivity b2c = b2cList();
		// Position 0 holds order 9002 and position 1 holds 9001, so details(1) and chat(1) open
		// 9001 and details(0) and chat(0) open 9002.
		assertEquals("9002", ((OrderEntity) list(b2c, R.id.gridview).getAdapter().getItem(0)).getId());
		assertEquals("9001", ((OrderEntity) list(b2c, R.id.gridview).getAdapter().getItem(1)).getId());
		// The list request carries the signed-in agency's company id, 101.
		assertEquals("101", server.requests("/buyerapp/b2c/orders").get(0).params.get("companyid"));

		tap(list(b2c, R.id.gridview), 1);
		Order_DetailsActivity details = follow(b2c, Order_DetailsActivity.class);
		// The tapped row's order id travels to the details screen as the orderId extra, and the
		// screen loads the order from it.
		assertEquals("9001", details.getIntent().getStringExtra("orderId"));
		await(() -> "B2C20160301001".equals(text(details, R.id.line_ordercode_txt)));
		assertEquals("刘一", text(details, R.id.order_contact_name_txt));
		assertEquals("3600", text(details, R.id.line_adult_price));
		assertEquals("待您确认库存", text(details, R.id.order_zhifu_txt));
	}

	@Test
	public void confirmingStockChangesTheOrderOnTheServerAndListsTheTravellersOnce() {
		Order_DetailsActivity details = details(1);
		// Tapping the pay row of an order awaiting stock confirmation opens a dialog, and its
		// positive button sends the confirmation.
		details.findViewById(R.id.line_zhifu_layout).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
		// Two order requests means the first load plus one reload after the status change; waiting
		// on the count as well as the text keeps the asserts below from running before the reload
		// ends.
		await(() -> "待支付".equals(text(details, R.id.order_zhifu_txt))
				&& server.requests("/buyerapp/b2c/order").size() == 2);
		assertEquals("3", server.requests("/buyerapp/b2c/order/status").get(0).params.get("order_status"));
		// The reload keeps two travellers instead of adding the same travellers again to listData.
		assertEquals(2, details.listData.size());

		// A fresh details screen opened with the same intent reads the order back from the server,
		// which shows that the new status was stored and not only drawn on the first screen.
		Order_DetailsActivity again = start(Order_DetailsActivity.class, details.getIntent());
		await(() -> "待支付".equals(text(again, R.id.order_zhifu_txt)));
		assertEquals("该笔订单您已确认库存，待您的客人支付。", text(again, R.id.order_state_txt));
	}

	@Test
	public void refundedOrderShowsTheRefundAccount() {
		Order_DetailsActivity details = details(0);
		// details(0) opens order 9002, whose refund account and amount come from a separate refund
		// request checked below.
		await(() -> "sun3@example.com".equals(text(details, R.id.b2c_tuikuan_kahao)));
		assertEquals("已退款", text(details, R.id.order_zhifu_txt));
		assertEquals("￥2000.0", text(details, R.id.b2c_tuikuan_jine));
		assertEquals("9002", server.requests("/buyerapp/b2c/order/refund").get(0).params.get("orderId"));
	}

	/** The chat with the customer of the B2C order at position, opened from its details. */
	private ChatActivity chat(int position) {
		Order_DetailsActivity details = details(position);
		await(() -> ((Myappliaction) details.getApplication()).getInvitation() != null);
		details.findViewById(R.id.b2c_order_duanxin).performClick();
		return follow(details, ChatActivity.class);
	}

	/**
	 * Reads every row of the chat's message adapter as a string, in order, so tests can compare
	 * counts and the text at a given index.
	 */
	private static List<String> messages(ChatActivity chat) {
		List<String> shown = new ArrayList<String>();
		AdapterView<?> messages = list(chat, R.id.message_list);
		for (int i = 0; i < messages.getAdapter().getCount(); i++) {
			shown.add((String) messages.getAdapter().getItem(i));
		}
		return shown;
	}

	@Test
	public void textSentInTheChatShowsInTheConversation() {
		ChatActivity chat = chat(1);
		assertEquals("INV100113700000001", chat.getIntent().getStringExtra("userId"));
		// Counting the messages first makes the asserts hold however many messages the chat
		// already showed.
		int before = messages(chat).size();
		type(chat, R.id.editText1, "您好，库存已确认");
		chat.findViewById(R.id.tv_send).performClick();
		assertEquals(before + 1, messages(chat).size());
		assertEquals("您好，库存已确认", messages(chat).get(before));
		// After a send the input is cleared, so an empty string is expected.
		assertEquals("", text(chat, R.id.editText1));
	}

	@Test
	public void productPickedFromTheChatsProductListArrivesInTheChat() {
		ChatActivity chat = chat(0);
		int before = messages(chat).size();
		chat.findViewById(R.id.tv_send_product).performClick();
		SendProtectActivity picker = follow(chat, SendProtectActivity.class);
		// The picker gets the chat partner's userId as its tag extra, which ties the chosen
		// product to this chat.
		assertEquals(chat.getIntent().getStringExtra("userId"), picker.getIntent().getStringExtra("tag"));
		AdapterView<?> products = list(picker, R.id.lv_contact);
		// 22 products in all, with the search below narrowing them to 1 and then to 12.
		await(() -> products.getAdapter().getCount() == 22);
		assertEquals("guest101", server.requests("/buyerapp/wechatshop/products").get(0).params.get("guestMemberId"));

		// the search narrows the list and widens it again when the text gets shorter
		type(picker, R.id.ed_search, "云南西");
		await(() -> products.getAdapter().getCount() == 1);
		type(picker, R.id.ed_search, "云南");
		await(() -> products.getAdapter().getCount() == 12);
		// a pull-down loads the whole list again, and says nothing of the end of the list
		picker.onHeaderRefresh(null);
		await(() -> products.getAdapter().getCount() == 22);
		assertNull(ShadowToast.getTextOfLatestToast());

		// The product is read before the tap, because the picker finishes on a tap.
		SendProduct product = (SendProduct) products.getAdapter().getItem(0);
		tap(products, 0);
		assertTrue(picker.isFinishing());
		// The picked product reaches the chat only once queued main-thread work runs, so the
		// looper is idled before the messages are counted.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(before + 1, messages(chat).size());
		// The message joins title, departure/destination and price, for example "T A/B ￥1500" for
		// title T, departure A, destination B and price 1500.
		assertEquals(product.getTitle() + " " + product.getDeparture() + "/" + product.getDestination() + " ￥"
				+ product.getPrice(), messages(chat).get(before));
	}
}
