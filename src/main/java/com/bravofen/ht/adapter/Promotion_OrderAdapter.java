/*
 * Fills a list of promotion orders, one row per Promtion_Order, with title, purchase-state label,
 * photo, creation time, item count and price. setData swaps in the list and redraws, and rows are
 * recycled through a ViewHolder kept in the view tag. Every displayed field is assigned again on
 * each call, so there is no reset step; an exception stops filling the row at the point where it
 * occurs.
 */
package com.bravofen.ht.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravofen.ht.api.PhotoLoader;
import com.bravofen.ht.bean.Promtion_Order;
import com.bravofen.ht.ui.R;
import com.bravofen.ht.util.RoundImageView1;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class Promotion_OrderAdapter extends BaseAdapter {
	
	private Context context;
	private LayoutInflater inflater=null;
	
	public PhotoLoader imageLoader;
	
	private List<Promtion_Order> list;
	
	public Promotion_OrderAdapter(Context c) {

		this.context = c;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		imageLoader=new PhotoLoader(context.getApplicationContext());
	}

	public List<Promtion_Order> getData() {
		return list;
	}

	public void setData(List<Promtion_Order> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		if (list==null || list.size()<=0) {
			return 0;
		}
		return list.size();
	}
	
	@Override
	public Object getItem(int position) {
		if (list==null || list.size()<=0 || position<0 || position>=list.size()) {
			return null;
		}
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.promtion_order_item, null);
			vh=new ViewHolder();
			vh.order_title_tx=(TextView) convertView.findViewById(R.id.order_title_tx);
			vh.order_outdateTxt=(TextView) convertView.findViewById(R.id.order_outdateTxt);
			
			vh.order_num_tx=(TextView) convertView.findViewById(R.id.order_num_tx);
			vh.order_price_tx=(TextView) convertView.findViewById(R.id.order_price_tx);
			vh.order_image=(RoundImageView1) convertView.findViewById(R.id.order_image);
			vh.order_Isconfirm_tx=(TextView) convertView.findViewById(R.id.order_Isconfirm_tx);
			vh.order_Isconfirm_layout=(LinearLayout) convertView.findViewById(R.id.order_isconfirm_layout);
			
			convertView.setTag(vh);
		} else {
			// No reset is done because each bound field is assigned below on every pass that
			// completes.
			vh = (ViewHolder) convertView.getTag();
			
		}
		
		
		try {
			String chapintxt=list.get(position).getTitle();
			
			 int Isconfirm=list.get(position).getIsconfirm();
			 
			 // Isconfirm 0 shows the orange not-bought label; every other value, not only 1, shows
			 // the blue bought label.
			 if (Isconfirm==0) {
				vh.order_Isconfirm_tx.setText("未购");
				vh.order_Isconfirm_layout.setBackgroundResource(R.drawable.dingdan_frame_orange);
				vh.order_Isconfirm_tx.setTextColor(Color.parseColor("#FF623D"));
			}else{
				vh.order_Isconfirm_tx.setText("已购");
				vh.order_Isconfirm_layout.setBackgroundResource(R.drawable.dingdan_frame_blue);
				vh.order_Isconfirm_tx.setTextColor(Color.parseColor("#03ACFF"));
			}
			 
			 vh.order_title_tx.setText(chapintxt);
			 
			 // The photo path is appended to a fixed image host and loaded into the rounded image
			 // view, with line_beijing as the third argument.
			 String url="http://img.photohost.example/"+list.get(position).getPhoto();
			 imageLoader.DisplayImage(url, vh.order_image, R.drawable.line_beijing);
			 
			 // Creation time is shown with date and time to the second; createtime is in seconds
			 // and is multiplied by 1000 for Date, so 2,000 becomes 2,000,000 ms.
			 SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			 String re_StrTime = "";
			 // A separate try keeps a bad creation time from aborting the row: the label then gets
			 // an empty string, and the count and price below are still filled.
			 try {
				 long  lcc_time = Long.valueOf(list.get(position).getCreatetime());
				 re_StrTime = sdf.format(new Date(lcc_time*1000));
			 } catch (Exception e) {
				 e.printStackTrace();
			 }
			vh.order_outdateTxt.setText(re_StrTime);
			
			// The count is followed by 件, so 3 gives "3件".
			vh.order_num_tx.setText(new StringBuilder().append(list.get(position).getTotalnumber()).append("件").toString());
			vh.order_price_tx.setText(list.get(position).getPrice());
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	
		return convertView;
	}

	
	/**
	 * Caches the child views found when a row is first inflated, stored in the row's tag.
	 */
	static class ViewHolder {
		
		TextView order_title_tx,order_outdateTxt,order_num_tx,order_price_tx,order_Isconfirm_tx;
		LinearLayout order_Isconfirm_layout;
		RoundImageView1 order_image;
		ImageButton tab_order_btn;
		
	}

}
