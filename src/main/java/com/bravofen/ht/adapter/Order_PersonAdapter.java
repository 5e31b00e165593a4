/*
 * Shows the travellers on an order, one row each with name, mobile and ID card number, inflated
 * from the given activity's layout inflater. There is no list until setData is called.
 */
package com.bravofen.ht.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bravofen.ht.bean.Person;
import com.bravofen.ht.ui.R;

import java.util.List;

public class Order_PersonAdapter extends BaseAdapter {
	private final Activity activity;
	private List<Person> list;

	public Order_PersonAdapter(Context context, Activity activity) {
		this.activity = activity;
	}

	public void setData(List<Person> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so the view can be attached before setData runs.
		return list == null ? 0 : list.size();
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
		// Recycled rows are reused as they are, but the three text views are looked up again on
		// every bind because no holder is kept.
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.order_b2cinfomationitem, parent, false);
		}
		Person person = list.get(position);
		((TextView) convertView.findViewById(R.id.order_username_item)).setText(person.getTitle());
		((TextView) convertView.findViewById(R.id.order_mobile_tx)).setText(person.getMobile());
		((TextView) convertView.findViewById(R.id.order_shenfenhao_item)).setText(person.getIdcard());
		return convertView;
	}
}
