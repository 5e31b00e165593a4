/*
 * Turns a list of Seller_Order records into rows for a list widget: order date, points, status
 * badge, order id, payment state, trimmed line title, departure date, head counts, price, photo,
 * buyer company, mobile and source platform. setData swaps in the list and asks the widget to
 * redraw. getCount and getItem guard against a null or empty list, but getView reads list directly
 * and relies on the widget asking only for positions below getCount. Rows are recycled through a
 * ViewHolder kept in the row's tag, and resetViewHolder partly clears a recycled row before it is
 * filled again.
 */
package com.bravofen.ht.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravofen.ht.api.PhotoLoader;
import com.bravofen.ht.bean.Seller_Order;
import com.bravofen.ht.ui.R;
import com.bravofen.ht.util.SystemInfoUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class Order_NewAdapter extends BaseAdapter {
	
	private Context context;
	/**
	 * Obtained once from the context's layout inflater service and reused for every newly inflated
	 * row.
	 */
	private LayoutInflater inflater=null;
	
	/**
	 * Built on the application context rather than the passed context; getView hands it each row's
	 * photo address and target view.
	 */
	public PhotoLoader imageLoader;
	/**
	 * Per-row scratch values: chanpinText is rewritten for every filled row, while weeks is set
	 * only for week numbers 0 to 6 and keeps its previous value for any other number.
	 */
	private String weeks,chanpinText;
	
	
	/**
	 * Null until setData is called; getCount then reports 0, so no rows are requested.
	 */
	private List<Seller_Order> list;
	
	public Order_NewAdapter(Context c) {

		this.context = c;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		imageLoader=new PhotoLoader(context.getApplicationContext());
	}

	public List<Seller_Order> getData() {
		return list;
	}

	/**
	 * Keeps the caller's list itself and triggers a redraw; later changes to that list only show
	 * after another notifyDataSetChanged.
	 */
	public void setData(List<Seller_Order> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list and an empty list both give 0 rows.
		if (list==null || list.size()<=0) {
			return 0;
		}
		return list.size();
	}
	
	@Override
	public Object getItem(int position) {
		// Out-of-range positions, and any position when the list is null or empty, return null
		// instead of throwing.
		if (list==null || list.size()<=0 || position<0 || position>=list.size()) {
			return null;
		}
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an item's id changes whenever the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh = null;
		// Only a freshly inflated row looks up its child views; the holder saved in the tag spares
		// those lookups when the row is recycled.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.seller_orders_item, null);
			vh=new ViewHolder();
			vh.topdateTxt=(TextView) convertView.findViewById(R.id.order_topdate_tx);
			vh.stateTxt=(ImageView) convertView.findViewById(R.id.order_state_tx);
			vh.jifenTxt=(TextView) convertView.findViewById(R.id.line_integral_tx);
			
			vh.titleTxt=(TextView) convertView.findViewById(R.id.order_title_tx);
			vh.companyTxt=(TextView) convertView.findViewById(R.id.order_company_tx);
			
			vh.backTxt=(TextView) convertView.findViewById(R.id.order_renshu_tx);
			vh.priceTxt=(TextView) convertView.findViewById(R.id.order_price_tx);
			vh.order_image=(ImageView) convertView.findViewById(R.id.order_image);
			vh.order_pingtai_TXT=(TextView) convertView.findViewById(R.id.order_pingtai);
			vh.order_pingtai_layout=(LinearLayout) convertView.findViewById(R.id.order_pingtai_layout);
			vh.order_zhifu_txt=(TextView) convertView.findViewById(R.id.order_zhifu);
			vh.order_zhifu_layout=(LinearLayout) convertView.findViewById(R.id.order_zhifu_layout);
			vh.order_gotime_tx=(TextView) convertView.findViewById(R.id.order_gotime_tx);
			vh.jifen_layout=(LinearLayout) convertView.findViewById(R.id.jifen_layout);
			vh.order_zutuanshe_tx=(TextView) convertView.findViewById(R.id.order_zutuanshe_tx);
			vh.order_mobile_tx=(TextView) convertView.findViewById(R.id.order_mobile_tx);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
			// A recycled row still shows the previous order, so its text fields, platform
			// background and photo are cleared before binding.
			resetViewHolder(vh);
		}
		
		Long xiadanshijian= list.get(position).getCreatetime();
		// Everything up to the return sits in one try block: any exception, such as a null field,
		// stops filling the row at that point and leaves the remaining views as reset or inflated.
		try {
			SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
			SimpleDateFormat sdfs=new SimpleDateFormat("yyyy-MM-dd");
			// Times arrive in seconds while Date expects milliseconds, hence the factor of 1000: a
			// createtime of 1,500 becomes 1,500,000 ms. Both formatters use the device's default
			// time zone.
			long lcc_time = Long.valueOf(xiadanshijian);
			String startDates = sdf.format(new Date(lcc_time *1000));
			vh.topdateTxt.setText(startDates);
			long lcc_times = Long.valueOf(list.get(position).getGotime());
			String startDate = sdfs.format(new Date(lcc_times *1000));
			
			// The points row appears only for a positive total; zero or a negative value hides it
			// with GONE so it takes no space.
			if (list.get(position).getTotalintegral()>0) {
				vh.jifenTxt.setText(new StringBuilder().append(list.get(position).getTotalintegral()).toString());
				vh.jifen_layout.setVisibility(View.VISIBLE);
			}else {
				vh.jifen_layout.setVisibility(View.GONE);
			}
			 
			
			int state=list.get(position).getState();
			 // States 0 to 4 each pick their own badge drawable; any other state sets none here,
			 // so the view keeps whatever background it already had.
			 if (state==0) {
				 vh.stateTxt.setBackgroundResource(R.drawable.xianlu_seller_weiqueren);
			 }else if (state==1) {
				 vh.stateTxt.setBackgroundResource(R.drawable.xianlu_seller_yiqueren);
			 }else if (state==2) {
				 vh.stateTxt.setBackgroundResource(R.drawable.xianlu_seller_quxiao);
			 }else if (state==3) {
				 vh.stateTxt.setBackgroundResource(R.drawable.xianlu_seller_mingdanbuquan);
			 }else if (state==4) {
				 vh.stateTxt.setBackgroundResource(R.drawable.xianlu_seller_yichupiao); 
			 }
			 vh.companyTxt.setText(list.get(position).getOrderid());
			 
			 int ispay=list.get(position).getIspay();
			 
			
			 int refundtype=list.get(position).getRefundtype();
			 
			 // Branches are tested in order: ispay 0 wins even when refundtype is 5, while ispay 1
			 // with refundtype 5 skips the second branch and lands in the refunded one. A row
			 // matching none keeps its earlier payment label.
			 if (ispay==0) {
				 vh.order_zhifu_txt.setText("未付款");
				 vh.order_zhifu_layout.setBackgroundResource(R.drawable.dingdan_frame_orange);
				 vh.order_zhifu_txt.setTextColor(Color.parseColor("#FF5F01"));
				
			}else if (ispay==1 && refundtype !=5) {
				 vh.order_zhifu_txt.setText("已付款");
				 vh.order_zhifu_layout.setBackgroundResource(R.drawable.dingdan_frame_yellow);
				 vh.order_zhifu_txt.setTextColor(Color.parseColor("#FFAE45"));
				 
			}else if (refundtype==5) {
				 vh.order_zhifu_txt.setText("已退款");
				 vh.order_zhifu_layout.setBackgroundResource(R.drawable.dingdan_frame_gray);
				 vh.order_zhifu_txt.setTextColor(Color.parseColor("#C6B2A5"));
			}
			 
			 switch (list.get(position).getWeek()) {
				case 0:
					weeks="日";
					break;
				case 1:
					weeks="一";
					break;
				case 2:
					weeks="二";
					break;
				case 3:
					weeks="三";
					break;
				case 4:
					weeks="四";
					break;
				case 5:
					weeks="五";
					break;
				case 6:
					weeks="六";
					break;

				default:
					break;
				}
			 
			 String chanpin= list.get(position).getLinetitle();
			 // Titles longer than 25 characters are replaced by SystemInfoUtil.SubString(chanpin,
			 // 0, 25) followed by "..."; titles of 25 or fewer are shown whole.
			 if (chanpin.length()>25) {
					chanpinText=new StringBuilder()
							.append(SystemInfoUtil.SubString(chanpin, 0, 25)).append("...").toString();
				}else {
					chanpinText=chanpin;
				}
			 
			 String gotime=startDate;
			 
			 vh.titleTxt.setText(chanpinText);
			 vh.order_gotime_tx.setText(gotime);
			 
			 // Adult, child and infant counts are joined into one label: 2, 1 and 0 give
			 // "2大1小0婴儿".
			 int chengren=Integer.valueOf(list.get(position).getAdult());
			 int ertong=Integer.valueOf(list.get(position).getChild());
			 int yinger=Integer.valueOf(list.get(position).getBaby());
			 vh.backTxt.setText(new StringBuilder().append(chengren).append("大").append(ertong).append("小").append(yinger).append("婴儿").toString());
			 vh.priceTxt.setText(""+list.get(position).getTotalprice());
			 
			 // The order's photo path is appended to a fixed image host and loaded into
			 // order_image, with line_beijing as the third argument, the same drawable
			 // resetViewHolder puts back.
			 String url="http://img.photohost.example/"+list.get(position).getPhoto();
			 imageLoader.DisplayImage(url, vh.order_image, R.drawable.line_beijing);
			 
			 String order_zutuanshe;
			 // Buyer company names longer than 12 characters are shortened the same way as titles.
			 if (list.get(position).getBuyercompanyname().length()>12) {
				order_zutuanshe=new StringBuilder().append(SystemInfoUtil.SubString(list.get(position).getBuyercompanyname(), 0, 12)).append("...").toString();
			}else {
				order_zutuanshe=list.get(position).getBuyercompanyname();
			}
			 vh.order_zutuanshe_tx.setText(order_zutuanshe);
			 vh.order_mobile_tx.setText(list.get(position).getMobile());
			 
			 
			 
			 // Only sites 1, 2 and 4 have a platform label; any other value, including 3, clears
			 // the text and removes the background.
			 switch (list.get(position).getOrdersite()) {
			case 1:
				vh.order_pingtai_TXT.setText("驰誉");
				vh.order_pingtai_layout.setBackgroundResource(R.drawable.dingdan_frame_violet);
				vh.order_pingtai_TXT.setTextColor(Color.parseColor("#607EFF"));
				break;
			case 2:
				vh.order_pingtai_TXT.setText("欢途");
				vh.order_pingtai_layout.setBackgroundResource(R.drawable.dingdan_frame_blue);
				vh.order_pingtai_TXT.setTextColor(Color.parseColor("#03ACFF"));
				break;
			case 4:
				vh.order_pingtai_TXT.setText("美程");
				vh.order_pingtai_layout.setBackgroundResource(R.drawable.dingdan_frame_meicheng);
				vh.order_pingtai_TXT.setTextColor(Color.parseColor("#A071FF"));
				break;

			default:
				vh.order_pingtai_TXT.setText("");
				vh.order_pingtai_layout.setBackgroundResource(0);
				break;
			}
			 
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	
		return convertView;
	}

	/**
	 * The points row, status badge, order id and payment label are not cleared here and rely on
	 * getView setting them again.
	 */
	private void resetViewHolder(ViewHolder vh) {
		
		vh.topdateTxt.setText(null);
		vh.priceTxt.setText(null);
		vh.titleTxt.setText(null);
		vh.order_gotime_tx.setText(null);
		vh.backTxt.setText(null);
		vh.order_zutuanshe_tx.setText(null);
		vh.order_mobile_tx.setText(null);
		vh.order_pingtai_TXT.setText(null);
		vh.order_pingtai_layout.setBackgroundResource(0);
		vh.order_image.setImageResource(R.drawable.line_beijing);
		
	}

	/**
	 * Holds one row's child views, found once at inflation and kept in the row's tag.
	 */
	static class ViewHolder {
		
		TextView topdateTxt,jifenTxt,titleTxt,companyTxt,backTxt,priceTxt,order_pingtai_TXT,order_zhifu_txt,
		order_gotime_tx,order_zutuanshe_tx,order_mobile_tx;
		LinearLayout order_pingtai_layout,order_zhifu_layout,jifen_layout;
		ImageView stateTxt,order_image;
		
	}

}
