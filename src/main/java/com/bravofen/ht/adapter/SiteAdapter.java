package com.bravofen.ht.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bravofen.ht.bean.SortModel;
import com.bravofen.ht.ui.R;

import java.util.ArrayList;

/**
 * The grid of sites to pick from: one cell a site's name.
 */
public class SiteAdapter extends BaseAdapter {
	private final Context mContext;
	private final ArrayList<SortModel> sites;

	public SiteAdapter(Context mContext, ArrayList<SortModel> sites) {
		this.mContext = mContext;
		this.sites = sites;
	}

	@Override
	public int getCount() {
		return sites.size();
	}

	@Override
	public Object getItem(int position) {
		return sites.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.site_griditem, parent, false);
		}
		((TextView) convertView.findViewById(R.id.ItemText)).setText(sites.get(position).getSiteName());
		return convertView;
	}
}
