/*
 * Drives the booking screen for one tour departure. It loads the line's prices, seats and flags,
 * lets the buyer set adult, child and baby counts, edit each traveller, and pick pickup,
 * red-envelope credit, invoice and operator, then posts the order. Network calls run on plain
 * threads that write shared fields and post a message to mUIHandler, which updates views on the
 * main thread. Choices made on other screens arrive through SendCityBroadCast and change the same
 * fields and lists, and onResume is called directly after each change to recompute the breakdown
 * and total. countdateList is the master traveller list, while adultpersonList, childpersonList
 * and babypersonList track which of its items belong to each category so a count change can swap
 * just that slice.
 */
package com.bravofen.ht.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bravofen.ht.adapter.LineitemAdapter;
import com.bravofen.ht.api.HttpUtils;
import com.bravofen.ht.bean.Customer;
import com.bravofen.ht.bean.Invoice;
import com.bravofen.ht.bean.Invoice_Details;
import com.bravofen.ht.bean.Line;
import com.bravofen.ht.bean.Line_Create;
import com.bravofen.ht.bean.Line_Item;
import com.bravofen.ht.bean.Main_Success;
import com.bravofen.ht.json.JsonUtils;
import com.bravofen.ht.util.ApplicationContext;
import com.bravofen.ht.util.MyProgress;
import com.bravofen.ht.util.Myappliaction;
import com.bravofen.ht.util.PersonUtil;
import com.bravofen.ht.util.SystemInfoUtil;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Implements OnItemClickListener only for the traveller ListView; onItemClick switches on the
 * parent view id, so other lists given this listener fall through to the default case.
 */
public class Buyers_Line_ReserveActivity extends Activity implements
		AdapterView.OnItemClickListener {
	/**
	 * 加载数据
	 */
	private static final int WHAT_DID_LOAD_DATA = 0;
	/**
	 * Codes for mUIHandler: WHAT_DID_LOAD_DATA is posted by both loadData and
	 * Companyname_loadData, and WHAT_DTD_SUCCESS by loadData1. Invoice results use the literal
	 * code 10. Nothing shown posts the other two codes.
	 */
	private static final int WHAT_DTD_SUCCESS = 1;
	private static final int WHAT_DID_LOAD_SHUTTLE = 2;
	private static final int WHAT_MEMBERS_SUCCESS = 3;
	/**
	 * Taken from the last Invoice parsed in Invoice_loadData. Only the value 1 lets ib_yes_check
	 * select an invoice in place; any other value makes that button open Invoice_SuccessActivity
	 * instead.
	 */
	private int chksealpath;
	private LinearLayout line_fapiao_layout;
	private ImageView ib_no_check;
	private ImageView ib_yes_check;
	private TextView fapiao_tianxie_txt;
	private LinearLayout fapiaotianxie_layout;
	/**
	 * Result code of the last order post. It is written on the loadData1 worker thread and read in
	 * the WHAT_DTD_SUCCESS case, where only 200 counts as success.
	 */
	private int code;
	private String message;
	private SendCityBroadCast sCast;
	/**
	 * Last leixing extra seen by the receiver. While it equals "hongbao", onResume re-reads the
	 * credit amount and ids from ApplicationContext instead of using bonusprices as it stands.
	 */
	private String leixing;
	private Dialog mDialog;
	private String buyercompanyid;
	private String lineid = "";
	private String buyerid;
	private String mobile;
	private String tel;
	private String contactname;
	private String dateid;
	private String jidiao_name;
	private TextView return_tex;
	private TextView title_name_Tex;
	private TextView lineDetails_yerprice;
	private TextView lineDetails_shengren;
	private TextView lineDetails_menshi_cr;
	private TextView lineDetails_menshi_et;
	private TextView lineDetails_jiesuan_cr;
	private TextView lineDetails_jiesuan_et;
	private TextView lineyuding_yermeshi_tx;
	private TextView adult_price_txt;
	private TextView adult_num_txt;
	private TextView adult_countprice_txt;
	private TextView child_price_txt;
	private TextView child_num_txt;
	private TextView child_countprice_txt;
	private TextView baby_price_txt;
	private TextView baby_num_txt;
	private TextView baby_countprice_txt;
	private TextView jiesong_price_txt;
	private TextView jiesong_num_txt;
	private TextView jiesong_countprice_txt;
	private TextView hongbao_price_txt;
	private TextView hongbao_num_txt;
	private TextView line_dikoujine;
	private TextView danfangcha_price_txt;
	private TextView danfangcha_num_txt;
	private TextView danfangcha_countprice_txt;
	private BaseAdapter adapter;
	private ArrayList<Line> mendLogData = new ArrayList<Line>();
	private LinearLayout lineDetails_yuding_layout;
	private EditText lineDetails_lxrname_yuding;
	private EditText lineDetails_lxrmb_yuding;
	private EditText lineDetails_lxrtl_yuding;
	private EditText lineDetails_lxrbzh_yuding;
	private LinearLayout line_fapiao_Imbut;
	private LinearLayout line_chanpin_layout;
	private LinearLayout line_tuanqi_layout;
	private TextView line_jidiao_txt;
	private String jidiao_telephone;
	private String startDates;
	private String endDates;
	private TextView line_tuanqi_txt;
	/**
	 * Seats still bookable. It is loaded as the server's surplus minus the travellers already in
	 * countdateList, then moves opposite to every count change, so the sum of the three counts
	 * plus surplus stays constant while editing.
	 */
	private int surplus;
	private String biaoti;
	private String groupnumber;
	private String jifen;
	private String integralbaby;
	private String integralchild;
	private Long endtime;
	private Long gotime;
	private String men ;
	private String adult;
	private String child ;
	private String baby;
	private String fax ;
	private int ordersite;
	private int website;
	private TextView zongjiage_tex;
	private String detail ;
	private String Line_FaPiao;
	private String fapiao_Name;
	private TextView hongbao_textview;// 可用红包
	/**
	 * Highest red-envelope credit for the line. Both hongbaoprice and hongprice come from
	 * getHongbaoprice: hongbaoprice caps the applied credit, while hongprice decides whether the
	 * credit hint is shown and is the default amount for a credit broadcast.
	 */
	private int hongbaoprice;
	private TextView order_hongbao_textview;// 使用红包
	private Myappliaction app;
	private String companyname;
	private LinearLayout lineDetails_hongbao_tx;
	private String selleropeartorid;
	private String companyid;
	private String memberid;
	/**
	 * Loaded with the line. When a flag is 0, the WHAT_DID_LOAD_DATA case hides that category's
	 * counter and buttons, so its count stays at "0".
	 */
	private int istakeadult;// 是否调整成人0不调整1调整
	private int istakechild;// 是否调整儿童0不调整1调整
	private int istakebaby;// 是否调整婴儿0不调整1调整
	private ListView listview_tourist;
	private int singleroom;
	private TextView mEditText;
	private ImageButton bAdd;
	private ImageButton bReduce;
	/**
	 * Prices copied from the line. The jiesuan_* values are the unit prices used in totals, while
	 * menshi_* are only displayed. Each *count variant adds jsprice so the header shows a
	 * per-person price that includes pickup.
	 */
	private int yerpricecout;
	private int menshi_et;
	private int menshi_etcount;
	private int menshi_cr;
	private int menshi_crcount;
	private int menshi_yercount;
	private int jiesuan_cr;
	private int jiesuan_crcount;
	private int jiesuan_et;
	private int jiesuan_etcount;
	private LinearLayout line_gongyingshangjidiao_layout;
	/**
	 * Set from jsprice only at submit time and sent as the order's take price.
	 */
	private int takeprice;
	private int hongprice;
	private String guests;
	private String guestlist;
	/**
	 * The one request code used by every startActivityForResult call here. This class defines no
	 * onActivityResult, so choices made on those screens are applied only when SendCityBroadCast
	 * receives them.
	 */
	private static final int camera_upload_imageRequestCode = 6;
	/**
	 * bonusprice is the credit sent with the order, computed at submit as the smaller of
	 * ApplicationContext.getPrice() and hongbaoprice. bonusprices is the working amount that
	 * onResume shows and subtracts.
	 */
	private int bonusprice;
	private int bonusprices;
	private TextView Child_mEditText;
	private ImageButton Child_bAdd;
	private ImageButton Child_bReduce;
	private TextView baby_mEditText;
	private ImageButton baby_bAdd;
	private ImageButton baby_bReduce;
	/**
	 * Master traveller list bound to lineitemAdapter and serialized as guests at submit. Items
	 * added by the counters also go into the matching category list below, and both lists are
	 * matched by equals when a slice is rebuilt or an entry is replaced.
	 */
	private ArrayList<Line_Item> countdateList = new ArrayList<Line_Item>();
	private ArrayList<Line_Item> childpersonList = new ArrayList<Line_Item>();
	private ArrayList<Line_Item> adultpersonList = new ArrayList<Line_Item>();
	private ArrayList<Line_Item> babypersonList = new ArrayList<Line_Item>();
	/**
	 * Holds the Line_Create built by submitOrder. The booking click empties it first, so each
	 * submit serializes a single order object.
	 */
	private ArrayList<Line_Create> otherList = new ArrayList<Line_Create>();
	/**
	 * Holds one Invoice_Details. It is filled by the invoice broadcast, or replaced by a
	 * placeholder in submitOrder when no invoice is chosen.
	 */
	private ArrayList<Invoice_Details> invoice_List = new ArrayList<Invoice_Details>();
	private LineitemAdapter lineitemAdapter;
	private Context mContext;
	private int youke_singleroom;
	private int singleroom1;
	private int Category;
	private int gender;
	private String pinyintitle;
	private String birthdate;
	private String birthplace;
	private String issueplace;
	private String issuedate;
	private String effectivedate;
	private String cardcategory;
	private String title;
	private String idcard;
	private String remark;
	/**
	 * Index of the traveller row last opened in onItemClick. The traveller branch of
	 * SendCityBroadCast replaces the item at this index, so the row must not have moved in the
	 * meantime.
	 */
	private int positionss;
	/**
	 * Per-person pickup price mirrored from app.getJiesongprice(). It is added to the adult and
	 * child unit prices in totals, never to the baby price.
	 */
	private int jsprice = 0;
	/**
	 * jiesongid and tag mirror the pickup id and tag stored in the app object. At submit they
	 * become takeid and taketype, but only when they are non-empty.
	 */
	private String jiesongid = "0";
	private String jiesongtitle = "";
	private TextView textviewjiesong;
	private LinearLayout buttonSubmit ;
	private ImageButton line_jiesong_Imbut ;
	private int total_num = 0;
	private int temp = 0;
	private int ettemp = 0;
	private int yrtemp = 0;
	/**
	 * Subtotal without the single-room supplement or the credit, recomputed on every onResume
	 * call.
	 */
	private int zongprice;
	private TextView lineyuding_jifenyinger_tx;
	private TextView lineyuding_jifenertong_tx;
	private TextView lineyuding_jifen_tx;
	/**
	 * Fixed values sent to the server: client goes into the order payload, and fromapp goes into
	 * the line detail query.
	 */
	private String client = "2";
	private String fromapp = "1";
	/**
	 * true means no invoice. It is the default and is what ib_no_check sets. false is set by
	 * ib_yes_check when chksealpath is 1, and it makes submitOrder require a filled invoice form.
	 */
	private Boolean Choice = true;
	private String type ="invoice";
	private String checkinvoiceid;
	private String expressAddressId;
	private String buyerCompanyId;
	private String invoiceCategory;
	private String invoiceTitle;
	private String invoiceType;
	private String operationId;
	private String operationName;
	private String hyinvoflg = "1";
	private String otherinfos;
	private String otherinfo;
	private List<String> namesList = new ArrayList<String>();
	private String invoiceinfo;
	/**
	 * Taken from the last Invoice parsed. When it is 1, the code-10 case hides the whole invoice
	 * section.
	 */
	private int status;
	private String taketype;
	private String takeid;
	private String hongbaoids;
	private String tag;
	/**
	 * Chooses the guest serializer at submit (converToJsons for 2, converToJson otherwise) and is
	 * passed on to the traveller editor.
	 */
	private int linecategory;
	 /**
	  * Reads the buyer's identity from the application object and the line, date and operator from
	  * the launching extras, which must carry lineid and dateid. loadData starts before
	  * initLayout; this works because mUIHandler belongs to the main thread, so the worker's
	  * message is handled only after onCreate returns, by which time every view is bound.
	  */
	 @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.buyers_line_reserve1);
		app = (Myappliaction) getApplication();
		mContext = this;
		buyerid = app.getId();
		buyercompanyid = app.getCompanyid();
		contactname = app.getRealname();
		mobile = app.getMobile();
		tel = app.getTel();
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		lineid = bundle.getString("lineid");
		dateid = bundle.getString("dateid");
		jidiao_name = bundle.getString("member");
		jidiao_telephone = bundle.getString("jidiao_telephone");
		clearJiesong();
		// ApplicationContext holds static credit state shared with other screens. Zeroing it here
		// means onResume and submit start with no credit and no envelope ids from an earlier
		// booking.
		ApplicationContext.setPrice(0);
		ApplicationContext.setRedEnvelope_id("");
		
		// Registered before any helper screen can be opened, so no selection broadcast is lost.
		RegisterBroadcast();
		loadData();
		initLayout();
		initListener();
		initListeneret();
		initListeneryer();
		// Created after initLayout so listview_tourist exists. The adapter starts empty and is
		// refilled through setData whenever countdateList changes.
		lineitemAdapter = new LineitemAdapter(this);
		listview_tourist.setAdapter(lineitemAdapter);
		listview_tourist.setOnItemClickListener(this);
	}

	/**
	 * Clears the pickup choice in the app object and copies the app's values back into jsprice,
	 * jiesongtitle, jiesongid and tag, so these fields and the app always agree after a reset or
	 * date change.
	 */
	private void clearJiesong() {// 不带接送地
		app.setJiesongprice(0);
		app.setJiesongtitle(null);
		app.setJiesongid(null);
		app.setJiesongtag(null);
		ApplicationContext.setJiesongid(null);
		jsprice = app.getJiesongprice();
		jiesongtitle = app.getJiesongtitle();
		jiesongid = app.getJiesongid();
		tag = app.getJiesongtag();
	}

	/**
	 * 注册广播接受者
	 */
	private void RegisterBroadcast() {
		// Listens for the single action that every selection screen uses; SendCityBroadCast tells
		// the senders apart by which extras are set. On API 33 and later it is registered as not
		// exported, so only broadcasts from this app are delivered. onDestroy unregisters it.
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
	 * 初始化布局
	 */
	private void initLayout() {
		// Binds every view and fills the contact fields from the account data read in onCreate. It
		// seeds the three counters with "0" before its closing onResume call, because onResume
		// parses those texts as integers. Most clickable views get their own viewClickListener,
		// which dispatches on view id.
		line_chanpin_layout = (LinearLayout) findViewById(R.id.line_chanpin_layout);// 产品
		line_gongyingshangjidiao_layout = (LinearLayout) findViewById(R.id.line_gongyingshangjidiao_layout);// 供应商
		line_tuanqi_layout = (LinearLayout) findViewById(R.id.line_tuanqi_layout);// 团期
		line_jidiao_txt = (TextView) findViewById(R.id.line_jidiao_txt);// 供应商
		line_tuanqi_txt = (TextView) findViewById(R.id.line_tuanqi_txt);
		line_fapiao_Imbut = (LinearLayout) findViewById(R.id.line_fapiao_Imbut);// 发票
		fapiaotianxie_layout = (LinearLayout) findViewById(R.id.fapiaotianxie_layout);//填写发票
		lineDetails_yerprice = (TextView) findViewById(R.id.lineyuding_yerprice_tx);// 婴儿价格
		lineDetails_shengren = (TextView) findViewById(R.id.lineyuding_shengrenshu_tx);// 剩余人数
		lineDetails_menshi_cr = (TextView) findViewById(R.id.lineyuding_mscrprice_tx);// 成人门市
		lineDetails_menshi_et = (TextView) findViewById(R.id.lineDetails_msetprice_tx);// 儿童门市
		lineDetails_jiesuan_cr = (TextView) findViewById(R.id.lineDetails_jscrprice_tx);// 结算成人
		lineDetails_jiesuan_et = (TextView) findViewById(R.id.lineDetails_jsetprice_tx);// 结算儿童
		lineyuding_yermeshi_tx = (TextView) findViewById(R.id.lineyuding_yermeshi_tx);// 婴儿门市
		lineDetails_lxrname_yuding = (EditText) findViewById(R.id.lineDetails_lianxirenname_tx);// 联系人名字
		lineDetails_lxrmb_yuding = (EditText) findViewById(R.id.lineDetails_lianxirenshouji_tx);// 联系人手机
		lineDetails_lxrtl_yuding = (EditText) findViewById(R.id.lineDetails_lianxirendianhua_tx);// 联系人电话
		lineDetails_lxrbzh_yuding = (EditText) findViewById(R.id.lineDetails_beizhu_tx);// 备注
		fapiao_tianxie_txt = (TextView) findViewById(R.id.fapiao_tianxie_txt);// 发票填写
		adult_price_txt = (TextView) findViewById(R.id.adult_price_txt);// 成人单价
		adult_num_txt = (TextView) findViewById(R.id.adult_num_txt);// 成人人数
		adult_countprice_txt = (TextView) findViewById(R.id.adult_countprice_txt);// 成人合计
		child_price_txt = (TextView) findViewById(R.id.child_price_txt);// 儿童单价
		child_num_txt = (TextView) findViewById(R.id.child_num_txt);// 儿童人数
		child_countprice_txt = (TextView) findViewById(R.id.child_countprice_txt);// 儿童合计
		baby_price_txt = (TextView) findViewById(R.id.baby_price_txt);// 婴儿单价
		baby_num_txt = (TextView) findViewById(R.id.baby_num_txt);// 婴儿人数
		baby_countprice_txt = (TextView) findViewById(R.id.baby_countprice_txt);// 婴儿合计
		ib_yes_check = (ImageView) findViewById(R.id.ib_yes_check);// 是否选择发票
		ib_no_check = (ImageView) findViewById(R.id.ib_no_check);// 是否选择发票
		jiesong_price_txt = (TextView) findViewById(R.id.jiesong_price_txt);// 接送单价
		jiesong_num_txt = (TextView) findViewById(R.id.jiesong_num_txt);// 接送数量
		jiesong_countprice_txt = (TextView) findViewById(R.id.jiesong_countprice_txt);// 接送合计
		hongbao_price_txt = (TextView) findViewById(R.id.hongbao_price_txt);// 红包单价
		hongbao_num_txt = (TextView) findViewById(R.id.hongbao_num_txt);// 红包数量
		line_dikoujine = (TextView) findViewById(R.id.line_dikoujine);// 红包合计
		danfangcha_price_txt = (TextView) findViewById(R.id.danfangcha_price_txt);// 单房差单价
		danfangcha_num_txt = (TextView) findViewById(R.id.danfangcha_num_txt);// 单房差数量
		danfangcha_countprice_txt = (TextView) findViewById(R.id.danfangcha_countprice_txt);// 单房差合计
		title_name_Tex = (TextView) findViewById(R.id.main_title);// 标题
		title_name_Tex.setText("线路预订");
		return_tex = (TextView) findViewById(R.id.main_ivTitleBtnLeft);// 返回
		lineDetails_yuding_layout = (LinearLayout) findViewById(R.id.lineDetails_yuding_layout);// 预订线路
		buttonSubmit = (LinearLayout)findViewById(R.id.buttonSubmit);//接送
		line_fapiao_layout = (LinearLayout) findViewById(R.id.line_fapiao_layout);// 发票
		lineDetails_lxrname_yuding.setText(contactname);
		lineDetails_lxrmb_yuding.setText(mobile);
		lineDetails_lxrtl_yuding.setText(tel);
		line_jidiao_txt.setText(jidiao_name);
		hongbao_textview = (TextView) findViewById(R.id.hongbao_textview);// 可用红包
		order_hongbao_textview = (TextView) findViewById(R.id.order_hongbao_textview);// 使用红包
		lineDetails_hongbao_tx = (LinearLayout) findViewById(R.id.lineDetails_hongbao_tx);// 红包拉链
		zongjiage_tex = (TextView) findViewById(R.id.zongjiage_tex);// 总价格
		listview_tourist = (ListView) findViewById(R.id.listview_tourist);// 游客信息列表
		// 中间成人的
		mEditText = (TextView) findViewById(R.id.et01);// 成人文本
		bAdd = (ImageButton) findViewById(R.id.bt01);// 成人加
		bReduce = (ImageButton) findViewById(R.id.bt02);// 成人减.
		mEditText.setText("0");
		// 儿童的
		Child_mEditText = (TextView) findViewById(R.id.child_et);// 儿童文本
		Child_bAdd = (ImageButton) findViewById(R.id.child_bt01);// 儿童加
		Child_bReduce = (ImageButton) findViewById(R.id.child_bt02);// 儿童减.
		Child_mEditText.setText("0");
		//婴儿的
		baby_mEditText = (TextView) findViewById(R.id.baby_et);// 婴儿文本
		baby_bAdd = (ImageButton) findViewById(R.id.baby_bt01);// 婴儿加
		baby_bReduce = (ImageButton) findViewById(R.id.baby_bt02);// 婴儿减.
		line_jiesong_Imbut = (ImageButton) findViewById(R.id.line_jiesong_Imbut);// 接送
		line_jiesong_Imbut.setOnClickListener( new viewClickListener());//接送
		baby_mEditText.setText("0");
		textviewjiesong = (TextView) findViewById(R.id.textview);//接送文本框
		lineDetails_yuding_layout.setOnClickListener( new viewClickListener());//预订按钮
		buttonSubmit.setOnClickListener( new viewClickListener());//接送
		zongjiage_tex.setOnClickListener( new viewClickListener());//总价格
		return_tex.setOnClickListener(new viewClickListener());//返回
		line_chanpin_layout.setOnClickListener(new viewClickListener());//产品
		line_tuanqi_layout.setOnClickListener(new viewClickListener());//团期
		line_fapiao_Imbut.setOnClickListener(new viewClickListener());//发票
		ib_yes_check.setOnClickListener(new viewClickListener());//是否选择发票
		ib_no_check.setOnClickListener(new viewClickListener());
		line_gongyingshangjidiao_layout.setOnClickListener(new viewClickListener());//供应商
		if (jiesongtitle != null &&!"".equals(jiesongtitle)) {
			textviewjiesong.setText(jiesongtitle); // 设置显示内容
		} else {
			textviewjiesong.setText("请选择接送地"); // 设置显示内容
		}
		// Draws the breakdown with zero travellers. The prices loadData fills may still be at
		// their defaults here; they are drawn again once WHAT_DID_LOAD_DATA arrives.
		onResume();
	}

	/**
	 * 成人人数的控制器 adult
	 */
	private void initListener() {
		// Adult counter. bAdd lowers the adult count by one and returns the seat to surplus, and
		// bReduce raises it by one only while surplus is above 0. After either change the adult
		// slice of countdateList is rebuilt for the new count and onResume recomputes the totals.
		bAdd.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The text only ever holds numbers written by Integer.toString or the initial "0",
				// so parsing here does not throw.
				int num = Integer.valueOf(mEditText.getText().toString());

				// At a count of 0 nothing changes and a toast says the count is already zero.
				if ((num - 1) >= 0) {
					surplus ++ ;
					if(surplus >= 0 ){
					num = num - 1;
					lineDetails_shengren.setText(String.valueOf(surplus)
							+ "人可预订");
					mEditText.setText(Integer.toString(num));
					men = mEditText.getText().toString().trim();
					child = Child_mEditText.getText().toString().trim();
					baby = baby_mEditText.getText().toString().trim();
					if(num>0){
					if ((adultpersonList != null) && adultpersonList.size() > 0) {
						// Old adult items are removed from countdateList by equality, then
						// PersonUtil supplies num items that are appended. Adults therefore move
						// to the end of the list: with A,A,C listed, lowering adults to 1 leaves
						// C,A.
						countdateList.removeAll(adultpersonList);
						adultpersonList.clear();

					}
					Log.v("tag", "num--" + num);
					List<Line_Item> adult;
					if (num < 1) {
						adult = PersonUtil.getSpinner_AdultItem(num);
					} else {
						adult = PersonUtil.getSpinner_AdultItem(num);
					}
					adultpersonList.addAll(adult);
					countdateList.addAll(adult);
					lineitemAdapter.setData(countdateList);
					} else {
						countdateList.removeAll(adultpersonList);
						adultpersonList.clear();
						lineitemAdapter.setData(countdateList);
					}
					// Recomputes the breakdown from the new counter text.
					onResume();
					}
				} else {

					SystemInfoUtil.showToast(mContext, "很抱歉！该选的人数已经为0");
				}

			}
		});

		bReduce.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				int num = Integer.valueOf(mEditText.getText().toString());
				// With surplus at 0 a toast reports no free seats and the count stays as it is.
				if(surplus > 0) {
					surplus -- ;
					if(surplus >= 0 ){
					num = num + 1;
					lineDetails_shengren.setText(String.valueOf(surplus)
							+ "人可预订");
					mEditText.setText(Integer.toString(num));
					if(num> 0){
					if ((adultpersonList != null) && adultpersonList.size() > 0) {
						countdateList.removeAll(adultpersonList);
						adultpersonList.clear();
					}
					List<Line_Item> adult;
					if (num > 1) {
						adult = PersonUtil.getSpinner_AdultItem(num);
					} else {
						adult = PersonUtil.getSpinner_AdultItem(num);
					}
					adultpersonList.addAll(adult);
					// The rebuilt slice is appended after the other categories, so indices seen by
					// onItemClick shift after every count change.
					countdateList.addAll(adult);
					lineitemAdapter.setData(countdateList);
					} else {
						countdateList.removeAll(adultpersonList);
						adultpersonList.clear();
						lineitemAdapter.setData(countdateList);
					}
					onResume();
					}
				} else {
					SystemInfoUtil.showToast(mContext, "很抱歉！余位不足；请核查");

				}

			}
		});
   
	}
	/**
	 * 儿童人数控制器 child
	 */
	private void initListeneret() {

		// Child counter. It uses the same scheme as the adult one but works on Child_mEditText and
		// childpersonList, with items from PersonUtil.getSpinner_ChildItem, and it shares the same
		// surplus.
		Child_bAdd.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				int num = Integer.valueOf(Child_mEditText.getText().toString());
				if ((num - 1) >= 0) {
					surplus ++ ;
					if(surplus >= 0 ){
					num = num - 1;
					lineDetails_shengren.setText(String.valueOf(surplus)
							+ "人可预订");
					Child_mEditText.setText(Integer.toString(num));
					if(num>0){
					if ((childpersonList != null) && childpersonList.size() > 0) {
						countdateList.removeAll(childpersonList);
						childpersonList.clear();
					}
					List<Line_Item> adult;
					if (num < 1) {
						adult = PersonUtil.getSpinner_ChildItem(num);
					} else {
						adult = PersonUtil.getSpinner_ChildItem(num);
					}
					childpersonList.addAll(adult);
					countdateList.addAll(adult);
					lineitemAdapter.setData(countdateList);
					}else {
						countdateList.removeAll(childpersonList);
						childpersonList.clear();
						lineitemAdapter.setData(countdateList);
					}
					
					onResume();
					}
				} else {

					SystemInfoUtil.showToast(mContext, "很抱歉！该选的人数已经为0");
				}

			}
		});

		Child_bReduce.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				int num = Integer.valueOf(Child_mEditText.getText().toString());
				// Raising the child count draws from the same surplus as adults, so the two
				// categories compete for the same seats.
				if (surplus> 0) {
					surplus -- ;
					if(surplus >= 0 ){
					num = num + 1;
					lineDetails_shengren.setText(String.valueOf(surplus)
							+ "人可预订");
					Child_mEditText.setText(Integer.toString(num));
					if(num> 0){
					if ((childpersonList != null) && childpersonList.size() > 0) {
						countdateList.removeAll(childpersonList);
						childpersonList.clear();
					}
					List<Line_Item> adult;
					if (num > 1) {
						adult = PersonUtil.getSpinner_ChildItem(num);
					} else {
						adult = PersonUtil.getSpinner_ChildItem(num);
					}
					childpersonList.addAll(adult);
					countdateList.addAll(adult);
					lineitemAdapter.setData(countdateList);
					}else {
						countdateList.removeAll(childpersonList);
						childpersonList.clear();
						lineitemAdapter.setData(countdateList);
					}
					onResume();
					}
				} else {
					SystemInfoUtil.showToast(mContext, "很抱歉！余位不足；请核查");

				}

			}
		});

	}

	// 红包和婴儿人数的控制器 baby
	private void initListeneryer() {
		// Wires the red-envelope row, then the baby counter, which follows the adult scheme on
		// baby_mEditText and babypersonList.
		lineDetails_hongbao_tx.setOnClickListener( new viewClickListener());//红包
		baby_bAdd.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				int num = Integer.valueOf(baby_mEditText.getText().toString());
				if ((num - 1) >= 0) {
					surplus ++ ;
					if(surplus >= 0 ){
						if(num >= 0){
					num = num - 1;
					lineDetails_shengren.setText(String.valueOf(surplus)
							+ "人可预订");
					baby_mEditText.setText(Integer.toString(num));
					if ((babypersonList != null) && babypersonList.size() > 0) {
						countdateList.removeAll(babypersonList);
						babypersonList.clear();
					}
					Log.v("tag", "num--" + num);
					List<Line_Item> adult;
					if (num < 1) {
						adult = PersonUtil.getSpinner_BabyItem(num);
					} else {
						adult = PersonUtil.getSpinner_BabyItem(num);
					}
					babypersonList.addAll(adult);
					countdateList.addAll(adult);
					lineitemAdapter.setData(countdateList);
						}else {
						countdateList.removeAll(babypersonList);
						babypersonList.clear();
						lineitemAdapter.setData(countdateList);
					}
					onResume();
				
					}
				} else {

					SystemInfoUtil.showToast(mContext, "很抱歉！该选的人数已经为0");
				}

			}
		});

		baby_bReduce.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				int num = Integer.valueOf(baby_mEditText.getText().toString());
				// Babies also take a seat from surplus, so they count toward the seat limit even
				// though pickup is never charged for them.
				if (surplus> 0) {
					surplus -- ;
					if(surplus >= 0 ){
						num = num + 1;
						if(num>0){
					lineDetails_shengren.setText(String.valueOf(surplus)
							+ "人可预订");
					baby_mEditText.setText(Integer.toString(num));
					if ((babypersonList != null) && babypersonList.size() > 0) {
						countdateList.removeAll(babypersonList);
						babypersonList.clear();
					}
					List<Line_Item> adult;
					if (num > 1) {
						adult = PersonUtil.getSpinner_BabyItem(num);
					} else {
						adult = PersonUtil.getSpinner_BabyItem(num);
					}
					babypersonList.addAll(adult);
					countdateList.addAll(adult);
					lineitemAdapter.setData(countdateList);
					}else {
						babypersonList.removeAll(babypersonList);
						childpersonList.clear();
						lineitemAdapter.setData(countdateList);
					}
						onResume();
						}
				} else {
					SystemInfoUtil.showToast(mContext, "很抱歉！余位不足；请核查");

				}

			}
		});

		
		
	}
	/**
	 * 组装订单和发票信息并提交订单
	 */
	
	private void submitOrder() {
		// Called only from the booking click, after it has checked travellers and contact data and
		// copied the form values into fields. It packs those fields into one Line_Create and
		// serializes otherList, then resolves invoice data. When Choice is false, the invoice form
		// must already have been filled through the broadcast, or a toast blocks the submit. When
		// Choice is true, a placeholder invoice replaces invoice_List. Only then does loadData1
		// post the order.
		try {
			Line_Create line_Create = new Line_Create();
			line_Create.setBuyercompanyid(buyercompanyid);
			line_Create.setBuyerid(buyerid);
			line_Create.setLineid(lineid);
			line_Create.setAdult(adult);
			line_Create.setBaby(baby);
			line_Create.setChild(child);
			line_Create.setFax(fax);
			line_Create.setMobile(mobile);
			line_Create.setDetail(detail);
			line_Create.setContactname(contactname);
			line_Create.setTel(tel);
			line_Create.setTakeid(takeid);// 接送地ID
			line_Create.setTakeprice(String.valueOf(takeprice));// 接送价格
			// Uses bonusprice, so the credit sent is already capped at hongbaoprice.
			line_Create.setHongbaoprice(String.valueOf(bonusprice));
			line_Create.setHongbaoids(hongbaoids);// 红包ID
			line_Create.setOrdersite(ordersite);
			line_Create.setClient(client);
			line_Create.setCompanyid(companyid);
			line_Create.setMemberid(memberid);
			line_Create.setTaketype(taketype);// 接送类型
	        line_Create.setSelleropeartorid(selleropeartorid);
			otherList.add(line_Create);
			otherinfos = JsonUtils.otherinfoToJson(otherList);
			// The serialized list is cut from index 1 to length-1 by SystemInfoUtil.SubString
			// before it is sent as otherinfo. The invoice JSON is handled the same way below.
			otherinfo = SystemInfoUtil.SubString(otherinfos, 1,
					otherinfos.length() - 1);
			if(Choice == false) {//需要填写发票信息
				// Line_FaPiao is set only by the invoice branch of the receiver, so choosing an
				// invoice without filling the form ends in the toast and no request.
				if(!("".equals(Line_FaPiao)) && Line_FaPiao != null && Line_FaPiao.equals("Line_FaPiao") ){

					String invoiceinfos = JsonUtils.InvoiceinfoToJson(invoice_List);
					invoiceinfo = SystemInfoUtil.SubString(invoiceinfos, 1,
							invoiceinfos.length() - 1);
					loadData1();//提交订单数据
				}else {
					SystemInfoUtil.showToast(mContext, R.string.line_fapiao);
				}
			}
			else {   //不需要填写发票信息
				
				Invoice_Details invoice_Details = new Invoice_Details();
				// Clearing first means only the placeholder is serialized, even if an invoice form
				// was filled earlier and the no-invoice option was chosen afterwards.
				invoice_List.clear();
				invoice_Details.setType(type);
				invoice_Details.setCheckinvoiceid("0");
				invoice_Details.setExpressAddressId("0");
				invoice_Details.setBuyerCompanyId(buyerCompanyId);
				invoice_Details.setInvoiceCategory("");
				invoice_Details.setInvoiceTitle("");
				invoice_Details.setInvoiceType("0");
				invoice_Details.setOperationId(operationId);
				invoice_Details.setOperationName(operationName);
				invoice_Details.setHyinvoflg("0");
				invoice_List.add(invoice_Details);
				String invoiceinfos = JsonUtils.InvoiceinfoToJson(invoice_List);
				invoiceinfo = SystemInfoUtil.SubString(invoiceinfos, 1,
						invoiceinfos.length() - 1);
				loadData1();//提交订单数据
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	/**
	 * Fetches the member list for the line's company on a worker thread and posts it under
	 * WHAT_DID_LOAD_DATA. The handler's view refresh and dialog close therefore run again when it
	 * arrives; that case does not read the Customer list beyond its null check.
	 */
	private void Companyname_loadData() {

		new Thread(new Runnable() {
			public void run() {

				// 网络加载数据
				String logStr = HttpUtils.GetordermemberlistInfo(companyid);
				ArrayList<Customer> mLogList = new ArrayList<Customer>();
				if (logStr != null) {
					System.err.println("ji掉返回数据" + logStr);
					for (Customer body : JsonUtils.parseLineTransferInfoList(logStr)) {
						mLogList.add(body);
					}
				}
				Message msg = mUIHandler.obtainMessage(WHAT_DID_LOAD_DATA);
				msg.obj = mLogList;
				msg.sendToTarget();
			}
		}).start();
	}

	/**
	 * 提交订单数据
	 */
	private void loadData1() {
		// Shows a blocking progress dialog and resets code to 0, so an empty or absent response
		// counts as failure. It then posts guestlist, dateid, otherinfo and invoiceinfo on a
		// worker thread. code and message keep the values of the last Main_Success parsed, and
		// WHAT_DTD_SUCCESS closes the dialog and branches on code.
		mDialog = MyProgress.createLoadingDialog(this, "数据提交中......");
		mDialog.show();
		code = 0;
		new Thread(new Runnable() {
			public void run() {
				
				// 网络加载数据
				String logStr = HttpUtils.postLine_Reserveinfo(guestlist,dateid, otherinfo,invoiceinfo);
				ArrayList<Main_Success> mLogList = new ArrayList<Main_Success>();
				if (logStr != null) {
					for (Main_Success body : JsonUtils
							.parseIntegral_Exchangeinfoinfo(logStr)) {
						code = body.getCode();
						message = body.getMessage();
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
	 * Dismisses whichever dialog loadData or loadData1 created last; before the first load mDialog
	 * is null and nothing happens.
	 */
	private void closeDialog() {
		if (mDialog != null) {
			mDialog.dismiss();
		}
	}
	/**
	 * Closes any open dialog before the window goes away and unregisters the receiver added in
	 * onCreate.
	 */
	public void onDestroy() {
		super.onDestroy();
		closeDialog();
		unregisterReceiver(sCast);
	}

	/**
	 * Built on the main thread, so every case runs on the UI thread and may touch views. Worker
	 * threads hand over most results through shared fields rather than msg.obj.
	 */
	private Handler mUIHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case WHAT_DID_LOAD_DATA:// 加载线路信息
				closeDialog();
				try {
					if (msg.obj != null) {
						
						// Categories the line does not allow have their counter and both buttons
						// hidden.
						if(istakechild ==0 ){
							Child_mEditText.setVisibility(View.GONE);
							Child_bAdd.setVisibility(View.GONE); 
							Child_bReduce.setVisibility(View.GONE); 
						}
                       if(istakebaby ==0 ){
                       baby_mEditText.setVisibility(View.GONE);
                       baby_bAdd.setVisibility(View.GONE); 
                       baby_bReduce.setVisibility(View.GONE); 
						}
                       if (istakeadult == 0) {
							mEditText.setVisibility(View.GONE);
							bAdd.setVisibility(View.GONE); 
							bReduce.setVisibility(View.GONE); 
                       }
						line_tuanqi_txt.setText(startDates);
						lineDetails_shengren.setText(String.valueOf(surplus)
								+ "人可预订");
						lineDetails_menshi_cr.setText(menshi_crcount + "");
						lineDetails_jiesuan_cr.setText(jiesuan_crcount + "");
						lineDetails_menshi_et.setText(menshi_etcount + "");
						lineDetails_jiesuan_et.setText(jiesuan_etcount + "");
						lineDetails_yerprice.setText(yerpricecout + "");
						lineyuding_yermeshi_tx.setText(menshi_yercount + "");
						// Totals are recomputed now that prices, surplus and the single-room price
						// are loaded.
						onResume();
						// hongprice decides whether the line accepts credit. The cap shown comes
						// from hongbaoprice, which is loaded from the same getter.
						if (hongprice > 0) {
							hongbao_textview.setText("此线路最高可抵用红包金额:￥"
									+ hongbaoprice);
							order_hongbao_textview.setVisibility(View.VISIBLE);
						} else {
							hongbao_textview.setText("此条线路不能使用红包");
						}
					}

				} catch (Exception e) {
					e.printStackTrace();
				}

				break;
			case WHAT_DTD_SUCCESS://提交订单
				closeDialog();
				
				// Success opens Line_SuccessActivity with the operator's phone. Any other code,
				// including the 0 left when nothing was parsed, opens Line_FailureActivity. This
				// activity stays on the back stack in both cases.
				if (code == 200) {
					
					Intent intent = new Intent(Buyers_Line_ReserveActivity.this,
							Line_SuccessActivity.class);
					intent.putExtra("jidiao_telephone", jidiao_telephone);
					Buyers_Line_ReserveActivity.this.startActivityForResult(intent, camera_upload_imageRequestCode);
				} else {
					Intent intent = new Intent(Buyers_Line_ReserveActivity.this,
							Line_FailureActivity.class);
					Buyers_Line_ReserveActivity.this.startActivity(intent);
				}
				break;
			case WHAT_DID_LOAD_SHUTTLE://接送
				closeDialog();
				if (msg.obj != null) {

					@SuppressWarnings("unchecked")
					ArrayList<Line> logLoad = (ArrayList<Line>) msg.obj;
					mendLogData.addAll(logLoad);

				}
				adapter.notifyDataSetChanged();

				break;
			case WHAT_MEMBERS_SUCCESS:// 加载产品经理数据
				if (msg.obj != null) {

					@SuppressWarnings("unchecked")
					ArrayList<Line> logLoad = (ArrayList<Line>) msg.obj;
					mendLogData.addAll(logLoad);

				}
				adapter.notifyDataSetChanged();

				break;
				
			// Posted by Invoice_loadData. Status 1 hides the invoice section, and Choice then
			// keeps its last value, true unless the user changed it.
			case 10:// 发票信息
				if(status ==1) {
					line_fapiao_layout.setVisibility(View.GONE);
				}
				break;	

			}

		}
	};

	/**
	 * 加载发票信息
	 */
	private void Invoice_loadData() {
		// Fetches invoice settings for the line's company and this buyer on a worker thread.
		// chksealpath, status and fapiao_Name keep the values of the last Invoice parsed, then
		// code 10 is posted. It is started from inside loadData's parse loop, after companyid has
		// been set.
		new Thread(new Runnable() {
			public void run() {

				// 网络加载数据
				String logStr = HttpUtils.GetInvoice_loadData(companyid, buyercompanyid);
				ArrayList<Invoice> mLogList = new ArrayList<Invoice>();
				if (logStr != null) {
					for (Invoice body : JsonUtils.parseInvoiceInfo(logStr)) {
						chksealpath = body.getChksealpath();
						status = body.getStatus();
						fapiao_Name = body.getTitle();
						mLogList.add(body);
					}
				}
				Message msg = mUIHandler.obtainMessage(10);
				msg.obj = mLogList;
				msg.sendToTarget();
				setProgressBarIndeterminateVisibility(false);
			}
		}).start();
	}
	
	/**
	 * Fetches the line details for the current dateid on a worker thread and copies them into
	 * fields. It runs at start and again whenever a new departure arrives through the broadcast.
	 * If the response holds several Line items, each overwrites the same fields so the last one
	 * wins, and each starts its own Companyname_loadData and Invoice_loadData.
	 */
	private void loadData() {
		mDialog = MyProgress.createLoadingDialog(this, "数据加载中......");
		mDialog.show();
		new Thread(new Runnable() {
			public void run() {

				// 网络加载数据

				String logStr = HttpUtils.getXianLuInfo(buyercompanyid, lineid,
						dateid,fromapp);
				ArrayList<Line> mLogList = new ArrayList<Line>();
				
				if (logStr != null) {
					for (Line body : JsonUtils.parseXianLuXianQingList(logStr)) {
						
						try {
							biaoti = body.getTitle();
							groupnumber = body.getGroupnumber();
							jifen = body.getIntegral();
							integralbaby = body.getIntegralbaby();
							integralchild = body.getIntegralchild();
							gotime = body.getGotime();
							endtime = body.getEndtime();
							SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
						    // gotime and endtime are in seconds, multiplied by 1000 for Date, and
						    // formatted as yyyy-MM-dd in the device time zone.
						    long lcc_time = Long.valueOf(gotime);
						    startDates = sdf.format(new Date(lcc_time * 1000));
						    SimpleDateFormat sdfs = new SimpleDateFormat("yyyy-MM-dd");
						    long lcc_times = Long.valueOf(endtime);
						    endDates = sdfs.format(new Date(lcc_times * 1000));
							companyname = body.getCompanyname();
							yerpricecout = body.getBabyprice();
							menshi_cr = body.getAdultpricemarket();
							menshi_et = body.getChildpricemarket();
							// These header prices include the current pickup price: an adult
							// market price of 1000 with jsprice 50 shows 1050.
							menshi_crcount = menshi_cr + jsprice;
							menshi_etcount = menshi_et + jsprice;
							menshi_yercount = body.getBabypricemarket();
							jiesuan_cr = body.getAdultprice();
							jiesuan_et = body.getChildprice();
							jiesuan_crcount=jiesuan_cr+jsprice;
							jiesuan_etcount=jiesuan_et+jsprice;
							hongbaoprice = body.getHongbaoprice();
							companyid = body.getCompanyid();
							hongprice = body.getHongbaoprice();
							istakeadult = body.getIstakeadult();
							istakechild = body.getIstakechild();
							istakebaby = body.getIstakebaby();
							singleroom = body.getSingleroom();
							// Subtracting the travellers already listed keeps surplus consistent
							// when a date change reloads: a server surplus of 10 with 3 listed
							// gives 7.
							surplus = body.getSurplus() - countdateList.size();// 减去已选的人数
							companyid = body.getCompanyid();
							memberid = body.getMemberid();
							selleropeartorid = memberid;
							website = body.getWebsite();
							linecategory  = body.getLinecategory();
							// Both follow-up loads use companyid, which is set above.
							Companyname_loadData();
							Invoice_loadData();
						} catch (NumberFormatException e) {
							e.printStackTrace();
						}

						mLogList.add(body);
					}

				}
				// msg.obj is always a list, possibly empty, so the handler's null check passes
				// even when the request returned nothing. The views then show the fields' earlier
				// or default values.
				Message msg = mUIHandler.obtainMessage(WHAT_DID_LOAD_DATA);
				msg.obj = mLogList;
				msg.sendToTarget();
				setProgressBarIndeterminateVisibility(false);
			}
		}).start();

	}

	
	/**
	 * 刷新价格明细和总价
	 */
	protected void onResume() {
		// Recomputes the breakdown and total from the counter texts, countdateList and the loaded
		// prices. It runs on the lifecycle resume and is also called directly after every counter
		// change and load, and each call also reports the MobclickAgent event and onResume. The
		// two branches differ only in where the credit comes from and in the single-room test.
		super.onResume();
		if (!(("").equals(leixing)) && leixing != null &&   "hongbao".equals(leixing)) {
			bonusprices = ApplicationContext.getPrice();
			hongbaoids = ApplicationContext.getRedEnvelope_id();
			// The credit is capped at the line's maximum: a stored amount of 80 with hongbaoprice
			// 50 shows and subtracts 50.
			if (bonusprices > hongbaoprice) {
				bonusprices = hongbaoprice;
				order_hongbao_textview.setText(new StringBuilder(
						String.valueOf(bonusprices)).append("元").toString());
				order_hongbao_textview.setVisibility(View.VISIBLE);
			} else {
				order_hongbao_textview.setText(new StringBuilder(
						String.valueOf(bonusprices)).append("元").toString());
				order_hongbao_textview.setVisibility(View.VISIBLE);
			}
			men = mEditText.getText().toString().trim();
			child = Child_mEditText.getText().toString().trim();
			baby = baby_mEditText.getText().toString().trim();
			int danfangnum = 0;
			int danfangcha = 0;
			int crprice = jiesuan_cr;
			int etprice = jiesuan_et;
			int crnum = Integer.parseInt(men);//成人人数
			int etnum = Integer.parseInt(child);//儿童人数
			int babynum = Integer.parseInt(baby);
			if (countdateList.size() > 0) {
			// Each traveller whose singleroom is 1 adds one room, and danfangcha is rooms times
			// singleroom: two flagged travellers at 300 give 600.
			for (int i = 0; i < countdateList.size(); i++) {
				youke_singleroom = countdateList.get(i).getSingleroom();
				if (youke_singleroom == 1) {
					danfangnum = danfangnum +1;
					 danfangcha = danfangnum*singleroom;
				}
			}
			}
	 
			 // Total = (pickup + adult price) × adults + (pickup + child price) × children + baby
			 // price × babies + single-room supplement − credit. Example: pickup 50, adult 1000 ×
			 // 2, child 600 × 1, baby 100 × 1, one room at 300 and credit 200 give 2100 + 650 +
			 // 100 + 300 − 200 = 2950.
			 int zongjia = (jsprice+crprice)*crnum+(jsprice+etprice)*etnum+yerpricecout*babynum+danfangcha-bonusprices;
			 zongprice = (jsprice+crprice)*crnum+(jsprice+etprice)*etnum+yerpricecout*babynum;
			// The adult and child subtotal rows exclude pickup. Pickup has its own row, counted as
			// adults plus children (3 × 50 = 150 in the example above).
			adult_price_txt.setText(new StringBuilder((String.valueOf(crprice)))
					.toString());// 成人单价
			adult_num_txt.setText(new StringBuilder((String.valueOf(crnum)))
					.toString());// 成人数量
			adult_countprice_txt
					.setText(new StringBuilder(
							(String.valueOf(crprice * crnum))).toString());// 成人合计
			child_price_txt.setText(new StringBuilder(
					(String.valueOf(etprice))).toString());// 儿童单价
			child_num_txt.setText(new StringBuilder((String.valueOf(etnum)))
					.toString());// 儿童数量
			child_countprice_txt.setText(new StringBuilder(
					(String.valueOf(etnum * etprice))).toString());// 儿童合计
			//baby
			baby_price_txt.setText(new StringBuilder(
					(String.valueOf(yerpricecout))).toString());//婴儿单价
			baby_num_txt.setText(new StringBuilder((String.valueOf(babynum)))
					.toString());// 婴儿数量
			baby_countprice_txt.setText(new StringBuilder(
					(String.valueOf(yerpricecout * babynum))).toString());// 婴儿合计
			jiesong_price_txt.setText(new StringBuilder(
					(String.valueOf(jsprice))).toString());// 接送单价
			jiesong_num_txt.setText(new StringBuilder(
					(String.valueOf(crnum + etnum))).toString());// 接送数量
			jiesong_countprice_txt.setText(new StringBuilder(
					(String.valueOf((crnum + etnum) * jsprice))).toString());// 接送合计
			hongbao_price_txt.setText(new StringBuilder(
					(String.valueOf(bonusprices))).toString());// 红包单价
			line_dikoujine.setText(new StringBuilder(
					(String.valueOf(bonusprices))).toString());// 红包合计
			danfangcha_price_txt.setText(new StringBuilder(
					(String.valueOf(singleroom))).toString());// 单房差单价
			danfangcha_num_txt.setText(new StringBuilder(
					(String.valueOf(danfangnum))).toString());// 单房差数量
			danfangcha_countprice_txt.setText(new StringBuilder(
					(String.valueOf(danfangcha))).toString());// 单房差合计
			line_dikoujine.setText(new StringBuilder((String.valueOf(bonusprices)))
					.toString());
			zongjiage_tex.setText(new StringBuilder((String.valueOf(zongjia)))
					.toString());// 总价格
		
		}else{
			// Same calculation without re-reading the credit; here a traveller counts toward the
			// supplement when singleroom is any positive value.
			men = mEditText.getText().toString().trim();
			child = Child_mEditText.getText().toString().trim();
			baby = baby_mEditText.getText().toString().trim();
			int danfangnum = 0;
			int danfangcha = 0;
			int crprice = jiesuan_cr;
			int etprice = jiesuan_et;
			int crnum = Integer.parseInt(men);//成人人数
			int etnum = Integer.parseInt(child);//儿童人数
			int babynum = Integer.parseInt(baby);
			if(countdateList.size()>0){
			for (int i= 0; i< countdateList.size(); i++) {
				youke_singleroom = countdateList.get(i).getSingleroom();
				if (youke_singleroom > 0) {
					danfangnum = danfangnum +1;
					 danfangcha = danfangnum*singleroom;
				}
			}
		}
			 zongprice = (jsprice+crprice)*crnum+(jsprice+etprice)*etnum+yerpricecout*babynum;
			 int zongjia = (jsprice+crprice)*crnum+(jsprice+etprice)*etnum+yerpricecout*babynum+danfangcha-bonusprices;
			adult_price_txt.setText(new StringBuilder((String.valueOf(crprice)))
					.toString());// 成人单价
			adult_num_txt.setText(new StringBuilder((String.valueOf(crnum)))
					.toString());// 成人数量
			adult_countprice_txt
					.setText(new StringBuilder(
							(String.valueOf(crprice * crnum))).toString());// 成人合计
			child_price_txt.setText(new StringBuilder(
					(String.valueOf(etprice))).toString());// 儿童单价
			child_num_txt.setText(new StringBuilder((String.valueOf(etnum)))
					.toString());// 儿童数量
			child_countprice_txt.setText(new StringBuilder(
					(String.valueOf(etnum * etprice))).toString());// 儿童合计
			//baby
			baby_price_txt.setText(new StringBuilder(
					(String.valueOf(yerpricecout))).toString());//婴儿单价
			baby_num_txt.setText(new StringBuilder((String.valueOf(babynum)))
					.toString());// 婴儿数量
			baby_countprice_txt.setText(new StringBuilder(
					(String.valueOf(yerpricecout * babynum))).toString());// 婴儿合计
			jiesong_price_txt.setText(new StringBuilder(
					(String.valueOf(jsprice))).toString());// 接送单价
			jiesong_num_txt.setText(new StringBuilder(
					(String.valueOf(crnum + etnum))).toString());// 接送数量
			jiesong_countprice_txt.setText(new StringBuilder(
					(String.valueOf((crnum + etnum) * jsprice))).toString());// 接送合计
			hongbao_price_txt.setText(new StringBuilder(
					(String.valueOf(bonusprices))).toString());// 红包单价
			line_dikoujine.setText(new StringBuilder(
					(String.valueOf(bonusprices))).toString());// 红包合计
			danfangcha_price_txt.setText(new StringBuilder(
					(String.valueOf(singleroom))).toString());// 单房差单价
			danfangcha_num_txt.setText(new StringBuilder(
					(String.valueOf(danfangnum))).toString());// 单房差数量
			danfangcha_countprice_txt.setText(new StringBuilder(
					(String.valueOf(danfangcha))).toString());// 单房差合计
			line_dikoujine.setText(new StringBuilder((String.valueOf(bonusprices)))
					.toString());
			zongjiage_tex.setText(new StringBuilder((String.valueOf(zongjia)))
					.toString());// 总价格
		}
		MobclickAgent.onEvent(this, "Buyers_Line_ReserveActivity");
		MobclickAgent.onResume(this);
	}

	/**
	 * Pairs with the MobclickAgent.onResume call in onResume so the analytics session is closed on
	 * pause.
	 */
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * Opens Buyers_InfoMationActivity for the tapped traveller with all of its current fields,
	 * plus the line's single-room price and linecategory. positionss records the row, so the
	 * edited traveller that comes back by broadcast lands in the same slot.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		switch (parent.getId()) {
		case R.id.listview_tourist://游客列表查看
			final Line_Item xianlu = countdateList.get(position);
			positionss = position;
			Intent intent = new Intent(this, Buyers_InfoMationActivity.class);
			Bundle mBundle = new Bundle();
			int Category = xianlu.getCategory();
			title = xianlu.getTitle();
			// mobile is overwritten with the traveller's number here. The order contact is read
			// again from lineDetails_lxrmb_yuding at submit, so this does not change what is sent
			// as the contact mobile.
			mobile = xianlu.getMobile();
			idcard = xianlu.getIdcard();
			remark = xianlu.getRemark();
			youke_singleroom = xianlu.getSingleroom();
			gender = xianlu.getGender();
			mBundle.putSerializable("XianLu", xianlu);
			mBundle.putInt("Category", Category);
			mBundle.putInt("gender", gender);
			mBundle.putString("title", title);
			mBundle.putString("mobile", mobile);
			mBundle.putString("idcard", idcard);
			mBundle.putString("remark", remark);
			mBundle.putString("cardcategory", xianlu.getCardcategory());
			mBundle.putString("birthdate", xianlu.getBirthdate());
			mBundle.putString("birthplace", xianlu.getBirthplace());
			mBundle.putString("issueplace", xianlu.getIssueplace());
			mBundle.putString("issuedate", xianlu.getIssuedate());
			mBundle.putString("effectivedate", xianlu.getEffectivedate());
			mBundle.putInt("singleroom", singleroom);
			mBundle.putInt("youke_singleroom", youke_singleroom);
			mBundle.putInt("linecategory",linecategory);
			intent.putExtras(mBundle);
			startActivity(intent);
			break;


		default:
			break;
		}
	}

	/*
	 * 自定义广播接受者
	 */
	public class SendCityBroadCast extends BroadcastReceiver {
		/**
		 * Handles the one action shared by several screens. The branches are tried in a fixed
		 * order (credit, invoice, departure, operator, pickup, then traveller edit) and only the
		 * first whose extra is non-empty runs, so an intent carrying several of these extras is
		 * handled only by the earliest match. leixing is stored before the test, whatever its
		 * value.
		 */
		@Override
		public void onReceive(Context context, Intent intent) {
			if ("com.neter.broadcast.receiver.Buyers_Order_DetailsActivity".equals(intent.getAction())) {
				leixing = intent.getStringExtra("leixing"); // 红包
				String jiesong = intent.getStringExtra("jiesong"); // 接送
				String fapiao = intent.getStringExtra("Line_FaPiao"); // 发票
				String jidiao = intent.getStringExtra("jidiao"); // 计调选择
				String detaid = intent.getStringExtra("id"); // 团期ID

				if (!("".equals(leixing)) && leixing != null
						&& "hongbao".equals(leixing)) {
					// The amount defaults to hongprice when the extra is absent, then is capped at
					// hongbaoprice. Because leixing is now "hongbao", the next onResume re-reads
					// the amount from ApplicationContext.
					bonusprices = intent.getIntExtra("hongprice", hongprice);
					if (bonusprices > hongbaoprice) {
						bonusprices = hongbaoprice;
						order_hongbao_textview
								.setText(new StringBuilder(String
										.valueOf(bonusprices)).append("元")
										.toString());
						order_hongbao_textview
								.setVisibility(View.VISIBLE);
					} else {
						order_hongbao_textview
								.setText(new StringBuilder(String
										.valueOf(bonusprices)).append("元")
										.toString());
						order_hongbao_textview
								.setVisibility(View.VISIBLE);
					}
				} else if (!("".equals(fapiao)) && fapiao != null
						&& fapiao.equals("Line_FaPiao")) {
					// Invoice form result. It marks the form as filled and builds the single
					// Invoice_Details from the extras, taking the title from the account's company
					// name and the operation id from the line's memberid. submitOrder relies on
					// Line_FaPiao being set here.
					Line_FaPiao = fapiao;
					fapiao_tianxie_txt.setText("已填写");
					type ="invoice";
					checkinvoiceid = "1";
					expressAddressId = intent.getStringExtra("expressAddressId");
					buyerCompanyId = buyercompanyid;
					invoiceCategory = intent.getStringExtra("invoiceCategory");
					invoiceTitle = app.getCompanyname();
					invoiceType = intent.getStringExtra("invoiceType");
					operationId = memberid;
					operationName = contactname;
					hyinvoflg= intent.getStringExtra("hyinvoflg");
					
					Invoice_Details invoice_Details = new Invoice_Details();
					invoice_Details.setType(type);
					invoice_Details.setCheckinvoiceid(checkinvoiceid);
					invoice_Details.setExpressAddressId(expressAddressId);
					invoice_Details.setBuyerCompanyId(buyerCompanyId);
					invoice_Details.setInvoiceCategory(invoiceCategory);
					invoice_Details.setInvoiceTitle(invoiceTitle);
					invoice_Details.setInvoiceType(invoiceType);
					invoice_Details.setOperationId(operationId);
					invoice_Details.setOperationName(operationName);
					invoice_Details.setHyinvoflg("1");
					invoice_List.clear();
					invoice_List.add(invoice_Details);
					
				}	 else if (!("".equals(detaid)) && detaid != null ) {//选中的团期ID
						// New departure. The pickup choice belongs to the old date, so it is
						// cleared before loadData fetches prices and seats for the new dateid.
						// Travellers already listed are kept and subtracted from the new surplus.
						dateid  = detaid;
						clearJiesong();// 接送地属于原团期
						textviewjiesong.setText("请选择接送地");
						loadData();
				}	 else if (!("".equals(jidiao)) && jidiao != null && jidiao.equals("jidiao")) {
					// The chosen operator replaces selleropeartorid, which otherwise equals the
					// line's memberid from loadData, and sets the phone passed to the success
					// screen.
					jidiao_name = intent.getStringExtra("contactname");
					jidiao_telephone = intent.getStringExtra("mobile");
					selleropeartorid = intent.getStringExtra("ids");
					line_jidiao_txt.setText(jidiao_name);
				}	 else if (!("".equals(jiesong)) && jiesong!= null ) {//接送
					try {
					// Pickup values are read from the app object, not from the intent. Titles
					// longer than 17 characters show their first 17 plus an ellipsis. Only the
					// header prices are updated here; the breakdown waits for the next onResume.
					jsprice = app.getJiesongprice();
					jiesongtitle = app.getJiesongtitle();
					jiesongid = app.getJiesongid();
					tag = app.getJiesongtag();
					if(jiesongtitle.length()>17){
						textviewjiesong.setText(SystemInfoUtil.SubString(jiesongtitle, 0, 17)+"...");
					} else {
					textviewjiesong.setText(jiesongtitle);
					}
					menshi_crcount = menshi_cr + jsprice;
					menshi_etcount = menshi_et + jsprice;
					jiesuan_crcount=jiesuan_cr+jsprice;
					jiesuan_etcount=jiesuan_et+jsprice;
					lineDetails_menshi_cr.setText(menshi_crcount + "");
					lineDetails_jiesuan_cr.setText(jiesuan_crcount + "");
					lineDetails_menshi_et.setText(menshi_etcount + "");
					lineDetails_jiesuan_et.setText(jiesuan_etcount + "");
					lineDetails_yerprice.setText(yerpricecout + "");
					lineyuding_yermeshi_tx.setText(menshi_yercount + "");
					
						
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				else {
					 // Traveller edit result. These fields are overwritten for every such
					 // broadcast. cardcategorys "2" rebuilds the item with the pinyin, birth and
					 // issue fields, "1" with the basic fields only, and any other value leaves
					 // every list unchanged.
					 String cardcategorys = intent.getStringExtra("cardcategorys");//游客类型
					 mobile = intent.getStringExtra("mobile");//电话
					 idcard = intent.getStringExtra("idcard");//证件号
					 remark = intent.getStringExtra("remark");//备注
					 singleroom1 = intent.getIntExtra("youke_singleroom", youke_singleroom);
					 gender = intent.getIntExtra("gender", gender);
					 Category = intent.getIntExtra("Category", Category);
					 title = intent.getStringExtra("title");//姓名
					 pinyintitle = intent.getStringExtra("pinyintitle");//姓名拼音
					 birthdate = intent.getStringExtra("birthdate");//出生日期
					 birthplace = intent.getStringExtra("birthplace");//出生地
					 issueplace = intent.getStringExtra("issueplace");//签发地
					 issuedate = intent.getStringExtra("issuedate");//签发日期
					 effectivedate = intent.getStringExtra("effectivedate");//有效期
					 cardcategory = intent.getStringExtra("cardcategory");//证件类型
					if (!("".equals(cardcategorys)) && cardcategorys != null
							&& "2".equals(cardcategorys)) {
						
						Line_Item line_Item = new Line_Item();
						line_Item.setTitle(title);
						line_Item.setMobile(mobile);
						line_Item.setIdcard(idcard);
						line_Item.setRemark(remark);
						line_Item.setSingleroom(singleroom1);
						line_Item.setGender(gender);
						line_Item.setCategory(Category);
						line_Item.setPinyintitle(pinyintitle);
						line_Item.setBirthdate(birthdate);
						line_Item.setBirthplace(birthplace);
						line_Item.setIssueplace(issueplace);
						line_Item.setIssuedate(issuedate);
						line_Item.setEffectivedate(effectivedate);
						line_Item.setCardcategory(cardcategory);
						// The edited item replaces the one at positionss in countdateList and,
						// matched by equals against the old item, in the category list chosen by
						// Category 0, 1 or 2. Later count changes can then still remove it from
						// countdateList.
						Line_Item old = countdateList.get(positionss);
						countdateList.remove(positionss);
						countdateList.add(positionss, line_Item);
						if (Category == 0) {
							temp = temp +1;
							replace(adultpersonList, old, line_Item);
						} else if (Category == 1){
							replace(childpersonList, old, line_Item);
							ettemp = ettemp +1;
						}else if (Category == 2){
							replace(babypersonList, old, line_Item);
							yrtemp = yrtemp +1;
						}
						lineitemAdapter.setData(countdateList);
					} else if (!("".equals(cardcategorys)) && cardcategorys != null
							&& "1".equals(cardcategorys)) {
						Line_Item line_Item = new Line_Item();
						line_Item.setTitle(title);
						line_Item.setMobile(mobile);
						line_Item.setIdcard(idcard);
						line_Item.setRemark(remark);
						line_Item.setSingleroom(singleroom1);
						line_Item.setGender(gender);
						line_Item.setCategory(Category);
						line_Item.setCardcategory(cardcategory);
						Line_Item old = countdateList.get(positionss);
						countdateList.remove(positionss);
						countdateList.add(positionss, line_Item);
						if (Category == 0) {
							temp = temp +1;
							replace(adultpersonList, old, line_Item);
						} else if (Category == 1){
							replace(childpersonList, old, line_Item);
							ettemp = ettemp +1;
						}else if (Category == 2){
							replace(babypersonList, old, line_Item);
							yrtemp = yrtemp +1;
						}
						lineitemAdapter.setData(countdateList);
					}
				}

			}
		}
	}

	/**
	 * Puts item where old was, found with indexOf and equals; if old is absent the list is left
	 * unchanged.
	 */
	private static void replace(List<Line_Item> list, Line_Item old, Line_Item item) {
		int k = list.indexOf(old);
		if (k >= 0) {
			list.set(k, item);
		}
	}

	/**
	 * Dispatches clicks by view id; each view gets its own instance, and no state is kept in it.
	 * Each case toggles the invoice choice, checks and submits the order, or opens a helper screen
	 * whose choice is applied when SendCityBroadCast receives it.
	 */
	class viewClickListener implements View.OnClickListener {
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.main_ivTitleBtnLeft:
				finish();
				break;
			case R.id.ib_yes_check:
				// An invoice can be selected in place only when chksealpath is 1; otherwise
				// Invoice_SuccessActivity opens and Choice keeps its value.
				if (chksealpath == 1) {
					ib_yes_check.setBackgroundResource(R.drawable.common_select_h);
					ib_no_check.setBackgroundResource(R.drawable.common_select_n);
					Choice = false;
					fapiaotianxie_layout.setVisibility(android.view.View.GONE);
				} else {
					Intent intent = new Intent(Buyers_Line_ReserveActivity.this,Invoice_SuccessActivity.class);
					startActivity(intent);
				}
				break;
			case R.id.ib_no_check:
				ib_yes_check.setBackgroundResource(R.drawable.common_select_n);
				ib_no_check.setBackgroundResource(R.drawable.common_select_h);
				Choice = true;
				fapiaotianxie_layout.setVisibility(android.view.View.GONE);
				break;
			case R.id.zongjiage_tex:
				SystemInfoUtil.showToast(mContext,"不能点击");
				break;
			case R.id.lineDetails_hongbao_tx://红包
				// Opens the red-envelope picker for the line's company. The chosen amount and ids
				// are later read from ApplicationContext, not from a result.
				Intent intent = new Intent(Buyers_Line_ReserveActivity.this,RedEnvelopeActivity.class);
				intent.putExtra("companyid",companyid);//线路所属公司ID
				startActivityForResult(intent, camera_upload_imageRequestCode);

				break;
			case R.id.line_gongyingshangjidiao_layout://供应商计调
				// Opens the operator picker for the line's company; the choice is applied by the
				// receiver's operator branch.
				Intent intents = new Intent(Buyers_Line_ReserveActivity.this,Seller_Line_TransferActivity.class);
				intents.putExtra("companyid",companyid);
				startActivityForResult(intents, camera_upload_imageRequestCode);

				break;
			case R.id.line_jiesong_Imbut://供应商接送
				// The pickup button and the buttonSubmit row both open the pickup list for the
				// current dateid.
				Intent intent1 = new Intent(Buyers_Line_ReserveActivity.this,Line_Details_ShuttleActivity.class);
				intent1.putExtra("dateid",dateid);//接送列表
				startActivityForResult(intent1, camera_upload_imageRequestCode);
				
				break;
			case R.id.buttonSubmit://供应商接送
				Intent intents1 = new Intent(Buyers_Line_ReserveActivity.this,Line_Details_ShuttleActivity.class);
				intents1.putExtra("dateid",dateid);//接送列表
				startActivityForResult(intents1, camera_upload_imageRequestCode);
				
				break;
			case R.id.line_tuanqi_layout://选团期
				Intent intent0 = new Intent(Buyers_Line_ReserveActivity.this,CalendarViewActivity.class);
				intent0.putExtra("lineid",dateid);//团期选择
				startActivityForResult(intent0, camera_upload_imageRequestCode);
				
				break;
			case R.id.line_fapiao_Imbut://发票
				// Passes the line's company name and id, and the invoice title from
				// Invoice_loadData, which stays null until that load finishes.
				Intent intenFapiao = new Intent(Buyers_Line_ReserveActivity.this,Line_FaPiaoActivity.class);
				intenFapiao.putExtra("companyname",companyname);//抬头
				intenFapiao.putExtra("companyid",companyid);//公司ID
				intenFapiao.putExtra("fapiao_Name",fapiao_Name);// 发票名称
				startActivityForResult(intenFapiao, camera_upload_imageRequestCode);
				
			break;
			case R.id.line_chanpin_layout://产品
				// Passes the title, group number, points, dates and single-room price loaded by
				// loadData; they are null or 0 if the load has not finished.
				Intent intent3 = new Intent(Buyers_Line_ReserveActivity.this,Line_ChanPinActivity.class);
				intent3.putExtra("biaoti",biaoti);
				intent3.putExtra("groupnumber",groupnumber);
				intent3.putExtra("jifen",jifen);
				intent3.putExtra("integralbaby",integralbaby);
				intent3.putExtra("integralchild",integralchild);
				intent3.putExtra("startDates",startDates);
				intent3.putExtra("endDates",endDates);
				intent3.putExtra("companyname",companyname);
				intent3.putExtra("singleroom",singleroom);
				startActivityForResult(intent3, camera_upload_imageRequestCode);
			break;	
			case R.id.lineDetails_yuding_layout:
				// At least one traveller is required; the break leaves the switch without
				// submitting. guests uses converToJsons when linecategory is 2 and converToJson
				// otherwise.
				if(countdateList.size() > 0) {
					if(linecategory ==2){
					guests = JsonUtils.converToJsons((ArrayList<Line_Item>) countdateList);
					}else {
					guests = JsonUtils.converToJson((ArrayList<Line_Item>) countdateList);
					}
				} else {
					SystemInfoUtil.showToast(mContext,R.string.line_renshu);
					break;
				}
				// The credit is re-read and capped: a stored 80 with hongbaoprice 50 sends 50. A
				// null id list becomes an empty string so the payload always has a value.
				hongbaoids = ApplicationContext.getRedEnvelope_id();
				if(hongbaoids==null){
					hongbaoids="";
				}
				bonusprices = ApplicationContext.getPrice();
				if(bonusprices>hongbaoprice){
					bonusprice = hongbaoprice;
				}else{
					bonusprice = bonusprices;
				}
				jsprice = app.getJiesongprice();// 接送单价
				jiesongtitle = app.getJiesongtitle();
				takeprice = jsprice;
				// takeid and taketype change only when a pickup is stored, so otherwise they keep
				// any earlier value, which is null at first.
				if(!("".equals(jiesongid)) && jiesongid != null ) {
					takeid  = jiesongid;
				}
				if(!("".equals(tag)) && tag != null ) {
					taketype  = tag;
				}
				
				// Snapshot of the form: counts come from the counter texts, and the contact fields
				// are read from the EditTexts, which replaces any values set elsewhere.
				guestlist = guests.toString().trim();
				fax = "";
				ordersite = website;
				adult = mEditText.getText().toString().trim();
				child = Child_mEditText.getText().toString().trim();
				baby = baby_mEditText.getText().toString().trim();
				contactname = lineDetails_lxrname_yuding.getText().toString();
				mobile = lineDetails_lxrmb_yuding.getText().toString();
				tel = lineDetails_lxrtl_yuding.getText().toString();
				detail = lineDetails_lxrbzh_yuding.getText().toString().trim();
				// otherList is emptied so submitOrder serializes only the new Line_Create.
				if(otherList != null && otherList.size()>0){
					otherList.removeAll(otherList);
					otherList.clear();
				}
				// The contact name and mobile must be non-empty before submitOrder runs; the phone
				// field and the remark may stay blank.
				if(!("".equals(contactname)) && contactname != null ) {
					if(!("".equals(mobile)) && mobile != null ) {
						submitOrder();
					} else {
						SystemInfoUtil.showToast(mContext, R.string.register_sjhm);
					}
				} else {
					SystemInfoUtil.showToast(mContext,R.string.line_name_reserver);
				}
				
			break;
	
			default:
				break;
			}
		}
	}
	
}
