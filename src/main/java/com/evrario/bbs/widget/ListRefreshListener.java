/*
 * A single-method callback, invoked from PullToRefreshListView.onTouchEvent on the UI thread.
 */
package com.evrario.bbs.widget;

/**
 * Called when the user pulls a PullToRefreshListView down past its header.
 */
public interface ListRefreshListener {
	void onRefresh();
}
