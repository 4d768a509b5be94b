/*
 * Backs an AdapterView list of MyVote entries, binding avatar, nickname, time, vote count, post
 * title and a count-plus-status line per row. Whether a vote reads as ended is decided against
 * startTime, a clock reading taken at construction and retaken on every notifyDataSetChanged, so
 * labels stay consistent between refreshes instead of shifting while the list scrolls.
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
import com.ixdelin.mobile.module.forum.DrawableResources;
import com.ixdelin.mobile.module.forum.R;
import com.ixdelin.mobile.module.forum.models.MyVote;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class MyVoteAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<MyVote> votes;
    /**
     * Reference moment for the ended-or-ongoing label, in epoch milliseconds.
     */
    private long startTime;
    private SimpleDateFormat dateFormat;

    public MyVoteAdapter(Context context, ArrayList<MyVote> votes) {
        this.context = context;
        this.votes = votes;
        startTime = System.currentTimeMillis();
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    }

    @Override
    public int getCount() {
        return votes.size();
    }

    @Override
    public Object getItem(int i) {
        return votes.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        MyVoteViewHolder holder;
        // Child views are looked up only when a row is inflated; recycled rows reuse the holder
        // from the tag.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.mforum_item_my_vote, viewGroup, false);
            holder = new MyVoteViewHolder();
            holder.voteCount = (TextView) view.findViewById(R.id.my_vote_count);
            holder.userIcon = (ImageView) view.findViewById(R.id.my_vote_user_icon);
            holder.userName = (TextView) view.findViewById(R.id.my_vote_user_name);
            holder.postTime = (TextView) view.findViewById(R.id.my_vote_post_time);
            holder.postTitle = (TextView) view.findViewById(R.id.my_vote_post_title);
            holder.optionCount = (TextView) view.findViewById(R.id.my_vote_option_count);
            view.setTag(holder);
        } else {
            holder = (MyVoteViewHolder) view.getTag();
        }

        MyVote vote = votes.get(i);
        // The default head drawable covers both loading and failure, and the image is cropped to a
        // circle.
        Picasso.with(context).load(ImageUrlUtil.getImageUrl(vote.getUser().getIcon())).placeholder(DrawableResources.ic_timeline_head).error(DrawableResources.ic_timeline_head).transform(new CircleImageTransform()).into(holder.userIcon);
        holder.userName.setText(vote.getUser().getNickname());
        holder.postTime.setText(dateFormat.format(new Date(vote.getTime())));
        holder.voteCount.setText(String.valueOf(vote.getVoteCount()));
        holder.postTitle.setText(context.getString(R.string.activity_my_vote_head) + vote.getPostTitle());
        String voteState;
        // getTime is both the shown post time and the cutoff: with startTime 1000, a vote time of
        // 900 reads as ended and 1100 as ongoing; equal values count as ended.
        if (startTime >= vote.getTime()) { //vote end
            voteState = context.getString(R.string.activity_board_voted);
        } else { //vote going
            voteState = context.getString(R.string.activity_board_voting);
        }
        // The option count fills the format string and the status text is appended after it.
        holder.optionCount.setText(String.format(context.getString(R.string.activity_board_vote_info), vote.getOptionCount()) + voteState);
        return view;
    }

    @Override
    public void notifyDataSetChanged() {
        // Updated before super so the rebinding that follows compares against the new time.
        startTime = System.currentTimeMillis();
        super.notifyDataSetChanged();
    }
}
