/*
 * A ListView that can cap its own height and keep a parent ScrollView from taking its scroll
 * gestures.
 */
package com.bravofen.ht.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.ScrollView;

public class ListViewRun extends ListView {
	private int maxHeight;
	private ScrollView parentScrollView;

	public ListViewRun(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setMaxHeight(int maxHeight) {
		this.maxHeight = maxHeight;
		requestLayout();
	}

	public void setParentScrollView(ScrollView parentScrollView) {
		this.parentScrollView = parentScrollView;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// A maxHeight of 0, the default, leaves measuring unchanged; setMaxHeight(600) lets the
		// list be at most 600 px tall.
		if (maxHeight > 0) {
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (parentScrollView != null) {
			int action = ev.getAction();
			// The parent is told not to intercept on each event of the gesture and is released on
			// UP or CANCEL, so the ScrollView can scroll again afterwards.
			parentScrollView.requestDisallowInterceptTouchEvent(action != MotionEvent.ACTION_UP
					&& action != MotionEvent.ACTION_CANCEL);
		}
		return super.onInterceptTouchEvent(ev);
	}
}
