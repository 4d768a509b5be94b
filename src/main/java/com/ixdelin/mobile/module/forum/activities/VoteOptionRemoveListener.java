/*
 * Removes a vote option row when its remove control is tapped.
 */
package com.ixdelin.mobile.module.forum.activities;

import android.view.View;

class VoteOptionRemoveListener implements View.OnClickListener {

    final SendVoteActivity activity;
    final View view;

    VoteOptionRemoveListener(SendVoteActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // The index is read before removeView, because the row has no index once removed. options
        // must stay in the same order as the children of optionContainer.
        activity.options.remove(activity.optionContainer.indexOfChild(view));
        activity.optionContainer.removeView(view);
    }
}
