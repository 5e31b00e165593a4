/*
 * Abstract adapter that answers count and items straight from the list passed in, held by
 * reference, and uses the position as the item id. Subclasses supply getView.
 */
package com.bravofen.ht.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class MyImContactBaseAdapter<T> extends BaseAdapter {
	private final List<T> list;

	public MyImContactBaseAdapter(Context context, List<T> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public T getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
