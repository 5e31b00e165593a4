/*
 * Shows previously used sites, each row a TextView carrying the site name. changeSelected records
 * a selected position and asks the view to redraw, which re-runs the binding for the visible rows.
 */
package com.bravofen.ht.adapter;

import android.content.Context;
import android.util.Log;
import android.widget.TextView;

import com.bravofen.ht.bean.HistorySite;
import com.bravofen.ht.ui.R;

import java.util.List;

public class History_site_adapter extends MyAbsAdapter<HistorySite> {

    private static final String TAG = "happytoo";
    private List<HistorySite> list;
    private Context context;
    /**
     * Starts at 0 as an int field, so calling changeSelected(0) on a fresh adapter does nothing.
     */
    private int mSelect;

    public History_site_adapter(Context context, int... resid) {
        super(context, resid);
        this.context = context;
    }

    public void changeSelected(int position) {
        // Redraws only when the selection actually changes, so repeated taps on the same item
        // cause no full rebind.
        if (position != mSelect) {
            mSelect = position;
            notifyDataSetChanged();
        }

    }

    @Override
    public void bindDatas(ViewHolder viewHolder, HistorySite data) {
    }

    /**
     * Writes the site name into gv_btn_history and logs it under the "happytoo" tag for every
     * bound row.
     */
    @Override
    public void myBindDatas(ViewHolder viewHolder, HistorySite data,
                               int position) {

        TextView button = (TextView) viewHolder
                .getView(R.id.gv_btn_history);
        button.setText(data.getSiteName());
        Log.w(TAG, "适配器中的值==button.setText(data.getSiteName())=======" +data.getSiteName());
    }

}
