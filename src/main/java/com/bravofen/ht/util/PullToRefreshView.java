/*
 * A vertical layout that wraps one scrollable child between a header label and a footer label, and
 * turns a drag past that child's top or bottom edge into a refresh request. onInterceptTouchEvent
 * watches moves and claims the gesture once it passes the touch slop while the content sits at the
 * matching edge. onTouchEvent then updates the label and, on a release far enough away, calls the
 * listener. The label keeps its refreshing text until the caller invokes onHeaderRefreshComplete
 * or onFooterRefreshComplete.
 */
package com.bravofen.ht.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bravofen.ht.ui.R;

public class PullToRefreshView extends LinearLayout {
	/**
	 * direction holds PULL, PUSH or 0, where 0 means no drag has been claimed.
	 */
	private static final int PULL = 1;
	private static final int PUSH = -1;

	public interface OnHeaderRefreshListener {
		void onHeaderRefresh(PullToRefreshView view);
	}

	public interface OnFooterRefreshListener {
		void onFooterRefresh(PullToRefreshView view);
	}

	private final TextView header;
	private final TextView footer;
	private final int touchSlop;
	private OnHeaderRefreshListener headerListener;
	private OnFooterRefreshListener footerListener;
	private float downY;
	private int direction;

	public PullToRefreshView(Context context) {
		this(context, null);
	}

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		header = label(context, R.string.pull_to_refresh_pull_label);
		footer = label(context, R.string.pull_to_refresh_footer_pull_label);
	}

	private TextView label(Context context, int text) {
		TextView label = new TextView(context);
		label.setGravity(Gravity.CENTER);
		label.setText(text);
		label.setVisibility(GONE);
		return label;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The header goes in at index 0 and the footer at the end, so an inflated layout with one
		// child becomes header, content, footer.
		addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
		headerListener = listener;
	}

	public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
		footerListener = listener;
	}

	private View content() {
		// Null when there are fewer than three children; both edge checks then treat the edge as
		// reached.
		return getChildCount() > 2 ? getChildAt(1) : null;
	}

	private boolean atTop(View content) {
		if (content instanceof AbsListView) {
			AbsListView list = (AbsListView) content;
			// An empty list counts as at the top; otherwise position 0 must be visible with its
			// top not above the top padding.
			return list.getChildCount() == 0
					|| (list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= list.getPaddingTop());
		}
		return content == null || content.getScrollY() <= 0;
	}

	private boolean atBottom(View content) {
		if (content instanceof AbsListView) {
			AbsListView list = (AbsListView) content;
			int last = list.getChildCount() - 1;
			// The mirror check: an empty list, or the last adapter item visible with its bottom
			// inside the bottom padding.
			return last < 0 || (list.getLastVisiblePosition() == list.getCount() - 1
					&& list.getChildAt(last).getBottom() <= list.getHeight() - list.getPaddingBottom());
		}
		if (content instanceof ScrollView && ((ScrollView) content).getChildCount() > 0) {
			// For example, an 800 px ScrollView whose child is 2000 px tall is at the bottom once
			// scrollY reaches 1200.
			return content.getScrollY() + content.getHeight() >= ((ScrollView) content).getChildAt(0).getHeight();
		}
		// Any other view, even one that does not scroll, always counts as at the bottom.
		return true;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		if (e.getAction() == MotionEvent.ACTION_DOWN) {
			downY = e.getY();
			direction = 0;
		} else if (e.getAction() == MotionEvent.ACTION_MOVE) {
			float dy = e.getY() - downY;
			// A drag is claimed only when a listener exists for that direction; with an 8 px slop,
			// a 10 px downward move at the top starts a PULL.
			if (dy > touchSlop && headerListener != null && atTop(content())) {
				direction = PULL;
			} else if (dy < -touchSlop && footerListener != null && atBottom(content())) {
				direction = PUSH;
			}
		}
		// Once non-zero, direction stays set until the next DOWN or an UP/CANCEL in onTouchEvent,
		// so the rest of the gesture comes to this view.
		return direction != 0;
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		if (direction == 0) {
			return super.onTouchEvent(e);
		}
		float dy = e.getY() - downY;
		if (e.getAction() == MotionEvent.ACTION_MOVE) {
			TextView label = direction == PULL ? header : footer;
			label.setVisibility(VISIBLE);
			// The release threshold is three times the slop from the DOWN point, so with an 8 px
			// slop the drag must exceed 24 px.
			boolean far = Math.abs(dy) > 3 * touchSlop;
			if (direction == PULL) {
				label.setText(far ? R.string.pull_to_refresh_release_label : R.string.pull_to_refresh_pull_label);
			} else {
				label.setText(far ? R.string.pull_to_refresh_footer_release_label
						: R.string.pull_to_refresh_footer_pull_label);
			}
		} else if (e.getAction() == MotionEvent.ACTION_UP || e.getAction() == MotionEvent.ACTION_CANCEL) {
			// CANCEL never triggers a refresh, however far the drag went.
			boolean far = Math.abs(dy) > 3 * touchSlop && e.getAction() == MotionEvent.ACTION_UP;
			if (direction == PULL && far) {
				header.setText(R.string.pull_to_refresh_refreshing_label);
				headerListener.onHeaderRefresh(this);
			} else if (direction == PUSH && far) {
				footer.setText(R.string.pull_to_refresh_footer_refreshing_label);
				footerListener.onFooterRefresh(this);
			} else {
				// A drag that stays under the threshold hides both labels; the next MOVE sets
				// their text again.
				header.setVisibility(GONE);
				footer.setVisibility(GONE);
			}
			direction = 0;
		}
		return true;
	}

	public void onHeaderRefreshComplete() {
		header.setVisibility(GONE);
	}

	public void onFooterRefreshComplete() {
		footer.setVisibility(GONE);
	}
}
