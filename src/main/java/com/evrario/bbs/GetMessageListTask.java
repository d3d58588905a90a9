/*
 * Task step that fetches the private message list from the activity's shared API client and
 * appends each returned entry to the activity's messages list.
 */
package com.evrario.bbs;

import com.evrario.bbs.net.NetworkException;
import com.evrario.bbs.task.BaseTask;
import com.evrario.bbs.task.TaskResult;

import java.util.Iterator;

public final class GetMessageListTask extends BaseTask
{
  final SG_MessageListActivity activity;

  public GetMessageListTask(SG_MessageListActivity activity)
  {
    this.activity = activity;
  }

  @Override
  protected final TaskResult onProgress()
  {
    try
    {
      Iterator iterator = SG_MessageListActivity.getApiClient().getPmList().iterator();
      while (iterator.hasNext())
      {
        // Entries go after any already in the list; the list is not cleared here.
        this.activity.messages.add(iterator.next());
      }
    }
    catch (NetworkException e)
    {
      // A network failure reports FAILED, and entries appended before the exception stay in the
      // list.
      return TaskResult.FAILED;
    }
    return TaskResult.OK;
  }
}
