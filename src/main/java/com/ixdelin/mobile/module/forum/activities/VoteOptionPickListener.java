/*
 * Starts picking an image for a vote option row when that row is tapped.
 */
package com.ixdelin.mobile.module.forum.activities;

import android.view.View;

class VoteOptionPickListener implements View.OnClickListener {

    final SendVoteActivity activity;
    final View view;

    VoteOptionPickListener(SendVoteActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // Records the tapped row's current position in optionContainer before opening the picker.
        activity.pendingOptionIndex = activity.optionContainer.indexOfChild(view);
        activity.pickImage();
    }
}
