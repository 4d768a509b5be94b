/*
 * Closes the post composer without sending when its cancel view is tapped.
 */
package com.ixdelin.mobile.module.forum.activities;

import android.view.View;

class SendPostCancelClickListener implements android.view.View.OnClickListener {

    final SendPostActivity activity;

    SendPostCancelClickListener(SendPostActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.finish();
    }
}
