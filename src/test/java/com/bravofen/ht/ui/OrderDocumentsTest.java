/*
 * Robolectric tests that start from the signed-in buyer's order list and check the document
 * screens, sharing, paying and the receipt. For each screen they check the URL it loads, the
 * intents it starts or the toasts it shows. The helpers chain together: orders() waits for the
 * five seeded rows, tapRow() binds one row through the adapter and clicks a view in it, document()
 * goes through the "more" popup to a document screen, and page() reads the URL that screen's
 * WebView last loaded. choose() and download() work on the itinerary screen. download() points the
 * JVM's HTTP proxy at the test server and clears that setting in a finally block. Each test calls
 * signIn before opening the list.
 */
package com.bravofen.ht.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.GridView;

import com.bravofen.ht.ScreenTest;
import com.bravofen.ht.bean.Seller_Order;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;

public class OrderDocumentsTest extends ScreenTest {
	/**
	 * Base of every document URL. The expected URLs are this prefix plus a page name and its
	 * query.
	 */
	private static final String PRINT = "http://wap.tourprint.example/";

	private My_OrderActivity orders() {
		My_OrderActivity list = start(My_OrderActivity.class, new Intent());
		// Rows are indexed 0 to 4 further on, with row 0 being order 7001, so the list must be
		// fully bound before a test taps anything.
		await(() -> grid(list).getAdapter().getCount() == 5);
		return list;
	}

	private static GridView grid(Activity list) {
		return (GridView) list.findViewById(R.id.gridview);
	}

	/** Taps the view of the list's row at position, as the row binds it. */
	private static void tapRow(Activity list, int position, int view) {
		// A null convertView makes the adapter build and bind a fresh row for this position. The
		// click then reaches the listeners that the binding sets, even though the grid is never
		// laid out.
		grid(list).getAdapter().getView(position, null, grid(list)).findViewById(view).performClick();
	}

	/** Opens the "more" popup of the list's first order (7001) and follows its button. */
	private <T extends Activity> T document(My_OrderActivity list, int button, Class<T> screen) {
		tapRow(list, 0, R.id.order_more_layout);
		Order_MoreActivity more = follow(list, Order_MoreActivity.class);
		// The popup's button starts the document screen, and follow() builds that screen from the
		// started intent.
		more.findViewById(button).performClick();
		return follow(more, screen);
	}

	private static String page(Activity screen) {
		// Every document screen read here puts its page in the view wv_oauth. Robolectric's shadow
		// returns null until some URL is loaded, which the payment test waits on.
		return shadowOf((WebView) screen.findViewById(R.id.wv_oauth)).getLastLoadedUrl();
	}

	/** Ticks the sections in the itinerary's chooser (a tick toggles) and confirms. */
	private void choose(Order_TourActivity tour, int... boxes) {
		// The hide/show label opens XingChengActivity. Its confirm button is what reloads the
		// itinerary with the new reminder flags.
		tour.findViewById(R.id.order_yingcang_txt).performClick();
		XingChengActivity chooser = follow(tour, XingChengActivity.class);
		for (int box : boxes) {
			chooser.findViewById(box).performClick();
		}
		chooser.findViewById(R.id.queding).performClick();
		// The condition is already true, so this call does not wait for any particular state.
		await(() -> true);
	}

	/**
	 * Downloads the itinerary's document through its popup, the document's host answered by the
	 * server replacement (as a proxy), which serves no documents; returns the toast shown.
	 */
	private String download(Order_TourActivity tour) {
		System.setProperty("http.proxyHost", "127.0.0.1");
		// The port is the text after the last colon of the server's URL. Whatever host the
		// document link names is then fetched through the test server, which has no documents to
		// give.
		System.setProperty("http.proxyPort", server.url().substring(server.url().lastIndexOf(':') + 1));
		try {
			// Clearing old toasts makes sure the toast awaited below comes from this download.
			ShadowToast.reset();
			tour.findViewById(R.id.txt_word).performClick();
			// The word button opens a popup window rather than an activity, so its confirm view
			// tv_ok1 is found through the application's latest popup.
			shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
					.findViewById(R.id.tv_ok1).performClick();
			await(() -> ShadowToast.getTextOfLatestToast() != null);
			return ShadowToast.getTextOfLatestToast();
		} finally {
			// Clearing in finally stops later HTTP calls in the same JVM from going through the
			// test server, even when the await above fails.
			System.clearProperty("http.proxyHost");
			System.clearProperty("http.proxyPort");
		}
	}

	@Test
	public void eachDocumentLoadsTheOrdersPageWithTheChosenSections() {
		signIn("xihu", "xihu123");
		My_OrderActivity list = orders();
		assertEquals(PRINT + "print.single.html?orderid=7001",
				page(document(list, R.id.order_chutuandan_btn, Order_ChuTuanActivity.class)));
		// The tourist-list page takes the departure date id as well as the order id.
		assertEquals(PRINT + "print.guest.html?dateid=500101&orderid=7001",
				page(document(list, R.id.order_chakan_btn, Order_TouristListActivity.class)));

		Order_TourActivity tour = document(list, R.id.order_xingcheng_btn, Order_TourActivity.class);
		// The reminder value has twelve comma-separated flags, one per itinerary section in a
		// fixed order. 2 means the section is not chosen and 1 means it is.
		String tourPage = PRINT + "print.html?mid=1001&dateid=500101&reminder=";
		assertEquals(tourPage + "2,2,2,2,2,2,2,2,2,2,2,2", page(tour));
		// Ticking jiben_xinxi and wenxin_tishi sets the first and third flags to 1.
		choose(tour, R.id.jiben_xinxi, R.id.wenxin_tishi);
		assertEquals(tourPage + "1,2,1,2,2,2,2,2,2,2,2,2", page(tour));
		// The chooser keeps the earlier ticks, and a tick toggles. Ticking wenxin_tishi again puts
		// the third flag back to 2 while the first stays 1.
		choose(tour, R.id.wenxin_tishi);
		assertEquals(tourPage + "1,2,2,2,2,2,2,2,2,2,2,2", page(tour));

		// the chooser's reset clears the ticks too: one tap then chooses a section again
		tour.findViewById(R.id.order_yingcang_txt).performClick();
		XingChengActivity chooser = follow(tour, XingChengActivity.class);
		// After the reset, one tap on jiben_xinxi sets the first flag to 1 again instead of
		// toggling it off. baoming_xuzhi sets the twelfth flag.
		chooser.findViewById(R.id.dingdanlist_txt).performClick();
		chooser.findViewById(R.id.jiben_xinxi).performClick();
		chooser.findViewById(R.id.baoming_xuzhi).performClick();
		chooser.findViewById(R.id.queding).performClick();
		// An await is used here instead of choose(), because this chooser was driven by hand.
		await(() -> page(tour).endsWith("1,2,2,2,2,2,2,2,2,2,2,1"));

		// the downloaded document asks for the chosen sections too
		download(tour);
		assertEquals("1,2,2,2,2,2,2,2,2,2,2,1", server.requests("/print.html").get(0).params.get("reminder"));
	}

	@Test
	public void aTickKeptThroughARotationIsSent() {
		signIn("xihu", "xihu123");
		Order_TourActivity tour = document(orders(), R.id.order_xingcheng_btn, Order_TourActivity.class);
		tour.findViewById(R.id.order_yingcang_txt).performClick();
		ActivityController<XingChengActivity> chooser = Robolectric.buildActivity(XingChengActivity.class,
				shadowOf(tour).getNextStartedActivity()).setup();
		chooser.get().findViewById(R.id.jiben_xinxi).performClick();
		// recreate() destroys and rebuilds the activity. The tick survives only if the chooser
		// saves and restores it.
		chooser.recreate();
		assertTrue(((CheckBox) chooser.get().findViewById(R.id.jiben_xinxi)).isChecked());
		chooser.get().findViewById(R.id.queding).performClick();
		await(() -> page(tour).endsWith("reminder=1,2,2,2,2,2,2,2,2,2,2,2"));
	}

	@Test
	public void aFailedDownloadIsToldAsFailed() {
		signIn("xihu", "xihu123");
		Order_TourActivity tour = document(orders(), R.id.order_xingcheng_btn, Order_TourActivity.class);
		// The test server answers the proxied document request with nothing to serve, so the
		// itinerary shows its failure toast.
		assertEquals("下载失败", download(tour));

		// a stream that breaks partway fails too, and what it wrote is not taken for the file later
		Order_TourActivity.HttpDownloader cut = tour.new HttpDownloader() {
			@Override
			public InputStream getInputStreamFromUrl(String url) {
				return new InputStream() {
					int sent;

					@Override
					public int read() throws IOException {
						if (sent++ < 100) {
							return 'x';
						}
						throw new IOException("connection reset");
					}
				};
			}
		};
		assertEquals(-1, cut.downloadFiles("http://www.linedoc.example/print.html", "馨途预订宝", "行程.doc"));
		// A second call with the same folder and file name must also return -1. This shows that
		// the partial file left by the first call is not counted as a finished download.
		assertEquals(-1, cut.downloadFiles("http://www.linedoc.example/print.html", "馨途预订宝", "行程.doc"));
	}

	@Test
	public void sharingHandsTheTitleAndLinkToTheChooser() {
		signIn("xihu", "xihu123");
		Order_ChuTuanActivity notice = document(orders(), R.id.order_chutuandan_btn, Order_ChuTuanActivity.class);
		String link = PRINT + "print.single.html?orderid=7001";

		notice.findViewById(R.id.share_btn).performClick();
		// The share button opens CustomPlatform_OrderActivity, whose buttons each start a chooser.
		CustomPlatform_OrderActivity panel = follow(notice, CustomPlatform_OrderActivity.class);
		panel.findViewById(R.id.wechat).performClick();
		// The panel starts a chooser intent, and the actual ACTION_SEND intent is its
		// EXTRA_INTENT.
		Intent send = shadowOf(panel).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		// The share text is the page title, a newline, then the notice's URL.
		assertEquals("出团单\n" + link, send.getStringExtra(Intent.EXTRA_TEXT));

		panel.findViewById(R.id.email).performClick();
		Intent mail = shadowOf(panel).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/plain", mail.getType());
		// For email the title and link are joined with no separator, and the type is set to
		// text/plain.
		assertEquals("出团单" + link, mail.getStringExtra(Intent.EXTRA_TEXT));

		panel.findViewById(R.id.share_cancle).performClick();
		assertTrue(panel.isFinishing());
	}

	@Test
	public void payingOpensTheProvidersPageAndTheOrderStaysUnpaid() {
		signIn("xihu", "xihu123");
		My_OrderActivity list = orders();
		tapRow(list, 3, R.id.order_pingtai_layout);
		Order_PayMentActivity pay = follow(list, Order_PayMentActivity.class);
		// The amount is filled in after the screen loads, so the test waits for it before
		// comparing.
		await(() -> !text(pay, R.id.pay_shifu_txt).isEmpty());
		assertEquals("DD20160301004", text(pay, R.id.pay_ordercode_txt));
		assertEquals("￥1600.0", text(pay, R.id.pay_shifu_txt));

		pay.findViewById(R.id.order_yinlian_imbt).performClick();
		Intent opened = shadowOf(pay).getNextStartedActivity();
		// Robolectric records started intents without launching them, so the UnionPay screen is
		// started by hand from the recorded intent.
		Order_UnionPayActivity page = start(Order_UnionPayActivity.class, opened);
		await(() -> page(page) != null);
		assertEquals("https://pay.billing.example/gateway?way=unionpay&orderid=7004&amount=1600.0", page(page));

		// A cancelled result must only show "支付未完成". It must send no pay request, and a freshly
		// loaded list must still show 7004 with ispay 0.
		shadowOf(pay).receiveResult(opened, Activity.RESULT_CANCELED, null);
		await(() -> "支付未完成".equals(lastToast()));
		assertTrue(server.requests("/buyerapp/order/pay").isEmpty());
		assertEquals(0, ((Seller_Order) grid(orders()).getAdapter().getItem(3)).getIspay());

		// a paid order is not offered for paying again
		tapRow(list, 1, R.id.order_pingtai_layout);
		Order_PayMentActivity paid = follow(list, Order_PayMentActivity.class);
		// For a paid order the screen shows a toast and leaves the payment buttons doing nothing,
		// so the Alipay click starts no activity.
		await(() -> "订单不能支付".equals(lastToast()));
		paid.findViewById(R.id.order_zhifubao_imbt).performClick();
		assertEquals(null, shadowOf(paid).getNextStartedActivity());
	}

	@Test
	public void receiptShowsTheAmountsOfItsJson() {
		// The receipt reads only this JSON extra. paysytle 2, isinvoice 2 and take 1 map to the
		// labels "支付宝", "开发票" and "接送". The amounts are shown as decimals, and payamount is the
		// only amount without a currency sign.
		String json = "{\"code\":200,\"result\":{\"orderno\":\"DD20160301004\",\"createtime\":0,\"paysytle\":2,"
				+ "\"isinvoice\":2,\"take\":1,\"ordertotalprice\":1600,\"payamount\":1450,\"subtract\":100,"
				+ "\"discount\":5,\"hongbaoprice\":30,\"couponamount\":20,\"getcouponamount\":10}}";
		Payinfo_SuccessActivity receipt = start(Payinfo_SuccessActivity.class,
				new Intent().putExtra("PayInfo_Success", json));
		assertEquals("DD20160301004", text(receipt, R.id.pay_code_txt));
		assertEquals("￥1600.0", text(receipt, R.id.pay_yingfu_txt));
		assertEquals("1450.0", text(receipt, R.id.pay_shifu_txt));
		assertEquals("￥100.0", text(receipt, R.id.pay_subtract_txt));
		// discount 5 is shown as "立减5.0%", and getcouponamount 10 is shown inside the
		// congratulation sentence.
		assertEquals("立减5.0%", text(receipt, R.id.order_discount_txt));
		assertEquals("￥30.0", text(receipt, R.id.pay_hongbaoprice_txt));
		assertEquals("￥20.0", text(receipt, R.id.pay_dikou_txt));
		assertEquals("恭喜您，获得10.0元星途券！", text(receipt, R.id.pay_couponamount_txt));
		assertEquals("支付宝", text(receipt, R.id.pay_paytype_txt));
		assertEquals("开发票", text(receipt, R.id.pay_invoice_txt));
		assertEquals("接送", text(receipt, R.id.pay_take_txt));

		// The payment row leads back to the order list.
		receipt.findViewById(R.id.order_payment_layout).performClick();
		assertEquals(My_OrderActivity.class.getName(),
				shadowOf(receipt).getNextStartedActivity().getComponent().getClassName());
	}
}
