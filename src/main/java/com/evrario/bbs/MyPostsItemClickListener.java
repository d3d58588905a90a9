package com.evrario.bbs;

import android.view.View;
import android.widget.AdapterView;

import java.io.PrintStream;

/**
 * Routes clicks on the my-posts list: the header reloads, the footer loads more, and other rows
 * open a post.
 */
final class MyPostsItemClickListener
  implements AdapterView.OnItemClickListener
{
  final SG_MyPostsList_Activity activity;

  MyPostsItemClickListener(SG_MyPostsList_Activity paramSG_MyPostsList_Activity)
  {
    this.activity = paramSG_MyPostsList_Activity;
  }

  @Override
  public final void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    PrintStream localPrintStream = System.out;
    StringBuilder localStringBuilder1 = new StringBuilder("Postion");
    localStringBuilder1.append(paramInt);
    String str1 = localStringBuilder1.toString();
    localPrintStream.println(str1);
    // Position 0 is the header row, so it triggers a full reload from page 1 instead of opening
    // a post.
    if (paramInt == 0)
    {
      PrintStream localPrintStream2 = System.out;
      StringBuilder localStringBuilder3 = new StringBuilder("Head");
      localStringBuilder3.append(paramInt);
      String str2 = localStringBuilder3.toString();
      localPrintStream2.println(str2);
      SG_MyPostsList_Activity.pageNumber = 1;
      this.activity.posts.clear();
      this.activity.loadPosts();
      return;
    }
    // The last list position acts as the footer and loads the next page.
    if (paramInt == -1 + this.activity.postsList.getCount())
    {
      PrintStream localPrintStream3 = System.out;
      StringBuilder localStringBuilder5 = new StringBuilder("foot");
      localStringBuilder5.append(paramInt);
      String str3 = localStringBuilder5.toString();
      localPrintStream3.println(str3);
      this.activity.loadMorePosts();
      return;
    }
    // the list has a header row, so list positions are shifted by one
    int i = paramInt - 1;
    // Only positions that map onto adapter rows open a post. For example, with 10 posts only
    // positions 1 to 10 do.
    if ((i >= 0) && (i < this.activity.adapter.getCount()))
    {
      int j = paramInt - 1;
      this.activity.openPost(j);
    }
  }
}
