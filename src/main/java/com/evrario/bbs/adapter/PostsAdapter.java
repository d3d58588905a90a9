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

/**
 * Adapter for a board's post list, showing theme, title, author, board and time per row. It keeps
 * the caller's list, so changes to that list appear after notifyDataSetChanged.
 */
public final class PostsAdapter extends BaseAdapter
{
  private Context context;
  protected LayoutInflater inflater;
  private List items;

  public PostsAdapter(Context paramContext, List paramList)
  {
    this.context = paramContext;
    LayoutInflater localLayoutInflater = LayoutInflater.from(this.context);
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
    // The position doubles as the id, so ids shift whenever rows are inserted or removed.
    return position;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent)
  {
	PostsHolder holder;
	View view;
    // The five text views are looked up once per new row view. Recycled views reuse the holder
    // stored in their tag.
    if (convertView == null)
    {
      LayoutInflater localLayoutInflater = this.inflater;
      view = localLayoutInflater.inflate(R.layout.bbs_posts_listitems_frame, null);
      PostsHolder localPostsHolder = new PostsHolder(this);
      holder = localPostsHolder;
      TextView localTextView1 = (TextView)view.findViewById(R.id.posts_theme);
      localPostsHolder.themeText = localTextView1;
      TextView localTextView2 = (TextView)view.findViewById(R.id.posts_title);
      localPostsHolder.titleText = localTextView2;
      TextView localTextView3 = (TextView)view.findViewById(R.id.posts_moderator);
      localPostsHolder.moderatorText = localTextView3;
      TextView localTextView4 = (TextView)view.findViewById(R.id.posts_plate);
      localPostsHolder.plateText = localTextView4;
      TextView localTextView5 = (TextView)view.findViewById(R.id.posts_time);
      localPostsHolder.timeText = localTextView5;
      view.setTag(holder);
    }
    else
    {
      view = convertView;
    }
    PostsHolder localPostsHolder1 = (PostsHolder)view.getTag();
    List localList = this.items;
    // Needs a non-null list. getView is only called for positions below getCount, which is 0 when
    // the list is null.
    SG_PlatePostLists_DTO localArticle = (SG_PlatePostLists_DTO)localList.get(position);
    if (localPostsHolder1 != null)
    {
      TextView localTextView6 = localPostsHolder1.themeText;
      String str1 = localArticle.getTheme();
      localTextView6.setText(str1);
      TextView localTextView7 = localPostsHolder1.titleText;
      String str2 = localArticle.getTitle();
      localTextView7.setText(str2);
      TextView localTextView8 = localPostsHolder1.moderatorText;
      String str3 = localArticle.getAuthor();
      localTextView8.setText(str3);
      TextView localTextView9 = localPostsHolder1.plateText;
      String str4 = localArticle.getPlate();
      localTextView9.setText(str4);
      TextView localTextView10 = localPostsHolder1.timeText;
      String str5 = localArticle.getTime();
      localTextView10.setText(str5);
    }
    return view;
  }
}
