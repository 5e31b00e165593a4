/*
 * Shows a grid of private-line destinations fetched over HTTP for the current site and category,
 * and opens Buyers_Line_PrivateActivity for a tapped item. onCreate reads seller status, company
 * and site from the application object, registers a broadcast receiver, attaches an adapter over
 * the shared list mendLogData and starts loadData. loadData fetches and parses on a worker thread
 * and posts the list to mUIHandler, which refills mendLogData in place on the main thread and
 * hands it to the adapter. When the receiver's action arrives it rereads the site settings and
 * loads again; onDestroy unregisters it.
 */
package com.bravofen.ht.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.bravofen.ht.adapter.Buyers_ChuJingLineAdapter;
import com.bravofen.ht.api.HttpUtils;
import com.bravofen.ht.bean.Buyers_Private;
import com.bravofen.ht.bean.Line_ChuJing;
import com.bravofen.ht.json.JsonUtils;
import com.bravofen.ht.util.ApplicationContext;
import com.bravofen.ht.util.Myappliaction;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 主页分类界面
 * 
 */
public class MainType_PrivateLineActivity extends Activity {
	private ArrayList<Buyers_Private> mendLogData = new ArrayList<Buyers_Private>();
	private Buyers_ChuJingLineAdapter adapter;
	private Myappliaction app;
	private Dialog progressDialog;
	String companyid = "";
	/**
	 * Overwritten in onCreate by the application's site id; the receiver falls back to "72" only
	 * when that id is empty or null.
	 */
	String siteid = "72";
	/**
	 * Sent with every request and passed on to the detail screen, so both use the same category.
	 */
	String category = "2";
	String website = "1";
	private String name;
	private String destid;
	private int isseller;
	ArrayList<Line_ChuJing> loadDataList = null;
	private LinearLayout linearLayout;
	private GridView mListView;
	private SendCityBroadCast sCast;
	private static final int WHAT_DID_LOAD_DATA = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.maintype_line);
		Myappliaction.getInstance().addActivity(this);
		app = (Myappliaction) getApplication();
		isseller = app.getIsseller();
		RegisterBroadcast();
		// Taken as-is here, without the empty or null fallback the receiver applies.
		siteid = app.getSiteId();
		// companyid changes only for sellers (isseller == 1). Because equals is called on the
		// literal, a null company id does not throw; it falls through to the else branch and
		// leaves "".
		if (isseller == 1) {
			if (!"".equals(app.getCompanyid())
					&& app.getCompanyid() != null) {
				companyid = app.getCompanyid();
			} else {
				companyid = "";
			}
		}
		mListView = (GridView) findViewById(R.id.gridview);
		mListView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		linearLayout = (LinearLayout) findViewById(R.id.dialog_viewLinearLayout);
		mListView.setScrollingCacheEnabled(false);
		if (mendLogData != null) {
			adapter = new Buyers_ChuJingLineAdapter(this, mendLogData);
			mListView.setAdapter(adapter);
		}
		// The adapter must already exist, because the handler calls it on every result.
		loadData();
		// 列表选项监听
		mListView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					/* 点位置监听 */
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						int positions = position;
						// position indexes mendLogData, the list given to the adapter.
						Buyers_Private xianlu = mendLogData.get(positions);
						destid = xianlu.getDestId();
						String name = xianlu.getDestName();
						Intent intent = new Intent(
								MainType_PrivateLineActivity.this,
								Buyers_Line_PrivateActivity.class);
						Bundle mBundle = new Bundle();
						// The whole item goes under "XianLu" as a Serializable, and its name,
						// destination id and the fixed category go as separate strings.
						mBundle.putSerializable("XianLu", xianlu);
						mBundle.putString("name", name);
						mBundle.putString("destid", destid);
						mBundle.putString("category", category);
						intent.putExtras(mBundle);
						startActivity(intent);
					}
				});
	}
	private void closeDialog() {
		if (progressDialog != null)
			progressDialog.dismiss();
	}
	/**
	 * Created at field initialization on the main thread, so results posted from loadData's worker
	 * thread are applied on the UI thread; any code other than WHAT_DID_LOAD_DATA is ignored.
	 */
	private Handler mUIHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case WHAT_DID_LOAD_DATA:
				setProgressBarIndeterminateVisibility(false);
				closeDialog();
				// loadData always attaches a list, possibly empty, so this branch runs on each
				// load. For example, if five items are shown and the fetch returns null, the list
				// is cleared and an empty list is added, which leaves the grid empty.
				if (msg.obj != null) {
					linearLayout.setVisibility(View.GONE);
					if (mendLogData != null && mendLogData.size() > 0) {
						// Cleared in place rather than replaced, so the adapter and this activity
						// keep working on the same list object.
						mendLogData.removeAll(mendLogData);
					}
					ArrayList<Buyers_Private> logLoad = (ArrayList<Buyers_Private>) msg.obj;
					mendLogData.addAll(logLoad);
				}
				adapter.setZhoubiansell(mendLogData);
				break;
			default:
				break;
			}
		}
	};
	/**
	 * 注册广播
	 */
	private void RegisterBroadcast() {
		IntentFilter filter = new IntentFilter();
		// Only broadcasts with exactly this action reach the receiver; onReceive checks it again.
		filter.addAction("com.neter.broadcast.receiver.SendDownXMLBroadCast");
		sCast = new SendCityBroadCast();
		this.registerReceiver(sCast, filter);
	}

	/**
	 * Runs on the main thread. It refreshes companyid and siteid from the application object, then
	 * reloads with the new values.
	 */
	public class SendCityBroadCast extends BroadcastReceiver {
		public void onReceive(Context context, Intent intent) {
			if ("com.neter.broadcast.receiver.SendDownXMLBroadCast".equals(intent.getAction())) {
				System.out.println("接受到广播");
				isseller = app.getIsseller();
				if (isseller == 1) {
					if (!"".equals(app.getCompanyid())
							&& app.getCompanyid() != null) {
						companyid = app.getCompanyid();
					} else {
						companyid = "";
					}
				}
				if (!"".equals(app.getSiteId())
						&& (app.getSiteId() != null)) {
					siteid = app.getSiteId();
				} else {
					siteid = "72";
				}
				if (mendLogData != null && mendLogData.size() > 0) {
					mendLogData.removeAll(mendLogData);
					ArrayList<Buyers_Private> mLogList = new ArrayList<Buyers_Private>();
					for (Buyers_Private body : mendLogData) {
						mLogList.add(body);
					}
					mUIHandler.sendEmptyMessage(6);
				}
				// The new thread reads siteid when it runs, so the value set just above is the one
				// that gets used.
				loadData();
			}
		}

	}
	/**
	 * 加载数据
	 */
	private void loadData() {
		// Each call starts its own thread. Overlapping loads are not cancelled, and each result is
		// applied in the order it arrives.
		new Thread(new Runnable() {
			public void run() {
				String logStr = HttpUtils.getBuyers_PrivateLineInfo(website,
						siteid, category);
				ArrayList<Buyers_Private> LogList = new ArrayList<Buyers_Private>();
				// A null response leaves LogList empty rather than skipping the message.
				if (logStr != null) {
					for (Buyers_Private body : JsonUtils
							.parseBuyers_ChujinglineList(logStr)) {
						LogList.add(body);
					}
				}
				// Takes a pooled Message bound to mUIHandler; sendToTarget queues it on the main
				// looper.
				Message msg = mUIHandler.obtainMessage(WHAT_DID_LOAD_DATA);
				msg.obj = LogList;
				msg.sendToTarget();
			}
		}).start();
	}

	public void onDestroy() {
		super.onDestroy();
		closeDialog();
		// Pairs with registerReceiver in RegisterBroadcast, called from onCreate.
		unregisterReceiver(sCast);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Records an analytics event named after this screen on each resume, before the session
		// call.
		MobclickAgent.onEvent(this, "MainType_PrivateLineActivity");
		/**
		 * 友盟保存方式
		 */
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		/**
		 * 友盟保存方式
		 */
		MobclickAgent.onPause(this);
	}

}
