/*
 * Submits the reply only when the activity reports its content as valid; otherwise the click does
 * nothing here.
 */
package com.evrario.bbs;

import android.view.View;

final class ReplyPostsSubmitListener
  implements View.OnClickListener
{
  final SG_ReplyPostsActivity activity;

  ReplyPostsSubmitListener(SG_ReplyPostsActivity paramSG_ReplyPostsActivity)
  {
    this.activity = paramSG_ReplyPostsActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    if (this.activity.isContentValid())
      this.activity.submitReply();
  }
}
