/*
 * Shows an order's refund records as list rows. Each row gets an icon and party label chosen by
 * refund type, a title of that party plus the username, the refund amount without its minus sign,
 * the creation time as a date-time, and the detail text. getView inflates seller_ordertuikuan_item
 * only when no view is recycled, and looks up every child again on each call. The list given to
 * the constructor or setter is used as the adapter's data directly.
 */
package com.bravofen.ht.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravofen.ht.bean.Order_Refunds_Detailed;
import com.bravofen.ht.ui.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class Seller_Order_RefundAdapter extends BaseAdapter {
	private ArrayList<Order_Refunds_Detailed> zhoubiansell = new ArrayList<Order_Refunds_Detailed>();
	private Context mContext;


	public Seller_Order_RefundAdapter(Context context,
			ArrayList<Order_Refunds_Detailed> zhoubiansell) {
		super();
		this.zhoubiansell = zhoubiansell;
		mContext = context;
	}

	public ArrayList<Order_Refunds_Detailed> getZhoubiansell() {
		return zhoubiansell;
	}

	/**
	 * Replaces the list and calls notifyDataSetChanged so the rows are redrawn.
	 */
	public void setZhoubiansell(
			ArrayList<Order_Refunds_Detailed> zhoubiansell) {
		this.zhoubiansell = zhoubiansell;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Returns 0 for a null or empty list.
		int size = 0;
		if (zhoubiansell != null && zhoubiansell.size() > 0) {
			size = zhoubiansell.size();
		}
		return size;
	}

	@Override
	public Object getItem(int position) {

		// No bounds check: an out-of-range position throws from the list.
		return zhoubiansell.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Order_Refunds_Detailed zhoubian = zhoubiansell.get(position);
		if (null == convertView) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.seller_ordertuikuan_item, null);
		}
		// 退款按钮状态
		ImageView state = ((ImageView) convertView
				.findViewById(R.id.classroom_button_state));
		// Types 1, 2, 3, 6 and 7 show the buyer icon and 买家; 4, 5 and 8 the seller icon and 卖家;
		// any other value the administrator icon and 平台.
		int refund = zhoubian.getRefundtype();
		String who;
		if (refund == 1 || refund == 2 || refund == 3 || refund == 6
				|| refund == 7) {
			state.setBackgroundResource(R.drawable.shenhe_icon_maijia_2);
			who = "买家";
		} else if (refund == 4 || refund == 5 || refund == 6 || refund == 8) {
			state.setBackgroundResource(R.drawable.shenhe_icon_maijia_1);
			who = "卖家";
		} else {
			state.setBackgroundResource(R.drawable.shenhe_icon_guanliyuan);
			who = "平台";
		}
		// 订单名称
		TextView biaotiTxt = ((TextView) convertView
				.findViewById(R.id.order_Refund_title));
		biaotiTxt
				.setText(who + " " + zhoubian.getUsername());
		// 退款金额
		TextView jiageTxt = ((TextView) convertView
				.findViewById(R.id.order_Refund_jiage));
		// The amount becomes text, abs strips its minus signs and parses a double, and that double
		// becomes text again, e.g. -120.5 shows as 120.5.
		jiageTxt.setText(abs(zhoubian
				.getRefundamount() + "") + "");
		// 退款申请时间
		TextView order_Refund_time = ((TextView) convertView
				.findViewById(R.id.order_Refund_time));
		SimpleDateFormat sdf =   new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss" ); 
		 // createtime holds epoch seconds; multiplying by 1000 gives the milliseconds Date
		 // expects, shown as yyyy-MM-dd HH:mm:ss.
		 long lcc_time =Long.valueOf(zhoubian.getCreatetime()); 
		String startDates = sdf.format(new Date(lcc_time * 1000L));
		
		
		order_Refund_time.setText(startDates);
		// 退款原因
		TextView order_Refund_Detail = ((TextView) convertView
				.findViewById(R.id.order_Refund_detail));
		order_Refund_Detail
				.setText(zhoubian.getDetail());

		return convertView;
	}
	/**
	 * 去掉退款金额中的负号
	 */
	public double abs(String s){  
		 // Every "-" in the string is removed before parsing; both branches parse the same way,
		 // and non-numeric text throws NumberFormatException.
		 if (s.contains("-")) {
			s = s.replace("-", ""); 
			return  Double.valueOf(s);  
		}else{
			 return  Double.valueOf(s);  
		}
		 
}  
}
