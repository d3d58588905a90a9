/*
 * On any click, starts whichever activity handles the splash-clearing intent action.
 */
package com.evrario.bbs;

import android.content.Intent;
import android.view.View;

final class PostsDetailsSplashListener
  implements View.OnClickListener
{
  final SG_PlatePostsDetails activity;

  PostsDetailsSplashListener(SG_PlatePostsDetails paramSG_PlatePostsDetails)
  {
    this.activity = paramSG_PlatePostsDetails;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.activity.startActivity(new Intent("com.google.app.splashy.CLEARSPLASH"));
  }
}
