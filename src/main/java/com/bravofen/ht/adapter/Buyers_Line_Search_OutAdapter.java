package com.bravofen.ht.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bravofen.ht.bean.Seller_privateLine;
import com.bravofen.ht.ui.R;

import java.util.ArrayList;

/**
 * The suppliers of the supplier filter, one a row.
 */
public class Buyers_Line_Search_OutAdapter extends BaseAdapter {
	private final ArrayList<Seller_privateLine> list;
	private final Context mContext;

	public Buyers_Line_Search_OutAdapter(Context context, ArrayList<Seller_privateLine> list) {
		this.mContext = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.line_griditem, parent, false);
		}
		((TextView) convertView.findViewById(R.id.ItemText)).setText(list.get(position).getCompanyname());
		return convertView;
	}
}
