package com.evrario.bbs;

import com.evrario.bbs.bean.SG_PlatePostLists_DTO;
import com.evrario.bbs.task.BaseTask;
import com.evrario.bbs.task.TaskResult;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Background task that fetches one page of posts and appends its entries to postItems.
 */
final class PostListsLoadTask extends BaseTask
{
  final SG_PlatePostLists activity;

  PostListsLoadTask(SG_PlatePostLists paramSG_PlatePostLists)
  {
    this.activity = paramSG_PlatePostLists;
  }

  @Override
  protected final TaskResult onProgress()
  {
    // Any exception, including a null list from the DAO, ends the task as FAILED. Entries added
    // before the failure stay in postItems.
    try
    {
      // The page number is sent as a string. For example, pageIndex 3 is sent as "3".
      this.activity.postList = SG_PlatePostLists.getApiClient().fetchPage(this.activity.requestUrl, String.valueOf(SG_PlatePostLists.pageIndex));
      Iterator localIterator1 = this.activity.postList.iterator();
      while (localIterator1.hasNext())
      {
        // Each element is a LinkedHashMap. Each of its entries becomes one DTO, in insertion
        // order.
        Iterator localIterator2 = ((LinkedHashMap)localIterator1.next()).entrySet().iterator();
        if (this.activity.postList == null)
          return TaskResult.FAILED;
        while (localIterator2.hasNext())
        {
          SG_PlatePostLists_DTO localDto = new SG_PlatePostLists_DTO();
          Map.Entry localEntry = (Map.Entry)localIterator2.next();
          localDto.setKey((String)localEntry.getKey());
          localDto.setValue((String)localEntry.getValue());
          // Entries are appended, so earlier pages stay above the new one.
          this.activity.postItems.addLast(localDto);
        }
      }
    }
    catch (Exception localException)
    {
      return TaskResult.FAILED;
    }
    return TaskResult.OK;
  }
}
