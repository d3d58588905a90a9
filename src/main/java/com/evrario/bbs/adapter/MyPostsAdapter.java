/*
 * Adapter that binds PostsEntity entries to rows showing the post title and a second line below
 * it. A row is inflated once and reused through a holder kept as its tag, and even and odd
 * positions get different backgrounds.
 */
package com.evrario.bbs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evrario.bbs.R;
import com.evrario.bbs.data.PostsEntity;

import java.util.List;

public final class MyPostsAdapter extends BaseAdapter
{
  protected LayoutInflater inflater;
  private List items;

  public MyPostsAdapter(Context context, List items)
  {
    this.inflater = LayoutInflater.from(context);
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
    MyPostsHolder holder;
    View view;
    if (convertView == null)
    {
      view = this.inflater.inflate(R.layout.evrario_mypostslist_listitems, null);
      holder = new MyPostsHolder(this);
      holder.titleText = (TextView)view.findViewById(R.id.myposts_title);
      holder.replyCountText = (TextView)view.findViewById(R.id.myposts_replynumber);
      view.setTag(holder);
    }
    else
    {
      // A reused row keeps its old background, so both branches below set it. For example,
      // position 4 gives 4 % 2 = 0 and gets the drawable, while position 5 has it cleared with 0.
      view = convertView;
    }
    // alternate row background
    if (position % 2 == 0)
      view.setBackgroundResource(R.drawable.evrario_viewmsg_listitems_bg);
    else
      view.setBackgroundResource(0);
    holder = (MyPostsHolder)view.getTag();
    // Entries are cast to PostsEntity, so the list must hold only those.
    PostsEntity post = (PostsEntity)this.items.get(position);
    if (holder != null)
    {
      holder.titleText.setText(post.getTitle());
      // The line under the title is the span.xg1 text that the parser keeps in time.
      holder.replyCountText.setText(post.getTime());
    }
    return view;
  }
}
