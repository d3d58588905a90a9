/*
 * Caches the author, floor, content and time views of one post content row for reuse.
 */
package com.evrario.bbs.adapter;

import android.widget.TextView;

public final class PostListHolder
{
  final PostListAdapter adapter;
  TextView contentText;
  TextView leftLeftText;
  TextView leftRightText;
  TextView timeText;

  public PostListHolder(PostListAdapter adapter)
  {
	this.adapter = adapter;
  }
}
