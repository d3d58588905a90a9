/*
 * Caches the three text views of one message list row, so a reused row skips view lookups.
 */
package com.evrario.bbs.adapter;

import android.widget.TextView;

public final class MessageListHolder
{
  TextView contentText;
  final MessageListAdapter adapter;
  TextView keywordText;
  TextView otherSayText;

  public MessageListHolder(MessageListAdapter adapter)
  {
	this.adapter = adapter;
  }
}
