/*
 * Applies the result-visibility choice from a three-item dialog. Items 0, 1 and 2 set the label
 * and store voteVisible as 1, 2 and 3, which is the item position plus one. Any other value of
 * which changes nothing.
 */
package com.ixdelin.mobile.module.forum.activities;

import android.content.DialogInterface;

import com.ixdelin.mobile.module.forum.R;

class VoteVisibilityListener implements DialogInterface.OnClickListener {

    final SendVoteActivity activity;

    VoteVisibilityListener(SendVoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0: {
                activity.visibilityText.setText(R.string.forum_activity_send_vote_result_before);
                activity.vote.setVoteVisible(1);
                break;
            }
            case 1: {
                activity.visibilityText.setText(R.string.forum_activity_send_vote_result_later);
                activity.vote.setVoteVisible(2);
                break;
            }
            case 2: {
                activity.visibilityText.setText(R.string.forum_activity_send_vote_result_never);
                activity.vote.setVoteVisible(3);
                break;
            }
        }
    }
}
