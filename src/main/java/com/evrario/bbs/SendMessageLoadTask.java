/*
 * Background task that fetches the form hash and stores it in the activity's recipientHint field,
 * which the submit task later sends.
 */
package com.evrario.bbs;

import com.evrario.bbs.net.NetworkException;
import com.evrario.bbs.task.BaseTask;
import com.evrario.bbs.task.TaskResult;

public final class SendMessageLoadTask extends BaseTask
{
  final SG_SendMessageActivity activity;

  public SendMessageLoadTask(SG_SendMessageActivity paramSG_SendMessageActivity)
  {
    this.activity = paramSG_SendMessageActivity;
  }

  @Override
  protected final TaskResult onProgress()
  {
    try
    {
      this.activity.recipientHint = SG_SendMessageActivity.getApiClient().getFormHash();
      return TaskResult.OK;
    }
    catch (NetworkException localNetworkException)
    {
      // A network failure is printed and the task reports FAILED, leaving recipientHint unchanged.
      localNetworkException.printStackTrace();
    }
    return TaskResult.FAILED;
  }
}
