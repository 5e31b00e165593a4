/*
 * Shows a list of products fetched over the network for the application's receive-guest id, lets
 * the user filter it by typing, and on a tap broadcasts the chosen product with the launching tag
 * and closes. The initial load, pull-down and pull-up each run on a new thread that waits one
 * second, calls getData, and posts the result to mUIHandler. On the main thread, mUIHandler
 * replaces the contents of the shared list field, hands it to the adapter and stops the matching
 * refresh indicator. A null or empty result posts message 4 instead, which leaves the list as it
 * was. A receiver for the same broadcast action is registered in onCreate and unregistered in
 * onDestroy.
 */
package com.bravofen.ht.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bravofen.ht.adapter.MySendProductAdapter;
import com.bravofen.ht.api.HttpUtils;
import com.bravofen.ht.bean.SendProduct;
import com.bravofen.ht.util.Myappliaction;
import com.bravofen.ht.util.ParseUtils;
import com.bravofen.ht.util.PullToRefreshView;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * 发送产品列表
 * 
 */

public class SendProtectActivity extends Activity implements TextWatcher, PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener,View.OnClickListener, AdapterView.OnItemClickListener
{

	/**
	 * 产品列表，ArrayList
	 */
	private List<SendProduct> list=new ArrayList<SendProduct>();
	
	/**
	 * 自定义的application名称
	 */
	private Myappliaction app;
	/**
	 * 搜索框，EditText_UI
	 */
	private EditText ed_search;

	/**
	 * 搜索提示，RelativeLayout.UI
	 */
	private RelativeLayout re_search_text;

	/**
	 * 自定义的listview刷新view，PullToRefreshView_UI
	 */
	private PullToRefreshView pull_to_refresh_view;

	/**
	 * 产品列表，ListView_UI
	 */
	private ListView lv_contact;
	
	/**
	 * 返回图标，ImageView
	 */
	private ImageView tv_back;

	/**
	 * 发送产品适配器
	 */
	private MySendProductAdapter adapter;

	/**
	 * 下拉刷新/上拉加载需要发送的handler测试码
	 */
	private static final int WHAT_DID_LOAD_DATA = 0;
	/**
	 * WHAT_DID_LOAD_DATA is used by both the initial load and pull-up and ends the footer
	 * indicator; WHAT_DID_REFRESH is used by pull-down and ends the header indicator.
	 */
	private static final int WHAT_DID_REFRESH = 1;

	/**
	 * 类名称
	 */
	private String flag = "SendProtectActivity";
	
	/**
	 * Registered in onCreate and unregistered in onDestroy, so both calls must stay paired; it
	 * listens for the same action that onItemClick broadcasts.
	 */
	private IMContactsReceiver receiver;
	/**
	 * Read from the launching intent and sent back unchanged in the item-click broadcast.
	 */
	String tag;
	
	/**
	 * handler类处理子线程返回值
	 */
	private Handler mUIHandler = new Handler()
	{
		// The Handler is created while the activity is constructed, so this runs on the main
		// thread and can touch the list, adapter and views that the worker threads must not.
		public void handleMessage(android.os.Message msg)
		{
			switch (msg.what)
			{
			case WHAT_DID_LOAD_DATA:
				if (msg.obj != null)
				{
					if (list != null && list.size() > 0)
					{
						// Clears the existing list object instead of assigning a new one, because
						// this same object went to the adapter's constructor and is what
						// onItemClick indexes.
						list.removeAll(list);
					}

					List<SendProduct> logLoad = (ArrayList<SendProduct>) msg.obj;
					if (logLoad != null && logLoad.size() > 0)
					{
						list.addAll(logLoad);
						adapter.setData(list);
					}
					// Ends only the footer indicator, even when the message came from the initial
					// load rather than a pull-up.
					pull_to_refresh_view.onFooterRefreshComplete();
				}
				break;
			case WHAT_DID_REFRESH:
				if (list != null && list.size() > 0)
				{
					list.removeAll(list);
				}
				// No null check on obj is needed here: a null cast gives a null logLoad, and the
				// size check below skips it.
				List<SendProduct> logLoad = (ArrayList<SendProduct>) msg.obj;
				if (logLoad != null && logLoad.size() > 0)
				{
					list.addAll(logLoad);
					adapter.setData(list);
				}
				pull_to_refresh_view.onHeaderRefreshComplete();
				break;
			// Sent by each loader when getData returns null or an empty list; the old rows stay,
			// and both indicators are stopped because the sender could be either gesture.
			case 4:
				Toast.makeText(SendProtectActivity.this, "数据加载完毕", Toast.LENGTH_SHORT).show();
				pull_to_refresh_view.onFooterRefreshComplete();
				pull_to_refresh_view.onHeaderRefreshComplete();

				break;
			}

		};

	};

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.send_protect_activity);
		
		app = (Myappliaction) getApplication();
		tag = getIntent().getStringExtra("tag");
		
		// Must run before the adapter is attached below, which uses lv_contact. The adapter itself
		// is assigned after loadStart has started its thread, and the handler reads it only when
		// that thread's message arrives.
		initView();
		// 1.初始化数据
		loadStart();

		// 2.对listview设置adapter
		adapter = new MySendProductAdapter(this, list);
		lv_contact.setAdapter(adapter);
		lv_contact.setOnItemClickListener(this);
		
		IntentFilter filter = new IntentFilter();
		filter.addAction("fasongchanpin");  
		receiver = new IMContactsReceiver();
		this.registerReceiver(receiver, filter);
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		// Listeners are attached in onStart, so they are set again each time the activity becomes
		// visible.
		initEvent();
	}

	/**
	 * 初始化数据
	 */
	private void loadStart()
	{

		new Thread(new Runnable()
		{

			@Override
			public void run()
			{
				try
				{
					Thread.sleep(1000);
				} catch (InterruptedException e)
				{
					e.printStackTrace();
				}
				// Blocking network fetch and parse, done off the main thread; the result reaches
				// the UI only through mUIHandler.
				List<SendProduct> loadData = getData(app.getReceiveGuestId());
				if (loadData != null && loadData.size() > 0)
				{
					Message msg = mUIHandler.obtainMessage(WHAT_DID_LOAD_DATA);
					msg.obj = loadData;
					msg.sendToTarget();
				}else{
					mUIHandler.sendEmptyMessage(4);
				}
				
			}
		}).start();
	}

	/**
	 * 初始化网络数据
	 */
	private List<SendProduct> getData(String guestMemberId) {

		// Stays null when the response is an empty string or an UnsupportedEncodingException is
		// caught; callers treat null like an empty list.
		List<SendProduct> businesses = null;

		try {
			String refreshLogStr = HttpUtils.doProduct(app.getReceiveGuestId());
			if (!"".equals(refreshLogStr)) {
				businesses = ParseUtils.getProductInfo(refreshLogStr.toString());
				System.out.println("im 线路列表=========="
						+ refreshLogStr.toString());
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return businesses;
	}
	
	/**
	 * 下拉刷新
	 */
	@Override
	public void onHeaderRefresh(PullToRefreshView view)
	{
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				try
				{
					Thread.sleep(1000);
				} catch (InterruptedException e)
				{
					e.printStackTrace();
				}
				System.out.println("下拉更新");
				List<SendProduct> businesses = getData(app.getReceiveGuestId());
				if (businesses != null && businesses.size() > 0)
				{
					Message msg = mUIHandler.obtainMessage(WHAT_DID_REFRESH);
					msg.obj = businesses;
					msg.sendToTarget();

				}else{
					mUIHandler.sendEmptyMessage(4);
				}

			}
		}).start();
	}
	
	/**
	 * 上拉加载
	 */
	@Override
	public void onFooterRefresh(PullToRefreshView view)
	{
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				try
				{
					Thread.sleep(1000);
				} catch (InterruptedException e)
				{
					e.printStackTrace();
				}
				System.out.println("上拉加载");
				List<SendProduct> businesses = getData(app.getReceiveGuestId());
				if (businesses != null && businesses.size() > 0)
				{
					Message msg = mUIHandler.obtainMessage(WHAT_DID_LOAD_DATA);
					msg.obj = businesses;
					msg.sendToTarget();
				}else{
					mUIHandler.sendEmptyMessage(4);
				}

			}
		}).start();
	}

	/**
	 * 初始化点击事件
	 */
	private void initEvent()
	{
		ed_search.addTextChangedListener(this);
		pull_to_refresh_view.setOnHeaderRefreshListener(this);
		pull_to_refresh_view.setOnFooterRefreshListener(this);

		tv_back.setOnClickListener(this);
	}

	/**
	 * 初始化View
	 */
	private void initView() {
		ed_search = (EditText) findViewById(R.id.ed_search);
		re_search_text = (RelativeLayout) findViewById(R.id.re_search_text);

		pull_to_refresh_view = (PullToRefreshView) findViewById(R.id.pull_to_refresh_view);
		lv_contact = (ListView) findViewById(R.id.lv_contact);
		tv_back = (ImageView) findViewById(R.id.tv_back);
	}

	@Override
	public void afterTextChanged(Editable s)
	{

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after)
	{

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
		// Filtering goes through the adapter's Filter. The hint layout is hidden as soon as any
		// text exists and shown again when the box is emptied.
		adapter.getFilter().filter(s);
		if (s.length() > 0)
		{
			re_search_text.setVisibility(View.GONE);
		} else
		{
			re_search_text.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_back:
			finish();
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		ArrayList<SendProduct> sendList = new ArrayList<SendProduct>();
		
		// Looks up the tapped row in the activity's full list by position.
		SendProduct sendProduct = list.get(position);
		
		// Stores the product's date id on the application before broadcasting it.
		app.setDateid(sendProduct.getDateId());
		sendList.add(sendProduct);
		
		Bundle bundle = new Bundle();
    	// From here on `list` names this new local copy, not the field, so later lines in this
    	// method do not change the displayed data.
    	ArrayList<SendProduct> list = new ArrayList<SendProduct>();
    	list.clear();

		list.addAll(sendList);
		
		// The broadcast carries a Bundle under the extra "product", and the one-item list sits
		// inside it under the same key; IMContactsReceiver unpacks exactly this nesting.
		bundle.putParcelableArrayList("product", list);
		Intent intent= new Intent();
		intent.setAction("fasongchanpin");  
		intent.putExtra("product", bundle);  	
		intent.putExtra("tag", tag);  
		sendBroadcast(intent);  
		
		finish();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(receiver);
	}

	/**
	 * Appends every product from each received broadcast to personlist, so entries pile up across
	 * broadcasts. getDatas returns that list itself, and its own tag field hides the activity's
	 * tag.
	 */
	class IMContactsReceiver extends BroadcastReceiver{

		private ArrayList<SendProduct> personlist = new ArrayList<SendProduct>(); 
		private String tag;
		
		@Override
		public void onReceive(Context context, Intent intent) {
			
			tag = intent.getStringExtra("tag");
			
			Bundle bur = intent.getBundleExtra("product");
			  
			ArrayList<SendProduct> list = bur.getParcelableArrayList("product");
			  
			for(int i=0;i<list.size();i++){
				SendProduct feilName = list.get(i);
				
				personlist.add(feilName);
			
			}
			
		}
		
		public List<SendProduct> getDatas(){
			return personlist;
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Records an analytics event named by flag and starts the session, which onPause closes.
		MobclickAgent.onEvent(SendProtectActivity.this, flag);
		MobclickAgent.onResume(this);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
}
