/*
 * Click handler for a PostReplyActivity view that passes the tap to the activity's back handling,
 * so it acts like the system Back key.
 */
package com.ixdelin.mobile.module.forum.activities;

import android.view.View;

class BackClickListener implements android.view.View.OnClickListener {

    final PostReplyActivity activity;

    BackClickListener(PostReplyActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.onBackPressed();
    }
}
