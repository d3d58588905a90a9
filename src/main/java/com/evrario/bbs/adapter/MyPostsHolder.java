/*
 * Caches the title and second-line text views of one post row, so a reused row skips view lookups.
 */
package com.evrario.bbs.adapter;

import android.widget.TextView;

public final class MyPostsHolder
{
  TextView replyCountText;
  final MyPostsAdapter adapter;
  TextView titleText;

  public MyPostsHolder(MyPostsAdapter adapter)
  {
	this.adapter = adapter;
  }
}
