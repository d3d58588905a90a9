/*
 * On any click, starts whichever activity handles the splash-clearing intent action.
 */
package com.evrario.bbs;

import android.content.Intent;
import android.view.View;

final class SendMessageSplashListener
  implements View.OnClickListener
{
  final SG_SendMessageActivity activity;

  SendMessageSplashListener(SG_SendMessageActivity paramSG_SendMessageActivity)
  {
    this.activity = paramSG_SendMessageActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.activity.startActivity(new Intent("com.google.app.splashy.CLEARSPLASH"));
  }
}
