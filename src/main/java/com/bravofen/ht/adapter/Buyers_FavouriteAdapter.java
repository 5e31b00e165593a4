/*
 * Binds NewSaleEntity records to rows of item_discount_fragment, each showing a photo loaded with
 * Picasso, the departure city and destinations, trip length, a group date, prices and discount
 * values. setData replaces the list and calls notifyDataSetChanged. A ViewHolder kept in each
 * row's tag avoids repeated view lookups, and a recycled row is cleared by resetViewHolder before
 * getView fills it for the new position.
 */
package com.bravofen.ht.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravofen.ht.api.PhotoLoader;
import com.bravofen.ht.bean.NewSaleEntity;
import com.bravofen.ht.json.JsonUtils;
import com.bravofen.ht.ui.R;
import com.bravofen.ht.util.SystemInfoUtil;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/*
 * 买家卡券适配器
 */
public class Buyers_FavouriteAdapter extends BaseAdapter {
	private Context context;
	private List<NewSaleEntity> list;
	private LayoutInflater inflater = null;
	public PhotoLoader imageLoader;
	private String chanpintxt;
	String line_tuanqi,line_tuanqi_Str;
	String line_jiaotong_txt;
	String line_tuanqi_txt;
	String line_tuanqies,line_tuanqis;

	public Buyers_FavouriteAdapter(Context context)
	{
		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		imageLoader = new PhotoLoader(context.getApplicationContext());
	}

	public List<NewSaleEntity> getData()
	{
		return list;
	}

	public void setData(List<NewSaleEntity> list)
	{
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount()
	{
		return list != null && list.size() > 0 ? list.size() : 0;
	}

	@Override
	public Object getItem(int position)
	{
		// Null list, empty list or out-of-range position give null rather than an exception.
		return list != null && list.size() > 0 && position >= 0 && position < list.size() ? list
				.get(position) : null;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder vh;
		if (convertView == null)
		{
			convertView = inflater.inflate(R.layout.item_discount_fragment, null);
			vh = new ViewHolder();
			vh.re_content = (LinearLayout) convertView.findViewById(R.id.re_content);// 折扣布局
			vh.tv_title = (TextView) convertView.findViewById(R.id.tv_title);// 标题
			vh.tv_dikou = (TextView) convertView.findViewById(R.id.tv_dikou);// 抵扣券优惠
			vh.tv_lijian = (TextView) convertView.findViewById(R.id.tv_lijian);// 立减优惠
			vh.tv_jifen = (TextView) convertView.findViewById(R.id.tv_jifen);// 积分优惠
			vh.tv_lirun = (TextView) convertView.findViewById(R.id.tv_lirun);// 利润补贴
			vh.tv_destination = (TextView) convertView.findViewById(R.id.tv_destination);// 目的地
			vh.tv_days = (TextView) convertView.findViewById(R.id.tv_days);// 天数
			vh.tv_tuanqi = (TextView) convertView.findViewById(R.id.tv_tuanqi);// 团期
			vh.tv_menshijia = (TextView) convertView.findViewById(R.id.tv_menshijia);// 门市价
			vh.tv_jiesuanjia = (TextView) convertView.findViewById(R.id.tv_jiesuanjia);// 结算价
			vh.iv_home_zhekou = (ImageView) convertView.findViewById(R.id.iv_home_zhekou);// 背景图
			convertView.setTag(vh);

		} else
		{
			vh = (ViewHolder) convertView.getTag();
			// Clearing first means a field left unset for this position, for example when the date
			// parsing below throws, shows empty text instead of the previous item's value.
			resetViewHolder(vh);
		}

		NewSaleEntity seller_line = list.get(position);
		Log.e("折扣专区adapter中seller_line的数据", seller_line.toString() + "折扣专区adapter");
		// Picasso shows the placeholder until the photo arrives; binding into the same ImageView
		// again on recycle replaces the earlier request for that view.
		Picasso.with(context).load("http://img.provider.example/" + seller_line.getPhoto())
				.placeholder(R.drawable.home_icon_guoji).into(vh.iv_home_zhekou);
		// 启程城市
		vh.tv_destination.setText(seller_line.getGocity());
		// 天数
		vh.tv_days.setText(seller_line.getDays() + "天");
		// Any failure in this block, such as a non-numeric departure time, is caught and logged so
		// the row still shows; tv_tuanqi then stays empty and tv_destination keeps the city set
		// just above.
		try
		{
			SimpleDateFormat sdfs = new SimpleDateFormat("yyyy-MM-dd");

			// The departure time is treated as seconds; times 1000 gives the milliseconds Date
			// expects.
			long lcc_times = Long.valueOf(list.get(position).getGotime());

			String startDate = sdfs.format(new Date(lcc_times * 1000));// 从time转换成String

			// A yyyy-MM-dd result is ten characters, so offsets 5 and 10 are passed to
			// SystemInfoUtil.SubString; a shorter result is shown whole.
			if (startDate.length() >= 10)
			{
				String startDate1 = SystemInfoUtil.SubString(startDate, 5, 10);// 格式化日期

				vh.tv_tuanqi.setText("团期:" + startDate1);
			} else
			{

				String startDate1 = startDate;
				vh.tv_tuanqi.setText("团期:" + startDate1);
			}
			String didastr = list.get(position).getDestination();
			String didastrs = "";
			// Empty text, null and the literal "null" skip JsonUtils.jsonTest2, so the row then
			// reads the city followed by a bare slash.
			if (!"".equals(didastr) && didastr != null && !didastr.equals("null"))
			{
				didastrs = JsonUtils.jsonTest2(didastr);
			}

			vh.tv_destination.setText(list.get(position).getGocity() + "/" + didastrs);

		} catch (Exception e)
		{
			Log.e("Buyers_FavouriteAdapter", "团期/目的地解析失败", e);
		}
		vh.tv_menshijia.setText("门市：￥" + seller_line.getChildpricemarket());
		vh.tv_jiesuanjia.setText(seller_line.getAdultpricemarket());
		// Appending "" turns the value into a String, so setText receives text whatever type the
		// getter returns.
		vh.tv_dikou.setText(seller_line.getDiscount().getUsecoupon() + "");
		vh.tv_lijian.setText(seller_line.getDiscount().getSubtract());
		vh.tv_jifen.setText(seller_line.getIntegral());
		vh.tv_lirun.setText(seller_line.getDiscount().getProfit());
		return convertView;
	}

	private void resetViewHolder(ViewHolder vh)
	{
		vh.tv_menshijia.setText(null);
		vh.tv_jiesuanjia.setText(null);
		vh.tv_dikou.setText(null);
		vh.tv_lijian.setText(null);
		vh.tv_jifen.setText(null);
		vh.tv_lirun.setText(null);
		vh.tv_destination.setText(null);
		vh.tv_tuanqi.setText(null);
		vh.tv_title.setText(null);
		vh.iv_home_zhekou.setBackgroundResource(0);
		vh.tv_destination.setText(null);
		vh.tv_days.setText(null);

	}

	static class ViewHolder
	{
		LinearLayout re_content;
		TextView tv_title, tv_dikou, tv_lijian, tv_jifen, tv_lirun, tv_destination, tv_days,
				tv_tuanqi, tv_menshijia, tv_jiesuanjia;
		ImageView iv_home_zhekou;
	}
}
