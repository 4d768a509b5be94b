package com.ixdelin.mobile.module.forum.adapter;

import android.view.View;

class PositionActionClickListener implements View.OnClickListener {
    final ReplyListAdapter owner;
    final int position;

    PositionActionClickListener(ReplyListAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Does nothing without a callback; reports the position captured when this listener was
        // bound.
        if (this.owner.callback != null) {
            owner.callback.onActionClick(this.position);
        }
    }
}
