/*
 * On pull-to-refresh, resets the shared page index to 1, empties the loaded items and reloads the
 * first page, so no items are duplicated.
 */
package com.evrario.bbs;

import com.evrario.bbs.widget.ListRefreshListener;

final class PostListsRefreshListener
  implements ListRefreshListener
{
  final SG_PlatePostLists activity;

  PostListsRefreshListener(SG_PlatePostLists paramSG_PlatePostLists)
  {
    this.activity = paramSG_PlatePostLists;
  }

  @Override
  public final void onRefresh()
  {
    SG_PlatePostLists.pageIndex = 1;
    this.activity.postItems.clear();
    this.activity.loadFirstPage();
  }
}
