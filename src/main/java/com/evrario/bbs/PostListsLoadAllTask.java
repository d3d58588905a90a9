/*
 * Background task that fetches the post list at the activity's request URL with no page argument.
 * It flattens every row into items in the activity's list.
 */
package com.evrario.bbs;

import com.evrario.bbs.bean.SG_PlatePostLists_DTO;
import com.evrario.bbs.task.BaseTask;
import com.evrario.bbs.task.TaskResult;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

final class PostListsLoadAllTask extends BaseTask
{
  final SG_PlatePostLists activity;

  PostListsLoadAllTask(SG_PlatePostLists activity)
  {
    this.activity = activity;
  }

  @Override
  protected final TaskResult onProgress()
  {
    try
    {
      this.activity.postList = SG_PlatePostLists.getApiClient().fetchPage(this.activity.requestUrl, null);
      Iterator rows = this.activity.postList.iterator();
      while (rows.hasNext())
      {
        // Each row is a LinkedHashMap, so each key/value pair becomes one item, in insertion
        // order. A row of three entries adds three items.
        Iterator entries = ((LinkedHashMap)rows.next()).entrySet().iterator();
        while (entries.hasNext())
        {
          SG_PlatePostLists_DTO item = new SG_PlatePostLists_DTO();
          Map.Entry entry = (Map.Entry)entries.next();
          item.setKey((String)entry.getKey());
          item.setValue((String)entry.getValue());
          this.activity.postItems.add(item);
        }
      }
    }
    catch (Exception e)
    {
      // Any exception ends the task as FAILED. Items added before the failure stay in the list.
      return TaskResult.FAILED;
    }
    return TaskResult.OK;
  }
}
