package com.evrario.bbs.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrario.bbs.R;
import com.evrario.bbs.bean.MessageItem;
import com.evrario.bbs.net.BbsApi;
import com.evrario.bbs.ui.base.SG_Application;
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

  public MessageDetailAdapter(Context paramContext, List paramList, boolean paramBoolean)
  {
    LayoutInflater localLayoutInflater = LayoutInflater.from(paramContext);
    this.inflater = localLayoutInflater;
    this.items = paramList;
    this.showAvatar = paramBoolean;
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
    List localList1 = this.items;
    MessageItem localListItem2 = (MessageItem)localList1.get(position);
    View localView;
    if (convertView == null)
    {
      // own messages use the right-aligned layout
      String str11 = localListItem2.sender;
      String str12 = SG_BaseActivity.userId;
      // sender must not be null, because equals is called on it.
      if (str11.equals(str12))
      {
        LayoutInflater localLayoutInflater1 = this.inflater;
        localView = localLayoutInflater1.inflate(R.layout.evrario_viewmessage_listitems_right, null);
      }
      else
      {
        LayoutInflater localLayoutInflater2 = this.inflater;
        localView = localLayoutInflater2.inflate(R.layout.evrario_message_content_listitems, null);
      }
      MessageDetailHolder localMessageDetailHolder = new MessageDetailHolder(this);
      ImageView localImageView1 = (ImageView)localView.findViewById(R.id.msg_details_avatar);
      localMessageDetailHolder.avatarView = localImageView1;
      TextView localTextView1 = (TextView)localView.findViewById(R.id.msg_details_content);
      localMessageDetailHolder.contentText = localTextView1;
      TextView localTextView2 = (TextView)localView.findViewById(R.id.msg_details_time);
      localMessageDetailHolder.timeText = localTextView2;
      localView.setTag(localMessageDetailHolder);
    }
    else
    {
      localView = convertView;
    }
    MessageDetailHolder holder = (MessageDetailHolder)localView.getTag();
    if (localListItem2 != null)
    {
      // Content and time are set before the avatar, so an exception in the avatar step leaves
      // only the avatar unset for this bind.
      try
      {
        TextView localTextView3 = holder.contentText;
        String str10 = localListItem2.content;
        Spanned localSpanned = Html.fromHtml(str10);
        localTextView3.setText(localSpanned);
        holder.timeText.setText(localListItem2.time);
        if (this.showAvatar)
        {
          BbsApi localBbsApi = SG_Application.apiClient;
          String str9 = localListItem2.sender;
          // With showAvatar set, the sender's avatar bytes are fetched again on every bind.
          byte[] arrayOfByte = BbsApi.downloadAvatar(str9);
          ImageView localImageView2 = holder.avatarView;
          // decodeByteArray returns null for bytes it cannot decode, and setImageBitmap then
          // clears the avatar.
          Bitmap localBitmap = BitmapFactory.decodeByteArray(arrayOfByte, 0, arrayOfByte.length);
          localImageView2.setImageBitmap(localBitmap);
        }
        else
        {
          // Without avatars, every row shows the app's bbs icon.
          holder.avatarView.setImageResource(R.drawable.sg_bbs_icon);
        }
      }
      catch (Exception localException)
      {
        // a failed avatar download leaves the avatar as it is
      }
    }
    return localView;
  }
}
