/*
 * Closes the post details screen: any click calls finish on the activity given to the constructor.
 */
package com.evrario.bbs;

import android.view.View;

final class PostsDetailsFinishListener
  implements View.OnClickListener
{
  final SG_PlatePostsDetails activity;

  PostsDetailsFinishListener(SG_PlatePostsDetails paramSG_PlatePostsDetails)
  {
    this.activity = paramSG_PlatePostsDetails;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.activity.finish();
  }
}
