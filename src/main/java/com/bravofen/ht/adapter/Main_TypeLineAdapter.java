/*
 * Fills a grid with the titles of Buyers_Private entries, one TextView per cell. setZhoubiansell
 * swaps the list and redraws. getCount and getItem return 0 or null for a null list or a bad
 * position, while getView indexes the list directly. A cell is inflated only when no recycled view
 * is passed, and its title is set on every call.
 */
package com.bravofen.ht.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bravofen.ht.bean.Buyers_Private;
import com.bravofen.ht.ui.R;

import java.util.ArrayList;

public class Main_TypeLineAdapter extends BaseAdapter {
    private ArrayList<com.bravofen.ht.bean.Buyers_Private> zhoubiansell = new ArrayList<com.bravofen.ht.bean.Buyers_Private>();
    private Context mContext;

    public Main_TypeLineAdapter(Context context, ArrayList<Buyers_Private> zhoubiansell) {
        this.zhoubiansell = zhoubiansell;
        this.mContext = context;
    }

    public ArrayList<Buyers_Private> getZhoubiansell() {
        return zhoubiansell;
    }

    public void setZhoubiansell(ArrayList<Buyers_Private> zhoubiansell) {
        this.zhoubiansell = zhoubiansell;
        this.notifyDataSetChanged();
    }

    public int getCount() {
        // A null list and an empty list both give 0 cells.
        return (zhoubiansell != null && zhoubiansell.size() > 0) ? zhoubiansell.size() : 0;
    }

    public Object getItem(int position) {

        // A null or empty list, or a position outside 0 to size-1, yields null rather than an
        // exception.
        return (zhoubiansell != null && zhoubiansell.size() > 0 && position >= 0 && position < zhoubiansell.size()) ? zhoubiansell.get(position) : null;
    }

    public long getItemId(int position) {

        return position;
    }

    public View getView(int i, View view, ViewGroup viewgroup) {
        final Buyers_Private zhoubian = zhoubiansell.get(i);
        // No holder is kept, so findViewById runs on every bind, recycled or not.
        if (view == null) {

            view = LayoutInflater.from(mContext).inflate(R.layout.typeline_griditem, null);

        }

        TextView biaotiTxt = (TextView) view.findViewById(R.id.ItemText);
        biaotiTxt.setText(zhoubian.getTitle());


        return view;
    }

}
