/*
 * A ListView with a text header that follows one vertical gesture at a time: a press with the top
 * of the list showing records its y, and a release far enough below it marks the header as
 * refreshing and calls the listener. The owner calls onRefreshComplete when its reload ends to
 * restore the header text.
 */
package com.evrario.bbs.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView whose row 0 is a refresh header, so item listeners subtract 1 from the position.
 * Pulling the list down from its top (the header or, with the header scrolled away, the first
 * row in view) by more than the header's height calls onRefresh.
 */
public class PullToRefreshListView extends ListView {
	private final TextView header;
	private ListRefreshListener refreshListener;
	/**
	 * Y of the press that may become a pull, or -1 when no press is being tracked.
	 */
	private float downY = -1;

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		header = new TextView(context);
		header.setGravity(Gravity.CENTER);
		header.setPadding(0, 16, 0, 16);
		header.setText("下拉刷新");
		addHeaderView(header);
	}

	public final void setOnRefreshListener(ListRefreshListener listener) {
		refreshListener = listener;
	}

	public final void showRefreshing() {
		header.setText("正在刷新...");
	}

	public final void onRefreshComplete() {
		header.setText("下拉刷新");
	}

	/* Drops the listener when the screen goes away */
	public final void release() {
		refreshListener = null;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Position 0 is the header and 1 the first row, so a press counts only when one of
			// them is the topmost visible item.
			downY = getFirstVisiblePosition() <= 1 ? event.getY() : -1;
			break;
		case MotionEvent.ACTION_UP:
			// With a 40 px header, a press at y 5 and a release at y 400 gives 395 > 40 and
			// refreshes; a tap, with equal y, never does.
			if (downY >= 0 && event.getY() - downY > header.getHeight() && refreshListener != null) {
				showRefreshing();
				refreshListener.onRefresh();
			}
			downY = -1;
			break;
		}
		// Always passed on, so scrolling and item clicks keep working during a pull.
		return super.onTouchEvent(event);
	}
}
