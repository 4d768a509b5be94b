/*
 * Wraps one inflated search-board row for a RecyclerView so binding code can reach the image,
 * title, follow-post and brief views through public fields on every rebind, with no further
 * lookups.
 */
package com.ixdelin.mobile.module.forum.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdelin.mobile.module.forum.R;

/**
 * Finds each subview once per inflated item. The ids must exist in mforum_item_search_board, or
 * the fields stay null.
 */
public class BoardSearchViewHolder extends RecyclerView.ViewHolder {
    public View rootView;
    public ImageView boardImage;
    public TextView boardTitle;
    public TextView boardFollowPost;
    public TextView boardBrief;
    public BoardSearchViewHolder(View itemView) {
        super(itemView);
        // rootView is the inherited itemView under a second name, giving callers the whole row,
        // for example to set a row click listener.
        rootView = itemView;
        // Each cast throws ClassCastException if the id names a view of another type in the
        // layout.
        boardImage = (ImageView) itemView.findViewById(R.id.search_board_image);
        boardTitle = (TextView) itemView.findViewById(R.id.search_board_title);
        boardFollowPost = (TextView) itemView.findViewById(R.id.search_board_follow_post);
        boardBrief = (TextView) itemView.findViewById(R.id.search_board_brief);
    }
}
