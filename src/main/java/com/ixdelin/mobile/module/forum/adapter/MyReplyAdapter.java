/*
 * Lists MyReply groups in a ListView. Each row shows a round avatar and name, the time of the
 * group's first reply, the replies themselves in a NoScrollListView with its own
 * MyReplyItemAdapter, and the post and board titles. Avatar and name come from UserManager once,
 * in the constructor, so every row shows the same pair. Rows are reused through a ReplyViewHolder
 * kept in the view's tag.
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
import com.ixdelin.mobile.module.forum.models.MyReply;
import com.ixdelin.mobile.module.forum.widget.NoScrollListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class MyReplyAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<MyReply> replies;
    private SimpleDateFormat dateFormat;
    private String userName;
    private String userIcon;

    public MyReplyAdapter(Context context, ArrayList<MyReply> replies) {
        this.context = context;
        this.replies = replies;

        // Read only here, so a nickname or icon changed later stays stale until a new adapter is
        // made.
        userName = UserManager.getInstance().getNickname(context);
        userIcon = UserManager.getInstance().getIcon(context);

        // Uses the same pattern as MyMessageAdapter, in the default time zone and locale.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    }

    @Override
    public int getCount() {
        return replies.size();
    }

    @Override
    public Object getItem(int position) {
        return replies.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ReplyViewHolder holder;
        // Inflation and findViewById happen once per new row; a recycled row gets its holder back
        // from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(LayoutResources.mforum_item_my_reply,
                    parent, false);
            holder = new ReplyViewHolder();
            holder.icon = (ImageView) convertView.findViewById(IdResources.my_reply_user_icon);
            holder.name = (TextView) convertView.findViewById(IdResources.my_reply_user_name);
            holder.time = (TextView) convertView.findViewById(IdResources.my_reply_post_time);
            holder.replyList = (NoScrollListView) convertView.findViewById(IdResources.my_reply_list);
            holder.postTitle = (TextView) convertView.findViewById(IdResources.my_reply_post_title);
            holder.boardTitle = (TextView) convertView.findViewById(IdResources.board_post_board_title);
            convertView.setTag(holder);
        } else {
            holder = (ReplyViewHolder) convertView.getTag();
        }
        MyReply reply = replies.get(position);
        // Every row loads the same icon, with ic_timeline_head standing in while it loads and on
        // error.
        com.squareup.picasso.Picasso.with(context).load(ImageUrlUtil.getImageUrl(userIcon)).placeholder(DrawableResources.ic_timeline_head)
                .error(DrawableResources.ic_timeline_head).transform(new CircleImageTransform()).into(holder.icon);
        holder.name.setText(userName);
        // Each reply group must hold at least one reply, because element 0 supplies the shown
        // time; an empty list throws IndexOutOfBoundsException.
        holder.time.setText(dateFormat.format(new Date(
                reply.getReplys().get(0).getCreatedAt())));
        // A fresh MyReplyItemAdapter is built on every bind, so a recycled row never keeps another
        // reply's list.
        MyReplyItemAdapter adapter = new MyReplyItemAdapter(context, reply.getReplys());
        holder.replyList.setAdapter(adapter);
        // String.format fills the activity_my_reply_post template with the post title.
        holder.postTitle.setText(String.format(context.getString(StringResources.activity_my_reply_post),
                reply.getPostTitle()));
        holder.boardTitle.setText(reply.getBoardTitle());
        return convertView;
    }

}
