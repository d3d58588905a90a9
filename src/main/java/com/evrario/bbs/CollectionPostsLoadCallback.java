/*
 * Drives the favorites list around the load task. On start it shows the refresh indicator and
 * hides the list. On finish it completes the refresh, and on OK it redraws the list, scrolls past
 * the header, shows the list again and notifies the activity; other results go to the activity's
 * failure handler.
 */
package com.evrario.bbs;

import android.view.View;

import com.evrario.bbs.task.BaseTask;
import com.evrario.bbs.task.EmptyTaskListener;
import com.evrario.bbs.task.TaskResult;
import com.evrario.bbs.widget.PullToRefreshListView;

final class CollectionPostsLoadCallback extends EmptyTaskListener {

	final SG_CollectionPostsActivity activity;

	CollectionPostsLoadCallback(SG_CollectionPostsActivity activity) {
		this.activity = activity;
	}

	/**
	 * Redraws rows from the adapter's current data while the task reports progress.
	 */
	public void onProgress() {
		activity.adapter.notifyDataSetChanged();
	}

	public void onStart(BaseTask task) {
		((PullToRefreshListView) activity.postsList).showRefreshing();
		((PullToRefreshListView) activity.postsList).setVisibility(View.GONE);
	}

	public void onFinish(BaseTask task, TaskResult result) {
		((PullToRefreshListView) activity.postsList).onRefreshComplete();
		if (result == TaskResult.OK) {
			activity.adapter.notifyDataSetChanged();
			((PullToRefreshListView) activity.postsList).setSelection(1);
			((PullToRefreshListView) activity.postsList).setVisibility(View.VISIBLE);
			SG_CollectionPostsActivity.onFavoritesLoaded(activity);
		} else {
			SG_CollectionPostsActivity.onFavoritesLoadFailed(activity);
		}
		((PullToRefreshListView) activity.postsList).onRefreshComplete();
	}

	public String getMessage() {
		return "collectionposts";
	}

}
