/*
 * Closes the vote-writing screen by finishing the activity when the bound view is tapped.
 */
package com.ixdelin.mobile.module.forum.activities;

import android.view.View;

class VoteFinishClickListener implements View.OnClickListener {

    final SendVoteActivity activity;

    VoteFinishClickListener(SendVoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
