/*
 * Caches the two icons and two text views of one list row, so a reused row skips view lookups.
 */
package com.evrario.bbs.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class ListItemHolder
{
  final ListItemAdapter adapter;
  TextView englishTextView;
  ImageView hotIcon;
  ImageView imageIcon;
  TextView textView;

  ListItemHolder(ListItemAdapter adapter)
  {
	this.adapter = adapter;
  }
}
