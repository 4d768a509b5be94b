/*
 * Removes a choice row from the vote screen when its remove control is tapped.
 */
package com.ixdelin.mobile.module.forum.activities;

import android.view.View;

class VoteChoiceRemoveListener implements View.OnClickListener {

    final SendVoteActivity activity;
    final View view;

    VoteChoiceRemoveListener(SendVoteActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // The index is read before removeView, because the row has no index once removed. choices
        // must stay in the same order as the children of choicesLayout.
        activity.choices.remove(activity.choicesLayout.indexOfChild(view));
        activity.choicesLayout.removeView(view);
    }
}
