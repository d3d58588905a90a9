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

/**
 * Adapter for the board grid. Each cell shows a shared frame image, the board's icon and its
 * nickname.
 */
public final class GridAdapter extends BaseAdapter
{
  private Context context;
  private List items;

  public GridAdapter(Context paramContext, List paramList)
  {
    this.context = paramContext;
    this.items = paramList;
  }

  @Override
  public final int getCount()
  {
    // A null list counts as empty, so the grid shows no cells instead of failing.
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
    GridHolder holder;
    View localView;
    if (convertView == null)
    {
      Context localContext = this.context;
      // Resolves the inflater from the context's system service each time a new cell is built.
      LayoutInflater localLayoutInflater = (LayoutInflater)localContext.getSystemService("layout_inflater");
      localView = localLayoutInflater.inflate(R.layout.evrario_gvcontent_main_index, null);
      GridHolder localGridHolder = new GridHolder(this);
      holder = localGridHolder;
      ImageView localImageView1 = (ImageView)localView.findViewById(R.id.frame_content_img1);
      localGridHolder.firstImage = localImageView1;
      ImageView localImageView2 = (ImageView)localView.findViewById(R.id.frame_content_img2);
      localGridHolder.secondImage = localImageView2;
      TextView localTextView = (TextView)localView.findViewById(R.id.frame_gvcontent_txt);
      localGridHolder.captionText = localTextView;
      localView.setTag(holder);
    }
    else
    {
      localView = convertView;
      // Recycled cells reuse the holder that was stored in their tag when they were first built.
      holder = (GridHolder)localView.getTag();
    }
    Object localObject = this.items.get(position);
    // A null entry leaves the cell's views untouched.
    if (localObject != null)
    {
      holder.firstImage.setImageResource(R.drawable.evrario_gvcontent_outside);
      ImageView localImageView1 = holder.secondImage;
      // getIcon must return a drawable resource id, since it goes straight to setImageResource.
      int i = ((ForumBoard)localObject).getIcon();
      localImageView1.setImageResource(i);
      TextView localTextView1 = holder.captionText;
      String str = ((ForumBoard)localObject).getNickname();
      localTextView1.setText(str);
      // Size and bold styling are reapplied on every bind. Size 12 is in sp, and style 1 is
      // Typeface.BOLD.
      holder.captionText.setTextSize(12.0F);
      TextView localTextView2 = holder.captionText;
      Typeface localTypeface = Typeface.DEFAULT_BOLD;
      localTextView2.setTypeface(localTypeface, 1);
      holder.captionText.getPaint().setFakeBoldText(true);
    }
    return localView;
  }
}
