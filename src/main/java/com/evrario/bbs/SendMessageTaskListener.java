/*
 * Shows a sending dialog when the message task starts. It reports success on OK and shows the
 * failure message on any other result.
 */
package com.evrario.bbs;

import com.evrario.bbs.task.BaseTask;
import com.evrario.bbs.task.EmptyTaskListener;
import com.evrario.bbs.task.TaskResult;

final class SendMessageTaskListener extends EmptyTaskListener
{
  final SG_SendMessageActivity activity;

  SendMessageTaskListener(SG_SendMessageActivity paramSG_SendMessageActivity)
  {
    this.activity = paramSG_SendMessageActivity;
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
      this.activity.onSendSuccess();
      return;
    }
    this.activity.showSendFailed();
  }

  @Override
  public final String getMessage()
  {
    // Tag string meaning "send short message".
    return "发送短消息";
  }
}
