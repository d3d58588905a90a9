/*
 * Any click calls replyPost on the details activity given to the constructor.
 */
package com.evrario.bbs;

import android.view.View;

final class PostsDetailsLoadListener
  implements View.OnClickListener
{
  final SG_PlatePostsDetails activity;

  PostsDetailsLoadListener(SG_PlatePostsDetails paramSG_PlatePostsDetails)
  {
    this.activity = paramSG_PlatePostsDetails;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.activity.replyPost();
  }
}
