/*
 * Closes the message screen: any click calls finish on the activity given to the constructor.
 */
package com.evrario.bbs;

import android.view.View;

final class SendMessageFinishListener
  implements View.OnClickListener
{
  final SG_SendMessageActivity activity;

  SendMessageFinishListener(SG_SendMessageActivity paramSG_SendMessageActivity)
  {
    this.activity = paramSG_SendMessageActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.activity.finish();
  }
}
