/*
 * Background task that loads a thread's first page of floors. It records the author and theme from
 * the first floor, then appends each floor and its thread id to the activity's two lists.
 */
package com.evrario.bbs;

import com.evrario.bbs.bean.SG_PlatePostLists_DTO;
import com.evrario.bbs.task.BaseTask;
import com.evrario.bbs.task.TaskResult;

import java.util.Iterator;
import java.util.List;

final class PostsDetailsFirstTask extends BaseTask
{
  final SG_PlatePostsDetails activity;

  PostsDetailsFirstTask(SG_PlatePostsDetails activity)
  {
    this.activity = activity;
  }

  @Override
  protected final TaskResult onProgress()
  {
    try
    {
      List floors = SG_PlatePostsDetails.getApiClient().getPmPage(this.activity.postsLink, null);
      // An empty result makes get(0) throw, which ends the task as FAILED.
      this.activity.postsAuthor = ((SG_PlatePostLists_DTO)floors.get(0)).getPostsAuthor();
      this.activity.theme = ((SG_PlatePostLists_DTO)floors.get(0)).getTheme();
      Iterator iterator = floors.iterator();
      while (iterator.hasNext())
      {
        SG_PlatePostLists_DTO floor = (SG_PlatePostLists_DTO)iterator.next();
        // Each floor overwrites the theme and form hash, so the last floor's values remain.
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
    // A null or single-space theme is replaced by the label meaning "other".
    if ((this.activity.theme == null) || (this.activity.theme.equals(" ")))
      this.activity.theme = "其他";
    return TaskResult.OK;
  }
}
