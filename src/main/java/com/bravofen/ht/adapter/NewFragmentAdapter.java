/*
 * Renders NewSaleEntity tour lines as rows with title, image, destination, day count, up to three
 * departure dates, market and settlement prices, and discount figures. Tapping a row opens
 * Buyser_Line_DetailsActivity with that item's dateid. Rows are recycled through a ViewHolder kept
 * in the view's tag.
 */
package com.bravofen.ht.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravofen.ht.bean.NewSaleEntity;
import com.bravofen.ht.json.JsonUtils;
import com.bravofen.ht.ui.Buyser_Line_DetailsActivity;
import com.bravofen.ht.ui.R;
import com.bravofen.ht.view.MixtureTextView;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class NewFragmentAdapter extends MyImContactBaseAdapter<NewSaleEntity> {

	private Context context;
	private List<NewSaleEntity> list;
	public NewFragmentAdapter(Context context,List<NewSaleEntity> list) {
		super(context, list);
		this.context =context;
		this.list = list;
		
	}

	@SuppressLint("SimpleDateFormat")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mViewHolder;
		// Stays empty unless the destination converts, which leaves the text as "city/".
		String didastrs = "";
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_new_fragment, null);
			mViewHolder = new ViewHolder();
			
			mViewHolder.re_content = (LinearLayout) convertView.findViewById(R.id.re_content);
			mViewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			mViewHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
			mViewHolder.mixtureTextView = (MixtureTextView) convertView.findViewById(R.id.mixtureTextView);
			mViewHolder.tv_dikou = (TextView) convertView.findViewById(R.id.tv_dikou);
			mViewHolder.tv_lijian = (TextView) convertView.findViewById(R.id.tv_lijian);
			mViewHolder.tv_jifen = (TextView) convertView.findViewById(R.id.tv_jifen);
			mViewHolder.tv_lirun = (TextView) convertView.findViewById(R.id.tv_lirun);
			mViewHolder.tv_destination = (TextView) convertView.findViewById(R.id.tv_destination);
			mViewHolder.tv_days = (TextView) convertView.findViewById(R.id.tv_days);
			mViewHolder.tv_tuanqi = (TextView) convertView.findViewById(R.id.tv_tuanqi);
			mViewHolder.tv_menshijia = (TextView) convertView.findViewById(R.id.tv_menshijia);
			mViewHolder.tv_jiesuanjia = (TextView) convertView.findViewById(R.id.tv_jiesuanjia);
			mViewHolder.iv_home_zhekou = (ImageView) convertView.findViewById(R.id.iv_home_zhekou);
			mViewHolder.tv_lineid = (TextView) convertView.findViewById(R.id.tv_lineid);
			
			convertView.setTag(mViewHolder);
		} else {
			mViewHolder = (ViewHolder) convertView.getTag();
		}
		final NewSaleEntity seller_line = list.get(position);
		mViewHolder.tv_lineid.setText(seller_line.getLineid());
		mViewHolder.mixtureTextView.setText(seller_line.getTitle());
		Picasso.with(context).load("http://img.travel-images.example/" + seller_line.getPhoto()).placeholder(R.drawable.zuji_img_default).into(mViewHolder.iv_home_zhekou);
		mViewHolder.tv_destination.setText(seller_line.getGocity());
		mViewHolder.tv_days.setText(String.valueOf(seller_line.getDays())+"天");
		// Built on each bind with the default locale and time zone, and shows only month and day.
		SimpleDateFormat sdfs=new SimpleDateFormat("MM-dd");
		// gotimes is a comma-separated list of Unix times in seconds; an empty string splits into
		// one blank entry, which fails to parse.
		String[] mess = list.get(position).getGotimes().split(",");
			StringBuffer date1= new StringBuffer("团期：");
			// Both branches format min(length, 3) entries, so four dates show only the first
			// three. Entries that fail to parse are skipped silently, and each one shown is
			// followed by the "、" separator.
			if(mess.length<3){
				for(int i=0;i<mess.length;i++){
					try {
						// Seconds are multiplied by 1000 because Date expects milliseconds.
						date1.append(sdfs.format(new Date(Long.valueOf(mess[i].trim())*1000))+"、");
					} catch (NumberFormatException e) {
					}
				}	
			}else{
				for(int i=0;i<3;i++){
					try {
						date1.append(sdfs.format(new Date(Long.valueOf(mess[i].trim())*1000))+"、");
					} catch (NumberFormatException e) {
					}
				}
			}
			
			// Drops the final character, which is the last separator. If no date parsed, it drops
			// the prefix's colon instead.
			mViewHolder.tv_tuanqi.setText(date1.substring(0, date1.length()-1).toString());
			  try {
					String didastr =list.get(position).getDestination();
					// "".equals is checked first, so a null destination is rejected without
					// throwing; the literal string "null" is also rejected.
					if(!"".equals(didastr) && didastr!=null && !didastr.equals("null")){
					didastrs = JsonUtils.jsonTest2(didastr);
					}
					
					// Replaces the gocity-only text set earlier. If anything throws, the earlier
					// text stays.
					mViewHolder.tv_destination.setText(list.get(position).getGocity()+"/"+didastrs);
				} catch (Exception e) {
				}
		mViewHolder.tv_menshijia.setText("门市：￥" + seller_line.getAdultpricemarket());
		// A missing settlement price shows "0.00" instead of an empty field.
		if(seller_line.getAdultprice()==null || "".equals(seller_line.getAdultprice())){
			mViewHolder.tv_jiesuanjia.setText("0.00");
		}else{
			mViewHolder.tv_jiesuanjia.setText(seller_line.getAdultprice());
		}
		mViewHolder.tv_dikou.setText(String.valueOf(seller_line.getDiscount().getUsecoupon()));
		mViewHolder.tv_lijian.setText(seller_line.getDiscount().getSubtract());
		mViewHolder.tv_jifen.setText(seller_line.getIntegral());
		mViewHolder.tv_lirun.setText(seller_line.getDiscount().getProfit());
		// Reassigned on every bind, so a recycled row opens the item it currently shows, which the
		// listener captures through the final seller_line.
		mViewHolder.re_content.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,Buyser_Line_DetailsActivity.class);
				intent.putExtra("dateid", seller_line.getDateid());
				context.startActivity(intent);
			}
		});
		
		return convertView;
	}
	class ViewHolder {
		TextView tv_time;
		TextView tv_title;
		LinearLayout re_content;
		MixtureTextView mixtureTextView;
	    TextView tv_dikou;
		TextView tv_lijian;
		TextView tv_jifen;
		TextView tv_lirun;
		TextView tv_destination;
		TextView tv_days;
		TextView tv_tuanqi;
		TextView tv_menshijia;
		TextView tv_jiesuanjia;
		TextView tv_lineid;
		ImageView iv_home_zhekou;
	}
}
