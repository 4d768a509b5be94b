/*
 * Shows a list of MyMessage items in a ListView, reusing rows through a MessageViewHolder stored
 * in each row's tag. Every bind loads the author's round avatar with Picasso, fills name, time,
 * content and board, and builds the line for the message type. It also attaches fresh listeners
 * that open the author's profile or ask MessageFragment to delete the row. The context, user id
 * and fragment fields are package-private so those listeners can read them.
 */
package com.ixdelin.mobile.module.forum.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdelin.mobile.module.common.utils.CircleImageTransform;
import com.ixdelin.mobile.module.common.utils.ImageUrlUtil;
import com.ixdelin.mobile.module.common.utils.UserManager;
import com.ixdelin.mobile.module.forum.DrawableResources;
import com.ixdelin.mobile.module.forum.IdResources;
import com.ixdelin.mobile.module.forum.LayoutResources;
import com.ixdelin.mobile.module.forum.StringResources;
import com.ixdelin.mobile.module.forum.fragments.MessageFragment;
import com.ixdelin.mobile.module.forum.models.MyMessage;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class MyMessageAdapter extends BaseAdapter {

    Context context;
    private SimpleDateFormat dateFormat;
    private ArrayList<MyMessage> messages;
    String userId;
    MessageFragment fragment;

    public MyMessageAdapter(MessageFragment mFragment, ArrayList<MyMessage> messages) {
        // The context is the fragment's activity at construction time, so the adapter has to be
        // built while the fragment is attached.
        this.context = mFragment.getActivity();
        this.fragment = mFragment;
        this.messages = messages;
        // Formats in the device's default time zone and locale.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        // Read once, so a login change after construction is not seen by the rows or by
        // MessageUserClickListener.
        userId = UserManager.getInstance().getUserId(context);
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay with an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MessageViewHolder holder;
        // Inflates only when no recycled view is offered; the holder then rides in the tag so
        // later binds skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(LayoutResources.mforum_item_my_message,
                    parent, false);
            holder = new MessageViewHolder();
            holder.icon = (ImageView) convertView.findViewById(IdResources.my_message_user_icon);
            holder.name = (TextView) convertView.findViewById(IdResources.my_message_user_name);
            holder.time = (TextView) convertView.findViewById(IdResources.my_message_post_time);
            holder.content = (TextView) convertView.findViewById(IdResources.my_message_content);
            holder.text = (TextView) convertView.findViewById(IdResources.my_message_text);
            holder.board = (TextView) convertView.findViewById(IdResources.my_message_board);
            holder.deleteText = (TextView) convertView.findViewById(IdResources.my_message_comment_no);
            convertView.setTag(holder);
        } else {
            holder = (MessageViewHolder) convertView.getTag();
        }
        MyMessage message = messages.get(position);
        com.squareup.picasso.Picasso.with(context).load(ImageUrlUtil.getImageUrl(message.getUser().getIcon())).placeholder(DrawableResources
                .ic_timeline_head).error(DrawableResources.ic_timeline_head).transform(new CircleImageTransform())
                .into
                        (holder.icon);
        holder.name.setText(message.getUser().getNickname());
        // A new listener on each bind keeps the row pointing at the message it shows now, not the
        // one it was inflated for.
        holder.name.setOnClickListener(new MessageUserClickListener(this, message));
        holder.icon.setOnClickListener(new MessageUserClickListener(this, message));
        // new Date(long) treats getTime as milliseconds since the epoch.
        holder.time.setText(dateFormat.format(new Date(message.getTime())));
        holder.content.setText(message.getContent());

        // Type 1 prefixes the post title with a fixed string. Type 3 shows the reply text, adding
        // the replied-to user's nickname through String.format unless that user is the current
        // one.
        if (message.getType() == 1) {
            holder.text.setText(context.getString(StringResources.activity_my_message_post_text) +
                    message.getPostTitle());
        } else if (message.getType() == 3) {
            if (userId.equals(message.getReplyUser().getId())) {
                holder.text.setText(context.getString(StringResources.activity_my_message_reply_text) +
                        message.getReplyText());
            } else {
                holder.text.setText(String.format(context.getString(StringResources
                                .activity_my_message_reply_other_text),
                        message.getReplyUser().getNickname()) + message.getReplyText());
            }
        }
        holder.board.setText(message.getBoardTitle());
        // Set visible on every bind so each row, recycled or not, shows the delete control.
        holder.deleteText.setVisibility(View.VISIBLE);
        holder.deleteText.setOnClickListener(new DeleteMessageClickListener(this, position));
        return convertView;
    }

}
