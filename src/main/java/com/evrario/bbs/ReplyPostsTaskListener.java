/*
 * Shows a sending dialog when the reply task starts. On OK it dismisses the dialog and finishes
 * the reply screen; on any other result it shows the failure message.
 */
package com.evrario.bbs;

import com.evrario.bbs.task.BaseTask;
import com.evrario.bbs.task.EmptyTaskListener;
import com.evrario.bbs.task.TaskResult;

final class ReplyPostsTaskListener extends EmptyTaskListener
{
  final SG_ReplyPostsActivity activity;

  ReplyPostsTaskListener(SG_ReplyPostsActivity paramSG_ReplyPostsActivity)
  {
    this.activity = paramSG_ReplyPostsActivity;
  }

  @Override
  public final void onStart(BaseTask paramBaseTask)
  {
    this.activity.showSendingDialog();
  }

  @Override
  public final void onFinish(BaseTask paramBaseTask, TaskResult paramTaskResult)
  {
    if (paramTaskResult == TaskResult.OK)
    {
      this.activity.dismissAndFinish();
      return;
    }
    this.activity.showReplyFailed();
  }

  @Override
  public final String getMessage()
  {
    return "Sg_ReplyPosts";
  }
}
