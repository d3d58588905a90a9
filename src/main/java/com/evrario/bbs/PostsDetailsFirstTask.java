package com.evrario.bbs;

import com.evrario.bbs.bean.SG_PlatePostLists_DTO;
import com.evrario.bbs.task.BaseTask;
import com.evrario.bbs.task.TaskResult;

import java.util.Iterator;
import java.util.List;

/**
 * Loads the first page of floors, given by a null page argument, and takes the author from the
 * first floor.
 */
final class PostsDetailsFirstTask extends BaseTask
{
  final SG_PlatePostsDetails activity;

  PostsDetailsFirstTask(SG_PlatePostsDetails paramSG_PlatePostsDetails)
  {
    this.activity = paramSG_PlatePostsDetails;
  }

  @Override
  protected final TaskResult onProgress()
  {
    try
    {
      List localList = SG_PlatePostsDetails.getApiClient().getPmPage(this.activity.postsLink, null);
      // An empty list throws on get(0). That is caught, and the task becomes FAILED.
      this.activity.postsAuthor = ((SG_PlatePostLists_DTO)localList.get(0)).getPostsAuthor();
      this.activity.theme = ((SG_PlatePostLists_DTO)localList.get(0)).getTheme();
      Iterator localIterator = localList.iterator();
      while (localIterator.hasNext())
      {
        SG_PlatePostLists_DTO localSG_PlatePostLists_DTO = (SG_PlatePostLists_DTO)localIterator.next();
        // The loop overwrites the theme that was read from floor 0, so the theme ends up as the
        // last floor's value.
        this.activity.theme = localSG_PlatePostLists_DTO.getTheme();
        this.activity.formsHash = localSG_PlatePostLists_DTO.getFormHash();
        // Floors and user ids are appended in step. The long-click handler relies on this to map a
        // row to its user.
        this.activity.postsList.add(localSG_PlatePostLists_DTO);
        this.activity.tempList.add(localSG_PlatePostLists_DTO.getThreadId());
      }
    }
    catch (Exception localException)
    {
      return TaskResult.FAILED;
    }
    // A null or single-space theme falls back to a default label.
    if ((this.activity.theme == null) || (this.activity.theme.equals(" ")))
      this.activity.theme = "其他";
    return TaskResult.OK;
  }
}
