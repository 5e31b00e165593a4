/*
 * A plain BaseAdapter that shows each Invoice's name, mobile number, zip code and address, read
 * from the list passed at construction.
 */
package com.bravofen.ht.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bravofen.ht.bean.Invoice;
import com.bravofen.ht.ui.R;

import java.util.ArrayList;

public class Order_InvoiceAdapter extends BaseAdapter {
	private Context mContext;
	/**
	 * The initial empty list is always replaced by the constructor argument, which is kept by
	 * reference; outside changes show after notifyDataSetChanged.
	 */
	private ArrayList<Invoice> zhoubiansell = new ArrayList<Invoice>();
	public Order_InvoiceAdapter(Context mContext,ArrayList<Invoice> zhoubiansell) {
		this.zhoubiansell = zhoubiansell;
		this.mContext = mContext;
	}
	@Override
	public int getCount() {
		return zhoubiansell.size();
	}
	@Override
	public Object getItem(int position) {
		return zhoubiansell.get(position);
	}
	@Override
	public long getItemId(int position) {
		// Ids are positions, so an item's id changes when items before it are added or removed.
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Invoice zhoubian = zhoubiansell.get(position);
   		if (convertView==null) {
   			convertView = LayoutInflater.from(mContext).inflate(R.layout.order_invoice_list, null);
		}
		// There is no view holder, so all four lookups run on every bind, even for recycled rows.
		TextView invoice_name = (TextView)convertView.findViewById(R.id.invoice_name_txt);
   		invoice_name.setText(zhoubian.getName());
   		TextView invoice_mobile = (TextView)convertView.findViewById(R.id.invoice_mobile_txt);
   		invoice_mobile.setText(zhoubian.getMobile());
   		TextView invoice_zipcode = (TextView)convertView.findViewById(R.id.invoice_zipcode_txt);
   		invoice_zipcode.setText(zhoubian.getZipCode());
   		TextView invoice_address = (TextView)convertView.findViewById(R.id.invoice_address_txt);
   		invoice_address.setText(zhoubian.getAddress());
		return convertView;
	}
}
