/*
 * Lists sites as grid text cells showing each site name. The constructor's list is stored as
 * given, and the text is set in myBindDatas.
 */
package com.bravofen.ht.adapter;

import android.content.Context;
import android.widget.TextView;

import com.bravofen.ht.bean.SortModel;
import com.bravofen.ht.ui.R;

import java.util.ArrayList;

public class SiteAdapter extends MyAbsAdapter<SortModel> {

	public SiteAdapter(Context context, ArrayList<SortModel> list) {
		super(context, R.layout.site_griditem);
		setDatas(list);
	}

	@Override
	public void bindDatas(ViewHolder viewHolder, SortModel data) {
	}

	@Override
	public void myBindDatas(ViewHolder viewHolder, SortModel data, int position) {
		((TextView) viewHolder.getView(R.id.ItemText)).setText(data.getSiteName());
	}
}
