/*
 * Shows one promotion's details and lets the user request a purchase quantity and submit an order.
 * onCreate reads the buyer's profile from the application object and the promotion id and server
 * timestamp from the intent, then loadData fetches the details on a worker thread and copies them
 * into fields. The shared mUIHandler renders those fields on the main thread and picks among the
 * countdown, in-progress, sold-out and ended states. The purchase button re-checks the time and
 * the remaining quotas before PromotionDate posts the order, whose result comes back through the
 * same handler.
 */
package com.bravofen.ht.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravofen.ht.api.HttpUtils;
import com.bravofen.ht.api.PhotoLoader;
import com.bravofen.ht.bean.Main_Success;
import com.bravofen.ht.bean.Promotion_Detail;
import com.bravofen.ht.json.JsonUtils;
import com.bravofen.ht.util.HTML;
import com.bravofen.ht.util.MyProgress;
import com.bravofen.ht.util.Myappliaction;
import com.bravofen.ht.util.SystemInfoUtil;

import java.util.ArrayList;

public class Buyers_Promtion_DetailActivity extends Activity {
	private static final int WHAT_DID_LOAD_DATA = 0;
	private static final int WHAT_DID_LOAD_SHUTTLE = 1;
	private LinearLayout linearLayout;
	private Myappliaction app;
	public	PhotoLoader imageLoader;
	
	private AuthTimer authCodeTimer;
	private TextView photo_title_tv;
	private TextView photo_return_tv;

	TextView promotion_name_image;
	TextView promotion_rennum_txt;
	TextView primotion_price_txt;
	TextView primotion_shichangjiage_txt;
	TextView primotion_shijian_txt;
	private ImageView promotion_details_image;
	public Button integral_lijiduihuan_bt;
	TextView promotion_biaotijieshao_txt;
	TextView promotion_jieshao_image;
	
	private TextView goumai_num;
	private ImageButton  bAdd,bReduce;
	private TextView    mEditText;
	private Context context;
	
	private Dialog mDialog;
	private String Promtion_biaoti;
	private String Promtion_rennun;
	private String Promtion_price;
	private String Promtion_shichangprice;
	private String Promtion_biaoti_jieshao;
	private String Promtion_biaoti_txt;
	private String url;
	private String id;
	/**
	 * Server "now" in seconds, passed in by the caller; begin and end times are compared against
	 * it directly.
	 */
	private long Promtion_timestamp;
	private long Promtion__endtime;
	private long Promtion_begintime;
	/**
	 * Elapsed-realtime at launch in milliseconds, used with Promtion_timestamp to estimate the
	 * current server time on each click without another request.
	 */
	private long launchElapsed;
	/**
	 * Quota counters: maxbuy minus exchangenum is what this buyer may still take, and productnum
	 * minus exchangetotal is the stock left; both must be positive before an order is allowed.
	 */
	private int promotion_maxbuy,promotion_exchangenum,promotion_productnum,promotion_exchangetotal;
	
	/**
	 * "0" is kept for both ids when the application has no company id, so the detail request and
	 * the order still get a value.
	 */
	private String buyercompanyid="0";
	private String buyermemberid="0";
	/**
	 * Quantity sent with the order; it only changes when a quantity button accepts a new value, so
	 * it stays at "1" otherwise.
	 */
	private String count="1";
	private String contactname="";
	private String company="";
	private String mobile="";
	private String tel="";
	private String email="";
	private String remark="";
	private String address="";
	private int code;
	private String message;
	private int num=0;
	private int kemainum=0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.buyers_promotiondetails_item);
		context = Buyers_Promtion_DetailActivity.this;
		app=(Myappliaction) this.getApplication();
		contactname=app.getRealname();
		company=app.getCompanyname();
		mobile=app.getMobile();
		tel=app.getTel();
		if(app.getCompanyid()!=null&&!"".equals(app.getCompanyid())){
			buyercompanyid=app.getCompanyid();
			buyermemberid=app.getId();
		}else{
			buyercompanyid="0";
			buyermemberid="0";
		}
		// initLayout must run before initListener because the listeners are attached to views it
		// looks up.
		initLayout();
		initListener();
		Intent intent = getIntent();
		Bundle bundle=intent.getExtras();
		id=bundle.getString("id");
		Promtion_timestamp=bundle.getLong("Promtion_timestamp",Promtion_timestamp);
		// Taken right after the timestamp is read so that later clicks can add the seconds spent
		// on this screen to it.
		launchElapsed=SystemClock.elapsedRealtime();
		linearLayout = (LinearLayout) this.findViewById(R.id.dialog_view);
		imageLoader=new PhotoLoader(getApplicationContext());
		// Runs last so that linearLayout and imageLoader are set before the handler can receive
		// the loaded data.
		loadData();
	}

	private void initLayout() {
		photo_title_tv = (TextView) this.findViewById(R.id.main_title);
		photo_return_tv = (TextView) this.findViewById(R.id.main_ivTitleBtnLeft);
		
		promotion_name_image=(TextView) this.findViewById(R.id.promotion_name_image);
		promotion_rennum_txt=(TextView) this.findViewById(R.id.promotion_rennum_txt);
		primotion_price_txt = (TextView) this.findViewById(R.id.primotion_price_txt);
		primotion_shichangjiage_txt = (TextView) this.findViewById(R.id.primotion_shichangjiage_txt);
		primotion_shijian_txt = (TextView) this.findViewById(R.id.primotion_shijian_txt);
		promotion_details_image = (ImageView) this.findViewById(R.id.promotion_details_image);
		integral_lijiduihuan_bt = (Button) this.findViewById(R.id.integral_lijiduihuan_bt);
		promotion_biaotijieshao_txt = (TextView) this.findViewById(R.id.promotion_biaotijieshao_txt);
		promotion_jieshao_image=(TextView) this.findViewById(R.id.promotion_jieshao_image);
		mEditText = (TextView)this.findViewById(R.id.et01);
		goumai_num = (TextView)this.findViewById(R.id.goumai_num);
		mEditText.setText("1");
		bAdd = (ImageButton)this.findViewById(R.id.bt01);
		bReduce = (ImageButton)this.findViewById(R.id.bt02);
		
	}

	private void initListener() {
		photo_title_tv.setOnClickListener(new viewClickListener());
		photo_title_tv.setText("促销详情");
		photo_return_tv.setOnClickListener(new viewClickListener());
		integral_lijiduihuan_bt.setOnClickListener(new viewClickListener());
		
		bAdd.setOnClickListener(new  View.OnClickListener() {
		    public  void  onClick(View v) {
				// This listener lowers the quantity and will not go below 1, so from 3 a click
				// shows 2 and sets count to "2", while from 1 nothing changes.
				num = Integer.valueOf(mEditText.getText().toString());
				
				if(num>1){
				     num = num-1;
				     mEditText.setText (Integer.toString(num) );
				     count=""+num;
				}
				
		    }
		});
		bReduce.setOnClickListener(new  View.OnClickListener() {
		    public  void  onClick(View v) {
		    	int num = Integer.valueOf(mEditText.getText().toString());
		    	// Raises the quantity only while stock, the per-buyer allowance and their minimum
		    	// are all positive. Example: maxbuy 5, exchangenum 3, productnum 10, exchangetotal
		    	// 9 give a limit of min(2,1)=1. Going from 1 to 2 fails the check, so the display
		    	// goes back to 1, the limit toast appears, and count stays unchanged.
		    	kemainum=promotion_productnum-promotion_exchangetotal;
		    	if(kemainum>0){
		            if(promotion_maxbuy-promotion_exchangenum>0){
		                if(Math.min(promotion_maxbuy-promotion_exchangenum,kemainum)>0){
		                     num = num+1;
		                     mEditText.setText (Integer.toString(num) );
		 		            if(num>0){
		 		            	if(Math.min(promotion_maxbuy-promotion_exchangenum,kemainum)>=num){
		 		            		count=""+num;
		 		            	}else{
		 		            		mEditText.setText (Integer.toString(num-1) );
		 		            		SystemInfoUtil.showToast(context, "抢购数量已经达到上线");
		 		            	}
		 		            }
		                }
		            }
		    	}else{
		    		SystemInfoUtil.showToast(context, "抢购数量已经达到上线");
		    	}
		    }
		});
	}


	

	@Override
	public void onDestroy() {
		super.onDestroy();
		closeDialog();
	}

	private void closeDialog() {
		if (mDialog != null) {
			mDialog.dismiss();
		}
	}

	/**
	 * Returns null when the service answers with an empty string, and the caller treats that the
	 * same as an empty list.
	 */
	@SuppressWarnings("deprecation")
	private ArrayList<Promotion_Detail> getData(String companyid,String memberid,String id) {
		String refreshLogStr = null;
		ArrayList<Promotion_Detail> businesses = null;
		refreshLogStr =HttpUtils.getBuyers_Promotion_Detail(companyid, memberid, id);
		if (!"".equals(refreshLogStr)) {
			businesses = JsonUtils.parsePromotion_Detailinfo(refreshLogStr);
		} 
		return businesses;
	}

	private void loadData() {
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// Waits one second before the request; an interruption is only logged and the
					// fetch still runs.
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				ArrayList<Promotion_Detail> loadDataList = getData(buyercompanyid,buyermemberid,id);
				if (loadDataList != null && loadDataList.size() > 0) {
					// Each element overwrites the same fields, so with several records the last
					// one is what gets displayed.
					for (Promotion_Detail body : loadDataList) {
						Promtion_biaoti=body.getTitle();
						Promtion_rennun=body.getHits();
						Promtion_price=body.getPrice();
						Promtion_shichangprice=body.getPricemarket();
						Promtion_biaoti_jieshao=body.getIntro();
						Promtion_biaoti_txt=body.getDetail();
						url="http://img.promo-images.example/"+body.getPhoto();
						Promtion__endtime=body.getEndtime();
						Promtion_begintime=body.getBegintime();
						promotion_maxbuy=body.getMaxbuy();
						promotion_exchangenum=body.getExchangenum();
						promotion_productnum=body.getProductnum();
						promotion_exchangetotal=body.getExchangetotal();
					}
					Message msg = mUIHandler.obtainMessage(WHAT_DID_LOAD_DATA);
					msg.obj = loadDataList;
					msg.sendToTarget();
				} else {
					// What 4 is the failure message; the handler hides the loading view and shows
					// a load-error toast.
					mUIHandler.sendEmptyMessage(4);
				}
			}
		});
		thread.start();
	}

	/**
	 * Created with the no-argument constructor while the activity is being built, so it is bound
	 * to the main thread and may touch views that the worker threads must not.
	 */
	private Handler mUIHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case WHAT_DID_LOAD_DATA:
				Object obj = msg.obj;
				if (obj != null) {
					closeDialog();
					promotion_name_image=(TextView) findViewById(R.id.promotion_name_image);
					promotion_rennum_txt=(TextView) findViewById(R.id.promotion_rennum_txt);
					primotion_price_txt = (TextView) findViewById(R.id.primotion_price_txt);
					primotion_shichangjiage_txt = (TextView) findViewById(R.id.primotion_shichangjiage_txt);
					primotion_shijian_txt = (TextView) findViewById(R.id.primotion_shijian_txt);
					promotion_details_image = (ImageView) findViewById(R.id.promotion_details_image);
					linearLayout.setVisibility(View.GONE);
					promotion_name_image.setText(Promtion_biaoti);
					promotion_rennum_txt.setText(Promtion_rennun+"人参与");
					primotion_price_txt.setText("￥"+Promtion_price);
					// The market price is drawn with a strike-through so it reads as the original
					// price beside the promotion price.
					primotion_shichangjiage_txt.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); 
					primotion_shichangjiage_txt.setText("￥"+Promtion_shichangprice);
					// Times are in seconds, hence the multiplication by 1000 for the timer.
					// Example: begin 1060 and timestamp 1000 give 60, so the countdown runs for
					// 60000 ms in 1000 ms ticks and the button shows the not-started label.
					long time=Promtion_begintime-Promtion_timestamp;
					if(time>0){
						authCodeTimer = new AuthTimer(time*1000, 1000, primotion_shijian_txt);
						authCodeTimer.start();
						integral_lijiduihuan_bt.setText("即将开始");
					}else if(time<0&&(Promtion__endtime-Promtion_timestamp)>0){
						primotion_shijian_txt.setText("正在进行");
						// When either the buyer's allowance or the stock is used up, the quantity
						// controls are hidden and the button shows the sold-out label.
						if((promotion_maxbuy-promotion_exchangenum)>0){
							if(promotion_productnum-promotion_exchangetotal>0){
						        integral_lijiduihuan_bt.setText("立即抢购");
							}else{
					        integral_lijiduihuan_bt.setText("抢光了");
					        mEditText.setVisibility(View.GONE);	
					        bAdd.setVisibility(View.GONE);
					        bReduce.setVisibility(View.GONE);
							goumai_num.setVisibility(View.GONE);
						   }
						}else{
					        integral_lijiduihuan_bt.setText("抢光了");
					        mEditText.setVisibility(View.GONE);	
					        bAdd.setVisibility(View.GONE);
					        bReduce.setVisibility(View.GONE);
							goumai_num.setVisibility(View.GONE);
						}
					}else {
						primotion_shijian_txt.setText("已经结束");
						integral_lijiduihuan_bt.setText("已经结束");
						mEditText.setVisibility(View.GONE);	
				        bAdd.setVisibility(View.GONE);
				        bReduce.setVisibility(View.GONE);
						goumai_num.setVisibility(View.GONE);
						// The ended state also greys the button through the huise colour resource.
						integral_lijiduihuan_bt.setBackgroundDrawable(context.getResources().getDrawable(R.color.huise));
					}
					// The detail body is converted from HTML to plain text before it is shown.
					String lianren_text =HTML.Html2Text(Promtion_biaoti_txt).trim() .toString();
					promotion_biaotijieshao_txt.setText(Promtion_biaoti_jieshao);
					promotion_jieshao_image.setText(lianren_text);
					imageLoader.DisplayImage(url, promotion_details_image,R.drawable.line_beijing);
				}
				
				break;
			case WHAT_DID_LOAD_SHUTTLE:

				closeDialog();
				// code and message are written by the worker in PromotionDate. If the response was
				// null, code keeps its earlier value, which is 0 on the first try, so the failure
				// screen opens.
				if(code==200){
					Intent intent = new Intent(Buyers_Promtion_DetailActivity.this, Line_SuccessActivity.class);
					startActivity(intent);
					SystemInfoUtil.showToast(getApplicationContext(), message);
					// On success this screen closes after the success screen opens, while on
					// failure it stays open behind the failure screen.
					finish();
				}else{
					Intent intent = new Intent(Buyers_Promtion_DetailActivity.this, Line_FailureActivity.class);
					startActivity(intent);
					SystemInfoUtil.showToast(getApplicationContext(), R.string.line_faily);
				}

				break;
				
			case 4:
				closeDialog();
				linearLayout.setVisibility(View.GONE);
				SystemInfoUtil.showToast(context, "数据加载失败");
				break;
			default:
				break;
			}
		}

	};
	
	private void PromotionDate() {
		mDialog = MyProgress.createLoadingDialog(Buyers_Promtion_DetailActivity.this, "数据加载中......");
		mDialog.show();
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				// The order uses the quantity in count and the buyer fields set in onCreate;
				// email, remark and address are sent as their empty defaults.
				String logStr = HttpUtils.PostPromotionDateInfo(id,buyermemberid,buyercompanyid,count,contactname,company,mobile,tel,email,remark,address);
				ArrayList<Main_Success> mLogList = new ArrayList<Main_Success>();
					if (logStr!= null ) {
						ArrayList<Main_Success> results = JsonUtils.parseIntegral_Exchangeinfoinfo(logStr);
						// With several results, code and message end up holding the last entry's
						// values.
						for (Main_Success body : results) {
							code=body. getCode();
							message=body.getMessage();
							mLogList.add(body);
						}
					}
				Message msg = mUIHandler.obtainMessage(WHAT_DID_LOAD_SHUTTLE);
				msg.obj = mLogList;
				msg.sendToTarget();
			}
		});
		thread.start();
	}

	class viewClickListener implements View.OnClickListener {
		@SuppressWarnings("deprecation")
		@Override
		public void onClick(View v) {
			int id = v.getId();
			switch (id) {
			case R.id.main_ivTitleBtnLeft:
				finish();
				break;
				
			case R.id.integral_lijiduihuan_bt:
				// Only when SystemInfoUtil.NEXT_CLICK is 1 is the order path taken; any other
				// value sends the user to LoginActivity.
				if (SystemInfoUtil.NEXT_CLICK==1) {
					// Estimated server time in seconds: after 90000 ms on this screen with
					// timestamp 1000, now is 1090. The state is re-checked here because it may
					// have changed since the screen was drawn.
					long now=Promtion_timestamp+(SystemClock.elapsedRealtime()-launchElapsed)/1000;
					long time=Promtion_begintime-now;
					// Same order of checks as the display logic: time window first, then the
					// buyer's allowance, then the stock. Only when all pass is the order posted.
					if(time<0&&(Promtion__endtime-now)>0){
						if((promotion_maxbuy-promotion_exchangenum)>0){
							if(promotion_productnum-promotion_exchangetotal>0){
								PromotionDate();
							}else{
								integral_lijiduihuan_bt.setText("抢光了");
								SystemInfoUtil.showToast(context, R.string.qiangguangle);
							}
						}else {
							integral_lijiduihuan_bt.setText("抢光了");
							SystemInfoUtil.showToast(context, R.string.qiangguangle);
						}
					}else if(time>0){
						SystemInfoUtil.showToast(context, R.string.kaishi);
					}else {
						SystemInfoUtil.showToast(context, R.string.jieshu);
					}
					
				}else {
					Intent intent = new Intent(Buyers_Promtion_DetailActivity.this, LoginActivity.class);
					startActivity(intent);
				}
				break;
			}
		}
	}

}
