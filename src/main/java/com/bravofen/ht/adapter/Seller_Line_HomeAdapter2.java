/*
 * Binds a list of Seller_line travel routes to the rows of a home-page list. setData swaps the
 * list and notifies the list view, which then calls getCount, getItem and getView. getView
 * inflates line_listitem_home only when there is no view to recycle, caches its children in a
 * ViewHolder stored as the view's tag, and on reuse clears the integral, price and image before
 * filling every widget from the item at that position. Each route field (brand, subtitle,
 * integral, take info, transport code, grade, departure time, prices, photo, category,
 * destination) becomes text, a visibility or a drawable. All binding runs inside one try block, so
 * an exception stops the rest of that row and is only printed.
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
import com.bravofen.ht.bean.Seller_line;
import com.bravofen.ht.json.JsonUtils;
import com.bravofen.ht.ui.R;
import com.bravofen.ht.util.SystemInfoUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 首页适配器
 */
public class Seller_Line_HomeAdapter2 extends BaseAdapter {

	/**
	 * Used to load the shuttle-tag drawables in getView.
	 */
	private Context context;
	private List<Seller_line> list;
	private LayoutInflater inflater = null;
	/**
	 * Built on the application context in the constructor; getView hands it each row's photo URL
	 * and target ImageView, with line_beijing as the placeholder.
	 */
	public com.bravofen.ht.api.PhotoLoader imageLoader;
	/**
	 * Transport label for the row being bound: the switch in getView writes it and
	 * line_jiaotong_tx reads it, so the value lives on the adapter between calls rather than in a
	 * local.
	 */
	String line_jiaotong_txt;
	/**
	 * Title text after truncation, overwritten on every getView call.
	 */
	private String chanpintxt;
	String line_tuanqis;
	String line_tuanqi;
	String line_tuanqi_txt;
	String line_tuanqies;
	String line_tuanqi_Str;

	/**
	 * The context must provide LAYOUT_INFLATER_SERVICE; the image loader receives the application
	 * context, not the one passed in.
	 */
	public Seller_Line_HomeAdapter2(Context context) {
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		imageLoader = new PhotoLoader(context.getApplicationContext());
	}

	public List<Seller_line> getData() {
		return list;
	}

	/**
	 * Keeps the caller's list reference and calls notifyDataSetChanged so the list re-queries
	 * count and rows; passing null makes getCount return 0.
	 */
	public void setData(List<Seller_line> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list counts as 0 rows, otherwise the list size.
		int size = list == null ? 0 : list.size();
		if (list != null && list.size() > 0)
			size = list.size();
		return size;
	}

	@Override
	public Object getItem(int position) {
		// Returns null instead of throwing when the list is null or empty or the position is
		// outside 0..size-1.
		Object ret = null;
		if (list != null && list.size() > 0 && position >= 0
				&& position < list.size())
			ret = list.get(position);
		return ret;
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an id points to a different route after setData
		// replaces the list.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// The row and its holder are created only for a fresh view; setTag attaches the holder so
		// later calls skip findViewById.
		if (null == convertView) {
			convertView = inflater.inflate(R.layout.line_listitem_home, null);
			viewHolder = new ViewHolder();
			// 路线类型标志
			viewHolder.line_type_btn = (ImageView) convertView
					.findViewById(R.id.line_type_btn);
			viewHolder.image = (ImageView) convertView.findViewById(R.id.image);
			// 产品名称
			viewHolder.chanpinTxt = (TextView) convertView
					.findViewById(R.id.line_item_tx);
			viewHolder.line_goday_tx = ((TextView) convertView
					.findViewById(R.id.line_goday_tx));
			// 交通
			viewHolder.line_jiaotong_tx = (TextView) convertView
					.findViewById(R.id.line_jiaotong_tx);
			// 出发地 目的地
			viewHolder.line_go_tx = (TextView) convertView
					.findViewById(R.id.line_go_tx);
			viewHolder.jifentext = (LinearLayout) convertView
					.findViewById(R.id.jifen);
			// 返水积分
			viewHolder.integralTxt = (TextView) convertView
					.findViewById(R.id.line_integral_tx);
			// 出发时间
			viewHolder.line_tuanqi_txt = (TextView) convertView
					.findViewById(R.id.line_tuanqi);
			viewHolder.priceTxt = (TextView) convertView
					.findViewById(R.id.line_price_tx);
			viewHolder.line_pingtai_txt = (TextView) convertView
					.findViewById(R.id.line_pingtai_txt);
			viewHolder.line_pingtai_layout = (LinearLayout) convertView
					.findViewById(R.id.line_pingtai_layout);
			// 线路分类
			viewHolder.line_leixing_txt = (ImageView) convertView
					.findViewById(R.id.line_leixing);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
			// A recycled row still shows the previous item's integral, price and image background,
			// so these are cleared before rebinding.
			resetViewHolder(viewHolder);
		}
		try {

			// 有品牌信息 类型路线 路线详情 产品名称
			String lxtitle = list.get(position).getBrandtitle();
			String lxsubtitle = list.get(position).getSubtitle();
			String chanpingtext = "", chanpingtext1 = "";
			// Title is "【brand】title" when the brand is non-empty, else the title alone; a
			// non-empty subtitle is appended after "|". Example: brand B, title T, subtitle S
			// gives 【B】T|S.
			if ("".equals(lxtitle) || lxtitle == null) {
				chanpingtext1 = list.get(position).getTitle();
			} else {
				chanpingtext1 = "【" + lxtitle + "】" + list.get(position).getTitle();
			}
			if ("".equals(lxsubtitle) || lxsubtitle == null) {
				chanpingtext = chanpingtext1;
			} else {
				chanpingtext = chanpingtext1 + "|" + lxsubtitle;
			}

			// Texts of 30 or more characters go through SystemInfoUtil.SubString with bounds 0 and
			// 28 and get "..." appended; shorter ones are only trimmed. A 40-character title is
			// cut, a 29-character one is shown whole.
			if (chanpingtext.length() >= 30) {
				chanpintxt = SystemInfoUtil.SubString(
						chanpingtext.toString(), 0, 28) + "...";
			} else {
				chanpintxt = chanpingtext.toString().trim();
			}
			viewHolder.chanpinTxt.setText(chanpintxt);
			// Day count followed by the 天 suffix.
			viewHolder.line_goday_tx.setText(list.get(position).getDays()
					+ "天");
			// 积分
			if (list.get(position).getIntegral().equals("")||list.get(position).getIntegral().equals("0")) {
				viewHolder.jifentext.setVisibility(View.GONE);
			} else {
				viewHolder.jifentext.setVisibility(View.VISIBLE);
				viewHolder.integralTxt.setText(list.get(position)
						.getIntegral());
			}
			// Corner tag is triangle_shuttle when take info is non-empty, otherwise
			// tag_triangle_shuttle when take ids are non-empty, otherwise hidden; take info wins
			// when both are set.
			if (!"".equals(list.get(position).getTakeinfo())) {
				viewHolder.line_type_btn.setVisibility(View.VISIBLE);
				viewHolder.line_type_btn.setBackgroundDrawable(context
						.getResources().getDrawable(
								R.drawable.triangle_shuttle));
			} else if (!list.get(position).getTakeids().equals("")) {
				viewHolder.line_type_btn.setVisibility(View.VISIBLE);
				viewHolder.line_type_btn.setBackgroundDrawable(context
						.getResources().getDrawable(
								R.drawable.tag_triangle_shuttle));
			} else {
				viewHolder.line_type_btn.setVisibility(View.GONE);
			}
			// Transport codes 0–9 pick the label stored in line_jiaotong_txt, which is put on
			// line_jiaotong_tx after the grade switch.
			switch (list.get(position).getTraffictool()) {
			case 0:// 不限
				line_jiaotong_txt = "不限";
				break;
			case 1:// 飞机
				line_jiaotong_txt = "飞机";
				break;
			case 2:// 火车
				line_jiaotong_txt = "火车";
				break;
			case 3:// 高铁
				line_jiaotong_txt = "高铁";
				break;
			case 4:// 动车
				line_jiaotong_txt = "动车";
				break;
			case 5:// 巴士
				line_jiaotong_txt = "巴士";
				break;
			case 6:// 飞机+火车
				line_jiaotong_txt = "飞机+火车";
				break;
			case 7:// 飞机+巴士
				line_jiaotong_txt = "飞机+巴士";
				break;
			case 8:// 邮轮
				line_jiaotong_txt = "邮轮";
				break;
			case 9:// 待定
				line_jiaotong_txt = "待定";
				break;
			}
			// Grades 0–3 all get the blue frame and #03ACFF text; only the label differs (group
			// tour, independent travel, self-drive, cruise).
			switch (list.get(position).getGrade()) {
			case 0:// 旅行路线等级  0、跟团游1、自由行2、自驾游3、游轮
				viewHolder.line_pingtai_txt.setText("跟团游");
				viewHolder.line_pingtai_layout
						.setBackgroundResource(R.drawable.xianlu_frame_blue);
				viewHolder.line_pingtai_txt
						.setTextColor(Color.parseColor("#03ACFF"));
				break;
			case 1:
				viewHolder.line_pingtai_txt.setText("自由行");
				viewHolder.line_pingtai_layout
						.setBackgroundResource(R.drawable.xianlu_frame_blue);
				viewHolder.line_pingtai_txt
						.setTextColor(Color.parseColor("#03ACFF"));
				break;
			case 2:
				viewHolder.line_pingtai_txt.setText("自驾游");
				viewHolder.line_pingtai_layout
						.setBackgroundResource(R.drawable.xianlu_frame_blue);
				viewHolder.line_pingtai_txt
						.setTextColor(Color.parseColor("#03ACFF"));
				break;
			case 3:
				viewHolder.line_pingtai_txt.setText("游轮");
				viewHolder.line_pingtai_layout
						.setBackgroundResource(R.drawable.xianlu_frame_blue);
				viewHolder.line_pingtai_txt
						.setTextColor(Color.parseColor("#03ACFF"));
				break;
			}
			// 交通
			viewHolder.line_jiaotong_tx.setText(line_jiaotong_txt);

			SimpleDateFormat sdfs = new SimpleDateFormat("yyyy-MM-dd");

			// gotime is parsed as epoch seconds and multiplied by 1000 for Date; e.g. 86400
			// becomes 86,400,000 ms, one day after the epoch, printed as yyyy-MM-dd in the default
			// time zone. Non-numeric text throws NumberFormatException and skips the rest of the
			// row.
			final Long lcc_times = Long
					.valueOf(list.get(position).getGotime());

			String times = sdfs.format(new Date(lcc_times * 1000L));// 出发日期

			viewHolder.line_tuanqi_txt.setText(times);
			// The adult market price is the default; the chain below overrides it with the first
			// of adult, child or baby whose take flag is 1, and the adult price stays when none
			// is.
			viewHolder.priceTxt.setText(list.get(position).getAdultpricemarket()
					+ "");
			if (list.get(position).getIstakeadult() == 1) {
				viewHolder.priceTxt.setText(list.get(position)
						.getAdultpricemarket() + "");
			} else if (list.get(position).getIstakechild() == 1) {
				viewHolder.priceTxt.setText(list.get(position)
						.getChildpricemarket() + "");
			} else if (list.get(position).getIstakebaby() == 1) {
				viewHolder.priceTxt.setText(list.get(position)
						.getBabypricemarket() + "");
			}
			// The item's photo path is appended to a fixed image-host prefix.
			String urllast = "http://img.images.example/"
					+ list.get(position).getPhoto();
			imageLoader.DisplayImage(urllast, viewHolder.image,
					R.drawable.line_beijing);
			// Category 0–15 selects the badge drawable for the route type.
			switch (list.get(position).getCategory()) {
			case 0:// 新品上市
				viewHolder.line_leixing_txt
						.setBackgroundResource(R.drawable.xianlu_seller_new);
				break;
			case 1:// 热销旅行
				viewHolder.line_leixing_txt
						.setBackgroundResource(R.drawable.xianlu_seller_rexiao);
				break;
			case 2:// 推荐旅行 路线
				viewHolder.line_leixing_txt
						.setBackgroundResource(R.drawable.xianlu_seller_tuijian);
				break;
			case 3:// 特价路线
				viewHolder.line_leixing_txt
						.setBackgroundResource(R.drawable.xianlu_seller_tejia);
				break;
			case 4:// 豪华路线
				viewHolder.line_leixing_txt
						.setBackgroundResource(R.drawable.xianlu_seller_haohua);
				break;
			case 5:// 纯玩路线
				viewHolder.line_leixing_txt
						.setBackgroundResource(R.drawable.xianlu_seller_chunwan);
				break;
			case 6:// 预约路线
				viewHolder.line_leixing_txt
						.setBackgroundResource(R.drawable.xianlu_seller_yuyue);
				break;
			case 7:// 火车专列
				viewHolder.line_leixing_txt
						.setBackgroundResource(R.drawable.xianlu_seller_huochezhuanlie);
				break;
			case 8:// 自由行
				viewHolder.line_leixing_txt
						.setBackgroundResource(R.drawable.xianlu_seller_ziyouxing);
				break;
			case 9:
				viewHolder.line_leixing_txt
						.setBackgroundResource(R.drawable.xianlu_seller_chunjiexian_gq);
				break;
			case 10:// 春节线
				viewHolder.line_leixing_txt
						.setBackgroundResource(R.drawable.xianlu_seller_chunjiexian);
				break;
			case 11:// 夏令营
				viewHolder.line_leixing_txt
						.setBackgroundResource(R.drawable.xianlu_seller_xialingying);
				break;
			case 12:// 夕阳红
				viewHolder.line_leixing_txt
						.setBackgroundResource(R.drawable.xianlu_seller_xiyanghong);
				break;
			case 13:// 亲子游
				viewHolder.line_leixing_txt
						.setBackgroundResource(R.drawable.xianlu_seller_qinziyou);
				break;
			case 14:// 自驾游
				viewHolder.line_leixing_txt
						.setBackgroundResource(R.drawable.xianlu_seller_zijiayou);
				break;
			case 15:// 品质路线
				viewHolder.line_leixing_txt
						.setBackgroundResource(R.drawable.xianlu_seller_pinzhi);
				break;
			}

			// Destination goes through JsonUtils.jsonTest2 only when it is non-empty, non-null and
			// not the literal "null"; otherwise the row reads the departure city followed by "/"
			// and nothing after it.
			String desStr = list.get(position).getDestination();
			String didastrs = "";
			if (!"".equals(desStr) && desStr != null
					&& !desStr.equals("null")) {
				didastrs = JsonUtils.jsonTest2(desStr);
			}
			viewHolder.line_go_tx.setText(list.get(position).getGocity()
					+ "/" + didastrs);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}

	/**
	 * Runs only when a recycled row is rebound, clearing the integral text, price text and image
	 * background left from its last item.
	 */
	private void resetViewHolder(ViewHolder viewHolder) {
		viewHolder.integralTxt.setText(null);
		viewHolder.priceTxt.setText(null);
		viewHolder.image.setBackgroundDrawable(null);
	}

	/**
	 * Caches the children looked up once per inflated row, so recycled rows avoid repeated
	 * findViewById calls.
	 */
	static class ViewHolder {
		// 路线名称
		TextView chanpinTxt;
		// 出发时间
		TextView line_tuanqi_txt;
		// 交通
		TextView line_jiaotong_tx;
		// 出发地  目的地 
		TextView line_go_tx;
		// 天数
		TextView line_goday_tx;
		
		TextView line_pingtai_txt;
		
		LinearLayout line_pingtai_layout;
		// 当前路线价格
		TextView priceTxt;
		// 线路图片
		ImageView image;
		TextView integralTxt;
		LinearLayout jifentext;
		ImageView line_leixing_txt;
		// 类型路线 路线详情 标志符号
		ImageView line_type_btn;
	}
}
