/*
 * Background task that sends a private message. It passes an empty first argument, the form hash
 * held in recipientHint, the message text and the recipient name.
 */
package com.evrario.bbs;

import com.evrario.bbs.net.NetworkException;
import com.evrario.bbs.task.BaseTask;
import com.evrario.bbs.task.TaskResult;

public final class SendMessageSubmitTask extends BaseTask
{
  final SG_SendMessageActivity activity;

  public SendMessageSubmitTask(SG_SendMessageActivity paramSG_SendMessageActivity)
  {
    this.activity = paramSG_SendMessageActivity;
  }

  @Override
  protected final TaskResult onProgress()
  {
    try
    {
      // recipientHint is read as stored, so if the load task has not set it, its earlier value is
      // sent.
      SG_SendMessageActivity.getApiClient().sendPm("", this.activity.recipientHint, this.activity.messageContent, this.activity.recipientName);
      return TaskResult.OK;
    }
    catch (NetworkException localNetworkException)
    {
      localNetworkException.printStackTrace();
    }
    return TaskResult.FAILED;
  }
}
