/*
 * Binds a list of Tripb2b_Coupon items to coupon rows. setData swaps the list and notifies the
 * view; getView inflates tripb2b_coupon_item only for a fresh view, caches its children in a
 * ViewHolder kept as the view's tag, and resets a recycled row's icon and check box before
 * rebinding. Each row shows the coupon's end time, the company name read from ApplicationContext,
 * and its amount. A coupon whose A value is "" or "null" shows the used icon; any other value
 * hides that icon and shows the selection check box.
 */
package com.bravofen.ht.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravofen.ht.bean.Tripb2b_Coupon;
import com.bravofen.ht.ui.R;
import com.bravofen.ht.util.ApplicationContext;

import java.util.List;

/**
 * 优惠券适配器
 */
public class Trib2b_couponAdapter extends BaseAdapter {

	private Context context;
	private List<Tripb2b_Coupon> list;
	/**
	 * Obtained once from LAYOUT_INFLATER_SERVICE in the constructor and reused for every row.
	 */
	private LayoutInflater inflater = null;

	public Trib2b_couponAdapter(Context context) {
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	public List<Tripb2b_Coupon> getData() {
		return list;
	}

	/**
	 * Keeps the caller's list reference and notifies the view; passing null makes getCount return
	 * 0.
	 */
	public void setData(List<Tripb2b_Coupon> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list counts as 0 rows, otherwise the list size.
		int size = list == null ? 0 : list.size();
		if (list != null && list.size() > 0)
			size = list.size();
		return size;
	}

	@Override
	public Object getItem(int position) {
		// Returns null instead of throwing when the list is null or empty or the position is
		// outside 0..size-1.
		Object ret = null;
		if (list != null && list.size() > 0 && position >= 0
				&& position < list.size())
			ret = list.get(position);
		return ret;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The holder is created only when inflating a fresh row; a recycled row reuses the one
		// stored in its tag.
		ViewHolder viewHolder = null;
		if (null == convertView) {
			convertView = inflater.inflate(R.layout.tripb2b_coupon_item, null);
			viewHolder = new ViewHolder();
			// 优惠券类型
			viewHolder.tv_hongbaoleixing = (TextView) convertView
					.findViewById(R.id.tv_hongbaoleixing);
			// 优惠券名称
			viewHolder.envelope_title_tx = (TextView) convertView
					.findViewById(R.id.envelope_title_tx);
			// 优惠券金额
			viewHolder.envelope_jine_tx = ((TextView) convertView
					.findViewById(R.id.envelope_jine_tx));
			// 优惠券是否使用 未使用 已使用
			viewHolder.envelope_shiyong_tx = (ImageView) convertView
					.findViewById(R.id.envelope_shiyong_tx);
			// 截止时间
			viewHolder.envelope_time_tx = (TextView) convertView
					.findViewById(R.id.envelope_time_tx);
			// 公司名称
			viewHolder.buyer_envelop_name = (TextView) convertView
					.findViewById(R.id.buyer_envelop_name);
			// 是否点击选中
			viewHolder.ib_check = (ImageView) convertView
			.findViewById(R.id.ib_check);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
			// The else branch below changes both views' visibility, so a recycled row is first
			// returned to "icon shown, check box hidden".
			resetViewHolder(viewHolder);
		}

		// 优惠券截止时间
		viewHolder.envelope_time_tx.setText(list.get(position)
				.getEndtime());
		// 优惠券公司名称
		if (!"null".equals(ApplicationContext.getCompanyname()) && ApplicationContext.getCompanyname()!=null) {
			viewHolder.buyer_envelop_name.setText(ApplicationContext.getCompanyname());
		}
		// A empty or "null" picks the used icon; any other value, including null, takes the else
		// branch and shows the check box.
		String b = list.get(position).getA();
		// 优惠券是否已使用
		if ("".equals(b)) {
			viewHolder.envelope_shiyong_tx
					.setImageResource(R.drawable.icon_yishiyong);// 已使用
		} else if ("null".equals(b)) {
			viewHolder.envelope_shiyong_tx
					.setImageResource(R.drawable.icon_yishiyong);// 已使用
		} else {
			viewHolder.envelope_shiyong_tx.setVisibility(View.GONE);
			viewHolder.ib_check.setVisibility(View.VISIBLE);
		}
		// 金额
		viewHolder.envelope_jine_tx.setText(list.get(position)
				.getGetamount() + "");
		return convertView;
	}

	/**
	 * Clears both image backgrounds and restores the default visibility pair: used icon visible,
	 * check box gone.
	 */
	private void resetViewHolder(ViewHolder viewHolder) {
		viewHolder.envelope_shiyong_tx.setBackgroundDrawable(null);
		viewHolder.ib_check.setBackgroundDrawable(null);
		viewHolder.envelope_shiyong_tx.setVisibility(View.VISIBLE);
		viewHolder.ib_check.setVisibility(View.GONE);
	}

	/**
	 * Caches the children found once per inflated row so recycled rows avoid findViewById.
	 */
	static class ViewHolder {
		// 优惠券类型
		TextView tv_hongbaoleixing;
		// 优惠券名称
		TextView envelope_title_tx;
		// 优惠券金额
		TextView envelope_jine_tx;
		// 优惠券是否使用
		ImageView envelope_shiyong_tx;
		// 截止时间
		TextView envelope_time_tx;
		// 公司名称
		TextView buyer_envelop_name;
		// 多选框
		ImageView ib_check;
		// 优惠券类型
		TextView envelope_hongbaoleixing_tx;
		// 优惠背景
		LinearLayout envelop_layout;
	}
}
