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

/**
 * Adapter for the user's own posts, showing two text fields per row with alternating backgrounds.
 */
public final class MyPostsAdapter extends BaseAdapter
{
  protected LayoutInflater inflater;
  private List items;

  public MyPostsAdapter(Context paramContext, List paramList)
  {
    LayoutInflater localLayoutInflater = LayoutInflater.from(paramContext);
    this.inflater = localLayoutInflater;
    this.items = paramList;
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
    MyPostsHolder holder;
    View localView;
    if (convertView == null)
    {
      LayoutInflater localLayoutInflater = this.inflater;
      localView = localLayoutInflater.inflate(R.layout.evrario_mypostslist_listitems, null);
      MyPostsHolder localMyPostsHolder = new MyPostsHolder(this);
      holder = localMyPostsHolder;
      TextView localTextView1 = (TextView)localView.findViewById(R.id.myposts_title);
      localMyPostsHolder.titleText = localTextView1;
      TextView localTextView2 = (TextView)localView.findViewById(R.id.myposts_replynumber);
      localMyPostsHolder.replyCountText = localTextView2;
      localView.setTag(holder);
    }
    else
    {
      localView = convertView;
    }
    // alternate row background
    if (position % 2 == 0)
      localView.setBackgroundResource(R.drawable.evrario_viewmsg_listitems_bg);
    else
      localView.setBackgroundResource(0);
    // Even rows get the shaded background and odd rows get 0. Both are set every time because
    // recycled views keep the background of their earlier position.
    MyPostsHolder localMyPostsHolder1 = (MyPostsHolder)localView.getTag();
    List localList = this.items;
    // Needs a non-null list. getView is only called for positions below getCount, which is 0 when
    // the list is null.
    PostsEntity localPostsEntity = (PostsEntity)localList.get(position);
    if (localMyPostsHolder1 != null)
    {
      TextView localTextView3 = localMyPostsHolder1.titleText;
      String str1 = localPostsEntity.getTitle();
      localTextView3.setText(str1);
      TextView localTextView4 = localMyPostsHolder1.replyCountText;
      // The line under the title is the span.xg1 text that the parser keeps in time.
      String str2 = localPostsEntity.getTime();
      localTextView4.setText(str2);
    }
    return localView;
  }
}
