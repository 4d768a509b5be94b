/*
 * Sends the vote by calling the vote screen's sendVote when the bound view is tapped.
 */
package com.ixdelin.mobile.module.forum.activities;

import android.view.View;

class SendVoteClickListener implements View.OnClickListener {

    final SendVoteActivity activity;

    SendVoteClickListener(SendVoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.sendVote();
    }
}
