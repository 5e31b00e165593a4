/*
 * Lists Seller_Integral records in rows of integral_item, each with a plain-text detail, the
 * amount, an operation time and a coloured label for the kind of operation. setData replaces the
 * list and calls notifyDataSetChanged; getView reuses the ViewHolder kept in a recycled row's tag
 * and rewrites every field for the new position.
 */
package com.bravofen.ht.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bravofen.ht.bean.Seller_Integral;
import com.bravofen.ht.ui.R;
import com.bravofen.ht.util.HTML;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class Buyers_IntegralAdapter extends BaseAdapter {
	private Context context;
	private List<Seller_Integral> list;
	private LayoutInflater inflater = null;

	public Buyers_IntegralAdapter(Context context)
	{
		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public List<Seller_Integral> getData()
	{
		return list;
	}

	public void setData(List<Seller_Integral> list)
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
		// Returns null for a null or empty list or a position outside it, so callers check the
		// result before casting it.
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
			convertView = inflater.inflate(R.layout.integral_item, null);
			vh = new ViewHolder();
			vh.integral_item_tx = (TextView) convertView.findViewById(R.id.integral_item_tx);
			vh.integral_tx = (TextView) convertView.findViewById(R.id.integral_tx);
			vh.line_time_tx = (TextView) convertView.findViewById(R.id.line_time_tx);// 时间
			vh.integral_duihuan_tx = (TextView) convertView.findViewById(R.id.integral_duihuan_tx);
			convertView.setTag(vh);

		} else
		{
			vh = (ViewHolder) convertView.getTag();
		}
		// The detail text is passed through HTML.Html2Text, and leading and trailing whitespace of
		// the result is trimmed before display.
		String lianren_text = HTML.Html2Text(list.get(position).getDetail()).trim().toString();

		vh.integral_item_tx.setText(lianren_text);
		// Appending "" makes the integral value a String, so it is shown as text whatever the
		// getter's type.
		vh.integral_tx.setText(list.get(position).getIntegral() + "");
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		// createtime is treated as seconds since the epoch; multiplying by 1000 gives milliseconds
		// for Date, and only the date part is shown, e.g. a value of 86400 becomes 86400000 ms,
		// one day after the epoch.
		long lcc_time = Long.valueOf(list.get(position).getCreatetime());
		String startDates = sdf.format(new Date(lcc_time * 1000));
		vh.line_time_tx.setText("操作时间：" + startDates);

		int action = list.get(position).getAction();

		// Each known action code picks a fixed label and text colour; the codes come in groups
		// 1–3, 11–14, 21–24, 31–32 and 80–81 with gaps between, so a value such as 4 or 15 falls
		// to the default.
		switch (action)
		{
		case 1:
			vh.integral_duihuan_tx.setText("充值");
			vh.integral_duihuan_tx.setTextColor(Color.parseColor("#FFAE45"));
			break;
		case 2:
			vh.integral_duihuan_tx.setText("赠送");
			vh.integral_duihuan_tx.setTextColor(Color.parseColor("#A071FF"));
			break;
		case 3:
			vh.integral_duihuan_tx.setText("解冻");
			vh.integral_duihuan_tx.setTextColor(Color.parseColor("#607EFF"));
			break;
		case 11:
			vh.integral_duihuan_tx.setText("结算");
			vh.integral_duihuan_tx.setTextColor(Color.parseColor("#FF587B"));
			break;
		case 12:
			vh.integral_duihuan_tx.setText("冻结");
			vh.integral_duihuan_tx.setTextColor(Color.parseColor("#C6B2A5"));
			break;
		case 13:
			vh.integral_duihuan_tx.setText("充值计调");
			vh.integral_duihuan_tx.setTextColor(Color.parseColor("#FFAE45"));
			break;
		case 14:
			vh.integral_duihuan_tx.setText("消除");
			vh.integral_duihuan_tx.setTextColor(Color.parseColor("#C6B2A5"));
			break;
		case 21:
			vh.integral_duihuan_tx.setText("预订");
			vh.integral_duihuan_tx.setTextColor(Color.parseColor("#FFAE45"));
			break;
		case 22:
			vh.integral_duihuan_tx.setText("地接充值");
			vh.integral_duihuan_tx.setTextColor(Color.parseColor("#FFAE45"));
			break;
		case 23:
			vh.integral_duihuan_tx.setText("取消兑换");
			vh.integral_duihuan_tx.setTextColor(Color.parseColor("#C6B2A5"));
			break;
		case 24:
			vh.integral_duihuan_tx.setText("平台赠送");
			vh.integral_duihuan_tx.setTextColor(Color.parseColor("#A071FF"));
			break;
		case 31:
			vh.integral_duihuan_tx.setText("兑换");
			vh.integral_duihuan_tx.setTextColor(Color.parseColor("#FF5F01"));
			break;
		case 32:
			vh.integral_duihuan_tx.setText("管理员清除");
			vh.integral_duihuan_tx.setTextColor(Color.parseColor("#C6B2A5"));
			break;
		case 80:
			vh.integral_duihuan_tx.setText("代金充值");
			vh.integral_duihuan_tx.setTextColor(Color.parseColor("#FFAE45"));
			break;
		case 81:
			vh.integral_duihuan_tx.setText("预订线路消耗代金");
			vh.integral_duihuan_tx.setTextColor(Color.parseColor("#FF7C2C"));
			break;

		// Unknown codes blank the label but keep whatever colour the recycled row last had, which
		// shows nothing while the text is empty.
		default:
			vh.integral_duihuan_tx.setText("");
			break;
		}

		return convertView;
	}

	static class ViewHolder
	{
		TextView integral_item_tx;// 明细
		TextView line_time_tx;// 时间

		TextView integral_tx;// 积分
		TextView integral_duihuan_tx;// 操作类型
	}
}
