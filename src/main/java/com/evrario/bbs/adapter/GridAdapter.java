/*
 * Adapter that binds a list of forum boards to grid cells. Each cell shows a fixed frame image,
 * the board's icon and its nickname in bold. A cell is inflated once and then reused, with its
 * three child views cached in a holder stored as the view's tag, so reuse skips the view lookups.
 */
package com.evrario.bbs.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrario.bbs.R;
import com.evrario.bbs.bean.ForumBoard;

import java.util.List;

public final class GridAdapter extends BaseAdapter
{
  private Context context;
  private List items;

  public GridAdapter(Context context, List items)
  {
    this.context = context;
    this.items = items;
  }

  @Override
  public final int getCount()
  {
    int i;
    // A null list counts as empty, so the grid shows no cells.
    if (this.items != null)
    {
      i = this.items.size();
    }
    else
    {
      i = 0;
    }
    return i;
  }

  @Override
  public final Object getItem(int position)
  {
    Object item;
    if (this.items != null)
    {
      item = this.items.get(position);
    }
    else
    {
      item = null;
    }
    return item;
  }

  @Override
  public final long getItemId(int position)
  {
    // The position itself is the id, so ids move whenever the list changes.
    return position;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    GridHolder holder;
    View view;
    if (convertView == null)
    {
      LayoutInflater inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      view = inflater.inflate(R.layout.evrario_gvcontent_main_index, null);
      holder = new GridHolder(this);
      holder.firstImage = (ImageView)view.findViewById(R.id.frame_content_img1);
      holder.secondImage = (ImageView)view.findViewById(R.id.frame_content_img2);
      holder.captionText = (TextView)view.findViewById(R.id.frame_gvcontent_txt);
      view.setTag(holder);
    }
    else
    {
      view = convertView;
      holder = (GridHolder)view.getTag();
    }
    // Entries are cast to ForumBoard, so the list must hold only boards or nulls. A null entry
    // returns the view without binding anything.
    ForumBoard board = (ForumBoard)this.items.get(position);
    if (board != null)
    {
      // The frame drawable is the same for every cell; only the inner image differs per board.
      holder.firstImage.setImageResource(R.drawable.evrario_gvcontent_outside);
      holder.secondImage.setImageResource(board.getIcon());
      holder.captionText.setText(board.getNickname());
      // Size and bold styling are reapplied on every bind. Size 12 is in sp.
      holder.captionText.setTextSize(12.0F);
      holder.captionText.setTypeface(Typeface.DEFAULT_BOLD, Typeface.BOLD);
      holder.captionText.getPaint().setFakeBoldText(true);
    }
    return view;
  }
}
