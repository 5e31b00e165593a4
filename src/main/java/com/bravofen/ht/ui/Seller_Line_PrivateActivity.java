/*
 * Shows a paged grid of the signed-in seller's private travel lines, filtered by a destination
 * passed in the launching intent, and opens a line's details on tap. Every fetch runs on a new
 * background thread that waits one second, calls getData with the filter fields and the current
 * paging position, and posts the result to mUIHandler. The handler then updates listData, the
 * adapter and the pull-to-refresh view on the main thread. The paging counters begin and page are
 * shared between those threads and the handler. Pull-down replaces the list, pull-up appends to
 * it.
 */
package com.bravofen.ht.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bravofen.ht.adapter.Seller_Line_HomeAdapter;
import com.bravofen.ht.api.HttpUtils;
import com.bravofen.ht.bean.Seller_line;
import com.bravofen.ht.json.JsonUtils;
import com.bravofen.ht.util.Myappliaction;
import com.bravofen.ht.util.PullToRefreshView;
import com.bravofen.ht.util.SystemInfoUtil;

import java.util.ArrayList;
import java.util.List;

public class Seller_Line_PrivateActivity extends Activity implements
		PullToRefreshView.OnHeaderRefreshListener,
		PullToRefreshView.OnFooterRefreshListener {
	private static final int	WHAT_DID_LOAD_DATA	= 0;
	private static final int	WHAT_DID_REFRESH	= 1;

	private static final int	WHAT_LINE_LOAD_DATA	= 3;
	private static final int	WHAT_SHUTTLE_LOAD_DATA	= 10;
	private static final int	camera_upload_imageRequestCode	= 2;

	/**
	 * Number of lines requested per fetch, passed as the count argument of getData.
	 */
	private static final int	pagesize			= 10;
	private List<Seller_line>		listData			= new ArrayList<Seller_line>();
	private Seller_Line_HomeAdapter	adapter;
	private GridView			gridview;
	/**
	 * Start position sent with the next initial or footer load; it starts at 1, and each
	 * successful fetch sets it equal to page.
	 */
	private int					begin				= 1;
	/**
	 * Next page to request: the first load and a header refresh set it to 2, and each successful
	 * footer load adds one, e.g. 2 becomes 3 and begin follows to 3.
	 */
	private int					page				= 1;
	private PullToRefreshView	mPullToRefreshView;
	private LinearLayout		linearLayout;
	private TextView			install_title_tv;
	private TextView			back_tv;
	private TextView			name_start, name_leave, name_seach;
	/**
	 * Default site id, replaced in onCreate by the application's value unless that value is empty
	 * or null.
	 */
	private String				siteid				= "72";
	private String	linecategory		="1";
	private String				website				= "2";
	private String				keyword				= "";
	private String				days				= "";
	private String				gotimebegin			= "";
	private String				gotimeend			= "";
	private String				pricebegin			= "";
	private String				priceend			= "";
	private String				status				= "0";
	private String				grade				= "-1";
	private String				destination			= "";
	private String				gocity				= "";
	private String				lineid;
	private String				dateid;


	private String				destid				= "";
	private String				name;
	private String				city				= "";
	private String				Supplierid;
	private String				SupplierTxt;
	private String				guanjiazi;

	private Long				timestamp;

	private String				statedate;
	private String				enddate;
	private String				jiage;
	private String				area;
	private int					istake;
	private String				tianshu;


	private String				classname1;
	private String				classname;
	private String				jiesongtitle;
	private String				jiesongid1;
	private String				jiesongid2;
	private String				jiesongidnew;
	/**
	 * Shuttle id, overwritten by jiesongidnew when a WHAT_SHUTTLE_LOAD_DATA message arrives with a
	 * non-empty new id.
	 */
	private String				jiesongid = "";
	private String	companyid ="";
	/**
	 * closeDialog dismisses this only when it is non-null.
	 */
	private Dialog						mDialog;
	private Myappliaction				app;
	private Intent				intent;
	private String memberid ="";
	private String takeids;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.seller_line_1);
		// Company and member ids come from the application object and are sent with every request.
		app = (Myappliaction) getApplication();
		companyid = app.getCompanyid(); 
		memberid = app.getId();
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		siteid = app.getSiteId();
		// The empty-string check is written on the literal, so a null siteid reaches the null test
		// without throwing; either case restores the default "72".
		if ("".equals(siteid) || siteid == null) {
			siteid = "72";
		}
		name = bundle.getString("name");
		// The destination filter sent with each request is the name passed by the launching
		// activity.
		destination = name;
		// loadData starts before the views below are looked up. Its result is posted to
		// mUIHandler, which runs on the main thread only after onCreate returns, so gridview,
		// adapter and the refresh view are set by then.
		loadData();
		initLayout();
		initListener();

		mPullToRefreshView = (PullToRefreshView) findViewById(R.id.main_pull_refresh_view);

		linearLayout = (LinearLayout) findViewById(R.id.dialog_view);
		gridview = (GridView) findViewById(R.id.gridview);
		adapter = new Seller_Line_HomeAdapter(this);
		// A transparent selector hides the grid's default tap highlight.
		gridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
		gridview.setAdapter(adapter);
		mPullToRefreshView.setOnHeaderRefreshListener(this);
		mPullToRefreshView.setOnFooterRefreshListener(this);
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				int positions = arg2;
				// The tapped position indexes listData directly; this relies on the adapter
				// showing listData in the same order, since every handler path passes listData to
				// setData.
				Seller_line zxInfo = listData.get(positions);
				Intent intent = new Intent(Seller_Line_PrivateActivity.this,
						Buyser_Line_DetailsActivity.class);
				Bundle mBundle = new Bundle();
				mBundle.putSerializable("ZiXun", zxInfo);

				lineid = zxInfo.getLineid();
				dateid = zxInfo.getDateid();
				// The line and date ids are stored in the application object and also put in the
				// extras, next to the serialized line under "ZiXun".
				app.setLineid(lineid);
				app.setDateid(dateid);
				mBundle.putString("lineid", lineid);
				mBundle.putString("dateid", dateid);
				intent.putExtras(mBundle);
				startActivity(intent);
			}
		});
	}

	@Override
	public void onDestroy() {
		// Detaches the adapter from the grid before teardown; any dialog is dismissed after
		// super.onDestroy.
		gridview.setAdapter(null);
		super.onDestroy();
		closeDialog();
	}

	private void closeDialog() {
		if (mDialog != null) {
			mDialog.dismiss();
		}
	}

	/**
	 * Created in a field initializer on the main thread, so the no-argument Handler is bound to
	 * the main looper and handleMessage may touch views; background threads only post messages
	 * here.
	 */
	private Handler	mUIHandler	= new Handler() {
									@SuppressWarnings("unchecked")
									public void handleMessage(Message msg) {
										List<Seller_line> logLoad;
										switch (msg.what) {
											// Append path used by the first load and by pull-up: a
											// non-empty list hides dialog_view, shows the grid and
											// is added to the end of listData.
											case WHAT_DID_LOAD_DATA:
												closeDialog();
												if (msg.obj != null) {
													logLoad = (ArrayList<Seller_line>) msg.obj;
													if (logLoad != null
															&& logLoad.size() > 0) {
														linearLayout
																.setVisibility(View.GONE);
														gridview.setVisibility(View.VISIBLE);

														listData.addAll(logLoad);
														adapter.setData(listData);
													}
													// Footer completion runs only when a list is
													// attached; the senders in this class attach only
													// non-empty lists.
													mPullToRefreshView
															.onFooterRefreshComplete();
												}
												break;
											// Replace path for pull-down. A null obj, sent after a
											// failed refresh, skips the data update but still ends
											// the header animation.
											case WHAT_DID_REFRESH:
												closeDialog();
												logLoad = (ArrayList<Seller_line>) msg.obj;
												if (logLoad != null
														&& logLoad.size() > 0) {
													linearLayout
															.setVisibility(View.GONE);
													gridview.setVisibility(View.VISIBLE);

													listData.clear();
													listData.addAll(logLoad);
													adapter.setData(listData);
												}

												mPullToRefreshView
														.onHeaderRefreshComplete();
												break;

											// Search path: a non-null result first empties
											// listData. A non-empty list then refills it; an empty
											// list pushes the empty data to the adapter and shows
											// a "no data" toast. A null obj only closes the
											// dialog.
											case WHAT_LINE_LOAD_DATA:
												closeDialog();
												if (msg.obj != null) {
													if (listData != null
															&& listData
																	.size() > 0) {
														listData.removeAll(listData);
													}
													logLoad = (ArrayList<Seller_line>) msg.obj;
													if (logLoad != null
															&& logLoad.size() > 0) {
														linearLayout
																.setVisibility(View.GONE);
														gridview.setVisibility(View.VISIBLE);

														listData.addAll(logLoad);
														adapter.setData(listData);
													} else {

														listData.removeAll(listData);
														adapter.setData(listData);
														Toast
																.makeText(
																		getApplicationContext(),
																		"暂无数据!",
																		Toast.LENGTH_SHORT)
																.show();
													}
													mPullToRefreshView
															.onFooterRefreshComplete();
												}
												break;

											// Posted when a fetch returns nothing: shows the grid
											// with whatever listData already holds, shows a "no
											// data" toast and ends the footer animation, leaving
											// listData unchanged.
											case 4:
												closeDialog();

												linearLayout
														.setVisibility(View.GONE);
												gridview.setVisibility(View.VISIBLE);

												Toast
														.makeText(
																getApplicationContext(),
																"暂无数据!",
																Toast.LENGTH_SHORT)
														.show();
												mPullToRefreshView
														.onFooterRefreshComplete();
												break;
											// Like case 4, but with a "loading finished" toast and
											// without ending the footer animation.
											case 5:
												closeDialog();
												linearLayout
														.setVisibility(View.GONE);
												gridview.setVisibility(View.VISIBLE);
												Toast
														.makeText(
																getApplicationContext(),
																"数据加载完毕",
																Toast.LENGTH_SHORT)
														.show();
												break;

											// Pushes the current listData to the adapter without
											// changing it.
											case 6:
												adapter.setData(listData);
												break;

											// With a non-empty jiesongidnew, adopts it as
											// jiesongid and shows the first five characters of
											// jiesongtitle plus an ellipsis in name_leave. A
											// failure there is printed and skipped. Either branch
											// then reloads through loadData.
											case WHAT_SHUTTLE_LOAD_DATA:
												if (msg.obj != null) {
													if (jiesongidnew != null
															&& !jiesongidnew
																	.equals("")) {
														jiesongid = jiesongidnew;
														try {
															name_leave
																	.setText(SystemInfoUtil.SubString(
																			jiesongtitle,
																			0,
																			5)
																			+ "...");
														} catch (Exception e) {
															e.printStackTrace();
														}

														loadData();
													} else {
														loadData();
													}
												}
												break;
										}
									}
								};

	/**
	 * A blocking network call, so in this class it runs only on background threads. Returns null
	 * when the response is the empty string, otherwise the parsed list; callers treat null or
	 * empty as no data.
	 */
	private ArrayList<Seller_line> getData(String companyid, String memberid,
			String siteid, String website, String keyword, String days,
			String gotimebegin, String gotimeend, String pricebegin,
			String priceend, String status, String grade, String destination,
			String gocity, int start, int count) {
		ArrayList<Seller_line> businesses = null;
		String refreshLogStr = HttpUtils.getSeller_PrivateLine(companyid,
				 memberid, siteid, website, keyword, days,
				gotimebegin, gotimeend, pricebegin, priceend, status, grade,
				destination, gocity, start, count);
		if (!"".equals(refreshLogStr)) {
			businesses = JsonUtils.parseSellerList(refreshLogStr);
		}
		return businesses;
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// The one-second sleep runs before the request; an interrupt is printed and the fetch
		// still goes ahead.
		new Thread(new Runnable() {
			public void run() {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				System.out.println("上拉加载");
				ArrayList<Seller_line> businesses = getData(companyid,memberid, siteid, website, keyword,
						days, gotimebegin, gotimeend, pricebegin, priceend,
						status, grade, destination, gocity,begin,
						pagesize);
				// Only a non-empty page advances paging. With page 2, a successful load requests
				// start 2 and then sets page and begin to 3. On failure both stay put, so the next
				// pull-up requests the same start again.
				if (businesses != null && businesses.size() > 0) {
					page += 1;
					begin = page;
					Message msg = mUIHandler.obtainMessage(WHAT_DID_LOAD_DATA);
					msg.obj = businesses;
					msg.sendToTarget();
				} else {
					mUIHandler.sendEmptyMessage(4);
				}
			}
		}).start();
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		new Thread(new Runnable() {
			public void run() {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				System.out.println("下拉更新");

				// A refresh always requests start 0. On success it resets page and begin to 2, so
				// the next pull-up continues from 2.
				ArrayList<Seller_line> businesses = getData(companyid,memberid, siteid, website, keyword,
						days, gotimebegin, gotimeend, pricebegin, priceend,
						status, grade, destination,gocity, 0,
						pagesize);
				if (businesses != null && businesses.size() > 0) {
					page = 2;
					begin = page;
					Message msg = mUIHandler.obtainMessage(WHAT_DID_REFRESH);
					msg.obj = businesses;
					msg.sendToTarget();
				} else {
					// A failed refresh posts two messages: 4 shows the toast and ends the footer
					// animation, and WHAT_DID_REFRESH with no list ends the header animation.
					mUIHandler.sendEmptyMessage(4);
					mUIHandler.sendEmptyMessage(WHAT_DID_REFRESH);
				}
			}
		}).start();
	}

	private void initLayout() {
		install_title_tv = (TextView) findViewById(R.id.main_title);
		back_tv = (TextView) findViewById(R.id.main_ivTitleBtnLeft);
	}

	private void loadData() {
		new Thread(new Runnable() {
			public void run() {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				// Uses the current begin, which is 1 on first launch. On success it resets paging
				// to 2 like a refresh, but its result is appended to listData rather than
				// replacing it.
				ArrayList<Seller_line> loadDataList = getData(companyid,memberid, siteid, website, keyword,
						days, gotimebegin, gotimeend, pricebegin, priceend,
						status, grade, destination,gocity, begin,
						pagesize);
				if (loadDataList != null && loadDataList.size() > 0) {
					page = 2;
					begin = page;
					Message msg = mUIHandler.obtainMessage(WHAT_DID_LOAD_DATA);
					msg.obj = loadDataList;
					msg.sendToTarget();
				} else {
					mUIHandler.sendEmptyMessage(4);
				}
			}
		}).start();
	}

	/**
	 * Unlike the other loaders, this posts its result and resets paging to 2 whether or not the
	 * fetch returned data; the WHAT_LINE_LOAD_DATA case decides what to show.
	 */
	private void SearchData() {
		new Thread(new Runnable() {
			public void run() {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				ArrayList<Seller_line> loadDataList = getData(companyid,memberid, siteid, website, keyword,
						days, gotimebegin, gotimeend, pricebegin, priceend,
						status, grade, destination,gocity, begin,
						pagesize);

				page = 2;
				begin = page;
				Message msg = mUIHandler.obtainMessage(WHAT_LINE_LOAD_DATA);
				msg.obj = loadDataList;
				msg.sendToTarget();
			}
		}).start();
	}

	class viewClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {

			int id = v.getId();

			// Only the back button acts; a click on the title, which shares this listener, does
			// nothing.
			if (id == R.id.main_ivTitleBtnLeft) {
				Seller_Line_PrivateActivity.this.finish();
			}

		}

	}

	private void initListener() {

		install_title_tv.setOnClickListener(new viewClickListener());
		// Title text reads "My lines".
		install_title_tv.setText("我的线路");
		back_tv.setOnClickListener(new viewClickListener());
	}

}
