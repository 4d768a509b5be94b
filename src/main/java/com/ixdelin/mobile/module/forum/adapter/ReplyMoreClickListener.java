/*
 * Passes a tap on a reply row's more-options button to the owner's callback as onActionClick with
 * the row position. It does nothing while the callback is null.
 */
package com.ixdelin.mobile.module.forum.adapter;

import android.view.View;

class ReplyMoreClickListener implements View.OnClickListener {
    final ReplyListAdapter owner;
    final int position;

    ReplyMoreClickListener(ReplyListAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (this.owner.callback != null) {
            owner.callback.onActionClick(this.position);
        }
    }
}
