/*
 * Fills a promotion list in which each row shows title, intro, price, struck-through market price,
 * participant count, photo, a type badge and a time-dependent state. The state comes from
 * comparing the item's begin, end and current times. Before the start, an AuthTimer counts down in
 * the time view. During the sale, a sold-out or buy-now label appears, depending on the purchase
 * limit and stock, and after the end an ended label shows. Because rows are recycled,
 * resetViewHolder cancels the holder's timer and restores visibilities and colours before a row is
 * filled again.
 */
package com.bravofen.ht.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravofen.ht.api.PhotoLoader;
import com.bravofen.ht.bean.Buyers_Promotion;
import com.bravofen.ht.ui.AuthTimer;
import com.bravofen.ht.ui.R;

import java.util.List;

public class Promotion_LiebiaoAdapter extends BaseAdapter {
	
	private Context context;
	private LayoutInflater inflater=null;
	/**
	 * Scratch copies of the current row's title and intro, overwritten on every getView call.
	 */
	private String biaoti;
	private String UserName;
	public PhotoLoader imageLoader;
	
private List<Buyers_Promotion> list;
	
	public Promotion_LiebiaoAdapter(Context c) {

		this.context = c;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		imageLoader=new PhotoLoader(context.getApplicationContext());
	}

	
	public List<Buyers_Promotion> getData() {
		return list;
	}

	public void setData(List<Buyers_Promotion> list) {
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
		// Returns null for any out-of-range position or when the list is missing or empty.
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
			vh=new ViewHolder();
			convertView = inflater.inflate(R.layout.promotion_listitem, null);
			vh.image=(ImageView) convertView.findViewById(R.id.image);
			vh.classroom_button_state=(ImageView) convertView.findViewById(R.id.classroom_button_state);
			vh.promotion_title_tex=(TextView) convertView.findViewById(R.id.promotion_title_tex);
			vh.promotion_xinxi_tex=(TextView) convertView.findViewById(R.id.promotion_xinxi_tex);
			vh.promotion_price_tex=(TextView) convertView.findViewById(R.id.promotion_price_tex);
			vh.promotion_shichangprice_tex=(TextView) convertView.findViewById(R.id.promotion_shichangprice_tex);
			vh.promotion_men_tex=(TextView) convertView.findViewById(R.id.promotion_men_tex);
			vh.promotion_textview_time=(TextView) convertView.findViewById(R.id.promotion_textview_time);
			vh.promotion_textview=(TextView) convertView.findViewById(R.id.promotion_textview);
			vh.tv_state=(TextView) convertView.findViewById(R.id.tv_state);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
			// The reset must run before binding; without it, a countdown from the previous item
			// would keep writing into this reused time view, and greyed colours or hidden views
			// would carry over.
			resetViewHolder(vh);
		}
		
		String title = list.get(position).getTitle();
		String name = list.get(position).getIntro(); 
		
		biaoti=title;
		UserName=name;
		
		vh.promotion_title_tex.setText(biaoti);
		vh.promotion_xinxi_tex.setText(UserName);
		// Prices are shown with a leading ￥ sign, for example 99 gives "￥99".
		vh.promotion_price_tex.setText("￥"+list.get(position).getPrice());
		
		vh.promotion_shichangprice_tex.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		vh.promotion_shichangprice_tex.setText("￥"+list.get(position).getPricemarket());
		
		// The hit count is followed by 人参与, so 35 hits give "35人参与".
		vh.promotion_men_tex.setText(new StringBuilder().append(list.get(position).getHits()).append("人参与").toString());
		
		String urls="http://img.photohost.example/"+list.get(position).getPhoto();
		imageLoader.DisplayImage(urls, vh.image, R.drawable.line_beijing);
		
		// Times are in seconds and the difference is turned into milliseconds: a begintime of
		// 1,060 and a nowtime of 1,000 give 60,000 ms left.
		long shengyutime = (list.get(position).getBegintime() - list.get(position).getNowtime()) * 1000L;
	        if (shengyutime > 0) {
	        	// The timer gets the remaining milliseconds, a 1000 ms step and the time view, and
	        	// is stored on the holder so a later reset can cancel it.
	        	vh.authCodeTimer=new AuthTimer(shengyutime, 1000L, vh.promotion_textview_time);
	        	vh.authCodeTimer.start();
	        }else if(shengyutime < 0 && (list.get(position).getEndtime() - list.get(position).getNowtime()) > 0){
	        	// Remaining stock is productnum minus exchangetotal; for example, 10 and 10 give
	        	// 0.
	        	long productheshold = list.get(position).getProductnum() - list.get(position).getExchangetotal();
	        		
	        		 vh.promotion_textview_time.setVisibility(View.GONE);
	        		// The row counts as sold out when maxbuy minus exchangenum is 0 or less, or
	        		// stock is gone, and the title, price and label turn grey. Otherwise the
	        		// orange buy-now label shows.
	        		if (list.get(position).getMaxbuy() - list.get(position).getExchangenum() <= 0 || productheshold <= 0) {
	        			vh.promotion_textview.setVisibility(View.GONE);	
						vh.tv_state.setVisibility(View.VISIBLE);
						vh.tv_state.setBackgroundColor(Color.parseColor("#C6B2A5"));
						vh.promotion_title_tex.setTextColor(Color.parseColor("#C6B2A5"));
						vh.promotion_price_tex.setTextColor(Color.parseColor("#C6B2A5"));
						vh.tv_state.setText("已抢光");
					}else  {
						vh.tv_state.setVisibility(View.VISIBLE);
						vh.tv_state.setBackgroundColor(Color.parseColor("#FFAE45"));
						vh.tv_state.setText("立即抢购");
						vh.promotion_textview.setVisibility(View.GONE);										
					}

	        }else if((list.get(position).getEndtime() - list.get(position).getNowtime()) < 0){
	        	vh.promotion_textview_time.setVisibility(View.GONE);
				vh.promotion_textview.setVisibility(View.GONE);
				vh.tv_state.setVisibility(View.VISIBLE);
				vh.tv_state.setBackgroundColor(Color.parseColor("#C6B2A5"));
				vh.promotion_title_tex.setTextColor(Color.parseColor("#C6B2A5"));
				vh.promotion_price_tex.setTextColor(Color.parseColor("#C6B2A5"));
				vh.tv_state.setText("已结束");
	        }
	        
	        int typeline =list.get(position).getType();
			// Types 0 and 1 share one badge and 2 to 7 each have their own; other values set
			// nothing, so the badge stays as cleared by reset or as inflated.
			switch (typeline) {
			case 0:
				vh.classroom_button_state.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.sale_tipclass_50off));
				break;
			case 1:
				vh.classroom_button_state.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.sale_tipclass_50off));
				break;
			case 2:
				vh.classroom_button_state.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.sale_tipclass_0yuan));
				break;
			case 3:
				vh.classroom_button_state.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.sale_tipclass_banjia));
				break;
			case 4:
				vh.classroom_button_state.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.sale_tipclass_tuangou));
				break;
			case 5:
				vh.classroom_button_state.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.sale_tipclass_baokuan));
				break;
			case 6:
				vh.classroom_button_state.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.sale_tipclass_liajian));
				break;
			case 7:
				vh.classroom_button_state.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.sale_tipclass_1yuan));
				break;
			default:
				break;
			}
	        
		
		return convertView;
	}

	/**
	 * Restores the defaults that getView's branches change: visible time and info views, hidden
	 * state label, black title, red price and no badge.
	 */
	private void resetViewHolder(ViewHolder vh) {
		vh.promotion_title_tex.setText(null);
		vh.promotion_xinxi_tex.setText(null);
		vh.promotion_price_tex.setText(null);
		vh.promotion_shichangprice_tex.setText(null);
		vh.promotion_men_tex.setText(null);
		vh.promotion_textview_time.setText(null);
		vh.promotion_textview.setText(null);
		vh.classroom_button_state.setBackgroundDrawable(null);
		// Only rows that once counted down have a timer; cancelling it stops ticks from reaching a
		// view now showing another item.
		if (vh.authCodeTimer != null) {
			vh.authCodeTimer.cancel();
		}
		vh.promotion_textview_time.setVisibility(View.VISIBLE);
		vh.promotion_textview.setVisibility(View.VISIBLE);
		vh.tv_state.setVisibility(View.GONE);
		vh.promotion_title_tex.setTextColor(context.getResources().getColor(R.color.black));
		vh.promotion_price_tex.setTextColor(context.getResources().getColor(R.color.red));
	}

	
	/**
	 * Keeps one row's child views and its running countdown, if there is one.
	 */
	static class ViewHolder {
		
		TextView promotion_title_tex,promotion_xinxi_tex,promotion_price_tex,promotion_men_tex,promotion_textview,
		promotion_textview_time,promotion_shichangprice_tex,tv_state;
		ImageView image,classroom_button_state;
		AuthTimer authCodeTimer;
		
	}

}
