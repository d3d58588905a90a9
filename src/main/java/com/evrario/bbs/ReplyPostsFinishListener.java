/*
 * Closes the reply screen: any click calls finish on the activity given to the constructor.
 */
package com.evrario.bbs;

import android.view.View;

final class ReplyPostsFinishListener
  implements View.OnClickListener
{
  final SG_ReplyPostsActivity activity;

  ReplyPostsFinishListener(SG_ReplyPostsActivity paramSG_ReplyPostsActivity)
  {
    this.activity = paramSG_ReplyPostsActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.activity.finish();
  }
}
