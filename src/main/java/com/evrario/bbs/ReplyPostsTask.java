/*
 * Background task that sends the reply text together with the forum id, post id and form hash held
 * by the activity.
 */
package com.evrario.bbs;

import com.evrario.bbs.net.NetworkException;
import com.evrario.bbs.task.BaseTask;
import com.evrario.bbs.task.TaskResult;

final class ReplyPostsTask extends BaseTask
{
  final SG_ReplyPostsActivity activity;

  ReplyPostsTask(SG_ReplyPostsActivity activity)
  {
    this.activity = activity;
  }

  @Override
  protected final TaskResult onProgress()
  {
    try
    {
      SG_ReplyPostsActivity.getApiClient().reply(this.activity.forumId, this.activity.postId, this.activity.formsHash, this.activity.replyContent);
    }
    catch (NetworkException e)
    {
      // Only NetworkException maps to FAILED; other exceptions from the call are not caught here.
      return TaskResult.FAILED;
    }
    return TaskResult.OK;
  }
}
