/*
 * Updates the conversation list around the message load task: on start it shows the refresh
 * indicator, and on finish it ends it. On OK it redraws the adapter and selects position 1, the
 * first message after the header; otherwise it shows the load error.
 */
package com.evrario.bbs;

import com.evrario.bbs.task.BaseTask;
import com.evrario.bbs.task.EmptyTaskListener;
import com.evrario.bbs.task.TaskResult;
import com.evrario.bbs.widget.PullToRefreshListView;

final class ViewMessageLoadCallback extends EmptyTaskListener {

	final SG_ViewMessageActivity activity;

	ViewMessageLoadCallback(SG_ViewMessageActivity activity) {
		this.activity = activity;
	}

	/**
	 * Redraws rows from the adapter's current data while the task reports progress.
	 */
	public void onProgress() {
		activity.adapter.notifyDataSetChanged();
	}

	public void onStart(BaseTask task) {
		((PullToRefreshListView) activity.messageList).showRefreshing();
	}

	public void onFinish(BaseTask task, TaskResult result) {
		((PullToRefreshListView) activity.messageList).onRefreshComplete();

		if (TaskResult.OK == result) {
			activity.adapter.notifyDataSetChanged();
			((PullToRefreshListView) activity.messageList).setSelection(1);
		} else {
			activity.showLoadError();
		}
	}

	public String getMessage() {
		return "getMsgdetailstask";
	}

}
