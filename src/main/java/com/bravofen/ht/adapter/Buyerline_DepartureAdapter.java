package com.bravofen.ht.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bravofen.ht.bean.Departure;
import com.bravofen.ht.ui.R;

import java.util.ArrayList;

/**
 * The departure cities of the departure-city filter, one a cell.
 */
public class Buyerline_DepartureAdapter extends BaseAdapter {
	private final ArrayList<Departure> list;
	private final Context mContext;

	public Buyerline_DepartureAdapter(Context context, ArrayList<Departure> list) {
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
		((TextView) convertView.findViewById(R.id.ItemText)).setText(list.get(position).getTitle());
		return convertView;
	}
}
