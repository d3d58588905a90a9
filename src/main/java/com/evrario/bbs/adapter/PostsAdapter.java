/*
 * Adapter that binds post entries to list rows showing the theme, title, author, plate and time. A
 * row is inflated once and reused, with its five text views cached in a holder kept as the view's
 * tag, and every text is rewritten on each bind.
 */
package com.evrario.bbs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evrario.bbs.R;
import com.evrario.bbs.bean.SG_PlatePostLists_DTO;

import java.util.List;

public final class PostsAdapter extends BaseAdapter
{
  /**
   * The context is kept only so the inflater can be created from it.
   */
  private Context context;
  protected LayoutInflater inflater;
  private List items;

  public PostsAdapter(Context context, List items)
  {
    this.context = context;
    this.inflater = LayoutInflater.from(this.context);
    this.items = items;
  }

  @Override
  public final int getCount()
  {
    int i;
    if (this.items != null)
    {
      // A null list counts as empty, so no rows are shown.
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
    return position;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent)
  {
	PostsHolder holder;
	View view;
    if (convertView == null)
    {
      view = this.inflater.inflate(R.layout.bbs_posts_listitems_frame, null);
      holder = new PostsHolder(this);
      holder.themeText = (TextView)view.findViewById(R.id.posts_theme);
      holder.titleText = (TextView)view.findViewById(R.id.posts_title);
      holder.moderatorText = (TextView)view.findViewById(R.id.posts_moderator);
      holder.plateText = (TextView)view.findViewById(R.id.posts_plate);
      holder.timeText = (TextView)view.findViewById(R.id.posts_time);
      view.setTag(holder);
    }
    else
    {
      view = convertView;
    }
    // The tag is read for new and reused rows alike. The null check skips binding when no holder
    // is attached.
    holder = (PostsHolder)view.getTag();
    SG_PlatePostLists_DTO post = (SG_PlatePostLists_DTO)this.items.get(position);
    if (holder != null)
    {
      holder.themeText.setText(post.getTheme());
      holder.titleText.setText(post.getTitle());
      // The author is shown in the view named moderatorText.
      holder.moderatorText.setText(post.getAuthor());
      holder.plateText.setText(post.getPlate());
      holder.timeText.setText(post.getTime());
    }
    return view;
  }
}
