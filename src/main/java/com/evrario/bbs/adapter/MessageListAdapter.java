package com.evrario.bbs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evrario.bbs.R;
import com.evrario.bbs.bean.MessageItem;

import java.util.List;

/**
 * Adapter for the private message inbox, showing a keyword, the other party's text and the time
 * per row.
 */
public final class MessageListAdapter extends BaseAdapter
{
  protected LayoutInflater inflater;
  private List items;

  public MessageListAdapter(Context paramContext, List paramList)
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
    MessageListHolder holder;
    View localView;
    if (convertView == null)
    {
      LayoutInflater localLayoutInflater = this.inflater;
      localView = localLayoutInflater.inflate(R.layout.evrario_messagelist_listitems, null);
      MessageListHolder localMessageListHolder = new MessageListHolder(this);
      holder = localMessageListHolder;
      TextView localTextView1 = (TextView)localView.findViewById(R.id.message_saykeyword);
      localMessageListHolder.keywordText = localTextView1;
      TextView localTextView2 = (TextView)localView.findViewById(R.id.message_othersay);
      localMessageListHolder.otherSayText = localTextView2;
      TextView localTextView3 = (TextView)localView.findViewById(R.id.message_content);
      localMessageListHolder.contentText = localTextView3;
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
    // The background above is set in both branches, with 0 clearing it, because a recycled view
    // keeps the background of its earlier position.
    MessageListHolder localMessageListHolder1 = (MessageListHolder)localView.getTag();
    List localList = this.items;
    MessageItem localListItem2 = (MessageItem)localList.get(position);
    if (localMessageListHolder1 != null)
    {
      TextView localTextView4 = localMessageListHolder1.keywordText;
      String str1 = localListItem2.sayKeyword;
      localTextView4.setText(str1);
      TextView localTextView5 = localMessageListHolder1.otherSayText;
      String str2 = localListItem2.otherSay;
      localTextView5.setText(str2);
      TextView localTextView6 = localMessageListHolder1.contentText;
      String str3 = localListItem2.time;
      localTextView6.setText(str3);
    }
    return localView;
  }
}
