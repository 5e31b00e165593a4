/*
 * Shows the seller's orders as a grid that is paged with pull-to-refresh, has filter tabs that
 * open search screens, and takes filter results by broadcast. Every fetch runs getData on a new
 * background thread after a one-second pause. The list it gets goes to mUIHandler on the main
 * thread, and the message code decides whether rows are appended, replaced, or a completion toast
 * is shown. The string fields hold the current filter and go into every request, while page and
 * begin hold the next page to ask for. The receiver rewrites the filter fields, resets begin to 0
 * and calls SeachData.
 */
package com.bravofen.ht.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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

import com.bravofen.ht.adapter.Order_NewAdapter;
import com.bravofen.ht.api.HttpUtils;
import com.bravofen.ht.bean.Seller_Order;
import com.bravofen.ht.json.JsonUtils;
import com.bravofen.ht.util.Myappliaction;
import com.bravofen.ht.util.PullToRefreshView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as its own header and footer refresh listener, so pulling the list down or up calls
 * onHeaderRefresh or onFooterRefresh on this activity.
 */
public class My_SellerOrderActivity extends Activity implements PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener
{
	private PullToRefreshView mPullToRefreshView;

	/**
	 * Backing list for the grid; the adapter is always handed this list or a list with the same
	 * contents, so grid positions index into it on item clicks.
	 */
	private List<Seller_Order> listData = new ArrayList<Seller_Order>();

	private GridView gridview;

	private Order_NewAdapter adapter;

	private TextView install_title_tv;

	/**
	 * Message codes for mUIHandler; the handler also takes the bare codes 4 (no rows or no more
	 * rows) and 6 (re-bind the adapter after the list is cleared).
	 */
	private static final int WHAT_DID_LOAD_DATA = 0;

	private static final int WHAT_DID_REFRESH = 1;

	private static final int WHAT_ORDER_LOAD_DATA = 3;
	private static final int WHAT_ORDER_SEARCH_LOAD_DATA = 5;
	/**
	 * Holds the page value sent on the next request; it starts at 0, is set back to 0 by the
	 * receiver, and is copied from page after each successful fetch.
	 */
	private int begin = 0;
	
	/**
	 * Counts fetched pages: set to 2 after a first page and incremented by each later footer load,
	 * for example 2 then 3 then 4.
	 */
	private int page =1;
	/**
	 * Number of orders asked for per request, sent with every fetch.
	 */
	private static final int pagesize = 10;
	private Dialog mDialog;
	
	private Intent intent;
	
	private TextView name_start;
	
	
	private TextView name_leave;
	private TextView name_seach;
	
	/**
	 * Filter fields passed in this order to every getData call; the receiver overwrites only kw,
	 * createbe, createed, gobe, goed, ltype and state, and the rest keep these start values.
	 */
	private String companyid ="";
	private String orderid = "";
	private String kw = "";
	private String kw1 = "";
	private String createbe = "";
	private String createed = "";
	private String gobe = "";
	private String goed = "";
	private String besd = "";
	private String beed="";
	private String orderids = "";
	private String buyercompanyid = "";
	private String buyerid = "";
	/**
	 * Default filter values that stay in place until a broadcast replaces state or ltype.
	 */
	private String state="-1";
	private String mg="-1";
	private String  ispay="-10";
	private String paybe="";
	private String payed="";
	private String icl="";
	private String clearbe="";
	private String cleared="";
	private String ltype="-1";
	private String orderby="";
	private String configrmbe="";
	private String  configrmed="";
	
	/**
	 * Raw extras from the last filter broadcast; name and statename become the labels shown on the
	 * two filter tabs.
	 */
	private String linetype1;
	private String name;
	private String states;
	private String  statename;
	private  SendCityBroadCast sCast ;
	
	/**
	 * Found by the id dialog_viewLinearLayout; shown when a filtered search starts and hidden
	 * again when any result or code 4 arrives.
	 */
	private LinearLayout linearLayout;
	private Myappliaction app;
	
	/**
	 * Read once from the application in onCreate; isseller decides whether getData sends a request
	 * at all.
	 */
	private int isseller;
	private int isadmin;
	/**
	 * Stays empty for admins; it holds the member's own id only when isadmin is 0, which narrows
	 * every request to that member.
	 */
	private String memberid ="";
	
	

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.seller_order);
		Myappliaction.getInstance().addActivity(this);
		app =(Myappliaction) getApplication();
		companyid = app.getCompanyid();
		isseller = app.getIsseller();
		isadmin=app.getIsadmin();
		if(isadmin==0){
			memberid = app.getId();
		}
		// Tabs and listeners are set up and the receiver registered before the first fetch, so a
		// broadcast can already change the filter.
		initLayout();
		
		initListener();
		
		RegisterBroadcast();
		
		// The first fetch starts here, before the grid, adapter and refresh view are looked up.
		// The handler uses those views, and the worker waits one second before fetching.
		loadData();

		mPullToRefreshView = (PullToRefreshView) findViewById(R.id.main_pull_refresh_view);
		linearLayout = (LinearLayout)findViewById(R.id.dialog_viewLinearLayout);
		
		gridview = (GridView) findViewById(R.id.gridview);
		
		adapter = new Order_NewAdapter(this);
		// A zero ColorDrawable removes the grid's visible selection highlight.
		gridview.setSelector(new ColorDrawable(0));
		gridview.setAdapter(adapter);

		mPullToRefreshView.setOnHeaderRefreshListener(this);

		mPullToRefreshView.setOnFooterRefreshListener(this);

		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id)
			{
				int positions = position;
				// The position indexes listData directly, which holds the same rows the adapter
				// was last given.
				final Seller_Order order = listData.get(positions);
				// 卖家身份不进入详情
				if(app.getIsseller() != 1){
					Intent intent = new Intent(My_SellerOrderActivity.this,Buyers_Order_DetailsActivity.class);
					Bundle mBundle = new Bundle();
					mBundle.putSerializable("ZiXun", order);
					String orderid = order.getId();
					int state  = order.getState();
					mBundle.putString("orderid", orderid);
					mBundle.putInt("state", state);
					intent.putExtras(mBundle);
					startActivity(intent);
					
				}
				
			}
		});
	}

	/**
	 * 下拉刷新
	 */
	@Override
	public void onHeaderRefresh(PullToRefreshView view)
	{
		// Reloads the first page: it always asks with begin 0, and on success sets page and begin
		// to 2 so the next footer load asks for page 2.
		new Thread(new Runnable()
		{

			@Override
			public void run()
			{
				try
				{
					Thread.sleep(1000);
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
				System.out.println("下拉更新");
					ArrayList<Seller_Order> businesses = getData(companyid,memberid, orderid,kw ,
							createbe,createed,gobe,goed,besd,beed,orderids,buyercompanyid,buyerid,
							state,mg,ispay,paybe,payed,icl,clearbe,cleared,ltype,orderby,configrmbe,
							configrmed,0,pagesize);

					if (businesses != null && businesses.size() > 0)
					{
						page = 2;
						begin = page;
						Message msg = mUIHandler.obtainMessage(WHAT_DID_REFRESH);
						msg.obj = businesses;
						msg.sendToTarget();
					} else
					{
						// Code 4 also ends the header spinner, so an empty or failed refresh still
						// stops the animation.
						mUIHandler.sendEmptyMessage(4);
					}
				
			}
		}).start();

	}

	/*
	 * 数据加载
	 */
	private void loadData()
	{
		// Loads with the current begin, 0 on first open. On success page and begin become 2 and
		// the rows are appended through WHAT_DID_LOAD_DATA.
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
				// loadData and onFooterRefresh both lock the activity around fetch and counter
				// update, so one of them can't read begin while the other is changing it.
				synchronized (My_SellerOrderActivity.this)
				{
					ArrayList<Seller_Order> loadDataList = getData(companyid,memberid, orderid,kw ,
							createbe,createed,gobe,goed,besd,beed,orderids,buyercompanyid,buyerid,
							state,mg,ispay,paybe,payed,icl,clearbe,cleared,ltype,orderby,configrmbe,
							configrmed,begin,pagesize);

					if (loadDataList != null && loadDataList.size() > 0)
					{
						page = 2;
						begin = (page);
						Message msg = mUIHandler.obtainMessage(WHAT_DID_LOAD_DATA);
						msg.obj = loadDataList;
						msg.sendToTarget();
					} else
					{
						mUIHandler.sendEmptyMessage(4);
					}
				}
			}
		}).start();
	}

	/**
	 * 上拉刷新 
	 */
	@Override
	public void onFooterRefresh(PullToRefreshView view)
	{
		// Fetches the page held in begin and appends it. On success page grows by one and begin
		// follows, so after a first load begin goes 2, 3, 4 on each pull-up.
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
				synchronized (My_SellerOrderActivity.this)
				{
					ArrayList<Seller_Order> businesses = getData(companyid,memberid, orderid,kw ,
							createbe,createed,gobe,goed,besd,beed,orderids,buyercompanyid,buyerid,
							state,mg,ispay,paybe,payed,icl,clearbe,cleared,ltype,orderby,configrmbe,
							configrmed,begin,pagesize);

					if (businesses != null && businesses.size() > 0)
					{
						page++;
						begin = page;
						Message msg = mUIHandler.obtainMessage(WHAT_DID_LOAD_DATA);
						msg.obj = businesses;
						msg.sendToTarget();
					} else
					{
						// No rows means no more pages; page and begin stay put so the same page is
						// asked for again on the next pull-up.
						mUIHandler.sendEmptyMessage(4);
					}
				}
			}
		}).start();

	}

	/**
	 * Runs on the worker thread and blocks on the network call; null comes back when no rows were
	 * parsed or no request was made.
	 */
	private ArrayList<Seller_Order> getData(String companyid, String memberid,String orderid,String kw,
			String createbe,String createed, String gobe,String goed,
			String besd,String beed,String orderids, String buyercompanyid,
			String buyerid, String state,String mg, String ispay,String paybe,
			String payed, String icl,String clearbe,
			String cleared,String ltype,String orderby,String configrmbe,String configrmed, 
			int begin, int pagesize)
	{
		ArrayList<Seller_Order> businesses = null;
		String refreshLogStr = "";
		// Only sellers (isseller == 1) query the seller-order service; for anyone else
		// refreshLogStr keeps its initial value, parsing is skipped and null is returned, which
		// callers turn into code 4.
		if(isseller==1){
			
			refreshLogStr = HttpUtils.getSeller_Order(companyid,memberid, orderid,kw ,
					createbe,createed,gobe,goed,besd,beed,orderids,buyercompanyid,buyerid,
					state,mg,ispay,paybe,payed,icl,clearbe,cleared,ltype,orderby,configrmbe,
					configrmed,begin,pagesize);
		}
		if (!"".equals(refreshLogStr))
		{
			businesses = JsonUtils.parseBuyersOrderlist(refreshLogStr);
		}
		return businesses;
	}
	
	// 注册广播
	private void RegisterBroadcast() {
		// The action string must match the one checked in SendCityBroadCast.onReceive; the
		// receiver is unregistered in onDestroy.
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.neter.broadcast.receiver.Seller_PrivateLineActivity");
		sCast = new SendCityBroadCast();
		registerReceiver(sCast, filter);
	}
	
	/**
	 * Runs a filtered search with the current filter fields and begin, which the receiver has just
	 * reset to 0. On success the list is replaced, not appended, through WHAT_ORDER_LOAD_DATA.
	 */
	private void SeachData(){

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
					ArrayList<Seller_Order> loadDataList = getData(companyid,memberid, orderid,kw ,
							createbe,createed,gobe,goed,besd,beed,orderids,buyercompanyid,buyerid,
							state,mg,ispay,paybe,payed,icl,clearbe,cleared,ltype,orderby,configrmbe,
							configrmed,begin,pagesize);

					if (loadDataList != null && loadDataList.size() > 0)
					{
						// Same counter reset as a first load, so a pull-up after a search goes on
						// from page 2 of the filtered results.
						page = 2;
						begin = page;
						Message msg = mUIHandler.obtainMessage(WHAT_ORDER_LOAD_DATA);
						msg.obj = loadDataList;
						msg.sendToTarget();
					} else
					{
						mUIHandler.sendEmptyMessage(4);
					}
				
			}
		}).start();
	
		
	}
	

	/**
	 * Created as a field on the main thread, so handleMessage runs on the UI thread and may touch
	 * views and listData that the worker threads must not.
	 */
	private Handler mUIHandler = new Handler()
	{
		public void handleMessage(android.os.Message msg)
		{
			switch (msg.what)
			{
			// Append path used by both loadData and onFooterRefresh; a null or empty list changes
			// nothing but still ends the footer spinner.
			case WHAT_DID_LOAD_DATA:
				closeDialog();
				if (msg.obj != null)
				{
					List<Seller_Order> logLoad = (ArrayList<Seller_Order>) msg.obj;
					if (logLoad != null && logLoad.size() > 0)
					{
						linearLayout.setVisibility(View.GONE);
						gridview.setVisibility(View.VISIBLE);
						listData.addAll(logLoad);
						adapter.setData(listData);
					}
					mPullToRefreshView.onFooterRefreshComplete();
				}
				break;
			// Replaces the list with a fresh first page; removeAll with the list itself empties it
			// before the new rows are added.
			case WHAT_DID_REFRESH:
				closeDialog();
				if (listData != null && listData.size() > 0)
				{
					listData.removeAll(listData);
				}
				List<Seller_Order> logLoad1 = (ArrayList<Seller_Order>) msg.obj;
				if (logLoad1 != null && logLoad1.size() > 0)
				{
					linearLayout.setVisibility(View.GONE);
					gridview.setVisibility(View.VISIBLE);
					listData.addAll(logLoad1);
					// The adapter gets the new page list itself, which now has the same contents
					// as listData.
					adapter.setData(logLoad1);
				}
				mPullToRefreshView.onHeaderRefreshComplete();
				break;
			// Sent when a fetch brought no rows, including the null from getData for non-sellers.
			// Both spinners are ended because any of the four fetch paths can send it.
			case 4:
				closeDialog();
				linearLayout.setVisibility(View.GONE);
				gridview.setVisibility(View.VISIBLE);
				// The toast text says that loading has finished.
				Toast.makeText(My_SellerOrderActivity.this.getApplicationContext(), "数据加载完毕", Toast.LENGTH_SHORT).show();
				mPullToRefreshView.onFooterRefreshComplete();
				mPullToRefreshView.onHeaderRefreshComplete();
				break;
			// Search results replace the whole list, so results from an earlier filter do not mix
			// with the new ones.
			case WHAT_ORDER_LOAD_DATA:
				closeDialog();
				if (msg.obj != null)
				{
					if (listData != null && listData.size() > 0)
					{
						listData.removeAll(listData);
					}
					List<Seller_Order> logLoad2 = (ArrayList<Seller_Order>) msg.obj;
					if (logLoad2 != null && logLoad2.size() > 0)
					{
						linearLayout.setVisibility(View.GONE);
						gridview.setVisibility(View.VISIBLE);
						listData.addAll(logLoad2);
						adapter.setData(listData);
					}
					mPullToRefreshView.onFooterRefreshComplete();
				}
				break;
			case WHAT_ORDER_SEARCH_LOAD_DATA:
			closeDialog();
			if (msg.obj != null)
			{
				if (listData != null && listData.size() > 0)
				{
					listData.removeAll(listData);
				}
				List<Seller_Order> logLoad3 = (ArrayList<Seller_Order>) msg.obj;
				if (logLoad3 != null && logLoad3.size() > 0)
				{
					linearLayout.setVisibility(View.GONE);
					gridview.setVisibility(View.VISIBLE);
					listData.addAll(logLoad3);
					adapter.setData(listData);
				} else {
					listData.removeAll(listData);
					adapter.setData(listData);
					Toast.makeText(My_SellerOrderActivity.this.getApplicationContext(), "暂无数据!", Toast.LENGTH_SHORT).show();
				}
				mPullToRefreshView.onFooterRefreshComplete();
			}
			break;
			// Sent by the receiver right after it empties listData, so the grid shows the empty
			// list while the search runs.
			case 6:
				adapter.setData(listData);
				break;
			default:
				break;
			}
		};
	};

	/**
	 * The adapter is detached and the receiver unregistered here, pairing the registration made in
	 * onCreate.
	 */
	@Override
	public void onDestroy()
	{
		// 销毁时解除网格的适配器
		gridview.setAdapter(null);
		unregisterReceiver(sCast);
		super.onDestroy();
		closeDialog();
	}

	/**
	 * Only dismisses when a dialog object is present, so calling it with no dialog does nothing.
	 */
	private void closeDialog()
	{
		if (mDialog != null)
		{
			mDialog.dismiss();
		}
	}
	
	private void initLayout()
	{
		install_title_tv = (TextView) findViewById(R.id.main_title);
		main_ivTitleBtnLeft = (TextView) findViewById(R.id.main_ivTitleBtnLeft);
		install_title_tv.setText("我的订单");
		name_start = (TextView) findViewById(R.id.name_start);
		name_leave = (TextView) findViewById(R.id.name_leave);
		name_seach = (TextView) findViewById(R.id.name_seach);
	
	}
	
	private TextView main_ivTitleBtnLeft;

	/**
	 * All four header views share one listener class that switches on the view id.
	 */
	private void initListener()
	{
		name_start.setOnClickListener(new viewClickListener());
		name_leave.setOnClickListener(new viewClickListener());
		name_seach.setOnClickListener(new viewClickListener());
		main_ivTitleBtnLeft.setOnClickListener(new viewClickListener());
	}
	
	class viewClickListener implements View.OnClickListener
	{

		@Override
		public void onClick(View v)
		{

			// Each tab click paints the chosen tab with search_bg, sets the other two to white and
			// opens that tab's search screen; results come back through the broadcast.
			switch (v.getId()) {
			case R.id.name_start:
				name_start.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.search_bg));
				name_leave.setBackgroundColor(getResources().getColor(
						R.color.white));
				name_seach.setBackgroundColor(getResources().getColor(
						R.color.white));
				intent = new Intent(My_SellerOrderActivity.this,
						Order_Type_Search_AllActivity.class);
				startActivity(intent);
				break;

			case R.id.name_leave:
				name_start.setBackgroundColor(getResources().getColor(
						R.color.white));
				name_leave.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.search_bg));
				name_seach.setBackgroundColor(getResources().getColor(
						R.color.white));
				intent = new Intent(My_SellerOrderActivity.this,
						Order_Search_StateActivity.class);
				startActivity(intent);
				break;

			case R.id.name_seach:
				name_start.setBackgroundColor(getResources().getColor(
						R.color.white));
				name_leave.setBackgroundColor(getResources().getColor(
						R.color.white));
				name_seach.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.search_bg));
				intent = new Intent(My_SellerOrderActivity.this,
						Order_SearchActivity.class);
				startActivity(intent);

				break;
				
			case R.id.main_ivTitleBtnLeft:
				finish();
				break;
				

			}
		}
	}
	/**
	 * Records a named analytics event and the session start on each resume; onPause ends the
	 * session.
	 */
	@Override
	public void onResume()
	{
		super.onResume();
		MobclickAgent.onEvent(this, "My_SellerOrderActivity");
		
		MobclickAgent.onResume(this);
	}
	
	@Override
	public void onPause()
	{
		super.onPause();
		MobclickAgent.onPause(this);
	}


	/**
	 * Applies filter choices broadcast by the search screens: it copies the extras into the filter
	 * fields, clears the grid and runs a new search from page 0.
	 */
	public class SendCityBroadCast extends BroadcastReceiver
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			if ("com.neter.broadcast.receiver.Seller_PrivateLineActivity".equals(intent.getAction()))
			{
				System.out.println("接受到广播");
				linetype1 = intent.getExtras().getString("linetype");
				name = intent.getExtras().getString("name");
				states =  intent.getExtras().getString("state");
				statename= intent.getExtras().getString("statename");
				
				String edate1 = intent.getExtras().getString("edate");
				String sdate1= intent.getExtras().getString("sdate");
				// Extra "sgroup" feeds goed and extra "outdate" feeds gobe.
				String egroup1= intent.getExtras().getString("sgroup");
				String sgroup1= intent.getExtras().getString("outdate");
				
				// The "uid" extra becomes the keyword kw.
				kw1=intent.getExtras().getString("uid");
				
				
				begin=0;
				
				// Each of kw, gobe, goed, createed and createbe is set to its extra when non-empty
				// and reset to empty otherwise, so a missing extra clears that filter.
				if(kw1!=null && !kw1.equals("")){
					kw=kw1;
				}else{
					kw="";
				}
									
									if(sgroup1!=null && !sgroup1.equals("")){
										gobe=sgroup1;
									}else{
										gobe="";
									}

									if(egroup1!=null && !egroup1.equals("")){
										goed=egroup1;
									}else{
										goed="";
									}

									if(edate1!=null && !edate1.equals("")){
										createed=edate1;
									}else{
										createed="";
									}

									if(sdate1!=null && !sdate1.equals("")){
										createbe=sdate1;
									}else{
										createbe="";
									}

									// Non-empty linetype takes priority over state. ltype and
									// state are only overwritten here, never reset, so a line type
									// from one broadcast and a state from a later one both stay in
									// the query.
									if(linetype1!=null && !linetype1.equals("")){
											ltype=linetype1;
										
											name_start.setText(name);
											linearLayout.setVisibility(View.VISIBLE);
											if (listData != null && listData.size() > 0)
											{
												listData.removeAll(listData);
												// The list is emptied here, and code 6 makes the
												// adapter show the empty list before the search
												// result arrives.
												mUIHandler.sendEmptyMessage(6);
											}
											SeachData();
									}else if(states!=null && !states.equals("")){
										
										// The chosen state goes into the query and its name onto
										// the second tab.
										state= states;
										
										name_leave.setText(statename);
										
										linearLayout.setVisibility(View.VISIBLE);
										if (listData != null && listData.size() > 0)
										{
											listData.removeAll(listData);
											mUIHandler.sendEmptyMessage(6);
										}
										SeachData();
										
										
										
									}else{
										
										// With neither linetype nor state present, the search runs
										// again with the refreshed keyword and date fields only.
										linearLayout.setVisibility(View.VISIBLE);
										if (listData != null && listData.size() > 0)
										{
											listData.removeAll(listData);
											mUIHandler.sendEmptyMessage(6);
										}
										SeachData();
										

									}
			}
		}
		
	}

}
