/*
 * Drives the my-posts list UI from task events. Any task start shows the refresh indicator, and
 * both progress updates and successful finishes refresh the adapter. Tasks are told apart by
 * identity against the activity's loadTask and moreTask fields.
 */
package com.evrario.bbs;

import com.evrario.bbs.task.BaseTask;
import com.evrario.bbs.task.EmptyTaskListener;
import com.evrario.bbs.task.TaskResult;
import com.evrario.bbs.widget.PullToRefreshListView;

/** 获取我的帖子的任务异步回调接口 **/
final class MyPostsTaskListener extends EmptyTaskListener {
	private SG_MyPostsList_Activity activity;

	MyPostsTaskListener(SG_MyPostsList_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart(BaseTask task) {
		// 显示刷新状态
		((PullToRefreshListView) activity.postsList).showRefreshing();

		// 更新帖子列表的更多状态
		if (activity.moreTask == task) {
			activity.showLoadingMore();
		}
	}

	@Override
	public void onProgress() {
		activity.adapter.notifyDataSetChanged();// 通知数据变化
	}

	@Override
	public void onFinish(BaseTask task, TaskResult result) {
		// 取消刷新状态
		((PullToRefreshListView) activity.postsList).onRefreshComplete();

		if (result == TaskResult.OK) {
			activity.adapter.notifyDataSetChanged();// 通知数据变化

			// 如果显示的是第一页帖子数据
			if (task == activity.loadTask) {
				// Only the first-page load jumps to position 1, and a load-more run keeps the
				// current scroll position.
				activity.postsList.setSelection(1);// 显示第一行
			}

			// 更新帖子列表的更多状态
			if (task == activity.moreTask) {
				activity.hideLoading();// 隐藏更多列表状态
			}
		} else {// 获取网络数据过程中出现错误
			activity.showLoadError();

			// 更新帖子列表的更多状态
			if (task == activity.moreTask) {
				// A failed load-more switches the more-status to empty instead of leaving it on
				// loading.
				activity.showEmpty();// 显示更多内容空的状态
			}
		}
	}

	@Override
	public String getMessage() {
		return "getMyPostsListener";
	}
}
