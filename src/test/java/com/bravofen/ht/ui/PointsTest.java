/*
 * Robolectric tests for the buyer's points. They cover the points tab in MainActivity, the rules
 * page's dial button, the paged history, the gift mall and the gift detail screen. pointsTab()
 * signs in, clicks the fourth child of the tab bar and returns that tab's screen. grid() waits for
 * a row count. tap() item-clicks a position and returns the intent it started without launching
 * it.
 */
package com.bravofen.ht.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.bravofen.ht.ScreenTest;
import com.bravofen.ht.bean.Seller_Integral;
import com.bravofen.ht.util.PullToRefreshView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import tourserver.TourServer;

public class PointsTest extends ScreenTest {

	/** Signs the buyer in and taps MainActivity's fourth tab, which shows the points screen. */
	private Buyser_IntegalActivity pointsTab() {
		MainActivity main = signIn("xihu", "xihu123");
		((ViewGroup) main.findViewById(R.id.tab_bar)).getChildAt(3).performClick();
		return (Buyser_IntegalActivity) main.getTabScreen(3);
	}

	private GridView grid(Activity screen, int rows) {
		GridView grid = (GridView) screen.findViewById(R.id.gridview);
		// Waits on the grid's count rather than on a request, so callers can compare rows right
		// after.
		await(() -> grid.getCount() == rows);
		return grid;
	}

	private Intent tap(Activity screen, GridView grid, int position) {
		// The clicked view is null, so the screen's item listener must work from the position
		// alone.
		grid.performItemClick(null, position, position);
		return shadowOf(screen).getNextStartedActivity();
	}

	@Test
	public void pointsTabShowsUsedAndAvailablePoints() {
		Buyser_IntegalActivity points = pointsTab();
		await(() -> "500".equals(text(points, R.id.buyers_total_txt)));
		assertEquals("120", text(points, R.id.buyers_used_txt));
		// The points request carries the signed-in buyer's member id 1001.
		assertEquals("1001", server.requests("/buyerapp/integral").get(0).params.get("memberid"));
	}

	@Test
	public void rulesPageDialsTheHotline() {
		Buyser_IntegalActivity points = pointsTab();
		points.findViewById(R.id.seller__integral_bangzhulayout).performClick();
		Buyser_Jifen_BangzhuActivity rules = follow(points, Buyser_Jifen_BangzhuActivity.class);
		rules.findViewById(R.id.hongbao_tel_btn).performClick();
		Intent dial = shadowOf(rules).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		// The number dialled is the app's more_tel string resource.
		assertEquals("tel:" + rules.getString(R.string.more_tel), dial.getDataString());
	}

	@Test
	public void historyListsTheEntriesNewestFirstAndPages() {
		Buyser_IntegalActivity points = pointsTab();
		points.findViewById(R.id.seller__integral_layout).performClick();
		Buyser_IntegralActivity history = follow(points, Buyser_IntegralActivity.class);
		// The first page holds 20 entries, and the newest one spends 30 points.
		GridView grid = grid(history, 20);
		Seller_Integral newest = (Seller_Integral) grid.getAdapter().getItem(0);
		assertEquals(-30, newest.getIntegral());
		assertEquals(12, newest.getAction());
		history.onFooterRefresh((PullToRefreshView) history.findViewById(R.id.main_pull_refresh_view));
		grid(history, 22);
		assertEquals("注册赠送积分", ((Seller_Integral) grid.getAdapter().getItem(21)).getDetail());
		// The second request (index 1) asks from begin 20, right after the first page's rows. Two
		// more rows bring the total to 22.
		assertEquals("20", server.requests("/buyerapp/integral/list").get(1).params.get("begin"));
		history.onFooterRefresh((PullToRefreshView) history.findViewById(R.id.main_pull_refresh_view));
		// A third pull finds nothing more: it shows "数据加载完毕" and the count stays 22.
		await(() -> "数据加载完毕".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(22, grid.getCount());
	}

	@Test
	public void mallListsGiftsAndATapOpensThatGift() {
		Buyser_IntegalActivity points = pointsTab();
		points.findViewById(R.id.my_jifenshangcheng_layout).performClick();
		My_IntegralActivity mall = follow(points, My_IntegralActivity.class);
		Intent intent = tap(mall, grid(mall, 4), 1);
		assertEquals(Buyers_Integral_DetailActivity.class.getName(), intent.getComponent().getClassName());
		// The tapped position's gift id goes in the "id" extra. Position 1 carries gift 3.
		assertEquals("3", intent.getStringExtra("id"));
		Buyers_Integral_DetailActivity gift = start(Buyers_Integral_DetailActivity.class, intent);
		await(() -> "万向轮行李箱".equals(text(gift, R.id.integral_name_txt)));
		assertEquals("800", text(gift, R.id.textpic));
		assertEquals("￥50", text(gift, R.id.giftprice));
		assertEquals("￥599", text(gift, R.id.integral_shichangjiage_txt));
		assertEquals("24寸，TSA海关锁", text(gift, R.id.integral_detail_txt));
		assertEquals("500", text(gift, R.id.integral_myjifen_txt));
		// Once the gift has loaded, the loading view is hidden.
		assertEquals(View.GONE, gift.findViewById(R.id.dialog_view).getVisibility());
	}

	@Test
	public void mallRefreshShowsAndOpensTheNewGifts() throws Exception {
		signIn("xihu", "xihu123");
		My_IntegralActivity mall = start(My_IntegralActivity.class, new Intent());
		grid(mall, 4);
		java.lang.reflect.Field db = TourServer.class.getDeclaredField("db");
		db.setAccessible(true);
		((JsonObject) db.get(server)).getAsJsonArray("gifts").add(JsonParser.parseString("{\"id\":\"5\",\"title\":\"雨伞\","
				+ "\"gifttype\":\"1\",\"integral\":60,\"price\":39,\"giftprice\":\"0\",\"detail\":\"\",\"createtime\":1480000000}"));
		mall.onHeaderRefresh((PullToRefreshView) mall.findViewById(R.id.main_pull_refresh_view));
		GridView grid = grid(mall, 5);
		// After the refresh, the new gift 5 is at position 0 and gift 1 is at position 4.
		assertEquals("5", tap(mall, grid, 0).getStringExtra("id"));
		assertEquals("1", tap(mall, grid, 4).getStringExtra("id"));
	}

	@Test
	public void signedOutAGiftTapOpensSignIn() {
		My_IntegralActivity mall = start(My_IntegralActivity.class, new Intent());
		Intent intent = tap(mall, grid(mall, 4), 0);
		// Signed out, a gift tap opens LoginActivity instead and still passes that gift's id (4 at
		// position 0).
		assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("4", intent.getStringExtra("id"));
	}

	@Test
	public void aGiftThatIsGoneTakesTheLoadingAway() {
		Buyers_Integral_DetailActivity gift = start(Buyers_Integral_DetailActivity.class,
				new Intent().putExtra("id", "99"));
		// For an id the server does not have, the loading view is still hidden and the name stays
		// empty.
		await(() -> gift.findViewById(R.id.dialog_view).getVisibility() == View.GONE);
		assertEquals("", text(gift, R.id.integral_name_txt));
	}
}
