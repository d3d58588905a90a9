/*
 * Closes the boards screen: any click calls finish on the activity passed to the constructor.
 */
package com.evrario.bbs;

import android.view.View;

final class BoardsFinishListener
  implements View.OnClickListener
{
  final SG_Child_Boards activity;

  BoardsFinishListener(SG_Child_Boards paramSG_Child_Boards)
  {
    this.activity = paramSG_Child_Boards;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.activity.finish();
  }
}
