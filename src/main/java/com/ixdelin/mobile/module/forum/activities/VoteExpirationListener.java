/*
 * Applies the expiry picked from a four-item dialog. It sets the label and stores the expiry time
 * as the current time plus a fixed span in milliseconds. Any other value of which changes nothing.
 */
package com.ixdelin.mobile.module.forum.activities;

import android.content.DialogInterface;

import com.ixdelin.mobile.module.forum.R;

import java.util.Date;

class VoteExpirationListener implements DialogInterface.OnClickListener {

    final SendVoteActivity activity;

    VoteExpirationListener(SendVoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0: {
                activity.expirationText.setText(R.string.forum_activity_dialog_vote_one_day);
                // One day is 1000 * 60 * 60 * 24 = 86,400,000 ms.
                activity.vote.setVoteExpirationTime(new Date().getTime() + 1000 * 60 * 60 * 24);
                break;
            }
            case 1: {
                activity.expirationText.setText(R.string.forum_activity_dialog_vote_one_week);
                activity.vote.setVoteExpirationTime(new Date().getTime() + 1000 * 60 * 60 * 24 * 7);
                break;
            }
            case 2: {
                activity.expirationText.setText(R.string.forum_activity_dialog_vote_one_month);
                // Thirty days is 2,592,000,000 ms, which is above the int limit of 2,147,483,647.
                // That is why this case and the 90-day case use the long literal 1000L, while one
                // week, at 604,800,000 ms, still fits in an int.
                activity.vote.setVoteExpirationTime(new Date().getTime() + 1000L * 60 * 60 * 24 * 30);
                break;
            }
            case 3: {
                activity.expirationText.setText(R.string.forum_activity_dialog_vote_three_month);
                activity.vote.setVoteExpirationTime(new Date().getTime() + 1000L * 60 * 60 * 24 * 90);
                break;
            }
        }
    }
}
