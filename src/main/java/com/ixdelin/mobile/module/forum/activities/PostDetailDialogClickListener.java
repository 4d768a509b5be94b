/*
 * Forwards the index of the clicked dialog item to PostDetailActivity.onDialogItemClick.
 */
package com.ixdelin.mobile.module.forum.activities;

import android.content.DialogInterface;

class PostDetailDialogClickListener implements DialogInterface.OnClickListener {

    final PostDetailActivity activity;

    PostDetailDialogClickListener(PostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int position) {

        activity.onDialogItemClick(position);
    }
}
