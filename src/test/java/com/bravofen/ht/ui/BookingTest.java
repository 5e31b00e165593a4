/*
 * Exercises line booking from the line's details through the booking screen to the server's stored
 * order, using the test server's in-memory data both to check results and to change state behind
 * the screen. booking opens a departure's booking screen; edit and send fill in one traveller and
 * wait until the booking list shows it; submit taps book and pops the screen the reply starts, and
 * sent returns the parameters of the first reserve request. db and row reach the server's private
 * tables by reflection, which lets a test read stored orders, seats and points, or set a
 * departure's seats left before submitting.
 */
package com.bravofen.ht.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.bravofen.ht.ScreenTest;
import com.bravofen.ht.api.HttpUtils;
import com.bravofen.ht.bean.Line_Item;
import com.bravofen.ht.bean.Seller_Order;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.Map;

public class BookingTest extends ScreenTest {

	/** The booking screen of the departure, opened from the line's details by its booking button. */
	private Buyers_Line_ReserveActivity booking(String lineid, String dateid) {
		Buyser_Line_DetailsActivity details = start(Buyser_Line_DetailsActivity.class,
				new Intent().putExtra("lineid", lineid).putExtra("dateid", dateid));
		await(() -> text(details, R.id.tv_title).length() > 0);
		details.findViewById(R.id.lineDetails_tijiao_bt).performClick();
		Buyers_Line_ReserveActivity book = follow(details, Buyers_Line_ReserveActivity.class);
		await(() -> text(book, R.id.lineyuding_shengrenshu_tx).endsWith("人可预订"));
		return book;
	}

	private static ListView tourists(Activity book) {
		return (ListView) book.findViewById(R.id.listview_tourist);
	}

	/**
	 * Builds the row from the adapter with no recycled view and passes the position as the id, as
	 * a real tap does.
	 */
	private static void tap(ListView list, int position) {
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	/** Opens the tourist at position, fills in name, mobile and card number and sends it back. */
	private Buyers_InfoMationActivity edit(Activity book, int position, String name, String mobile, String idcard) {
		tap(tourists(book), position);
		Buyers_InfoMationActivity info = follow(book, Buyers_InfoMationActivity.class);
		type(info, R.id.order_username_et, name);
		type(info, R.id.order_tel_et, mobile);
		type(info, R.id.order_shenfen_et, idcard);
		return info;
	}

	/**
	 * The name is read before submitting because the info screen finishes; the wait ends when the
	 * booking list's row at the same position carries that name, which shows the edit came back to
	 * the right traveller.
	 */
	private void send(Buyers_InfoMationActivity info, Activity book, int position) {
		String name = text(info, R.id.order_username_et);
		info.findViewById(R.id.order_submit_bt).performClick();
		await(() -> name.equals(tourist(book, position).getTitle()));
	}

	private static Line_Item tourist(Activity book, int position) {
		return (Line_Item) tourists(book).getAdapter().getItem(position);
	}

	/** Taps the book button and waits for the screen that the reply opens. */
	private Intent submit(Activity book) {
		// getNextStartedActivity pops the started screen while peek does not, so two submits on
		// one screen each wait for a new reply screen.
		book.findViewById(R.id.lineDetails_yuding_layout).performClick();
		await(() -> shadowOf(book).peekNextStartedActivity() != null);
		return shadowOf(book).getNextStartedActivity();
	}

	/**
	 * Only the first reserve request is read, so tests that check the parameters submit once
	 * before calling this.
	 */
	private Map<String, String> sent() {
		return server.requests("/buyerapp/line/reserve").get(0).params;
	}

	/**
	 * The server keeps its tables as JSON arrays inside a private db object; reflection exposes it
	 * so tests can read and change rows directly.
	 */
	private JsonObject db() throws Exception {
		Field db = tourserver.TourServer.class.getDeclaredField("db");
		db.setAccessible(true);
		return (JsonObject) db.get(server);
	}

	/**
	 * Returns the first row of the table whose key holds value as a string, or null when none
	 * does.
	 */
	private JsonObject row(String table, String key, String value) throws Exception {
		for (JsonElement row : db().getAsJsonArray(table)) {
			if (value.equals(row.getAsJsonObject().get(key).getAsString())) {
				return row.getAsJsonObject();
			}
		}
		return null;
	}

	/** The picker that a click on view opens. */
	private <T extends Activity> T picker(Activity book, int view, Class<T> screen) {
		book.findViewById(view).performClick();
		return follow(book, screen);
	}

	@Test
	public void twoAdultsWithTheirTouristsAreBookedHeldAndListed() throws Exception {
		signIn("xihu", "xihu123");
		Buyers_Line_ReserveActivity book = booking("5001", "500101");
		assertEquals("李强", text(book, R.id.line_jidiao_txt));
		// Each tap on this button adds one adult; two adults give a total of 3000, that is 1500
		// each.
		book.findViewById(R.id.bt02).performClick();
		book.findViewById(R.id.bt02).performClick();
		// The count shown already subtracts the two chosen adults, and matches the 18 seats the
		// server stores for the departure after the booking.
		assertEquals("18人可预订", text(book, R.id.lineyuding_shengrenshu_tx));
		assertEquals("3000", text(book, R.id.zongjiage_tex));
		send(edit(book, 0, "赵一", "13900000011", "330102198001011111"), book, 0);
		send(edit(book, 1, "钱二", "13900000012", "330102198001012222"), book, 1);
		// A booking the server accepts opens the success screen, which gets the operator's phone
		// as an extra.
		Intent next = submit(book);
		assertEquals(Line_SuccessActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("13800000002", next.getStringExtra("jidiao_telephone"));

		// The server numbers the first order of a test 7102 and the next one 7103.
		JsonObject order = row("orders", "id", "7102");
		// A new order is held with state 0, priced 3000 and assigned operator 2001, with the
		// guests in the order they were edited.
		assertEquals(0, order.get("state").getAsInt());
		assertEquals(3000, order.get("totalprice").getAsInt());
		assertEquals("2001", order.get("selleropeartorid").getAsString());
		JsonArray guests = order.getAsJsonArray("guests");
		assertEquals("赵一", guests.get(0).getAsJsonObject().get("title").getAsString());
		assertEquals("330102198001012222", guests.get(1).getAsJsonObject().get("idcard").getAsString());
		assertEquals(18, row("linedates", "dateid", "500101").get("surplus").getAsInt());
		// two adults earn the line's points each
		assertEquals(560, row("points", "memberid", "1001").get("canuse").getAsInt());

		Line_SuccessActivity success = start(Line_SuccessActivity.class, next);
		success.findViewById(R.id.dingdanlist_txt).performClick();
		My_OrderActivity orders = follow(success, My_OrderActivity.class);
		GridView grid = (GridView) orders.findViewById(R.id.gridview);
		// The order list now shows six orders, with the new order 7102 first.
		await(() -> grid.getAdapter().getCount() == 6);
		assertEquals("7102", ((Seller_Order) grid.getAdapter().getItem(0)).getId());
	}

	@Test
	public void aBookingForMoreThanTheSeatsLeftIsRefusedAndShowsTheFailure() throws Exception {
		signIn("xihu", "xihu123");
		Buyers_Line_ReserveActivity book = booking("5001", "500101");
		book.findViewById(R.id.bt02).performClick();
		book.findViewById(R.id.bt02).performClick();
		// meanwhile other agencies take all but one seat
		row("linedates", "dateid", "500101").addProperty("surplus", 1);
		int orders = db().getAsJsonArray("orders").size();
		Intent next = submit(book);
		assertEquals(Line_FailureActivity.class.getName(), next.getComponent().getClassName());
		// A refused booking adds no order and leaves the seat count unchanged.
		assertEquals(orders, db().getAsJsonArray("orders").size());
		assertEquals(1, row("linedates", "dateid", "500101").get("surplus").getAsInt());
	}

	@Test
	public void aBookingSentAgainWhileTheServerIsDownShowsTheFailure() {
		signIn("xihu", "xihu123");
		Buyers_Line_ReserveActivity book = booking("5001", "500101");
		book.findViewById(R.id.bt02).performClick();
		// The first submit opens the success screen; after the server stops, a second tap on the
		// same screen must open the failure screen.
		assertEquals(Line_SuccessActivity.class.getName(), submit(book).getComponent().getClassName());
		server.stop();
		assertEquals(Line_FailureActivity.class.getName(), submit(book).getComponent().getClassName());
	}

	@Test
	public void aTouristEditedForAnOutboundLineComesBackWithEveryField() throws Exception {
		signIn("xihu", "xihu123");
		Buyers_Line_ReserveActivity book = booking("5201", "520101");
		book.findViewById(R.id.bt02).performClick();
		Buyers_InfoMationActivity info = edit(book, 0, "孙五", "13900000015", "E12345678");
		type(info, R.id.order_beizhu_et, "素食");
		((RadioButton) info.findViewById(R.id.order_girl_rb)).setChecked(true);
		((RadioButton) info.findViewById(R.id.order_shi_rb)).setChecked(true);
		info.findViewById(R.id.re_card).performClick();
		((RadioButton) ((RadioGroup) info.findViewById(R.id.re_cardtype)).getChildAt(2)).performClick();
		// Each passport field gets its key plus its index, such as "birthdate-0", so a swapped
		// field shows up as a wrong value below.
		int[] passport = { R.id.order_chushengriqi_et, R.id.order_chufadi_et, R.id.order_qianfadi_et,
				R.id.order_qianfariqi_et, R.id.order_youxiaoqi_et };
		String[] keys = { "birthdate", "birthplace", "issueplace", "issuedate", "effectivedate" };
		for (int i = 0; i < keys.length; i++) {
			type(info, passport[i], keys[i] + "-" + i);
		}
		send(info, book, 0);
		// opened again and sent back with another name, the tourist keeps the rest
		send(edit(book, 0, "孙伍", "13900000015", "E12345678"), book, 0);

		Line_Item tourist = tourist(book, 0);
		assertEquals("13900000015", tourist.getMobile());
		assertEquals("E12345678", tourist.getIdcard());
		assertEquals("素食", tourist.getRemark());
		// The girl button stores gender 2, and the single-room button stores singleroom 1.
		assertEquals(2, tourist.getGender());
		assertEquals(1, tourist.getSingleroom());
		submit(book);
		// The guest list is sent as a JSON array string, so the first guest is parsed from it.
		JsonObject guest = JsonParser.parseString(sent().get("guestlist")).getAsJsonArray().get(0).getAsJsonObject();
		assertEquals("3", guest.get("cardcategory").getAsString());
		for (int i = 0; i < keys.length; i++) {
			assertEquals(keys[i] + "-" + i, guest.get(keys[i]).getAsString());
		}
		JsonObject held = row("orders", "id", "7102").getAsJsonArray("guests").get(0).getAsJsonObject();
		assertEquals("素食", held.get("detail").getAsString());
		// The server stores the guest's single-room charge, 1500, and the order total 8300.
		assertEquals(1500, held.get("singleroom").getAsInt());
		assertEquals(8300, row("orders", "id", "7102").get("totalprice").getAsInt());
	}

	@Test
	public void aBabyCountChangedAfterABabyWasEditedListsOneTouristPerBaby() {
		signIn("xihu", "xihu123");
		Buyers_Line_ReserveActivity book = booking("5001", "500101");
		// One baby is added and edited, then a second baby is added; the list must show one row
		// per baby, and must drop back to one when the count falls.
		book.findViewById(R.id.baby_bt02).performClick();
		send(edit(book, 0, "小明", "", ""), book, 0);
		book.findViewById(R.id.baby_bt02).performClick();
		assertEquals(2, tourists(book).getAdapter().getCount());
		send(edit(book, 1, "小红", "", ""), book, 1);
		book.findViewById(R.id.baby_bt01).performClick();
		assertEquals(1, tourists(book).getAdapter().getCount());
	}

	@Test
	public void theInvoiceFormReturnsTypeContentAndANewlyAddedAddress() throws Exception {
		signIn("xihu", "xihu123");
		Buyers_Line_ReserveActivity book = booking("5001", "500101");
		book.findViewById(R.id.bt02).performClick();
		// the supplier issues invoices once its invoicing is loaded; before that a tick only tells
		await(() -> {
			book.findViewById(R.id.ib_yes_check).performClick();
			return shadowOf(book).getNextStartedActivity() == null;
		});
		Line_FaPiaoActivity form = picker(book, R.id.line_fapiao_Imbut, Line_FaPiaoActivity.class);
		// The form names the line's supplier.
		assertTrue(text(form, R.id.fapiao_Name_txt).contains("环球假期供应商"));
		Invoice_AddressActivity addresses = picker(form, R.id.invoice_address_layout, Invoice_AddressActivity.class);
		ListView list = (ListView) addresses.findViewById(R.id.listView);
		await(() -> list.getAdapter().getCount() == 1);
		// The add-address screen opens from the address list; saving it grows the list from one
		// row to two, and tapping the new row sends it back to the form.
		Invoice_Address_AddActivity add = picker(addresses, R.id.invoice_address_layout,
				Invoice_Address_AddActivity.class);
		type(add, R.id.invoice_name_txt, "周六");
		type(add, R.id.invoice_mobile_txt, "13900000016");
		type(add, R.id.invoice_address_txt, "杭州市上城区解放路2号");
		type(add, R.id.invoice_youbian_txt, "310002");
		add.findViewById(R.id.lineDetails_tijiao_layout).performClick();
		await(() -> list.getAdapter().getCount() == 2);
		tap(list, 1);
		// The form shows the new address's name, and the type and content chosen afterwards must
		// leave it in place.
		await(() -> text(form, R.id.name_txt).startsWith("周六"));
		// choosing the type and the content afterwards keeps the address
		picker(form, R.id.invoice_type_layout, Invoice_TypeActivity.class).findViewById(R.id.invoice_putong)
				.performClick();
		picker(form, R.id.invoice_content_layout, Invoice_ContentActivity.class).findViewById(R.id.invoice_lvyoufei)
				.performClick();
		await(() -> text(form, R.id.invoice_content_txt).equals("旅游费"));
		form.findViewById(R.id.lineDetails_tijiao_layout).performClick();
		// The booking screen marks the invoice as filled in once the form is sent.
		await(() -> text(book, R.id.fapiao_tianxie_txt).equals("已填写"));

		submit(book);
		JsonObject invoice = JsonParser.parseString(sent().get("invoiceinfo")).getAsJsonObject();
		// The invoice is sent as a JSON string: address id 2 is the newly added address, category
		// 0, type 1.
		assertEquals("2", invoice.get("expressAddressId").getAsString());
		assertEquals("0", invoice.get("invoiceCategory").getAsString());
		assertEquals("1", invoice.get("invoiceType").getAsString());
		JsonObject order = row("orders", "id", "7102");
		// The stored order is flagged as invoiced and keeps the same address id.
		assertEquals(1, order.get("isinvoice").getAsInt());
		assertEquals("2", order.getAsJsonObject("invoice").get("expressAddressId").getAsString());
	}

	@Test
	public void theDatePickupOperatorAndEnvelopePickersReturnTheirChoice() throws Exception {
		signIn("xihu", "xihu123");
		// The app's envelope request runs directly, before the booking screen opens, so the
		// envelope picker below can list the one row it waits for.
		HttpUtils.doBuyser_GetHongbaoInfo("101", "1001", "1");
		Buyers_Line_ReserveActivity book = booking("5001", "500101");

		CalendarViewActivity dates = picker(book, R.id.line_tuanqi_layout, CalendarViewActivity.class);
		GridView grid = (GridView) dates.findViewById(R.id.gridview);
		// Tapping the second of the two dates moves the booking to departure 500102.
		await(() -> grid.getAdapter().getCount() == 2);
		grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
		await(() -> text(book, R.id.line_tuanqi_txt).equals("2026-04-10"));

		Line_Details_ShuttleActivity pickups = picker(book, R.id.line_jiesong_Imbut, Line_Details_ShuttleActivity.class);
		ListView pickup = (ListView) pickups.findViewById(R.id.listView);
		await(() -> pickup.getAdapter().getCount() == 2);
		tap(pickup, 1);
		await(() -> text(book, R.id.textview).equals("杭州东站"));

		Seller_Line_TransferActivity operators = picker(book, R.id.line_gongyingshangjidiao_layout,
				Seller_Line_TransferActivity.class);
		ListView operator = (ListView) operators.findViewById(R.id.listView);
		await(() -> operator.getAdapter().getCount() == 2);
		tap(operator, 1);
		await(() -> text(book, R.id.line_jidiao_txt).equals("赵敏"));

		RedEnvelopeActivity envelopes = picker(book, R.id.lineDetails_hongbao_tx, RedEnvelopeActivity.class);
		ListView envelope = (ListView) envelopes.findViewById(R.id.listview);
		await(() -> envelope.getAdapter().getCount() == 1);
		tap(envelope, 0);
		await(() -> text(book, R.id.order_hongbao_textview).equals("20元"));

		book.findViewById(R.id.bt02).performClick();
		// The total for one adult after the date, pickup, operator and envelope choices is 1630,
		// and the stored order must hold the same total.
		assertEquals("1630", text(book, R.id.zongjiage_tex));
		submit(book);
		assertEquals("500102", sent().get("dateid"));
		JsonObject other = JsonParser.parseString(sent().get("otherinfo")).getAsJsonObject();
		// The pickup, operator and envelope all travel in the otherinfo JSON string; the pickup at
		// position 1 has id 13 and the operator at position 1 has id 2002.
		assertEquals("13", other.get("takeid").getAsString());
		assertEquals("2002", other.get("selleropeartorid").getAsString());
		assertEquals("20", other.get("hongbaoprice").getAsString());
		JsonObject order = row("orders", "id", "7102");
		assertEquals(1630, order.get("totalprice").getAsInt());
		assertEquals("赵敏", order.get("membername").getAsString());
		// The envelope id sent with the booking finds the member's envelope row, which must now be
		// marked used.
		assertTrue(row("memberhongbaos", "id", other.get("hongbaoids").getAsString()).get("used").getAsBoolean());
		// The seats of the new date, not the first one, carry the booking.
		assertEquals(18, row("linedates", "dateid", "500102").get("surplus").getAsInt());
	}

	/** Picks the pickup at position on the booking screen. */
	private void pickup(Activity book, int position, String title) {
		ListView list = (ListView) picker(book, R.id.line_jiesong_Imbut, Line_Details_ShuttleActivity.class)
				.findViewById(R.id.listView);
		await(() -> list.getAdapter().getCount() > position);
		tap(list, position);
		await(() -> text(book, R.id.textview).equals(title));
	}

	@Test
	public void aPickupOfOneBookingIsNotCarriedToTheNext() throws Exception {
		signIn("xihu", "xihu123");
		Buyers_Line_ReserveActivity book = booking("5001", "500101");
		pickup(book, 2, "萧山机场");
		book.findViewById(R.id.bt02).performClick();
		assertEquals(Line_SuccessActivity.class.getName(), submit(book).getComponent().getClassName());
		// The pickup at position 2 is stored as take id 12.
		assertEquals(12, row("orders", "id", "7102").get("takeid").getAsInt());

		Buyers_Line_ReserveActivity next = booking("5201", "520101");
		// A new booking screen shows the placeholder again instead of the last pickup, and its
		// order stores take id 0 for no pickup.
		assertEquals("请选择接送地", text(next, R.id.textview));
		next.findViewById(R.id.bt02).performClick();
		assertEquals(Line_SuccessActivity.class.getName(), submit(next).getComponent().getClassName());
		assertEquals(0, row("orders", "id", "7103").get("takeid").getAsInt());
	}

	@Test
	public void aNewDateDropsThePickupAndCountsTheChosenTouristsAndPrices() {
		signIn("xihu", "xihu123");
		Buyers_Line_ReserveActivity book = booking("5001", "500101");
		pickup(book, 2, "萧山机场");
		book.findViewById(R.id.bt02).performClick();
		// On date 500101 one adult with the position 2 pickup totals 1580.
		assertEquals("1580", text(book, R.id.zongjiage_tex));
		CalendarViewActivity dates = picker(book, R.id.line_tuanqi_layout, CalendarViewActivity.class);
		GridView grid = (GridView) dates.findViewById(R.id.gridview);
		await(() -> grid.getAdapter().getCount() == 2);
		grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
		await(() -> text(book, R.id.line_tuanqi_txt).equals("2026-04-10"));
		assertEquals("18人可预订", text(book, R.id.lineyuding_shengrenshu_tx));
		assertEquals("请选择接送地", text(book, R.id.textview));
		// After the date change the total equals the new adult price, 1600, so the pickup charge
		// was dropped along with the pickup.
		assertEquals("1600", text(book, R.id.lineDetails_jscrprice_tx));
		assertEquals("1600", text(book, R.id.zongjiage_tex));
	}

	@Test
	public void theScreenRefusesABookingThatLacksARequiredField() throws Exception {
		signIn("xihu", "xihu123");
		Buyers_Line_ReserveActivity book = booking("5001", "500101");
		// Each tap meets the first missing field in order: travellers, then contact name, then
		// contact mobile, then the invoice, and each fault has its own toast.
		book.findViewById(R.id.lineDetails_yuding_layout).performClick();
		assertEquals(book.getString(R.string.line_renshu), lastToast());
		book.findViewById(R.id.bt02).performClick();
		type(book, R.id.lineDetails_lianxirenname_tx, "");
		book.findViewById(R.id.lineDetails_yuding_layout).performClick();
		assertEquals(book.getString(R.string.line_name_reserver), lastToast());
		type(book, R.id.lineDetails_lianxirenname_tx, "王丽");
		type(book, R.id.lineDetails_lianxirenshouji_tx, "");
		book.findViewById(R.id.lineDetails_yuding_layout).performClick();
		assertEquals(book.getString(R.string.register_sjhm), lastToast());
		type(book, R.id.lineDetails_lianxirenshouji_tx, "13800000001");
		// an invoice asked for and not filled in
		await(() -> {
			book.findViewById(R.id.ib_yes_check).performClick();
			return shadowOf(book).getNextStartedActivity() == null;
		});
		book.findViewById(R.id.lineDetails_yuding_layout).performClick();
		assertEquals(book.getString(R.string.line_fapiao), lastToast());
		// No refused tap sends a reserve request.
		assertTrue(server.requests("/buyerapp/line/reserve").isEmpty());
	}

	/** A tourist without a mobile shows no phone icon, even in a row that showed another tourist's. */
	@Test
	public void aTouristWithoutAMobileShowsNoPhoneIconInARecycledRow() throws Exception {
		signIn("xihu", "xihu123");
		Buyers_Line_ReserveActivity book = booking("5001", "500101");
		book.findViewById(R.id.bt02).performClick();
		book.findViewById(R.id.bt02).performClick();
		send(edit(book, 0, "赵一", "13900000011", "330102198001011111"), book, 0);
		send(edit(book, 1, "钱二", "", "330102198001012222"), book, 1);
		ListView list = tourists(book);
		// Passing the row of position 0 as the recycled view for position 1 is how a list reuses
		// rows; the second traveller has no mobile, so the icon must be hidden in the reused row.
		View row = list.getAdapter().getView(0, null, list);
		assertEquals(View.VISIBLE, row.findViewById(R.id.order_tel).getVisibility());
		row = list.getAdapter().getView(1, row, list);
		assertEquals(View.GONE, row.findViewById(R.id.order_tel).getVisibility());
	}
}
