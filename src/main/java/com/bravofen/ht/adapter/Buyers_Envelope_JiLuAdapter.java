/*
 * Binds a list of Envelope records to rows of buyers_envelopjilu_item, showing each red packet's
 * type, amount, title, issuing company, time and a used or expired badge. setData swaps the list
 * and calls notifyDataSetChanged; the widget then calls getCount, getItem and getView against it.
 * Each inflated row carries a ViewHolder in its tag, so a recycled row skips the findViewById
 * lookups and only has its values rewritten.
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

import com.bravofen.ht.bean.Envelope;
import com.bravofen.ht.ui.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/*
 * 买家红包记录
 */
public class Buyers_Envelope_JiLuAdapter extends BaseAdapter {
	private Context context;
	private List<Envelope> list;
	private LayoutInflater inflater = null;

	public Buyers_Envelope_JiLuAdapter(Context context)
	{
		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public List<Envelope> getData()
	{
		return list;
	}

	public void setData(List<Envelope> list)
	{
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount()
	{
		return list != null && list.size() > 0 ? list.size() : 0;
	}

	@Override
	public Object getItem(int position)
	{
		// A null or empty list, or a position outside it, gives null instead of throwing.
		return list != null && list.size() > 0 && position >= 0 && position < list.size() ? list
				.get(position) : null;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder vh;
		if (convertView == null)
		{
			convertView = inflater.inflate(R.layout.buyers_envelopjilu_item, null);
			vh = new ViewHolder();
			
			vh.tv_hongbaoleixing = (TextView) convertView.findViewById(R.id.tv_hongbaoleixing);// 红包类型
			vh.envelope_title_tx = (TextView) convertView.findViewById(R.id.envelope_title_tx);// 标题
			vh.envelope_jine_tx = (TextView) convertView.findViewById(R.id.envelope_jine_tx);// 红包金额
			vh.envelope_shiyong_tx = (ImageView) convertView.findViewById(R.id.envelope_shiyong_tx);// 是否使用
			vh.envelope_time_tx = (TextView) convertView.findViewById(R.id.envelope_time_tx);// 时间
			vh.buyer_envelop_name = (TextView) convertView.findViewById(R.id.buyer_envelop_name);// 来自
			// The holder is stored as the tag so the else branch can fetch it back from a recycled
			// row.
			convertView.setTag(vh);

		} else
		{
			vh = (ViewHolder) convertView.getTag();
		}
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// The stored time is treated as seconds since the epoch and multiplied by 1000 because
		// Date expects milliseconds; e.g. 1500000000 becomes 1500000000000 ms, then formatted in
		// the device's default time zone.
		long lcc_time = Long.valueOf(list.get(position).getHongbaotime());
		String startDates = sdf.format(new Date(lcc_time * 1000));
		vh.envelope_time_tx.setText(startDates);
		vh.envelope_jine_tx.setText(list.get(position).getPrice() + "");
		//红包类型
		if (list.get(position).getIscash() == 0)
			vh.tv_hongbaoleixing.setText("现金红包");
		else
			vh.tv_hongbaoleixing.setText("抵扣红包");
		//运营中心来自
		if (!"null".equals(list.get(position).getCompanyname()) && list.get(position).getCompanyname() != null) {
			vh.buyer_envelop_name.setText(list.get(position).getCompanyname());
		} else {
			// Both a null name and the literal text "null" end here; the text is cleared rather
			// than left alone because a recycled row would otherwise keep the previous item's
			// company.
			vh.buyer_envelop_name.setText("");
		}
		//红包状态
		int state = list.get(position).getState();
		// Visibility is reset to VISIBLE first because a recycled row may have been hidden by
		// state 2 or an unknown state; states 1 and 3 then show the used icon, 4 the expired icon,
		// and every other state hides the badge.
		vh.envelope_shiyong_tx.setVisibility(View.VISIBLE);
		if (state == 1) {
			vh.envelope_shiyong_tx.setImageResource(R.drawable.icon_yishiyong);
		} else if (state == 2) {
			vh.envelope_shiyong_tx.setVisibility(View.GONE);
		} else if (state == 3) {
			vh.envelope_shiyong_tx.setImageResource(R.drawable.icon_yishiyong);
		} else if (state == 4) {
			vh.envelope_shiyong_tx.setImageResource(R.drawable.icon_yiguoqi);
		} else {
			vh.envelope_shiyong_tx.setVisibility(View.GONE);
		}
		
		vh.envelope_jine_tx.setText(list.get(position).getPrice() + "");
		vh.envelope_title_tx.setText(list.get(position).getTitle());
		return convertView;
	}

	static class ViewHolder
	{
		LinearLayout envelop_layout;
		TextView envelope_hongbaoleixing_tx;// 红包类型
		TextView tv_hongbaoleixing,buyer_envelop_name;// 现金红包,来自
		TextView envelope_jine_tx, envelope_title_tx, envelope_time_tx;// 红包金额
		ImageView envelope_shiyong_tx;// 是否使用
	}

}
