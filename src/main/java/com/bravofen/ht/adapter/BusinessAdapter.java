/*
 * Shows one supplier company per row: its logo loaded through a PhotoLoader, then the company
 * name, contact name and contact mobile. Rows are built and recycled by MyAbsAdapter, which calls
 * bindDatas for each shown position.
 */
package com.bravofen.ht.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravofen.ht.api.PhotoLoader;
import com.bravofen.ht.bean.Business;
import com.bravofen.ht.ui.R;

import java.util.ArrayList;
import java.util.List;

public class BusinessAdapter extends MyAbsAdapter<Business> {
	private final PhotoLoader photoLoader;

	public BusinessAdapter(Context context) {
		super(context, R.layout.businesses_details_item);
		// Built once from the application context rather than the given context, and shared by
		// every row bound later.
		photoLoader = new PhotoLoader(context.getApplicationContext());
	}

	public void setData(List<Business> data) {
		// Copies the caller's list, so later edits to that list do not change what the view shows.
		// A null list becomes an empty one, so getCount still has a list to size.
		setDatas(data == null ? new ArrayList<Business>() : new ArrayList<Business>(data));
	}

	@Override
	public void bindDatas(ViewHolder viewHolder, Business data) {
		photoLoader.DisplayImage(data.getLogopath(), (ImageView) viewHolder.getView(R.id.logo),
				R.drawable.zuji_img_default);
		((TextView) viewHolder.getView(R.id.tv_title)).setText(data.getCompanyname());
		((TextView) viewHolder.getView(R.id.tv_linkman_name)).setText(data.getResponsiblename());
		((TextView) viewHolder.getView(R.id.tv_tel_num)).setText(data.getResponsiblemobile());
	}

	@Override
	public void myBindDatas(ViewHolder viewHolder, Business data, int position) {
	}
}
