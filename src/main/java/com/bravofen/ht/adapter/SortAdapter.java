/*
 * Shows names sorted under letter headers. A row shows its header only when it is the first row
 * whose sort letters start with the same character. updateListView replaces the list, and
 * getPositionForSection finds that first row.
 */
package com.bravofen.ht.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bravofen.ht.bean.SortModel;
import com.bravofen.ht.ui.R;

import java.util.List;

public class SortAdapter extends BaseAdapter {
	private final Context mContext;
	private List<SortModel> list;

	public SortAdapter(Context mContext, List<SortModel> list, List<String> names) {
		this.mContext = mContext;
		this.list = list;
	}

	public void updateListView(List<SortModel> list, List<String> names) {
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item, parent, false);
		}
		SortModel model = list.get(position);
		TextView catalog = (TextView) convertView.findViewById(R.id.title_layout_catalog);
		String letter = model.getSortLetters();
		// Letters A, A, B give headers on rows 0 and 2. Row 1 maps to position 0, not to itself,
		// so its header is hidden.
		if (position == getPositionForSection(letter.charAt(0))) {
			catalog.setVisibility(View.VISIBLE);
			catalog.setText(letter);
		} else {
			catalog.setVisibility(View.GONE);
		}
		((TextView) convertView.findViewById(R.id.name)).setText(model.getName());
		return convertView;
	}

	public int getPositionForSection(int section) {
		// Scans from the top, so each bind can cost a full pass over the list. -1 means no row
		// starts with that character.
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getSortLetters().charAt(0) == section) {
				return i;
			}
		}
		return -1;
	}
}
