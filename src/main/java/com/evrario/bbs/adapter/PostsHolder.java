/*
 * Caches the theme, title, author, plate and time views of one post list row for reuse.
 */
package com.evrario.bbs.adapter;

import android.widget.TextView;

public final class PostsHolder
{
  final PostsAdapter adapter;
  TextView moderatorText;
  TextView plateText;
  TextView themeText;
  TextView timeText;
  TextView titleText;

  public PostsHolder(PostsAdapter adapter)
  {
	this.adapter = adapter;
  }
}
