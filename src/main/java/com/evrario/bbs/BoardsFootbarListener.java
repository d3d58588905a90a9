/*
 * Handles clicks on the boards screen's footer bar. It picks an action by comparing the clicked
 * TextView's text with two string resources.
 */
package com.evrario.bbs;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

final class BoardsFootbarListener
  implements View.OnClickListener
{
  final SG_Child_Boards activity;

  BoardsFootbarListener(SG_Child_Boards paramSG_Child_Boards)
  {
    this.activity = paramSG_Child_Boards;
  }

  @Override
  public final void onClick(View paramView)
  {
    // The clicked view must be a TextView, or the cast throws. If the person label matches but the
    // user is not logged in, nothing happens.
    if (((TextView)paramView).getText().equals(this.activity.getString(R.string.footbar_person)))
    {
      if (this.activity.isLoggedIn())
        this.activity.startActivity(new Intent("com.evrario.bbs.intent.action.personcenter"));
      return;
    }
    // When the text matches neither label, the click is ignored.
    if (((TextView)paramView).getText().equals(this.activity.getString(R.string.footbar_btnlogin)))
      this.activity.showLoginPopup(this.activity, this.activity.contentList);
  }
}
