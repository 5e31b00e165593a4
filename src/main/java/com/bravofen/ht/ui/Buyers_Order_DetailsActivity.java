/*
 * Shows one travel order to the signed-in member and lets them edit contacts and pickup, cancel,
 * or request a refund. onCreate reads the order id and state from the launching intent, then
 * starts background threads that fetch the order fields and its guest list. Results come back to
 * mUIHandler as message codes. The handler copies values into fields that the click listener and
 * the broadcast receiver also read and write. It fills the price rows and picks the status text
 * and button visibility from state, refundtype, paystyle and ispay. Clicks open sub-screens or
 * post the edited order, and the receiver reloads or recomputes the screen when other screens
 * report changes.
 */
package com.bravofen.ht.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ParseException;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravofen.ht.api.HttpUtils;
import com.bravofen.ht.bean.Line;
import com.bravofen.ht.bean.Main_Success;
import com.bravofen.ht.bean.OrderXiangQing;
import com.bravofen.ht.bean.Person;
import com.bravofen.ht.bean.Tourist;
import com.bravofen.ht.json.JsonUtils;
import com.bravofen.ht.util.MyProgress;
import com.bravofen.ht.util.Myappliaction;
import com.bravofen.ht.util.SystemInfoUtil;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Worker threads write most of the order fields below, and mUIHandler and the listeners read them
 * on the main thread. A value such as ispay or takeprice therefore holds its Java default (0 or
 * null) until the matching load message has been handled.
 */
public class Buyers_Order_DetailsActivity extends Activity {
	private LinearLayout jiesong_right_layout;
	private TextView jiesong_textview;
	private LinearLayout order_shifu_layout;
	private LinearLayout order_payment_layout;
	private LinearLayout order_tourlist_layout;
	private LinearLayout line_xingcheng_layout;
	private LinearLayout line_chutuan_layout;
	private TextView lineDetails_code;
	private TextView lineDetails_biaoti,order_shifu_txt,order_fapiao_txt;
	private TextView lineDetails_jifen;
	private TextView lineyuding_gotime_tx;
	private TextView lineDetails_lxrname_yuding;
	private TextView lineDetails_lxrmb_yuding;
	private TextView lineDetails_lxrtl_yuding;
	private TextView lineDetails_lxrbzh_yuding;
	private Dialog progressDialog;
	private LinearLayout linearLayout;
	/**
	 * Adult rows inflated by addView. The delete handler compares a button's tag against these
	 * entries to find its row, and removeView keeps this list in step with linearLayout.
	 */
	private ArrayList<View> editViews = new ArrayList<View>();
	/**
	 * Child rows inflated by addViewet, kept in step with linearLayout by removeView1.
	 */
	private ArrayList<View> editViewschild = new ArrayList<View>();
	private TextView btnGet;
	private TextView order_detailslijian_txt;
	private TextView order_shensu_txt;
	/**
	 * Message codes for mUIHandler.handleMessage. Together with CLIENTSNAME, WHAT_DID_LOAD_SHUTTLE
	 * and WHAT_NAME_DELGUEST_SHUTTLE below they take the distinct values 0 to 5, so every case in
	 * the switch is reachable by its own code.
	 */
	private static final int WHAT_DID_LOAD_DATA = 0;
	private static final int WHAT_DTD_SUCCESS = 1;
	private static final int CANCELLATIONS = 3;
	/**
	 * Only ever emptied, in the delete-row click branch; no Tourist built in this class is added
	 * to it.
	 */
	private ArrayList<Tourist> tourists = new ArrayList<Tourist>();
	/**
	 * Pickup entries appended each time a WHAT_DID_LOAD_SHUTTLE message carries a list, so
	 * repeated loads add to what is already here instead of replacing it.
	 */
	private ArrayList<Line> mendLogData = new ArrayList<Line>();
	/**
	 * Rebuilt to hold exactly one OrderXiangQing on each submit click, so the JSON made from it is
	 * a one-element array.
	 */
	private ArrayList<OrderXiangQing> otherList = new ArrayList<OrderXiangQing>();
	private String lineid;
	private String dateid;
	private String linkman;
	private String tel, details, username;
	private String contactname;
	private String companyname,tels,shenfen;
	private String beizhu;
	/**
	 * order_yuwei is person minus adult minus child, set in getOrderInfo; for example 10 places
	 * with 4 adults and 2 children gives 6.
	 */
	private int adult,order_yuwei;
	private int child;
	private int baby;
	private String mobile;
	private int person;
	private int surplus;
	private String membername;
	private String days;
	/**
	 * Epoch times in seconds; they are multiplied by 1000 before being turned into Date objects.
	 */
	private Long gotime;
	private Long endtime;
	/**
	 * Epoch seconds that plusDay moves forward 30 days to find the last moment a refund button is
	 * offered.
	 */
	private long backtime;
	private String detail;
	private String linetitle;
	private int state;
	private String gotraffic;
	private TextView chengrenidtext;
	private TextView ertongidtext;
	private String backtraffic;
	private String buyercompanyid;
	private String buyerid;
	private String groupnumber;
	private String fax;
	private int adultprice;
	private int adultpricemarket;
	private int childprice;
	private String selleropeartorid = "";
	private int childpricemarket;
	private int babyprice;
	private int babypricemarket;
	private int takeprice;
	private int promotionprice;
	private String jifen;
	private String integral;
	private String jitiao;
	private String integralbaby;
	private String integralchild;
	private String orderid = "";
	private String companyid = "";
	private String guestinfo;
	private String otherinfo;
	private String delinfo;
	private String memberid = "";
	/**
	 * Constant sent as the fourth argument of putCancellationsinfo.
	 */
	private String order_details = "android";
	/**
	 * Constant sent as the platform argument of every order update and cancellation request.
	 */
	private String platforms = "1";
	private String readmemberid = "";
	/**
	 * Result code from the last Main_Success parsed by Submit, Cancellations or NameDelguest. It
	 * is written on a worker thread and read in the handler; when a response is null it keeps its
	 * previous value, which starts at 0.
	 */
	private int code;
	/**
	 * Guest list shown for the order. CLIENTSNAME appends to it, the receiver replaces edited
	 * entries in place, and the submit click serializes it with converPersonToJson.
	 */
	public List<Person> listData = new ArrayList<Person>();
	public List<Person> dellistData = new ArrayList<Person>();
	private boolean flag = true;
	private boolean flag1 = true;
	/**
	 * Departure date as yyyy-MM-dd, set when order data are shown and forwarded to the refund
	 * screen; null until then.
	 */
	private String startDates = null;
	private String Msg;
	private String sellercompanyid = "";
	private int hongbaoprice,singleroom1;
	private String hongbaoids;
	private int singleroom;
	/**
	 * Pickup type sent with the order; the submit click replaces it with tag when tag is not
	 * empty.
	 */
	private String taketype = "";
	private String zutuanshe;
	private TextView order_shanchu_Tex, order_tianjia_Tex;
	private TextView order_zutuanshe_tex, order_jitiao_tex, order_daren_tex,
			order_xiaohai_tex, order_yinger_tex, order_lijian_txt, order_juan_txt;
	private TextView line_jiesuanzong_txt,line_zongjiage,line_dikoujine;
	private LinearLayout order_youkebianji_txt;
	private TextView seller_quxiao_tex, line_jiesuanzong,return_tex, title_name_Tex;
	private TextView adult_price_txt,adult_num_txt,adult_countprice_txt,child_price_txt,child_num_txt,child_countprice_txt;
	private TextView baby_price_txt,baby_num_txt,baby_countprice_txt,jiesong_price_txt,jiesong_num_txt,jiesong_countprice_txt;
	private TextView danfangcha_price_txt,danfangcha_num_txt,danfangcha_countprice_txt;
	
	/**
	 * Pickup tag read from the application object in the receiver's pickup branch; while it stays
	 * "" the server's taketype is sent unchanged.
	 */
	private String tag = "";
	private LinearLayout quxiaobtn_layout,dingdanxiangqing_btn_baocun;
	private String ordercode = "";
	private String orderno = "";
	private int ispay,isinvoice,paystyle;
	private int istakebaby,istakechild;
	private int refundtype,refundfinancetype,refundstyle;//0(1已申请退款)(2买家修改金额)(3同意退款，等待卖家确认)(4卖家拒绝退款，等待买家确认)(5退款成功)(6卖家同意退款，等待平台确认)(7买家客服申诉)(8卖家修改退款金额，等待买家确认)(9平台同意用户申请退款)(10平台拒绝用户申请退款)
	/**
	 * Boxed Double, so reading it into a primitive context while still null throws; the load
	 * handler's try block catches that.
	 */
	private Double virtualmoney;
	private double payamount;
	private Double totalsubtract,couponsubtract,subtract;
	private Double discount;
	/**
	 * Pickup id text from the application object, parsed into takeid. It is forced to "0" when the
	 * pickup title equals the literal 不限.
	 */
	private String jiesongid="0";
	private int linecategory;
	/**
	 * Single-room values built up in the CLIENTSNAME case and shown in the single-room price row;
	 * all stay 0 until the guest list arrives.
	 */
	private int danfangcha_singleroomprice;
	private int danfangcha_zongjiee;
	private int danfangcha_num;
	private int youke_singleroom;
	private int tiaojia;
	private int shifu;
	private int leixing;
	private int gender;
	/**
	 * Counters moved up and down by the add and delete row buttons. The submit click copies child1
	 * into child, so with no child rows added, child is sent as 0.
	 */
	private int men1,child1;
	private String nameid;
	private String personid;
	/**
	 * Index in listData of the guest named by a broadcast, or -1 when no guest id matches.
	 */
	private int positions;
	private TextView order_state_txt;
	private int tiaojia_price;
	private Myappliaction app;
	private String jiesongtitle;
	private int totalprice;
	
	private static final int CLIENTSNAME = 2;
	private static final int WHAT_DID_LOAD_SHUTTLE = 4;
	private static final int WHAT_NAME_DELGUEST_SHUTTLE = 5;
	/**
	 * Selected pickup id. A value of 0 or less makes the shuttle handler show a prompt text
	 * instead of looking up a title.
	 */
	private int takeid;
	private SendCityBroadCast sCast;
	/**
	 * Single listener shared by the submit button and every inflated row button; other views get
	 * their own viewClickListener instances.
	 */
	private View.OnClickListener l;
	/**
	 * Request code used for every sub-screen started for a result from this activity.
	 */
	private static final int camera_upload_imageRequestCode = 10;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.buyers_order_details1);
		
		// User identity comes from the application object, while the order id, organiser text and
		// initial state come from the intent extras. state is overwritten once the order data
		// load.
		app=(Myappliaction)getApplication();
		try {
			linkman = app.getRealname();
			mobile = app.getMobile();
			memberid = app.getId();
			Intent intent = getIntent();
			Bundle bundle = intent.getExtras();
			orderid=bundle.getString("orderid");
			zutuanshe=bundle.getString("zutuanshe");
			companyid = app.getCompanyid();
			state = bundle.getInt("state");
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		// The receiver is registered before the loads start and stays registered until onDestroy
		// unregisters it.
		RegisterBroadcast();
		// Only the loads start here. Their messages are handled by the main-thread handler after
		// onCreate returns, so the views bound by initLayout and initListener exist by the time
		// the results are drawn.
		getOrderInfo();
		initWedget();
		Clientsname();
		initLayout();
		initListener();
	}

	/**
	 * Listens for the activity's own action string. On API 33 and later the receiver is registered
	 * as not exported, so only broadcasts from this app reach it; older versions use the
	 * two-argument form.
	 */
	private void RegisterBroadcast() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.neter.broadcast.receiver.Buyers_Order_DetailsActivity");
		sCast = new SendCityBroadCast();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(sCast, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(sCast, filter);
		}
	}
	/**
	 * Binds the row container and the submit button, and creates the shared listener l that the
	 * row buttons also use.
	 */
	private void initWedget() {
		l = new viewClickListener();
		this.linearLayout = ((LinearLayout) findViewById(R.id.LinearLayout1));
		this.btnGet = ((TextView) findViewById(R.id.lineDetails_tijiao_bt));
		this.btnGet.setOnClickListener(l);
	}

	/**
	 * Inflates one adult row and tags both of its buttons with the row view, so the click handler
	 * can tell which row was pressed. The row is then appended to linearLayout and editViews.
	 */
	private void addView() {
		View view = LayoutInflater.from(getBaseContext()).inflate(R.layout.seller_ordercr_item, null);
		ImageButton btnDel = (ImageButton) view.findViewById(R.id.btn_del);// 获取btnDel按钮
		ImageButton btnadd = (ImageButton) view.findViewById(R.id.btn_add1);//btnAdd

		btnDel.setTag(view);// 设置标签为layout
		btnDel.setOnClickListener(l);
		btnadd.setTag(view);// 设置标签为layout
		btnadd.setOnClickListener(l);

		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		linearLayout.addView(view, params);
		editViews.add(view);
		// findViewById is called on the activity, not on the new row, so with several rows it
		// returns the first view with this id in the layout tree.
		chengrenidtext=(TextView)findViewById(R.id.chengrenid);
		chengrenidtext.setOnClickListener(new viewClickListener());
	}
	/**
	 * Same as addView for a child row: the buttons are tagged with the row, and the row is
	 * appended to linearLayout and editViewschild.
	 */
	private void addViewet() {
		View view = LayoutInflater.from(getBaseContext()).inflate(R.layout.seller_orderet_item, null);
		ImageButton btnDelet = (ImageButton) view.findViewById(R.id.btn_delet1);// 获取btnDel按钮
		ImageButton btnaddet = (ImageButton) view.findViewById(R.id.btn_addet1);
		btnDelet.setTag(view);// 设置标签为layout
		btnDelet.setOnClickListener(l);
		btnaddet.setTag(view);// 设置标签为layout
		btnaddet.setOnClickListener(l);

		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		linearLayout.addView(view, params);
		editViewschild.add(view);
		// Looked up from the activity root, so the first ertongid view in the hierarchy receives
		// the toggle listener.
		ertongidtext=(TextView)findViewById(R.id.ertongid);
		ertongidtext.setOnClickListener(new viewClickListener());
	}
	/**
	 * Binds the detail views and shows the contact name and mobile stored in the application
	 * object. tel is filled only by getOrderInfo's thread, so it may still be null here; the load
	 * handler later replaces all three texts with the order's own values.
	 */
	private void initLayout() {
		lineDetails_biaoti = (TextView) findViewById(R.id.lineyuding_biaoti_tx);
		order_state_txt  = (TextView) findViewById(R.id.order_state_txt);
		adult_price_txt  = (TextView) findViewById(R.id.adult_price_txt);
		adult_num_txt  = (TextView) findViewById(R.id.adult_num_txt);
		adult_countprice_txt  = (TextView) findViewById(R.id.adult_countprice_txt);
		child_price_txt  = (TextView) findViewById(R.id.child_price_txt);
		child_num_txt  = (TextView) findViewById(R.id.child_num_txt);
		child_countprice_txt  = (TextView) findViewById(R.id.child_countprice_txt);
		baby_price_txt  = (TextView) findViewById(R.id.baby_price_txt);
		baby_num_txt  = (TextView) findViewById(R.id.baby_num_txt);
		baby_countprice_txt  = (TextView) findViewById(R.id.baby_countprice_txt);
		jiesong_price_txt  = (TextView) findViewById(R.id.jiesong_price_txt);
		jiesong_num_txt  = (TextView) findViewById(R.id.jiesong_num_txt);
		jiesong_countprice_txt  = (TextView) findViewById(R.id.jiesong_countprice_txt);
		danfangcha_price_txt  = (TextView) findViewById(R.id.danfangcha_price_txt);
		danfangcha_num_txt  = (TextView) findViewById(R.id.danfangcha_num_txt);
		danfangcha_countprice_txt  = (TextView) findViewById(R.id.danfangcha_countprice_txt);
		line_zongjiage  = (TextView) findViewById(R.id.line_zongjiage);
		line_dikoujine  = (TextView) findViewById(R.id.line_dikoujine);
		order_juan_txt  = (TextView) findViewById(R.id.order_juan_txt);
		order_lijian_txt  = (TextView) findViewById(R.id.order_lijian_txt);
		order_shifu_txt  = (TextView) findViewById(R.id.order_shifu_txt);
		order_fapiao_txt  = (TextView) findViewById(R.id.order_fapiao_txt);
		lineDetails_lxrname_yuding = (TextView) findViewById(R.id.lineDetails_lianxirenname_tx);
		lineDetails_lxrmb_yuding = (TextView) findViewById(R.id.lineDetails_lianxirenshouji_tx);
		lineDetails_lxrtl_yuding = (TextView) findViewById(R.id.lineDetails_lianxirendianhua_tx);
		lineDetails_lxrbzh_yuding = (TextView) findViewById(R.id.lineDetails_beizhu_tx);
		
		seller_quxiao_tex = (TextView) findViewById(R.id.seller_quxiao_tex);
		lineyuding_gotime_tx = (TextView) findViewById(R.id.lineyuding_gotime_tx);
		
		title_name_Tex = (TextView) findViewById(R.id.main_title);
		title_name_Tex.setText("订单详情");
		return_tex = (TextView) findViewById(R.id.main_ivTitleBtnLeft);
		quxiaobtn_layout = (LinearLayout) findViewById(R.id.lineDetails_yingcang_bt);
		dingdanxiangqing_btn_baocun = (LinearLayout) findViewById(R.id.dingdanxiangqing_btn_baocun);
		lineDetails_lxrname_yuding.setText(linkman);
		lineDetails_lxrmb_yuding.setText(mobile);
		lineDetails_lxrtl_yuding.setText(tel);

		jiesong_right_layout = (LinearLayout) findViewById(R.id.jiesong_right_layout);
		line_jiesuanzong = (TextView) findViewById(R.id.line_jiesuanzong1);
		line_jiesuanzong_txt = (TextView) findViewById(R.id.line_jiesuanzong);
		line_dikoujine = (TextView) findViewById(R.id.line_dikoujine);
		line_zongjiage = (TextView) findViewById(R.id.line_zongjiage);
		jiesong_textview = (TextView) findViewById(R.id.jiesong_textview);

		order_youkebianji_txt = (LinearLayout) findViewById(R.id.order_youkebianji_txt);
		order_shifu_layout=(LinearLayout) findViewById(R.id.order_shifu_layout);
		order_payment_layout=(LinearLayout) findViewById(R.id.order_payment_layout);
		order_tourlist_layout=(LinearLayout) findViewById(R.id.order_tourlist_layout);
		line_xingcheng_layout=(LinearLayout) findViewById(R.id.line_xingcheng_layout);
		line_chutuan_layout=(LinearLayout)findViewById(R.id.line_chutuan_layout);
		order_detailslijian_txt = (TextView) findViewById(R.id.order_detailslijian_txt);
		order_shensu_txt = (TextView) findViewById(R.id.order_shensu_txt);
	}
	
	/**
	 * Binds the remaining text views and attaches listeners. It then applies a first visibility
	 * pass from the intent's state, which the load handler redoes with the server values.
	 */
	private void initListener() {
		return_tex.setOnClickListener(new viewClickListener());
		order_zutuanshe_tex = (TextView) findViewById(R.id.order_zutuanshe_tex);
		order_jitiao_tex = (TextView) findViewById(R.id.order_jitiao_tex);
		order_daren_tex = (TextView) findViewById(R.id.order_daren_tex);
		order_xiaohai_tex = (TextView) findViewById(R.id.order_xiaohai_tex);
		order_yinger_tex = (TextView) findViewById(R.id.order_yinger_tex);
	
		jiesong_right_layout.setOnClickListener(new viewClickListener());
		order_tourlist_layout.setOnClickListener(new viewClickListener());
		line_xingcheng_layout.setOnClickListener(new viewClickListener());
		line_chutuan_layout.setOnClickListener(new viewClickListener());
		order_payment_layout.setOnClickListener(new viewClickListener());
		order_youkebianji_txt.setOnClickListener(new viewClickListener());
		order_jitiao_tex.setText(jitiao);
		order_zutuanshe_tex.setText(zutuanshe);
		seller_quxiao_tex.setOnClickListener(new viewClickListener());
		// States 1, 2 and 4 hide the cancel and save rows. States 2 and 4 also hide the payment
		// row, while state 1 brings back the refund button only when the order is paid and
		// refundtype is not 5.
		if(state==2||state==4||state==1){
			quxiaobtn_layout.setVisibility(View.GONE);
			dingdanxiangqing_btn_baocun.setVisibility(View.GONE);
		switch (state) {
		case 2:
			order_payment_layout.setVisibility(View.GONE);
				break;
		case 4:
			order_payment_layout.setVisibility(View.GONE);
			break;
		case 1:
			// ispay and refundtype are written by getOrderInfo's thread. When this runs before
			// that thread has finished they are still 0, and this branch changes nothing.
			if (ispay != 0) {
				if (ispay == 1&&refundtype!=5) {
					seller_quxiao_tex.setText("申请退款");
					quxiaobtn_layout.setVisibility(View.VISIBLE);
					order_payment_layout.setVisibility(View.GONE);
				
				} else if(refundtype==5){
					order_payment_layout.setVisibility(View.GONE);
				}
			}
			break;
		default:
			break;
		}
		}
	}
	/**
	 * Dispatches every click by view id. Any exception inside a branch is caught and printed, so a
	 * failing click leaves the screen as it was.
	 */
	class viewClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			try {
				int id = v.getId();
				if (id == R.id.main_ivTitleBtnLeft) {
					finish();
				} else if (id == R.id.jiesong_right_layout) {
					// The chosen pickup comes back through the receiver's pickup branch, which
					// reads it from the application object.
					Intent intent=new Intent(Buyers_Order_DetailsActivity.this,Line_Details_ShuttleActivity.class);
					intent.putExtra("dateid", dateid);
					startActivityForResult(intent, camera_upload_imageRequestCode);
				} else if (id == R.id.order_youkebianji_txt) {
					Intent intent1=new Intent(Buyers_Order_DetailsActivity.this,OrderDetails_TouristListActivity.class);
					intent1.putExtra("orderid", orderid);
					intent1.putExtra("dateid", dateid);
					intent1.putExtra("buyercompanyid", buyercompanyid);
					intent1.putExtra("person", person);
					intent1.putExtra("surplus", surplus);
					startActivityForResult(intent1,camera_upload_imageRequestCode);
				} else if (id == R.id.order_tourlist_layout) {
					Intent order_tourlist=new Intent(Buyers_Order_DetailsActivity.this,Order_TouristListActivity.class);
					order_tourlist.putExtra("orderid", orderid);
					order_tourlist.putExtra("dateid", dateid);
					order_tourlist.putExtra("buyercompanyid", buyercompanyid);
					order_tourlist.putExtra("linetitle", linetitle);
					startActivityForResult(order_tourlist,camera_upload_imageRequestCode);
				} else if (id == R.id.line_xingcheng_layout) {
					Intent line_xingcheng=new Intent(Buyers_Order_DetailsActivity.this,Order_TourActivity.class);
					line_xingcheng.putExtra("linetitle", linetitle);	
					line_xingcheng.putExtra("dateid", dateid);	
					line_xingcheng.putExtra("buyercompanyid", buyercompanyid);	
					
					startActivityForResult(line_xingcheng,camera_upload_imageRequestCode);
				} else if (id == R.id.line_chutuan_layout) {
					Intent order_chutuan=new Intent(Buyers_Order_DetailsActivity.this,Order_ChuTuanActivity.class);
					order_chutuan.putExtra("dateid", dateid);	
					order_chutuan.putExtra("orderid", orderid);	
					order_chutuan.putExtra("buyercompanyid", buyercompanyid);
					startActivityForResult(order_chutuan,camera_upload_imageRequestCode);
				} else if (id == R.id.order_payment_layout) {
					Intent order_payment=new Intent(Buyers_Order_DetailsActivity.this,Order_PayMentActivity.class);
					order_payment.putExtra("orderid", orderid);	
					startActivityForResult(order_payment,camera_upload_imageRequestCode);
				} else if (id == R.id.lineDetails_tijiao_bt) {
					String guestchu=converPersonToJson(listData);
					guestinfo = guestchu;
					delinfo = "";
					details=lineDetails_lxrbzh_yuding.getText().toString();
					linkman=lineDetails_lxrname_yuding.getText().toString();
					mobile=lineDetails_lxrmb_yuding.getText().toString();
					tel=lineDetails_lxrtl_yuding.getText().toString();
					child=child1;
					// The empty-string test comes first; it gives the same result for null,
					// because "".equals(null) is false and the null check then fails.
					if(!"".equals(tag)&&tag!=null){
						taketype=tag;
					}
					readmemberid = selleropeartorid;
					OrderXiangQing order=new OrderXiangQing();	
					order.setFax("");
					order.setMobile(mobile);
					order.setContactname(linkman);
					order.setTel(tel);
					order.setDetail(details);
					order.setTakeid(takeid);
					order.setTakeprice(takeprice);
					order.setHongbaoids(hongbaoids);
					order.setHongbaoprice(hongbaoprice);	
					order.setTaketype(taketype);	
					order.setSelleropeartorid(selleropeartorid);	
					otherList.clear();
					otherList.add(order);
					// order_converToJson is called twice on the same list. The SubString bounds 1
					// and length-1 cover everything between the first and last characters of the
					// array text, so otherinfo holds the one object without its surrounding
					// brackets.
					otherinfo = SystemInfoUtil.SubString(JsonUtils.order_converToJson(otherList), 1,
							JsonUtils.order_converToJson(otherList).length() - 1);
					Submit();
				} else if (id == R.id.btn_del) {
					if(tourists!=null&&tourists.size()>0){
						// removeAll of the list itself leaves it empty.
						tourists.removeAll(tourists);	
					}
					for (int i = 0; i < editViews.size(); i++) {
						if (editViews.get(i) != v.getTag()) {
							continue;
						}
						EditText editLeader = (EditText) editViews.get(i).findViewById(R.id.editText1);
						EditText editShenFenId = (EditText) editViews.get(i).findViewById(R.id.editText2);
						TextView chengid = (TextView) editViews.get(i).findViewById(R.id.chengid);
						Tourist tourist = new Tourist();
						tourist.setPerson_id(editShenFenId.getText().toString());
						tourist.setPerson_name(editLeader.getText().toString());
						 nameid = chengid.getText().toString();
						if(nameid.equals("")||nameid==null){
							View view = (View) v.getTag();
							removeView(view);
							men1=men1-1;
						}
						break;
					}
				} else if (id == R.id.btn_add1) {
					addView();
					men1=men1+1;
				} else if (id == R.id.btn_delet1) {
					View view = (View) v.getTag();
					removeView1(view);
					child1=child1-1;
				} else if (id == R.id.btn_addet1) {
					child1=child1+1;
					addViewet();
				} else if (id == R.id.seller_quxiao_tex) {
					if(state!=0&&state!=3){
						if(ispay==1&&refundtype!=5&&refundtype==0){
							// Both branches send the refund form the same set of extras: order
							// ids, status text, amounts, head counts, unit prices, single-room
							// values, start date, title and company.
							if(linecategory==2){
								long currenttime = System.currentTimeMillis()/1000;
								Intent intent=new Intent(Buyers_Order_DetailsActivity.this, Order_RefundActivity.class);
								intent.putExtra("orderid", orderid);	
								intent.putExtra("state", order_state_txt.getText().toString());	
								intent.putExtra("ordercode", ordercode);	
								intent.putExtra("virtualmoney", virtualmoney);	
								intent.putExtra("adultprice", adultprice);
								intent.putExtra("adult", adult);
								intent.putExtra("childprice", childprice);
								intent.putExtra("child", child);
								intent.putExtra("babyprice", babyprice);
								intent.putExtra("baby", baby);	
								intent.putExtra("takeprice", takeprice);	
								intent.putExtra("danfangcha_singleroomprice", danfangcha_singleroomprice);	
								intent.putExtra("danfangcha_num", danfangcha_num);	
								intent.putExtra("startDates", startDates);	
								intent.putExtra("linetitle", linetitle);
								intent.putExtra("companyname", companyname);
								intent.putExtra("payamount", payamount);
								startActivityForResult(intent, camera_upload_imageRequestCode);
							}else{
								long currenttime = System.currentTimeMillis()/1000;
								System.out.println("refundtype--------7777777777777777777-----------------"+refundtype);
								Intent intent=new Intent(Buyers_Order_DetailsActivity.this, Order_RefundActivity.class);
								intent.putExtra("orderid", orderid);	
								intent.putExtra("ordercode", ordercode);	
								intent.putExtra("state", order_state_txt.getText().toString());	
								intent.putExtra("virtualmoney", virtualmoney);	
								intent.putExtra("payamount", payamount);
								intent.putExtra("adultprice", adultprice);
								intent.putExtra("adult", adult);
								intent.putExtra("childprice", childprice);
								intent.putExtra("child", child);
								intent.putExtra("babyprice", babyprice);
								intent.putExtra("baby", baby);	
								intent.putExtra("takeprice", takeprice);	
								intent.putExtra("danfangcha_singleroomprice", danfangcha_singleroomprice);	
								intent.putExtra("danfangcha_num", danfangcha_num);	
								intent.putExtra("startDates", startDates);	
								intent.putExtra("linetitle", linetitle);
								intent.putExtra("companyname", companyname);
								startActivityForResult(intent, camera_upload_imageRequestCode);
							}
						}else if(ispay==1&&refundtype==7){
							System.out.println("refundtype-------------------------"+refundtype);
							Intent intent=new Intent(Buyers_Order_DetailsActivity.this, Order_Refund_KeFuActivity.class);
							startActivityForResult(intent, camera_upload_imageRequestCode);
						}else if(ispay==1&&refundtype!=6&&refundtype!=9&&refundtype!=10){
							Intent SellerOrderRefundIntent=new Intent(Buyers_Order_DetailsActivity.this, Seller_Order_RefundActivity.class);
							SellerOrderRefundIntent.putExtra("orderid", orderid);	
							SellerOrderRefundIntent.putExtra("payamount", payamount);	
							SellerOrderRefundIntent.putExtra("refundtype", refundtype);
							startActivityForResult(SellerOrderRefundIntent, camera_upload_imageRequestCode);
						}else if(refundtype!=5&&refundtype!=6&&refundtype!=9){
							SystemInfoUtil.showToast(getApplicationContext(), R.string.order_state);
						}else{
							Intent SellerOrderRefundIntent=new Intent(Buyers_Order_DetailsActivity.this, Seller_Order_RefundActivity.class);
							SellerOrderRefundIntent.putExtra("orderid", orderid);	
							SellerOrderRefundIntent.putExtra("payamount", payamount);	
							SellerOrderRefundIntent.putExtra("refundtype", refundtype);
							startActivityForResult(SellerOrderRefundIntent, camera_upload_imageRequestCode);
						}
					}else{
						
						// Sent as a Bundle and started without a result. A finished cancellation
						// reaches this screen through the receiver's order_quxiao branch, which
						// reloads the order.
						Intent sellerOrderSubmitquxiao=new Intent(Buyers_Order_DetailsActivity.this, OrderDetails_QuXiaoActivity.class);
						Bundle mBundle = new Bundle();
						mBundle.putString("orderid", orderid);
						mBundle.putString("sellercompanyid", sellercompanyid);
						sellerOrderSubmitquxiao.putExtras(mBundle);
						startActivity(sellerOrderSubmitquxiao);
					}
				} else if (id == R.id.chengrenid) {
					String chengren=chengrenidtext.getText().toString();
					if(chengren.equals("成人")){
						chengrenidtext.setText("儿童");
					}
					else{
						chengrenidtext.setText("成人");
					}
				} else if (id == R.id.ertongid) {
					 String ertong=ertongidtext.getText().toString();
					if(ertong.equals("儿童")){
						ertongidtext.setText("成人");
					}else{
						ertongidtext.setText("儿童");
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Writes only id and category per person. A JSONException is swallowed, so the object is still
	 * added with whatever keys were set before the failure.
	 */
	public String converToJson(List<Person> persons) {
		JSONArray array = new JSONArray();
		for (Person person : persons) {
			JSONObject obj = new JSONObject();
			try {
				obj.put("id", person.getId());
				obj.put("category", person.getCategory());
			} catch (JSONException e) {
			}
			array.put(obj);
		}
		return array.toString();
	}
	/**
	 * Builds the guest payload that the submit click sends as guestinfo. cardcategory is always
	 * the string "1", and an empty list gives "[]".
	 */
	public String converPersonToJson(List<Person> persons) {
		JSONArray array = new JSONArray();
		for (Person person : persons) {
			JSONObject obj = new JSONObject();
			try {
				obj.put("id", person.getId());
				obj.put("title", person.getTitle());
				obj.put("gender", person.getGender());
				obj.put("cardcategory", "1");
				obj.put("category", person.getCategory());
				obj.put("idcard", person.getIdcard());
				obj.put("mobile", person.getMobile());
				obj.put("detail", person.getDetail());
				obj.put("singleroom", person.getSingleroom());
			} catch (JSONException e) {
			}
			array.put(obj);
		}
		return array.toString();
	}

	/**
	 * Removes a row from both the container and editViews, so later tag lookups no longer see it.
	 */
	private void removeView(View v) {
		linearLayout.removeView(v);
		editViews.remove(v);
	}
	private void removeView1(View v) {
		linearLayout.removeView(v);
		editViewschild.remove(v);
	}
	/**
	 * Posts the edited order on a worker thread and always sends WHAT_DTD_SUCCESS back, even when
	 * the response is null. The handler then decides from code, which holds the last parsed
	 * Main_Success.
	 */
	private void Submit() {
		progressDialog = MyProgress.createLoadingDialog(
				Buyers_Order_DetailsActivity.this, "数据加载中......");
		progressDialog.show();
		new Thread(new Runnable() {
			public void run() {
				String logStr = HttpUtils.putOrder_Revisioninfo(orderid,
						companyid, platforms, guestinfo, otherinfo,
						delinfo, memberid, readmemberid, sellercompanyid);
				ArrayList<Main_Success> mLogList = new ArrayList<Main_Success>();
				if (logStr != null) {
					List<Main_Success> ls = JsonUtils
							.parseIntegral_Exchangeinfoinfo(logStr);
					// With several results in the response, each iteration overwrites code and
					// Msg, so the last one decides the outcome.
					for (Main_Success body : ls) {
						code = body.getCode();
						Msg = body.getMessage();
						mLogList.add(body);
					}
				}

				Message msg = mUIHandler.obtainMessage(WHAT_DTD_SUCCESS);
				msg.obj = mLogList;
				msg.sendToTarget();
			}
		}).start();
	}

	/**
	 * Every loader assigns a new dialog to progressDialog, so only the most recent one can be
	 * dismissed here.
	 */
	private void closeDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The dialog is dismissed before the window goes away, and the receiver registered in
		// onCreate is released.
		closeDialog();
		unregisterReceiver(sCast);
	}
	
	/**
	 * Fetches the order on a worker thread and copies each parsed OrderXiangQing into the fields;
	 * with several entries the last one wins. The message is always sent with a non-null list,
	 * even an empty one, so the handler always attempts to draw.
	 */
	private void getOrderInfo() {
		progressDialog = MyProgress.createLoadingDialog(Buyers_Order_DetailsActivity.this, "数据加载中......");
		progressDialog.show();
		new Thread(new Runnable() {
			public void run() {
				String logStr = HttpUtils.getOrderInfo(orderid,companyid);
				ArrayList<OrderXiangQing> mLogList = new ArrayList<OrderXiangQing>();
				if (logStr != null) {
					List<OrderXiangQing> ls = JsonUtils.parseBuyerOrder_List(logStr);
					for (OrderXiangQing body : ls) {
						try {
							adult = body.getAdult();
							adultprice = body.getAdultprice();
							adultpricemarket = body.getAdultpricemarket();
							baby = body.getBaby();
							babyprice = body.getBabyprice();
							babypricemarket = body.getBabypricemarket();
							child = body.getChild();
							childprice = body.getChildprice();
							childpricemarket = body.getChildpricemarket();
							hongbaoids = body.getHongbaoids();
							hongbaoprice = body.getHongbaoprice();
							singleroom = body.getSingleroom();
							takeid = body.getTakeid();
							takeprice = body.getTakeprice();
							person = body.getPerson();
							days = body.getDays();
							gotime = body.getGotime();
							endtime = body.getEndtime();
							linetitle = body.getLinetitle();
							selleradjustprice = body.getSelleradjustprice();
							companyname = body.getCompanyname();
							membername = body.getMembername();
							lineid = body.getLineid();
							dateid = body.getDateid();
							mobile = body.getMobile();
							tel = body.getTel();
							detail = body.getDetail();
							state = body.getState();
							gotraffic = body.getGotraffic();
							backtraffic = body.getBacktraffic();
							buyercompanyid = body.getBuyercompanyid();
							buyerid = body.getBuyerid();
							totalprice = body.getTotalprice();
							jifen = body.getIntegral();
							integralbaby = body.getIntegralbaby();
							integralchild = body.getIntegralchild();
							contactname = body.getContactname();
							// Uses person, adult and child from the same entry, which are assigned
							// just above in this iteration.
							order_yuwei= person-adult-child;
							groupnumber=body.getGroupnumber();
							sellercompanyid=body.getSellercompanyid();
							surplus=body.getSurplus();
							promotionprice=body.getPromotionprice();
							selleropeartorid=body.getSelleropeartorid();
							taketype=body.getTaketype();
							ordercode=body.getOrderid();
							ispay=body.getIspay();
							refundtype=body.getRefundtype();
							virtualmoney=body.getVirtualmoney();
							payamount=body.getPayamount();
							totalsubtract=body.getTotalsubtract();
							discount=body.getDiscount();
							isinvoice=body.getIsinvoice();
							paystyle=body.getPaystyle();
							refundfinancetype=body.getRefundfinancetype();
							refundstyle=body.getRefundstyle();
							backtime=body.getBacktime();
							linecategory=body.getLinecategory();
							couponsubtract=body.getCouponsubtract();
							subtract=body.getSubtract();
							
							// The computed date is printed inside plusDay; the refund deadline
							// itself is computed again in the handler.
							plusDay(30, backtime);
							System.out.println("refundtype======订单详情---========"+refundtype);
							mLogList.add(body);
						} catch (NumberFormatException e) {
							e.printStackTrace();
						}
					}
				}
				Message msg = mUIHandler.obtainMessage(WHAT_DID_LOAD_DATA);
				msg.obj = mLogList;
				msg.sendToTarget();
			}
		}).start();
	}
	private int selleradjustprice;
	/**
	 * Sends the cancellation on a worker thread and reports through CANCELLATIONS. The handler
	 * closes the screen whether or not it succeeded.
	 */
	private void Cancellations() {
		progressDialog = MyProgress.createLoadingDialog(
				Buyers_Order_DetailsActivity.this, "数据加载中......");
		progressDialog.show();
		new Thread(new Runnable() {
			public void run() {
				String logStr = HttpUtils.putCancellationsinfo(orderid,
						sellercompanyid, memberid, order_details,platforms);
				ArrayList<Main_Success> mLogList = new ArrayList<Main_Success>();
				if (logStr != null) {
					List<Main_Success> ls = JsonUtils
							.parseIntegral_Exchangeinfoinfo(logStr);
					for (Main_Success body : ls) {
						code = body.getCode();
						Msg = body.getMessage();
						mLogList.add(body);
					}
				}

				Message msg = mUIHandler.obtainMessage(CANCELLATIONS);
				msg.obj = mLogList;
				msg.sendToTarget();
			}
		}).start();
	}

	/**
	 * Created while the activity is being constructed on the main thread, so it is bound to the
	 * main looper. Messages from the worker threads are handled here, where touching views is
	 * allowed.
	 */
	private Handler mUIHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Draws the loaded order. If the list was empty, discount is still null, so the
			// comparison just below throws; the catch then closes the dialog and nothing is drawn.
			case WHAT_DID_LOAD_DATA:
				closeDialog();
				try {
				if (msg.obj != null) {
					System.out.println("discount============"+String.valueOf(discount));
					// Example: discount 0.5 formats as ".50", parses to 0.5f, and is shown as
					// "50.0%".
					if(discount>0){
					DecimalFormat df = new DecimalFormat("#.00");  
					Float discounts = Float.valueOf(df.format(discount));
						order_detailslijian_txt.setText(discounts*100+"%");		
					}
					lineDetails_biaoti.setText(linetitle);
					lineDetails_lxrname_yuding.setText(contactname);
					lineDetails_lxrmb_yuding.setText(mobile);
					lineDetails_lxrtl_yuding.setText(tel);
					lineDetails_lxrbzh_yuding.setText(detail);
					order_zutuanshe_tex.setText(companyname);
					order_jitiao_tex.setText(membername);
					order_daren_tex.setText(String.valueOf(adult));
					order_xiaohai_tex.setText(String.valueOf(child));
					order_yinger_tex.setText(String.valueOf(baby));
					app.setLineid(lineid);
					app.setDateid(dateid);
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
					// gotime is in seconds, so it is scaled to milliseconds before formatting; the
					// result is kept in startDates for the refund form.
					Long value1=Long.valueOf(gotime);
					startDates = sdf.format(new Date(value1 * 1000));
					lineyuding_gotime_tx.setText(startDates);
					
					SimpleDateFormat sdfs = new SimpleDateFormat("yyyy-MM-dd");
					Long value = Long.valueOf(endtime);
					String datetime = sdfs.format(new Date(value * 1000));

					// The pickup list is requested only when the order has a date id.
					if(!"".equals(dateid)&&dateid!=null){
						Shuttile();
					}
					
					// Example: 2 adults at 1000, 1 child at 600, no babies and pickup 50 give
					// 2000+600+0+3*50 = 2750. Babies are not charged for pickup.
					int jiesuanzong = adultprice * adult + childprice * child
							+ babyprice * baby + (adult + child) * takeprice;
					// The single-room total is counted only if CLIENTSNAME was handled before this
					// message; otherwise it is still 0 here. With single rooms 300, hongbaoprice
					// 100 and no promotion, the total is 300+2750-100+0 = 2950.
					int totalprijia = danfangcha_zongjiee + jiesuanzong - hongbaoprice + promotionprice;
					// States 1 and 4 share one shape. refundtype 0 branches on ispay. A non-zero
					// refundtype is read one way when paystyle is 2 and another way otherwise; the
					// two ways differ in refundtype 9, 10 and the button texts. State values
					// outside 0 to 4 leave the status label unchanged.
					if(state==0){
						order_state_txt.setText("未确认");
						order_state_txt.setTextColor(Color.parseColor("#C6B2A5"));
						order_shifu_layout.setVisibility(View.GONE);
					}else if(state==1){
						if(refundtype==0){
							if(ispay==1){
								order_state_txt.setText("已确认/已付款");
								order_state_txt.setTextColor(Color.parseColor("#FF5F01"));
								order_payment_layout.setVisibility(View.GONE);
								order_shifu_layout.setVisibility(View.VISIBLE);
								long currenttime = System.currentTimeMillis()/1000;
								// The refund button is offered until 30 days after backtime.
								// Example: backtime 1,000,000 s gives about 3,592,000 s, since 30
								// days is 2,592,000 s, counted in the default time zone. From then
								// on the button is hidden and the appeal text is shown.
								if(currenttime>=getStringToDate(plusDay(30, backtime))){
									System.out.println("currenttime===ffffff===="+currenttime);
									System.out.println("backtime====ggggggg==="+getStringToDate(plusDay(30, backtime)));
									quxiaobtn_layout.setVisibility(View.GONE);
									order_shensu_txt.setVisibility(View.VISIBLE);
								}else{
									System.out.println("currenttime=ddd======"+currenttime);
									System.out.println("backtime====ddddddddd==="+getStringToDate(plusDay(30, backtime)));
									quxiaobtn_layout.setVisibility(View.VISIBLE);
									seller_quxiao_tex.setText("申请退款");
								}
							}else{
								order_state_txt.setText("已确认/未付款");
								order_state_txt.setTextColor(Color.parseColor("#FF5F01"));
								order_payment_layout.setVisibility(View.VISIBLE);
								order_shifu_layout.setVisibility(View.GONE);
							}
						}else if(paystyle==2){
							if(refundtype==5){
								order_state_txt.setText("已确认/已退款");
								order_state_txt.setTextColor(Color.parseColor("#FF5F01"));
								order_payment_layout.setVisibility(View.GONE);
								order_shifu_layout.setVisibility(View.VISIBLE);
								quxiaobtn_layout.setVisibility(View.GONE);
								quxiaobtn_layout.setVisibility(View.VISIBLE);
								seller_quxiao_tex.setText("退款成功");
							}else if(refundtype==1){
								order_state_txt.setText("已确认/申请退款");
								order_state_txt.setTextColor(Color.parseColor("#FF5F01"));
								order_payment_layout.setVisibility(View.GONE);
								order_shifu_layout.setVisibility(View.VISIBLE);
								quxiaobtn_layout.setVisibility(View.VISIBLE);
								seller_quxiao_tex.setText("退款中");
							}else if(refundtype==2){
								order_state_txt.setText("买家修改金额");
								order_state_txt.setTextColor(Color.parseColor("#FF5F01"));
								order_payment_layout.setVisibility(View.GONE);
								order_shifu_layout.setVisibility(View.VISIBLE);
								quxiaobtn_layout.setVisibility(View.VISIBLE);
								seller_quxiao_tex.setText("退款中");
							}else if(refundtype==3){
								order_state_txt.setText("买家同意退款");
								order_state_txt.setTextColor(Color.parseColor("#FF5F01"));
								order_payment_layout.setVisibility(View.GONE);
								order_shifu_layout.setVisibility(View.VISIBLE);
								quxiaobtn_layout.setVisibility(View.VISIBLE);
								seller_quxiao_tex.setText("退款中");
							}else if(refundtype==4){
								order_state_txt.setText("已确认/已拒绝");
								order_state_txt.setTextColor(Color.parseColor("#FF5F01"));
								order_payment_layout.setVisibility(View.GONE);
								order_shifu_layout.setVisibility(View.VISIBLE);
								// The GONE set here is followed by VISIBLE on the same layout, so
								// the refund row ends up shown together with the appeal text.
								quxiaobtn_layout.setVisibility(View.GONE);
								order_shensu_txt.setVisibility(View.VISIBLE);
								quxiaobtn_layout.setVisibility(View.VISIBLE);
								seller_quxiao_tex.setText("退款拒绝");
							}else if(refundtype==6){
								order_state_txt.setText("卖家同意退款");
								order_state_txt.setTextColor(Color.parseColor("#FF5F01"));
								order_payment_layout.setVisibility(View.GONE);
								order_shifu_layout.setVisibility(View.VISIBLE);
								quxiaobtn_layout.setVisibility(View.VISIBLE);
								seller_quxiao_tex.setText("退款成功");
							}else if(refundtype==7){
								order_state_txt.setText("已确认/买家申诉");
								order_state_txt.setTextColor(Color.parseColor("#FF5F01"));
								order_payment_layout.setVisibility(View.GONE);
								order_shifu_layout.setVisibility(View.VISIBLE);
								quxiaobtn_layout.setVisibility(View.VISIBLE);
								seller_quxiao_tex.setText("退款中");
							}else if(refundtype==8){
								order_state_txt.setText("卖家修改金额");
								order_state_txt.setTextColor(Color.parseColor("#FF5F01"));
								order_payment_layout.setVisibility(View.GONE);
								order_shifu_layout.setVisibility(View.VISIBLE);
								quxiaobtn_layout.setVisibility(View.VISIBLE);
								seller_quxiao_tex.setText("退款中");
							}else if(refundtype==9){
								// With paystyle 2, refundtype 9 shows the finished text only when
								// refundfinancetype is 1; any other value shows the in-progress
								// text.
								if(refundfinancetype==1){
									order_state_txt.setText("已确认/已退款");
									order_state_txt.setTextColor(Color.parseColor("#FF5F01"));
									order_payment_layout.setVisibility(View.GONE);
									order_shifu_layout.setVisibility(View.VISIBLE);
									quxiaobtn_layout.setVisibility(View.VISIBLE);
									seller_quxiao_tex.setText("退款成功");
								}else{
									order_state_txt.setText("已确认/退款中");
									order_state_txt.setTextColor(Color.parseColor("#FF5F01"));
									order_payment_layout.setVisibility(View.GONE);
									order_shifu_layout.setVisibility(View.VISIBLE);
									quxiaobtn_layout.setVisibility(View.VISIBLE);
									seller_quxiao_tex.setText("退款中");
								}
							}else if(refundtype==10){
								order_state_txt.setText("已确认/退款中");
								order_state_txt.setTextColor(Color.parseColor("#FF5F01"));
								order_payment_layout.setVisibility(View.GONE);
								order_shifu_layout.setVisibility(View.VISIBLE);
								quxiaobtn_layout.setVisibility(View.VISIBLE);
								seller_quxiao_tex.setText("退款失败");
							}
						}else{
							if(refundtype==5){
								order_state_txt.setText("已确认/已退款");
								order_state_txt.setTextColor(Color.parseColor("#FF5F01"));
								order_payment_layout.setVisibility(View.GONE);
								order_shifu_layout.setVisibility(View.VISIBLE);
								quxiaobtn_layout.setVisibility(View.VISIBLE);
								seller_quxiao_tex.setText("退款成功");
							}else if(refundtype==1){
								order_state_txt.setText("已确认/申请退款");
								order_state_txt.setTextColor(Color.parseColor("#FF5F01"));
								order_payment_layout.setVisibility(View.GONE);
								order_shifu_layout.setVisibility(View.VISIBLE);
								quxiaobtn_layout.setVisibility(View.VISIBLE);
								seller_quxiao_tex.setText("退款中");
							}else if(refundtype==2){
								order_state_txt.setText("买家修改金额");
								order_state_txt.setTextColor(Color.parseColor("#FF5F01"));
								order_payment_layout.setVisibility(View.GONE);
								order_shifu_layout.setVisibility(View.VISIBLE);
								quxiaobtn_layout.setVisibility(View.VISIBLE);
								seller_quxiao_tex.setText("退款中");
							}else if(refundtype==3){
								order_state_txt.setText("买家同意退款");
								order_state_txt.setTextColor(Color.parseColor("#FF5F01"));
								order_payment_layout.setVisibility(View.GONE);
								order_shifu_layout.setVisibility(View.VISIBLE);
								quxiaobtn_layout.setVisibility(View.VISIBLE);
								seller_quxiao_tex.setText("退款中");
							}else if(refundtype==4){
								order_state_txt.setText("已确认/已拒绝");
								order_state_txt.setTextColor(Color.parseColor("#FF5F01"));
								order_payment_layout.setVisibility(View.GONE);
								order_shifu_layout.setVisibility(View.VISIBLE);
								quxiaobtn_layout.setVisibility(View.GONE);
								order_shensu_txt.setVisibility(View.VISIBLE);
								quxiaobtn_layout.setVisibility(View.VISIBLE);
								seller_quxiao_tex.setText("已拒绝");
							}else if(refundtype==6){
								order_state_txt.setText("卖家同意退款");
								order_state_txt.setTextColor(Color.parseColor("#FF5F01"));
								order_payment_layout.setVisibility(View.GONE);
								order_shifu_layout.setVisibility(View.VISIBLE);
								quxiaobtn_layout.setVisibility(View.VISIBLE);
								seller_quxiao_tex.setText("退款成功");
							}else if(refundtype==7){
								order_state_txt.setText("已确认/买家申诉");
								order_state_txt.setTextColor(Color.parseColor("#FF5F01"));
								order_payment_layout.setVisibility(View.GONE);
								order_shifu_layout.setVisibility(View.VISIBLE);
								quxiaobtn_layout.setVisibility(View.VISIBLE);
								seller_quxiao_tex.setText("退款中");
							}else if(refundtype==8){
								order_state_txt.setText("卖家修改金额");
								order_state_txt.setTextColor(Color.parseColor("#FF5F01"));
								order_payment_layout.setVisibility(View.GONE);
								order_shifu_layout.setVisibility(View.VISIBLE);
								quxiaobtn_layout.setVisibility(View.VISIBLE);
								seller_quxiao_tex.setText("退款中");
							}else if(refundtype==9){
								order_state_txt.setText("管理员同意");
								order_state_txt.setTextColor(Color.parseColor("#FF5F01"));
								order_payment_layout.setVisibility(View.GONE);
								order_shifu_layout.setVisibility(View.VISIBLE);
								seller_quxiao_tex.setText("退款成功");
								quxiaobtn_layout.setVisibility(View.VISIBLE);
							}else if(refundtype==10){
								order_state_txt.setText("管理员拒绝");
								order_state_txt.setTextColor(Color.parseColor("#FF5F01"));
								order_payment_layout.setVisibility(View.GONE);
								order_shifu_layout.setVisibility(View.VISIBLE);
								seller_quxiao_tex.setText("申请退款");
								// refundtype 10 outside paystyle 2 hides the refund row, leaving
								// the button text set but not shown.
								quxiaobtn_layout.setVisibility(View.GONE);
							}
						}
					}else if(state==2){
						order_state_txt.setText("已取消");
						order_state_txt.setTextColor(Color.parseColor("#C6B2A5"));
						order_shifu_layout.setVisibility(View.GONE);
						quxiaobtn_layout.setVisibility(View.GONE);
						dingdanxiangqing_btn_baocun.setVisibility(View.GONE);
					}else if(state==3){
						order_state_txt.setText("名单不全");
						order_state_txt.setTextColor(Color.parseColor("#C6B2A5"));
						order_shifu_layout.setVisibility(View.GONE);
					}else if(state==4){
						if(refundtype==0){
							if(ispay==1){
								order_state_txt.setText("已出票/已付款");
								order_state_txt.setTextColor(Color.parseColor("#FF5F01"));
								order_payment_layout.setVisibility(View.GONE);
								order_shifu_layout.setVisibility(View.VISIBLE);
								long currenttime = System.currentTimeMillis()/1000;
								if(currenttime>=getStringToDate(plusDay(30, backtime))){
									System.out.println("currenttime===888888888==="+currenttime);
									System.out.println("backtime====888888888==="+getStringToDate(plusDay(30, backtime)));
									quxiaobtn_layout.setVisibility(View.GONE);
									order_shensu_txt.setVisibility(View.VISIBLE);
								}else{
									System.out.println("currenttime44444444444444444===="+currenttime);
									System.out.println("backtime====4444444444444==="+getStringToDate(plusDay(30, backtime)));
									quxiaobtn_layout.setVisibility(View.VISIBLE);
									seller_quxiao_tex.setText("申请退款");
								}
							}else{
								order_state_txt.setText("已出票/未付款");
								order_state_txt.setTextColor(Color.parseColor("#FF5F01"));
								order_payment_layout.setVisibility(View.VISIBLE);
								order_shifu_layout.setVisibility(View.GONE);
							}
						}else if(paystyle==2){
							if(refundtype==5){
								order_state_txt.setText("已出票/已退款");
								order_state_txt.setTextColor(Color.parseColor("#FF5F01"));
								order_payment_layout.setVisibility(View.GONE);
								order_shifu_layout.setVisibility(View.VISIBLE);
								quxiaobtn_layout.setVisibility(View.VISIBLE);
								seller_quxiao_tex.setText("退款成功");
							}else if(refundtype==1){
								order_state_txt.setText("已出票/申请退款");
								order_state_txt.setTextColor(Color.parseColor("#FF5F01"));
								order_payment_layout.setVisibility(View.GONE);
								order_shifu_layout.setVisibility(View.VISIBLE);
								quxiaobtn_layout.setVisibility(View.VISIBLE);
								seller_quxiao_tex.setText("退款中");
							}else if(refundtype==2){
								order_state_txt.setText("买家修改金额");
								order_state_txt.setTextColor(Color.parseColor("#FF5F01"));
								order_payment_layout.setVisibility(View.GONE);
								order_shifu_layout.setVisibility(View.VISIBLE);
								quxiaobtn_layout.setVisibility(View.VISIBLE);
								seller_quxiao_tex.setText("退款中");
							}else if(refundtype==3){
								order_state_txt.setText("买家同意退款");
								order_state_txt.setTextColor(Color.parseColor("#FF5F01"));
								order_payment_layout.setVisibility(View.GONE);
								order_shifu_layout.setVisibility(View.VISIBLE);
								quxiaobtn_layout.setVisibility(View.VISIBLE);
								seller_quxiao_tex.setText("退款中");
							}else if(refundtype==4){
								order_state_txt.setText("已出票/已拒绝");
								order_state_txt.setTextColor(Color.parseColor("#FF5F01"));
								order_payment_layout.setVisibility(View.GONE);
								order_shifu_layout.setVisibility(View.VISIBLE);
								quxiaobtn_layout.setVisibility(View.GONE);
								order_shensu_txt.setVisibility(View.VISIBLE);
								quxiaobtn_layout.setVisibility(View.VISIBLE);
								seller_quxiao_tex.setText("退款拒绝");
							}else if(refundtype==6){//卖家同意退款
								order_state_txt.setText("卖家同意退款");
								order_state_txt.setTextColor(Color.parseColor("#FF5F01"));
								order_payment_layout.setVisibility(View.GONE);
								order_shifu_layout.setVisibility(View.VISIBLE);
								quxiaobtn_layout.setVisibility(View.VISIBLE);
								seller_quxiao_tex.setText("退款成功");
							}else if(refundtype==7){
								order_state_txt.setText("已出票/买家申诉");
								order_state_txt.setTextColor(Color.parseColor("#FF5F01"));
								order_payment_layout.setVisibility(View.GONE);
								order_shifu_layout.setVisibility(View.VISIBLE);
								quxiaobtn_layout.setVisibility(View.VISIBLE);
								seller_quxiao_tex.setText("退款中");
							}else if(refundtype==8){
								order_state_txt.setText("卖家修改金额");
								order_state_txt.setTextColor(Color.parseColor("#FF5F01"));
								order_payment_layout.setVisibility(View.GONE);
								order_shifu_layout.setVisibility(View.VISIBLE);
								quxiaobtn_layout.setVisibility(View.VISIBLE);
								seller_quxiao_tex.setText("退款中");
							}else if(refundtype==9){
								if(refundfinancetype==1){
									order_state_txt.setText("已出票/已退款");
									order_state_txt.setTextColor(Color.parseColor("#FF5F01"));
									order_payment_layout.setVisibility(View.GONE);
									order_shifu_layout.setVisibility(View.VISIBLE);
									quxiaobtn_layout.setVisibility(View.VISIBLE);
									seller_quxiao_tex.setText("退款成功");
								}else{
									order_state_txt.setText("已出票/退款中");
									order_state_txt.setTextColor(Color.parseColor("#FF5F01"));
									order_payment_layout.setVisibility(View.GONE);
									order_shifu_layout.setVisibility(View.VISIBLE);
									quxiaobtn_layout.setVisibility(View.VISIBLE);
									seller_quxiao_tex.setText("退款中");
								}
							}else if(refundtype==10){
								order_state_txt.setText("已出票/退款中");
								order_state_txt.setTextColor(Color.parseColor("#FF5F01"));
								order_payment_layout.setVisibility(View.GONE);
								order_shifu_layout.setVisibility(View.VISIBLE);
								quxiaobtn_layout.setVisibility(View.VISIBLE);
								seller_quxiao_tex.setText("退款失败");
							}
						}else{
							if(refundtype==5){
								order_state_txt.setText("已出票/已退款");
								order_state_txt.setTextColor(Color.parseColor("#FF5F01"));
								order_payment_layout.setVisibility(View.GONE);
								order_shifu_layout.setVisibility(View.VISIBLE);
								quxiaobtn_layout.setVisibility(View.VISIBLE);
								seller_quxiao_tex.setText("退款成功");
							}else if(refundtype==1){
								order_state_txt.setText("已出票/申请退款");
								order_state_txt.setTextColor(Color.parseColor("#FF5F01"));
								order_payment_layout.setVisibility(View.GONE);
								order_shifu_layout.setVisibility(View.VISIBLE);
								quxiaobtn_layout.setVisibility(View.VISIBLE);
								seller_quxiao_tex.setText("退款中");
							}else if(refundtype==2){
								order_state_txt.setText("买家修改金额");
								order_state_txt.setTextColor(Color.parseColor("#FF5F01"));
								order_payment_layout.setVisibility(View.GONE);
								order_shifu_layout.setVisibility(View.VISIBLE);
								quxiaobtn_layout.setVisibility(View.VISIBLE);
								seller_quxiao_tex.setText("退款中");
							}else if(refundtype==3){
								order_state_txt.setText("买家同意退款");
								order_state_txt.setTextColor(Color.parseColor("#FF5F01"));
								order_payment_layout.setVisibility(View.GONE);
								order_shifu_layout.setVisibility(View.VISIBLE);
								quxiaobtn_layout.setVisibility(View.VISIBLE);
								seller_quxiao_tex.setText("退款中");
							}else if(refundtype==4){
								order_state_txt.setText("已出票/已拒绝");
								order_state_txt.setTextColor(Color.parseColor("#FF5F01"));
								order_payment_layout.setVisibility(View.GONE);
								order_shifu_layout.setVisibility(View.VISIBLE);
								quxiaobtn_layout.setVisibility(View.GONE);
								order_shensu_txt.setVisibility(View.VISIBLE);
								quxiaobtn_layout.setVisibility(View.VISIBLE);
								seller_quxiao_tex.setText("已拒绝");
							}else if(refundtype==6){//卖家同意退款
								order_state_txt.setText("卖家同意退款");
								order_state_txt.setTextColor(Color.parseColor("#FF5F01"));
								order_payment_layout.setVisibility(View.GONE);
								order_shifu_layout.setVisibility(View.VISIBLE);
								quxiaobtn_layout.setVisibility(View.VISIBLE);
								seller_quxiao_tex.setText("退款成功");
							}else if(refundtype==7){
								order_state_txt.setText("已出票/买家申诉");
								order_state_txt.setTextColor(Color.parseColor("#FF5F01"));
								order_payment_layout.setVisibility(View.GONE);
								order_shifu_layout.setVisibility(View.VISIBLE);
								quxiaobtn_layout.setVisibility(View.VISIBLE);
								seller_quxiao_tex.setText("退款中");
							}else if(refundtype==8){
								order_state_txt.setText("卖家修改金额");
								order_state_txt.setTextColor(Color.parseColor("#FF5F01"));
								order_payment_layout.setVisibility(View.GONE);
								order_shifu_layout.setVisibility(View.VISIBLE);
								quxiaobtn_layout.setVisibility(View.VISIBLE);
								seller_quxiao_tex.setText("退款中");
							}else if(refundtype==9){
								order_state_txt.setText("管理员同意");
								order_state_txt.setTextColor(Color.parseColor("#FF5F01"));
								order_payment_layout.setVisibility(View.GONE);
								order_shifu_layout.setVisibility(View.VISIBLE);
								seller_quxiao_tex.setText("退款成功");
								quxiaobtn_layout.setVisibility(View.VISIBLE);
							}else if(refundtype==10){
								order_state_txt.setText("管理员拒绝");
								order_state_txt.setTextColor(Color.parseColor("#FF5F01"));
								order_payment_layout.setVisibility(View.GONE);
								order_shifu_layout.setVisibility(View.VISIBLE);
								seller_quxiao_tex.setText("申请退款");
								quxiaobtn_layout.setVisibility(View.GONE);
							}
						}
					}
					// Each row is unit price, count and their product. The pickup row counts
					// adults and children only, matching the total computed above.
					adult_price_txt.setText(String.valueOf(adultprice));
					adult_num_txt.setText(String.valueOf(adult));
					adult_countprice_txt.setText(String.valueOf(adultprice* adult));
					child_price_txt.setText(String.valueOf(childprice));
					child_num_txt.setText(String.valueOf(child));
					child_countprice_txt.setText(String.valueOf(childprice* child));
					baby_price_txt.setText(String.valueOf(babyprice));
					baby_num_txt.setText(String.valueOf(baby));
					baby_countprice_txt.setText(String.valueOf(babyprice* baby));
					
					
					jiesong_price_txt.setText(String.valueOf(takeprice));
					jiesong_num_txt.setText(String.valueOf(adult+child));
					jiesong_countprice_txt.setText(String.valueOf((adult+child)*takeprice));
					danfangcha_price_txt.setText(String.valueOf(danfangcha_singleroomprice));
					danfangcha_num_txt.setText(String.valueOf(danfangcha_num));
					danfangcha_countprice_txt.setText(String.valueOf(danfangcha_zongjiee));
					
					
					// This total is shown only until the setText below replaces it with
					// totalprijia. With the numbers above it reads 3050 before becoming 2950.
					line_zongjiage.setText(String.valueOf(danfangcha_zongjiee+jiesuanzong+promotionprice));
					line_dikoujine.setText(String.valueOf(hongbaoprice));
					// couponsubtract is a Double, so a null value is shown as the text "null".
					order_juan_txt.setText(""+String.valueOf(couponsubtract));
					order_lijian_txt.setText(""+String.valueOf(subtract));
					// When payamount is 0 or less, the paid amount keeps its layout text.
					if(payamount>0){
					order_shifu_txt.setText(String.valueOf(payamount));
					}
					// This view shows the order code; the settlement sum view is filled only by
					// the receiver's pickup branch.
					line_jiesuanzong.setText(""+ordercode);
					line_zongjiage.setText(String.valueOf(totalprijia));
				}
			} catch (Exception e) {
				e.printStackTrace();
				// The dialog may already be closed by the first call at the top of this case.
				closeDialog();
			}
				break;
			// Shared by Submit and NameDelguest. Code 200 shows the success toast and closes the
			// screen; any other code, including the starting 0 after a null response, shows the
			// failure toast and keeps the screen open.
			case WHAT_DTD_SUCCESS:
				closeDialog();
				if(code==200){
					SystemInfoUtil.showToast(getApplicationContext(), R.string.order_success1);
					finish();
				}else{
					SystemInfoUtil.showToast(getApplicationContext(), R.string.order_faily);
				}
				break;
			// The screen closes in both outcomes; on failure the server's own message is shown.
			case CANCELLATIONS:
				closeDialog();
				if(code==200){
					SystemInfoUtil.showToast(getApplicationContext(), R.string.order_success);
					finish();
				}else{
					SystemInfoUtil.showToast(getApplicationContext(), Msg);
					finish();
				}
				break;
			// Clientsname shows no dialog of its own, so the closeDialog call above dismisses
			// whichever loading dialog is current, possibly before the order data arrive.
			case CLIENTSNAME:
				closeDialog();
				if (msg.obj != null) {
					ArrayList<Person> orderlogLoad = (ArrayList<Person>) msg.obj;
					if (orderlogLoad != null && orderlogLoad.size() > 0) {
						for (Person person : orderlogLoad) {
							person.setIschoose("3");
						}
						if (orderlogLoad.size() > 0) {
							// danfangcha_singleroomprice takes each guest's value in turn, and the
							// total is recomputed as the count times the current price. Example:
							// guests with 200, 0 and 300 give count 2 and total 2*300 = 600, and
							// the price field ends at 300.
							for (int i = 0; i < orderlogLoad.size(); i++) {
								tiaojia_price = Integer.parseInt(String.valueOf(orderlogLoad.get(i).getAdjustprice()));
								danfangcha_singleroomprice = Integer.parseInt(String.valueOf(orderlogLoad.get(i).getSingleroom()));
								if(danfangcha_singleroomprice>0){
									danfangcha_num=danfangcha_num+1;
									danfangcha_zongjiee=danfangcha_num*danfangcha_singleroomprice;
								}
							}
						}
						
					
						// Guests are added after being marked; the list is appended to, not
						// replaced.
						listData.addAll(orderlogLoad);
					}
				}
				break;
				
			case WHAT_DID_LOAD_SHUTTLE:
				closeDialog();
				// Clientsname sends this code with no object when the guest list is empty, and
				// that message changes nothing but the dialog.
				if (msg.obj != null) {
					ArrayList<Line> logLoad = (ArrayList<Line>) msg.obj;
					mendLogData.addAll(logLoad);
					if(takeid>0){
						String takeids=String.valueOf(takeid);
						// The search starts at index 1, so the first entry is never matched; every
						// match sets the label, so the last matching title stays.
						for (int i = 1; i < mendLogData.size(); i++) {
						String id=mendLogData.get(i).getId();
						if (id.equals(takeids)) {
							jiesong_textview.setText(mendLogData.get(i).getTitle());
						}
					}
					}else{
						// More than one entry means at least one beyond the first, which is the
						// case that shows the choose-pickup prompt.
						if(mendLogData.size()>1){
							jiesong_textview.setText("请选择接送地");
						}else{
							jiesong_textview.setText("暂无接送地");
						}
					}
				}
				break;
			case WHAT_NAME_DELGUEST_SHUTTLE:
				closeDialog();
				// Here success is code 1, not the 200 used by the other request cases, and the
				// screen closes in both outcomes.
				if(code==1){
					SystemInfoUtil.showToast(getApplicationContext(), R.string.del_sc);
					finish();
				}else{
					SystemInfoUtil.showToast(getApplicationContext(), R.string.order_faily);
					finish();
				}
				break;
			}
		}
	};
	/**
	 * Loads the guest list without a dialog. A non-empty list goes to CLIENTSNAME; a null or empty
	 * one sends a bare WHAT_DID_LOAD_SHUTTLE, which only closes the current dialog.
	 */
	private void Clientsname() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				ArrayList<Person> loadDataList = getData(orderid);
				if (loadDataList != null && loadDataList.size() > 0) {
					Message msg = mUIHandler.obtainMessage(CLIENTSNAME);
					msg.obj = loadDataList;
					msg.sendToTarget();
				} else {
					mUIHandler.sendEmptyMessage(WHAT_DID_LOAD_SHUTTLE);
				}
			}
		}).start();
	}
	private ArrayList<Person> getData(String orderid) {
		ArrayList<Person> businesses = null;
		String refreshLogStr = HttpUtils.getClientsnameInfo(orderid);
		// Only an exact empty-string response skips parsing and returns null.
		if (!"".equals(refreshLogStr)) {
			businesses = JsonUtils.parseClientsnameList(refreshLogStr);
		}
		return businesses;
	}

	/**
	 * Sends the same update request as Submit but with selleropeartorid as the last argument, and
	 * reports through WHAT_DTD_SUCCESS with code 200 as success.
	 */
	private void NameDelguest() {
		progressDialog = MyProgress.createLoadingDialog(
				Buyers_Order_DetailsActivity.this, "数据加载中......");
		progressDialog.show();
		new Thread(new Runnable() {
			public void run() {
				String logStr = HttpUtils.putOrder_Revisioninfo(orderid,
						companyid, platforms, guestinfo, otherinfo,
						delinfo, memberid, readmemberid, selleropeartorid);
				ArrayList<Main_Success> mLogList = new ArrayList<Main_Success>();
				if (logStr != null) {
					List<Main_Success> ls = JsonUtils
							.parseIntegral_Exchangeinfoinfo(logStr);
					for (Main_Success body : ls) {
						code = body.getCode();
						Msg = body.getMessage();
						mLogList.add(body);
					}
				}

				Message msg = mUIHandler.obtainMessage(WHAT_DTD_SUCCESS);
				msg.obj = mLogList;
				msg.sendToTarget();
			}
		}).start();
	}
	/**
	 * Fetches pickup entries for dateid and always posts a list, empty when the response is null,
	 * so the handler takes its no-pickup-selected branch when takeid is 0.
	 */
	private void Shuttile() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				String logStr = HttpUtils.doXianLuInfo(dateid);
				ArrayList<Line> mLogList = new ArrayList<Line>();
				if (logStr != null) {
					List<Line> ls = JsonUtils.parseShouttleLineList(logStr);
					for (Line body : ls) {
						mLogList.add(body);
					}
				}
				Message msg = mUIHandler
						.obtainMessage(WHAT_DID_LOAD_SHUTTLE);
				msg.obj = mLogList;
				msg.sendToTarget();
			}
		}).start();
	}
	@Override
	public void onResume() {
		super.onResume();
		// Records a page event and starts the analytics session timer; onPause stops it.
		MobclickAgent.onEvent(this, "Buyers_Order_DetailsActivity");
		MobclickAgent.onResume(this); 
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);   //统计时长
	}
	/**
	 * Turns backtime in seconds into a yyyy-MM-dd HH:mm:ss string in the default time zone, parses
	 * it back, adds num days with Calendar (a negative num goes back), and formats it again. If
	 * any step throws, the result is "".
	 */
	public String plusDay(int num,long backtime) throws ParseException {       
        Date currdate = null;       
        String enddate = "";       
        try {       
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Long value=Long.valueOf(backtime);
            String newDate=format.format(new Date(value * 1000));
            currdate = format.parse(newDate);
            System.out.println("现在的日期是：" + currdate);       
            Calendar ca = Calendar.getInstance();       
            ca.setTime(currdate);
            //设置需要增加的时间       
            ca.add(Calendar.DATE, num);  //负数是天减去时间 
            currdate = ca.getTime(); 
            enddate = format.format(currdate);
            System.out.println("增加天数以后的日期：" + enddate);       
        } catch (Exception e) {       
            e.printStackTrace();       
        }       
        return enddate;    
    }
	/**
	 * Parses a yyyy-MM-dd HH:mm:ss string back into epoch seconds. If parsing fails, for example
	 * on the "" that plusDay returns after an error, date keeps the current time and the current
	 * time in seconds is returned.
	 */
	public static long getStringToDate(String time) { 
	    SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); 
	    Date date = new Date();
	    try{
	     date = sf.parse(time);
	     }catch(Exception e){
	     e.printStackTrace();
	    }
	    return date.getTime() / 1000;
	}
	/**
	 * Handles the four kinds of result broadcast. The checks run in a fixed order: guest edit,
	 * cancel, refund, pickup. Only the first match acts, so an intent carrying the guest-edit
	 * extra never reaches the later branches.
	 */
	public class SendCityBroadCast extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if ("com.neter.broadcast.receiver.Buyers_Order_DetailsActivity".equals(intent.getAction())) {
				String yongkemingdan = intent.getStringExtra("yongkemingdan");
				String jiesong = intent.getStringExtra("jiesong");
				String quxiao = intent.getExtras().getString("order_quxiao");
				String order_tuikuan = intent.getExtras().getString("order_tuikuan");
				// Builds a Person from the extras, using the current field values as defaults for
				// missing ints. It replaces the guest with the same id at the same index. When no
				// id matches, positions stays -1 and listData is left as it was.
				if(!"".equals(yongkemingdan)&&yongkemingdan!=null&&"yongkemingdan".equals(yongkemingdan)){
					username = intent.getStringExtra("title");
					tels = intent.getStringExtra("mobile");
					shenfen = intent.getStringExtra("idcard");
					tiaojia=intent.getIntExtra("adjustprice", tiaojia);
					beizhu = intent.getStringExtra("remark");
					gender=intent.getIntExtra("gender", gender);
					shifu=intent.getIntExtra("shifu", shifu);
					leixing=intent.getIntExtra("Category", leixing);
					personid = intent.getStringExtra("yongkeid");
					positions = -1;
					// The loop does not stop at the first hit, so with duplicate ids the last
					// matching index is used.
					for (int i = 0; i < listData.size(); i++) {
						if (listData.get(i).getId().equals(personid)) {
							positions = i;
						}
					}
					singleroom1=intent.getIntExtra("youke_singleroom", youke_singleroom);
					
					Person person = new Person();
					person.setTitle(username);
					person.setIdcard(shenfen);
					person.setMobile(tels);
					// setId("0") is followed by setId(personid), so the person keeps the id from
					// the broadcast.
					person.setId("0");
					person.setAdjustprice(tiaojia);
					person.setCategory(leixing);
					person.setDetail(beizhu);
					person.setGender(gender);
					person.setSingleroom(singleroom1);
					person.setId(personid);
					if (positions >= 0 && positions < listData.size()) {
						listData.remove(positions);
						listData.add(positions, person);
					}
				}else if(quxiao != null && !quxiao.equals("")&& "order_quxiao".equals(quxiao)){
					// Reloads only the order fields; the guest list and single-room totals already
					// on screen are kept.
					getOrderInfo();
				}else if(order_tuikuan != null && !order_tuikuan.equals("")&& "order_tuikuan".equals(order_tuikuan)){
					getOrderInfo();
				}else if (!"".equals(jiesong)&& jiesong != null) {
					try {
						takeprice=app.getJiesongprice();
						jiesongtitle=app.getJiesongtitle();
						jiesongid=app.getJiesongid();
						
						if(!"".equals(jiesongtitle)&&jiesongtitle!=null&&"不限".equals(jiesongtitle)){
							jiesongid="0";
						}
						tag=app.getJiesongtag();
						if(!"".equals(jiesongtitle)&&jiesongtitle!=null&&"不限".equals(jiesongtitle)){
							jiesongid="0";
						}
						// Titles longer than 17 characters are cut to their first 17 and followed
						// by "...".
						if(jiesongtitle.length()>17){
							jiesong_textview.setText(SystemInfoUtil.SubString(jiesongtitle, 0, 17)+"...");
						}else{
						jiesong_textview.setText(jiesongtitle);
						}
						if(!"".equals(jiesongid)&&jiesongid!=null){
							takeid=Integer.parseInt(jiesongid);
						}
						// Same formulas as the load handler, but here the single-room values
						// already reflect the guest list, and the settlement sum view is filled
						// too.
						int jiesuanzong = adultprice * adult + childprice * child
								+ babyprice * baby + (adult + child) * takeprice;
						int totalprijia = danfangcha_zongjiee + jiesuanzong - hongbaoprice + promotionprice;
						adult_price_txt.setText(String.valueOf(adultprice));
						adult_num_txt.setText(String.valueOf(adult));
						adult_countprice_txt.setText(String.valueOf(adultprice* adult));
						child_price_txt.setText(String.valueOf(childprice));
						child_num_txt.setText(String.valueOf(child));
						child_countprice_txt.setText(String.valueOf(childprice* child));
						baby_price_txt.setText(String.valueOf(babyprice));
						baby_num_txt.setText(String.valueOf(baby));
						baby_countprice_txt.setText(String.valueOf(babyprice* baby));
						
						
						jiesong_price_txt.setText(String.valueOf(takeprice));
						jiesong_num_txt.setText(String.valueOf(adult+child));
						jiesong_countprice_txt.setText(String.valueOf((adult+child)*takeprice));
						danfangcha_price_txt.setText(String.valueOf(danfangcha_singleroomprice));
						danfangcha_num_txt.setText(String.valueOf(danfangcha_num));
						danfangcha_countprice_txt.setText(String.valueOf(danfangcha_zongjiee));
						
						
						line_zongjiage.setText(String.valueOf(danfangcha_zongjiee+jiesuanzong+promotionprice));
						line_dikoujine.setText(String.valueOf(hongbaoprice));
						order_juan_txt.setText(""+String.valueOf(couponsubtract));
						// Unlike the load handler, the reduction text is replaced only when
						// subtract is positive; a null subtract throws here and ends the update.
						if(subtract>0){
							order_lijian_txt.setText(""+String.valueOf(subtract));
						}
						if(payamount>0){
							order_shifu_txt.setText(String.valueOf(payamount));
						}
						line_jiesuanzong.setText(""+ordercode);
						line_jiesuanzong_txt.setText(String.valueOf(jiesuanzong));
						line_dikoujine.setText(String.valueOf(hongbaoprice));
						line_zongjiage.setText(String.valueOf(totalprijia));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
	}
}
