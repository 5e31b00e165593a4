/*
 * Shows a list of pickup options for one date and passes the chosen option back through shared
 * state and a broadcast. onCreate reads dateid, sets up the list with an adapter over mendLogData,
 * and starts loadData. loadData fetches and parses the options on a worker thread and posts them
 * to mUIHandler. The handler appends the options on the UI thread and refreshes the list. Tapping
 * an item stores its price, title and id in Myappliaction and ApplicationContext, broadcasts them
 * with action Buyers_Order_DetailsActivity, and finishes. The receiver registered in onCreate is
 * unregistered in onDestroy.
 */
package com.bravofen.ht.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.bravofen.ht.adapter.Line_Details_ShuttleAdapter;
import com.bravofen.ht.api.HttpUtils;
import com.bravofen.ht.bean.Line;
import com.bravofen.ht.json.JsonUtils;
import com.bravofen.ht.util.ApplicationContext;
import com.bravofen.ht.util.MyProgress;
import com.bravofen.ht.util.Myappliaction;
import com.bravofen.ht.util.SystemInfoUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class Line_Details_ShuttleActivity extends Activity implements AdapterView.OnItemClickListener{
	
	/** 标题控件 */
	private TextView title_name_Tex;
	/** 返回控件 */
	private TextView return_tex;
	private TextView textview;
	
	private String jiesong; // 接送信息
	private SendCityBroadCast sCast;
	private Myappliaction app;
	
	private String dateid;
	private boolean jiesongflag;
	
	private BaseAdapter adapter;
	private ListView mListView;
	private ImageButton buttonSubmit ;
	/** 加载对话框 */
	private Dialog progressDialog;
	
	/** 存储接送数据的集合 */
	private ArrayList<Line> mendLogData = new ArrayList<Line>();
	/** 数据加载完成 */
	private static final int WHAT_DID_LOAD_DATA = 0x00;
	
	
	/**
	 * A Handler made with no Looper argument binds to the creating thread's looper, here the main
	 * thread, so handleMessage may touch views.
	 */
	private Handler mUIHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case WHAT_DID_LOAD_DATA:
				if (msg.obj != null) {
					@SuppressWarnings("unchecked")
					ArrayList<Line> logLoad = (ArrayList<Line>) msg.obj;
					mendLogData.addAll(logLoad);
				}
				// The refresh runs even when obj is null, so the list redraws whatever it already
				// holds.
				adapter.notifyDataSetChanged();
				System.out.println("mendLogData"+mendLogData.size());
				// With zero items the prompt text is left as the layout set it.
				if (mendLogData.size()>0) {
					textview.setText("请选择接送地");
				}
				break;
			default:
				break;
			}
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.line_details_shouttle);
		
		app=(Myappliaction)getApplication();
		Intent intent=getIntent();
		// Precondition: extras must exist, because getExtras is used without a null check.
		dateid= intent.getExtras().getString("dateid");
		
		initLayout();
		initListener();
		RegisterBroadcast();
		
		mListView = (ListView) findViewById(R.id.listView);
		textview= (TextView) findViewById(R.id.textview);
		// The list and its adapter are set up before loadData runs, so adapter is non-null when
		// the handler's message arrives.
		mListView.setBackgroundColor(getResources().getColor(R.color.logListBgColor));
		mListView.setDivider(getResources().getDrawable(R.color.blackColor));
		mListView.setCacheColorHint(getResources().getColor(R.color.transparent));
		mListView.setScrollingCacheEnabled(false);
		mListView.setOnItemClickListener(this);
		// mendLogData is set at its declaration, so this check always passes.
		if (mendLogData != null) {
			adapter = new Line_Details_ShuttleAdapter(this, mendLogData);
			mListView.setAdapter(adapter);
		}
		loadData();
	}
	/**
	 * 功能：注册一个广播
	 */
	private void RegisterBroadcast() {
		// 动态注册一个广播
		IntentFilter m_Filter = new IntentFilter();
		m_Filter.addAction("com.neter.broadcast.receiver.SendDownXMLBroadCast");
		sCast = new SendCityBroadCast();
		registerReceiver(sCast, m_Filter);
	}

	/**
	 * 功能:加载接送列表数据
	 */
	private void loadData() {
		progressDialog = MyProgress.createLoadingDialog(this, "数据加载中......");
		progressDialog.show();
		new Thread(new Runnable() {
			public void run() {
				String logStr = HttpUtils.doXianLuInfo(dateid);
				ArrayList<Line> mLogList = new ArrayList<Line>();
				// A null response still sends an empty list, so the handler runs and the prompt
				// stays unchanged.
				if (logStr != null) {
					for(Line body :JsonUtils.parseShouttleLineList(logStr))
							{
						mLogList.add(body);
								}
				}
				// obtainMessage takes a pooled message already targeted at mUIHandler.
				// sendToTarget queues it on the main thread.
				Message msg = mUIHandler.obtainMessage(WHAT_DID_LOAD_DATA);
				msg.obj = mLogList;
				msg.sendToTarget();
				setProgressBarIndeterminateVisibility(false);
				// The dialog is dismissed after the message is queued, so the list refresh follows
				// close behind it.
				progressDialog.dismiss();
			}
		}).start();
	}
	/**
	 * 控件初始化
	 */
	private void initLayout() {
		title_name_Tex = (TextView) findViewById(R.id.main_title);
		title_name_Tex.setText("选择接送");
		return_tex = (TextView) findViewById(R.id.main_ivTitleBtnLeft);
	}

	/**
	 * 事件监听
	 */
	private void initListener() {
		return_tex.setOnClickListener(new viewClickListener());
	}
	
	@Override
	public void onItemClick(AdapterView<?> parents, View source, int pos, long id) {
		try {
			String R_Address = mendLogData.get(pos).getTitle();// 接送地
			// Titles shorter than 15 characters are kept whole. A title of length 15 or more
			// becomes SystemInfoUtil.SubString(title, 0, 15) followed by "....". For example, a
			// 20-character title is cut to that substring plus the dots.
			if (R_Address.length() < 15) {
				jiesong = R_Address;
			} else {
				jiesong = SystemInfoUtil.SubString(R_Address, 0, 15) + "....";
			}
		} catch (Exception e) {
			// After an exception, jiesong keeps its previous value, which is null on the first
			// pick, and the flow below still runs.
			e.printStackTrace();
		}
		textview.setText(jiesong);
		mListView.setVisibility(View.GONE);
		
		Intent intent1=new Intent();
		intent1.setAction("com.neter.broadcast.receiver.Buyers_Order_DetailsActivity");
		intent1.setPackage(getPackageName());
		// "不限" stores price 0 and leaves jiesongtag unchanged. Any other entry copies its own
		// price and tag.
		if("不限".equals(mendLogData.get(pos).getTitle())){
			app.setJiesongprice(0);
			app.setJiesongtitle(mendLogData.get(pos).getTitle());
			app.setJiesongid(mendLogData.get(pos).getId());
			}else{
				app.setJiesongprice(mendLogData.get(pos).getPrice());
				app.setJiesongtitle(mendLogData.get(pos).getTitle());
				app.setJiesongid(mendLogData.get(pos).getId());
				app.setJiesongtag(mendLogData.get(pos).getTag());
			}
		// The id is stored in ApplicationContext as well as in the application object, so code
		// reading either place sees the same choice.
		ApplicationContext.setJiesongid(mendLogData.get(pos).getId());
		intent1.putExtra("jiesong", jiesong);
		intent1.putExtra("jiesongid", mendLogData.get(pos).getId());
		// This extra carries the item's own price in both branches, independent of the value
		// stored in app.
		intent1.putExtra("price", mendLogData.get(pos).getPrice());
		sendBroadcast(intent1);
		finish();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// This matches the registerReceiver call in onCreate, so the receiver lives exactly as
		// long as the activity.
		this.unregisterReceiver(sCast);// 取消注册广播
	}
	/**
	 * 内部类:控件点击事件监听
	 */
	class viewClickListener implements android.view.View.OnClickListener {
		@Override
		public void onClick(View v) {
				// The listener is attached only to the return button, so any click it gets closes
				// the screen.
				finish();
			}
		}
	/**
	 * 内部类:广播接收器
	 */
	public class SendCityBroadCast extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String mAction = intent.getAction();
			if ("com.neter.broadcast.receiver.SendDownXMLBroadCast".equals(mAction)) {
				System.out.println("接受到广播");
			}
		}
	}
	
	/**
	 * 统计时长
	 */
	@Override
	public void onResume() {
		super.onResume();
		// The event name is the class name, and it is logged on every resume.
		MobclickAgent.onEvent(this, "Line_Details_ShuttleActivity");
		MobclickAgent.onResume(this);
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
