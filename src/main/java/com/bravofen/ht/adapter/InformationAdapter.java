/*
 * Lists news items with a title and a creation date written as year-month-day. Data arrives
 * through setData, which copies the list and turns null into an empty one.
 */
package com.bravofen.ht.adapter;

import android.content.Context;
import android.widget.TextView;

import com.bravofen.ht.bean.Information;
import com.bravofen.ht.ui.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class InformationAdapter extends MyAbsAdapter<Information> {

	public InformationAdapter(Context context) {
		super(context, R.layout.information_listitem);
	}

	public void setData(List<Information> data) {
		setDatas(data == null ? new ArrayList<Information>() : new ArrayList<Information>(data));
	}

	@Override
	public void bindDatas(ViewHolder viewHolder, Information data) {
		((TextView) viewHolder.getView(R.id.title)).setText(data.getTitle());
		// createtime is in seconds, and multiplying by 1000 gives the milliseconds Date expects.
		// For example, 86400 becomes 86,400,000, one day past the epoch, formatted in the default
		// time zone. A null time leaves the field empty.
		String time = data.getCreatetime() == null ? ""
				: new SimpleDateFormat("yyyy-MM-dd").format(new Date(data.getCreatetime() * 1000));
		((TextView) viewHolder.getView(R.id.shijian)).setText(time);
	}

	@Override
	public void myBindDatas(ViewHolder viewHolder, Information data, int position) {
	}
}
