/*
 * Shows a posting dialog when the send task starts. It calls the success handler on OK and shows
 * the failure message on any other result.
 */
package com.evrario.bbs;

import com.evrario.bbs.task.BaseTask;
import com.evrario.bbs.task.EmptyTaskListener;
import com.evrario.bbs.task.TaskResult;

final class SendPostsTaskListener extends EmptyTaskListener
{
  final SG_SendPostsActivity activity;

  SendPostsTaskListener(SG_SendPostsActivity paramSG_SendPostsActivity)
  {
    this.activity = paramSG_SendPostsActivity;
  }

  @Override
  public final void onStart(BaseTask paramBaseTask)
  {
    this.activity.showPostingDialog();
  }

  @Override
  public final void onFinish(BaseTask paramBaseTask, TaskResult paramTaskResult)
  {
    if (paramTaskResult == TaskResult.OK)
    {
      this.activity.onPostSuccess();
      return;
    }
    this.activity.showPostFailed();
  }

  @Override
  public final String getMessage()
  {
    return "SendPostsTask";
  }
}
