/*
 * On click, adds the thread to favorites unless both load tasks are running.
 */
package com.evrario.bbs;

import android.os.AsyncTask;
import android.view.View;

final class PostsDetailsReloadListener
  implements View.OnClickListener
{
  final SG_PlatePostsDetails activity;

  PostsDetailsReloadListener(SG_PlatePostsDetails paramSG_PlatePostsDetails)
  {
    this.activity = paramSG_PlatePostsDetails;
  }

  @Override
  public final void onClick(View paramView)
  {
    // The call is skipped only when loadPostsTask and loadMoreTask are both non-null and RUNNING.
    // One missing or idle task is enough to proceed.
    if ((this.activity.loadPostsTask == null) || (this.activity.loadPostsTask.getStatus() != AsyncTask.Status.RUNNING) || (this.activity.loadMoreTask == null) || (this.activity.loadMoreTask.getStatus() != AsyncTask.Status.RUNNING))
      this.activity.addToFavorites();
  }
}
