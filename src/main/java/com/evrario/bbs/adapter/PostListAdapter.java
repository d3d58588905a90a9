package com.evrario.bbs.adapter;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evrario.bbs.R;
import com.evrario.bbs.bean.SG_PlatePostLists_DTO;

import java.util.List;

/**
 * Adapter for the posts in a thread, showing author, floor, content and time per row. It keeps the
 * caller's list, so changes to that list appear after notifyDataSetChanged.
 */
public final class PostListAdapter extends BaseAdapter
{
  private Context context;
  protected LayoutInflater inflater;
  private List items;

  public PostListAdapter(Context paramContext, List paramList)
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
	PostListHolder holder;
	View view;
    // The four text views are looked up once per new row view. Recycled views reuse the holder
    // stored in their tag.
    if (convertView == null)
    {
      LayoutInflater localLayoutInflater = this.inflater;
      view = localLayoutInflater.inflate(R.layout.bbs_posts_content_listitems_frame, null);
      PostListHolder localPostListHolder = new PostListHolder(this);
      holder = localPostListHolder;
      TextView localTextView1 = (TextView)view.findViewById(R.id.left_left_content);
      localPostListHolder.leftLeftText = localTextView1;
      TextView localTextView2 = (TextView)view.findViewById(R.id.left_right_content);
      localPostListHolder.leftRightText = localTextView2;
      TextView localTextView3 = (TextView)view.findViewById(R.id.posts_content_content);
      localPostListHolder.contentText = localTextView3;
      TextView localTextView4 = (TextView)view.findViewById(R.id.send_posts_time);
      localPostListHolder.timeText = localTextView4;
      view.setTag(holder);
    }
    else
    {
      view = convertView;
    }
    PostListHolder localPostListHolder1 = (PostListHolder)view.getTag();
    List localList = this.items;
    // Needs a non-null list. getView is only called for positions below getCount, which is 0 when
    // the list is null.
    SG_PlatePostLists_DTO localArticle = (SG_PlatePostLists_DTO)localList.get(position);
    if (localPostListHolder1 != null)
    {
      TextView localTextView5 = localPostListHolder1.leftLeftText;
      String str1 = localArticle.getAuthor();
      localTextView5.setText(str1);
      TextView localTextView6 = localPostListHolder1.leftRightText;
      String str2 = localArticle.getFloor();
      localTextView6.setText(str2);
      TextView localTextView7 = localPostListHolder1.contentText;
      String str3 = localArticle.getContent();
      // Content is parsed as HTML so its markup renders. The other fields are set as plain text.
      Spanned localSpanned = Html.fromHtml(str3);
      localTextView7.setText(localSpanned);
      TextView localTextView8 = localPostListHolder1.timeText;
      String str4 = localArticle.getTime();
      localTextView8.setText(str4);
    }
    return view;
  }
}
