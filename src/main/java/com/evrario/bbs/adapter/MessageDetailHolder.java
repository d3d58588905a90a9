/*
 * Caches the avatar, content and time views of one message detail row, so a reused row skips its
 * view lookups.
 */
package com.evrario.bbs.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class MessageDetailHolder
{
  ImageView avatarView;
  final MessageDetailAdapter adapter;
  TextView contentText;
  TextView timeText;

  public MessageDetailHolder(MessageDetailAdapter adapter)
  {
	this.adapter = adapter;
  }
}
