/*
 * On any click, starts whichever activity handles the splash-clearing intent action; nothing from
 * the list screen is passed along.
 */
package com.evrario.bbs;

import android.content.Intent;
import android.view.View;

final class PostListsSplashListener
  implements View.OnClickListener
{
  final SG_PlatePostLists activity;

  PostListsSplashListener(SG_PlatePostLists paramSG_PlatePostLists)
  {
    this.activity = paramSG_PlatePostLists;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.activity.startActivity(new Intent("com.google.app.splashy.CLEARSPLASH"));
  }
}
