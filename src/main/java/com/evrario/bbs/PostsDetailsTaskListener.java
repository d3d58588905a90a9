/*
 * Ties the details screen's load tasks to its pull-to-refresh list. Every start shows the refresh
 * indicator, and progress and success refresh the adapter. Identity checks against loadPostsTask
 * and loadMoreTask choose the extra steps.
 */
package com.evrario.bbs;

import com.evrario.bbs.task.BaseTask;
import com.evrario.bbs.task.EmptyTaskListener;
import com.evrario.bbs.task.TaskResult;
import com.evrario.bbs.widget.PullToRefreshListView;

final class PostsDetailsTaskListener extends EmptyTaskListener
{
  final SG_PlatePostsDetails activity;

  PostsDetailsTaskListener(SG_PlatePostsDetails paramSG_PlatePostsDetails)
  {
    this.activity = paramSG_PlatePostsDetails;
  }

  @Override
  public final void onProgress()
  {
    this.activity.postsAdapter.notifyDataSetChanged();
  }

  @Override
  public final void onStart(BaseTask paramBaseTask)
  {
    ((PullToRefreshListView)this.activity.listView).showRefreshing();
    // Only the object stored in loadMoreTask shows the loading dialog.
    if (paramBaseTask == this.activity.loadMoreTask)
      this.activity.showLoadingDialog();
  }

  @Override
  public final void onFinish(BaseTask paramBaseTask, TaskResult paramTaskResult)
  {
    ((PullToRefreshListView)this.activity.listView).onRefreshComplete();
    if (paramTaskResult == TaskResult.OK)
    {
      this.activity.postsAdapter.notifyDataSetChanged();
      // For the first load, selects position 1 past the header and puts the theme, already given
      // its fallback by the task, into the title view.
      if (paramBaseTask == this.activity.loadPostsTask)
      {
        ((PullToRefreshListView)this.activity.listView).setSelection(1);
        this.activity.themeText.setText(this.activity.theme);
      }
      if (paramBaseTask == this.activity.loadMoreTask)
        this.activity.hideLoadingDialog();
    }
    else
    {
      // Any failed task shows the network error. This branch does not hide a loading dialog that a
      // load-more start opened.
      this.activity.showNetworkError();
    }
  }

  @Override
  public final String getMessage()
  {
    return "postsdetails";
  }
}
