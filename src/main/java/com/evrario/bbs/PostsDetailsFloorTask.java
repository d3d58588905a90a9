/*
 * Background task that loads the floors on the activity's current page. It appends each floor and
 * its thread id to the same two lists the first-page task fills.
 */
package com.evrario.bbs;

import com.evrario.bbs.bean.SG_PlatePostLists_DTO;
import com.evrario.bbs.task.BaseTask;
import com.evrario.bbs.task.TaskResult;

import java.util.Iterator;

final class PostsDetailsFloorTask extends BaseTask
{
  final SG_PlatePostsDetails activity;

  PostsDetailsFloorTask(SG_PlatePostsDetails activity)
  {
    this.activity = activity;
  }

  @Override
  protected final TaskResult onProgress()
  {
    try
    {
      // The page number is sent as a decimal string, so page 3 is sent as "3".
      Iterator iterator = SG_PlatePostsDetails.getApiClient().getPmPage(this.activity.postsLink, String.valueOf(this.activity.page)).iterator();
      while (iterator.hasNext())
      {
        SG_PlatePostLists_DTO floor = (SG_PlatePostLists_DTO)iterator.next();
        this.activity.theme = floor.getTheme();
        this.activity.formsHash = floor.getFormHash();
        this.activity.postsList.add(floor);
        this.activity.tempList.add(floor.getThreadId());
      }
    }
    catch (Exception e)
    {
      return TaskResult.FAILED;
    }
    // Same fallback as the first page: a null or single-space theme becomes the "other" label.
    if ((this.activity.theme == null) || (this.activity.theme.equals(" ")))
      this.activity.theme = "其他";
    return TaskResult.OK;
  }
}
