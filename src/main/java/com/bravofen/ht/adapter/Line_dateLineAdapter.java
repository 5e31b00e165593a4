/*
 * Shows Line entries as date cells, each with a weekday label and a shortened date, and highlights
 * the cell whose full date equals the travel date held in ApplicationContext. setZhoubiansell
 * swaps the list and calls notifyDataSetChanged so the grid redraws. getView inflates only when
 * given no recycled view. It then sets every text, color and background on each call, because a
 * recycled cell may still carry the previous cell's highlight. Errors while binding are printed,
 * and the view is still returned.
 */
package com.bravofen.ht.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravofen.ht.bean.Line;
import com.bravofen.ht.ui.R;
import com.bravofen.ht.util.ApplicationContext;
import com.bravofen.ht.util.SystemInfoUtil;

import java.util.ArrayList;

public class Line_dateLineAdapter extends BaseAdapter {
    private ArrayList<com.bravofen.ht.bean.Line> zhoubiansell = new ArrayList<com.bravofen.ht.bean.Line>();
    private Context mContext;
    /**
     * Held as a field and overwritten by each getView call for week values 0 to 6, then read right
     * away for the weekday text.
     */
    String weeks;

    public Line_dateLineAdapter(Context context, ArrayList<Line> zhoubiansell) {
        this.zhoubiansell = zhoubiansell;
        this.mContext = context;
    }

    public ArrayList<Line> getZhoubiansell() {
        return zhoubiansell;
    }

    /**
     * The list is stored by reference, and attached views are told to rebind from it.
     */
    public void setZhoubiansell(ArrayList<Line> zhoubiansell) {
        this.zhoubiansell = zhoubiansell;
        this.notifyDataSetChanged();
    }

    public int getCount() {
        // A null list and an empty list both give 0 cells.
        return zhoubiansell == null ? 0 : (zhoubiansell.size() > 0 ? zhoubiansell.size() : 0);

    }

    public Object getItem(int position) {

        return zhoubiansell.get(position);
    }

    public long getItemId(int position) {

        return position;
    }

    public View getView(int i, View view, ViewGroup viewgroup) {
        final Line zhoubian = zhoubiansell.get(i);

        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.line_date_griditem, null);

        }
        try {
            int week = zhoubian.getWeek();
            // Week 0 maps to the Chinese label for Sunday, and 1 through 6 map to Monday through
            // Saturday; values outside 0 to 6 set no label here.
            switch (week) {
                case 0:
                    weeks = "星期日";
                    break;
                case 1:
                    weeks = "星期一";
                    break;
                case 2:
                    weeks = "星期二";
                    break;
                case 3:
                    weeks = "星期三";
                    break;
                case 4:
                    weeks = "星期四";
                    break;
                case 5:
                    weeks = "星期五";
                    break;
                case 6:
                    weeks = "星期六";
                    break;
                default:
                    break;
            }

            TextView biaotiTxt = (TextView) view.findViewById(R.id.line_week);
            biaotiTxt.setText(weeks);
            TextView dateTxt = (TextView) view.findViewById(R.id.line_date_tx);
            LinearLayout imageView = (LinearLayout) view.findViewById(R.id.tuanqi_xuanzhong);
            String datetxt = zhoubian.getDate();
            String datetxts;

            // Show only the MM-dd part of a full date
            if (datetxt.length() >= 10) {
                datetxts = SystemInfoUtil.SubString(datetxt, 5, 10);
            } else {
                // Strings shorter than 10 characters are shown whole.
                datetxts = datetxt;
            }
            dateTxt.setText(datetxts);
            // The match uses the full date string, not the shortened text, so cells with the same
            // month and day in different years stay distinct.
            if (ApplicationContext.getGotime().equals(datetxt)) {
                biaotiTxt.setTextColor(Color.parseColor("#FFFFFF"));
                imageView.setBackgroundResource(R.drawable.xlxq_btn_frame);
                dateTxt.setTextColor(Color.WHITE);
                biaotiTxt.setTextColor(Color.WHITE);
            } else {
                // Unselected cells get a white background and muted text colors, which clears the
                // frame a recycled selected cell may still have.
                imageView.setBackgroundResource(R.color.white);
                biaotiTxt.setTextColor(Color.parseColor("#C6B2A5"));
                dateTxt.setTextColor(Color.parseColor("#C6B2A5"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

}
