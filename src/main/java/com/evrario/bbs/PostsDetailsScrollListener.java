/*
 * Loads more floors when the last row of the details list is tapped.
 */
package com.evrario.bbs;

import android.view.View;
import android.widget.AdapterView;

final class PostsDetailsScrollListener
  implements AdapterView.OnItemClickListener
{
  final SG_PlatePostsDetails activity;

  PostsDetailsScrollListener(SG_PlatePostsDetails paramSG_PlatePostsDetails)
  {
    this.activity = paramSG_PlatePostsDetails;
  }

  @Override
  public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // Position 0 is excluded, so a one-row list never triggers loading. With 12 rows, only
    // position 11 does.
    if ((paramInt != 0) && (paramInt == this.activity.listView.getCount() - 1))
      this.activity.loadMorePosts();
  }
}
