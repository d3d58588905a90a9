/*
 * Adapter that binds MessageItem entries to message list rows. Each row shows the say keyword, the
 * other party's text and the message time. A row is inflated once and reused through a holder
 * stored as its tag, and even and odd positions get different backgrounds.
 */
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

public final class MessageListAdapter extends BaseAdapter
{
  protected LayoutInflater inflater;
  private List items;

  public MessageListAdapter(Context context, List items)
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
    MessageListHolder holder;
    View view;
    if (convertView == null)
    {
      view = this.inflater.inflate(R.layout.evrario_messagelist_listitems, null);
      holder = new MessageListHolder(this);
      holder.keywordText = (TextView)view.findViewById(R.id.message_saykeyword);
      holder.otherSayText = (TextView)view.findViewById(R.id.message_othersay);
      holder.contentText = (TextView)view.findViewById(R.id.message_content);
      view.setTag(holder);
    }
    else
    {
      // A reused row keeps the background of its previous position, which is why both branches
      // below set it. For example, position 3 gives 3 % 2 = 1, and resource 0 clears the
      // background.
      view = convertView;
    }
    // alternate row background
    if (position % 2 == 0)
      view.setBackgroundResource(R.drawable.evrario_viewmsg_listitems_bg);
    else
      view.setBackgroundResource(0);
    // The tag is read for new and reused rows alike. The null check skips binding when the tag
    // holds no holder.
    holder = (MessageListHolder)view.getTag();
    MessageItem message = (MessageItem)this.items.get(position);
    if (holder != null)
    {
      holder.keywordText.setText(message.sayKeyword);
      holder.otherSayText.setText(message.otherSay);
      // The view named contentText receives the message time, not its content.
      holder.contentText.setText(message.time);
    }
    return view;
  }
}
