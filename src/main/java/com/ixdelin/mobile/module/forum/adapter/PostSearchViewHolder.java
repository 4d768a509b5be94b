/*
 * RecyclerView holder for a post search row. It stores the item view as the click target and looks
 * up the title, date, brief and board text views once in the constructor, so binding only sets
 * text.
 */
package com.ixdelin.mobile.module.forum.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixdelin.mobile.module.forum.R;

public class PostSearchViewHolder extends RecyclerView.ViewHolder {
    public TextView titleText;
    public TextView dateText;
    public TextView briefText;
    public TextView boardText;
    public View rootView;
    public PostSearchViewHolder(View itemView) {
        super(itemView);
        rootView = itemView;
        titleText = (TextView) itemView.findViewById(R.id.search_post_title);
        dateText = (TextView) itemView.findViewById(R.id.search_post_date);
        briefText = (TextView) itemView.findViewById(R.id.search_post_brief);
        boardText = (TextView) itemView.findViewById(R.id.search_post_board);
    }
}
