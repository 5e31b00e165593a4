/*
 * Covers the buyer's envelope and voucher screens against the test server: grabbing an envelope of
 * the buyer's site, a second grab of the same envelope, the help hotline, the records tabs before
 * and after a booking uses the envelope, and claiming the voucher signed in and signed out.
 * grabScreen and grabIn open the grab screen and follow the result page, and records opens a
 * records tab and waits for a fresh list load. Server state is checked through recorded requests
 * and, for vouchers, the server's private tables.
 */
package com.bravofen.ht.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.bravofen.ht.ScreenTest;
import com.bravofen.ht.api.HttpUtils;
import com.bravofen.ht.bean.Envelope;
import com.bravofen.ht.json.JsonUtils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import tourserver.TourServer;

public class EnvelopesTest extends ScreenTest {

	/** The grab screen of the signed-in buyer, once it shows the envelope of its site. */
	private Buyser_EnvelopeActivity grabScreen() {
		Buyser_EnvelopeActivity grab = start(Buyser_EnvelopeActivity.class, new Intent());
		// The greeting ends with the site's supplier name once the envelope check has answered.
		await(() -> text(grab, R.id.grabenvelope_gongxi_txt).endsWith("环球假期供应商"));
		return grab;
	}

	private Buyser_Envelope_SuccessActivity grabIn(Buyser_EnvelopeActivity grab) {
		// The grab reply decides whether the success or the sorry page opens, so the wait is for
		// any started screen before it is followed.
		grab.findViewById(R.id.grabenvelope_shuanxin_txt).performClick();
		await(() -> shadowOf(grab).peekNextStartedActivity() != null);
		return follow(grab, Buyser_Envelope_SuccessActivity.class);
	}

	/** The records list that the records page's tab opens, once it shows rows. */
	private ListView records(Activity page, int tab, int rows) {
		// Counting the list requests made so far and adding one makes the wait end only after this
		// tab's own load, not on rows left from an earlier load.
		int asked = server.requests("/buyerapp/hongbao/list").size() + 1;
		page.findViewById(tab).performClick();
		Buyers_Envelope_JiLuActivity list = follow(page, Buyers_Envelope_JiLuActivity.class);
		ListView listview = (ListView) list.findViewById(R.id.listview);
		await(() -> server.requests("/buyerapp/hongbao/list").size() == asked
				&& listview.getAdapter().getCount() == rows);
		return listview;
	}

	@Test
	public void aBuyerGrabsAnEnvelopeOfItsSiteAndSeesItsAmount() {
		signIn("xihu", "xihu123");
		Buyser_Envelope_SuccessActivity success = grabIn(grabScreen());
		assertEquals("20", text(success, R.id.textView3));
		assertEquals("环球假期供应商", text(success, R.id.tv_companyName));
		assertEquals("1", server.requests("/buyerapp/hongbao/check").get(0).params.get("siteid"));
		TourServer.Request grab = server.requests("/buyerapp/hongbao/grab").get(0);
		// The grab names envelope 1 and member 1001, the signed-in buyer.
		assertEquals("1", grab.params.get("hbid"));
		assertEquals("1001", grab.params.get("mid"));
	}

	@Test
	public void aSecondGrabOfTheSameEnvelopeGetsTheSorryPage() {
		signIn("xihu", "xihu123");
		Buyser_EnvelopeActivity first = grabScreen();
		// Both screens load the same envelope before either grabs, so the second grab asks for an
		// envelope the first has taken.
		Buyser_EnvelopeActivity second = grabScreen();
		grabIn(first);
		Buyser_Envelope_SuccessActivity sorry = grabIn(second);
		assertTrue(text(sorry, R.id.textView1).startsWith("抱歉！本次您没有抢到红包"));
		// The sorry page hides the amount, and its button opens the line screen.
		assertEquals(View.GONE, sorry.findViewById(R.id.textView3).getVisibility());
		sorry.findViewById(R.id.textView4).performClick();
		assertEquals(Main_LineActivity.class.getName(),
				shadowOf(sorry).getNextStartedActivity().getComponent().getClassName());
		// the site has no other envelope for this buyer now
		Buyser_EnvelopeActivity again = start(Buyser_EnvelopeActivity.class, new Intent());
		// Each grab screen makes one check request, so three means this third screen has its
		// answer and finds no envelope left for the buyer.
		await(() -> server.requests("/buyerapp/hongbao/check").size() == 3
				&& text(again, R.id.grabenvelope_zutuoshe_txt).startsWith("抱歉！暂时没有可抢的红包"));
	}

	@Test
	public void theHelpPageDialsTheHotline() {
		Buyser_Hongbao_BangzhuActivity help = start(Buyser_Hongbao_BangzhuActivity.class, new Intent());
		help.findViewById(R.id.hongbao_tel_btn).performClick();
		Intent dial = shadowOf(help).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		// The dial intent's data is tel: followed by the hotline string resource.
		assertEquals("tel:" + help.getString(R.string.more_tel), dial.getDataString());
	}

	@Test
	public void theRecordsListTheGrabbedEnvelopeUsableUntilABookingUsesIt() throws Exception {
		signIn("xihu", "xihu123");
		Buyser_Envelope_SuccessActivity success = grabIn(grabScreen());
		success.findViewById(R.id.textView4).performClick();
		BuyserEnvelope_JiLuActivity page = follow(success, BuyserEnvelope_JiLuActivity.class);
		// The name_start tab lists the usable envelope, with price 20 and state 2, and the
		// name_seach tab lists the same one envelope.
		Envelope usable = (Envelope) records(page, R.id.name_start, 1).getAdapter().getItem(0);
		assertEquals(20, usable.getPrice());
		assertEquals(2, usable.getState());
		assertEquals("环球假期供应商", usable.getCompanyname());
		assertEquals(1, records(page, R.id.name_seach, 1).getCount());
		// a booking of the supplier's line with the envelope, by the booking screen's call, uses it
		String booked = HttpUtils.postLine_Reserveinfo("[{\"title\":\"张三\",\"category\":0}]", "500101",
				"{\"buyercompanyid\":\"101\",\"buyerid\":\"1001\",\"lineid\":\"5001\",\"adult\":\"1\","
						+ "\"contactname\":\"王丽\",\"mobile\":\"13800000001\",\"hongbaoids\":\"" + usable.getId() + "\"}",
				"{\"type\":\"invoice\",\"checkinvoiceid\":\"0\"}");
		assertEquals(200, JsonUtils.parseIntegral_Exchangeinfoinfo(booked).get(0).getCode());
		// The used envelope stays in the name_seach tab with state 1, and the usable tab's reload
		// finds no rows and shows the no-data toast.
		assertEquals(1, ((Envelope) records(page, R.id.name_seach, 1).getAdapter().getItem(0)).getState());
		records(page, R.id.name_start, 0);
		await(() -> "暂无数据!".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void claimingTheVoucherSignedInSucceedsOnceThenSaysItWasClaimed() throws Exception {
		signIn("xihu", "xihu123");
		Main_JuanAcitity juan = start(Main_JuanAcitity.class, new Intent());
		juan.findViewById(R.id.main_quanding_imview).performClick();
		// A successful claim opens the success screen and finishes the claim screen.
		await(() -> shadowOf(juan).peekNextStartedActivity() != null);
		follow(juan, Main_Juan_SuccessAcitity.class);
		assertTrue(juan.isFinishing());
		int toasts = ShadowToast.shownToastCount();
		Main_JuanAcitity again = start(Main_JuanAcitity.class, new Intent());
		again.findViewById(R.id.main_quanding_imview).performClick();
		// The second claim only shows a toast: no screen opens, the claim screen stays, and the
		// server still holds one voucher row.
		await(() -> ShadowToast.shownToastCount() == toasts + 1);
		assertNull(shadowOf(again).getNextStartedActivity());
		assertFalse(again.isFinishing());
		Field db = TourServer.class.getDeclaredField("db");
		db.setAccessible(true);
		assertEquals(1, ((JsonObject) db.get(server)).getAsJsonArray("memberjuans").size());
	}

	@Test
	public void signedOutAClaimOpensSignIn() {
		Main_JuanAcitity juan = start(Main_JuanAcitity.class, new Intent());
		// With no one signed in, the tap opens sign-in and sends no claim request.
		juan.findViewById(R.id.main_quanding_imview).performClick();
		assertEquals(LoginActivity.class.getName(),
				shadowOf(juan).getNextStartedActivity().getComponent().getClassName());
		assertTrue(server.requests("/buyerapp/juan/receive").isEmpty());
	}
}
