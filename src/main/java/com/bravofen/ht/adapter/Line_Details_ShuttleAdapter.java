/*
 * Renders Line entries as pickup-point rows, each a single TextView, and colors the row whose id
 * matches the pickup id held in ApplicationContext. A row is inflated only when no recycled view
 * is passed. At that moment the layout's default text colors are read so later rows can be reset
 * to them. Each bind then picks one of three colors from the shared id and the row's id. Any
 * exception while binding is printed, and the view is returned anyway.
 */
package com.bravofen.ht.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bravofen.ht.bean.Line;
import com.bravofen.ht.ui.R;
import com.bravofen.ht.util.ApplicationContext;

import java.util.ArrayList;

public class Line_Details_ShuttleAdapter extends BaseAdapter {
	private ArrayList<com.bravofen.ht.bean.Line> zhoubiansell = new ArrayList<com.bravofen.ht.bean.Line>();
	private Context mContext;
	private String jiesongdi;
	/**
	 * Captured from an inflated row and reused for rows where either id is missing, so a recycled
	 * row that was highlighted goes back to the layout default.
	 */
	private ColorStateList defaultColor;// 布局默认字色

	public Line_Details_ShuttleAdapter(Context context, ArrayList<Line> zhoubiansell) {
		this.zhoubiansell = zhoubiansell;
		this.mContext = context;
	}

	public int getCount() {
		return zhoubiansell.size();
	}

	public Object getItem(int position) {

		return zhoubiansell.get(position);
	}

	public long getItemId(int position) {

		return position;
	}

	public View getView(int i, View view, ViewGroup viewgroup) {
		try {

			Line zhoubian = zhoubiansell.get(i);
			if (view == null) {
				view = LayoutInflater.from(mContext).inflate(R.layout.line_details_shuttle_item, null);
				defaultColor = ((TextView) view.findViewById(R.id.xl_jiesong_tex)).getTextColors();

			}
			TextView biaotiTxt = (TextView) view.findViewById(R.id.xl_jiesong_tex);
			String dizhi = zhoubian.getTitle();
			String dizhiid = zhoubian.getId();
			// Highlight the currently selected pickup point when both ids are known
			if ("null".equals(ApplicationContext.getJiesongid()) || "".equals(ApplicationContext.getJiesongid()) || ApplicationContext.getJiesongid() == null || "null".equals(zhoubian.getId()) || "".equals(zhoubian.getId())
					|| zhoubian.getId() == null) {
				biaotiTxt.setTextColor(defaultColor);
				biaotiTxt.setText(dizhi);
			} else {
				// Both ids are present here, so an exact string match gets the highlight color and
				// every other row gets a second fixed color; e.g. shared id "12" highlights row
				// "12" but not row "13".
				if (ApplicationContext.getJiesongid().equals(zhoubian.getId())) {
					biaotiTxt.setTextColor(Color.parseColor("#FF5800"));
					biaotiTxt.setText(dizhi);
				} else {
					biaotiTxt.setTextColor(Color.parseColor("#3F2114"));
					biaotiTxt.setText(dizhi);
				}
			}

		} catch (Exception e) {
			// Errors are printed, not rethrown; the view is still returned to the list.
			e.printStackTrace();
		}
		return view;
	}

}
