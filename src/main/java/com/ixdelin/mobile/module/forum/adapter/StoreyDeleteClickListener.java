package com.ixdelin.mobile.module.forum.adapter;

import android.view.View;

/**
 * Forwards a storey click with its position and its parent reply's row. It does nothing
 * when there is no callback.
 */
class StoreyDeleteClickListener implements View.OnClickListener {

    final ReplyStoreyAdapter adapter;
    final int position;
    StoreyDeleteClickListener(ReplyStoreyAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.callback!=null){
            adapter.callback.onStoreyClick(position,adapter.replyRow);
        }
    }
}
