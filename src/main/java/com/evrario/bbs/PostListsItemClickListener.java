package com.evrario.bbs;

import android.view.View;
import android.widget.AdapterView;

/**
 * Routes list clicks: the header reloads, the footer pages, and any other row opens a post.
 */
final class PostListsItemClickListener
  implements AdapterView.OnItemClickListener
{
  final SG_PlatePostLists activity;

  PostListsItemClickListener(SG_PlatePostLists paramSG_PlatePostLists)
  {
    this.activity = paramSG_PlatePostLists;
  }

  @Override
  public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    System.out.println("Postion" + paramInt);
    // Position 0 is the pull-to-refresh header row; it reloads from page 1 as a pull does.
    if (paramInt == 0)
    {
      System.out.println("Head" + paramInt);
      SG_PlatePostLists.pageIndex = 1;
      this.activity.postItems.clear();
      this.activity.loadFirstPage();
      return;
    }
    // The last position is the footer row. With no posts, it is the row right after the header.
    if (paramInt == this.activity.postsListView.getCount() - 1)
    {
      System.out.println("foot" + paramInt);
      this.activity.loadNextPage();
      return;
    }
    // Position 0 is the list header, so item indices are shifted by one
    int i = paramInt - 1;
    // This bounds check keeps a stale position from opening a post that is not in the adapter.
    if ((i >= 0) && (i < this.activity.adapter.getCount()))
      this.activity.openPostDetails(i);
  }
}
