/*
 * On a long press of a floor, stores the id at that floor's index in the id list as userId, then
 * opens the context menu.
 */
package com.evrario.bbs;

import android.view.View;
import android.widget.AdapterView;

final class PostsDetailsItemLongClickListener
  implements AdapterView.OnItemLongClickListener
{
  final SG_PlatePostsDetails activity;

  PostsDetailsItemLongClickListener(SG_PlatePostsDetails paramSG_PlatePostsDetails)
  {
    this.activity = paramSG_PlatePostsDetails;
  }

  @Override
  public final boolean onItemLongClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    System.out.println("Items-----" + paramInt);
    // Header and footer rows have no entry in the user id list
    int i = paramInt - 1;
    // Position 0 maps to -1, and rows past the list map beyond its size. Both cases return false,
    // so the long press is not consumed. Position 3 reads index 2.
    if ((i < 0) || (i >= this.activity.tempList.size()))
      return false;
    this.activity.userId = (Integer)this.activity.tempList.get(i);
    System.out.println(this.activity.userId);
    this.activity.listView.showContextMenu();
    return true;
  }
}
