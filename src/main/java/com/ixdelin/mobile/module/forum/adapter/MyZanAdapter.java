/*
 * Backs an AdapterView list of MyZan entries, each row showing the user's avatar and nickname, the
 * time, fixed content text, the post title and the board title. Rows reuse the message layout
 * through MyMessageViewHolder, with the delete label always hidden. Taps on avatar or nickname go
 * to a ZanUserClickListener, which reads this adapter's context and currentUserId.
 */
package com.ixdelin.mobile.module.forum.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.ixdelin.mobile.module.common.utils.CircleImageTransform;
import com.ixdelin.mobile.module.common.utils.ImageUrlUtil;
import com.ixdelin.mobile.module.common.utils.UserManager;
import com.ixdelin.mobile.module.forum.DrawableResources;
import com.ixdelin.mobile.module.forum.R;
import com.ixdelin.mobile.module.forum.models.MyZan;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class MyZanAdapter extends BaseAdapter {

    private ArrayList<MyZan> zans;
    private SimpleDateFormat dateFormat;
    /**
     * Package-private so ZanUserClickListener can read the context and the current user id.
     */
    Context context;
    String currentUserId;

    public MyZanAdapter(Context context, ArrayList<MyZan> zans) {
        this.context = context;
        this.zans = zans;
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // Read once here; a later change of logged-in user shows only in a new adapter.
        currentUserId = UserManager.getInstance().getUserId(context);
    }

    @Override
    public int getCount() {
        return zans.size();
    }

    @Override
    public Object getItem(int i) {
        return zans.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        MyMessageViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.mforum_item_my_message, viewGroup, false);
            holder = new MyMessageViewHolder();
            holder.userIcon = (ImageView) view.findViewById(R.id.my_message_user_icon);
            holder.userName = (TextView) view.findViewById(R.id.my_message_user_name);
            holder.postTime = (TextView) view.findViewById(R.id.my_message_post_time);
            holder.content = (TextView) view.findViewById(R.id.my_message_content);
            holder.text = (TextView) view.findViewById(R.id.my_message_text);
            holder.board = (TextView) view.findViewById(R.id.my_message_board);
            holder.deleteText = (TextView) view.findViewById(R.id.my_message_comment_no);
            view.setTag(holder);
        } else {
            holder = (MyMessageViewHolder) view.getTag();
        }

        MyZan myZan = zans.get(i);
        Picasso.with(context).load(ImageUrlUtil.getImageUrl(myZan.getUser().getIcon())).placeholder(DrawableResources.ic_timeline_head).error(DrawableResources.ic_timeline_head).transform(new CircleImageTransform()).into(holder.userIcon);
        holder.userName.setText(myZan.getUser().getNickname());
        // A fresh listener per bind ties the recycled row to the item it now shows, so a tap never
        // opens the row's previous user.
        ZanUserClickListener clickListener = new ZanUserClickListener(this, myZan);
        holder.userName.setOnClickListener(clickListener);
        holder.userIcon.setOnClickListener(clickListener);
        // getTime is passed to Date and shown in the yyyy-MM-dd HH:mm pattern.
        holder.postTime.setText(dateFormat.format(new Date(myZan.getTime())));
        holder.content.setText(context.getString(R.string.activity_my_message_zan_content));
        // The fixed prefix string is joined directly to the post title, with no separator added.
        holder.text.setText(context.getString(R.string.activity_my_message_zan_text) + myZan.getPostTitle());
        holder.board.setText(myZan.getBoardTitle());
        // Set on every bind, so no recycled row keeps the label visible.
        holder.deleteText.setVisibility(View.GONE);
        return view;
    }
}
