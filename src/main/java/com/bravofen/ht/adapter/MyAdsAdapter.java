/*
 * Binds MyAds entries into rows showing content, operator and creation date, on top of the base
 * adapter, which also receives the list. A ViewHolder in each row's tag limits the child lookups
 * to one per inflated view. The date is formatted as yyyy-MM-dd. If formatting fails, the error is
 * printed and the row keeps whatever date text it had.
 */
package com.bravofen.ht.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravofen.ht.bean.MyAds;
import com.bravofen.ht.ui.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MyAdsAdapter extends MyImContactBaseAdapter<MyAds> {
	private Context context;
	/**
	 * This is the same list reference given to the base constructor; getView reads rows from it by
	 * position.
	 */
	private List<MyAds> list;
	public MyAdsAdapter(Context context, List<MyAds> list) {
		super(context, list);
		this.context = context;
		this.list = list;
	}

	@SuppressLint("SimpleDateFormat")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mViewHolder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.unread_item,
					null);
			mViewHolder = new ViewHolder();
			mViewHolder.tv_title = (TextView) convertView
					.findViewById(R.id.tv_title);
			mViewHolder.tv_admin_name = (TextView) convertView
					.findViewById(R.id.tv_admin_name);
			mViewHolder.tv_time_show = (TextView) convertView
					.findViewById(R.id.tv_time_show);
			mViewHolder.rl_content = (RelativeLayout) convertView
					.findViewById(R.id.rl_content);
			mViewHolder.tv_delete = (TextView) convertView
					.findViewById(R.id.tv_delete);
			convertView.setTag(mViewHolder);
		} else {
			mViewHolder = (ViewHolder) convertView.getTag();
		}
		mViewHolder.tv_title.setText(list.get(position).getContent());
		mViewHolder.tv_admin_name.setText(list.get(position).getOperator());
		// getCreateDate goes to Date unscaled, that is, as milliseconds since the epoch, unlike
		// the other adapters here, which multiply seconds by 1000.
		SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd");
		try {
			mViewHolder.tv_time_show.setText(format.format(new Date(list.get(position).getCreateDate())));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}
	class ViewHolder {
		TextView tv_delete;
		TextView tv_title;
		TextView tv_admin_name;
		TextView tv_time_show;
		RelativeLayout rl_content;
	}
}
