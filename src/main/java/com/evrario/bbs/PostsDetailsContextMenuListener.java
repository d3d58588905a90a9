/*
 * Builds the context menu for a floor in the details list. It has two entries in group 0: reply to
 * this floor (id 1) and view this user's info (id 3).
 */
package com.evrario.bbs;

import android.view.ContextMenu;
import android.view.View;

final class PostsDetailsContextMenuListener
  implements View.OnCreateContextMenuListener
{
  final SG_PlatePostsDetails activity;

  PostsDetailsContextMenuListener(SG_PlatePostsDetails paramSG_PlatePostsDetails)
  {
    this.activity = paramSG_PlatePostsDetails;
  }

  @Override
  public final void onCreateContextMenu(ContextMenu paramContextMenu, View paramView, ContextMenu.ContextMenuInfo paramContextMenuInfo)
  {
    // The ids 1 and 3 are what a menu selection reports; id 2 is not added here.
    paramContextMenu.add(0, 1, 0, "回复该楼层");
    paramContextMenu.add(0, 3, 0, "查看此用户信息");
  }
}
