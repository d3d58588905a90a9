/*
 * Adapter that binds ListItem entries to rows that show a hot icon, an item icon, a bold main text
 * and a second text taken from getEnglishText. A row is inflated once and then reused, with its
 * four child views cached in a holder kept as the view's tag.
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
import com.evrario.bbs.bean.ListItem;

import java.util.List;

public final class ListItemAdapter extends BaseAdapter
{
  private Context context;
  private List items;
  /**
   * The field starts false, but the only constructor sets it to true, so every instance shows the
   * hot icon.
   */
  private boolean showHotIcon = false;

  public ListItemAdapter(Context context, List items)
  {
    this.context = context;
    this.items = items;
    this.showHotIcon = true;
  }

  @Override
  public final int getCount()
  {
    int i;
    // A null list counts as empty, so no rows are shown.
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
    // The position doubles as the id, so ids are not stable across list changes.
    return position;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    ListItemHolder holder;
    View view;
    if (convertView == null)
    {
      LayoutInflater inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      view = inflater.inflate(R.layout.evrario_listitems_frame, null);
      holder = new ListItemHolder(this);
      holder.hotIcon = (ImageView)view.findViewById(R.id.items_hoticon);
      holder.imageIcon = (ImageView)view.findViewById(R.id.items_imageicon);
      holder.textView = (TextView)view.findViewById(R.id.items_textview);
      holder.englishTextView = (TextView)view.findViewById(R.id.items_textenview);
      view.setTag(holder);
    }
    else
    {
      view = convertView;
      holder = (ListItemHolder)view.getTag();
    }
    // Entries are cast to ListItem, so the list must hold only those or nulls. A null entry
    // returns the row unbound.
    ListItem item = (ListItem)this.items.get(position);
    if (item != null)
    {
      // The hot icon drawable is the same for every row.
      if (this.showHotIcon)
        holder.hotIcon.setImageResource(R.drawable.evrario_listview_items_hot_icon);
      holder.imageIcon.setImageResource(item.getIcon());
      holder.textView.setText(item.getText());
      // Fake bold on the paint is applied as well.
      holder.textView.setTypeface(Typeface.DEFAULT_BOLD, Typeface.BOLD);
      holder.textView.getPaint().setFakeBoldText(true);
      holder.englishTextView.setText(item.getEnglishText());
    }
    return view;
  }
}
