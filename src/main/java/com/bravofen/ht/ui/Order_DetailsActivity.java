/*
 * Shows one order's details, fetched by the "orderId" intent extra, and lets the user confirm
 * stock or contact the supplier or customer. Network calls run on plain background threads that
 * write results into the activity's fields and then post a message to mUIHandler. The handler runs
 * on the main thread and turns those fields into view text and visibility. onCreate starts the
 * load, then binds views. A confirm-stock dialog sends a status update, and on a 200 code the
 * order is loaded again. A refunded order also triggers a second load for the refund account
 * details.
 */
package com.bravofen.ht.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bravofen.ht.adapter.Order_PersonAdapter;
import com.bravofen.ht.api.HttpUtils;
import com.bravofen.ht.bean.Main_Success;
import com.bravofen.ht.bean.Person;
import com.bravofen.ht.bean.OrderEntity;
import com.bravofen.ht.bean.Order_Refund;
import com.bravofen.ht.json.JsonUtils;
import com.bravofen.ht.util.CustomDialog;
import com.bravofen.ht.util.ListViewRun;
import com.bravofen.ht.util.Myappliaction;
import com.bravofen.ht.util.SystemInfoUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class Order_DetailsActivity extends Activity {
	/**
	 * Fixed values sent with every status update request from Order_UpdateOrderStatus; nothing in
	 * this class changes them.
	 */
	private String mark = "0";
	private String detail = "";
	private String operationName = "tt";
	private ScrollView scrollView;
	
	private String goTime;
	private String title;
	private String orderCode;
	private String name;
	private String mobile;
	private String alipay;
	private String bank;
	private String bankcode;
	private String b2cUserMobile;
	/**
	 * Refund account kind from the refund load: 1 makes the refund panel show alipay, any other
	 * value shows bank and bankcode.
	 */
	private int type;

	private int adult;
	private int child;
	private int baby;

	/**
	 * Per-person prices; the handler multiplies each by its head count, so the shown line totals
	 * are whole numbers with no decimals.
	 */
	private long adultPrice;
	private long childPrice;
	private long babyPrice;
	private String singleRoomAmount;
	private long couponAmount;

	/**
	 * Boxed Double, so it stays null until a load succeeds; string concatenation would print
	 * "null", and the refund subtraction would throw on unboxing.
	 */
	private Double totalPrice;

	/**
	 * Filled by getOrderInfo's worker thread and read by the handler and the click listener;
	 * together with pay_status, isPay and lineCategory they pick the status label and which
	 * actions apply.
	 */
	private int order_status;
	private int pay_status;
	private int isPay;

	private int lineCategory;
	private String responsiblemobile;
	private String contactId;
	private String id;
	private String Tel;
	private int status;
	private String orderId;
	private String ckMobile;

	private LinearLayout tixing_yinhang_layout;
	private LinearLayout b2c_tuikuan_layout;
	private LinearLayout line_zhifu_layout;
	private LinearLayout order_state_layout;

	private TextView line_ordercode_txt;
	private TextView main_ivTitleBtnLeft;
	private TextView main_title;
	private TextView lineyuding_biaoti_tx;
	private TextView order_contact_name_txt;
	private TextView order_contact_mobile_txt;
	private TextView order_contact_gotime_txt;
	private TextView order_contact_adult_txt;
	private TextView order_contact_child_txt;
	private TextView order_contact_baby_txt;
	private TextView line_jiesuanzong;
	private TextView line_adult_price;
	private TextView line_child_price;
	private TextView line_baby_price;
	private TextView line_hongbaodikou_price;
	private TextView line_shifu_price;
	private TextView line_singleRoom_price;
	private TextView line_adult_txt;
	private TextView line_child_txt;
	private TextView line_baby_txt;
	private TextView order_zhifu_txt;
	private TextView b2c_order_txt;
	private TextView order_state_txt;
	private TextView b2c_tuikuan_yinhang;
	private TextView b2c_tuikuan_kahao;
	private TextView b2c_tuikuan_shenqingren;
	private TextView b2c_tuikuan_jine;
	private TextView tixing_yinhangkahao_txt;
	private TextView tixing_yinhangxinxi_txt;

	private ImageView b2c_order_tel;
	private ImageView b2c_order_duanxin;
	private ImageButton order_state_Imbt;

	/**
	 * Message codes for mUIHandler; each background task posts exactly one of these when it
	 * finishes.
	 */
	private static final int CLIENTSNAME = 1;
	private static final int WHAT_DTD_SUCCESS = 0;
	private static final int WHAT_DID_LOAD_DATA = 2;
	private static final int WHAT_DID_TUIKUAN_DATA = 3;
	private static final String TAG = "tripshop";

	private ListViewRun gridview;
	private Order_PersonAdapter Orderadapter;

	private Context context;
	private Myappliaction app;
	/**
	 * Refilled by each CLIENTSNAME message; the adapter is handed this same list after every
	 * addAll.
	 */
	public List<Person> listData = new ArrayList<Person>();

	/**
	 * Result code from the last status update, written on the worker thread before
	 * WHAT_DTD_SUCCESS is posted, so the handler reads the fresh value.
	 */
	private int code;
	/**
	 * Multiplied by 250 to cap the person list's height, e.g. 5 gives 1250.
	 */
	private int total = 5;

	/**
	 * Created in a field initializer on the main thread, so it is bound to the main looper and
	 * every branch below may touch views.
	 */
	private Handler mUIHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case WHAT_DTD_SUCCESS:
			
				// 200 means the update succeeded; the order is reloaded so labels reflect the new
				// status. Any other code shows a failure toast, and the reload restores the status.
				if (code == 200) {
					getOrderInfo();
					SystemInfoUtil.showToast(context, R.string.order_success1);
				} else {
					getOrderInfo();
					SystemInfoUtil.showToast(context, "修改订单失败");
				}

				break;
			case CLIENTSNAME:
				if (msg.obj != null) {
					if (msg.obj != null) {
						@SuppressWarnings("unchecked")
						List<Person> orderlogLoad = (ArrayList<Person>) msg.obj;
						if (orderlogLoad != null && orderlogLoad.size() > 0) {
							for (Person my_Person : orderlogLoad) {
								// Every person loaded here gets the marker "3" before being added
								// to the adapter's list.
								my_Person.setIschoose("3");
							}

							int liststaus = orderlogLoad.size();

							listData.clear();
							listData.addAll(orderlogLoad);
							Orderadapter.setData(listData);

						}
					}
				}
				break;
			case WHAT_DID_LOAD_DATA:
				try {
					if (msg.obj != null) {
						String chanpintxt;
						// Long titles are cut: for a 40-character title, SubString gets 0 and 34
						// and "..." is appended; shorter titles show as they are.
						if (title.length() >= 36) {
							String a = SystemInfoUtil.SubString(
									title.toString(), 0, 34);
							chanpintxt = a + "...";
						} else {
							chanpintxt = title;
						}
						// lineCategory 1 always shows the payment row; other values hide it,
						// though the stock-confirm branch below can show it again.
						if (lineCategory == 1) {
							line_zhifu_layout.setVisibility(View.VISIBLE);
						} else {
							line_zhifu_layout.setVisibility(View.GONE);
						}

						lineyuding_biaoti_tx.setText(chanpintxt);
						order_contact_name_txt.setText(name);
						order_contact_mobile_txt.setText(mobile);
						order_contact_gotime_txt.setText(goTime);
						order_contact_adult_txt.setText(adult + "成人");
						order_contact_child_txt.setText(child + "儿童");
						order_contact_baby_txt.setText(baby + "婴儿");
						line_ordercode_txt.setText(orderCode);
						line_jiesuanzong.setText(totalPrice + "");
						// Line totals are price times count, e.g. adultPrice 1200 with adult 2
						// shows "2400".
						line_adult_price.setText((adultPrice * adult + ""));
						line_child_price.setText((childPrice * child + ""));
						line_baby_price.setText((babyPrice * baby) + "");
						line_hongbaodikou_price.setText(couponAmount + "");
						line_singleRoom_price.setText(singleRoomAmount + "");
						line_shifu_price.setText(totalPrice + "");
						line_child_txt.setText("x" + child);
						line_adult_txt.setText("x" + adult);
						line_baby_txt.setText("x" + baby);
						System.out.println("order_status====="+order_status);
						System.out.println("pay_status====="+pay_status);
						System.out.println("lineCategory====="+lineCategory);
						System.out.println("isPay====="+isPay);
						// Branch order sets priority: statuses 4, 5 and 6 win over pay_status, and
						// only an unpaid order reaches the lineCategory branches.
						if (order_status == 4) {
							// Starts the refund load in the background; its WHAT_DID_TUIKUAN_DATA
							// message fills the refund panel made visible just below.
							String_GetOrderTuiKuan();
							order_zhifu_txt.setText("已退款");
							b2c_tuikuan_layout.setVisibility(View.VISIBLE);
							order_state_layout.setVisibility(View.GONE);
							b2c_order_txt.setText("致电供应商");
						} else if(order_status == 5){
							order_zhifu_txt.setText("取消");
							order_state_layout.setVisibility(View.GONE);
							b2c_order_txt.setText("致电供应商");
						}else if(order_status == 6){
							order_zhifu_txt.setText("已出票");
							order_state_layout.setVisibility(View.GONE);
							b2c_order_txt.setText("致电供应商");
						} else if (pay_status == 1) {
							order_zhifu_txt.setText("已支付");
							order_state_layout.setVisibility(View.GONE);
							b2c_order_txt.setText("致电供应商");
						} else if (lineCategory == 0) {

							// For lineCategory 0 the user confirms stock; isPay 1 or order_status
							// 3 means this is already done, otherwise the confirm-stock button and
							// hint are shown.
							if (isPay == 1) {
								order_zhifu_txt.setText("待支付");
								order_state_layout.setVisibility(View.GONE);
								order_state_txt.setText("该笔订单您已确认库存，待您的客人支付。");
								b2c_order_txt.setText("致电供应商");
							} else {
								if (order_status == 3) {
									order_zhifu_txt.setText("待支付");
									order_state_txt.setText("该笔订单您已确认库存，待您的客人支付。");
									b2c_order_txt.setText("致电供应商");
								} else {
									order_zhifu_txt.setText("待您确认库存");
									b2c_order_txt.setText("确认库存");
									line_zhifu_layout.setVisibility(View.VISIBLE);
									order_state_layout.setVisibility(View.VISIBLE);
									order_state_txt.setText("该笔订单需要您手动确认，确认后，您的客人可立即在线支付。");
								}
							}
						} else if (lineCategory == 1) {
							// For lineCategory 1 the supplier confirms; order_status 8 means
							// confirmed and waiting for the customer to pay.
							if (order_status == 8) {
								order_zhifu_txt.setText("待支付");
								order_state_txt.setText("该笔订单供应商已确认库存，待您的客人支付。");
								b2c_order_txt.setText("致电供应商");
							} else {
								order_zhifu_txt.setText("待确认");
								order_state_txt.setText("该笔订单需要供应商手动确认，确认后，您的客人可立即 在线支付。");
								b2c_order_txt.setText("致电供应商");
							}
						}
					}
				} catch (Exception e) {
					// Any exception in the rendering above, such as title still being null after a
					// failed load, is only printed, and views set before it keep their values.
					e.printStackTrace();
				}

				break;
			case WHAT_DID_TUIKUAN_DATA:
				// Chooses the refund account layout: type 1 hides the bank row and relabels the
				// number field for an Alipay account.
				if(type==1){
					tixing_yinhangkahao_txt.setText("支付宝帐号");
					b2c_tuikuan_kahao.setText(alipay);
					b2c_tuikuan_shenqingren.setText(name);
					tixing_yinhang_layout.setVisibility(View.GONE);
					// Refund amount is total minus coupon, e.g. 1000.0 minus 50 shows "￥950.0",
					// since a Double minus a long yields a double.
					b2c_tuikuan_jine.setText("￥" + (totalPrice-couponAmount));
				}else{
					tixing_yinhangxinxi_txt.setText("开户银行");
					b2c_tuikuan_kahao.setText(bankcode);
					b2c_tuikuan_yinhang.setText(bank);
					b2c_tuikuan_shenqingren.setText(name);
					b2c_tuikuan_jine.setText("￥" + (totalPrice-couponAmount));
				}
				
			// No break above, so this case falls into default, which only breaks.
			default:
				break;
			}
		}
	};

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.b2c_order_details);
		app = (Myappliaction) getApplication();
		context = this;
		// orderId must be read before getOrderInfo, whose thread sends it in the request.
		orderId = getIntent().getStringExtra("orderId");
		// Starting the load before initView works because the result message is handled on the
		// main looper only after onCreate returns, when the views are bound.
		getOrderInfo();
		initView();
		initListener();
	}

	private void initView() {
		main_title = (TextView) findViewById(R.id.main_title);
		main_ivTitleBtnLeft = (TextView) findViewById(R.id.main_ivTitleBtnLeft);
		main_title.setText("订单详情");
		line_ordercode_txt = (TextView) findViewById(R.id.line_ordercode_txt);
		lineyuding_biaoti_tx = (TextView) findViewById(R.id.lineyuding_biaoti_tx);
		order_contact_name_txt = (TextView) findViewById(R.id.order_contact_name_txt);
		order_contact_mobile_txt = (TextView) findViewById(R.id.order_contact_mobile_txt);
		order_contact_gotime_txt = (TextView) findViewById(R.id.order_contact_gotime_txt);
		order_contact_adult_txt = (TextView) findViewById(R.id.order_contact_adult_txt);
		order_contact_child_txt = (TextView) findViewById(R.id.order_contact_child_txt);
		order_contact_baby_txt = (TextView) findViewById(R.id.order_contact_baby_txt);
		line_jiesuanzong = (TextView) findViewById(R.id.line_jiesuanzong);
		line_adult_price = (TextView) findViewById(R.id.line_adult_price);
		line_child_price = (TextView) findViewById(R.id.line_child_price);
		line_baby_price = (TextView) findViewById(R.id.line_baby_price);
		line_hongbaodikou_price = (TextView) findViewById(R.id.line_hongbaodikou_price);
		line_shifu_price = (TextView) findViewById(R.id.line_shifu_price);
		line_singleRoom_price = (TextView) findViewById(R.id.line_singleroom_price);
		line_child_txt = (TextView) findViewById(R.id.line_child_txt);
		line_adult_txt = (TextView) findViewById(R.id.line_adult_txt);
		line_baby_txt = (TextView) findViewById(R.id.line_baby_txt);
		b2c_order_tel = (ImageView) findViewById(R.id.b2c_order_tel);
		b2c_order_duanxin = (ImageView) findViewById(R.id.b2c_order_duanxin);
		line_zhifu_layout = (LinearLayout) findViewById(R.id.line_zhifu_layout);
		order_state_layout = (LinearLayout) findViewById(R.id.order_state_layout);
		tixing_yinhang_layout = (LinearLayout) findViewById(R.id.tixing_yinhang_layout);
		tixing_yinhangkahao_txt = (TextView) findViewById(R.id.tixing_yinhangkahao_txt);
		b2c_order_txt = (TextView) findViewById(R.id.b2c_order_txt);
		order_zhifu_txt = (TextView) findViewById(R.id.order_zhifu_txt);
		order_state_txt = (TextView) findViewById(R.id.order_state_txt);
		b2c_tuikuan_jine = (TextView) findViewById(R.id.b2c_tuikuan_jine);
		b2c_tuikuan_yinhang = (TextView) findViewById(R.id.b2c_tuikuan_yinhang);
		b2c_tuikuan_kahao = (TextView) findViewById(R.id.b2c_tuikuan_kahao);
		b2c_tuikuan_shenqingren = (TextView) findViewById(R.id.b2c_tuikuan_shenqingren);
		tixing_yinhangxinxi_txt = (TextView) findViewById(R.id.tixing_yinhangxinxi_txt);
		b2c_tuikuan_layout = (LinearLayout) findViewById(R.id.b2c_tuikuan_layout);
		gridview = (ListViewRun) findViewById(R.id.gridview);
		scrollView = (ScrollView) findViewById(R.id.scroll_view);

		// order_status is written by the background load started in onCreate, so this check sees
		// whatever value that thread has stored so far.
		if (order_status == 4) {
			b2c_tuikuan_layout.setVisibility(View.VISIBLE);
		}
		if (listData != null) {
			Orderadapter = new Order_PersonAdapter(this, this);
			gridview.setAdapter(Orderadapter);
			// Caps the person list at total * 250 and links it to the outer ScrollView so the two
			// can share scrolling.
			gridview.setMaxHeight(total * 250);
			scrollView.setFocusable(true);
			gridview.setParentScrollView(scrollView);
			// Sets an explicit height from the items present now; persons added later come through
			// the adapter's setData.
			setListViewHeightBased(gridview);
		}
	}

	private void initListener() {
		main_ivTitleBtnLeft.setOnClickListener(new viewClickListener()); // 返回
		b2c_order_tel.setOnClickListener(new viewClickListener()); // 拨打电话
		b2c_order_duanxin.setOnClickListener(new viewClickListener()); // 短信
		line_zhifu_layout.setOnClickListener(new viewClickListener());
	}

	class viewClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.main_ivTitleBtnLeft:
				finish();
				break;
			case R.id.b2c_order_tel: // 拨打电话
				// ACTION_CALL dials the order contact's mobile straight away, which needs the
				// CALL_PHONE permission.
				Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
						+ mobile));
				startActivity(intent);
				break;
			case R.id.b2c_order_duanxin: // 短信
				Intent intent1 = new Intent(context, ChatActivity.class);
				// Chat target id is app.getInvitation() with b2cUserMobile appended.
				intent1.putExtra("userId",
						app.getInvitation() + b2cUserMobile);
				startActivity(intent1);
				break;
			case R.id.line_zhifu_layout:
				System.out.println("order_status========="+order_status);
				// On a lineCategory 0 order, the confirm dialog opens only while isPay is 0 and
				// stock is not yet confirmed (order_status 3).
				if (lineCategory == 0) {
					if (isPay == 0) {
						if (order_status != 3) {
							showAlertDialog(v);
						}
					}
				} else {

					// Other categories call the supplier Tel, but only for the listed statuses or
					// a paid order; any other status does nothing.
					if (order_status == 1 || order_status == 4
							|| order_status == 5 || order_status == 6
							|| pay_status == 1 || order_status == 7
							|| order_status == 8 || order_status == 3) {
						Intent intent3 = new Intent(Intent.ACTION_CALL,
								Uri.parse("tel:" + Tel));
						startActivity(intent3);
					}
				}

				break;

			}
		}

	}

	/**
	 * Fetches the order on a worker thread, copies every field into the activity and posts
	 * WHAT_DID_LOAD_DATA.
	 */
	private void getOrderInfo() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				String logStr = HttpUtils.getB2c_OrderInfo(orderId);
				ArrayList<OrderEntity> mLogList = new ArrayList<OrderEntity>();

				// A null response leaves the fields unchanged, but the message is still posted
				// with an empty, non-null list, so the handler re-renders the previous values.
				if (logStr != null) {
					List<OrderEntity> logs = JsonUtils.getOrderInfo(logStr); // 解析json对象

					// Each entity overwrites the same fields, so the last one wins; Clientsname
					// parses the whole response again on every pass.
					for (OrderEntity test : logs) {
						Clientsname(logStr);
						title = test.getTitle();
						orderCode = test.getOrderCode();
						name = test.getName();
						mobile = test.getMobile();
						goTime = test.getGoTime();
						adult = test.getAdult();
						child = test.getChild();
						baby = test.getBaby();
						adultPrice = test.getAdultPrice();
						childPrice = test.getChildPrice();
						babyPrice = test.getBabyPrice();
						totalPrice = test.getTotalPrice();
						singleRoomAmount = test.getSingleRoomAmount();
						couponAmount = test.getCouponAmount();
						order_status = test.getOrderStatus();
						pay_status = test.getPayStatus();
						lineCategory = test.getLineCategory();
						isPay = test.getIsPay();
						responsiblemobile = test.getResponsiblemobile();
						contactId = test.getId();
						b2cUserMobile = test.getB2cUserMobile();
						Tel = test.getTel();
					}
				}
				// Posted after all fields are written, so the handler never reads a half-filled
				// order.
				Message msg = mUIHandler.obtainMessage(WHAT_DID_LOAD_DATA);
				msg.obj = mLogList;
				msg.sendToTarget();
			}
		}).start();
	}
	
	
	/**
	 * Loads refund account details for a refunded order; the last parsed entry wins, then
	 * WHAT_DID_TUIKUAN_DATA is posted.
	 */
	private void String_GetOrderTuiKuan() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				String logStr = HttpUtils.String_GetOrderTuiKuan(orderId);
				ArrayList<Order_Refund> mLogList = new ArrayList<Order_Refund>();

				if (logStr != null) {
					List<Order_Refund> log = JsonUtils.getOrder_RederInfo(logStr); // 解析json对象

					for (Order_Refund entity : log) {
						id = entity.getId();
						alipay = entity.getAlipay();
						status = entity.getStatus();
						bank = entity.getBank();
						type = entity.getType();
						bankcode = entity.getBankCode();
					}

				}
				Message msg = mUIHandler.obtainMessage(WHAT_DID_TUIKUAN_DATA);
				msg.obj = mLogList;
				msg.sendToTarget();
			}
		}).start();
	}

	/**
	 * Sends the current order_status, which the dialog has just set to 3, along with the fixed
	 * mark, detail and operationName values.
	 */
	private void Order_UpdateOrderStatus() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				code = 0;
				String logStr = HttpUtils.String_Order_UpdateOrderStatus(orderId,
						mark, order_status, detail, operationName);
				ArrayList<Main_Success> mLogList = new ArrayList<Main_Success>();

				if (logStr != null) {
					List<Main_Success> log = JsonUtils
							.parseIntegral_Exchangeinfoinfo(logStr); // 解析json对象

					// code keeps the last entity's value; with a null response it stays 0, so
					// the failure toast is shown.
					for (Main_Success entity : log) {
						code = entity.getCode();
						mLogList.add(entity);
					}
				}
				Message msg = mUIHandler.obtainMessage(WHAT_DTD_SUCCESS);
				msg.obj = mLogList;
				msg.sendToTarget();
			}

		}).start();

	}

	/**
	 * Runs on getOrderInfo's worker thread and passes the parsed persons to the main thread
	 * through CLIENTSNAME; an empty result sends what 4, which no handler case matches.
	 */
	private void Clientsname(String response) {
		ArrayList<Person> mLogList = new ArrayList<Person>();

		ArrayList<Person> loadDataList = JsonUtils
				.parseOrder_PersonListInfo(response.toString());

		if (loadDataList != null && loadDataList.size() > 0) {

			// 下载数据成功
			Message msg = mUIHandler.obtainMessage(CLIENTSNAME);
			msg.obj = loadDataList;
			msg.sendToTarget();
		} else {
			// 没有数据加载
			mUIHandler.sendEmptyMessage(4);
		}
	}

	/**
	 * Sizes the list to show every row without scrolling by measuring each adapter view with
	 * unspecified specs and adding divider gaps.
	 */
	private void setListViewHeightBased(ListView listView) {
		// 获取ListView对应的Adapter
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		}
		int totalHeight = 0;
		for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
			// listAdapter.getCount()返回数据项的数目
			View listItem = listAdapter.getView(i, null, listView);

			// 计算子项View 的宽高
			listItem.measure(0, 0);
			// 统计所有子项的总高度
			totalHeight += listItem.getMeasuredHeight();
		}

		// Height is the rows plus the dividers between them, e.g. three 100px rows with a 2px
		// divider give 300 + 2 * 2 = 304.
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// listView.getDividerHeight()获取子项间分隔符占用的高度
		// params.height最后得到整个ListView完整显示需要的高度
		params.height = totalHeight
				+ (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));
		listView.setLayoutParams(params);

	}

	/**
	 * Asks the user to confirm stock for the departure date goTime; only the positive button
	 * changes anything.
	 */
	public void showAlertDialog(View view) {
		CustomDialog.Builder builder = new CustomDialog.Builder(this);
		builder.setMessage("确认团期:" + goTime + "库存?");
		builder.setTitle("确认提示");
		builder.setPositiveButton("确定",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// Set before the request so the update sends status 3, and the reload that
						// follows a 200 code sees it too.
						order_status = 3;
						Order_UpdateOrderStatus();
					}
				});

		builder.setNegativeButton("取消",
				new android.content.DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.create().show();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Logs a view event and starts the MobclickAgent session; onPause must close it in pairs
		// with this call.
		MobclickAgent.onEvent(this, "Order_DetailsActivity");
		MobclickAgent.onResume(this);
		 
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

}
