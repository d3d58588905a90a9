/*
 * Submits the post only when the activity's input check passes; otherwise the click does nothing
 * here.
 */
package com.evrario.bbs;

import android.view.View;

final class SendPostsSubmitListener
  implements View.OnClickListener
{
  final SG_SendPostsActivity activity;

  SendPostsSubmitListener(SG_SendPostsActivity paramSG_SendPostsActivity)
  {
    this.activity = paramSG_SendPostsActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    if (this.activity.validateInput())
      this.activity.submitPost();
  }
}
