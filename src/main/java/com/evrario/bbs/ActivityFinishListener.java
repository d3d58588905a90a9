/*
 * Click listener that closes the message list activity it was built with by calling finish on that
 * activity whenever the clicked view is tapped.
 */
package com.evrario.bbs;

import android.view.View;

final class ActivityFinishListener
  implements View.OnClickListener
{
  final SG_MessageListActivity activity;

  ActivityFinishListener(SG_MessageListActivity paramSG_MessageListActivity)
  {
    this.activity = paramSG_MessageListActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.activity.finish();
  }
}
