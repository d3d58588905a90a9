/*
 * Ties the post list's load tasks to its pull-to-refresh list. Every start shows the refresh
 * indicator, and progress and success refresh the adapter. The task is compared by identity with
 * firstPageTask and loadMoreTask to pick the extra UI steps.
 */
package com.evrario.bbs;

import com.evrario.bbs.task.BaseTask;
import com.evrario.bbs.task.EmptyTaskListener;
import com.evrario.bbs.task.TaskResult;
import com.evrario.bbs.widget.PullToRefreshListView;

final class PostListsTaskListener extends EmptyTaskListener
{
  final SG_PlatePostLists activity;

  PostListsTaskListener(SG_PlatePostLists paramSG_PlatePostLists)
  {
    this.activity = paramSG_PlatePostLists;
  }

  @Override
  public final void onProgress()
  {
    this.activity.adapter.notifyDataSetChanged();
  }

  @Override
  public final void onStart(BaseTask paramBaseTask)
  {
    ((PullToRefreshListView)this.activity.postsListView).showRefreshing();
    // Only the exact object stored in loadMoreTask gets the load-more state.
    if (paramBaseTask == this.activity.loadMoreTask)
      this.activity.showLoadingMore();
  }

  @Override
  public final void onFinish(BaseTask paramBaseTask, TaskResult paramTaskResult)
  {
    ((PullToRefreshListView)this.activity.postsListView).onRefreshComplete();
    if (paramTaskResult == TaskResult.OK)
    {
      this.activity.adapter.notifyDataSetChanged();
      // Selecting position 1 skips the header row at position 0 and lands on the first post.
      if (paramBaseTask == this.activity.firstPageTask)
        ((PullToRefreshListView)this.activity.postsListView).setSelection(1);
      if (paramBaseTask == this.activity.loadMoreTask)
        this.activity.hideLoading();
    }
    else
    {
      // After the failure message, a load-more task also shows the no-data state.
      this.activity.showLoadFailed();
      if (paramBaseTask == this.activity.loadMoreTask)
        this.activity.showNoData();
    }
  }

  @Override
  public final String getMessage()
  {
    return "GetForumPostsLists";
  }
}
