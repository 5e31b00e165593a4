/*
 * Binds a list of Buyers_Promotion records to the rows of a seller's promotion-coupon list. The
 * owner passes the list in through setData. getCount and getItem guard against a null or empty
 * list, and getView is called only for positions below getCount. For each row, getView inflates a
 * new view or reuses a recycled one, shortens the title, shows the selling price beside a
 * struck-through market price, and loads the photo through one shared PhotoLoader. It then picks a
 * coupon state from the begin, end and current times and the stock counts, and a type code picks
 * the corner tag drawable.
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

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 
 * 卖家营销券列表
 */
public class SellerPromotion_LiebiaoAdapter extends BaseAdapter {
	/**
	 * Holds the backing data. It stays null until setData is called, and while it is null getCount
	 * reports zero rows.
	 */
	private List<Buyers_Promotion> list;
	private  Context context;
	/**
	 * This field is static, so all adapter instances share one inflater, and each constructor
	 * replaces it with one built from its own context.
	 */
	private LayoutInflater inflater = null;
	private AuthTimer authCodeTimer;
	private AuthTimer authCodeTimers;
	/**
	 * UserName and biaoti hold the shortened text for the row bound most recently. getView
	 * overwrites both on every call, so they never keep per-row state.
	 */
	private String UserName;//简介
	private String biaoti;//标题

	/**
	 * Created once per adapter from the application context and reused for every row's photo.
	 */
	public PhotoLoader imageLoader ;


	public SellerPromotion_LiebiaoAdapter(Context context) {
		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		imageLoader = new PhotoLoader(context.getApplicationContext());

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
		if (list != null && list.size() > 0) {
			return list.size();
		}
		return 0;
	}

	/**
	 * Returns null, instead of throwing, for a null list or an index outside 0..size-1. For
	 * example, position 5 on a 5-item list returns null.
	 */
	@Override
	public Object getItem(int position) {
		if (list != null && list.size() > 0 && position >= 0 && position < list.size()) {
			return list.get(position);
		}
		return null;
	}

	/**
	 * Row ids are just positions, so they change whenever the list is replaced.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh ;
		// A new row is inflated once and its child views are cached in a ViewHolder stored as the
		// tag. Later binds of that view then skip the findViewById lookups.
		if (convertView == null) {
			vh = new ViewHolder();
			convertView = inflater.inflate(R.layout.seller_promotion_listitem, null);
			vh.image = (ImageView) convertView.findViewById(R.id.image);
			vh.classroom_button_state = (ImageView) convertView.findViewById(R.id.classroom_button_state);
			vh.promotion_title_tex = (TextView) convertView.findViewById(R.id.promotion_title_tex);
			vh.promotion_price_tex = (TextView) convertView.findViewById(R.id.promotion_price_tex);
			vh.promotion_shichangprice_tex = (TextView) convertView.findViewById(R.id.promotion_shichangprice_tex);
			vh.promotion_men_tex = (TextView) convertView.findViewById(R.id.promotion_men_tex);
			vh.promotion_textview_time = (TextView) convertView.findViewById(R.id.promotion_textview_time);
			vh.state= (TextView) convertView.findViewById(R.id.state);
			vh.gray_bg= (ImageView) convertView.findViewById(R.id.gray_bg);
			vh.promotion_price_Imv= (TextView) convertView.findViewById(R.id.promotion_price_Imv);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
			// A recycled row still shows the previous item's texts and backgrounds, so they are
			// cleared before this item is bound.
			resetViewHolder( vh);
		}

	    // Both strings must be non-null, because length() is called on them directly.
	    String title=list.get(position).getTitle();
	    String name=list.get(position).getIntro();

		// A title longer than 10 characters keeps its first 10 and gets five dots added, so a
		// 12-character title becomes 15 characters. A title of 10 characters or fewer is used
		// unchanged.
		if (title.length()>10){
			biaoti= title.substring(0,10)+".....";
		}else {
			biaoti=title;}

		// The intro follows the same rule with a 40-character limit.
		if (name.length()>40){
			UserName= name.substring(0,40)+".....";
		}else {
			UserName=name;}

		vh.promotion_title_tex.setText(biaoti);

		vh.promotion_price_tex.setText("￥"+list.get(position).getPrice());

		// The market price is drawn with a strike-through so it reads as the original price next
		// to the selling price.
		vh.promotion_shichangprice_tex.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		vh.promotion_shichangprice_tex.setText("￥"+list.get(position).getPricemarket());


		// The record's photo value is appended to a fixed host prefix. The drawable passed with it
		// is the local default image.
		String url = "http://img.travel-portal.example/" + list.get(position).getPhoto();
		imageLoader.DisplayImage(url,vh.image, R.drawable.line_beijing);//设置本地默认图片
		/**
		 * 营销券分：未开始 已抢光 可抢 已结束
		 */
		 long shengyutime= (list.get(position).getBegintime()-list.get(position).getNowtime())*1000L;//距开始剩余时间
		 // Begin and now are in seconds, and multiplying their difference by 1000 gives
		 // milliseconds. For example, begin 1000 and now 940 give 60000. The coupon has then not
		 // started, so only its begin and end times are shown, with no status badge.
		 if(shengyutime>0){//未开始
                 SimpleDateFormat  sdfs=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				 long   lcc_times = Long.valueOf(list.get(position).getBegintime());
		         // Stored times are seconds since the epoch, so they are multiplied by 1000 before
		         // a Date is built from them.
		         String startDate = sdfs.format(new Date(lcc_times*1000));
		         SimpleDateFormat  sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		         long   lcc_time = Long.valueOf(list.get(position).getEndtime());
		         String startDates = sdf.format(new Date(lcc_time*1000));
				 vh.promotion_men_tex.setText(startDate);
				 vh.promotion_textview_time.setText(startDates);

	     }else if(shengyutime<0){//可抢or抢光

			 // Once the coupon has started, the end time decides the state: on sale or sold out
			 // while the end is still ahead, ended once it has passed. This difference stays in
			 // seconds because only its sign is used.
			 long shengyutimes=(list.get(position).getEndtime()-list.get(position).getNowtime());//距结束剩余时间
             if(shengyutimes>0){//可抢or抢光
            	 // The coupon can still be taken only while both of these are positive: the
            	 // per-buyer limit minus the exchanges made, and the product count minus the total
            	 // exchanged. For example, maxbuy 3 with exchangenum 3 gives 0, so the row falls
            	 // to the sold-out branch even if stock remains.
            	 if((list.get(position).getMaxbuy()-list.get(position).getExchangenum())>0&&(list.get(position).getProductnum()-list.get(position).getExchangetotal())>0){//可抢
                      //--------可抢------------------------
		        	    SimpleDateFormat  sdfs=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		        	    long   lcc_times = Long.valueOf(list.get(position).getBegintime());
		     	        String startDate = sdfs.format(new Date(lcc_times*1000));
		     	        SimpleDateFormat  sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		     	        long   lcc_time = Long.valueOf(list.get(position).getEndtime());
		     	        String startDates = sdf.format(new Date(lcc_time*1000));
		     	vh.promotion_men_tex.setText(startDate);
		     	vh.promotion_textview_time.setText(startDates);
            	 }else{//抢光
            		          													SimpleDateFormat  sdfs=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                      										long   lcc_times = Long.valueOf(list.get(position).getBegintime());
                                                          String startDate = sdfs.format(new Date(lcc_times*1000));
                                                          SimpleDateFormat  sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                                          long   lcc_time = Long.valueOf(list.get(position).getEndtime());
                                                          String startDates = sdf.format(new Date(lcc_time*1000));
                                                          vh.promotion_men_tex.setText(startDate);
                                                          vh.promotion_textview_time.setText(startDates);
          	
          	    //----------抢光-------------------------------------
          	
          	  	               vh.promotion_price_Imv.setVisibility(View.VISIBLE);
             													// A sold-out row shows the badge and turns the title
             													// and price the same muted color that ended rows
             													// use.
             													vh.promotion_title_tex.setTextColor(Color.parseColor("#C6B2A5"));
							 									vh.promotion_price_tex.setTextColor(Color.parseColor("#C6B2A5"));
							 									vh.promotion_price_Imv.setBackgroundColor(Color.parseColor("#C6B2A5"));
                			                                    vh.promotion_price_Imv.setText("已抢光");
                			                                    vh.promotion_price_Imv.setTextColor(Color.parseColor("#FFFFFF"));

            	 }
             }else if(shengyutimes<0){//已结束时间


				//----------已结束时间-------------------------------------------------

				SimpleDateFormat  sdfs=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				long   lcc_times = Long.valueOf(list.get(position).getBegintime());
				String startDate = sdfs.format(new Date(lcc_times*1000));
				SimpleDateFormat  sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				long   lcc_time = Long.valueOf(list.get(position).getEndtime());
				String startDates = sdf.format(new Date(lcc_time*1000));
				vh.promotion_men_tex.setText(startDate);
				vh.promotion_textview_time.setText(startDates);
          	
          	    // An ended row gets the same muted badge and colors as a sold-out row; only the
          	    // badge text differs.
          	    vh.promotion_price_Imv.setVisibility(View.VISIBLE);
				vh.promotion_price_Imv.setBackgroundColor(Color.parseColor("#C6B2A5"));
           	 	vh.promotion_title_tex.setTextColor(Color.parseColor("#C6B2A5"));
      			vh.promotion_price_tex.setTextColor(Color.parseColor("#C6B2A5"));
              	vh.promotion_price_Imv.setText("已结束");
              	vh.promotion_price_Imv.setTextColor(Color.parseColor("#FFFFFF"));
             }
		 }else if(list.get(position).getEndtime()-list.get(position).getNowtime()<0){//已结束

			 //----------已结束-------------------------------------------------
			 SimpleDateFormat  sdfs=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			 // This branch is reached only when begin equals now exactly, and it then treats the
			 // row as ended if the end time has passed. If end equals now in the started branch,
			 // neither sub-branch runs, so no time text or badge is set.
			 long   lcc_times = Long.valueOf(list.get(position).getBegintime());
			 String startDate = sdfs.format(new Date(lcc_times*1000));
			 SimpleDateFormat  sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			 long   lcc_time = Long.valueOf(list.get(position).getEndtime());
			 String startDates = sdf.format(new Date(lcc_time*1000));
			 vh.promotion_men_tex.setText(startDate);
			 vh.promotion_textview_time.setText(startDates);


			 vh.promotion_price_Imv.setVisibility(View.VISIBLE);
			 vh.promotion_price_Imv.setBackgroundColor(Color.parseColor("#C6B2A5"));
			 vh.promotion_title_tex.setTextColor(Color.parseColor("#C6B2A5"));
			 vh.promotion_price_tex.setTextColor(Color.parseColor("#C6B2A5"));
			 vh.promotion_price_Imv.setText("已结束");
			 vh.promotion_price_Imv.setTextColor(Color.parseColor("#FFFFFF"));
		 }


		// Type codes 0 and 1 share the same tag drawable. Any other code sets nothing, so a
		// recycled row keeps the null background that resetViewHolder left.
		switch (list.get(position).getType()) {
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
	 * Clears a recycled row's texts and its badge and tag backgrounds, hides the badge and gives the
	 * title and price their usual colors back, so that getView binds onto empty views.
	 */
	private void resetViewHolder(ViewHolder vh) {
		 vh.promotion_title_tex.setText(null);
		 vh.promotion_price_tex.setText(null);
		 vh.promotion_shichangprice_tex.setText(null);
		 vh.promotion_men_tex.setText(null);
		 vh.promotion_textview_time.setText(null);
		 vh.state.setText(null);
		 vh.promotion_price_Imv.setBackgroundDrawable(null);
		 vh.promotion_price_Imv.setText(null);
		 vh.promotion_price_Imv.setVisibility(View.GONE);
		 vh.promotion_title_tex.setTextColor(context.getResources().getColor(R.color.black));
		 vh.promotion_price_tex.setTextColor(context.getResources().getColor(R.color.red));
		 vh.classroom_button_state.setBackgroundDrawable(null);
	}

	/**
	 * Caches one row's child views. It is stored as the row's tag and read back when the view is
	 * recycled.
	 */
	static class ViewHolder {
		 TextView promotion_title_tex;
		 TextView promotion_price_tex;
		 TextView promotion_shichangprice_tex;
		 TextView promotion_men_tex;
		 TextView promotion_textview_time;
		 ImageView image;
		 ImageView classroom_button_state;
		 TextView state;
		 TextView promotion_price_Imv;
		 ImageView gray_bg;
	}
}
