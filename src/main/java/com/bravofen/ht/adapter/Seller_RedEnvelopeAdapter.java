package com.bravofen.ht.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravofen.ht.bean.SortModel;
import com.bravofen.ht.ui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The seller's sites to send a red envelope to: one row a site's name, ticked when it is chosen
 * (ischoose "1").
 */
public class Seller_RedEnvelopeAdapter extends BaseAdapter {
	private final Context mContext;
	private List<SortModel> sites = new ArrayList<SortModel>();

	public Seller_RedEnvelopeAdapter(Context mContext) {
		this.mContext = mContext;
	}

	public void setData(List<SortModel> sites) {
		this.sites = sites;
		notifyDataSetChanged();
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
			convertView = LayoutInflater.from(mContext).inflate(R.layout.redenvelope_item1, parent, false);
		}
		SortModel site = sites.get(position);
		((TextView) convertView.findViewById(R.id.ItemText)).setText(site.getSiteName());
		((ImageView) convertView.findViewById(R.id.ib_check))
				.setImageResource("1".equals(site.getIschoose()) ? R.drawable.checkbox_on : R.drawable.checkbox);
		return convertView;
	}
}
