/*
 * Feeds a list widget from a list of Buyers_Private items, one row per item showing only its
 * destination name in the ItemText view of private_line_griditem. The list comes in through the
 * constructor or setZhoubiansell, which also calls notifyDataSetChanged so the widget asks again
 * for the count and rows.
 */
package com.bravofen.ht.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bravofen.ht.bean.Buyers_Private;
import com.bravofen.ht.ui.R;

import java.util.ArrayList;

public  class Buyers_ChuJingLineAdapter extends BaseAdapter
{
	private ArrayList<Buyers_Private> zhoubiansell = new ArrayList<Buyers_Private>();
	private Context mContext;
	public Buyers_ChuJingLineAdapter(Context context, ArrayList<Buyers_Private> zhoubiansell)
	{
		super();
		this.zhoubiansell = zhoubiansell;
		this.mContext = context;
	}

	public ArrayList<Buyers_Private> getZhoubiansell()
	{
		return zhoubiansell;
	}

	public void setZhoubiansell(ArrayList<Buyers_Private> zhoubiansell)
	{
		this.zhoubiansell = zhoubiansell;
		notifyDataSetChanged();
	}

	@Override
	public int getCount()
	{
		// A null list counts as 0 rows, so the widget has no position to request from getItem or
		// getView, which index the list without a check.
		return zhoubiansell != null && zhoubiansell.size() > 0 ? zhoubiansell.size() : 0;
	}

	@Override
	public Object getItem(int position)
	{
		return zhoubiansell.get(position);

	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{

		Buyers_Private zhoubian = zhoubiansell.get(position);
		if (convertView == null)
		{
			// A row is inflated only when no recycled view is passed in; a recycled view already
			// holds this layout, so only its text is replaced below.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.private_line_griditem, null);
		}

		TextView biaotiTxt = (TextView) convertView.findViewById(R.id.ItemText);
		biaotiTxt.setText(zhoubian.getDestName());

		return convertView;
	}
}
