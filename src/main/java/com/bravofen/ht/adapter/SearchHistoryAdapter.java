/*
 * Lists past search strings as text rows. The layout id array goes to the base, which inflates
 * only its first entry, and data is set through the inherited setDatas.
 */
package com.bravofen.ht.adapter;

import android.content.Context;
import android.widget.TextView;

import com.bravofen.ht.ui.R;

public class SearchHistoryAdapter extends MyAbsAdapter<String> {

	public SearchHistoryAdapter(Context context, int[] resid) {
		super(context, resid);
	}

	@Override
	public void bindDatas(ViewHolder viewHolder, String data) {
		((TextView) viewHolder.getView(R.id.tv_history)).setText(data);
	}

	@Override
	public void myBindDatas(ViewHolder viewHolder, String data, int position) {
	}
}
