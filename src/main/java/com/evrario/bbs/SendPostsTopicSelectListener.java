/*
 * When a topic is picked in the spinner, copies the matching entry of the activity's typeIds into
 * postTitle.
 */
package com.evrario.bbs;

import android.view.View;
import android.widget.AdapterView;

final class SendPostsTopicSelectListener
  implements AdapterView.OnItemSelectedListener
{
  final SG_SendPostsActivity activity;

  SendPostsTopicSelectListener(SG_SendPostsActivity paramSG_SendPostsActivity)
  {
    this.activity = paramSG_SendPostsActivity;
  }

  @Override
  public final void onItemSelected(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // The position indexes typeIds directly, so the spinner's entries must line up with that
    // array; position 2 reads typeIds[2].
    System.out.println("你选的主题是：" + this.activity.typeIds[paramInt]);
    this.activity.postTitle = this.activity.typeIds[paramInt];
    // The spinner stays shown after a selection.
    paramAdapterView.setVisibility(View.VISIBLE);
  }

  /**
   * Clearing the selection leaves postTitle as it was.
   */
  @Override
  public final void onNothingSelected(AdapterView<?> paramAdapterView)
  {
  }
}
