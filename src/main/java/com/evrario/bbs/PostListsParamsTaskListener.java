/*
 * Reacts to the form options task. It shows a loading state when the task starts, opens the
 * send-posts screen on OK and falls back to the login check otherwise.
 */
package com.evrario.bbs;

import com.evrario.bbs.task.BaseTask;
import com.evrario.bbs.task.EmptyTaskListener;
import com.evrario.bbs.task.TaskResult;

final class PostListsParamsTaskListener extends EmptyTaskListener
{
  final SG_PlatePostLists activity;

  PostListsParamsTaskListener(SG_PlatePostLists paramSG_PlatePostLists)
  {
    this.activity = paramSG_PlatePostLists;
  }

  @Override
  public final void onStart(BaseTask paramBaseTask)
  {
    this.activity.showPostParamsLoading();
  }

  @Override
  public final void onFinish(BaseTask paramBaseTask, TaskResult paramTaskResult)
  {
    if (paramTaskResult == TaskResult.OK)
    {
      ((PostListsOptionsTask)paramBaseTask).getMessage();
      this.activity.openSendPosts();
      return;
    }
    // Any result other than OK leads here, including a null option list or an exception in the
    // task.
    this.activity.showLoginCheck();
  }

  @Override
  public final String getMessage()
  {
    return "requestGetParams";
  }
}
