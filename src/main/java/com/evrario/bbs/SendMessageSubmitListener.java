/*
 * Calls sendMessage on the message activity for every click; this listener does no validation.
 */
package com.evrario.bbs;

import android.view.View;

final class SendMessageSubmitListener
  implements View.OnClickListener
{
  final SG_SendMessageActivity activity;

  SendMessageSubmitListener(SG_SendMessageActivity paramSG_SendMessageActivity)
  {
    this.activity = paramSG_SendMessageActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.activity.sendMessage();
  }
}
