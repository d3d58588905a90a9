/*
 * Background task that fetches one page of posts, numbered by the static page index. It appends
 * each key/value pair as an item at the end of the activity's list.
 */
package com.evrario.bbs;

import com.evrario.bbs.bean.SG_PlatePostLists_DTO;
import com.evrario.bbs.task.BaseTask;
import com.evrario.bbs.task.TaskResult;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

final class PostListsLoadTask extends BaseTask
{
  final SG_PlatePostLists activity;

  PostListsLoadTask(SG_PlatePostLists activity)
  {
    this.activity = activity;
  }

  @Override
  protected final TaskResult onProgress()
  {
    try
    {
      // The page index is sent as a decimal string, so page 2 is sent as "2". Because the field is
      // static, every list screen instance shares it.
      this.activity.postList = SG_PlatePostLists.getApiClient().fetchPage(this.activity.requestUrl, String.valueOf(SG_PlatePostLists.pageIndex));
      Iterator rows = this.activity.postList.iterator();
      while (rows.hasNext())
      {
        Iterator entries = ((LinkedHashMap)rows.next()).entrySet().iterator();
        if (this.activity.postList == null)
          return TaskResult.FAILED;
        while (entries.hasNext())
        {
          SG_PlatePostLists_DTO item = new SG_PlatePostLists_DTO();
          Map.Entry entry = (Map.Entry)entries.next();
          item.setKey((String)entry.getKey());
          item.setValue((String)entry.getValue());
          // addLast keeps server order, so a second page's items follow the first page's unless
          // the list was cleared.
          this.activity.postItems.addLast(item);
        }
      }
    }
    catch (Exception e)
    {
      return TaskResult.FAILED;
    }
    return TaskResult.OK;
  }
}
