package com.evrario.bbs;

import android.view.View;
import android.widget.AdapterView;

/**
 * Routes clicks on the my-posts list: the header reloads, the footer loads more, and other rows
 * open a post.
 */
final class MyPostsItemClickListener
  implements AdapterView.OnItemClickListener
{
  final SG_MyPostsList_Activity activity;

  MyPostsItemClickListener(SG_MyPostsList_Activity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onItemClick(AdapterView parent, View view, int position, long id)
  {
    System.out.println("Postion" + position);
    // Position 0 is the header row, so it triggers a full reload from page 1 instead of opening
    // a post.
    if (position == 0)
    {
      System.out.println("Head" + position);
      SG_MyPostsList_Activity.pageNumber = 1;
      this.activity.posts.clear();
      this.activity.loadPosts();
      return;
    }
    // The last list position acts as the footer and loads the next page.
    if (position == this.activity.postsList.getCount() - 1)
    {
      System.out.println("foot" + position);
      this.activity.loadMorePosts();
      return;
    }
    // the list has a header row, so list positions are shifted by one
    int i = position - 1;
    // Only positions that map onto adapter rows open a post. For example, with 10 posts only
    // positions 1 to 10 do.
    if ((i >= 0) && (i < this.activity.adapter.getCount()))
    {
      this.activity.openPost(i);
    }
  }
}
