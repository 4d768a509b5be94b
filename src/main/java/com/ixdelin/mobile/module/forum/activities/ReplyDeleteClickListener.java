/*
 * Delete button handler for one reply row. It asks the activity to show its delete confirmation
 * for the row position that was bound when the row was drawn.
 */
package com.ixdelin.mobile.module.forum.activities;

import android.view.View;

class ReplyDeleteClickListener implements android.view.View.OnClickListener {

    final ReplyListAdapter adapter;
    final int position;

    ReplyDeleteClickListener(ReplyListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View view) {
        adapter.activity.showDeleteDialog(position);
    }
}
