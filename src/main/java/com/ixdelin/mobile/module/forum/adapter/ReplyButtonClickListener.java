/*
 * Passes a tap on a reply row's reply button to the ReplyListAdapter callback as onItemClick with
 * the row position. It does nothing while no callback is set.
 */
package com.ixdelin.mobile.module.forum.adapter;

import android.view.View;

class ReplyButtonClickListener implements View.OnClickListener {
    final ReplyListAdapter owner;
    final int position;

    ReplyButtonClickListener(ReplyListAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (this.owner.callback != null) {
            owner.callback.onItemClick(this.position);
        }
    }
}
