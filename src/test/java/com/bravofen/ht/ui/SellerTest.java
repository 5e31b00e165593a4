/*
 * Covers the screens a seller uses: the private-line grid by destination, with its days, keyword
 * and supplier filters; the points sums and history; publishing ordinary and lucky-draw red
 * envelopes to sites; and the help page's dial button. sellerSession signs the seller in through
 * the login call and fills the session. table reads the test server's stored data, so a publish
 * can be checked where it lands. Request lists are read by index, and each index is one call, in
 * the order the screens made them.
 */
package com.bravofen.ht.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;

import com.bravofen.ht.ScreenTest;
import com.bravofen.ht.api.HttpUtils;
import com.bravofen.ht.bean.Buyers_Private;
import com.bravofen.ht.bean.Login;
import com.bravofen.ht.bean.Seller_Integral;
import com.bravofen.ht.bean.Seller_line;
import com.bravofen.ht.bean.SortModel;
import com.bravofen.ht.json.JsonUtils;
import com.bravofen.ht.util.ApplicationContext;
import com.bravofen.ht.util.Myappliaction;
import com.bravofen.ht.util.PullToRefreshView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import tourserver.TourServer;

public class SellerTest extends ScreenTest {

	/**
	 * LoginActivity refuses sellers: this signs the seed's seller in through the same call and
	 * leaves the session as LoginActivity's sign-in leaves it.
	 */
	private Myappliaction sellerSession() {
		Login body = JsonUtils.parseReturnLoginMsg(HttpUtils.doLogin("huanqiu", "huanqiu123", "1.0")).get(0);
		Myappliaction app = (Myappliaction) RuntimeEnvironment.getApplication();
		// The session is held in two places, the application object and ApplicationContext's
		// static setters, and both are filled.
		app.setCompanyname(body.getCompanyname());
		app.setCompanyid(body.getCompanyid());
		app.setId(body.getId());
		ApplicationContext.setMid(body.getId());
		ApplicationContext.setCompanyname(body.getCompanyname());
		app.setIsseller(body.getIsseller());
		ApplicationContext.setIsseller(body.getIsseller());
		// canuse, used, settled, freeze and notesettled are copied straight from the login reply.
		app.setCanuse(body.getCanuse());
		app.setUsed(body.getUsed());
		app.setSettled(body.getSettled());
		app.setFreeze(body.getFreeze());
		app.setNotesettled(body.getNotesettled());
		app.setSiteId(body.getSiteId());
		app.setSiteName(body.getSiteName());
		return app;
	}

	private List<String> titles(GridView grid) {
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < grid.getCount(); i++) {
			Object item = grid.getAdapter().getItem(i);
			// The destination grid holds Buyers_Private items and the line grid holds Seller_line
			// items; this one helper reads the name of either.
			titles.add(item instanceof Buyers_Private ? ((Buyers_Private) item).getDestName()
					: ((Seller_line) item).getTitle());
		}
		return titles;
	}

	private JsonArray table(String name) throws Exception {
		// db is private on TourServer, so it is read through reflection, and the array returned is
		// the server's own table.
		Field db = TourServer.class.getDeclaredField("db");
		db.setAccessible(true);
		return ((JsonObject) db.get(server)).getAsJsonArray(name);
	}

	@Test
	public void theSellersGridOpensItsOwnLinesOfADestinationAndTheDaysAndKeywordFiltersNarrowThem() {
		sellerSession();
		Seller_HomePrivateLineActivity home = start(Seller_HomePrivateLineActivity.class, new Intent());
		GridView dests = (GridView) home.findViewById(R.id.gridview);
		// Five entries: the all entry plus four destinations.
		await(() -> dests.getCount() == 5);
		assertEquals(List.of("全部", "云南", "四川", "日本", "欧洲"), titles(dests));
		// Position 1 is the first real destination, past the all entry.
		dests.performItemClick(null, 1, 1);
		Seller_Line_PrivateActivity1 lines = follow(home, Seller_Line_PrivateActivity1.class);
		GridView grid = (GridView) lines.findViewById(R.id.gridview);
		await(() -> grid.getCount() == 6);
		assertEquals("云南", text(lines, R.id.main_title));
		// All six lines start with the destination's name; on failure the message lists them.
		assertTrue(titles(grid).toString(), titles(grid).stream().allMatch(t -> t.startsWith("云南")));
		// The first request is scoped to the seller's own company 201 and asks for page 1.
		TourServer.Request asked = server.requests("/buyerapp/seller/lines").get(0);
		assertEquals("201", asked.params.get("companyid"));
		assertEquals("1", asked.params.get("begin"));
		// the trip-length picker narrows the list to the 3-day lines
		lines.findViewById(R.id.name_leave).performClick();
		// Row 3 of the days picker narrows the list to two lines; that reload is the second
		// request.
		Buyers_TianShuActivity days = follow(lines, Buyers_TianShuActivity.class);
		((GridView) days.findViewById(R.id.gridview)).performItemClick(null, 3, 3);
		await(() -> grid.getCount() == 2);
		assertEquals(List.of("云南丽江大理3日游", "云南抚仙湖3日游"), titles(grid));
		// the next pull-up asks for page 2
		lines.onFooterRefresh((PullToRefreshView) lines.findViewById(R.id.main_pull_refresh_view));
		// The pull-up is the third request, and it asks for page 2.
		await(() -> server.requests("/buyerapp/seller/lines").size() == 3);
		assertEquals("2", server.requests("/buyerapp/seller/lines").get(2).params.get("begin"));
		// a tap opens that line at its departure
		grid.performItemClick(null, 1, 1);
		// Row 1 opens that line's details with its lineid.
		Intent detail = shadowOf(lines).getNextStartedActivity();
		assertEquals(Buyser_Line_DetailsActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("5011", detail.getStringExtra("lineid"));
		// a keyword with the dialog's supplier left at 不限 still searches the seller's own lines
		lines.findViewById(R.id.name_seach).performClick();
		Buyers_Search_dialogActivity dialog = follow(lines, Buyers_Search_dialogActivity.class);
		type(dialog, R.id.line_guanjianzi_et, "抚仙");
		dialog.findViewById(R.id.line_search_ly).performClick();
		// The keyword search is the fourth request.
		await(() -> grid.getCount() == 1);
		assertEquals(List.of("云南抚仙湖3日游"), titles(grid));
		// a supplier picked, then set back to 不限, searches the seller's own lines again
		lines.findViewById(R.id.name_seach).performClick();
		dialog = follow(lines, Buyers_Search_dialogActivity.class);
		ListView providers = (ListView) dialog.findViewById(R.id.lv_providers);
		// The wait lets the supplier list get its adapter before the tap.
		await(() -> providers.getAdapter() != null);
		dialog.findViewById(R.id.tv_provider_choose).performClick();
		// Picking row 2 makes the fifth request ask for company 202 instead of the seller's own.
		providers.performItemClick(null, 2, 2);
		dialog.findViewById(R.id.line_search_ly).performClick();
		await(() -> server.requests("/buyerapp/seller/lines").size() == 5);
		assertEquals("202", server.requests("/buyerapp/seller/lines").get(4).params.get("companyid"));
		lines.findViewById(R.id.name_seach).performClick();
		// Searching again without a pick makes the sixth request ask for 201 again.
		follow(lines, Buyers_Search_dialogActivity.class).findViewById(R.id.line_search_ly).performClick();
		await(() -> server.requests("/buyerapp/seller/lines").size() == 6);
		assertEquals("201", server.requests("/buyerapp/seller/lines").get(5).params.get("companyid"));
	}

	@Test
	public void thePointsScreensShowTheSellersSumsAndItsHistoryFromTheFirstEntry() {
		sellerSession();
		Seller_IntegalActivity points = start(Seller_IntegalActivity.class, new Intent());
		// Unsettled 200, settled 800 and used 0 are read right after start, with no wait for a
		// load.
		assertEquals("200", text(points, R.id.buyers_notesettled_txt));
		assertEquals("800", text(points, R.id.buyers_settled_txt));
		assertEquals("0", text(points, R.id.buyers_used_txt));
		points.findViewById(R.id.seller__integral_layout).performClick();
		Seller_IntegralActivity history = follow(points, Seller_IntegralActivity.class);
		GridView grid = (GridView) history.findViewById(R.id.gridview);
		// History runs from the first entry: row 0 holds 200 points, and row 2 holds the
		// settlement's detail text.
		await(() -> grid.getCount() == 3);
		assertEquals(200, ((Seller_Integral) grid.getAdapter().getItem(0)).getIntegral());
		assertEquals("结算 云南丽江大理3日游 西湖国际旅行社", ((Seller_Integral) grid.getAdapter().getItem(2)).getDetail());
		assertEquals("201", server.requests("/buyerapp/seller/integral/list").get(0).params.get("companyid"));
	}

	/** Starts an envelope screen as its entry in the manifest lets it, and ticks the site at position. */
	private <T extends Activity> ListView envelopeScreen(Class<T> screen, int type, int position) {
		// type picks the screen's mode: the tests below pass 1 for the ordinary envelope and 2 for
		// the lucky draw.
		Intent intent = new Intent().putExtra("Envelope_text", "").putExtra("type", type);
		T publish = start(screen, intent);
		ListView sites = (ListView) publish.findViewById(R.id.gridview);
		// The screen is its own item listener and is called directly with a null view. The wait
		// then checks that the site's ischoose flag turned to "1".
		await(() -> sites.getCount() == 2);
		((AdapterView.OnItemClickListener) publish).onItemClick(sites, null, position, position);
		await(() -> "1".equals(((SortModel) sites.getAdapter().getItem(position)).getIschoose()));
		return sites;
	}

	@Test
	public void anOrdinaryEnvelopePublishedToASiteIsGrabbedByABuyerOfThatSite() throws Exception {
		sellerSession();
		ListView sites = envelopeScreen(Seller_RedEnvelopePuActivity.class, 1, 1);
		// Only the list is returned, so the screen is taken back from the list's context.
		Activity publish = (Activity) sites.getContext();
		assertEquals("北京", ((SortModel) sites.getAdapter().getItem(1)).getSiteName());
		type(publish, R.id.envelope_geshu_text, "4");
		type(publish, R.id.envelope_jine_text, "10");
		type(publish, R.id.envelope_tianshu_text, "7");
		type(publish, R.id.envelope_beizhu_text, "北京站新春红包");
		publish.findViewById(R.id.queding).performClick();
		await(publish::isFinishing);
		// The total shown is count times amount: 4 × 10 gives ￥40.0.
		assertEquals("￥40.0", text(publish, R.id.envelope_jinezong_text));
		// Index 2 is the first entry after the seed's two envelopes. It stores the picked site's
		// id 3, the count 4 in amount, and type 1.
		JsonObject stored = table("hongbaos").get(2).getAsJsonObject();
		assertEquals("3", stored.get("siteids").getAsString());
		assertEquals("4", stored.get("amount").getAsString());
		assertEquals("1", stored.get("hbtype").getAsString());
		// a buyer in 北京 who has had the seed's envelope of its sites finds this one and grabs a quarter of it
		signIn("xihu", "xihu123");
		HttpUtils.doBuyser_GetHongbaoInfo("101", "1001", "1");
		((Myappliaction) RuntimeEnvironment.getApplication()).setSiteId("3");
		// Setting siteId to 3 puts the buyer in the site that the new envelope went to.
		Buyser_EnvelopeActivity grab = start(Buyser_EnvelopeActivity.class, new Intent());
		await(() -> text(grab, R.id.grabenvelope_gongxi_txt).endsWith("环球假期供应商"));
		grab.findViewById(R.id.grabenvelope_shuanxin_txt).performClick();
		await(() -> shadowOf(grab).peekNextStartedActivity() != null);
		Buyser_Envelope_SuccessActivity success = follow(grab, Buyser_Envelope_SuccessActivity.class);
		// 10 is one of the four shares of the 40 total.
		assertEquals("10", text(success, R.id.textView3));
		// The second grab request names hbid 3, the envelope just published.
		assertEquals("3", server.requests("/buyerapp/hongbao/grab").get(1).params.get("hbid"));
	}

	@Test
	public void anAmountClearedAfterARefusedTapIsRefusedAndNotPublishedFromTheOldValueAndARefusedShareKeepsTheScreenForARetry() throws Exception {
		sellerSession();
		Activity publish = (Activity) envelopeScreen(Seller_RedEnvelopePuActivity.class, 1, 0).getContext();
		type(publish, R.id.envelope_geshu_text, "4");
		type(publish, R.id.envelope_jine_text, "10");
		// There are no days yet, so the days check fails even though count and amount are filled.
		publish.findViewById(R.id.queding).performClick();
		assertEquals("红包的有效期不能为空且大于0", lastToast());
		// Clearing the amount after that refusal must fail the amount check and must not publish
		// with the old 10.
		type(publish, R.id.envelope_jine_text, "");
		type(publish, R.id.envelope_tianshu_text, "7");
		publish.findViewById(R.id.queding).performClick();
		assertEquals("红包的金额不能为空且大于0", lastToast());
		type(publish, R.id.envelope_jine_text, "5");
		publish.findViewById(R.id.queding).performClick();
		await(publish::isFinishing);
		// The published total is count times amount: 4 × 5 gives 20.0.
		assertEquals("20.0", server.requests("/buyerapp/seller/hongbao").get(0).params.get("totalprice"));
		// a share that isn't whole yuan is refused, with the server's message
		publish = (Activity) envelopeScreen(Seller_RedEnvelopePuActivity.class, 1, 0).getContext();
		type(publish, R.id.envelope_geshu_text, "2");
		type(publish, R.id.envelope_jine_text, "7.5");
		type(publish, R.id.envelope_tianshu_text, "7");
		// 7.5 passes the screen, but the server refuses it and stores nothing. The table still
		// holds the seed's two envelopes plus the one published above.
		publish.findViewById(R.id.queding).performClick();
		await(() -> "单个红包的金额应为1元到50元之间的整数".equals(lastToast()));
		assertEquals(3, table("hongbaos").size());
		// the refused screen stays, with its input, for a retry
		assertFalse(publish.isFinishing());
		// Only the amount is retyped; count 2 and days 7 are kept from before.
		type(publish, R.id.envelope_jine_text, "8");
		publish.findViewById(R.id.queding).performClick();
		await(publish::isFinishing);
		// The retry is request 2, after the published one and the refused one: 2 × 8 gives 16.0.
		assertEquals("16.0", server.requests("/buyerapp/seller/hongbao").get(2).params.get("totalprice"));
	}

	@Test
	public void aLuckyDrawWithoutACountIsRefusedThenPublishedOnceCounted() throws Exception {
		sellerSession();
		// Type 2 opens the lucky-draw screen, with the site at position 0 ticked.
		Activity publish = (Activity) envelopeScreen(Seller_RedEnvelopeActivity.class, 2, 0).getContext();
		type(publish, R.id.envelope_jine_text, "30");
		type(publish, R.id.envelope_tianshu_text, "5");
		publish.findViewById(R.id.queding).performClick();
		// Amount and days are filled but the count is missing, so the count check refuses.
		assertEquals("红包的个数不能为空且大于0", lastToast());
		type(publish, R.id.envelope_geshu_text, "3");
		publish.findViewById(R.id.queding).performClick();
		await(publish::isFinishing);
		TourServer.Request sent = server.requests("/buyerapp/seller/hongbao").get(0);
		assertEquals("2", sent.params.get("hbtype"));
		// The site at position 0 sends siteids 1.
		assertEquals("1", sent.params.get("siteids"));
		// For a lucky draw, the stored total is the typed 30 itself. It is not multiplied by the
		// count 3, as the ordinary envelope's total is.
		assertEquals("30", table("hongbaos").get(2).getAsJsonObject().get("totalprice").getAsString());
	}

	@Test
	public void theHelpPageDialsTheHotline() {
		// The help page needs no sign-in.
		Seller_Hongbao_BangzhuActivity help = start(Seller_Hongbao_BangzhuActivity.class, new Intent());
		help.findViewById(R.id.hongbao_tel_btn).performClick();
		Intent dial = shadowOf(help).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		// The dial intent's data is the tel: scheme followed by the more_tel string.
		assertEquals("tel:" + help.getString(R.string.more_tel), dial.getDataString());
	}
}
