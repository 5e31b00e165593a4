/*
 * Lists notices with a title, a date and an unread marker. Tapping a row's content area opens
 * MyNoticeDetailActivity with that notice's id. The list is held both here and by the base
 * adapter, and getView reads it directly. createtime is in seconds and is scaled by 1000 before
 * being formatted as yyyy-MM-dd. Each inflated row keeps its child views in a ViewHolder tag.
 */
package com.bravofen.ht.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravofen.ht.bean.Information;
import com.bravofen.ht.ui.MyNoticeDetailActivity;
import com.bravofen.ht.ui.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MyNoticeAdapter extends MyImContactBaseAdapter<Information> {

	private Context context;
	private List<Information> list;

	public MyNoticeAdapter(Context context, List<Information> list) {
		super(context, list);
		this.context = context;
		this.list = list;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder mViewHolder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_my_notice,
					null);
			mViewHolder = new ViewHolder();
			mViewHolder.tv_title = (TextView) convertView
					.findViewById(R.id.tv_title);
			mViewHolder.tv_time_show = (TextView) convertView
					.findViewById(R.id.tv_time_show);
			mViewHolder.rl_content = (RelativeLayout) convertView
					.findViewById(R.id.rl_content);
			mViewHolder.tv_new = (TextView) convertView
					.findViewById(R.id.tv_new);
			convertView.setTag(mViewHolder);
		} else {
			mViewHolder = (ViewHolder) convertView.getTag();
		}
		mViewHolder.tv_title.setText(list.get(position).getTitle());
		SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd");
		// Seconds become milliseconds: a createtime of 86400 becomes 86400000, shown as the date
		// one day after the epoch in the device's zone.
		mViewHolder.tv_time_show.setText(format.format(new Date(list.get(position).getCreatetime() * 1000L)));
		// isread "0" shows the new marker and "1" hides it but keeps its space; other values leave
		// the marker as it was.
		if("0".equals(list.get(position).getIsread())){
			mViewHolder.tv_new.setVisibility(View.VISIBLE);
		}else if("1".equals(list.get(position).getIsread())){
			mViewHolder.tv_new.setVisibility(View.INVISIBLE);
		}
		// A new listener is set on each bind and replaces the one from the row's earlier use; it
		// reads the id from the list when tapped, not when bound.
		mViewHolder.rl_content.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent =new Intent(context,MyNoticeDetailActivity.class);
				intent.putExtra("id", list.get(position).getId());
				context.startActivity(intent);
			}
		});
		return convertView;
	}
	class ViewHolder {
		TextView tv_title;
		TextView tv_time_show;
		TextView tv_new;
		RelativeLayout rl_content;
	}
}
