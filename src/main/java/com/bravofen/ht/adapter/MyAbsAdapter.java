/*
 * Base list adapter: a subclass supplies a row layout id and two binding hooks. getView inflates a
 * row once, keeps a ViewHolder in its tag, and calls bindDatas and then myBindDatas for each shown
 * position. Items come from one list that setDatas replaces wholesale and announces to the view.
 */
package com.bravofen.ht.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class MyAbsAdapter<T> extends BaseAdapter {
	private final Context context;
	private final int[] layoutIds;
	/**
	 * Starts empty, so getCount returns 0 before any setDatas call. setDatas must not be given
	 * null, because getCount calls size on this list.
	 */
	private List<T> data = new ArrayList<T>();

	public MyAbsAdapter(Context context, int... layoutIds) {
		this.context = context;
		this.layoutIds = layoutIds;
	}

	public void setDatas(List<T> data) {
		this.data = data;
		notifyDataSetChanged();
	}

	public List<T> getData() {
		return data;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public T getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// Only the first layout id is ever inflated. attachToRoot false leaves attaching to
			// the list view while still applying the parent's layout params.
			convertView = LayoutInflater.from(context).inflate(layoutIds[0], parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		T item = getItem(position);
		bindDatas(holder, item);
		myBindDatas(holder, item, position);
		return convertView;
	}

	public abstract void bindDatas(ViewHolder viewHolder, T data);

	public abstract void myBindDatas(ViewHolder viewHolder, T data, int position);

	public static class ViewHolder {
		private final View row;
		private final SparseArray<View> views = new SparseArray<View>();

		ViewHolder(View row) {
			this.row = row;
		}

		public View getView(int viewId) {
			// Lookups are cached per id, so each id is searched at most once per row while found.
			// An id that is not found caches null and is searched again on the next call.
			View view = views.get(viewId);
			if (view == null) {
				view = row.findViewById(viewId);
				views.put(viewId, view);
			}
			return view;
		}
	}
}
