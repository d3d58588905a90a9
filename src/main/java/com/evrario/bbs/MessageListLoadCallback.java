/*
 * Task listener that drives the pull-to-refresh message list through one load. It shows the
 * refresh indicator when the task starts and refreshes the adapter on each progress call. On
 * finish it ends the refresh and then either redisplays the loaded rows or shows the activity's
 * empty state.
 */
package com.evrario.bbs;

import com.evrario.bbs.task.BaseTask;
import com.evrario.bbs.task.EmptyTaskListener;
import com.evrario.bbs.task.TaskResult;
import com.evrario.bbs.widget.PullToRefreshListView;

final class MessageListLoadCallback extends EmptyTaskListener
{
  final SG_MessageListActivity activity;

  MessageListLoadCallback(SG_MessageListActivity paramSG_MessageListActivity)
  {
    this.activity = paramSG_MessageListActivity;
  }

  @Override
  public final void onProgress()
  {
    this.activity.adapter.notifyDataSetChanged();
  }

  @Override
  public final void onStart(BaseTask paramBaseTask)
  {
    ((PullToRefreshListView)this.activity.messageList).showRefreshing();
  }

  @Override
  public final void onFinish(BaseTask paramBaseTask, TaskResult paramTaskResult)
  {
    ((PullToRefreshListView)this.activity.messageList).onRefreshComplete();
    // Only an OK result redisplays the list and selects position 1. Any other result, such as
    // FAILED, calls showEmpty instead.
    if (paramTaskResult == TaskResult.OK)
    {
      this.activity.adapter.notifyDataSetChanged();
      ((PullToRefreshListView)this.activity.messageList).setSelection(1);
      return;
    }
    this.activity.showEmpty();
  }

  @Override
  public final String getMessage()
  {
    return "GetMsgList";
  }
}
