/*
 * Caches the two image views and the caption of one grid cell, so a reused cell skips view
 * lookups.
 */
package com.evrario.bbs.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class GridHolder
{
  final GridAdapter adapter;
  TextView captionText;
  ImageView firstImage;
  ImageView secondImage;

  GridHolder(GridAdapter adapter)
  {
	this.adapter = adapter;
  }
}
