/*
 * Handles the login button on the post list screen. A logged-in user goes to the activity's login
 * check; anyone else gets the login popup, shown with the post list view.
 */
package com.evrario.bbs;

import android.view.View;

final class PostListsLoginListener
  implements View.OnClickListener
{
  final SG_PlatePostLists activity;

  PostListsLoginListener(SG_PlatePostLists paramSG_PlatePostLists)
  {
    this.activity = paramSG_PlatePostLists;
  }

  @Override
  public final void onClick(View paramView)
  {
    if (SG_PlatePostLists.isLoggedIn())
    {
      this.activity.checkLogin();
      return;
    }
    this.activity.showLoginPopup(this.activity, this.activity.postsListView);
  }
}
