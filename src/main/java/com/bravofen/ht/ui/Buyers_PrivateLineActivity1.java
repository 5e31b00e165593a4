/*
 * Shows a grid of destination entries fetched from the server for the application's current site
 * id and the category passed in the launching intent, and opens a detail screen for a tapped
 * entry. onCreate binds a Buyers_ChuJingLineAdapter to the field list mendLogData, then loadData
 * fetches and parses the response with the ChuJing list parser on a background thread and posts
 * the result to mUIHandler. The handler refills that same list on the main thread and passes it
 * back to the adapter, so the click listener's positions line up with what is shown. A tap
 * forwards the entry's destination id and destination name rather than its title and id.
 */
package com.bravofen.ht.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravofen.ht.adapter.Buyers_ChuJingLineAdapter;
import com.bravofen.ht.api.HttpUtils;
import com.bravofen.ht.bean.Buyers_Private;
import com.bravofen.ht.bean.Line_ChuJing;
import com.bravofen.ht.json.JsonUtils;
import com.bravofen.ht.util.Myappliaction;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class Buyers_PrivateLineActivity1 extends Activity{
	
	private GridView mListView;
	/**
	 * Shared by the adapter, the UI handler and the click listener; refilled in place, never
	 * replaced, so all three keep seeing the same object.
	 */
	private ArrayList<Buyers_Private> mendLogData = new ArrayList<Buyers_Private>();
	private ArrayList<Line_ChuJing> chujing_mendLogDatas = new ArrayList<Line_ChuJing>();
	private Buyers_ChuJingLineAdapter adapter;
	private Dialog progressDialog;
	private static final int WHAT_DID_LOAD_DATA = 0;
	private static final int WHAT_DID_CHUJING_DATA = 1;
	/**
	 * Sent as the first fetch argument; the siteid and category defaults are replaced in onCreate
	 * before the fetch starts.
	 */
	private String website="2";
	private String siteid="72";
	private LinearLayout linearLayout;
	private TextView title_name_Tex;
	private TextView site_tex;
	private int isseller;
	private Myappliaction app;
	private String category="2";
	private String cityname;
	private static String chujing_destids;
	private static StringBuilder Id;
	/**
	 * Written on each item tap just before being put into the outgoing bundle.
	 */
	private String destid;
	private String name;
	ArrayList<Line_ChuJing> loadDataList = null;
	@SuppressWarnings("static-access")
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.main_line);
		Myappliaction.getInstance().addActivity(this);
		app = (Myappliaction) getApplication();
		isseller=app.getIsseller();
		Intent intent=getIntent();
		// Used without a null check, so the launching intent must carry extras; "cat" is the
		// category sent to the server.
		Bundle bundle=intent.getExtras();
		siteid=app.getSiteId();
		cityname=bundle.getString("name");
		category=bundle.getString("cat");
		mListView = (GridView) findViewById(R.id.gridview);
		mListView.setSelector(new ColorDrawable(0));
		linearLayout=(LinearLayout) findViewById(R.id.dialog_viewLinearLayout);
		mListView.setBackgroundColor(this.getResources().getColor(R.color.beijing));
		mListView.setCacheColorHint(this.getResources().getColor(R.color.beijing));
		mListView.setScrollingCacheEnabled(false);
		if (mendLogData != null) {
			adapter = new Buyers_ChuJingLineAdapter(Buyers_PrivateLineActivity1.this,mendLogData);
			mListView.setAdapter(adapter);
		}
		// The fetch result arrives through mUIHandler on the main thread, so it is handled only
		// after onCreate has set up the views below.
		loadData();
		initLayout();
		initListener();
		// A missing or empty "name" extra gives the fixed default title.
		if(cityname !=null&&!"".equals(cityname)){
			title_name_Tex.setText(cityname);
		}else {
			title_name_Tex.setText("国内长线");
		}
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				int positions=position;
				// The grid position indexes mendLogData directly, relying on the adapter showing
				// that list in order.
				Buyers_Private xianlu=mendLogData.get(positions);
				destid=xianlu.getDestId();
				name=xianlu.getDestName();
				Intent intent=new Intent(Buyers_PrivateLineActivity1.this, Buyer_ChuJingPrivateActivity.class) ;
				Bundle mBundle=new Bundle();
				mBundle.putSerializable("XianLu", xianlu);
				mBundle.putString("name",name);
				// The destination id goes under the key "destids", next to the serialized entry
				// and the category this screen received.
				mBundle.putString("destids",destid);
				mBundle.putString("category",category);
				intent.putExtras(mBundle);
				startActivity(intent);
			}
		});
	}
	private void closeDialog(){
		if(progressDialog != null){
			progressDialog.dismiss();
		}
	}
	private void loadData() {
		new Thread(new Runnable(){

			@Override
			public void run() {
				// Runs off the main thread; a null response still yields an empty list, so one
				// message is always posted per load.
				String logStr=HttpUtils.getBuyers_PrivateLineInfo(website, siteid, category);
				ArrayList<Buyers_Private> LogList= new ArrayList<Buyers_Private>();
				if (logStr != null) {
					for (Buyers_Private body : JsonUtils.parseBuyers_ChujinglineList(logStr)) {
						LogList.add(body);
					}
				}
				// The list is handed over in msg.obj, leaving every change to the shared field to
				// the main thread.
				Message msg = mUIHandler.obtainMessage(WHAT_DID_LOAD_DATA);
				msg.obj = LogList;
				msg.sendToTarget();
			}

		}).start();
 
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		closeDialog();
	}
	/**
	 * Created during field initialization on the main thread, so messages are handled there.
	 */
	private Handler mUIHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case WHAT_DID_LOAD_DATA:
					setProgressBarIndeterminateVisibility(false);
					closeDialog();
					// loadData always sends a list; an empty one hides the loading layout and
					// leaves the grid with no entries.
					if(msg.obj != null){
						linearLayout.setVisibility(View.GONE);
						if(mendLogData != null && mendLogData.size() > 0)
							mendLogData.removeAll(mendLogData);
						ArrayList<Buyers_Private> logLoad=(ArrayList<Buyers_Private>) msg.obj;
						mendLogData.addAll(logLoad);
					}
					adapter.setZhoubiansell(mendLogData);
					break;
				default:
					break;
			}
		
		}
	};
	private void initLayout(){
		title_name_Tex=(TextView) findViewById(R.id.main_title);
		site_tex=(TextView) findViewById(R.id.main_ivTitleBtnLeft);
	}
	private void initListener(){
		title_name_Tex.setOnClickListener(new viewClickListener());
		site_tex.setOnClickListener(new viewClickListener());
	}
	/**
	 * Only the back view finishes the activity; taps on the title, which shares this listener, do
	 * nothing.
	 */
	class viewClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.main_ivTitleBtnLeft) {
				Buyers_PrivateLineActivity1.this.finish();
			}
		}	
	}
	/**
	 * Logs a named event each time the screen resumes, alongside the session start that onPause
	 * ends.
	 */
	public void onResume() {
		super.onResume();
		MobclickAgent.onEvent(this, "Buyers_PrivateLineActivity1");
		MobclickAgent.onResume(this);
	}
	
	public void onPause() {
		super.onPause();
        MobclickAgent.onPause(this);
	}
}
