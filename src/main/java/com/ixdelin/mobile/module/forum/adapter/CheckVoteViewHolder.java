/*
 * Caches the title, checkbox and vote progress bar of one check-style vote row, found once by id
 * so VoteOptionAdapter's binding can reuse them each time the row is recycled.
 */
package com.ixdelin.mobile.module.forum.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ixdelin.mobile.module.forum.R;
import com.ixdelin.mobile.module.forum.widget.NumberProgressBar;

class CheckVoteViewHolder extends RecyclerView.ViewHolder {

    TextView voteTitle;
    CheckBox voteCheckBox;
    NumberProgressBar voteProgress;

    public CheckVoteViewHolder(View itemView) {
        super(itemView);
        voteTitle = (TextView) itemView.findViewById(R.id.vote_title);
        voteCheckBox = (CheckBox) itemView.findViewById(R.id.vote_checkbox);
        // The casts assume these view types in the layout; a mismatch throws ClassCastException
        // when the holder is created.
        voteProgress = (NumberProgressBar) itemView.findViewById(R.id.vote_progress);
    }
}
