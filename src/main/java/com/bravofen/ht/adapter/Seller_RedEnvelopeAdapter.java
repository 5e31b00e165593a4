/*
 * Lists sites by name, each with a checked or unchecked icon. The list given to setData is stored
 * without a copy.
 */
package com.bravofen.ht.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravofen.ht.bean.SortModel;
import com.bravofen.ht.ui.R;

import java.util.List;

public class Seller_RedEnvelopeAdapter extends MyAbsAdapter<SortModel> {

	public Seller_RedEnvelopeAdapter(Context context) {
		super(context, R.layout.redenvelope_item1);
	}

	public void setData(List<SortModel> sites) {
		setDatas(sites);
	}

	@Override
	public void bindDatas(ViewHolder viewHolder, SortModel data) {
	}

	/**
	 * A site shows as chosen only when getIschoose equals the string 1. Any other value, null
	 * included, shows the plain checkbox.
	 */
	@Override
	public void myBindDatas(ViewHolder viewHolder, SortModel site, int position) {
		((TextView) viewHolder.getView(R.id.ItemText)).setText(site.getSiteName());
		((ImageView) viewHolder.getView(R.id.ib_check))
				.setImageResource("1".equals(site.getIschoose()) ? R.drawable.checkbox_on : R.drawable.checkbox);
	}
}
