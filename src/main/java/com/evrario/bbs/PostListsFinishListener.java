/*
 * Closes the post list screen: any click calls finish on the activity given to the constructor.
 */
package com.evrario.bbs;

import android.view.View;

final class PostListsFinishListener
  implements View.OnClickListener
{
  final SG_PlatePostLists activity;

  PostListsFinishListener(SG_PlatePostLists paramSG_PlatePostLists)
  {
    this.activity = paramSG_PlatePostLists;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.activity.finish();
  }
}
