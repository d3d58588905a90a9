/*
 * Closes the new-post screen: any click calls finish on the activity given to the constructor.
 */
package com.evrario.bbs;

import android.view.View;

final class SendPostsFinishListener
  implements View.OnClickListener
{
  final SG_SendPostsActivity activity;

  SendPostsFinishListener(SG_SendPostsActivity paramSG_SendPostsActivity)
  {
    this.activity = paramSG_SendPostsActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.activity.finish();
  }
}
