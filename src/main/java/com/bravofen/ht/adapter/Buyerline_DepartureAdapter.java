/*
 * Lists departure entries as single text cells showing each title. The list given to the
 * constructor is stored as is, without a copy.
 */
package com.bravofen.ht.adapter;

import android.content.Context;
import android.widget.TextView;

import com.bravofen.ht.bean.Departure;
import com.bravofen.ht.ui.R;

import java.util.ArrayList;

public class Buyerline_DepartureAdapter extends MyAbsAdapter<Departure> {

	public Buyerline_DepartureAdapter(Context context, ArrayList<Departure> list) {
		super(context, R.layout.line_griditem);
		setDatas(list);
	}

	@Override
	public void bindDatas(ViewHolder viewHolder, Departure data) {
	}

	/**
	 * Text is set in this hook rather than in bindDatas; the base getView calls both, bindDatas
	 * first, so either place works.
	 */
	@Override
	public void myBindDatas(ViewHolder viewHolder, Departure data, int position) {
		((TextView) viewHolder.getView(R.id.ItemText)).setText(data.getTitle());
	}
}
