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

/**
 * Adapter for the icon menu list. Each row shows a hot icon, an image, bold text and English text.
 */
public final class ListItemAdapter extends BaseAdapter
{
  private Context context;
  private List items;
  private boolean showHotIcon = false;

  public ListItemAdapter(Context paramContext, List paramList)
  {
    this.context = paramContext;
    this.items = paramList;
    // The field is private and set only here, so every adapter shows the hot icon.
    this.showHotIcon = true;
  }

  @Override
  public final int getCount()
  {
    // A null list counts as empty, so the list view shows no rows instead of failing.
    List localList = this.items;
    int i;
    if (localList != null)
    {
      List localList2 = this.items;
      i = localList2.size();
    }
    else
    {
      i = 0;
    }
    return i;
  }

  @Override
  public final Object getItem(int paramInt)
  {
    List localList = this.items;
    Object localObject;
    if (localList != null)
    {
      List localList2 = this.items;
      // Returns null only when the list is null. An out-of-range position still throws from
      // List.get.
      localObject = localList2.get(paramInt);
    }
    else
    {
      localObject = null;
    }
    return localObject;
  }

  @Override
  public final long getItemId(int position)
  {
    return position;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    ListItemHolder holder;
    View localView;
    if (convertView == null)
    {
      Context localContext = this.context;
      LayoutInflater localLayoutInflater = (LayoutInflater)localContext.getSystemService("layout_inflater");
      localView = localLayoutInflater.inflate(R.layout.evrario_listitems_frame, null);
      ListItemHolder localListItemHolder = new ListItemHolder(this);
      holder = localListItemHolder;
      ImageView localImageView1 = (ImageView)localView.findViewById(R.id.items_hoticon);
      localListItemHolder.hotIcon = localImageView1;
      ImageView localImageView2 = (ImageView)localView.findViewById(R.id.items_imageicon);
      localListItemHolder.imageIcon = localImageView2;
      TextView localTextView1 = (TextView)localView.findViewById(R.id.items_textview);
      localListItemHolder.textView = localTextView1;
      TextView localTextView2 = (TextView)localView.findViewById(R.id.items_textenview);
      localListItemHolder.englishTextView = localTextView2;
      localView.setTag(holder);
    }
    else
    {
      localView = convertView;
      // Recycled rows reuse the holder that was stored in their tag when they were first built.
      holder = (ListItemHolder)localView.getTag();
    }
    Object localObject = this.items.get(position);
    // A null entry passes the cast and is skipped below. A non-ListItem entry throws
    // ClassCastException.
    ListItem localListItem = (ListItem)localObject;
    if (localListItem != null)
    {
      if (this.showHotIcon)
        holder.hotIcon.setImageResource(R.drawable.evrario_listview_items_hot_icon);
      ImageView localImageView3 = holder.imageIcon;
      // getIcon must return a drawable resource id, since it goes straight to setImageResource.
      int i = localListItem.getIcon();
      localImageView3.setImageResource(i);
      TextView localTextView3 = holder.textView;
      String str1 = localListItem.getText();
      localTextView3.setText(str1);
      TextView localTextView4 = holder.textView;
      Typeface localTypeface = Typeface.DEFAULT_BOLD;
      // Style 1 is Typeface.BOLD. Fake bold on the paint is applied as well.
      localTextView4.setTypeface(localTypeface, 1);
      holder.textView.getPaint().setFakeBoldText(true);
      TextView localTextView5 = holder.englishTextView;
      String str2 = localListItem.getEnglishText();
      localTextView5.setText(str2);
    }
    return localView;
  }
}
