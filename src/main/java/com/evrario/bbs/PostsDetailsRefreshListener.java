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
    // Both lists are cleared and paging starts again from 1, so floors and their user ids are
    // not duplicated.
    this.activity.postsList.clear();
    this.activity.tempList.clear();
    this.activity.page = 1;
    this.activity.loadPosts();
  }
}
