/*
 * Tests of the news, supplier and photo-wall lists: paging with the footer, starting over with the
 * header, opening the tapped item's details, and three timing cases. These are two quick searches,
 * a next page that arrives after a new search, and a wall closed before its first page. The timing
 * cases hold a lock that the server's replies wait on while the test starts its requests. They
 * count the blocked workers by a method name in their stacks, then release the lock, wait for the
 * new worker threads to end, and idle the main looper so their posted results are applied.
 */
package com.bravofen.ht.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ViewFlipper;

import com.bravofen.ht.ScreenTest;
import com.bravofen.ht.bean.Business;
import com.bravofen.ht.bean.Information;
import com.bravofen.ht.bean.Photo_Wall;
import com.bravofen.ht.util.PullToRefreshView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

public class NewsSuppliersPhotosTest extends ScreenTest {

	private GridView grid(android.app.Activity activity) {
		return (GridView) activity.findViewById(R.id.gridview);
	}

	private PullToRefreshView pull(android.app.Activity activity) {
		return (PullToRefreshView) activity.findViewById(R.id.main_pull_refresh_view);
	}

	private String param(String path, int index, String name) {
		return server.requests(path).get(index).params.get(name);
	}

	/** How many worker threads are waiting on a suppliers reply. */
	private long askingForSuppliers() {
		// Each worker blocked inside the suppliers fetch has that method name in its stack, so
		// each one counts once.
		return Thread.getAllStackTraces().values().stream()
				.filter(stack -> Arrays.toString(stack).contains("doBusinessinfo")).count();
	}

	/** Lets the held suppliers replies go and shows what the worker threads send back. */
	private void finishSupplierFetches(Set<Thread> before) {
		// Threads named `Thread-…` that were not running before are the screen's workers. Once
		// none is left, idling the looper runs what they posted.
		await(() -> Thread.getAllStackTraces().keySet().stream()
				.noneMatch(t -> t.getName().startsWith("Thread-") && !before.contains(t)));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void newsListPagesAndOpensTheTappedArticleAfterARefresh() {
		signIn("xihu", "xihu123");
		InformationActivity news = start(InformationActivity.class, new Intent());
		GridView grid = grid(news);
		// The first news page holds 20 articles, and the next call asks `begin` 20. Here `begin`
		// is an offset, unlike the page numbers of the supplier and photo lists.
		await(() -> grid.getCount() == 20);
		assertEquals("1", param("/buyerapp/news", 0, "siteid"));
		news.onFooterRefresh(pull(news));
		await(() -> grid.getCount() == 21);
		assertEquals("20", param("/buyerapp/news", 1, "begin"));
		// a newer article is published; pulling down shows it first, and a tap opens it
		JsonObject article = new JsonObject();
		article.addProperty("id", "999");
		article.addProperty("category", "102694");
		article.addProperty("siteid", "1");
		article.addProperty("isshow", "1");
		article.addProperty("createtime", 1800000000L);
		article.addProperty("title", "西湖音乐喷泉恢复开放");
		article.addProperty("detail", "<p>每晚两场。</p>");
		((JsonObject) ReflectionHelpers.getField(server, "db")).getAsJsonArray("news").add(article);
		// The header refresh reloads page 1, where the new article 999 comes first.
		news.onHeaderRefresh(pull(news));
		await(() -> "999".equals(((Information) grid.getAdapter().getItem(0)).getId()));
		news.onFooterRefresh(pull(news));
		await(() -> server.requests("/buyerapp/news").size() == 4);
		// After the refresh, paging goes on from offset 20 again. With 22 articles that page
		// brings the last 2: 20 + 2 = 22.
		assertEquals("20", param("/buyerapp/news", 3, "begin"));
		await(() -> grid.getCount() == 22);
		grid.performItemClick(null, 0, 0);
		Infomation_DetailsActivity details = follow(news, Infomation_DetailsActivity.class);
		ListView list = (ListView) details.findViewById(R.id.listView);
		await(() -> list.getCount() == 1);
		assertEquals("西湖音乐喷泉恢复开放", ((Information) list.getAdapter().getItem(0)).getTitle());
		// The details screen asks for the tapped article by its id.
		assertEquals("999", param("/buyerapp/news/detail", 0, "id"));
	}

	@Test
	public void aNewsRefreshThatBringsArticlesSaysNothingOfAllLoaded() {
		signIn("xihu", "xihu123");
		InformationActivity news = start(InformationActivity.class, new Intent());
		await(() -> grid(news).getCount() == 20);
		Set<Thread> before = Thread.getAllStackTraces().keySet();
		news.onHeaderRefresh(pull(news));
		// This waits until the refresh's worker has ended and its result has been applied, so a
		// toast it posted would be visible by now.
		await(() -> Thread.getAllStackTraces().keySet().stream()
				.noneMatch(t -> t.getName().startsWith("Thread-") && !before.contains(t)));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, server.requests("/buyerapp/news").size());
		// The refresh brought articles, so no toast may show.
		assertNull(ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void supplierSearchListsTheMatchingSuppliersAndOpensTheTappedOne() {
		signIn("xihu", "xihu123");
		BusinessActivity suppliers = start(BusinessActivity.class, new Intent());
		GridView grid = grid(suppliers);
		await(() -> grid.getCount() == 3);
		type(suppliers, R.id.edit_search_business, "海岛");
		suppliers.findViewById(R.id.btn_search_business).performClick();
		// The search sends the typed text as `keywords` and leaves one supplier out of three.
		await(() -> server.requests("/buyerapp/suppliers").size() == 2 && grid.getCount() == 1);
		assertEquals("海岛", param("/buyerapp/suppliers", 1, "keywords"));
		assertEquals("海岛假期供应商", ((Business) grid.getAdapter().getItem(0)).getCompanyname());
		suppliers.onHeaderRefresh(pull(suppliers));
		await(() -> server.requests("/buyerapp/suppliers").size() == 3);
		// The header refresh asks for page 1 again.
		assertEquals("1", param("/buyerapp/suppliers", 2, "begin"));
		grid.performItemClick(null, 0, 0);
		Business_itemActivity details = follow(suppliers, Business_itemActivity.class);
		GridView detail = grid(details);
		await(() -> detail.getCount() == 1);
		assertEquals("13800000013", ((Business) detail.getAdapter().getItem(0)).getResponsiblemobile());
		// The tapped supplier's id 203 goes to the detail call, and the detail grid shows its one
		// entry.
		assertEquals("203", param("/buyerapp/suppliers/detail", 0, "companyid"));
	}

	@Test
	public void twoQuickSearchTapsListTheSuppliersOnce() {
		signIn("xihu", "xihu123");
		BusinessActivity suppliers = start(BusinessActivity.class, new Intent());
		GridView grid = grid(suppliers);
		await(() -> grid.getCount() == 3);
		Set<Thread> before = Thread.getAllStackTraces().keySet();
		// the server's replies wait on this lock, so both taps ask before either reply comes
		synchronized (server) {
			// Both taps start a fetch before either reply arrives. Once both are released, the
			// grid must hold the 3 suppliers once, not 6.
			suppliers.findViewById(R.id.btn_search_business).performClick();
			suppliers.findViewById(R.id.btn_search_business).performClick();
			await(() -> askingForSuppliers() == 2);
		}
		finishSupplierFetches(before);
		assertEquals(3, grid.getCount());
	}

	@Test
	public void aNextPageThatArrivesAfterANewSearchIsNotAddedToIt() {
		// 3 suppliers plus 18 copies make 21: a first page of 20 and a next page of 1.
		eighteenMoreSuppliers();
		signIn("xihu", "xihu123");
		BusinessActivity list = start(BusinessActivity.class, new Intent());
		GridView grid = grid(list);
		await(() -> grid.getCount() == 20);
		Set<Thread> before = Thread.getAllStackTraces().keySet();
		synchronized (server) {
			// The next-page fetch starts first and blocks. The search then starts its own fetch,
			// and both are released together.
			list.onFooterRefresh(pull(list));
			await(() -> askingForSuppliers() == 1);
			type(list, R.id.edit_search_business, "海岛");
			list.findViewById(R.id.btn_search_business).performClick();
			await(() -> askingForSuppliers() == 2);
		}
		finishSupplierFetches(before);
		// The late page is dropped, and only the search result remains.
		assertEquals(1, grid.getCount());
		assertEquals("海岛假期供应商", ((Business) grid.getAdapter().getItem(0)).getCompanyname());
	}

	@Test
	public void supplierListPagesOnFromThe2ndPageAfterARefresh() {
		eighteenMoreSuppliers();
		signIn("xihu", "xihu123");
		BusinessActivity list = start(BusinessActivity.class, new Intent());
		GridView grid = grid(list);
		await(() -> grid.getCount() == 20);
		list.onFooterRefresh(pull(list));
		await(() -> grid.getCount() == 21);
		list.onHeaderRefresh(pull(list));
		// The header refresh cuts the grid back to 20, and the next footer asks page 2 again,
		// bringing 21.
		await(() -> server.requests("/buyerapp/suppliers").size() == 3 && grid.getCount() == 20);
		list.onFooterRefresh(pull(list));
		await(() -> server.requests("/buyerapp/suppliers").size() == 4);
		assertEquals("2", param("/buyerapp/suppliers", 3, "begin"));
		await(() -> grid.getCount() == 21);
	}

	private void eighteenMoreSuppliers() {
		JsonArray suppliers = ((JsonObject) ReflectionHelpers.getField(server, "db")).getAsJsonArray("suppliers");
		for (int i = 0; i < 18; i++) {
			// Each copy of the first supplier gets its own `companyid`, from 300 to 317.
			JsonObject more = suppliers.get(0).getAsJsonObject().deepCopy();
			more.addProperty("companyid", String.valueOf(300 + i));
			suppliers.add(more);
		}
	}

	@Test
	public void photoWallOpensTheTappedPhotoAfterPagingAndARefresh() {
		// The photo wall is opened without a sign-in. It holds 22 photos: 20 on page 1 and 2 on
		// page 2.
		PhotoActivity wall = start(PhotoActivity.class, new Intent());
		GridView grid = grid(wall);
		await(() -> grid.getCount() == 20);
		wall.onFooterRefresh(pull(wall));
		await(() -> grid.getCount() == 22);
		wall.onHeaderRefresh(pull(wall));
		// The header refresh asks `begin` 1 again, cuts the grid back to 20 and shows no toast.
		await(() -> server.requests("/buyerapp/photos").size() == 3 && grid.getCount() == 20);
		assertEquals("1", param("/buyerapp/photos", 2, "begin"));
		assertNull(ShadowToast.getTextOfLatestToast());
		grid.performItemClick(null, 3, 3);
		Intent opened = shadowOf(wall).peekNextStartedActivity();
		// The tap passes the paths of all loaded photos and their count, 20 after the refresh, to
		// the photo screen.
		ArrayList<String> paths = opened.getStringArrayListExtra("listDrawable");
		assertEquals(20, opened.getIntExtra("size", 0));
		assertEquals(((Photo_Wall) grid.getAdapter().getItem(3)).getPath(), paths.get(3));
		PhotoDetailsActivity photo = follow(wall, PhotoDetailsActivity.class);
		ViewFlipper pages = (ViewFlipper) photo.findViewById(R.id.pager_view);
		// The flipper builds one page for each of the 20 paths and starts on the tapped photo, 3.
		assertEquals(20, pages.getChildCount());
		assertEquals(3, pages.getDisplayedChild());
		wall.onFooterRefresh(pull(wall));
		await(() -> server.requests("/buyerapp/photos").size() == 4);
		// Paging after the refresh goes on at page 2.
		assertEquals("2", param("/buyerapp/photos", 3, "begin"));
		await(() -> grid.getCount() == 22);
	}

	@Test
	public void photoWallClosedBeforeItsFirstPageArrivesDoesNotCrash() {
		Set<Thread> before = Thread.getAllStackTraces().keySet();
		// the server's reply waits on this lock, so the first page arrives after the wall is gone
		List<?> calls = ReflectionHelpers.getField(server, "requests");
		synchronized (calls) {
			// The whole activity lifecycle, from setup to destroy, runs while its first photos
			// request is blocked on the lock.
			Robolectric.buildActivity(PhotoActivity.class, new Intent()).setup().pause().stop().destroy();
		}
		await(() -> Thread.getAllStackTraces().keySet().stream()
				.noneMatch(t -> t.getName().startsWith("Thread-") && !before.contains(t)));
		// Once the late reply is released and its result posted, idling must not crash the
		// destroyed wall, and only that one photos call was made.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, server.requests("/buyerapp/photos").size());
	}
}
