package com.evrario.bbs;

import com.evrario.bbs.widget.ListRefreshListener;

/**
 * Pull-to-refresh handler that reloads the post from scratch.
 */
final class PostsDetailsRefreshListener
  implements ListRefreshListener
{
  final SG_PlatePostsDetails activity;

  PostsDetailsRefreshListener(SG_PlatePostsDetails paramSG_PlatePostsDetails)
  {
    this.activity = paramSG_PlatePostsDetails;
  }

  @Override
  public final void onRefresh()
  {
    // The list is cleared before reloading so floors are not duplicated. tempList is not cleared
    // here.
    this.activity.postsList.clear();
    this.activity.loadPosts();
  }
}
