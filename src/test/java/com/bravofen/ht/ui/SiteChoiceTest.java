/*
 * Drives the two site-choosing screens, CitySortActivity (sorted, filterable list, pick history,
 * location offer) and Site_DetailsActivity (grid and located-city text), and checks every pick the
 * same way through assertSiteSent. Each test starts from the session that fillSession writes into
 * the Myappliaction singleton. The location client reports the city held in the system property
 * AMapLocationClient.CITY_PROPERTY, or a location error when it is unset. Tests that need a
 * located city set the property before opening a screen, and clearCity removes it afterwards
 * because system properties outlive a single test.
 */
package com.bravofen.ht.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.bravofen.ht.ScreenTest;
import com.bravofen.ht.api.HttpUtils;
import com.bravofen.ht.bean.SortModel;
import com.bravofen.ht.json.JsonUtils;
import com.bravofen.ht.util.Myappliaction;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SiteChoiceTest extends ScreenTest {
	private Myappliaction app;

	/** Fills the session the way the start screen does: the platform's four sites, 杭州 current. */
	@Before
	public void fillSession() {
		// The session is the application-wide singleton, so the screens and the assertions both
		// read the values written here.
		app = Myappliaction.getInstance();
		ArrayList<SortModel> sites = JsonUtils.parseAllSitelist(HttpUtils.getUserSiteInfo("2"));
		List<String> names = new ArrayList<String>();
		for (SortModel site : sites) {
			// Names are copied in the order of the parsed sites, so getListData() and
			// getSiteData() line up index by index.
			names.add(site.getSiteName());
		}
		app.setSiteData(sites);
		app.setListData(names);
		app.setSiteId("1");
		app.setSiteName("杭州");
	}

	@After
	public void clearCity() {
		// Without this, a city set by one test would stay in the JVM-wide properties and turn the
		// next test's location error into a located city.
		System.clearProperty(AMapLocationClient.CITY_PROPERTY);
	}

	private CitySortActivity openCitySort() {
		CitySortActivity screen = start(CitySortActivity.class, new Intent());
		// Runs the work posted to the main looper, including the location client's first report,
		// so the views reflect it before the test reads them.
		shadowOf(Looper.getMainLooper()).idle();
		return screen;
	}

	/** The names that the A-Z list shows, in its order (the header row left out). */
	private List<String> rows(Activity screen) {
		ListAdapter adapter = ((ListView) screen.findViewById(R.id.country_lvcountry)).getAdapter();
		List<String> names = new ArrayList<String>();
		// Starting at position 1 skips the header, so index i of the result is adapter position i
		// + 1.
		for (int i = 1; i < adapter.getCount(); i++) {
			names.add(((SortModel) adapter.getItem(i)).getName());
		}
		return names;
	}

	private void pickFromList(CitySortActivity screen, String name) {
		AdapterView<?> list = (AdapterView<?>) screen.findViewById(R.id.country_lvcountry);
		// Adds the 1 back. With rows [北京, 广州, 杭州, 上海], 上海 is at index 3 and is clicked at position
		// 4. A name not in the list gives indexOf -1 and so clicks position 0, the header.
		list.performItemClick(null, rows(screen).indexOf(name) + 1, 0);
	}

	private void assertSiteSent(Activity screen, String id, String name) {
		assertEquals(id, app.getSiteId());
		assertEquals(name, app.getSiteName());
		List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		// The last broadcast is taken because earlier picks in the same test may have sent others;
		// with none at all, get(-1) throws instead of failing an assertion.
		Intent last = sent.get(sent.size() - 1);
		assertEquals("com.neter.broadcast.receiver.SendDownXMLBroadCast", last.getAction());
		assertEquals(id, last.getStringExtra("cityid"));
		assertEquals(name, last.getStringExtra("cityname"));
		assertTrue(screen.isFinishing());
	}

	@Test
	public void pickingFromTheSortedListSetsTheSite() {
		CitySortActivity screen = openCitySort();
		// The title comes from the site name set in fillSession.
		assertEquals("当前站点-杭州", text(screen, R.id.title));
		assertEquals(Arrays.asList("北京", "广州", "杭州", "上海"), rows(screen));
		pickFromList(screen, "上海");
		assertSiteSent(screen, "2", "上海");
	}

	@Test
	public void typingInTheFilterBoxNarrowsTheList() {
		CitySortActivity screen = openCitySort();
		// The Latin "sh" matches 上海 even though that name has no Latin letters, while "州" matches
		// the two names containing that character; an empty filter brings back all four.
		type(screen, R.id.filter_edit, "sh");
		assertEquals(Arrays.asList("上海"), rows(screen));
		type(screen, R.id.filter_edit, "州");
		assertEquals(Arrays.asList("广州", "杭州"), rows(screen));
		type(screen, R.id.filter_edit, "");
		assertEquals(4, rows(screen).size());
	}

	@Test
	public void pickedSitesShowInTheHistoryNextTime() {
		// Each pick opens a fresh screen, which finishes once the pick is sent, so the history
		// read by the last screen has to outlast each screen.
		pickFromList(openCitySort(), "北京");
		pickFromList(openCitySort(), "上海");
		pickFromList(openCitySort(), "北京");
		CitySortActivity screen = openCitySort();
		assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_jisuSite).getVisibility());
		AdapterView<?> history = (AdapterView<?>) screen.findViewById(R.id.gv_history_site);
		// a site picked again moves to the end, once
		assertEquals(2, history.getAdapter().getCount());
		TextView first = (TextView) history.getAdapter().getView(0, null, history);
		// After picking 北京, 上海, 北京, the history reads 上海 then 北京, so position 0 is 上海, site "2".
		assertEquals("上海", first.getText().toString());
		history.performItemClick(null, 0, 0);
		assertSiteSent(screen, "2", "上海");
	}

	@Test
	public void theLocatedCityIsOfferedAndPicked() {
		System.setProperty(AMapLocationClient.CITY_PROPERTY, "广州市");
		CitySortActivity screen = openCitySort();
		// The button shows the city as reported, "广州市", while the session afterwards holds the
		// site name "广州" with id "4".
		assertEquals("广州市", text(screen, R.id.btn_location_site));
		PopupWindow offer = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(offer.isShowing());
		assertEquals("您现在位于广州市,是否切换？",
				((TextView) offer.getContentView().findViewById(R.id.tv_changesite_notice)).getText().toString());
		offer.getContentView().findViewById(R.id.btn_change_site).performClick();
		assertSiteSent(screen, "4", "广州");
	}

	@Test
	public void withoutAPositionTheLocationErrorShows() {
		CitySortActivity screen = openCitySort();
		assertEquals(View.GONE, screen.findViewById(R.id.btn_location_site).getVisibility());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_location_action).getVisibility());
		// With the property unset, the client reports ERROR_CODE_FAILURE_LOCATION, so no switch
		// offer is made.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
	}

	@Test
	public void siteDetailsSetsTheSitePickedInItsGrid() {
		Site_DetailsActivity screen = start(Site_DetailsActivity.class, new Intent());
		// No property is set in this test, so the text shows the location failure.
		assertEquals("定位失败", text(screen, R.id.dingwei_txt));
		AdapterView<?> grid = (AdapterView<?>) screen.findViewById(R.id.gridview);
		// performItemClick takes the view, position and row id; position 1 of the grid is expected
		// to be 上海, site "2".
		grid.performItemClick(null, 1, 1);
		assertSiteSent(screen, "2", "上海");
	}

	@Test
	public void siteDetailsShowsTheLocatedCityAndTappingItSetsTheSite() {
		System.setProperty(AMapLocationClient.CITY_PROPERTY, "广州市");
		// the application's location client tries again every two seconds until a position comes back
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
		Site_DetailsActivity screen = start(Site_DetailsActivity.class, new Intent());
		assertEquals("广州市", text(screen, R.id.dingwei_txt));
		// The title already names 广州 before any tap, not the 杭州 set in fillSession.
		assertEquals("当前站点-广州", text(screen, R.id.title));
		screen.findViewById(R.id.dingwei_txt).performClick();
		assertEquals("4", app.getSiteId());
		assertEquals("广州", app.getSiteName());
		List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		// Only the city id of the last broadcast is checked here, not its action or name.
		assertEquals("4", sent.get(sent.size() - 1).getStringExtra("cityid"));
		assertTrue(screen.isFinishing());
	}
}
