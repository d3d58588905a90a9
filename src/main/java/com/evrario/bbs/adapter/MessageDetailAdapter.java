package com.evrario.bbs.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrario.bbs.R;
import com.evrario.bbs.bean.MessageItem;
import com.evrario.bbs.net.BbsApi;
import com.evrario.bbs.ui.base.SG_BaseActivity;

import java.util.List;

/**
 * Adapter for one private message conversation. Rows sent by the current user use a right-aligned
 * layout, and all other rows use the standard one.
 */
public final class MessageDetailAdapter extends BaseAdapter
{
  protected LayoutInflater inflater;
  private List items;
  private boolean showAvatar;

  public MessageDetailAdapter(Context context, List items, boolean showAvatar)
  {
    this.inflater = LayoutInflater.from(context);
    this.items = items;
    this.showAvatar = showAvatar;
  }

  @Override
  public final int getCount()
  {
    // A null list counts as empty, so the list view shows no rows instead of failing.
    int i;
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
      // Returns null only when the list is null. An out-of-range position still throws from
      // List.get.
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

  // Own and received messages use different layouts, so a row is only recycled for its own kind.
  @Override
  public final int getViewTypeCount()
  {
    return 2;
  }

  @Override
  public final int getItemViewType(int position)
  {
    return ((MessageItem)this.items.get(position)).sender.equals(SG_BaseActivity.userId) ? 1 : 0;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    MessageItem message = (MessageItem)this.items.get(position);
    View view;
    if (convertView == null)
    {
      // own messages use the right-aligned layout
      // sender must not be null, because equals is called on it.
      if (message.sender.equals(SG_BaseActivity.userId))
      {
        view = this.inflater.inflate(R.layout.evrario_viewmessage_listitems_right, null);
      }
      else
      {
        view = this.inflater.inflate(R.layout.evrario_message_content_listitems, null);
      }
      MessageDetailHolder newHolder = new MessageDetailHolder(this);
      newHolder.avatarView = (ImageView)view.findViewById(R.id.msg_details_avatar);
      newHolder.contentText = (TextView)view.findViewById(R.id.msg_details_content);
      newHolder.timeText = (TextView)view.findViewById(R.id.msg_details_time);
      view.setTag(newHolder);
    }
    else
    {
      view = convertView;
    }
    MessageDetailHolder holder = (MessageDetailHolder)view.getTag();
    if (message != null)
    {
      // Content and time are set before the avatar, so an exception in the avatar step leaves
      // only the avatar unset for this bind.
      try
      {
        holder.contentText.setText(Html.fromHtml(message.content));
        holder.timeText.setText(message.time);
        if (this.showAvatar)
        {
          // With showAvatar set, the sender's avatar bytes are fetched again on every bind.
          byte[] avatarBytes = BbsApi.downloadAvatar(message.sender);
          // decodeByteArray returns null for bytes it cannot decode, and setImageBitmap then
          // clears the avatar.
          holder.avatarView.setImageBitmap(BitmapFactory.decodeByteArray(avatarBytes, 0, avatarBytes.length));
        }
        else
        {
          // Without avatars, every row shows the app's bbs icon.
          holder.avatarView.setImageResource(R.drawable.sg_bbs_icon);
        }
      }
      catch (Exception e)
      {
        // a failed avatar download leaves the avatar as it is
      }
    }
    return view;
  }
}
