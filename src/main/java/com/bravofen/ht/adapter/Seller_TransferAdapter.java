/*
 * Shows customers as plain text rows built in code rather than from a layout: real name, mobile
 * and, when present, telephone, separated by two spaces.
 */
package com.bravofen.ht.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bravofen.ht.bean.Customer;

import java.util.ArrayList;

public class Seller_TransferAdapter extends BaseAdapter {
	private ArrayList<Customer> zhoubiansell = new ArrayList<Customer>();
	private Context mContext;

	public Seller_TransferAdapter(Context context, ArrayList<Customer> zhoubiansell) {
		this.zhoubiansell = zhoubiansell;
		this.mContext = context;
	}

	public int getCount() {
		return zhoubiansell.size();
	}

	public Object getItem(int position) {
		return zhoubiansell.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int i, View view, ViewGroup viewgroup) {
		Customer customer = zhoubiansell.get(i);
		// A recycled view is cast back to TextView; this holds because getView returns only
		// TextViews.
		TextView row = view == null ? new TextView(mContext) : (TextView) view;
		// setPadding takes pixels, so the 24 gap on each side changes in size with screen density.
		row.setPadding(24, 24, 24, 24);
		// An empty or null tel adds nothing. Name A, mobile 1 and an empty tel give "A  1"; tel 2
		// gives "A  1  2".
		String tel = customer.getTel() == null || customer.getTel().length() == 0 ? "" : "  " + customer.getTel();
		row.setText(customer.getRealname() + "  " + customer.getMobile() + tel);
		return row;
	}
}
