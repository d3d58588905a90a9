package com.evrario.bbs;

import com.evrario.bbs.bean.MessageItem;
import com.evrario.bbs.net.NetworkException;
import com.evrario.bbs.task.BaseTask;
import com.evrario.bbs.task.TaskResult;

import java.util.List;
import java.util.Iterator;

/**
 * Background task that appends the fetched private message list to the activity's messages list.
 */
public final class GetMessageListTask extends BaseTask
{
  final SG_MessageListActivity activity;

  public GetMessageListTask(SG_MessageListActivity paramSG_MessageListActivity)
  {
    this.activity = paramSG_MessageListActivity;
  }

  @Override
  protected final TaskResult onProgress()
  {
    try
    {
      // NetworkException can only come from getPmList, before any item is added, so a failure
      // leaves messages unchanged.
      Iterator localIterator = SG_MessageListActivity.getApiClient().getPmList().iterator();
      while (true)
      {
        boolean bool = localIterator.hasNext();
        if (!bool)
          break;
        MessageItem localListItem2 = (MessageItem)localIterator.next();
        List localArrayList = this.activity.messages;
        // Items are appended, not replaced; the caller must clear messages first to avoid
        // duplicates on reload.
        localArrayList.add(localListItem2);
      }
    }
    catch (NetworkException localNetworkException)
    {
      TaskResult localTaskResult = TaskResult.FAILED;
      return localTaskResult;
    }
    return TaskResult.OK;
  }
}
