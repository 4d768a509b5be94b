/*
 * Click listener that closes its ForumActivity by calling finish() whenever the view it is
 * attached to is clicked.
 */
package com.ixdelin.mobile.module.forum.activities;

import android.view.View;

class ForumCloseClickListener implements View.OnClickListener {

    final ForumActivity activity;

    ForumCloseClickListener(ForumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
