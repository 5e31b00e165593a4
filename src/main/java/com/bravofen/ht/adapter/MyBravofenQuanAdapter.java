/*
 * Renders coupon rows from BravofenQuan entries: amount, coupon number, source label, usable
 * range, validity period and a status stamp. The type string given at construction picks the stamp
 * for all rows. "1" hides it, and "2", "3" and "4" show one of three drawables; any other value,
 * including null from the two-argument constructor, changes nothing on the stamp. Begin and end
 * times are seconds, scaled by 1000 before being formatted as yyyy-MM-dd. Child views are found
 * once per inflated row and kept in a ViewHolder tag.
 */
package com.bravofen.ht.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravofen.ht.bean.BravofenQuan;
import com.bravofen.ht.ui.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MyBravofenQuanAdapter extends MyImContactBaseAdapter<BravofenQuan> {
	private Context context;
	/**
	 * A status selector shared by every row; it stays null when the two-argument constructor is
	 * used.
	 */
	private String type;
	private List<BravofenQuan> list;
	public MyBravofenQuanAdapter(Context context, List<BravofenQuan> list) {
		super(context, list);
		this.list = list;
		this.context = context;
	}

	public MyBravofenQuanAdapter(Context context, List<BravofenQuan> list, String type) {
		super(context, list);
		this.list = list;
		this.context = context;
		this.type = type;
	}


	@SuppressLint({ "SimpleDateFormat", "NewApi" })
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_chiyuquan, null);
			vh = new ViewHolder();
			vh.envelope_jine_tx = (TextView) convertView
					.findViewById(R.id.envelope_jine_tx);
			vh.envelope_from_tx = (TextView) convertView
					.findViewById(R.id.envelope_from_tx);
			vh.buyer_envelop_name = (TextView) convertView
					.findViewById(R.id.buyer_envelop_name);
			vh.tv_hongbaoleixing = (TextView) convertView
					.findViewById(R.id.tv_hongbaoleixing);
			vh.envelope_time_tx = (TextView) convertView
					.findViewById(R.id.envelope_time_tx);
			vh.envelope_fanwei_tx = (TextView) convertView
					.findViewById(R.id.envelope_fanwei_tx);
			vh.envelope_shiyong_tx = (ImageView) convertView
					.findViewById(R.id.envelope_shiyong_tx);

			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		// A null or empty range clears the text, so a recycled row does not keep another coupon's
		// range.
		if (list.get(position).getUserange() != null && !"".equals(list.get(position).getUserange())) {
			vh.envelope_fanwei_tx.setText("使用范围：" + list.get(position).getUserange());
		} else {
			vh.envelope_fanwei_tx.setText("");
		}
		// Strips ".00" from the amount string, so "50.00" shows as "50" while "50.50" is shown
		// unchanged.
		vh.envelope_jine_tx.setText(list.get(position).getGetamount().replace(".00", ""));
		vh.buyer_envelop_name.setText("券号：" +list.get(position).getCouponnum());
		// Source codes "0" through "10" and "12" each map to a fixed source label; any other code,
		// such as "11", leaves the label empty.
		if (list.get(position).getType().equals("0")) {
			vh.tv_hongbaoleixing.setText("");
			vh.tv_hongbaoleixing.setText("来源：支付赠送");
		} else if (list.get(position).getType().equals("1")) {
			vh.tv_hongbaoleixing.setText("");
			vh.tv_hongbaoleixing.setText("来源：注册赠送");
		} else if (list.get(position).getType().equals("2")) {
			vh.tv_hongbaoleixing.setText("");
			vh.tv_hongbaoleixing.setText("来源：平台赠送");
		} else if (list.get(position).getType().equals("3")) {
			vh.tv_hongbaoleixing.setText("");
			vh.tv_hongbaoleixing.setText("来源：砸蛋");
		} else if (list.get(position).getType().equals("4")) {
			vh.tv_hongbaoleixing.setText("");
			vh.tv_hongbaoleixing.setText("来源：领取");
		} else if (list.get(position).getType().equals("5")) {
			vh.tv_hongbaoleixing.setText("");
			vh.tv_hongbaoleixing.setText("来源：保险支付");
		} else if (list.get(position).getType().equals("6")) {
			vh.tv_hongbaoleixing.setText("");
			vh.tv_hongbaoleixing.setText("来源：赠送");
		} else if (list.get(position).getType().equals("7")) {
			vh.tv_hongbaoleixing.setText("");
			vh.tv_hongbaoleixing.setText("来源：易道用车补贴");
		} else if (list.get(position).getType().equals("8")) {
			vh.tv_hongbaoleixing.setText("");
			vh.tv_hongbaoleixing.setText("来源：520");
		} else if (list.get(position).getType().equals("9")) {
			vh.tv_hongbaoleixing.setText("");
			vh.tv_hongbaoleixing.setText("来源：中秋");
		} else if (list.get(position).getType().equals("10")) {
			vh.tv_hongbaoleixing.setText("");
			vh.tv_hongbaoleixing.setText("来源：积分兑换");
		} else if (list.get(position).getType().equals("12")) {
			vh.tv_hongbaoleixing.setText("");
			vh.tv_hongbaoleixing.setText("来源：APP-预订宝登录送券");
		} else {
			vh.tv_hongbaoleixing.setText("");
		}

		// Begin and end times are in seconds
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		// Both times must be decimal strings, since Long.valueOf throws otherwise; e.g. begintime
		// "86400" becomes 86400000 ms, which is formatted as the date one day after the epoch in
		// the device's default zone.
		vh.envelope_time_tx
				.setText(format.format(new Date(Long.valueOf(list
						.get(position).getBegintime()).longValue() * 1000L))
						+ "至"
						+ format.format(new Date(Long.valueOf(list.get(position)
								.getEndtime()).longValue() * 1000L)));
		// The stamp is hidden with INVISIBLE, so it keeps its layout space.
		if("1".equals(type)){
			vh.envelope_shiyong_tx.setBackground(null);
			vh.envelope_shiyong_tx.setVisibility(View.INVISIBLE);
		}else if("2".equals(type)){
    		vh.envelope_shiyong_tx.setVisibility(View.VISIBLE);
			vh.envelope_shiyong_tx.setBackground(null);
			vh.envelope_shiyong_tx.setBackgroundResource(R.drawable.quan_icon_yishiyong);
		}else if("3".equals(type)){
    		vh.envelope_shiyong_tx.setVisibility(View.VISIBLE);
			vh.envelope_shiyong_tx.setBackground(null);
			vh.envelope_shiyong_tx.setBackgroundResource(R.drawable.quan_icon_yidongjie);
		}else if("4".equals(type)){
    		vh.envelope_shiyong_tx.setVisibility(View.VISIBLE);
			vh.envelope_shiyong_tx.setBackground(null);
			vh.envelope_shiyong_tx.setBackgroundResource(R.drawable.quan_icon_yiguoqi);
		}
		return convertView;
	}

	class ViewHolder {
		TextView envelope_time_tx,tv_hongbaoleixing,envelope_fanwei_tx,envelope_from_tx,buyer_envelop_name,envelope_jine_tx;
		ImageView envelope_shiyong_tx;
	}
}
