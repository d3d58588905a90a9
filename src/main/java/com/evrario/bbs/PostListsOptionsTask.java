/*
 * Background task that loads the new-thread form options for the activity's forum. It copies them
 * into the activity's hash, time and parallel type name/id arrays. On success, the params listener
 * then opens the send-posts screen.
 */
package com.evrario.bbs;

import com.evrario.bbs.data.SelectOptionEntity;
import com.evrario.bbs.task.BaseTask;
import com.evrario.bbs.task.TaskResult;

import java.util.ArrayList;
import java.util.List;

final class PostListsOptionsTask extends BaseTask
{
  final SG_PlatePostLists activity;
  /**
   * Starts as an empty list, so getMessage returns an empty list if it is called before onProgress
   * runs.
   */
  private List selectOptions = new ArrayList();

  PostListsOptionsTask(SG_PlatePostLists activity)
  {
    this.activity = activity;
  }

  @Override
  protected final TaskResult onProgress()
  {
    try
    {
      this.selectOptions = SG_PlatePostLists.getApiClient().getThreadForm(this.activity.forumId);
      if (this.selectOptions == null)
        return TaskResult.FAILED;
      // Both arrays are sized to the option count, so typeNames[j] and typeIds[j] always describe
      // the same option.
      int i = this.selectOptions.size();
      this.activity.typeNames = new String[i];
      this.activity.typeIds = new String[i];
      // A form without types gives one option with no name; only the hash and time are taken
      // and the type entry stays blank
      if (i == 1 && ((SelectOptionEntity)this.selectOptions.get(0)).getIcon() == null)
      {
        for (int j = 0; j < i; j++)
        {
          SelectOptionEntity option = (SelectOptionEntity)this.selectOptions.get(j);
          this.activity.forumHash = option.getKey();
          this.activity.postTime = option.getLabel();
          this.activity.typeNames[j] = " ";
          this.activity.typeIds[j] = " ";
        }
      }
      else
      {
        for (int j = 0; j < i; j++)
        {
          SelectOptionEntity option = (SelectOptionEntity)this.selectOptions.get(j);
          // Each pass overwrites forumHash and postTime. After three options, the third option's
          // key and label are the values that remain.
          this.activity.forumHash = option.getKey();
          this.activity.postTime = option.getLabel();
          this.activity.typeNames[j] = option.getIcon();
          this.activity.typeIds[j] = option.getDescription();
        }
      }
    }
    catch (Exception e)
    {
      return TaskResult.FAILED;
    }
    return TaskResult.OK;
  }

  public final List getMessage()
  {
    return this.selectOptions;
  }
}
