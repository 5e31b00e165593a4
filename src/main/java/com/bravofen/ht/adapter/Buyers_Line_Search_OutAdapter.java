/*
 * Lists seller lines as single text cells showing each company name, using the same grid cell
 * layout as the departure adapter. The constructor's list is stored as given.
 */
package com.bravofen.ht.adapter;

import android.content.Context;
import android.widget.TextView;

import com.bravofen.ht.bean.Seller_privateLine;
import com.bravofen.ht.ui.R;

import java.util.ArrayList;

public class Buyers_Line_Search_OutAdapter extends MyAbsAdapter<Seller_privateLine> {

	public Buyers_Line_Search_OutAdapter(Context context, ArrayList<Seller_privateLine> list) {
		super(context, R.layout.line_griditem);
		setDatas(list);
	}

	@Override
	public void bindDatas(ViewHolder viewHolder, Seller_privateLine data) {
	}

	/**
	 * Only this hook fills the row; bindDatas is empty, though the base still calls it first.
	 */
	@Override
	public void myBindDatas(ViewHolder viewHolder, Seller_privateLine data, int position) {
		((TextView) viewHolder.getView(R.id.ItemText)).setText(data.getCompanyname());
	}
}
