/*
 * Backs an AdapterView list of a user's replies: each row shows the reply content placed inside a
 * format string resource, and its creation time. Rows are recycled through a MyReplyViewHolder
 * kept in each view's tag.
 */
package com.ixdelin.mobile.module.forum.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixdelin.mobile.module.forum.R;
import com.ixdelin.mobile.module.forum.models.MyReply;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class MyReplyItemAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<MyReply.ReplyInfo> replies;
    private SimpleDateFormat dateFormat;

    public MyReplyItemAdapter(Context context, ArrayList<MyReply.ReplyInfo> replies) {
        this.context = context;
        this.replies = replies;
        // One formatter serves every row, using the default locale and time zone; SimpleDateFormat
        // is not thread-safe, which holds here because getView runs on the UI thread.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    }

    public int getCount() {
        return replies.size();
    }

    public Object getItem(int i) {
        return replies.get(i);
    }

    public long getItemId(int i) {
        // Position doubles as id, so ids do not stay with an item when the list changes.
        return i;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.mforum_item_my_reply_item_reply, viewGroup, false);
            MyReplyViewHolder holder = new MyReplyViewHolder();
            holder.contentText = (TextView) view.findViewById(R.id.item_reply_text);
            holder.timeText = (TextView) view.findViewById(R.id.item_reply_time);
            view.setTag(holder);
        }

        // Read from the tag on both paths, so fresh and recycled rows bind the same way.
        MyReplyViewHolder holder = (MyReplyViewHolder) view.getTag();
        MyReply.ReplyInfo replyInfo = replies.get(i);
        holder.contentText.setText(String.format(context.getString(R.string.activity_my_reply_item),
                replyInfo.getContent()));
        holder.timeText.setText(dateFormat.format(new Date(replyInfo.getCreatedAt())));
        return view;
    }
}
