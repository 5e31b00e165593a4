/*
 * Feeds a grid with one text cell per Promotin_Option showing its name; setZhoubiansell replaces
 * the backing list and redraws the grid.
 */
package com.bravofen.ht.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bravofen.ht.bean.Promotin_Option;
import com.bravofen.ht.ui.R;

import java.util.ArrayList;

public class PromotionAdapter extends BaseAdapter {

	private Context mContext;
	private ArrayList<Promotin_Option> zhoubiansell = new ArrayList<Promotin_Option>();

	public PromotionAdapter(Context context, ArrayList<Promotin_Option> arrayList) {
		// The initial empty list is replaced by the caller's list; a null argument makes getCount
		// report 0.
		this.zhoubiansell = arrayList;
		mContext = context;
	}

	public ArrayList<Promotin_Option> getZhoubiansell() {
		return zhoubiansell;
	}

	public void setZhoubiansell(ArrayList<Promotin_Option> zhoubiansell) {
		this.zhoubiansell = zhoubiansell;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		if (zhoubiansell == null || zhoubiansell.size() <= 0) {
			return 0;
		}
		return zhoubiansell.size();
	}

	@Override
	public Object getItem(int position) {
		return zhoubiansell.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Promotin_Option zhoubian = zhoubiansell.get(position);
		// A recycled cell is reused as is, and because no holder is kept, the text view is looked
		// up again on every call.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.griditem, null);
		}

		 TextView biaotiTxt = (TextView) convertView
				.findViewById(R.id.ItemText);
		 biaotiTxt.setText(zhoubian.getName());
		return convertView;
	}
}
