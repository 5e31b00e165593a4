/*
 * Feeds a list view with a seller's orders. setData stores the list and triggers a redraw, and
 * getView binds one order per row, reusing row views through a ViewHolder kept in each view's tag.
 * Each bind first resets a reused holder, cancelling any running countdown. It then picks a status
 * label and colour from state, refundtype, paystyle, ispay and refundfinancetype, formats the
 * second-based timestamps, and starts a payment countdown while the pay window is still open.
 * Click listeners keep only the row position and read the order from the list again when tapped,
 * to place a call or open the detail, payment or cancellation screen.
 */
package com.bravofen.ht.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bravofen.ht.api.PhotoLoader;
import com.bravofen.ht.bean.Seller_Order;
import com.bravofen.ht.ui.AuthTimer;
import com.bravofen.ht.ui.Order_MoreActivity;
import com.bravofen.ht.ui.Order_PayMentActivity;
import com.bravofen.ht.ui.Order_QuXiaoActivity;
import com.bravofen.ht.ui.R;
import com.bravofen.ht.util.ApplicationContext;
import com.bravofen.ht.util.SystemInfoUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class Seller_Order_NewAdapter extends BaseAdapter {

	/**
	 * Stays null until setData is called; getCount and getItem treat null the same as an empty
	 * list.
	 */
	private List<Seller_Order> list;
	private Context context;
	private LayoutInflater inflater = null;
	/**
	 * Built from the application context rather than the passed context.
	 */
	public PhotoLoader imageLoader;
	private String mobile;
	private String gotraffic;
	private String backtraffic;
	private String buyercompanyid;
	private String linetitle;
	private String orderid;
	private String weeks;
	private PopupWindow popupWindow;
	private View shareView;
	private String chanpinText;
	private AuthTimer authCodeTimer;
	private long time = 400;
	private String lineid;
	/**
	 * Overwritten with the bound order's state on every getView; the listeners do not read it,
	 * they read the state from list at click time.
	 */
	private int state;

	/**
	 * The inflater is looked up once here and used for every new row; the context is kept so row
	 * clicks can start activities.
	 */
	public Seller_Order_NewAdapter(Context context) {
        
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// 图片加载器
		imageLoader = new PhotoLoader(context.getApplicationContext());

	}

	public List<Seller_Order> getData() {
		return list;
	}

	/**
	 * Replaces the reference and asks the list view to rebind, which calls getCount and getView
	 * again.
	 */
	public void setData(List<Seller_Order> list) {
		this.list = list;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Returns 0 for a null or empty list, so no rows appear before setData.
		return list != null && list.size() > 0 ? list.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// A missing list or an out-of-range position returns null instead of throwing.
		return list != null && list.size() > 0 && position >= 0
				&& position < list.size() ? list.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an order's id changes whenever its index in the list
		// changes.
		return position;
	}

	/**
	 * Holder of the row currently being bound; it is a field, so every getView call overwrites it.
	 */
	private ViewHolder vh = null;


	@SuppressLint("SimpleDateFormat")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// A new row inflates orders_item and looks up each child view once. A recycled row takes
		// its holder from the tag and is reset, so text, timers and listeners from its previous
		// order do not carry over.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.orders_item, null);

			vh = new ViewHolder();

			vh.topdateTxt = (TextView) convertView
					.findViewById(R.id.order_topdate_tx);
			vh.stateTxt = (TextView) convertView
					.findViewById(R.id.order_state_tx);
			// The inflated colours are saved so resetViewHolder can restore them. The status
			// branches override the colour, and refundtype 6 sets none.
			vh.stateTxtColors = vh.stateTxt.getTextColors();
			vh.titleTxt = (TextView) convertView
					.findViewById(R.id.order_title_tx);
			vh.companyTxt = (TextView) convertView
					.findViewById(R.id.order_company_tx);
			vh.order_zhuangtai = (LinearLayout) convertView
					.findViewById(R.id.order_zhuangtai);
			vh.backTxt = (TextView) convertView.findViewById(R.id.order_renshu_tx);
			vh.priceTxt = (TextView) convertView.findViewById(R.id.order_price_tx);
			vh.order_pingtai_TXT = (TextView) convertView.findViewById(R.id.order_pingtai);
			vh.order_pingtai_layout = (LinearLayout) convertView.findViewById(R.id.order_pingtai_layout);
			vh.order_gotime_tx = (TextView) convertView.findViewById(R.id.order_gotime_tx);
			vh.order_invoice_txt = (TextView) convertView.findViewById(R.id.order_invoice_txt);
			vh.order_lvxingshe_tx = (TextView) convertView.findViewById(R.id.order_lvxingshe_tx);
			vh.order_dianhua_tx = (TextView) convertView.findViewById(R.id.order_dianhua_tx);
			vh.order_more_layout = (TextView) convertView.findViewById(R.id.order_more_layout);
			vh.order_itme_layout = (LinearLayout) convertView.findViewById(R.id.order_itme_layout);
			vh.order_moblie_layout = (LinearLayout) convertView.findViewById(R.id.order_moblie_layout);
			vh.pay_hour_txt = (TextView) convertView.findViewById(R.id.pay_hour_txt);
			vh.pay_hour_layout = (LinearLayout) convertView.findViewById(R.id.pay_hour_layout);
			vh.pay_hour1_txt = (TextView) convertView.findViewById(R.id.pay_hour1_txt);
			vh.pay_hour2_txt = (TextView) convertView.findViewById(R.id.pay_hour2_txt);
			vh.pay_hour3_txt = (TextView) convertView.findViewById(R.id.pay_hour3_txt);
			convertView.setTag(vh);

		} else {
			vh = (ViewHolder) convertView.getTag();
			this.resetViewHolder(vh);
		}

		/**
		 * 下单时间
		 */
		final Long xiadanshijian = list.get(position).getCreatetime();
		
		// These adapter fields get this row's values and are overwritten by the next bind.
		gotraffic = list.get(position).getGotraffic();
		backtraffic = list.get(position).getBacktraffic();
		buyercompanyid = list.get(position).getBuyercompanyid();
		linetitle = list.get(position).getLinetitle();
		lineid = list.get(position).getLineid();
		mobile = list.get(position).getSellermobile();
         
		// The first exception skips the rest of this block, for example a null timestamp or a
		// non-numeric gotime or passenger count. The row is then returned with only the reset
		// values and, if recycled, with no click listeners.
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			// Timestamps are in seconds, so they are multiplied by 1000 into milliseconds
			// (1700000000 becomes 1700000000000) and formatted in the device's default time zone.
			String startDates = sdf.format(new Date(xiadanshijian * 1000L));
			vh.topdateTxt.setText(startDates);
			SimpleDateFormat sdfs = new SimpleDateFormat("yyyy-MM-dd");
			
			 // gotime is parsed as a number of seconds; a non-numeric value throws
			 // NumberFormatException and ends the bind.
			 long lcc_times=Long.valueOf(list.get(position).getGotime());
				String startDate =  sdfs.format(new Date(lcc_times*1000));
			
			list.get(position).getIsinvoice();
			state = list.get(position).getState();
			int ispay = list.get(position).getIspay(); //是否付过款订单
			int refundtype = list.get(position).getRefundtype(); //退款状态
			int paystyle = list.get(position).getPaystyle(); //支付方式

			int refundfinancetype = list.get(position).getRefundfinancetype();//是否确认退款
		
			// The label is chosen first by state. For states 1 and 4 it then depends on
			// refundtype, with a separate chain when paystyle is 2, and ispay is consulted only
			// when refundtype is 0. Any other state leaves the label as reset or inflated.
			if(state==0){
				vh.stateTxt.setText("未确认");
				vh.stateTxt.setTextColor(Color.parseColor("#C6B2A5"));
			}else if (state==1){
				// refundtype 0 lets ispay choose between the paid and unpaid labels; any nonzero
				// refundtype falls to the refund labels.
				if(refundtype==0){
					if (ispay==1) {
						vh.stateTxt.setText("已确认/已付款");
						vh.stateTxt.setTextColor(Color.parseColor("#FFAE45"));
					}else{
						vh.stateTxt.setText("已确认/未付款");
						vh.stateTxt.setTextColor(Color.parseColor("#FF5F01"));
			
					}
				}else if(paystyle != 2){
					
					if (refundtype==5) {
						vh.stateTxt.setText("已确认/已退款");
						vh.stateTxt.setTextColor(Color.parseColor("#FF5F01"));
					}else if(refundtype==1){
						vh.stateTxt.setText("已确认/申请退款");
						vh.stateTxt.setTextColor(Color.parseColor("#FF5F01"));
					}else if(refundtype==2){
						vh.stateTxt.setText("已确认/买家修改金额");
						vh.stateTxt.setTextColor(Color.parseColor("#FF5F01"));
					}else if(refundtype==3){
						vh.stateTxt.setText("已确认/买家同意退款");
						vh.stateTxt.setTextColor(Color.parseColor("#FF5F01"));
					}else if(refundtype==4){
						vh.stateTxt.setText("已确认/已拒绝");
						vh.stateTxt.setTextColor(Color.parseColor("#FF5F01"));
						// refundtype 4 also writes a notice into the action text view.
						// resetViewHolder does not touch that view, so a later rebind rewrites its
						// text only in states 0 and 3.
						vh.order_pingtai_TXT.setText("如需申诉，请前往网站进行申诉处理");
						vh.order_pingtai_TXT.setTextColor(Color.parseColor("#FF5F00"));
					}else if(refundtype==6){
						// No colour is set, so the colour restored by reset, or the inflated one,
						// stays.
						vh.stateTxt.setText("已确认/卖家同意退款");
					}else if(refundtype==7){
						vh.stateTxt.setText("已确认/买家申诉");
						vh.stateTxt.setTextColor(Color.parseColor("#FF5F01"));
					}else if(refundtype==8){
						vh.stateTxt.setText("已确认/卖家修改金额");
						vh.stateTxt.setTextColor(Color.parseColor("#FF5F01"));
					}else if(refundtype==9){
						vh.stateTxt.setText("已确认/管理员同意");
						vh.stateTxt.setTextColor(Color.parseColor("#FF5F01"));
					}else if(refundtype==10){
						vh.stateTxt.setText("已确认/管理员拒绝");
						vh.stateTxt.setTextColor(Color.parseColor("#FF5F01"));
					}
				}else{ //paystyle为2时的退款状态
					if (refundtype==5) { //refundtyp=5已退款
						vh.stateTxt.setText("已确认/已退款");
						vh.stateTxt.setTextColor(Color.parseColor("#FF5F01"));
					}else if(refundtype==1){//refundtyp=1申请退款
						vh.stateTxt.setText("已确认/申请退款");
						vh.stateTxt.setTextColor(Color.parseColor("#FF5F01"));
					}else if(refundtype==2){//refundtyp=2买家修改金额
						vh.stateTxt.setText("已确认/买家修改金额");
						vh.stateTxt.setTextColor(Color.parseColor("#FF5F01"));
					}else if(refundtype==3){//refundtyp=3买家同意退款
						vh.stateTxt.setText("已确认/买家同意退款");
						vh.stateTxt.setTextColor(Color.parseColor("#FF5F01"));
					}else if(refundtype==4){//refundtyp=4拒绝
						vh.stateTxt.setText("已确认/已拒绝");
						vh.stateTxt.setTextColor(Color.parseColor("#FF5F01"));
						vh.order_pingtai_TXT.setText("如需申诉，请前往网站进行申诉处理");
						vh.order_pingtai_TXT.setTextColor(Color.parseColor("#FF5F00"));
					}else if(refundtype==6){//refundtyp=6卖家同意退款
						vh.stateTxt.setText("已确认/卖家同意退款");
					}else if(refundtype==7){//refundtyp=7买家申诉
						vh.stateTxt.setText("已确认/买家申诉");
						vh.stateTxt.setTextColor(Color.parseColor("#FF5F01"));
					}else if(refundtype==8){//refundtyp=8卖家修改金额
						vh.stateTxt.setText("已确认/卖家修改金额");
						vh.stateTxt.setTextColor(Color.parseColor("#FF5F01"));
					}else if(refundtype==9){//refundtyp=9管理员同意
						//是否确认退款refundfinancetype
						if (refundfinancetype==1) {
							vh.stateTxt.setText("已确认/已退款");
							vh.stateTxt.setTextColor(Color.parseColor("#FF5F01"));
						}else{
							vh.stateTxt.setText("已确认/退款中");
							vh.stateTxt.setTextColor(Color.parseColor("#FF5F01"));	
						}
						
					}else if(refundtype==10){//refundtyp=10管理员拒绝
						vh.stateTxt.setText("已确认/退款中");
						vh.stateTxt.setTextColor(Color.parseColor("#FF5F01"));
						
					}
				}
			}
			else if (state==2) {
				vh.stateTxt.setText("已取消");
				vh.stateTxt.setTextColor(Color.parseColor("#C6B2A5"));
				
			}else if (state==3) {
				vh.stateTxt.setText("名单不全");
				vh.stateTxt.setTextColor(Color.parseColor("#C6B2A5"));
				
			}else if(state==4){
				// State 4 repeats the state 1 logic with the "已出票" prefix in place of "已确认".
				if(refundtype==0){
					if (ispay==1) {
						vh.stateTxt.setText("已出票/已付款");
						vh.stateTxt.setTextColor(Color.parseColor("#FFAE45"));
					}else{
						vh.stateTxt.setText("已出票/未付款");
						vh.stateTxt.setTextColor(Color.parseColor("#FF5F01"));
					}
				}else if(paystyle != 2){
					
					if (refundtype==5) {
						vh.stateTxt.setText("已出票/已退款");
						vh.stateTxt.setTextColor(Color.parseColor("#FF5F01"));
					}else if(refundtype==1){
						vh.stateTxt.setText("已出票/申请退款");
						vh.stateTxt.setTextColor(Color.parseColor("#FF5F01"));
					}else if(refundtype==2){
						vh.stateTxt.setText("已出票/买家修改金额");
						vh.stateTxt.setTextColor(Color.parseColor("#FF5F01"));
					}else if(refundtype==3){
						vh.stateTxt.setText("已出票/买家同意退款");
						vh.stateTxt.setTextColor(Color.parseColor("#FF5F01"));
					}else if(refundtype==4){
						vh.stateTxt.setText("已出票/已拒绝");
						vh.stateTxt.setTextColor(Color.parseColor("#FF5F01"));
						vh.order_pingtai_TXT.setText("如需申诉，请前往网站进行申诉处理");
						vh.order_pingtai_TXT.setTextColor(Color.parseColor("#FF5F00"));
					}else if(refundtype==6){
						vh.stateTxt.setText("已出票/卖家同意退款");
					}else if(refundtype==7){
						vh.stateTxt.setText("已出票/买家申诉");
						vh.stateTxt.setTextColor(Color.parseColor("#FF5F01"));
					}else if(refundtype==8){
						vh.stateTxt.setText("已出票/卖家修改金额");
						vh.stateTxt.setTextColor(Color.parseColor("#FF5F01"));
					}else if(refundtype==9){
						vh.stateTxt.setText("已出票/管理员同意");
						vh.stateTxt.setTextColor(Color.parseColor("#FF5F01"));
					}else if(refundtype==10){
						vh.stateTxt.setText("已出票/管理员拒绝");
						vh.stateTxt.setTextColor(Color.parseColor("#FF5F01"));
					}
				}else{ //paystyle为2时的退款状态
					if (refundtype==5) { //refundtyp=5已退款
						vh.stateTxt.setText("已出票/已退款");
						vh.stateTxt.setTextColor(Color.parseColor("#FF5F01"));
					}else if(refundtype==1){//refundtyp=1申请退款
						vh.stateTxt.setText("已出票/申请退款");
						vh.stateTxt.setTextColor(Color.parseColor("#FF5F01"));
					}else if(refundtype==2){//refundtyp=2买家修改金额
						vh.stateTxt.setText("已出票/买家修改金额");
						vh.stateTxt.setTextColor(Color.parseColor("#FF5F01"));
					}else if(refundtype==3){//refundtyp=3买家同意退款
						vh.stateTxt.setText("已出票/买家同意退款");
						vh.stateTxt.setTextColor(Color.parseColor("#FF5F01"));
					}else if(refundtype==4){//refundtyp=4拒绝
						vh.stateTxt.setText("已出票/已拒绝");
						vh.stateTxt.setTextColor(Color.parseColor("#FF5F01"));
						vh.order_pingtai_TXT.setText("如需申诉，请前往网站进行申诉处理");
						vh.order_pingtai_TXT.setTextColor(Color.parseColor("#FF5F00"));
					}else if(refundtype==6){//refundtyp=6卖家同意退款
						vh.stateTxt.setText("已出票/卖家同意退款");
					}else if(refundtype==7){//refundtyp=7买家申诉
						vh.stateTxt.setText("已出票/买家申诉");
						vh.stateTxt.setTextColor(Color.parseColor("#FF5F01"));
					}else if(refundtype==8){//refundtyp=8卖家修改金额
						vh.stateTxt.setText("已出票/卖家修改金额");
						vh.stateTxt.setTextColor(Color.parseColor("#FF5F01"));
					}else if(refundtype==9){//refundtyp=9管理员同意
						//是否确认退款refundfinancetype
						if (refundfinancetype==1) {
							vh.stateTxt.setText("已出票/已退款");
							vh.stateTxt.setTextColor(Color.parseColor("#FF5F01"));
						}else{
							vh.stateTxt.setText("已出票/退款中");
							vh.stateTxt.setTextColor(Color.parseColor("#FF5F01"));	
						}
						
					}else if(refundtype==10){//refundtyp=10管理员拒绝
						vh.stateTxt.setText("已出票/退款中");
						vh.stateTxt.setTextColor(Color.parseColor("#FF5F01"));
						
					}
				}
			}
			
			// companyTxt is given the order id.
			vh.companyTxt.setText(list.get(position).getOrderid());
			// Maps 0–6 to a day character, with 0 as "日". Any other value keeps weeks from the
			// previously bound row, or null on the first bind, which the concatenation below
			// prints as "null".
			switch (list.get(position).getWeek()) {
			case 0:
				weeks="日";
				break;
			case 1:
				weeks="一";
				break;
			case 2:
				weeks="二";
				break;
			case 3:
				weeks="三";
				break;
			case 4:
				weeks="四";
				break;
			case 5:
				weeks="五";
				break;
			case 6:
				weeks="六";
				break;

			default:
				break;
			}
			final String chanpin=list.get(position).getLinetitle(); //产品名字
   
			// Titles over 35 characters go through SubString(chanpin, 0, 35) with "..." appended;
			// a null title throws and ends the bind.
			if(chanpin.length()>35){
				chanpinText=SystemInfoUtil.SubString(chanpin, 0,35-0)+"...";
			}else{
				chanpinText=chanpin;
			}

			// Produces text like "yyyy-MM-dd[一]" from the gotime date and the day character.
			final String gotime=startDate+"["+weeks+"]";

			vh.titleTxt.setText(chanpinText);
			vh.order_gotime_tx.setText(gotime);

			// Each count goes through Integer.valueOf, giving a label such as "2大1小0婴儿"; a
			// non-numeric count throws.
			int chengren=Integer.valueOf(list.get(position).getAdult());
			int ertong=Integer.valueOf(list.get(position).getChild());
			int yinger=Integer.valueOf(list.get(position).getBaby());
			
			
			vh.backTxt.setText(chengren+"大"+ertong+"小"+yinger+"婴儿");
			vh.priceTxt.setText(list.get(position).getTotalprice()+"");
			
			// Pay window from hours to milliseconds: 2 becomes 2 × 3600 × 1000 = 7,200,000.
			final long hour=list.get(position).getHour()*60L*60L*1000L;
			final long confirmtime=list.get(position).getConfirmtime();
			final long l=new Date().getTime()/1000;
			
			// hour is a long, so the hour <= 0 test is what hides the countdown when no window is
			// set.
			if("null".equals(hour) || "".equals(hour) || hour<= 0){
				vh.pay_hour_txt.setVisibility(View.GONE);
				vh.pay_hour_layout.setVisibility(View.GONE);
				
			}else{
			
				// The current time and the confirm time are both formatted to whole seconds and
				// parsed back, so the difference is in whole seconds. The deadline is the confirm
				// time plus the window. For example, confirmed 3,600 s ago with a 2-hour window
				// gives diff 3,600,000 ms and Surplustime 3,600.
				SimpleDateFormat sDateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");   
			    String currenttimes=sDateFormat.format(new java.util.Date());
			    
			    SimpleDateFormat sdfss = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");  
				String confirmtimes =  sdfss.format(new Date(confirmtime* 1000L));
				
			    DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); 
				Date d1 = df.parse(currenttimes);
				long ddds =df.parse(confirmtimes).getTime()+hour;
				long diff = ddds - d1.getTime();
				
				long Surplustime=diff/1000;
				// Splits diff into days, hours and minutes: 90,000,000 ms gives 1 day, 1 hour and
				// 0 minutes.
				long days = diff / (1000 * 60 * 60 * 24);  					
	            long hours = (diff-days*(1000 * 60 * 60 * 24))/(1000* 60 * 60);
	            long minutes = (diff-days*(1000 * 60 * 60 * 24)-hours*(1000* 60 * 60))/(60*1000); 
		        if(Surplustime>0){
		        	vh.pay_hour_txt.setText(" 前完成支付，可享受立减优惠！");
					vh.pay_hour_txt.setVisibility(View.VISIBLE);
					vh.pay_hour_layout.setVisibility(View.VISIBLE);
					// The countdown gets the remaining milliseconds and the first time text view.
					// It is stored on the holder so the next reset of this row cancels it before
					// another order's timer writes to the same view.
					authCodeTimer = new AuthTimer(Surplustime*1000, 1, vh.pay_hour1_txt);
					vh.authCodeTimer = authCodeTimer;
					authCodeTimer.start();
				}else{
					vh.pay_hour_txt.setVisibility(View.GONE);
					vh.pay_hour_layout.setVisibility(View.GONE);
					
				}
			}
			// Decides whether the action button shows. States 0 and 3 show "取消订单" on the frame
			// background; states 1, 2, 4 and 5 hide it; other states leave it as reset or
			// inflated.
			switch (list.get(position).getState()) {
			case 0:
					vh.order_pingtai_TXT.setText("取消订单");
					vh.order_pingtai_layout.setBackgroundResource(R.drawable.common_frame);
					vh.order_pingtai_layout.setVisibility(View.VISIBLE);
				break;
			case 1:
				vh.order_pingtai_layout.setVisibility(View.GONE);
				break;
			case 2:
				vh.order_pingtai_layout.setVisibility(View.GONE);
				break;

			case 3:
				vh.order_pingtai_TXT.setText("取消订单");
				vh.order_pingtai_layout.setBackgroundResource(R.drawable.common_frame);
				vh.order_pingtai_layout.setVisibility(View.VISIBLE);
				break;

			case 4:
				vh.order_pingtai_layout.setVisibility(View.GONE);
				break;
			case 5:
				vh.order_pingtai_layout.setVisibility(View.GONE);
				break;	

			default:
				break;
			}
			/**
			 * 联系旅行社
			 */
			vh.order_moblie_layout.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					// ACTION_CALL dials straight away and needs the CALL_PHONE permission. The
					// number is read at click time, so it belongs to whatever order is then at
					// this position.
					Intent intent = new Intent(Intent.ACTION_CALL, Uri
							.parse("tel:" + list.get(position).getSellermobile()));
					context.startActivity(intent);
					
				}
				
			});
		
			// Each listener keeps the row position. resetViewHolder removed the old ones, and
			// these replace them on every successful bind.
			vh.order_more_layout.setOnClickListener(new MyAdapterListener(position));
			vh.order_pingtai_layout.setOnClickListener(new MyAdapterListeners(position));
			
			
			String chanpingtext=list.get(position).getSellercompanyname();
			String chanpintxt;
			// Seller company names of 12 or more characters go through SubString with 0 and 12 and
			// get "..."; shorter names are only trimmed. A null name throws.
			if(chanpingtext.length()>=12){
				chanpintxt=SystemInfoUtil.SubString(chanpingtext.toString(), 0, 12-0)+"...";
			}else{
				chanpintxt=chanpingtext.toString().trim();
			}
			vh.order_lvxingshe_tx.setText(chanpintxt);
			vh.order_dianhua_tx.setText("("+list.get(position).getSellermobile()+")");

		} catch (Exception e) {
			// The exception is only printed; the row is still returned and shown.
			e.printStackTrace();
		}

		return convertView;

	}
	/**
	 * Child views of one row, the countdown timer running in it, and the state text colours
	 * captured when it was inflated.
	 */
	static class  ViewHolder {
		ImageView order_image;
		TextView titleTxt;
		TextView priceTxt;
		TextView backTxt;
		TextView topdateTxt;
		TextView companyTxt;
		TextView stateTxt;
		TextView order_lvxingshe_tx;
		TextView order_dianhua_tx;
		TextView order_invoice_txt;
		TextView order_gotime_tx;

		LinearLayout order_zhuangtai;
		LinearLayout order_pingtai_layout;
		LinearLayout order_itme_layout;
		LinearLayout order_moblie_layout;

		TextView order_more_layout;
		TextView order_pingtai_TXT;
		
		TextView pay_hour_txt;
		

		
		/*支付剩余时间提示*/
		LinearLayout pay_hour_layout;
		TextView pay_hour1_txt;
		TextView pay_hour2_txt;
		TextView pay_hour3_txt;
		/**
		 * Timer that is counting down in this row, or null; resetViewHolder cancels it.
		 */
		AuthTimer authCodeTimer;
		/**
		 * Captured once when the row is inflated; used to undo the status colour on reuse.
		 */
		ColorStateList stateTxtColors;
		/* 分享*/
		Button btn_wxShare;
		Button btn_messageShare;
		Button btn_cancel_share;
	}

	/**
	 * ClearViewHolder
	 */
	private void resetViewHolder(ViewHolder vh) {
		
		// Cancelled first, so the previous order's countdown stops before the row shows another
		// order.
		if (vh.authCodeTimer != null) {
			vh.authCodeTimer.cancel();
			vh.authCodeTimer = null;
		}
		vh.topdateTxt.setText(null);
		vh.priceTxt.setText(null);
		vh.stateTxt.setText(null);
		vh.stateTxt.setTextColor(vh.stateTxtColors);
		vh.titleTxt.setText(null);
		vh.companyTxt.setText(null);
		vh.backTxt.setText(null);
		vh.order_gotime_tx.setText(null);
		vh.order_lvxingshe_tx.setText(null);
		vh.order_dianhua_tx.setText(null);
		vh.pay_hour_txt.setVisibility(View.GONE);
		vh.pay_hour_layout.setVisibility(View.GONE);
		vh.order_pingtai_layout.setVisibility(View.GONE);
		// Listeners are removed so a row whose bind fails keeps no click targets from its former
		// order.
		vh.order_moblie_layout.setOnClickListener(null);
		vh.order_more_layout.setOnClickListener(null);
		vh.order_pingtai_layout.setOnClickListener(null);
		
	}
	
	/**
	 * Opens the order detail screen for the position it was built with, reading that order's
	 * fields from list at click time.
	 */
	class MyAdapterListener implements View.OnClickListener  { //更多跳转
		
		private int positions;
		

		// 创建一个构造函数
		public MyAdapterListener(int pos) {
			positions = pos;
			
		}

		// 按钮的点击响应事件
		@Override
		public void onClick(View v) {
			
			// The full photo address is stored in the shared ApplicationContext rather than in the
			// bundle; the other order fields go to the detail screen as bundle strings.
			String photo="http://img.orders.example/"+list.get(positions).getPhoto();	
			ApplicationContext.setPhoto(photo);
			Intent intent = new Intent(context, Order_MoreActivity.class);
			Bundle mBundle = new Bundle();
			mBundle.putString("orderid", list.get(positions).getId());
			mBundle.putString("gotraffic", list.get(positions).getGotraffic());
			mBundle.putString("backtraffic", list.get(positions).getBacktraffic());
			mBundle.putString("buyercompanyid", list.get(positions).getBuyercompanyid());
			mBundle.putString("linetitle", list.get(positions).getLinetitle());
			mBundle.putString("lineid", list.get(positions).getLineid());
			mBundle.putString("dateid", list.get(positions).getDateid());
			intent.putExtras(mBundle);
			context.startActivity(intent);
			
			
		}
	}
	
	class MyAdapterListeners implements View.OnClickListener  { //跳转
		
		private int positions;
		

		// 创建一个构造函数
		public MyAdapterListeners(int pos) {
			positions = pos;
			
		}

		// 按钮的点击响应事件
		@Override
		public void onClick(View v) {
			// State 1 opens the payment screen with only orderid; any other state opens the
			// cancellation screen with orderid and sellercompanyid.
			if(list.get(positions).getState()==1){
				
				Intent intent = new Intent(context, Order_PayMentActivity.class);
				Bundle mBundle = new Bundle();
				mBundle.putString("orderid", list.get(positions).getId());
				intent.putExtras(mBundle);
				context.startActivity(intent);
			}else{
				
				Intent intent = new Intent(context, Order_QuXiaoActivity.class);
				Bundle mBundle = new Bundle();
				mBundle.putString("orderid", list.get(positions).getId());
				mBundle.putString("sellercompanyid", list.get(positions).getSellercompanyid());
				intent.putExtras(mBundle);
				context.startActivity(intent);
			
			}
			
		}
	}
}
