package com.evrario.bbs;

import com.evrario.bbs.bean.SG_PlatePostLists_DTO;
import com.evrario.bbs.task.BaseTask;
import com.evrario.bbs.task.TaskResult;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Background task that fetches the post list with no page number and adds every entry to
 * postItems.
 */
final class PostListsLoadAllTask extends BaseTask
{
  final SG_PlatePostLists activity;

  PostListsLoadAllTask(SG_PlatePostLists paramSG_PlatePostLists)
  {
    this.activity = paramSG_PlatePostLists;
  }

  @Override
  protected final TaskResult onProgress()
  {
    // Any exception, including a null list or a non-String key or value, returns FAILED. Entries
    // already added are kept.
    try
    {
      // A null page argument asks the DAO for the list without paging.
      this.activity.postList = SG_PlatePostLists.getApiClient().fetchPage(this.activity.requestUrl, null);
      Iterator localIterator1 = this.activity.postList.iterator();
      while (localIterator1.hasNext())
      {
        // Each map entry becomes one DTO, kept in the map's insertion order.
        Iterator localIterator2 = ((LinkedHashMap)localIterator1.next()).entrySet().iterator();
        while (localIterator2.hasNext())
        {
          SG_PlatePostLists_DTO localDto = new SG_PlatePostLists_DTO();
          Map.Entry localEntry = (Map.Entry)localIterator2.next();
          String str = (String)localEntry.getKey();
          localDto.setKey(str);
          localDto.setValue((String)localEntry.getValue());
          this.activity.postItems.add(localDto);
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
