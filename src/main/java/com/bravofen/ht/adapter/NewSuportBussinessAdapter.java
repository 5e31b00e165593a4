/*
 * Lists supplier companies with logo, company name, contact name and mobile number. Tapping a row
 * stores the company id on the application object and then opens Business_itemActivity with the
 * company details as extras. The application context must be a Myappliaction, or the constructor
 * throws ClassCastException.
 */
package com.bravofen.ht.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravofen.ht.bean.NewSuportBussiness;
import com.bravofen.ht.ui.Business_itemActivity;
import com.bravofen.ht.ui.R;
import com.bravofen.ht.util.Myappliaction;
import com.squareup.picasso.Picasso;

import java.util.List;

public class NewSuportBussinessAdapter extends MyImContactBaseAdapter<NewSuportBussiness> {

	private Context context ;
	private List<NewSuportBussiness> list;
	private Myappliaction app;
	public NewSuportBussinessAdapter(Context context,List<NewSuportBussiness> list) {
		super(context, list);
		this.context = context;
		this.list = list;
		app = (Myappliaction) context.getApplicationContext();
		
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mViewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.new_suport_bussiness_item, null);
			mViewHolder = new ViewHolder();
			mViewHolder.re_content = (RelativeLayout) convertView.findViewById(R.id.re_content);
			mViewHolder.iv = (ImageView) convertView.findViewById(R.id.iv);
			mViewHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
			mViewHolder.tv_linkman_name = (TextView) convertView.findViewById(R.id.tv_linkman_name);
			mViewHolder.tv_tel_num = (TextView) convertView.findViewById(R.id.tv_tel_num);
			
			convertView.setTag(mViewHolder);
		} else {  
			mViewHolder = (ViewHolder) convertView.getTag();
		}
		final NewSuportBussiness bussiness = list.get(position);
		// The logo URL is the item's own image prefix joined to its logo path, with a default
		// drawable as the placeholder.
		Picasso.with(context).load(bussiness.getImgprefix()+bussiness.getLogopath()).placeholder(R.drawable.zuji_img_default).into(mViewHolder.iv);
		mViewHolder.tv_title.setText(bussiness.getCompanyname());
		mViewHolder.tv_linkman_name.setText(bussiness.getResponsiblename());
		mViewHolder.tv_tel_num.setText(bussiness.getResponsiblemobile());
		mViewHolder.re_content.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,Business_itemActivity.class);
				// The company id is sent as a String, the same form stored on the application
				// object.
				intent.putExtra("C_Id", String.valueOf(bussiness.getCompanyid()));
				intent.putExtra("logopath", bussiness.getLogopath());
				intent.putExtra("companyname", bussiness.getCompanyname());
				intent.putExtra("responsiblename", bussiness.getResponsiblename());
				intent.putExtra("responsiblemobile", bussiness.getResponsiblemobile());
				// Stored before startActivity, so the shared id is already set when the next
				// screen reads it.
				app.setSuportCompanyid(String.valueOf(bussiness.getCompanyid()));
				Log.e("供应商列表传来的companyid",bussiness.getCompanyid()+
						"bussiness.getCompanyid()"+bussiness.getLogopath()+"-----");
				context.startActivity(intent);
			}
		});
		return convertView;
	}

	class ViewHolder {
		RelativeLayout re_content;
		ImageView iv;
		TextView tv_title;
		TextView tv_linkman_name;
		TextView tv_tel_num;
	}
}
