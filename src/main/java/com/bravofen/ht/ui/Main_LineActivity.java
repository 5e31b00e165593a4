/*
 * Shows a grid of Buyers_Private entries for the current site and category, and opens a detail
 * screen when one is tapped. loadData fetches and parses the list on a worker thread and posts it
 * to mUIHandler, which swaps it into mendLogData on the UI thread and passes it to the adapter. A
 * broadcast re-reads site, category and seller settings from application state, clears the grid
 * and reloads. The receiver is registered in onCreate and unregistered in onDestroy, and pressing
 * back twice within waitTime exits the app.
 */
package com.bravofen.ht.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bravofen.ht.adapter.Main_TypeLineAdapter;
import com.bravofen.ht.api.HttpUtils;
import com.bravofen.ht.bean.Buyers_Private;
import com.bravofen.ht.json.JsonUtils;
import com.bravofen.ht.util.ApplicationContext;
import com.bravofen.ht.util.Myappliaction;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class Main_LineActivity extends Activity {
	private Dialog mDialog;
	private ArrayList<Buyers_Private> mendLogData = new ArrayList<Buyers_Private>();
	private static final int WHAT_DID_LOAD_DATA = 0;
	private Myappliaction app;
	private int isseller;
	String companyid = "";
	String siteid = "72";
	String category = "1";
	String website = "1";
	private Main_TypeLineAdapter adapter;
	private SendCityBroadCast sCast;
	private GridView mListView;
	private String username;
	private LinearLayout linearLayout;
	/**
	 * The handler is created as a field while the activity is constructed on the main thread, so
	 * handleMessage runs there and may touch views and the adapter that the worker thread must
	 * not.
	 */
	private Handler mUIHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case WHAT_DID_LOAD_DATA:
				setProgressBarIndeterminateVisibility(false);
				closeDialog();
				if (msg.obj != null) {
					linearLayout.setVisibility(View.GONE);
					if (mendLogData!=null&&mendLogData.size()>0) 
						mendLogData.removeAll(mendLogData);
					// loadData always sends a list, possibly empty, so a failed fetch clears the
					// grid and adds nothing.
					ArrayList<Buyers_Private> logLoad = (ArrayList) msg.obj;
					mendLogData.addAll(logLoad);
				}
				adapter.setZhoubiansell(mendLogData);
				break;
			// Sent by the receiver after it empties mendLogData, so the grid shows empty until the
			// reload's result arrives.
			case 6:

				adapter.setZhoubiansell(mendLogData);
				break;
			default:
				break;
			}
		}

	};

	LocationManager locationManager;

	LocationListener locationListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_typeline);
		Myappliaction.getInstance().addActivity(this);
		app = (Myappliaction) getApplication();
		isseller = app.getIsseller();
		// "".equals(null) is false, so a null site id also reaches the else branch and falls back
		// to "72".
		if (!"".equals(app.getSiteId()) && app.getSiteId() != null) {
			siteid = app.getSiteId();
		} else {
			siteid = "72";
		}
		if (!"".equals(ApplicationContext.getCategory())
				&& ApplicationContext.getCategory() != null) {
			category = ApplicationContext.getCategory();
		} else {
			category = "1";
		}
		RegisterBroadcast();
		mListView = (GridView) findViewById(R.id.gridview);
		mListView.setSelector(new ColorDrawable(0));
		linearLayout = (LinearLayout) findViewById(R.id.dialog_viewLinearLayout);

		mListView.setScrollingCacheEnabled(false);
		// mendLogData is set at declaration and never reassigned, so this always runs, and the
		// adapter exists before loadData can post a result to the handler.
		if (mendLogData != null) {
			adapter = new Main_TypeLineAdapter(Main_LineActivity.this,
					mendLogData);
			mListView.setAdapter(adapter);
		}

		loadData();

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				int positions = position;

				// The click position indexes mendLogData directly because it is the list the
				// adapter was given.
				Buyers_Private xianlu = mendLogData.get(positions);

				Intent intent = new Intent(Main_LineActivity.this,
						Buyers_Line_PrivateActivity.class);
				Bundle mBundle = new Bundle();
				mBundle.putSerializable("XianLu", xianlu);
				String name = xianlu.getTitle();
				String destid = xianlu.getId();
				mBundle.putString("name", name);
				mBundle.putString("destid", destid);
				mBundle.putString("category", category);
				intent.putExtras(mBundle);
				Main_LineActivity.this.startActivity(intent);
			}

		});

	}

	/**
	 * Must be paired with unregisterReceiver in onDestroy, which uses the same sCast instance.
	 */
	private void RegisterBroadcast() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.neter.broadcast.receiver.SendDownXMLBroadCast");
		sCast = new SendCityBroadCast();
		registerReceiver(sCast, filter);
	}

	private void closeDialog() {
		if (mDialog != null)
			mDialog.dismiss();
	}

	/**
	 * Each call starts a new thread, and a null response still posts an empty list. If two loads
	 * overlap, whichever message arrives last decides the grid's contents.
	 */
	private void loadData() {
		new Thread(new Runnable() {
			public void run() {
				String logStr = HttpUtils.getBuyers_PrivateLineInfo(website,
						siteid, category);
				ArrayList<Buyers_Private> mLogList = new ArrayList<Buyers_Private>();
				if (logStr != null) {
					List<Buyers_Private> jsonList = JsonUtils
							.parseBuyers_PrivatelineList(logStr);
					for (Buyers_Private body : jsonList) {
						mLogList.add(body);
					}
				}
				Message msg = mUIHandler.obtainMessage(WHAT_DID_LOAD_DATA);
				msg.obj = mLogList;
				msg.sendToTarget();
			}
		}).start();
	}

	public class SendCityBroadCast extends BroadcastReceiver {

		/**
		 * Settings are re-read here because they may have changed since onCreate. companyid is
		 * only refreshed when isseller is 1.
		 */
		public void onReceive(Context context, Intent intent) {
			if ("com.neter.broadcast.receiver.SendDownXMLBroadCast".equals(intent.getAction())) {
				System.out.println("接受到广播");
				username = intent.getStringExtra("username");
				category = ApplicationContext.getCategory();
				isseller = app.getIsseller();
				if (!"".equals(ApplicationContext.getCategory())
						&& ApplicationContext.getCategory() != null) {
					category = ApplicationContext.getCategory();
				} else {
					category = "1";
				}
				if (isseller == 1) {
					if (!"".equals(app.getCompanyid())
							&& app.getCompanyid() != null) {
						companyid = app.getCompanyid();
					} else {
						companyid = "";
					}

				}

				if (!"".equals(app.getSiteId()) && app.getSiteId() != null) {
					siteid = app.getSiteId();
				} else {
					siteid = "72";
				}
				if (mendLogData!=null&&mendLogData.size()>0) {
					mendLogData.removeAll(mendLogData);
					ArrayList<Buyers_Private> mLogList = new ArrayList<Buyers_Private>();
					for (Buyers_Private body : mendLogData) {
						mLogList.add(body);
					}
					mUIHandler.sendEmptyMessage(6);
				}
				// The reload uses the siteid and category values just reassigned above, because
				// the worker thread reads these fields when it runs.
				loadData();

			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		closeDialog();
		unregisterReceiver(sCast);
	}

	/**
	 * Milliseconds allowed between two back presses for them to count as an exit.
	 */
	long waitTime = 2000;
	long touchTime = 0;

	// A second back press within waitTime exits the app
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN && KeyEvent.KEYCODE_BACK == keyCode) {

			long currentTime = System.currentTimeMillis();

			// With touchTime 0, the first press always passes this check, shows the toast and
			// stores its time t. A second press at t+1500 gives 1500 < 2000 and exits. One at
			// t+2500 only shows the toast again.
			if ((currentTime - touchTime) >= waitTime) {

				Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();

				touchTime = currentTime;

			} else {
				Myappliaction.getInstance().exit();
			}
			// Returning true consumes the back key, so the default finish never runs.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Each resume is recorded as a named analytics event and starts the session that onPause
		// ends.
		MobclickAgent.onEvent(this, "Main_LineActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
