/*
 * Shows a seller's red-envelope records, one row per Envelope. The owner supplies the list through
 * setData, and getCount and getItem guard against null or out-of-range access. getView inflates a
 * row or reuses one through its tagged ViewHolder. It then shows the envelope count, the creation
 * time, the amount in bold, and a type label chosen from the lowest price.
 */
package com.bravofen.ht.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bravofen.ht.bean.Envelope;
import com.bravofen.ht.ui.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 
 * 卖家红包记录列表
 */
public class Seller_Envelope_JiLuAdapter extends BaseAdapter {
	private List<Envelope> list;
	private  Context context;
	private LayoutInflater inflater = null;
	public Seller_Envelope_JiLuAdapter(Context context) {
		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public List<Envelope> getData() {
		return list;
	}

	public void setData(List<Envelope> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		if (list != null && list.size() > 0) {
			return list.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		if (list != null && list.size() > 0 && position >= 0 && position < list.size()) {
			return list.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder  vh;
		if (convertView == null){
			convertView = inflater.inflate(R.layout.seller_envelopjilu_item, null);
			vh = new ViewHolder();
			vh.envelope_geshu_tx= (TextView) convertView.findViewById(R.id.envelope_geshu_tx);
			vh.envelope_hongbaoleixing_tx = (TextView) convertView.findViewById(R.id.buyer_leixing_name);
			vh.envelope_jine_tx =(TextView) convertView.findViewById(R.id.envelope_jine_tx);
			vh.envelope_time_tx = (TextView) convertView.findViewById(R.id.envelope_time_tx);
			vh.zong_txt = (TextView) convertView.findViewById(R.id.zong_txt);
			convertView.setTag(vh);
		}else{
			vh=(ViewHolder) convertView.getTag();
		}
		

		// The typeface requests bold, and the paint's fake-bold flag also thickens the strokes.
		// The same pair is applied to the amount and total views.
		vh.envelope_geshu_tx.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		TextPaint tp1 = vh.envelope_geshu_tx.getPaint(); 
		vh.envelope_geshu_tx.setText(list.get(position).getAmount()+"");
		tp1.setFakeBoldText(true);


		   SimpleDateFormat  sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		// The creation time is in epoch seconds. Multiplying by 1000 gives the milliseconds that
		// Date expects, so 1000 becomes 1000000 ms.
		long   lcc_time = Long.valueOf(list.get(position).getCreatetime());
		String startDates = sdf.format(new Date(lcc_time*1000));
		vh.envelope_time_tx.setText(startDates);

		vh.envelope_jine_tx.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		TextPaint tp = vh.envelope_jine_tx.getPaint(); 
		vh.envelope_jine_tx.setText(list.get(position).getPrice()+"");
		tp.setFakeBoldText(true);

		vh.zong_txt.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		TextPaint tp3= vh.zong_txt.getPaint(); 
		tp3.setFakeBoldText(true);


		// A positive lowest price selects the lucky-draw envelope label. A lowest price of zero or
		// less selects the ordinary envelope label.
		if(list.get(position).getLowestprice()>0){
			vh.envelope_hongbaoleixing_tx.setText("拼手气红包");
		}else{
			vh.envelope_hongbaoleixing_tx.setText("普通红包");
		}
		vh.envelope_jine_tx.setText(list.get(position).getPrice()+"");

		return convertView;
	}

	static class ViewHolder {
		TextView zong_txt;
		TextView envelope_geshu_tx;
		TextView envelope_hongbaoleixing_tx;
		TextView envelope_jine_tx;
		TextView envelope_time_tx;
	}

}
